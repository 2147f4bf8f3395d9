/*
 * Checks a formatted field's text when focus tries to leave it, and allows or refuses the move by
 * a field type code. Time and date text goes to DateTime, and the other types go to local parsers
 * that treat a dot as grouping and a comma as the decimal sign. A refused value shows a warning
 * and turns the field red, and an accepted one turns it black. Change events from an optional
 * button set a flag that lets the next focus move pass without a check.
 */
package validation;

import datetime.DateTime;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The check runs in shouldYieldFocus and the field type is chosen by veldType. The button, if
 * given, lets focus leave without checking.
 */
public class TVerifier extends InputVerifier implements ChangeListener {
  
  private String tekst;
  private String titel;
  private int veldType;
  private JButton knop;
  private boolean esc;
  
  /**
   * These are the type codes callers pass in, and PERCENTAGE, DOUBLE and DECIMAL share one check.
   */
  static final int TIME = 0;
  static final int DATE = 1;
  static final int AMOUNT = 2;
  static final int PERCENTAGE = 3;
  static final int DOUBLE = 4;
  static final int DECIMAL = 5;
  static final int INTEGER = 6;
  
  public TVerifier() {
    this.titel = "";
    this.tekst = "";
    this.knop = null;
    this.veldType =-1;
    this.esc = false;
  }
  
  /**
   * knop must not be null, because the verifier registers itself as its change listener.
   */
  public TVerifier(JButton knop, int veldType, String titel, String tekst) {
    this.titel = titel;
    this.tekst = tekst;
    this.knop  = knop;
    this.veldType = veldType;
    knop.addChangeListener(this);
    this.esc = false;
  }
  
  /**
   * Leaves knop null, so the skip flag is never honoured.
   */
  public TVerifier(int veldType, String titel, String tekst) {
    this.titel = titel;
    this.tekst = tekst;
    this.veldType = veldType;
    this.esc = false;
  }
  
  public boolean verify(JComponent input) { return true; }
  
  /**
   * Rejects any comma and removes only the first dot, so "1.234" parses as 1234 but "1.234.567"
   * fails; empty text and values outside the int range also fail.
   */
  private boolean validateInt(String tekst){
    int i=tekst.indexOf(',');
    if (i!=-1) return false;
    
    int punt=tekst.indexOf('.');
    int lengte=tekst.length();
    if (punt>-1) {
      String sub=tekst.substring(punt+1,lengte);
      tekst=tekst.substring(0,punt);
      tekst=tekst.concat(sub);
    }
    try {
      Integer.parseInt(tekst);
    } catch (NumberFormatException ne) {
      return false;
    }
    return true;
  }
  
  /**
   * After the first dot is removed the comma becomes the decimal point, so "1.234,5" is checked as
   * 1234.5.
   */
  private boolean validateDouble(String tekst){
    
    try {
      int punt=tekst.indexOf('.');
      int lengte=tekst.length();
      if (punt>-1) {
        String sub=tekst.substring(punt+1,lengte);
        tekst=tekst.substring(0,punt);
        tekst=tekst.concat(sub);
      }
      tekst=tekst.replace(',','.');
      Double.parseDouble(tekst);
    } catch (NumberFormatException ne) {
      return false;
    }
    return true;
  }
  
  /**
   * Requires exactly two digits after the comma: for "12,5", length 4 minus index 2 is not 3, so
   * it fails. Dots are kept, so "1.234,50" fails, and empty text becomes ",00" and passes as 0.
   */
  private boolean validateAmount(String tekst){
    try {
      int i=tekst.indexOf(',');
      if (i==-1) {
        tekst=tekst.concat(",00");
        i=tekst.indexOf(',');
      }
      
      int l=tekst.length();
      if (l-i!=3) return false;
      tekst=tekst.replace(',','.');
      Double.parseDouble(tekst);
    } catch (NumberFormatException ne) {
      return false;
    }
    return true;
  }
  
  public boolean shouldYieldFocus(JComponent input) {
    
    // A button event since the last check lets this one focus move through and clears the flag.
    if (knop!=null && this.esc) {
      this.esc=false;
      return true;
    }
    DateTime dt=new DateTime();
    boolean b;
    // Any component other than a JFormattedTextField throws ClassCastException here.
    JFormattedTextField     ftf = (JFormattedTextField) input;
    
    switch (this.veldType) {
      
      case TIME:
        b=dt.validateTime(ftf.getText());
        break;
        
      case DATE:
        b=dt.validateDate(ftf.getText());
        break;
      case AMOUNT:
        b=validateAmount(ftf.getText());
        break;
        
      case PERCENTAGE:
      case DOUBLE:
      case DECIMAL:
        b=validateDouble(ftf.getText());
        break;
        
      case INTEGER:
        b=validateInt(ftf.getText());
        break;
      default:
        // An unknown veldType, including the -1 set by the no-argument constructor, always fails
        // and shows two dialogs.
        b=false;
        JOptionPane.showMessageDialog(null,"Unkwown fieldnumber", "Unkwown" ,
        JOptionPane.WARNING_MESSAGE);
        break;
    }
    
    if (!b) {
      JOptionPane.showMessageDialog(null,tekst, titel ,
      JOptionPane.WARNING_MESSAGE);
    }
    
    if (!b) {
      ftf.setForeground(Color.red);
    } else {
      ftf.setForeground(Color.black);
    }
    
    this.esc=false;
    return b;
  }
  /**
   * Any change event from the button's model, such as arming or pressing it, sets the flag.
   */
  public void stateChanged(ChangeEvent ce) {
    if (ce.getSource()==this.knop)
      this.esc=true;
  }
  
  
}
