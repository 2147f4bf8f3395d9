package splashwindow;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Toon een splash venster een aantal seconden. 
 * 
 * <br>Voorbeeld:
 * <br>
 * SplashWindow splashWindow = new SplashWindow("wait.jpg" , 5 ) ;
 * <br> filename naam van het te tonen bestand.
 * <br> duration  aantal te tonen seconden, default 7 seconden. 
 */



public class SplashWindow extends Thread {
    
        private JWindow splashScreen ;
        private String  fileName ;
         private int seconds ;
         /*************************************************************
          * Toon een splash venster
          * @param fileName schijf naam image file voor de splash window
          */
        public SplashWindow(String fileName )  {
            
        this.fileName = fileName ;
        // Default duration when none is given.
        seconds = 7 ;
        showWindow() ;
             
        }
         /*************************************************************
          * Toon een splash venster
          * @param fileName schijf naam image file voor de splash window
          * @param seconds aantal te tonen seconden
          */
        public SplashWindow(String fileName , int seconds)  {
        this.fileName = fileName ;
        this.seconds = seconds ;
        showWindow() ;
             
        }
         private void showWindow() {
            
            splashScreen = new JWindow() ;
            JLabel lab = new JLabel(new ImageIcon( fileName)) ;
            splashScreen.getContentPane().add(lab);
      
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize() ;
            Dimension labelSize = lab.getPreferredSize() ;

            splashScreen.setLocation(screenSize.width/2 - labelSize.width/2 ,
                    screenSize.height/2 - labelSize.height/2) ;
            splashScreen.setSize(labelSize.width , labelSize.height) ;
            splashScreen.setAlwaysOnTop(true);
            splashScreen.setVisible(true) ;
            // The thread starts only after the window is visible, so run can always hide it;
            // starting it from the constructor means the object is still being built when run
            // begins.
            start() ;
            
        }
         @Override
         public void run() {
            
            try
        {
            
           // Duration in milliseconds; seconds times 1000 overflows int above about 2147483
           // seconds, and a negative value makes sleep throw.
           Thread.sleep( seconds * 1000 ) ;
         
        } catch (InterruptedException ex) {
            
           // An interrupt ends the wait early; the window is still hidden and disposed below.
           System.out.println(ex) ;
        }
        // Hide, dispose and null the window so a second pass through run does nothing.
        if( splashScreen != null) {
      
            splashScreen.setVisible(false) ;
            splashScreen.dispose() ;
            // Dropping the reference lets the image and window be collected.
            splashScreen = null ;
         
        }
            
        }
}
