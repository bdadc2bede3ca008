/*
 * Stores a context-free grammar as rules and derives from it nullable, productive and reachable
 * symbols, left-recursive alternatives, and FIRST and FOLLOW sets. The constructor and ajout
 * recompute the nullable set nul, which premiersRG, premiers and suivants read, so the rule list
 * should change only through ajout. Set results use Vecteur as a duplicate-free set. premiers and
 * suivants stop recursion on cycles through the shared fields enCours and traités.
 */
package avril02;

import java.util.Vector;

public  class Grammaire {
Vecteur lesRegles;
NonTerminal axiome;
/**
 * Cached nullable nonterminals. It goes stale if lesRegles is changed without going through ajout.
 */
Vecteur nul;
/**
 * Nonterminals already visited by the current suivants(a) call. The one-argument form resets it,
 * so cycles between FOLLOW sets end.
 */
Vecteur traités;
/**
 * Added on entry and removed on exit, so it holds only the current recursion chain.
 */
Vecteur enCours=new Vecteur(); // non terminaux dont premiers() est en cours

public Grammaire(Vecteur lR) {
  lesRegles=lR;
   if (lesRegles.size()!=0)
      axiome=((Regle) lesRegles.elementAt(0)).partieGauche;
     else
      axiome=null;
    nul=nullables();
}
public Grammaire() {
    lesRegles=null;
   axiome=null;
    nul=null;
}

public String versChaine() {
String res = "";
    for (int i=0; i < lesRegles.size(); i++)
        res+=((Regle) lesRegles.elementAt(i)).versChaine()+"\r\n";
    return res;
}
public void ajout(Regle r) {
   Regle a=null;
   int i;
   for (i=0; i<lesRegles.size(); i++) {
   a=(Regle) lesRegles.elementAt(i);
   if (a.partieGauche.equals(r.partieGauche)) break;
   }
   // A new left side becomes its own rule. Otherwise only r's first alternative is merged, since a
   // Regle from its constructor holds exactly one.
   if (i==lesRegles.size())
    lesRegles.addElement(r);
   else
    a.lesPartiesDroites.addElement(r.lesPartiesDroites.elementAt(0));
    if (lesRegles.size()==1)
		axiome=((Regle) lesRegles.elementAt(0)).partieGauche;
	 // Recomputed because the new alternative may make more nonterminals nullable.
	 nul=nullables();
}
Vecteur lesTerminaux() {
    Vecteur res = new Vecteur();
    for (int i=0; i<lesRegles.size(); i++) {
       Regle r=(Regle) lesRegles.elementAt(i);
       res.ajout(r.lesTerminaux());
       }
    return res;
}
Vecteur lesNonTerminaux() {
    Vecteur res = new Vecteur();
    for (int i=0; i<lesRegles.size(); i++) {
       Regle r=(Regle) lesRegles.elementAt(i);
       res.ajout(r.lesNonTerminaux());
       }
    return res;
}
Vecteur lesSymboles() {
    Vecteur res = new Vecteur();
    for (int i=0; i<lesRegles.size(); i++) {
       Regle r=(Regle) lesRegles.elementAt(i);
       res.ajout(r.lesSymboles());
       }
    return res;
}
/**
 * Fixed point: each pass adds the left side of any rule with an alternative whose symbols are all
 * in vr, and passes repeat until one adds nothing. Starting from the terminals this yields the
 * productive symbols. Starting from an empty set it yields the nullable ones, because an empty
 * alternative passes the test with k at 0.
 */
Vecteur deriventVers(Vecteur vr) {
     boolean continu=true;
     while (continu) {
     continu=false;
     for (int i=0; i<lesRegles.size(); i++) {
        Regle r=(Regle) lesRegles.elementAt(i);
        Vector pds = r.lesPartiesDroites;
        for (int j=0; j<pds.size(); j++) {
           PartieDroite vd = (PartieDroite) pds.elementAt(j);
           Vecteur v = vd.lesSymboles();
           int k;
           for (k=0; k <v.size(); k++) {
               Symbole s=(Symbole) v.elementAt(k);
               if (!vr.appartient (s)) break;
               }
           if (k==v.size()) continu = continu || vr.ajout(r.partieGauche);
           }
        }
     }
      return vr;
   }
Vecteur utiles() {
    return deriventVers(lesTerminaux());
}
Vector nonTerminauxInutiles() {
Vecteur u=utiles();
Vecteur nt = lesNonTerminaux();
for (int i=nt.size()-1; i>=0; i--)
  if (u.appartient (nt.elementAt(i))) nt.removeElementAt(i);
return nt;
}
/**
 * Adds every symbol of each rule whose left side is already reached, terminals included, until a
 * pass adds nothing.
 */
Vecteur accessibles() {
  Vecteur a = new Vecteur();
  a.addElement(axiome);
  boolean continu=true;
  while (continu) {
     continu=false;
     for (int i=0; i<lesRegles.size(); i++) {
        Regle r=(Regle) lesRegles.elementAt(i);
        Symbole pg = r.partieGauche;
        if (a.appartient(pg)) {
          Vecteur pds = r.lesSymboles();
          continu = continu || a.ajout(pds);
            }
        }
    }
    return a;
    }
 Vecteur inAccessibles() {
   Vecteur a=accessibles();
   Vecteur nt = lesSymboles();
   for (int i=nt.size()-1; i>=0; i--)
     if (a.appartient(nt.elementAt(i))) nt.removeElementAt(i);
   return nt;
   }
   Vecteur nullables() {
        return deriventVers (new Vecteur());
       }
  /**
   * Collects the nonterminals that can start a derivation of pd, stopping at the first terminal or
   * non-nullable symbol. Checking res before recursing ends cycles: for A -> B x and B -> A y it
   * adds B, then A, and stops at A.
   */
  Vecteur premiersRG(NonTerminal a, PartieDroite pd,Vecteur res) {
    for (int i=0;i<pd.partieDroite.size();i++) {
       Symbole s=(Symbole) pd.partieDroite.elementAt(i);
	  if (s instanceof NonTerminal && !res.appartient(s)) {
        res.ajout(s);
		Vecteur res1=premiersRG((NonTerminal) s,res); //recursive si s est non terminal
        res.ajout(res1);
        }
      if (s instanceof Terminal ||  !nul.appartient(s)) break;
     }
    return res;
   }
   Vecteur premiersRG(NonTerminal a,Vecteur res) {
      Regle r=null;
      int i;
      for (i=0;i<lesRegles.size();i++) {
      r=(Regle) lesRegles.elementAt(i);
      if (a.equals(r.partieGauche)) break;
     } //si non trouve i = lesRegles.size
     if (i!=lesRegles.size())
       for (int j=0;j<r.lesPartiesDroites.size();j++) {
           PartieDroite pd=(PartieDroite) r.lesPartiesDroites.elementAt(j);
           Vecteur res1=premiersRG(a,pd,res);
           res.ajout(res1);
           }
      return res;
      }

