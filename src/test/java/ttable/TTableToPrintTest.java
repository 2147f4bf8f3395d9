/*
 * Prints a small visible table with TTableToPrint while a Knopdrukker presses the dialog's Print
 * button. It then waits for a new PDF in the PDF folder under the user's home and checks that the
 * file is complete and holds text. Files present before printing are left out, so only new output
 * is read.
 */
package ttable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hulp.Knopdrukker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

class TTableToPrintTest {

    /**
     * Returns the .pdf names in the folder, or an empty list when the folder cannot be listed,
     * such as when it does not exist.
     */
    private static List<String> pdfs(File map) {
        String[] namen = map.list((m, naam) -> naam.endsWith(".pdf"));
        return namen == null ? List.of() : Arrays.asList(namen);
    }

    @Test
    void druktDeTabelAfOpDePdfPrinter() throws Exception {
        TTable t = new TTable();
        t.addColumn("naam");
        t.addRow(new Object[] {"Jansen"});
        t.addRow(new Object[] {"Bakker"});
        JFrame frame = new JFrame("Afdrukken");
        frame.add(new JScrollPane(t));
        frame.pack();
        frame.setVisible(true);

        File map = new File(System.getProperty("user.home"), "PDF");
        List<String> voor = pdfs(map);
        Knopdrukker drukker = new Knopdrukker("Print");
        new TTableToPrint(t, "Klanten", "Pagina {0}").printTable();
        // Exactly one press is expected, for the one dialog printTable opens.
        assertEquals(1, drukker.klaar());

        frame.dispose();

        // wachten tot de PDF printer een nieuw, volledig bestand geschreven heeft
        String pdf = "";
        // Polls every 200 ms for up to 60 seconds, until the bytes contain the end marker %%EOF.
        // ISO-8859-1 maps each byte to one char, so the binary file can be searched as text.
        long einde = System.currentTimeMillis() + 60000;
        while (!pdf.contains("%%EOF") && System.currentTimeMillis() < einde) {
            Thread.sleep(200);
            List<String> nieuw = new ArrayList<>(pdfs(map));
            nieuw.removeAll(voor);
            if (!nieuw.isEmpty()) {
                pdf = new String(Files.readAllBytes(new File(map, nieuw.get(0)).toPath()), StandardCharsets.ISO_8859_1);
            }
        }
        assertTrue(pdf.contains("%%EOF"), "geen nieuwe PDF in " + map);
        // een PDF met tekst heeft een lettertype, een lege pagina niet
        assertTrue(pdf.contains("/Font"), "de PDF is leeg");
    }
}
