/*
 * A recursive-descent parser for grammar text, written as static methods on a string and an index.
 * Each a* method starts at an index, skips blanks where needed, and returns the index after what
 * it recognized, or throws AnalyseException with an offset. The methods share static state: pg
 * holds the current left-hand name, pd collects the symbols of the current alternative, symbole
 * holds the last symbol read, and laGrammaire is the target. Because of that shared state, only
 * one analysis may run at a time. The accepted form is "<name> -> symbols ;", with '|' separating
 * alternatives.
 */
package avril02;

public class Analyseur {
    static String pg ;
    static Vecteur pd ;
    static String leNonTerminal ;
    static Vecteur lesRegles ;
    static Symbole symbole ;
    static Grammaire laGrammaire ;
    /**
     * Returns the first index at or after i that is not a space, newline, CR or tab, or the string
     * length if there is none; for example, "  a" from 0 gives 2.
     */
    static int sautBlancs(String laChaine, int i) {
        int f ; for (f=i ; f<laChaine.length() && (
                        laChaine.charAt(f)==' ' ||
                        laChaine.charAt(f)=='\n' ||
                        laChaine.charAt(f)=='\r' ||
                        laChaine.charAt(f)=='\t') ; f++) ;
            return f ;
    }
    public static void analyse(String laChaine, Grammaire lg)
    throws AnalyseException {
        laGrammaire = lg ;
        // The target's rule list is replaced and pd is reset, so symbols left by an earlier failed
        // parse cannot leak into this one.
        lg.lesRegles = new Vecteur() ;
        lg.lesRegles.removeAllElements() ;
        lesRegles = lg.lesRegles ;
        pd = new Vecteur() ;
        try {
            int k = aGrammaire(laChaine,0) ;
            int j = sautBlancs(laChaine,k) ;
            // Any non-blank text after the last rule is reported at its offset.
            if (j != laChaine.length()) 
                 throw new AnalyseException(j,"1 fin de fichier attendue") ;
        } catch (AnalyseException ae) {
            throw ae ;
        }
    }
    
    /**
     * A failed rule list is accepted only when the rest of the text is blank, in which case the
     * result is an empty grammar ending at i.
     */
    static int aGrammaire(String laChaine, int i) throws AnalyseException {
        try {
            int k = aListeRegles(laChaine,i) ;
            return k ;
        } catch (AnalyseException ae0) {    // on n'a pas trouve de liste de regles
            int j = sautBlancs(laChaine,i) ;      // mais il faut aller en fin de fichier
            if (j != laChaine.length()) throw ae0 ;
            return i ;                      // et on retourne une grammaire vide
        }
    }
    
    /**
     * Reads one rule and then recurses for the remaining rules, so the recursion depth grows with
     * the number of rules; reaching the end of the text after any rule ends the list successfully.
     */
    static int aListeRegles(String laChaine, int i) throws AnalyseException {
        int k = 0 ;
        try {
            k = aRegle(laChaine,i) ;
        } catch (AnalyseException ae1) {   // on n'a pas trouve une regle
            k = sautBlancs(laChaine,i) ;             // mais il faut aller en fin de fichier,
            if (k == laChaine.length()) return k ;   // ce qui est possible ici
           throw ae1 ;
        }
        try {
            int l = aListeRegles(laChaine,k) ;   // on a trouve une regle, on va essayer de
            return l ;                           // trouver une liste de regles
        } catch (AnalyseException ae2) {        // on n'a pas trouve mais on peut
            int f = sautBlancs(laChaine,k) ;    // aller en fin
            if (f == laChaine.length()) return f ;
            throw ae2 ;
        }
    }
    
    static int aRegle(String laChaine, int i) throws AnalyseException {
        int k,l,m,n ;
        try {
            i = sautBlancs(laChaine,i) ;
            k = aNonTerminal(laChaine,i) ;
            // The left-hand name is saved at once, because reading the right-hand side calls
            // aNonTerminal, which overwrites leNonTerminal.
            pg = leNonTerminal ;
            l = aTerm(laChaine,k,"->") ;
            m = aListeSymboles(laChaine,l) ;
            n = aFinRegle(laChaine,m) ;
            return n ;
        } catch (AnalyseException ae) {
             throw ae ;
         }
    }
    