   boolean recursiveAGauche(NonTerminal a, PartieDroite pd) {
   Vecteur prems=premiersRG(a,pd,new Vecteur());
    return prems.appartient(a);
   }
String lesReglesRecursivesAGauche() {
String res="";
 for (int i=0;i<lesRegles.size();i++) {
     Regle r=(Regle) lesRegles.elementAt(i);
     for (int j=0;j<r.lesPartiesDroites.size();j++) {
         if (recursiveAGauche(r.partieGauche,(PartieDroite) r.lesPartiesDroites.elementAt(j))) {
              res+=r.partieGauche.versChaine()+" -> "+((PartieDroite) r.lesPartiesDroites.elementAt(j)).versChaine()+"\r\n";
              }
     }
 }
 return res;
}
Vecteur premiers(NonTerminal a,Vecteur rv) {
       Regle r=null;
       int i;
      for (i=0;i<lesRegles.size();i++) {
      r=(Regle) lesRegles.elementAt(i);
      if (a.equals(r.partieGauche)) break;
     } //si non trouve i = lesRegles.size
      // Returns early when a has no rule or is already being expanded higher up, which cuts
      // left-recursive cycles.
      if (i==lesRegles.size() || !enCours.ajout(a)) return rv;
     for (int k=0;k<r.lesPartiesDroites.size();k++) {
        rv=premiers(rv,(PartieDroite) r.lesPartiesDroites.elementAt(k));
       }
     enCours.removeElement(a);
   return rv;
   }
 /**
  * Adds the terminals that can begin pd and moves past a nonterminal only when it is nullable. The
  * empty string itself is never recorded.
  */
 Vecteur premiers(Vecteur rv,PartieDroite pd) {
    for (int k=0;k<pd.partieDroite.size();k++) {
       Symbole s=(Symbole) pd.partieDroite.elementAt(k);
       if (s instanceof Terminal){
          rv.ajout(s); break;
          }
       Vecteur v=premiers((NonTerminal) s,new Vecteur());
       rv.ajout(v);
       if (!nul.appartient(s)) break;
       }
     return rv;
    }
  Vecteur suivants(NonTerminal a){
     traités=new Vecteur();
     return suivants(a,new Vecteur());
     }
  Vecteur suivants(NonTerminal a,Vecteur rv){
   if (traités.appartient(a)) return rv;
    traités.ajout(a);
   Regle r=null;
    for (int i=0;i<lesRegles.size();i++) {
       r=(Regle) lesRegles.elementAt(i);
       PartieDroite pd=null;
       for (int k=0;k<r.lesPartiesDroites.size();k++) {
        pd=(PartieDroite) r.lesPartiesDroites.elementAt(k);
        boolean suitA=false; // le symbole en l suit a par des nullables
       // The last symbol is checked separately below. For X -> A B C with B nullable and C not,
       // FOLLOW(A) gets FIRST(B) and then FIRST(C), and suitA ends false. If C is nullable too,
       // FOLLOW(X) is added.
       for (int l=0;l<pd.partieDroite.size()-1;l++) {
          Symbole s=(Symbole) pd.partieDroite.elementAt(l);
          if (s.equals(a) || suitA){
            suitA=false;
            Symbole ss=(Symbole) pd.partieDroite.elementAt(l+1);
            if (ss instanceof NonTerminal){
              Vecteur v=premiers((NonTerminal) ss,new Vecteur());
              rv.ajout(v);
              suitA=nul.appartient(ss);
            }
            else rv.ajout(ss);
        }
       }
       if (pd.partieDroite.size()==0) continue;
       else {
         Symbole s =(Symbole) pd.partieDroite.elementAt(pd.partieDroite.size()-1);
         // When a is last, or is followed only by nullables, it inherits the FOLLOW set of the
         // rule's left side.
         if (s.equals(a) || suitA) {
           Vecteur v=suivants(r.partieGauche,new Vecteur());
           rv.ajout(v);
           }
         }
       }
    }
   return rv;
   }
  }
