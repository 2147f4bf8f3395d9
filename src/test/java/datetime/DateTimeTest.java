/*
 * Tests DateTime's checks for dd-MM-yyyy dates and for times with or without seconds, including
 * leap days and out-of-range fields. It also tests round trips between strings and java.sql Date
 * and Time, with default and explicit patterns.
 */
package datetime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Date;
import java.sql.Time;

import org.junit.jupiter.api.Test;

class DateTimeTest {

    @Test
    void controleertDatumEnTijd() {
        DateTime dt = new DateTime();
        assertTrue(dt.validateDate("29-02-2024"));
        // 2023 is no leap year, so 29 February must be refused; a year-first string does not fit
        // the default pattern.
        assertFalse(dt.validateDate("29-02-2023"));
        assertFalse(dt.validateDate("2024-02-01"));
        assertTrue(dt.validateTime("23:59"));
        assertTrue(dt.validateTime("23:59:59"));
        assertFalse(dt.validateTime("24:00"));
        assertFalse(dt.validateTime("12:61:00"));
        assertTrue(dt.validateDateTime("31-12-2025 08:15:00"));
        assertFalse(dt.validateDateTime("31-12-2025"));
    }

    @Test
    void zetDatumEnTijdOmEnTerug() {
        DateTime dt = new DateTime();
        Date datum = dt.convertStringToDate("05-03-2024");
        assertEquals("2024-03-05", datum.toString());
        assertEquals("05-03-2024", dt.convertDateToString(datum));
        // Text that cannot be parsed gives null rather than an exception.
        assertNull(dt.convertStringToDate("geen datum"));

        assertEquals("2024-03-05", dt.convertStringToDate("2024/03/05", "yyyy/MM/dd").toString());
        assertEquals("05.03.2024", dt.convertDateToString(datum, "dd.MM.yyyy"));

        Time tijd = dt.convertStringToTime("14:30:15");
        assertEquals("14:30:15", dt.convertTimeToString(tijd));
        assertEquals("14.30", dt.convertTimeToString(dt.convertStringToTime("14.30", "HH.mm")));
        // het datumformaat blijft na het omzetten van een tijd behouden
        assertEquals("05.03.2024", dt.convertDateToString(datum));
    }
}
