/*
 * Checks TFormat's formatter factories under the US locale. Each gives a display form and an edit
 * form, and the edit form must parse back to the same value. It also checks mask formatters that
 * limit length or fix a digit and letter pattern.
 */
package validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TFormatTest {

    private Locale eerder;

    /**
     * The default locale is set to US before each test and restored after, since the expected
     * strings depend on its separators and currency sign.
     */
    @BeforeEach
    void zetLocale() {
        eerder = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterEach
    void herstelLocale() {
        Locale.setDefault(eerder);
    }

    private static void formaat(DefaultFormatterFactory dff, double waarde, String toon, String bewerk)
            throws ParseException {
        assertEquals(toon, dff.getDisplayFormatter().valueToString(waarde));
        assertEquals(bewerk, dff.getEditFormatter().valueToString(waarde));
        assertEquals(waarde, ((Number) dff.getEditFormatter().stringToValue(bewerk)).doubleValue());
    }

    @Test
    void formatterenEnLezenGetallen() throws ParseException {
        TFormat f = new TFormat();
        formaat(f.amountFormat(), 1234.5, "$1,234.50", "1,234.50");
        formaat(f.percentageFormat(), 0.15, "15%", "0.15");
        formaat(f.numberFormat(), 1234.567, "1,234.567", "1,234.567");
        // The integer format rounds only for display: 2.75 shows as 3, while editing keeps 2.75.
        formaat(f.integerFormat(), 2.75, "3", "2.75");
    }

    @Test
    void maskersBegrenzenDeInvoer() throws ParseException {
        TFormat f = new TFormat();
        MaskFormatter lengte = f.lengthDelimiter(3);
        // A length-3 mask accepts up to three characters, padding with a space that trim removes;
        // four characters throw.
        assertEquals("a1", lengte.stringToValue("a1 ").toString().trim());
        assertThrows(ParseException.class, () -> lengte.stringToValue("abcd"));
        MaskFormatter postcode = f.stringFormat("####UU");
        assertEquals("1234AB", postcode.stringToValue("1234AB"));
        // In a MaskFormatter, # takes a digit and U a letter, so letters first fail.
        assertThrows(ParseException.class, () -> postcode.stringToValue("AB1234"));
    }
}
