/*
 * Tests TTable filled from a query through DatabaseConnection or row by row. It covers column
 * classes taken from the result set, rows replaced by a later query, and closing of every JDBC
 * statement. It also covers value conversion, row and column edits with index checks, shading,
 * minimum colouring, tooltips and sorting. Two helpers build a table from column names and read
 * one column into an array.
 */
package ttable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import database.DatabaseConnection;
import database.TestDatabase;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

class TTableTest {

    /**
     * Reads through getValueAt from top to bottom, so the array follows the current row order
     * after moves or sorting.
     */
    private static Object[] kolom(TTable t, int col) {
        Object[] waarden = new Object[t.getRowCount()];
        for (int rij = 0; rij < waarden.length; rij++) {
            waarden[rij] = t.getValueAt(rij, col);
        }
        return waarden;
    }

    private static TTable tabel(String... kolommen) {
        TTable t = new TTable();
        for (String naam : kolommen) {
            t.addColumn(naam);
        }
        return t;
    }

    @Test
    void vultKolommenEnRijenUitEenQuery() {
        DatabaseConnection conn = TestDatabase.open();
        conn.sendQuery("drop table if exists tt_test");
        conn.sendQuery("create table tt_test (code int, naam varchar(20), bedrag double)");
        conn.sendQuery("insert into tt_test values (1, 'een', 1.5), (2, 'twee', 2.5), (3, 'drie', 3.5)");

        TTable t = new TTable();
        // With the trailing 1 the query also sets up the columns, whose classes follow the SQL
        // types: int gives Integer, varchar gives String, double gives Double. The call returns
        // the row count, 3.
        assertEquals(3, t.changeTable(conn, "select code, naam, bedrag from tt_test order by code", 1));
        assertEquals(3, t.getColumnCount());
        assertEquals("naam", t.getColumnName(1));
        assertEquals(Integer.class, t.getColumnClass(0));
        assertEquals(String.class, t.getColumnClass(1));
        assertEquals(Double.class, t.getColumnClass(2));

        // een tweede query vervangt de rijen
        assertEquals(2, t.changeTable(conn, "select code, naam, bedrag from tt_test where code > 1 order by code"));
        assertEquals(Arrays.asList(2, 3), Arrays.asList(kolom(t, 0)));
        // Two values for two rows fit, giving 0; a length that differs from the row count gives
        // -1, as the column test shows.
        assertEquals(0, t.addDataToColumn(1, new Object[] {"x", "y"}));

        // A failing query returns -1 and leaves a message for getErrorMessage.
        assertEquals(-1, t.changeTable(conn, "select * from bestaat_niet", 1));
        assertNotNull(t.getErrorMessage());
        conn.closeDatabaseConnection();
    }

    @Test
    void sluitDeStatementsVanElkeQuery() throws Exception {
        DatabaseConnection echt = TestDatabase.open();
        // een verbinding die elk aangemaakt statement bijhoudt
        List<Statement> statements = new ArrayList<>();
        // The dynamic proxy passes every Connection call to the real connection and records each
        // Statement returned, so the test can check later that all were closed.
        Connection volger = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {Connection.class}, (p, m, a) -> {
                Object o = m.invoke(echt.getDatabaseConnection(), a);
                if (o instanceof Statement) {
                    statements.add((Statement) o);
                }
                return o;
            });
        // Returning the proxy as the connection routes every statement TTable creates through the
        // recorder.
        DatabaseConnection conn = new DatabaseConnection() {
            @Override
            public Connection getDatabaseConnection() {
                return volger;
            }
        };

