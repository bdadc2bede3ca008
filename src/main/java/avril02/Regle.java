/*
 * One nonterminal with its list of alternative right sides. It is built with a single alternative,
 * and Grammaire.ajout appends more. Every symbol listing except lesTerminaux also includes the
 * left side.
 */
package avril02;

public class Regle  {
    NonTerminal partieGauche;
    Vecteur lesPartiesDroites;

public Regle( NonTerminal pg, PartieDroite pds) {
   partieGauche=pg;
   lesPartiesDroites = new Vecteur();
   lesPartiesDroites.ajout(pds);
}
public String versChaine() {

 // A rule with no alternatives prints as an empty string.
 if (lesPartiesDroites.size()==0) return "";
 String res=partieGauche.versChaine()+" -> ";
 // Continuation lines are indented tab-2 spaces. For <A>, the 7-character prefix "<A> -> " gives 5
 // spaces before "| ", and the last line ends with ";".
 int tab=res.length();
 String espace="";
 for (int i=0;i<tab-2;i++) espace+=" ";
 res+=((PartieDroite) lesPartiesDroites.elementAt(0)).versChaine();
 for (int i=1;i<lesPartiesDroites.size();i++) {
    res+="\r\n"+espace+"| "+ ((PartieDroite) lesPartiesDroites.elementAt(i)).versChaine();
    }
 return res+";";
}
Vecteur lesTerminaux () {
Vecteur res = new Vecteur();
 for (int i=0;i<lesPartiesDroites.size();i++) {
    PartieDroite pd=(PartieDroite) lesPartiesDroites.elementAt(i);
    res.ajout(pd.lesTerminaux());
    }
return res ;
 }
Vecteur lesNonTerminaux() {
Vecteur res = new Vecteur();
 for (int i=0;i<lesPartiesDroites.size();i++) {
    PartieDroite pd=(PartieDroite) lesPartiesDroites.elementAt(i);
    res.ajout(pd.lesNonTerminaux());
    }
    res.ajout(partieGauche);
 return res;
 }
Vecteur lesSymboles() {
Vecteur res = new Vecteur();
 for (int i=0;i<lesPartiesDroites.size();i++) {
    PartieDroite pd=(PartieDroite) lesPartiesDroites.elementAt(i);
    res.ajout(pd.lesSymboles());
    }
    res.ajout(partieGauche);
 return res;
 }
}
