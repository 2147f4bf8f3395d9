/*
 * Checks DatabaseConnection's return codes. sendQuery gives the affected row count for an update,
 * 0 for a statement that yields a result set, and -1 on failure. setDatabaseConnection and
 * closeDatabaseConnection give 0 or -1. The tests also show that sendQuery picks query or update
 * from the first word and keeps the last result set for getResultSet.
 */
package database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class DatabaseConnectionTest {

    @Test
    void mysqlVerbindenSchrijvenLezenEnSluiten() throws Exception {
        DatabaseConnection conn = TestDatabase.open();
        assertEquals(0, conn.sendQuery("drop table if exists dc_test"));
        assertEquals(0, conn.sendQuery("create table dc_test (code int, naam varchar(20))"));
        // The two-row insert reports 2 affected rows, and the update then matches only the row
        // with code 2, so it reports 1.
        assertEquals(2, conn.sendQuery("insert into dc_test values (1, 'een'), (2, 'twee')"));
        assertEquals(1, conn.sendQuery("update dc_test set naam = 'TWEE' where code = 2"));
        assertEquals(0, conn.sendQuery("select naam from dc_test order by code"));
        ResultSet rs = conn.getResultSet();
        // last() needs a scrollable result set; because of the ordering, code 2 comes last, so its
        // updated name is expected there.
        rs.last();
        assertEquals("TWEE", rs.getString(1));
        assertEquals(0, conn.closeDatabaseConnection());

        // A wrong password must make the connection fail with -1, and closing a connection that
        // never opened also gives -1.
        DatabaseConnection fout = TestDatabase.mysql("fout");
        assertEquals(-1, fout.setDatabaseConnection());
        assertEquals(-1, fout.closeDatabaseConnection());
    }

    @Test
    void oracleMetBeveiligingZetHetDatumformaat() {
        DatabaseConnection conn = new DatabaseConnection("Oracle", "localhost", "orcl", "scott", "tiger", true);
        assertEquals(0, conn.setDatabaseConnection());
        assertEquals("YYYY-MM-DD", conn.getOracleDateFormat());
    }

    @Test
    void msSqlServerSchrijftEnLeest() throws Exception {
        DatabaseConnection conn = new DatabaseConnection("MsSQLServer", "localhost", "winkel", "sa", "geheim");
        assertEquals(0, conn.setDatabaseConnection());
        assertEquals(0, conn.sendQuery("create table artikel (code int, naam varchar(20))"));
        assertEquals(1, conn.sendQuery("insert into artikel values (7, 'schroef')"));
        assertEquals(0, conn.sendQuery("select naam from artikel where code = 7"));
        ResultSet rs = conn.getResultSet();
        assertTrue(rs.first());
        assertEquals("schroef", rs.getString(1));
        assertEquals(-1, conn.sendQuery("select * from bestaat_niet"));
        // The message of the failed query is kept and must name the missing table; upper-casing
        // makes the check independent of the server's spelling.
        assertTrue(conn.getLastErrorMessage().toUpperCase().contains("BESTAAT_NIET"));
    }

    @Test
    void sendQueryKiestQueryOfUpdateOpHetEersteWoord() throws Exception {
        DatabaseConnection conn = TestDatabase.open();
        // SHOW en DESC geven een resultaat, ook in kleine letters
        assertEquals(0, conn.sendQuery("show tables"));
        assertTrue(conn.getResultSet() != null);
        assertEquals(0, conn.sendQuery("desc klanten"));
        assertTrue(conn.getResultSet().next());
        // een query van een woord zonder spatie, en een update, geven geen resultaat
        assertEquals(0, conn.sendQuery("commit"));
        assertNull(conn.getResultSet());
        assertEquals(-1, conn.sendQuery("selecteer * from klanten"));
        assertNull(conn.getResultSet());
        conn.closeDatabaseConnection();
    }
}
