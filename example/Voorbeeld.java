/*
 * Reads connection settings, opens a database connection while a timed splash window shows, then
 * builds a Swing window on the event thread. The window holds a query-filled table, a combo box
 * that yields keys, a checked amount field and a print button. The frame is built only after
 * splash.join() returns, so it appears once the splash has ended.
 */
import database.DatabaseConnection;
import quaritor.QuariTor;
import splashwindow.SplashWindow;
import ttable.TTable;
import ttable.TTableToPrint;
import validation.TFormat;
import validation.TVerifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Voorbeeld van het gebruik van de bibliotheek, onder een display te starten met:
 * java -cp "target/classes:target/lib/*" example/Voorbeeld.java [server database gebruiker wachtwoord]
 */
public class Voorbeeld {

    public static void main(String[] args) throws Exception {
        Locale.setDefault(new Locale("nl", "NL"));
        // Each setting takes the argument at its position first, then a system property, then a
        // default. With two arguments, server and database come from args, and user and password
        // come from properties or defaults.
        String server = args.length > 0 ? args[0] : System.getProperty("db.server", "localhost");
        String database = args.length > 1 ? args[1] : System.getProperty("db.naam", "voorbeeld");
        String gebruiker = args.length > 2 ? args[2] : System.getProperty("db.gebruiker", "voorbeeld");
        String wachtwoord = args.length > 3 ? args[3] : System.getProperty("db.wachtwoord", "geheim");

        // splash venster gedurende 3 seconden
        SplashWindow splash = new SplashWindow("example/splash.png", 3);

        DatabaseConnection conn = new DatabaseConnection("MySQL", server, database, gebruiker, wachtwoord);
        // A result of -1 means no connection. The program warns and exits with status 1 before any
        // window exists, because every component below reads through conn.
        if (conn.setDatabaseConnection() == -1) {
            JOptionPane.showMessageDialog(null, "Geen verbinding met " + database + " op " + server,
                    "Verbinding", JOptionPane.WARNING_MESSAGE);
            System.exit(1);
        }

        // het venster verschijnt na de splash
        splash.join();
        // invokeAndWait creates every component on the event dispatch thread and keeps main
        // waiting until the frame is visible.
        SwingUtilities.invokeAndWait(() -> {
            TTable tabel = new TTable();
            tabel.changeTable(conn, "select code, omschrijving, bedrag from klanten", 1);
            tabel.setRowshade(new Color(230, 230, 250));

            // de sleutel van de gekozen klant verschijnt in het label
            QuariTor klanten = new QuariTor(conn, "select code, omschrijving from klanten");
            JLabel code = new JLabel("Code: ");
            // Each selection event reads getSelectedKey, so the label shows the key column of the
            // chosen row, not the description shown in the box.
            klanten.addActionListener(e -> code.setText("Code: " + klanten.getSelectedKey()));

            // bedrag met twee decimalen, gecontroleerd bij het verlaten van het veld
            JFormattedTextField bedrag = new JFormattedTextField();
            bedrag.setFormatterFactory(new TFormat().amountFormat());
            bedrag.setColumns(10);
            bedrag.setInputVerifier(new TVerifier(2, "Bedrag", "Geef een bedrag met twee decimalen, bijvoorbeeld 12,50"));

            JButton afdrukken = new JButton("Afdrukken");
            // A new TTableToPrint is made on every click, so each print uses the rows the table
            // holds at that moment.
            afdrukken.addActionListener(e -> new TTableToPrint(tabel, "Klanten", "Pagina {0}").printTable());

            JPanel boven = new JPanel(new FlowLayout(FlowLayout.LEFT));
            boven.add(klanten);
            boven.add(code);
            boven.add(new JLabel("Bedrag:"));
            boven.add(bedrag);
            boven.add(afdrukken);

            JFrame frame = new JFrame("Voorbeeld");
            // Closing the window ends the JVM, which is how the program stops.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(boven, BorderLayout.NORTH);
            frame.add(new JScrollPane(tabel), BorderLayout.CENTER);
            frame.setSize(700, 300);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
