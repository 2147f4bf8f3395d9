package hulp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Hulp voor de tests: drukt in elke zichtbare dialoog op de knop met de opgegeven tekst, zoals een
 * gebruiker dat zou doen, tot klaar() aangeroepen wordt, en telt hoe vaak.
 */
public class Knopdrukker extends Thread {

    private final String knop;
    private volatile int gedrukt;
    private volatile boolean stoppen;

    public Knopdrukker(String knop) {
        this.knop = knop;
        // A daemon thread, so one that is never stopped with klaar() does not keep the JVM
        // running.
        setDaemon(true);
        // It starts in the constructor, so create it before the code that opens the dialog.
        start();
    }

    @Override
    public void run() {
        while (!stoppen) {
            for (Window w : Window.getWindows()) {
                // Only dialogs on screen are searched, so a frame with a button of the same text
                // is left alone.
                AbstractButton b = w instanceof Dialog && w.isShowing() ? zoek(w) : null;
                if (b != null) {
                    try {
                        // Clicks on the event dispatch thread and waits, so the count is exact
                        // before the next pass.
                        SwingUtilities.invokeAndWait(b::doClick);
                        gedrukt++;
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private AbstractButton zoek(Container c) {
        for (Component k : c.getComponents()) {
            // Depth-first search: the first matching button wins.
            if (k instanceof AbstractButton && knop.equals(((AbstractButton) k).getText())) {
                return (AbstractButton) k;
            }
            AbstractButton b = k instanceof Container ? zoek((Container) k) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /** Stopt met drukken en geeft het aantal keren dat er gedrukt is. */
    public int klaar() throws InterruptedException {
        stoppen = true;
        // Waits for the running pass to end, so the count includes every press made. A dialog that
        // opens after this is not pressed.
        join();
        return gedrukt;
    }
}