        TTable t = new TTable();
        assertEquals(4, t.changeTable(conn, "select code, omschrijving from klanten", 1));
        assertEquals(4, t.changeTable(conn, "select code, omschrijving from klanten"));
        assertEquals(-1, t.changeTable(conn, "select * from bestaat_niet", 1));
        // Three calls, the failing one included, must create exactly three statements, and each
        // must be closed afterwards.
        assertEquals(3, statements.size());
        for (Statement stmt : statements) {
            assertTrue(stmt.isClosed());
        }
        echt.closeDatabaseConnection();
    }

    @Test
    void zetKolomtypenOmVolgensDeRegels() {
        DatabaseConnection conn = TestDatabase.open();
        conn.sendQuery("drop table if exists tt_typen");
        conn.sendQuery("create table tt_typen (klein smallint, bit1 bit(1), bit2 bit(2), tekst varchar(10))");
        conn.sendQuery("insert into tt_typen values (0, 1, 2, null), (7, 0, 1, 'x')");

        TTable t = new TTable();
        // With nulls made visible, a SQL null reads as the text NULL.
        t.setNullVisible(true);
        assertEquals(2, t.changeTable(conn, "select klein, bit1, bit2, tekst from tt_typen order by klein", 1));
        // The expected values show the conversion. bit(1) reads as booleans. In the other numeric
        // columns the tested 0 and 1 read as false and true, while 2 and the short 7 keep their
        // numeric type.
        assertEquals(Arrays.asList(false, true, 2, "NULL"), Arrays.asList(t.getValueAt(0, 0), t.getValueAt(0, 1),
            t.getValueAt(0, 2), t.getValueAt(0, 3)));
        assertEquals(Arrays.asList((short) 7, false, true, "x"), Arrays.asList(t.getValueAt(1, 0), t.getValueAt(1, 1),
            t.getValueAt(1, 2), t.getValueAt(1, 3)));
        conn.closeDatabaseConnection();
    }

    @Test
    void voegtRijenToeVerplaatstEnVerwijdert() {
        TTable t = tabel("a", "b");
        // addRow and insertRow return the new row count.
        assertEquals(1, t.addRow(new Object[] {"1", "x"}));
        assertEquals(2, t.addRow(new Object[] {"2", "y"}));
        assertEquals(3, t.insertRow(0, new Object[] {"0", "w"}));
        // The row at 0 is taken out and placed at index 2, so the order 0,1,2 becomes 1,2,0; the
        // call returns the count, 3.
        assertEquals(3, t.moveRow(0, 2));
        assertEquals(Arrays.asList("1", "2", "0"), Arrays.asList(kolom(t, 0)));
        // Swapping rows 0 and 1 turns 1,2,0 into 2,1,0.
        assertEquals(3, t.changeRows(0, 1));
        assertEquals(Arrays.asList("2", "1", "0"), Arrays.asList(kolom(t, 0)));
        t.deleteRow(1);
        assertEquals(Arrays.asList("2", "0"), Arrays.asList(kolom(t, 0)));
        t.deleteAllRows();
        assertEquals(0, t.getRowCount());
    }

    @Test
    void weigertRijposities() {
        TTable t = tabel("a");
        t.addRow(new Object[] {"0"});
        t.addRow(new Object[] {"1"});
        // With two rows an insert index must lie from 0 to 2, so -1 and 3 are refused; move and
        // swap need both indexes below 2. After every refusal the rows are unchanged.
        assertEquals(-1, t.insertRow(-1, new Object[] {"x"}));
        assertEquals(-1, t.insertRow(3, new Object[] {"x"}));
        assertEquals(-1, t.moveRow(2, 0));
        assertEquals(-1, t.moveRow(0, 2));
        assertEquals(-1, t.changeRows(-1, 0));
        assertEquals(-1, t.changeRows(0, 2));
        assertEquals(Arrays.asList("0", "1"), Arrays.asList(kolom(t, 0)));
    }

    @Test
    void voegtKolommenToeVerbergtEnVerwijdert() {
        TTable t = tabel("a");
        // The class is given by name; the call returns the new column count, or -1 when the class
        // cannot be loaded. With a width it also sets the preferred width.
        assertEquals(2, t.addColumn("n", "java.lang.Integer"));
        assertEquals(3, t.addColumn("w", "java.lang.String", 80));
        assertEquals(80, t.getColumnModel().getColumn(2).getPreferredWidth());
        assertEquals(-1, t.addColumn("x", "bestaat.Niet"));
        assertEquals(4, t.insertColumn(0, "eerste"));
        assertEquals(Arrays.asList("eerste", "a", "n", "w"), Arrays.asList(t.getColumnName(0), t.getColumnName(1),
            t.getColumnName(2), t.getColumnName(3)));
        t.addRow(new Object[] {"e", "a", 1, "w"});

        // Hiding keeps the column in the model and sets its maximum width to 0; the column still
        // counts, so w stays at index 3.
        assertEquals(0, t.hideColumn(1));
        assertEquals(0, t.getColumnModel().getColumn(1).getMaxWidth());
        assertEquals(3, t.setColumnWidth("w", 120));
        assertEquals(120, t.getColumnModel().getColumn(3).getPreferredWidth());
        assertEquals(0, t.addDataToColumn("n", new Object[] {5}));
        assertEquals(5, t.getValueAt(0, 2));
        assertEquals(-1, t.addDataToColumn(2, new Object[] {1, 2}));

        // de vlag editable blijft bij zijn kolom
        t.setColumnEditable(3, true);
        // Deleting column 0 returns 3. The editable flag set on w follows it from index 3 to 2.
        assertEquals(3, t.deleteColumn(0));
        assertTrue(t.isCellEditable(0, 2));
        // Deleting by name returns 0 here, where a was at index 0.
        assertEquals(0, t.deleteColumn("a"));
        assertEquals(Arrays.asList("n", "w"), Arrays.asList(t.getColumnName(0), t.getColumnName(1)));
        assertFalse(t.isCellEditable(0, 0));
        assertTrue(t.isCellEditable(0, 1));
    }

    @Test
    void kleurtSchaduwMinimumEnTooltip() {
        TTable t = tabel("naam");
        t.addColumn("getal", "java.lang.Integer");
        String lang = "een lange tekst die over meer dan zestig tekens gaat en dus wordt afgebroken";
        t.addRow(new Object[] {"een", 5});
        t.addRow(new Object[] {lang, -3});

        // Row 0 takes the shade and row 1 stays white.
        t.setRowshade(Color.yellow);
        assertEquals(Color.yellow, t.prepareRenderer(t.getCellRenderer(0, 0), 0, 0).getBackground());
        assertEquals(Color.white, t.prepareRenderer(t.getCellRenderer(1, 0), 1, 0).getBackground());
        // The column shade colours column 0 in the unshaded row 1 as well, while column 1 stays
        // white.
        t.setColumnShade(Color.cyan);
        assertEquals(Color.cyan, t.prepareRenderer(t.getCellRenderer(1, 0), 1, 0).getBackground());
        assertEquals(Color.white, t.prepareRenderer(t.getCellRenderer(1, 1), 1, 1).getBackground());

        // With minimum 0, the value -3 is drawn in getMinColor while 5 stays black.
        t.setMinValue(0);
        assertEquals(t.getMinColor(), t.prepareRenderer(t.getCellRenderer(1, 1), 1, 1).getForeground());
        assertEquals(Color.black, t.prepareRenderer(t.getCellRenderer(0, 1), 0, 1).getForeground());
        // een lege cel in een getalkolom krijgt de gewone kleur
        t.addRow(new Object[] {"leeg", null});
        assertEquals(Color.black, t.prepareRenderer(t.getCellRenderer(2, 1), 2, 1).getForeground());

        Component c = t.prepareRenderer(t.getCellRenderer(0, 0), 0, 0);
        assertEquals("een", ((JComponent) c).getToolTipText());
        c = t.prepareRenderer(t.getCellRenderer(1, 0), 1, 0);
        // Text over sixty characters becomes an HTML tooltip broken with <br>; short text is used
        // as it is.
        assertTrue(((JComponent) c).getToolTipText().startsWith("<html>een lange tekst die over meer dan zestig tekens gaat<br>en dus"));

        assertFalse(t.isCellEditable(0, 0));
        t.setColumnEditable(0, true);
        assertTrue(t.isCellEditable(0, 0));
    }

    @Test
    void sorteertOpNaamEnBijKlikOpDeKolomkop() {
        TTable t = tabel("naam");
        t.addColumn("getal", "java.lang.Integer");
        Object[][] rijen = {{"b", 9}, {"d", null}, {"a", 100}, {"c", 10}, {"e", 2}};
        for (Object[] rij : rijen) {
            t.addRow(rij);
        }
        // Sorting the same column again flips the order from ascending to descending, and the null
        // stays last both times.
        t.sorteer("getal");
        assertEquals(Arrays.asList(2, 9, 10, 100, null), Arrays.asList(kolom(t, 1)));
        t.sorteer("getal");
        assertEquals(Arrays.asList(100, 10, 9, 2, null), Arrays.asList(kolom(t, 1)));

        JTableHeader kop = t.getTableHeader();
        // A click at x 10 falls in the first column and sorts it ascending.
        kop.dispatchEvent(new MouseEvent(kop, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 5, 1, false));
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), Arrays.asList(kolom(t, 0)));
    }
}
