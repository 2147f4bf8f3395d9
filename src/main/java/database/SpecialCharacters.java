package database;

/**
 * 
 * Deze klasse verwerkt de speciale karakters voor Oracle en MySQL als input voor de applicatie.
 */
public class SpecialCharacters {
    /**
     * 0 means unknown vendor, 1 Oracle and 2 MySQL. The name match ignores case, and a null vendor
     * throws NullPointerException.
     */
    private int vnd = 0;

    public SpecialCharacters(String vendor) {
        // bepalen welke vendor
        
    	//Als de vendor Oracle is, wijs dan 1 toe aan het attribuut 'vnd'
        if (vendor.equalsIgnoreCase("Oracle")) {
        	// Oracle
            vnd = 1;
        }
        
        //Als de vendor MySQL is, wijs dan 2 toe aan het attribuut 'vnd'
        if (vendor.equalsIgnoreCase("MySQL")) {
        	// MySQL
            vnd = 2;
        }
    }

    /**
     * Deze methode omzeilt de speciale in- en uitvoer karakters voor de applicatie
     * @param input - De invoer die omgezet moet worden naar speciale karakters
     * @return De invoer met geneutraliseerde speciale karakters
     *
     */
    public String specialCharacters(String input){
    	// een lege String als de invoer gelijk is aan null
    	if(input == null){
    		input = "";
    	}
        
        // vendor onbekend
        if (vnd == 0 ) {
        	// An unknown vendor yields null, even when the input was null or empty.
        	return null;
        }

        // Oracle
        if (vnd == 1 ) {
        	// enkele quotes verdubbelen
            input = input.replaceAll("'", "''");
            // dubbele quotes converteren
            input = input.replaceAll("\"", "\\\"");
            // Ampersand converteren
            input = input.replaceAll("&", "\\&");
      	// kleiner-dan en groter-dan converteren
            input = input.replaceAll(">", "\\>");
            input = input.replaceAll("<", "\\<");

            // Percentage converteren
            input = input.replaceAll("%", "\\%");
            
        }

        // MySQL
        if (vnd == 2 ) {
        	// The input is returned unchanged when it already holds a marker this branch produces
        	// and no lone quote or backslash remains. So "5 &gt; 3" is not escaped again, while "5
        	// > 3" becomes "5 &gt; 3". In the other branch, backslashes are doubled before quotes
        	// are escaped, so the backslash added for it's -> it\'s is not doubled.
        	if((input.indexOf("\\\\'") > -1 || input.indexOf("\\\"") > -1 || input.indexOf("\\&") > -1
        	|| input.indexOf("&gt;") > -1 || input.indexOf("&lt;") > -1 || input.indexOf("\\%") > -1
        	|| input.indexOf("\\;") > -1)
        	// en er blijft na het weglaten van de paren \\ en \' geen losse quote of backslash over
        	&& input.replaceAll("\\\\[\\\\']", "").matches("[^\\\\']*")) {
        		// de invoer is al geconverteerd en wordt ongewijzigd teruggegeven
        	} else {
              	// backslashes verdubbelen
                 input = input.replaceAll("\\\\", "\\\\\\\\");
              	// enkele quotes converteren
                 input = input.replaceAll("'", "\\\\'");
              	// dubbele quotes converteren
                 input = input.replaceAll("\"", "\\\"");
          	 // Ampersand converteren
                 input = input.replaceAll("&", "\\&");
             // kleiner-dan en groter-dan omzetten naar HTML entities
                 input = input.replaceAll(">", "&gt;");
                 input = input.replaceAll("<", "&lt;");
                 // Percentage converteren
                 input = input.replaceAll("%", "\\%");
                 
                 // Puntkomma converteren
                 input = input.replaceAll(";", "\\;");
        	}
        }

        // Example: O'Brien becomes O''Brien for Oracle and O\'Brien for MySQL.
        return input;
    }

    public int getVendorNumber() {
    	return vnd;
    }
}
