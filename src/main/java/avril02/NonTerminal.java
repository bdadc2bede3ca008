/*
 * A nonterminal named by a string. It prints in angle brackets with any '>' escaped, so "a>b"
 * gives "<a\>b>", and equals compares names only.
 */
package avril02;

public class NonTerminal extends Symbole {
String laValeur;

public NonTerminal(String val) {
   laValeur=val;
}

public String versChaine()

	{  String nV="";
	for (int i=0;i<laValeur.length();i++)
		{
		  if (laValeur.charAt(i)=='>') nV+="\\>";
					else
		  nV+=laValeur.charAt(i)+"";
		 }
	return "<"+nV+">";
	}

public boolean equals(Object s ) {
if (s instanceof NonTerminal) {
  NonTerminal t=(NonTerminal) s;
   return (laValeur.compareTo(t.laValeur)==0);
  }
 else
return false;
}
}
