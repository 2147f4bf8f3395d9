package database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.swing.JOptionPane;

import oracle.jdbc.OracleDriver;
import oracle.net.ano.AnoServices;
import oracle.net.ano.Service;

public class DatabaseConnection {

	/**
	 * Deze klasse verwerkt een verzoek voor een verbinding met het DBMS.
	 * Hierbij worden verbindingen gemaakt met geregistreerde DataBase Management Systemen.
	 * Het implementeert voorts de methodes t.b.v. het verzenden van queries naar het DBMS.
	 */
	
    private Connection conn = null;
    private String user;
    private String password;
    private String dbName;
    private String port;
    private String server;
    private String dbApplication;
    private boolean debug;
    private boolean security;
    /**
     * sendQuery closes the previous Statement and ResultSet before running the next query, so a
     * ResultSet obtained from getResultSet is no longer usable after another query.
     */
    private ResultSet rs;
    private Statement stmt;
    private String lastError;

    /**
     * server and user are empty, so setDatabaseConnection returns -1. Because dbApplication is
     * empty, port always becomes "0" here.
     */
    public DatabaseConnection() {
    	/**
    	 * Een lege constructor. Er dient vervolgens een verbinding met een database geopend te worden.
    	 */
    	
        user = "";
        password = "";
        dbName = "";
        server = "";
        dbApplication = "";
        security = false;
        if(dbApplication.compareToIgnoreCase("MySQL") == 0) {
        	port = "3306";	
        } else if(dbApplication.compareToIgnoreCase("Oracle") == 0) {
        	port = "1521";
        } else if(dbApplication.compareToIgnoreCase("MsSQLServer") == 0) {
        	port = "1433";
        } else {
        	port = "0";
        	
        }
        debug = false;
    }

    /**
     * dbApplication is read only when port is null or empty. Then a null dbApplication throws
     * NullPointerException, and an unrecognised one leaves port null.
     */
    public DatabaseConnection(String dbApplication, String server, String port, String dbName, String user, String password) {
    	/**
    	 * Openen van een verbinding met een server, waarbij het poortnummer is opgegeven.
    	 */
    	
    	this.server = server;
    	
		this.dbApplication = dbApplication;

        if(port == null || port.length() == 0) {
	        if(dbApplication.compareToIgnoreCase("MySQL") == 0) {
	        	this.port = "3306";	
	        } else if(dbApplication.compareToIgnoreCase("Oracle") == 0) {
	        	this.port = "1521";
	        } else if(dbApplication.compareToIgnoreCase("MsSQLServer") == 0) {
	        	this.port = "1433";
	        }
        } else {
        	this.port = port;
        }
        
        this.dbName = dbName;
        this.user = user;
        this.password = password;
        debug = false;
        security = false;
    }

    /**
     * The port always comes from dbApplication, compared case-insensitively: 3306 for MySQL, 1521
     * for Oracle, 1433 for MsSQLServer. Any other name leaves port null.
     */
    public DatabaseConnection(String dbApplication, String server, String dbName, String user, String password) {
    	/**
    	 * Constructor waarbij er een verbinding met een database geopend wordt. Het meegegeven poortnummer is
    	 * altijd een standaard poortnummer voor deze database.
    	 */
    	
        this.dbApplication = dbApplication;
        this.server = server;
        if(dbApplication.compareToIgnoreCase("MySQL") == 0) {
        	this.port = "3306";	
        } else if(dbApplication.compareToIgnoreCase("Oracle") == 0) {
        	this.port = "1521";
        } else if(dbApplication.compareToIgnoreCase("MsSQLServer") == 0) {
        	this.port = "1433";
        }
        this.dbName = dbName;
        this.user = user;
        this.password = password;
        debug = false;
        security = false;
        lastError = null;
    }

