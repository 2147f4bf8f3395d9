package database;

/**
 * Hulp voor de tests: een geopende MySQL verbinding met de standaardwaarden van .ci/services,
 * te wijzigen met de system properties db.server, db.naam, db.gebruiker en db.wachtwoord.
 */
public class TestDatabase {

    /**
     * The password is a parameter so a test can build a connection that is meant to fail.
     */
    public static DatabaseConnection mysql(String wachtwoord) {
        return new DatabaseConnection("MySQL", System.getProperty("db.server", "localhost"),
            System.getProperty("db.naam", "voorbeeld"), System.getProperty("db.gebruiker", "voorbeeld"), wachtwoord);
    }

    public static DatabaseConnection open() {
        DatabaseConnection conn = mysql(System.getProperty("db.wachtwoord", "geheim"));
        // Failing here reports a missing database as one clear error, instead of later null
        // results.
        if (conn.setDatabaseConnection() != 0) {
            throw new IllegalStateException("Geen verbinding met MariaDB");
        }
        return conn;
    }
}
