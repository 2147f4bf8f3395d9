/*
 * Vervanger (stand-in) voor een Oracle server, die hier niet draait. Alleen voor het test class path,
 * aangemeld via META-INF/services/java.sql.Driver; de echte driver van ojdbc11 blijft geladen en
 * aangemeld. Neemt jdbc:oracle:thin:@server:poort:sid aan en geeft de SQL door aan een H2 database in het
 * geheugen (MODE=Oracle), genoemd naar sid en bewaard zolang de JVM loopt. De sessieparameters staan per
 * verbinding in de tabel NLS_SESSION_PARAMETERS; "alter session set NAAM='WAARDE'" zet daar de rij, want
 * H2 kent geen ALTER SESSION.
 */
package oracleserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleServerDriver implements Driver {

    /**
     * Only host:port:sid matches, unlike Oracle's thin driver, which also takes service-name URLs.
     */
    private static final Pattern URL = Pattern.compile("jdbc:oracle:thin:@[^:]+:\\d+:(\\w+)");
    private static final Pattern ALTER_SESSION =
        Pattern.compile("\\s*alter\\s+session\\s+set\\s+(\\w+)\\s*=\\s*'([^']*)'\\s*", Pattern.CASE_INSENSITIVE);

    // ServiceLoader maakt de driver aan; aanmelden doet de driver zelf
    static {
        try {
            DriverManager.registerDriver(new OracleServerDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        Matcher m = URL.matcher(url);
        if (!m.matches()) {
            return null;
        }
        Connection conn = DriverManager.getConnection(
            "jdbc:h2:mem:" + m.group(1) + ";MODE=Oracle;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1",
            info.getProperty("user"), info.getProperty("password"));
        // elke nieuwe sessie begint met het standaard datumformaat
        try (Statement stmt = conn.createStatement()) {
            stmt.execute("create local temporary table NLS_SESSION_PARAMETERS "
                + "(PARAMETER varchar(30) primary key, VALUE varchar(64))");
        }
        setParameter(conn, "NLS_DATE_FORMAT", "DD-MON-RR");
        return (Connection) wrap(conn, Connection.class, conn);
    }

    private static void setParameter(Connection conn, String naam, String waarde) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement("merge into NLS_SESSION_PARAMETERS key (PARAMETER) values (?, ?)")) {
            ps.setString(1, naam.toUpperCase());
            ps.setString(2, waarde);
            ps.executeUpdate();
        }
    }

    // Connection en Statement geven alles door aan H2, behalve de ALTER SESSION van executeUpdate.
    private static Object wrap(Object doel, Class<?> type, Connection conn) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            // Only executeUpdate on a Statement from createStatement takes ALTER SESSION here;
            // Oracle also accepts it via execute or prepareStatement, which this stub passes to H2
            // as is.
            if (doel instanceof Statement && method.getName().equals("executeUpdate") && args[0] instanceof String) {
                Matcher m = ALTER_SESSION.matcher((String) args[0]);
                if (m.matches()) {
                    setParameter(conn, m.group(1), m.group(2));
                    return 0;
                }
            }
            Object uitkomst = aanroep(doel, method, args);
            return method.getName().equals("createStatement") ? wrap(uitkomst, Statement.class, conn) : uitkomst;
        });
    }

    private static Object aanroep(Object doel, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(doel, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public boolean acceptsURL(String url) {
        return URL.matcher(url).matches();
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