    /**
     * security is read only on the Oracle path. MySQL and MsSQLServer connections ignore it.
     */
    public DatabaseConnection(String dbApplication, String server, String dbName, String user, String password, boolean security) {
    	/**
    	 * Constructor waarbij er een verbinding met een database geopend wordt.
    	 * Als boolean 'security' op 'true' staat wordt de verbinding geauthenticeerd en encrypted.
    	 * Als boolean 'security' op 'false' staat wordt de verbinding zonder encryptie en authenticatie gemaakt.
    	 */
        this.dbApplication = dbApplication;
        this.server = server;
        if(dbApplication.compareToIgnoreCase("MySQL") == 0) {
        	this.port = "3306";	
        } else if(dbApplication.compareToIgnoreCase("Oracle") == 0) {
        	this.port = "1521";
        } else if(dbApplication.compareToIgnoreCase("MsSQLServer") == 0) {
        	this.port = "1433";
        }
        this.dbName = dbName;
        this.user = user;
        this.password = password;
        debug = false;
        this.security = security;
        lastError = null;
    }

    public void setDebugOn() {
    	/**
    	 * Als de debug modus wordt geactiveerd wordt het volledige verwerkingsverloop getoond.
    	 */
    	
        debug = true;
    }

    public boolean getDebug() {
    	/**
    	 * Geeft terug of de waarde van debug op 'waar' of 'onwaar' staat.
    	 */
    	
    	return debug;
    }

    public void setDebugOff() {
    	/**
    	 * Hier wordt de debug modus uitgeschakeld.
    	 * Hierbij worden er onder andere geen foutmeldingen meer getoond.
    	 */
    	
        debug = false;
    }

    public int setDatabaseConnection() {
    	/**
    	 * Deze methode creeert een verbinding met het opgegeven DBMS. 
    	 * Geretourneerd wordt 0 als de verbinding succesvol tot stand is gebracht, anders -1.
    	 */
    	
        if (!server.isEmpty() && !user.isEmpty()) {
            // Credentials go in Properties rather than the URL, so the URL shown in debug dialogs
            // does not contain the password.
            Properties props = new Properties();
            props.put("user", user);
            props.put("password", password);
                        
            // Checking the name first makes an unknown DBMS return -1 before any driver class is
            // loaded.
            if(dbApplication.compareToIgnoreCase("MySQL") == 0 || 
            	dbApplication.compareToIgnoreCase("Oracle") == 0 || 
            	dbApplication.compareToIgnoreCase("MsSQLServer" ) == 0) {
            	try {
		            if (dbApplication.compareToIgnoreCase("MySQL") == 0) {
						String url = "jdbc:mysql://" + server + ":" + port + "/" + dbName;
			            if (debug == true) {
			            	JOptionPane.showMessageDialog(null, url, "Verbinding", JOptionPane.INFORMATION_MESSAGE);
			            }
			            Class.forName("com.mysql.jdbc.Driver");
			            conn = DriverManager.getConnection(url, props);
	                }
		            if (dbApplication.compareToIgnoreCase("Oracle") == 0) {
		               if(security == true) {
				            try {
				            	// REQUIRED makes the client insist on AES256 encryption and SHA1
				            	// checksums for this session.
				            	props.put("oracle.net.encryption_client", Service.getLevelString(AnoServices.REQUIRED));
				            	props.put("oracle.net.encryption_types_client", "( AES256 )");
				            	props.put("oracle.net.crypto_checksum_client", Service.getLevelString(AnoServices.REQUIRED));
				            	props.put("oracle.net.crypto_checksum_types_client", "( SHA1 )");
				            } catch (Exception e) {
				            	e.printStackTrace();
				            }
				            
		               }
		               		// This is the thin URL in host:port:SID form, so dbName is used as the
		               		// SID.
		               		String url = "jdbc:oracle:thin:@" + server + ":" + port + ":" + dbName;						
				            if (debug == true) {
				            	JOptionPane.showMessageDialog(null, url, "Verbinding", JOptionPane.INFORMATION_MESSAGE);
				            }
			            	Class.forName("oracle.jdbc.driver.OracleDriver");
		                DriverManager.registerDriver(new OracleDriver());
		                conn = DriverManager.getConnection(url, props);
	                }
		            if (dbApplication.compareToIgnoreCase("MsSQLServer") == 0) {
						String url = "jdbc:microsoft:sqlserver://" + server + ":" + port + ";DatabaseName=" + dbName + ";selectMethod=cursor;";
			            if (debug == true) {
			            	JOptionPane.showMessageDialog(null, url, "Verbinding", JOptionPane.INFORMATION_MESSAGE);
			            }
			            Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
			            conn = DriverManager.getConnection(url, props);
	                }
		        } catch (SQLException ex) {
		        	if (debug == true) {
		        		JOptionPane.showMessageDialog(null,"SQLException: " + ex.getMessage() + "\n\r" +
		        			"SQLState: " + ex.getSQLState(), "Geen verbinding met " + dbName, JOptionPane.WARNING_MESSAGE);
		        	}
		            return -1;
		        } catch (ClassNotFoundException e) {
		        	e.printStackTrace();
		        	if (debug == true) {
		            	System.out.println("Class niet gevonden ..!");
		            }
		            return -1;
		        }
            
            } else {
            	// onbekend DBMS
            	return -1;
            }
        } else {
            // lege strings
        	return -1;
        }
        	// This is reached only after a connection was opened. Oracle sessions are switched to
        	// YYYY-MM-DD dates. The warning shows even with debug off, and the method still
        	// returns 0.
        	if(dbApplication.compareToIgnoreCase("Oracle") == 0) {
        		if(sendQuery("alter session set NLS_DATE_FORMAT='YYYY-MM-DD'") == -1) {
        			JOptionPane.showMessageDialog(null, "Datum kan voor deze sessie niet in het juiste formaat gewijzigd worden..!", "Datum formaat", JOptionPane.WARNING_MESSAGE);
        		}
        	}
        // success
        return 0;
    }

