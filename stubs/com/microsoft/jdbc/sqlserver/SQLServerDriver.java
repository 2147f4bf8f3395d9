/*
 * Vervanger (stand-in) voor de oude JDBC driver van MS SQL Server, die geen registry levert, en voor
 * de server zelf, die hier niet draait. Alleen voor het test class path: de driver meldt zich bij het
 * laden aan bij DriverManager en geeft de SQL door aan een H2 database in het geheugen (MODE=MSSQLServer),
 * genoemd naar DatabaseName en bewaard zolang de JVM loopt.
 */
package com.microsoft.jdbc.sqlserver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLServerDriver implements Driver {

    // jdbc:microsoft:sqlserver://server:poort;DatabaseName=db;selectMethod=cursor;
    private static final Pattern URL =
        Pattern.compile("jdbc:microsoft:sqlserver://[^:;/]+:\\d+;DatabaseName=(\\w+);selectMethod=cursor;");

    static {
        try {
            DriverManager.registerDriver(new SQLServerDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        Matcher m = URL.matcher(url);
        if (!m.matches()) {
            return null;
        }
        return DriverManager.getConnection("jdbc:h2:mem:" + m.group(1) + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1",
            info.getProperty("user"), info.getProperty("password"));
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
