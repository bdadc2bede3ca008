/*
 * Common base; Vecteur relies on its display and equality to build sets.
 */
package avril02;

public abstract class Symbole {

public abstract String versChaine() ;

public abstract boolean equals(Object s ) ;

}
