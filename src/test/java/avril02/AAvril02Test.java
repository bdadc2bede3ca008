/*
 * Checks the grammar applet end to end by building a fresh AAvril02 before each test, putting
 * grammar text in its editor and calling the button handlers directly, then reading the labels and
 * panes they fill. The analyse helper pairs setting text with the analysis handler. The
 * first/follow window can only be queried after an analysis, and premiersSuivants opens it and
 * finds it among the open frames. The choisir helper runs the open or save handlers on the Swing
 * thread while the test thread answers their file chooser.
 */
package avril02;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AAvril02Test {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder() ;

    AAvril02 applet ;

    @Before
    public void setUp() {
        applet = new AAvril02() ;
        applet.isStandalone = true ;
        applet.init() ;
    }

    void analyse(String grammaire) {
        applet.jEditorGrammaire.setText(grammaire) ;
        // The handler runs on the test thread with a null event, so these tests only work while
        // the handler ignores its event.
        applet.jButtonAnalyse_actionPerformed(null) ;
    }

    // lance l'action sur le fil de Swing et repond a son JFileChooser par le fichier
    void choisir(Runnable action, File fichier) throws Exception {
        // The FutureTask lets the test wait for the action and get back any exception it threw.
        FutureTask<Object> tache = new FutureTask<Object>(action, null) ;
        SwingUtilities.invokeLater(tache) ;
        while (applet.fc == null || !applet.fc.isShowing()) Thread.sleep(50) ;
        // The chooser is filled and approved on the Swing thread, where Swing components are meant
        // to be touched.
        SwingUtilities.invokeAndWait(() -> {
            applet.fc.setSelectedFile(fichier) ;
            applet.fc.approveSelection() ;
        }) ;
        // Waits for the action to finish reading or writing, and fails with a timeout after 10
        // seconds or with the action's own exception.
        tache.get(10, TimeUnit.SECONDS) ;
    }

    // la fenetre que "Prem/Suiv" vient d'ouvrir : la derniere creee
    PremiersSuivants premiersSuivants() {
        applet.jBPS_actionPerformed(null) ;
        PremiersSuivants ps = null ;
        // If several such windows are visible the last one in getFrames order wins, and the result
        // is null if none is.
        for (Frame f : Frame.getFrames())
            if (f instanceof PremiersSuivants && f.isVisible()) ps = (PremiersSuivants) f ;
        return ps ;
    }

    @Test
    public void analyseDonneLesQuatreVolets() {
        // <C> only rewrites to itself so it is useless, <D> and d cannot be reached from <S>, <A>
        // is nullable through its empty alternative, and both <A> and <C> are left-recursive.
        analyse("<S> -> <A> b | <C> ;\n<A> -> <A> a | ;\n<C> -> <C> c ;\n<D> -> d ;\n") ;
        assertEquals("OK", applet.jLabelMessages.getText()) ;
        assertEquals("<C>", applet.jEditorPaneInutiles.getText()) ;
        assertEquals("d, <D>", applet.jEditorPaneInaccessibles.getText()) ;
        assertEquals("<A>", applet.jEditorPaneNullables.getText()) ;
        assertEquals("<A> ->  <A> a\r\n<C> ->  <C> c\r\n", applet.jEditorPaneRegleRG.getText()) ;
    }

    @Test
    public void analyseSignaleLErreur() {
        analyse("<S> -> a ;\n<T> b ;\n") ;
        // The message gives a position, and the editor selects the text from the failing point on.
        assertEquals("ERREUR : -> : attendu en 14", applet.jLabelMessages.getText()) ;
        assertEquals("b ;", applet.jEditorGrammaire.getSelectedText()) ;
        analyse("<S> -> a <b ;\n") ;
        assertEquals("ERREUR : terminal attendu en 8", applet.jLabelMessages.getText()) ;
        analyse("<S> -> a") ;
        assertEquals("ERREUR : fin de fichier non attendue en 8", applet.jLabelMessages.getText()) ;
    }

    @Test
    public void premiersEtSuivants() {
        analyse("<S> -> <A> <B> c | <B> d ;\n<A> -> a <A> | ;\n<B> -> b | ;\n") ;
        PremiersSuivants ps = premiersSuivants() ;
        ps.jTextField1.setText("A") ;
        ps.jButton1_actionPerformed(null) ;
        // After <A> comes <B>, which may be empty, so follow of A is b and also the c after it.
        assertEquals("  a", ps.jTPremiers.getText()) ;
        assertEquals("  b  c", ps.jTSuivants.getText()) ;
        ps.jTextField1.setText("S") ;
        ps.jButton1_actionPerformed(null) ;
        assertEquals("  a  b  c  d", ps.jTPremiers.getText()) ;
        ps.dispose() ;
    }

    @Test
    public void premiersEtSuivantsRecursifsAGauche() {
        analyse("<E> -> <E> + <T> | <T> ;\n<T> -> <T> * <F> | <F> ;\n<F> -> ( <E> ) | id ;\n") ;
        PremiersSuivants ps = premiersSuivants() ;
        String[][] attendus = { { "E", "  +  )" }, { "T", "  +  )  *" }, { "F", "  +  )  *" } } ;
        for (String[] a : attendus) {
            ps.jTextField1.setText(a[0]) ;
            ps.jButton1_actionPerformed(null) ;
            assertEquals(a[0], "  (  id", ps.jTPremiers.getText()) ;
            assertEquals(a[0], a[1], ps.jTSuivants.getText()) ;
        }
        ps.dispose() ;
    }

    @Test(timeout = 30000)
    public void sauverEcritLeTexte() throws Exception {
        File fichier = new File(dossier.getRoot(), "g.gram") ;
        applet.jEditorGrammaire.setText("<S> -> a ;") ;
        choisir(() -> applet.jButton2_actionPerformed(null), fichier) ;
        // Both sides use the default charset, so the plain ASCII text compares exactly.
        assertEquals("<S> -> a ;", new String(Files.readAllBytes(fichier.toPath()))) ;
    }

    @Test(timeout = 30000)
    public void ouvrirLitLeFichier() throws Exception {
        File fichier = dossier.newFile("g.gram") ;
        Files.write(fichier.toPath(), "<S> -> a <S> | b ;\n".getBytes()) ;
        choisir(() -> applet.jButton1_actionPerformed(null), fichier) ;
        assertEquals("<S> -> a <S> | b ;\n", applet.jEditorGrammaire.getText()) ;
        applet.jButtonAnalyse_actionPerformed(null) ;
        assertEquals("OK", applet.jLabelMessages.getText()) ;
    }
}