    /**
     * Each ';' or '|' closes one alternative by adding a Regle built from pg and pd and then
     * starting a new pd; '|' continues with the same pg, so "<S> -> a | b ;" adds two rules for S.
     */
    static int aFinRegle(String laChaine, int i) throws AnalyseException {
        i = sautBlancs(laChaine,i) ;
        if (laChaine.charAt(i)==';') {
            Regle r = new Regle(new NonTerminal(pg), new PartieDroite(pd)) ;
            laGrammaire.ajout(r) ;
            pd = new Vecteur() ;
            return i+1 ;
        } else if (laChaine.charAt(i)=='|') {
            Regle r = new Regle(new NonTerminal(pg), new PartieDroite(pd)) ;
            laGrammaire.ajout(r) ;
            pd = new Vecteur() ;
            int m = aListeSymboles(laChaine,i+1) ;
            int n = aFinRegle(laChaine,m) ;
            return n ;
        } else throw new AnalyseException(i,"';' ou '|' attendu ") ;
    }
    
    static int aListeSymboles(String laChaine, int i) throws AnalyseException {
        int j = sautBlancs(laChaine,i) ;
        if (j == laChaine.length())
            throw new AnalyseException(j,"fin de fichier non attendue") ;
        // The terminator is left unconsumed for aFinRegle, so an empty alternative such as "<S> ->
        // ;" yields a rule with an empty right-hand side.
        if (laChaine.charAt(j)==';' || laChaine.charAt(j)=='|')
            return j ; // on a trouvé la fin de la liste ';' ou '|'
        int k = aSymbole(laChaine,j) ;
        // symbole was just set by whichever of aNonTerminal or aTerminal succeeded.
        pd.addElement(symbole) ;
        int l = aListeSymboles(laChaine,k) ;
        return l ;

    }
    
    static int aTerm(String laChaine, int i, String leTerme) throws AnalyseException {
        int j = sautBlancs(laChaine,i) ;
        if (j == laChaine.length())
            throw new AnalyseException(j,"fin de fichier non attendue") ;
        // Compares exactly leTerme.length() characters after the blanks.
        String chaine = laChaine.substring(j,j+leTerme.length()) ;
        if (chaine.compareTo(leTerme)==0) return j+leTerme.length() ;
        throw new AnalyseException(j,leTerme + " : attendu") ;
    }
    
    /**
     * Reads up to the first unescaped '>', where a backslash takes the next character literally,
     * so "<a\>b>" gives the name "a>b" after trimming. Any failure is rethrown as "non terminal
     * attendu" at the original index.
     */
    static int aNonTerminal(String laChaine, int i) throws AnalyseException {
        try {
            int k = aTerm(laChaine,i,"<") ;
            int f = k ;
            leNonTerminal = "" ;
            for (; f<laChaine.length() && laChaine.charAt(f)!='>' ; f++) {
                if (laChaine.charAt(f)=='\\') f=f+1 ;
                leNonTerminal = leNonTerminal + laChaine.charAt(f) ;
            }
            if (f == laChaine.length())
                throw new AnalyseException(f,"fin de fichier non attendue") ;
            leNonTerminal = leNonTerminal.trim() ;
            symbole = new NonTerminal(leNonTerminal) ;
            return f+1 ;
        } catch (AnalyseException ae) {
            throw new AnalyseException(i,"non terminal attendu") ;
        }
    }
    
    /**
     * Reads until a blank, ';', '|' or '<', with a backslash escaping the next character, so
     * "a\;b" reads as "a;b".
     */
    static int aTerminal(String laChaine, int i) throws AnalyseException {
        int k = sautBlancs(laChaine,i) ;
        if (k == laChaine.length())
            throw new AnalyseException(k,"fin de fichier non attendue") ;
        int f = k ;
        String leTerminal = "" ;
        while ( f<laChaine.length() && laChaine.charAt(f)!=' ' && 
             laChaine.charAt(f)!='\n' && laChaine.charAt(f)!='\r' && 
             laChaine.charAt(f)!='\t' && laChaine.charAt(f)!=';' &&
             laChaine.charAt(f)!='|' && laChaine.charAt(f)!='<') {
            if (laChaine.charAt(f) == '\\' ) f++ ;
            leTerminal = leTerminal + laChaine.charAt(f) ;
            f++ ;
        }
        if (f == k)
            throw new AnalyseException(k,"terminal attendu") ;
        symbole = new Terminal(leTerminal) ;
        return f ;
    }
    
    /**
     * Tries a nonterminal first and, on failure, a terminal from the same index, so any symbol not
     * starting with '<' after blanks is read as a terminal.
     */
    static int aSymbole(String laChaine, int i) throws AnalyseException {
        try {
            int k = aNonTerminal(laChaine,i) ;
            return k ;
        } catch (AnalyseException ae) {
            int k = aTerminal(laChaine,i) ;
            return k ;
        }
    }

}
