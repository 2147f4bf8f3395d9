/*
 * Builds Swing text formatters: fixed-length character masks, and formatter factories that show a
 * number in one format and edit it as a plain number.
 */
package validation;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import javax.swing.text.NumberFormatter;

public class TFormat {
  private NumberFormat percentEditFormat;
  
  /**
   * Repeats '*', which matches any character in a MaskFormatter, aantal times, so 3 gives "***";
   * zero or less still gives one slot.
   */
  public MaskFormatter lengthDelimiter(int aantal) {
    String s="*";
    for (int t=1; t<aantal; t++) s=s.concat("*");
    return stringFormat(s);
  }
  
  /**
   * Returns null when the mask pattern is invalid, so callers must check for it.
   */
  public MaskFormatter stringFormat(String fm) {
    
    try {
      return new MaskFormatter(fm);
    }
    catch(ParseException pe) {
      return null;
    }
    
  } 
  
  /**
   * The arguments are the default, display and edit formatters: the field shows currency and edits
   * a grouped number fixed at two decimals, so 3.5 edits as 3.50.
   */
  public DefaultFormatterFactory amountFormat() {
    NumberFormat edit   = NumberFormat.getNumberInstance();
    edit.setMinimumFractionDigits(2);
    edit.setMaximumFractionDigits(2);
    NumberFormat bedrag = NumberFormat.getCurrencyInstance();
    return new DefaultFormatterFactory(new NumberFormatter(bedrag),
      new NumberFormatter(bedrag),
      new NumberFormatter(edit));
  }
  
  public DefaultFormatterFactory percentageFormat() {
    NumberFormat edit   = NumberFormat.getNumberInstance();
    // The percent instance scales by 100, so 0.25 shows as 25% but edits as 0.25.
    NumberFormat percentage = NumberFormat.getPercentInstance();
    return new DefaultFormatterFactory(new NumberFormatter(percentage),
      new NumberFormatter(percentage),
      new NumberFormatter(edit));
  }
  
  
  public DefaultFormatterFactory numberFormat() {
    NumberFormat edit   = NumberFormat.getNumberInstance();
    NumberFormat bedrag = NumberFormat.getNumberInstance();
    return new DefaultFormatterFactory(new NumberFormatter(bedrag),
      new NumberFormatter(bedrag),
      new NumberFormatter(edit));
  }
  
  public DefaultFormatterFactory integerFormat() {
    NumberFormat edit   = NumberFormat.getNumberInstance();
    // The integer instance rounds the displayed value, while the edit formatter keeps its
    // decimals.
    NumberFormat bedrag = NumberFormat.getIntegerInstance();
    return new DefaultFormatterFactory(new NumberFormatter(bedrag),
      new NumberFormatter(bedrag),
      new NumberFormatter(edit));
  }
  
  public DecimalFormat decimalFormat(String fm) {
    return new DecimalFormat(fm);
  }
  
}