    /**
     * Returns 0 after closing, and -1 when no connection was opened or closing failed. The fields
     * keep their references afterwards.
     */
    public int closeDatabaseConnection() {
    	/**
    	 * Deze methode sluit de eerder met het DBMS geopende verbinding.
    	 */
    	
        // zonder geopende verbinding valt er niets te sluiten
        if(conn == null) return -1;
        try {
        if(stmt != null)stmt.close();
        if(rs != null)rs.close();
    	conn.close();
        return 0;
        } catch (SQLException e) {
        	if (debug == true) {
        		JOptionPane.showMessageDialog(null, "Verbinding met " + dbName + " kan niet gesloten worden", "Verbinding met " +  dbName, JOptionPane.WARNING_MESSAGE);
        	}
        }
        return -1;
    }

    public String getDBMSName() {
    	/**
    	 * Retourneert de naam van het Database Management Systeem als een string.
    	 */
    	
        return dbApplication;
    }

    public String getDatabaseName() {
    	/**
    	 * Retourneert de naam van de database als een string.
    	 */
    	
        return dbName;
    }

    /**
     * rs.first() needs the scrollable ResultSet that sendQuery creates for SELECT. When no row
     * comes back, getString throws and is caught, so "" means either a failed query or no row.
     * This query also replaces the current rs.
     */
    public String getOracleDateFormat() {
    	/**
    	 * Retourneert de gebruikte datumnotatie (als een string) voor een deze Oracle connectie.
    	 */
    	
    	String query = "select value from nls_session_parameters where parameter = 'NLS_DATE_FORMAT'";
    	String ret = "";
    	try {
    		if(sendQuery(query) == -1) return ret;
    		rs.first();
    		ret = rs.getString("value");
    	} catch (SQLException e) {
    		if (debug == true) {
    			e.printStackTrace();
    		}
    	}
    	return ret;
    }

    public Connection getDatabaseConnection() {
    	/**
    	 * Retourneert de huidige verbinding met het DBMS.
    	 */
    	
        return conn;
    }

