/*
 * A terminal holding its raw text. versChaine escapes '<', ';' and space with a backslash, so "a
 * b" prints "a\ b", and equals never matches a NonTerminal.
 */
package avril02;

public class Terminal extends Symbole {
    String laValeur;

public Terminal(String val)
{
 laValeur=val;
}
public String versChaine()

	{  String nV="";
	for (int i=0;i<laValeur.length();i++)
		{
		 switch (laValeur.charAt(i)) {
		  case '<': nV+="\\<"; break;
		  case ';': nV+="\\;"; break;
		  case ' ': nV+="\\ "; break;
		  default : nV+=laValeur.charAt(i)+"";
		  }
	}
	return nV;
	}

public boolean equals(Object s ) {
if (s instanceof Terminal) {
 Terminal t=(Terminal) s;
   return (laValeur.compareTo(t.laValeur)==0);
  }
 else
return false;
}
}
