/*
 * A Vector used as an ordered set. Membership uses equals, so the tested object must be non-null.
 * ajout reports whether anything was added, which ends Grammaire's fixed-point loops.
 */
package avril02;

import java.util.Vector;

public class Vecteur extends Vector {
  boolean appartient(Object o) {
   for (int i=0; i<size(); i++)
     if (o.equals(elementAt(i))) return true;
    return false;
   }
   boolean ajout(Object o) {
      if (!appartient(o)) {addElement(o);return true;}
      return false;
   }
   boolean ajout(Vecteur v) {
   boolean ajoutFait=false;
      for (int i=0; i<v.size(); i++) {
        Object o=v.elementAt(i);
        if (ajout(o)) ajoutFait=true;;
        }
     return ajoutFait;
   }
 String versChaine() {
 String res = "";
  for (int i=0; i<size(); i++) {
   Symbole s = (Symbole) elementAt(i);
   res+="  "+s.versChaine();
   }
 return res;
 }
}//Vecteur
