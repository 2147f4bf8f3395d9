/*
 * Checks that a SplashWindow given one second shows right after construction and is gone once its
 * thread ends.
 */
package splashwindow;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SplashWindowTest {

    private static boolean zichtbaar() {
        return Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JWindow && w.isShowing());
    }

    @Test
    void toontEnVerdwijntNaDeSeconden() throws Exception {
        SplashWindow splash = new SplashWindow("example/splash.png", 1);
        assertTrue(zichtbaar());
        splash.join(5000);
        // The empty task returns only after earlier queued events have run, so any pending window
        // change is processed before the check.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(zichtbaar());
    }
}
