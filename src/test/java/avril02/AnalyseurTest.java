/*
 * Tests the parser and grammar directly, without the window: first on escapes and merged rules,
 * then on first sets through nullable symbols.
 */
package avril02;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnalyseurTest {

    @Test
    public void echappementsEtReglesReunies() throws AnalyseException {
        Grammaire g = new Grammaire() ;
        Analyseur.analyse("<S> -> a\\;b\\ c <\\>S> ;\n<T> -> t ;\n<S> -> ; ", g) ;
        // Escaped ';', space and '>' stay inside symbols, and the second <S> group joins the first
        // as an empty alternative.
        assertEquals("<S> ->  a\\;b\\ c <\\>S>\r\n     | ;\r\n<T> ->  t;\r\n", g.versChaine()) ;
    }

    @Test
    public void premiersAuDelaDUnNullableEnCours() throws AnalyseException {
        Grammaire g = new Grammaire() ;
        Analyseur.analyse("<A> -> <B> <A> a | ; <B> -> b | ; ", g) ;
        // <B> may be empty, so the set goes past it into <A>, which is still being computed, and
        // on to a.
        assertEquals("  b  a", g.premiers(new NonTerminal("A"), new Vecteur()).versChaine()) ;
    }
}
