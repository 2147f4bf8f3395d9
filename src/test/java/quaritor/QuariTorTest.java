/*
 * Tests that QuariTor, filled from a two-column query, lists the second column and returns the
 * first column of the chosen row as a string key. The key is returned whether the row is chosen by
 * index or by description. The second test expects an empty box for an empty query, a non-select
 * statement, three columns, or a failing query.
 */
package quaritor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import database.DatabaseConnection;
import database.TestDatabase;

import org.junit.jupiter.api.Test;

class QuariTorTest {

    @Test
    void toontOmschrijvingenEnGeeftDeSleutel() {
        DatabaseConnection conn = TestDatabase.open();
        conn.sendQuery("drop table if exists qt_klant");
        conn.sendQuery("create table qt_klant (code int, naam varchar(20))");
        conn.sendQuery("insert into qt_klant values (10, 'Eerste'), (20, 'Tweede'), (30, 'Derde')");

        QuariTor box = new QuariTor(conn, "select code, naam from qt_klant order by code");
        assertEquals(3, box.getItemCount());
        assertEquals("Eerste", box.getItemAt(0).toString());
        box.setSelectedIndex(1);
        assertEquals("20", box.getSelectedKey());
        // setSelection matches the shown description, so choosing Derde yields its key 30.
        box.setSelection("Derde");
        assertEquals("30", box.getSelectedKey());
        conn.closeDatabaseConnection();
    }

    @Test
    void weigertQueriesEnBlijftLeeg() {
        DatabaseConnection conn = TestDatabase.open();
        assertEquals(0, new QuariTor(conn, "").getItemCount());
        assertEquals(0, new QuariTor(conn, "update klanten set code = code").getItemCount());
        assertEquals(0, new QuariTor(conn, "select code, omschrijving, bedrag from klanten").getItemCount());
        assertEquals(0, new QuariTor(conn, "select * from bestaat_niet").getItemCount());
        conn.closeDatabaseConnection();
    }
}
