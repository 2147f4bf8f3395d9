/*
 * Checks per-vendor escaping. The Oracle setting doubles single quotes. The mysql setting
 * backslash-escapes quotes and backslashes and turns angle brackets into entities, while leaving
 * already converted input alone. Null gives an empty string, and an unknown vendor yields null.
 */
package database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SpecialCharactersTest {

    @Test
    void neutraliseertPerLeverancier() {
        assertEquals("O''Brien", new SpecialCharacters("Oracle").specialCharacters("O'Brien"));
        SpecialCharacters mysql = new SpecialCharacters("mysql");
        assertEquals("O\\'Brien &lt;b&gt;", mysql.specialCharacters("O'Brien <b>"));
        // al geconverteerde invoer blijft ongewijzigd, maar losse quotes en backslashes niet
        assertEquals("&lt;b&gt; \\'x\\'", mysql.specialCharacters("&lt;b&gt; \\'x\\'"));
        assertEquals("&lt;b&gt; \\'x\\'", mysql.specialCharacters("&lt;b&gt; 'x'"));
        assertEquals("map\\\\\\'s", mysql.specialCharacters("map\\'s"));
        assertEquals("", mysql.specialCharacters(null));
        assertNull(new SpecialCharacters("Sybase").specialCharacters("x"));
    }
}
