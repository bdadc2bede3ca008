/*
 * A Swing window that takes a nonterminal name and shows its FIRST and FOLLOW sets, computed by
 * the Grammaire given to the constructor. jbInit builds a horizontal split. The left side is a
 * column holding a label, a text field and a GO! button. The right side is a vertical split, with
 * the Premiers area above the Suivants area. The button is the only path to the grammar, and each
 * click replaces the text of both areas.
 */
package avril02;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PremiersSuivants extends JFrame {
  JSplitPane jSplitPane1 = new JSplitPane();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JButton jButton1 = new JButton();
  JSplitPane jSplitPane2 = new JSplitPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JLabel jLabel2 = new JLabel();
  JTextArea jTSuivants = new JTextArea();
  JPanel jPanel3 = new JPanel();
  JScrollPane jScrollPane4 = new JScrollPane();
  JLabel jLabel3 = new JLabel();
  BorderLayout borderLayout2 = new BorderLayout();
  /**
   * Grammar queried on every click.
   */
  Grammaire laGrammaire;
  JTextArea jTPremiers = new JTextArea();
  GridLayout gridLayout1 = new GridLayout();

  public PremiersSuivants(Grammaire g) {
    laGrammaire = g;
    // An exception from jbInit is only printed, and setSize is then skipped.
    try {
      jbInit();
      setSize(400, 300);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    jSplitPane1.setDoubleBuffered(true);
    jSplitPane1.setDividerSize(3);
    jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
    jLabel1.setForeground(Color.blue);
    jLabel1.setToolTipText("");
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("Symbole");
    jTextField1.setPreferredSize(new Dimension(80, 21));
    jButton1.setToolTipText("");
    jButton1.setText("GO!");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPane2.setDividerSize(3);
    jPanel2.setLayout(borderLayout1);
    jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 16));
    jLabel2.setForeground(Color.blue);
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setText("Suivants");
    jPanel3.setLayout(borderLayout2);
    jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 16));
    jLabel3.setForeground(Color.blue);
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setText("Premiers");
    jTSuivants.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
    jTSuivants.setForeground(new Color(0, 0, 220));
    jTPremiers.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
    jTPremiers.setForeground(new Color(0, 0, 202));
    jPanel1.setLayout(gridLayout1);
    // Seven rows for three components leave the rest empty, so each control takes a seventh of the
    // panel height instead of stretching.
    gridLayout1.setRows(7);
    gridLayout1.setColumns(1);
    this.getContentPane().add(jSplitPane1, BorderLayout.CENTER);
    jSplitPane1.add(jPanel1, JSplitPane.LEFT);
    jPanel1.add(jLabel1, null);
    jPanel1.add(jTextField1, null);
    jPanel1.add(jButton1, null);
    jSplitPane1.add(jSplitPane2, JSplitPane.RIGHT);
    jSplitPane2.add(jPanel2, JSplitPane.BOTTOM);
    jPanel2.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jTSuivants, null);
    jPanel2.add(jLabel2, BorderLayout.NORTH);
    jSplitPane2.add(jPanel3, JSplitPane.TOP);
    jPanel3.add(jScrollPane4, BorderLayout.CENTER);
    jScrollPane4.getViewport().add(jTPremiers, null);
    jPanel3.add(jLabel3, BorderLayout.NORTH);
    // Both dividers sit 100 pixels from their top or left edge.
    jSplitPane1.setDividerLocation(100);
    jSplitPane2.setDividerLocation(100);
  }

  void jButton1_actionPerformed(ActionEvent e) {
    // Matches any grammar nonterminal of the same name, because equals compares names only. Type
    // the bare name without angle brackets. A name with no rule gives an empty Premiers list.
    NonTerminal nt = new NonTerminal(jTextField1.getText());
    Vecteur vP = laGrammaire.premiers(nt, new Vecteur());
    // The one-argument form resets the visited set, so repeated clicks start fresh.
    Vecteur vS = laGrammaire.suivants(nt);
    // Each symbol is shown preceded by two spaces.
    jTPremiers.setText(vP.versChaine());
    jTSuivants.setText(vS.versChaine());

  }
}