    public String getHost() {
    	/**
    	 * Retourneert de naam/het IP adres van de server waarmee verbinding wordt gemaakt, als een string.
    	 */
    	
        return server;
    }

    /**
     * Returns null when the last sendQuery was not a SELECT, SHOW or DESC, or when it failed,
     * because sendQuery resets rs first.
     */
    public ResultSet getResultSet() {
    	/**
    	 * Als er een query is verstuurd die selecteert wordt het resultaat van deze bevraging opgeslagen in het resultaat van deze functie.
    	 * Deze waarde wordt vervolgens geretourneerd.
    	 */
    	
    	if(rs == null) {
    		if (debug == true) {
    			JOptionPane.showMessageDialog(null, "There is no ResultSet to return..!", "ResultSet", JOptionPane.WARNING_MESSAGE);
    		}
    		return null;
    	}
        return rs;
    }

    /**
     * Requires an open connection: with conn null, createStatement throws NullPointerException,
     * which is not caught. Returns the update count for other statements, 0 for SELECT, SHOW or
     * DESC, and -1 on SQLException with its message kept in lastError. lastError is not cleared by
     * a later successful query.
     */
    public int sendQuery(String query) {
    	/**
    	 * Met deze methode wordt er een query naar de server verstuurd.
    	 */
    	
		int ret = 0;    	
        // sluit eventueel open ResultSet en Statement
        try {
	    	if (rs != null) {
	    		rs.close();
	    	}
	    	if(stmt != null) {
	    		stmt.close();
	    	}
        } catch (SQLException se) {
        	// de rommel opruimen, error niet nodig
        }
        rs = null;
        // Selecteer query + instelling van TYPE_SCROLL_INSENSITIVE
        // selecteer het eerste woord (tot de eerste witruimte, voorloopwitruimte telt niet mee)
    	String sub = query.trim().split("\\s", 2)[0];
        // voer de query uit
        if (sub.compareToIgnoreCase("SELECT") == 0 ||
        	sub.compareToIgnoreCase("SHOW") == 0 ||
        	sub.compareToIgnoreCase("DESC") == 0) {
        	try {
                // The ResultSet is scroll-insensitive and read-only, so callers can move with
                // first() or absolute() instead of only next().
                stmt = conn.createStatement(  
                   ResultSet.TYPE_SCROLL_INSENSITIVE, 
                   ResultSet.CONCUR_READ_ONLY);
                if (debug == true) {
                	try {
                		JOptionPane.showMessageDialog(null, conn.nativeSQL(query), "Native form", JOptionPane.INFORMATION_MESSAGE);
                	} catch (SQLException SQLe) {
                		// native vorm tonen is niet noodzakelijk
                	}
                }
                rs = stmt.executeQuery(query);
       		} catch (SQLException e) {
       			if (debug == true) {
       				e.printStackTrace();
       			}
       			lastError = e.getMessage();
       			return -1;
       		}	
        } else {
        	// Alle overige: update, insert, delete
            try {
                stmt = conn.createStatement();
                if (debug == true) {
                	try {
                		JOptionPane.showMessageDialog(null, conn.nativeSQL(query), "Native form", JOptionPane.INFORMATION_MESSAGE);
                	} catch (SQLException SQLe) {
                		// native vorm tonen is niet noodzakelijk
                	}
                }
        		ret = stmt.executeUpdate(query);
       		} catch (SQLException e) {
       			if (debug == true) {
       				e.printStackTrace();
       			}
       			lastError = e.getMessage();
       			return -1;
       		}            	
        }
        // return waarde: aantal gewijzigde rijen bij een update, anders 0; -1 bij een fout
        return ret;
    }

    public String getLastErrorMessage() {
    	/**
    	 * Deze methode retourneert het laatste gegenereerde foutbericht door het DBMS.
    	 */
    	
    	return lastError;
    }
}
