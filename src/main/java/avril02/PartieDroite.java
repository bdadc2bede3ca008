/*
 * One alternative right side, as an ordered symbol list. An empty list stands for the empty
 * string.
 */
package avril02;

public class PartieDroite {
   Vecteur partieDroite;
   public PartieDroite(Vecteur pd) {
   partieDroite=pd;
   }
public String versChaine() {
// Each symbol is preceded by one space, and an empty alternative prints as "".
String res="";
for(int i=0;i<partieDroite.size();i++)
  res+=" "+((Symbole) partieDroite.elementAt(i)).versChaine();
return res;
}
 /**
  * Each listing keeps the order of first appearance and drops repeats, so a B a B yields a, B.
  */
 Vecteur lesTerminaux () {
Vecteur res = new Vecteur();
  for (int i=0;i<partieDroite.size();i++) {
    Symbole s=(Symbole) partieDroite.elementAt(i);
    if (s instanceof Terminal) res.ajout(s);
    }
  return res;
  }
Vecteur lesNonTerminaux() {
Vecteur res = new Vecteur();
  for (int i=0;i<partieDroite.size();i++) {
    Symbole s=(Symbole) partieDroite.elementAt(i);
    if (s instanceof NonTerminal)  res.ajout(s);
    }
  return res;
  }
Vecteur lesSymboles() {
Vecteur res = new Vecteur();
  for (int i=0;i<partieDroite.size();i++) {
    Symbole s=(Symbole) partieDroite.elementAt(i);
    res.ajout(s);
    }
  return res;
  }
}
