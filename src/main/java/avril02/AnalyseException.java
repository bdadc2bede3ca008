/*
 * Checked exception raised by Analyseur that carries the failing character offset and a message
 * for the applet to report.
 */
package avril02;

public class AnalyseException extends Exception {
    int lEndroit ;
    String leMessage ;

    public AnalyseException(int i, String m) {
        lEndroit = i ;
        leMessage = m ;
    }

    public int getLEndroit() { return lEndroit ; }
    public String getLeMessage() { return leMessage ; }

}
