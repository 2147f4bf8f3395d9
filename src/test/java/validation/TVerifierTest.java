/*
 * Tests TVerifier.shouldYieldFocus per input kind, with comma decimals and dot thousands. Accepted
 * text keeps the field black and lets focus go. Refused text turns it red, keeps focus and shows a
 * warning. A Knopdrukker closes each warning with OK and counts the presses.
 */
package validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hulp.Knopdrukker;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

class TVerifierTest {

    /**
     * Checks one text on a new field and asserts the colour matches the outcome: black when
     * accepted, red when refused.
     */
    private static boolean controle(int soort, String tekst) {
        JFormattedTextField veld = new JFormattedTextField();
        veld.setText(tekst);
        boolean uitkomst = new TVerifier(soort, "Invoer", "Foute invoer").shouldYieldFocus(veld);
        assertEquals(uitkomst ? Color.black : Color.red, veld.getForeground());
        return uitkomst;
    }

    @Test
    void accepteertGoedeInvoerPerSoort() {
        assertTrue(controle(TVerifier.TIME, "12:30"));
        assertTrue(controle(TVerifier.DATE, "01-02-2024"));
        assertTrue(controle(TVerifier.AMOUNT, "12,50"));
        assertTrue(controle(TVerifier.PERCENTAGE, "1.234,5"));
        assertTrue(controle(TVerifier.DOUBLE, "7"));
        assertTrue(controle(TVerifier.DECIMAL, "0,25"));
        assertTrue(controle(TVerifier.INTEGER, "1.234"));
    }

    @Test
    void weigertFouteInvoerMetEenWaarschuwing() throws Exception {
        Knopdrukker drukker = new Knopdrukker("OK");
        assertFalse(controle(TVerifier.TIME, "25:00"));
        assertFalse(controle(TVerifier.DATE, "31-02-2024"));
        assertFalse(controle(TVerifier.AMOUNT, "12,5"));
        assertFalse(controle(TVerifier.DOUBLE, "twaalf"));
        assertFalse(controle(TVerifier.INTEGER, "1,5"));
        // Three groups of thousands are refused for an integer, while the single group 1.234 was
        // accepted above.
        assertFalse(controle(TVerifier.INTEGER, "1.234.567"));
        // een onbekende soort geeft twee meldingen
        assertFalse(controle(-1, "1"));
        // Six refusals show one warning each and the unknown kind shows two, so eight presses in
        // total.
        assertEquals(8, drukker.klaar());
    }

    @Test
    void laatFocusGaanNaEenKnopwijziging() throws Exception {
        JButton annuleren = new JButton("Annuleren");
        TVerifier verifier = new TVerifier(annuleren, TVerifier.AMOUNT, "Bedrag", "Fout bedrag");
        JFormattedTextField veld = new JFormattedTextField();
        veld.setText("fout");
        // With rollover on the given button, bad input still lets focus go. Only that one change
        // is exempt, so the next call refuses and shows one warning.
        annuleren.getModel().setRollover(true);
        assertTrue(verifier.shouldYieldFocus(veld));
        // alleen de eerstvolgende focuswijziging is vrijgesteld
        Knopdrukker drukker = new Knopdrukker("OK");
        boolean gaat = verifier.shouldYieldFocus(veld);
        assertEquals(1, drukker.klaar());
        assertFalse(gaat);
    }
}
