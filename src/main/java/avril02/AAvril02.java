/*
 * A Swing applet, also runnable as a desktop window through main, for typing a grammar, parsing it
 * and showing four results. init builds the layout: the editor and a four-button bar on top, and
 * four read-only result panes below. The "Analyse !" button parses the editor text with Analyseur
 * into a new Grammaire kept in laGrammaire, then fills the panes from that object's queries. On an
 * AnalyseException, the failing span is selected in red, and the next mouse press in the editor
 * restores the saved selection colour. Open and save act only in standalone mode, and "Prem/Suiv"
 * hands the last laGrammaire to PremiersSuivants.
 */
package avril02;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

public class AAvril02 extends JApplet {
    Vecteur lesRegles ;
  /**
   * Set to true only by main; it switches getParameter to JVM system properties and is the only
   * case in which the open and save buttons do anything.
   */
  boolean isStandalone = false;
  JPanel jPanel1 = new JPanel();
  /**
   * Bottom status line, shown in red: "OK" after a successful parse, or the parser's message and
   * offset after a failure.
   */
  JLabel jLabelMessages = new JLabel();

  //Construct the applet
  public AAvril02() {
  }
  //Get a parameter value
  public String getParameter(String key, String def) {
    // Standalone mode reads a system property and applet mode reads an applet parameter; in both,
    // def is returned when the key is absent.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }

  //Initialize the applet
  public void init() {
    // A failure while building the layout is only printed, so the applet still runs with whatever
    // components were set up before the exception.
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    // Properties are set first and the component tree is assembled afterwards; the result grid is
    // one column of four rows and is filled in add order, so it shows inutiles, inaccessibles,
    // nullables, then the left-recursive rules.
    this.setSize(new Dimension(654, 368));
    jLabelMessages.setForeground(Color.red);
    jLabelMessages.setBorder(BorderFactory.createLoweredBevelBorder());
    jLabelMessages.setText(" ");
    jPanel3.setLayout(borderLayout1);
    jPanel2.setLayout(gridLayout1);
    jSplitPane1.setNextFocusableComponent(jEditorGrammaire);
    jSplitPane1.setDividerSize(3);
    jSplitPane1.setLastDividerLocation(400);
    // The press handler undoes the red selection colour that error reporting sets on this editor.
    jEditorGrammaire.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            jEditorGrammaire_mousePressed(e);
        }
    });
    jEditorGrammaire.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
    jEditorGrammaire.setText(" ");
    jEditorGrammaire.setContentType("");
    gridLayout1.setColumns(1);
    gridLayout1.setRows(4);
    jPanel4.setLayout(borderLayout2);
    jLabel1.setBorder(BorderFactory.createEtchedBorder());
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("inutiles");
    jPanel5.setLayout(borderLayout3);
    jLabel2.setBorder(BorderFactory.createEtchedBorder());
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setText("nullables");
    jPanel6.setLayout(borderLayout4);
    jLabel3.setBorder(BorderFactory.createEtchedBorder());
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setText("inaccessibles");
    jEditorPane2.setText("jEditorPane2");
    jEditorPaneInutiles.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
    jEditorPaneInutiles.setForeground(Color.blue);
    jEditorPaneInutiles.setEditable(false);
    jEditorPaneInaccessibles.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
    jEditorPaneInaccessibles.setForeground(Color.blue);
    jEditorPaneInaccessibles.setEditable(false);
    jEditorPaneInaccessibles.setText(" ");
    jEditorPaneNullables.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
    jEditorPaneNullables.setForeground(Color.blue);
    jEditorPaneNullables.setEditable(false);
    jEditorPaneNullables.setText(" ");
    jPanel7.setLayout(borderLayout5);
    jLabel4.setBorder(BorderFactory.createEtchedBorder());
    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel4.setText(" règles récursives à gauche");
    jEditorPaneRegleRG.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
    jEditorPaneRegleRG.setForeground(Color.blue);
    jEditorPaneRegleRG.setEditable(false);
    // The icons are looked up as resources next to AAvril02.class on the class path.
    jButton1.setIcon(new ImageIcon(AAvril02.class.getResource("ouvrir.gif")));
    jButton1.setText("ouvrir ");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            jButton1_actionPerformed(e);
        }
    });
    jButton2.setIcon(new ImageIcon(AAvril02.class.getResource("sauver.gif")));
    jButton2.setText("sauver");
    jButton2.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            jButton2_actionPerformed(e);
        }
    });
    jButtonAnalyse.setPreferredSize(new Dimension(93, 27));
    jButtonAnalyse.setRequestFocusEnabled(false);
    jButtonAnalyse.setToolTipText("");
    jButtonAnalyse.setText("Analyse !");
    jButtonAnalyse.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            jButtonAnalyse_actionPerformed(e);
        }
    });
    jBPS.setPreferredSize(new Dimension(90, 27));
    jBPS.setText("Prem/Suiv");
    jBPS.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            jBPS_actionPerformed(e);
        }
    });
    // gridLayout2 keeps its default settings, a single row with one column per component, so the
    // four buttons sit side by side.
    jPanel8.setLayout(gridLayout2);
    this.getContentPane().add(jSplitPane1, BorderLayout.CENTER);
    jSplitPane1.add(jPanel2, JSplitPane.BOTTOM);
    jPanel2.add(jPanel4, null);
    jPanel4.add(jLabel1, BorderLayout.NORTH);
    jPanel4.add(jScrollPane2, BorderLayout.CENTER);
    jPanel7.add(jLabel4, BorderLayout.NORTH);
    jPanel7.add(jScrollPane5, BorderLayout.CENTER);
    jScrollPane5.getViewport().add(jEditorPaneRegleRG, null);
    jPanel2.add(jPanel6, null);
    jPanel6.add(jLabel3, BorderLayout.NORTH);
    jPanel6.add(jScrollPane4, BorderLayout.CENTER);
    jScrollPane4.getViewport().add(jEditorPaneInaccessibles, null);
    jScrollPane2.getViewport().add(jEditorPaneInutiles, null);
    jSplitPane1.add(jPanel3, JSplitPane.TOP);
    jPanel3.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jEditorGrammaire, null);
    jPanel3.add(jPanel8, BorderLayout.NORTH);
    jPanel8.add(jButton1, null);
    jPanel8.add(jButton2, null);
    jPanel8.add(jButtonAnalyse, null);
    jPanel8.add(jBPS, null);
    this.getContentPane().add(jLabelMessages, BorderLayout.SOUTH);
    // The divider is placed 400 pixels from the top, after both halves have been added to the
    // split pane.
    jSplitPane1.setDividerLocation(400);
    jPanel5.add(jLabel2, BorderLayout.NORTH);
    jPanel5.add(jScrollPane3, BorderLayout.CENTER);
    jPanel2.add(jPanel5, null);
    jScrollPane3.getViewport().add(jEditorPaneNullables, null);
    jPanel2.add(jPanel7, null);
    jSplitPane1.setNextFocusableComponent(jEditorGrammaire);
  }
  //Start the applet
  public void start() {
  }
  //Stop the applet
  public void stop() {
  }
  //Destroy the applet
  public void destroy() {
  }
  //Get Applet information
  public String getAppletInfo() {
    return "Information applet";
  }
  //Get parameter info
  public String[][] getParameterInfo() {
    return null;
  }
  //Main method
  static public void main(String[] args) {
    // Runs the applet inside a JFrame instead of a browser; isStandalone is set before init so
    // that file dialogs and property lookup use the desktop paths.
    AAvril02 applet = new AAvril02();
    applet.isStandalone = true;
    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setTitle("   Grammaires ...");
    frame.getContentPane().add(applet, BorderLayout.CENTER);
    applet.init();
    applet.start();
    frame.setSize(800, 420);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the frame on the screen, e.g. a 1920x1080 screen and an 800x420 frame give the
    // location (560, 330).
    frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
    frame.setVisible(true);
  }

    void jButtonAnalyse_actionPerformed(ActionEvent e) {
        // Every click parses the whole editor text from scratch into a fresh Grammaire, replacing
        // the previous one even if this parse fails.
        String laListe = jEditorGrammaire.getText() ;
        lesRegles = new Vecteur() ;
        try {
            laGrammaire = new Grammaire() ;
            // A blank is appended to the text, so offsets reported by the parser can run one past
            // the end of laListe.
            Analyseur.analyse(laListe + " ", laGrammaire) ;
            jLabelMessages.setText("OK") ;
            System.out.println(laGrammaire.versChaine());
            String vts ="" ;
            // Each of the three result lists is joined as "first, second, ..." from versChaine of
            // its Symbole elements; an empty list clears its pane.
            Vector vt = laGrammaire.nonTerminauxInutiles() ;
            if (vt.size() == 0 ) {
                jEditorPaneInutiles.setText("") ;
            } else {
                vts = ((Symbole)vt.elementAt(0)).versChaine() ;
                for (int i=1; i<vt.size(); i++)
                    vts = vts + ", " + ((Symbole)vt.elementAt(i)).versChaine() ;
                jEditorPaneInutiles.setText(vts) ;
            }
            Vector vt1 = laGrammaire.inAccessibles() ;
            if (vt1.size() == 0 ) {
                jEditorPaneInaccessibles.setText("") ;
            } else {
                vts = ((Symbole)vt1.elementAt(0)).versChaine() ;
                for (int i=1; i<vt1.size(); i++)
                    vts = vts + ", " + ((Symbole)vt1.elementAt(i)).versChaine() ;
                jEditorPaneInaccessibles.setText(vts) ;
            }
            Vector vt2 = laGrammaire.nullables() ;
            if (vt2.size() == 0) {
                jEditorPaneNullables.setText("") ;
            } else {
                vts = ((Symbole)vt2.elementAt(0)).versChaine() ;
                for (int i=1; i<vt2.size(); i++)
                    vts = vts + ", " + ((Symbole)vt2.elementAt(i)).versChaine() ;
                jEditorPaneNullables.setText(vts) ;
            }
            jEditorPaneRegleRG.setText(laGrammaire.lesReglesRecursivesAGauche()) ;
        } catch (AnalyseException ae) {
            // i is the parser's character offset into the padded text; the message shows i-1.
            int i=ae.getLEndroit() ;
            jEditorGrammaire.setText(laListe) ;
            jLabelMessages.setText("ERREUR : " + ae.getLeMessage() + " en " + (i-1)) ;
            i=Math.min(i,laListe.length()) ; // la fin de fichier est apres le blanc ajoute
            int f ;
            // f moves forward from the error to the next '\n' or to the end, so the selection
            // covers the rest of the faulty line.
            for (f=i ; f!=laListe.length() && laListe.charAt(f)!='\n' ; f++) ;
            int nl=0 ;
            // Editor caret positions do not count the '\r' characters that appear in the text
            // string, so each '\r' before the error shifts the positions by one. For example, an
            // error at 10 with two '\r' before it is selected from 8; index 0 is not examined.
            for (int inl=i-1 ; inl > 0 ; inl-- )
                if (laListe.charAt(inl)== '\r' ) nl++ ;
            jButtonAnalyse.setNextFocusableComponent(jEditorGrammaire) ;
            // Placing the caret at the line end and then moving it back to the error offset
            // selects that span, which the next line colours red.
            jEditorGrammaire.setCaretPosition(f-nl) ;
            jEditorGrammaire.setSelectionColor(Color.red) ;
            jEditorGrammaire.moveCaretPosition(i-nl) ;
        }
    }
    JSplitPane jSplitPane1 = new JSplitPane();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JEditorPane jEditorGrammaire = new JEditorPane();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JEditorPane jEditorPaneInutiles = new JEditorPane();
    JPanel jPanel5 = new JPanel();
    JScrollPane jScrollPane3 = new JScrollPane();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JPanel jPanel6 = new JPanel();
    JScrollPane jScrollPane4 = new JScrollPane();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel3 = new JLabel();
    JEditorPane jEditorPane2 = new JEditorPane();
    JEditorPane jEditorPaneInaccessibles = new JEditorPane();
    JEditorPane jEditorPaneNullables = new JEditorPane();
    Color laCouleurSelect ;

    /**
     * Accepts every directory, plus any file whose name ends with one of the registered suffixes;
     * the test is a plain string suffix with no dot added.
     */
    class JFileFilter extends javax.swing.filechooser.FileFilter {
        String description ;
        ArrayList exts = new ArrayList() ;
        public void addType(String pExt) {
            this.exts.add(pExt) ;
        }
        public boolean accept(File f) {
            if (f.isDirectory()) return true ;
            if (f.isFile()) {
                Iterator it = exts.iterator() ;
                while (it.hasNext())
                    if (f.getName().endsWith((String)(it.next()))) return true ;
            }
            return false ;
        }
        public void setDescription(String s) { description = s ; }
        public String getDescription() { return description ; }
    }

    /**
     * Reports every file as not traversable.
     */
    class MonFileView extends javax.swing.filechooser.FileView {
        public Boolean isTraversable(File f) {
            return Boolean.FALSE ;
        }
    }

    /**
     * Rebuilt on each open or save click, starting in the user.dir directory.
     */
    JFileChooser fc ;
    /**
     * Loads the chosen file into the editor through its file URL with setPage; an IOException is
     * only printed to the console.
     */
    void jButton1_actionPerformed(ActionEvent e) {
        JFileFilter monFiltre = new JFileFilter();
        monFiltre.addType("gram") ;
        monFiltre.setDescription("les grammaires (*.gram)") ;
        new MonFileView() ;
        if (isStandalone) {
            fc = new JFileChooser(System.getProperty("user.dir"));
            fc.setFileFilter(monFiltre);
            fc.setDialogTitle(" ouverture de Fichier grammaire") ;
            fc.setApproveButtonText("OK ...") ;
            fc.setMultiSelectionEnabled(false) ;
            fc.addChoosableFileFilter(monFiltre) ;
            int returnVal = fc.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                try {
                    jEditorGrammaire.setPage(fc.getSelectedFile().toURI().toURL());
                } catch (IOException ioe) {
                    System.out.println("fichier non trouvé ! " + ioe);
                }
            }
        }
    }
    JPanel jPanel7 = new JPanel();
    JScrollPane jScrollPane5 = new JScrollPane();
    BorderLayout borderLayout5 = new BorderLayout();
    JLabel jLabel4 = new JLabel();
    JEditorPane jEditorPaneRegleRG = new JEditorPane();
    JPanel jPanel8 = new JPanel();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();
    JButton jButtonAnalyse = new JButton();
    JButton jBPS = new JButton();
    GridLayout gridLayout2 = new GridLayout();

    /**
     * The first press records the editor's current selection colour, and later presses reapply it,
     * which removes the red that error reporting sets.
     */
    void jEditorGrammaire_mousePressed(MouseEvent e) {
        if (laCouleurSelect == null)
            laCouleurSelect = jEditorGrammaire.getSelectionColor() ;
        else
            jEditorGrammaire.setSelectionColor(laCouleurSelect);
    }

    /**
     * Writes the editor text to the chosen path using the platform default charset, replacing any
     * existing content; an IOException is only printed.
     */
    void jButton2_actionPerformed(ActionEvent e) {
        JFileFilter monFiltre = new JFileFilter();
        monFiltre.addType("gram") ;
        monFiltre.setDescription("les grammaires (*.gram)") ;
        new MonFileView() ;
        if (isStandalone) {
            fc = new JFileChooser(System.getProperty("user.dir"));
            fc.setFileFilter(monFiltre);
            fc.setDialogTitle(" sauver un Fichier grammaire") ;
            fc.setApproveButtonText("OK ...") ;
            fc.setMultiSelectionEnabled(false) ;
            fc.addChoosableFileFilter(monFiltre) ;
            int returnVal = fc.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                try {
                    FileOutputStream sortie = new FileOutputStream(fc.getSelectedFile().getAbsolutePath()) ;
                    sortie.write(jEditorGrammaire.getText().getBytes()) ;
                    sortie.close() ;
                } catch (IOException ioe) {
                    System.out.println("fichier non trouvé ! " + ioe);
                }
            }
        }
    }
    /**
     * Null until the first analysis. Because it is replaced before parsing, after a failed parse
     * it holds only the rules added before the error.
     */
    Grammaire laGrammaire ;

    /**
     * Builds a PremiersSuivants view from the current laGrammaire and shows it.
     */
    void jBPS_actionPerformed(ActionEvent e) {
        PremiersSuivants ps = new PremiersSuivants(laGrammaire) ;
        ps.show() ;
    }
}
