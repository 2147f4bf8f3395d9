package datetime;

import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 
 * Deze klasse valideert datums en tijden en zet ze om van en naar Strings.
 */
public class DateTime {
    
	/**
	 * The overloads that take a format overwrite dateFormat or timeFormat for good, so later calls
	 * without a format keep using it.
	 */
	private String dateFormat;
    /**
     * convertTimeToString(Time) borrows dateFormat to format with timeFormat and then restores
     * dateFormat. The overload with a format keeps the new timeFormat.
     */
    private String timeFormat;
    /**
     * dateTimeFormat is not derived from dateFormat. A custom date format leaves it at "dd-MM-yyyy
     * HH:mm:ss".
     */
    private String dateTimeFormat;
   
    /**
     * Constructor waarbij de standaard datum- en tijdformaten worden gesteld.
     */
    public DateTime() {
    		
    		//Alle java formaten zijn opgebouwd uit een lijst met letters waarbij de hoofdletters ook daadwerkelijk het verschil maken
    		//'d'	= 	dag
    		//'M'	=	maand	
    		//'y'	=	jaar
    		//'H'	=	uur (24 uurs klok)
    		//'h'	=	uur	(12 uurs klok)
    		//'m'	=	minuut
    		//'s'	=	seconde
    		
    		//Datumformaat wordt gesteld
    		dateFormat = "dd-MM-yyyy";
    		
    		//Tijdformaat wordt gesteld
    		timeFormat = "HH:mm:ss";
    		
    		//Datumtijd format wordt gesteld
            dateTimeFormat = "dd-MM-yyyy HH:mm:ss";
    }

    /**
     * 
     * @param dateFormat - Het te gebruiken datumformaat
     */
    public DateTime(String dateFormat) {
        
    	//opgegeven datum format wordt gesteld
    	this.dateFormat = dateFormat;
    	
    	//tijdformat wordt gesteld
        timeFormat = "HH:mm:ss";
        
        //datumtijd formaat wordt gesteld
        dateTimeFormat = "dd-MM-yyyy HH:mm:ss";
    }

    /**
     * succes wanneer er geen ParseException is (niet overeenkomende datumformaat)
     * @param date - De te controleren String 
     * @return Waar wanneer de String overeenkomt met het datumformaat. Onwaar wanneer de String niet overeenkomt met het datumformaat
     */
    public boolean validateDate(String date) {
    	
            // Non-lenient parsing rejects out-of-range fields, so "31-02-2020" gives false. An
            // invalid dateFormat pattern throws IllegalArgumentException, which is not caught
            // here.
            try {
            	
            	//Declaratie Simple date format met daarin de gestelde datumformat
            	DateFormat date_formatter = new SimpleDateFormat(dateFormat);
                
            	//date_formatter.setlenient zorgt voor een strikte check op het formaat
            	date_formatter.setLenient(false);
                
                date_formatter.parse(date);
                return true;
            
            } catch (ParseException ex) {
            
            	return false;
            }
    }

    /**
     * succes wanneer er geen ParseException is (niet overeenkomende tijdformaat)
     * @param time - De te controleren String
     * @return Waar wanneer de String overeenkomt met het tijdformat. Onwaar wanneer de String niet overeenkomt met het tijdformat
     */
    public boolean validateTime(String time) {
    	
    		//Als de opgegeven tijd lengte 5 heeft (zonder seconden) voeg dan ":00" toe
            if(time.length() == 5) {
                    // Only five-character input gets seconds added, so "09:30" becomes "09:30:00",
                    // whatever timeFormat is set to. A null time throws NullPointerException here.
                    time = time.concat(":00");
            }
            
            try {
            	
            	//Declaratie Simple date format met daarin de gestelde tijd format
                DateFormat date_formatter = new SimpleDateFormat(timeFormat);
                
                //date_formatter.setlenient zorgt voor een strikte check op het formaat
                date_formatter.setLenient(false);
                
                // "9:30" is not padded, so parsing it against HH:mm:ss fails and the result is
                // false.
                date_formatter.parse(time);
                return true;
            
            } catch (ParseException ex) {
            
            	return false;
            }
    }

    /**
     * succes wanneer er geen ParseException is (niet overeenkomende datumtijdformaat)
     * @param dateTime - De te controleren string
     * @return Waar wanneer de String overeenkomt met het datumtijdformat. Onwaar wanneer de String niet overeenkomt met het datumtijdformat
     */
    public boolean validateDateTime(String dateTime) {
    	
            try {
            	
            	//Declaratie Simple date format met daarin de gestelde datum tijd format
            	DateFormat date_formatter = new SimpleDateFormat(dateTimeFormat);
                
            	//date_formatter.setlenient zorgt voor een strikte check op het formaat
                date_formatter.setLenient(false);
                
                // With HH non-lenient, "01-01-2020 24:00:00" gives false because the hour range is
                // 0 to 23.
                date_formatter.parse(dateTime);
                return true;
            
            } catch (ParseException ex) {
            
            	return false;
            }
    }

    /**
     * 
     * @param datum - De string die in een date waarde omgezet moet worden
     * @return De String input omgezet in een Date waarde
     */
    public Date convertStringToDate(String datum) {
    	
    	//util is een date lege waarde
        java.util.Date util;
        
        // This parse does not call setLenient(false), so out-of-range fields roll over:
        // "32-01-2020" becomes 1 February 2020. Call validateDate first for a strict check. An
        // invalid pattern or unparsable text gives null.
        try{
        	
        	//date_formatter wordt een simpledateformat met daarin de gestelde datum format
        	DateFormat date_formatter = new SimpleDateFormat(dateFormat);
        	
        	//util wordt de gedateformate datum
            util = date_formatter.parse(datum);

            //de java.sql.Date wordt geinitializeerd met de datum van util en geretourneerd
            return new Date(util.getTime());
        }catch(IllegalArgumentException ex){
        	// Failures are printed to standard output and signalled only by null, so callers must
        	// check for null.
        	System.out.println(ex);
        	return null;
        }
        catch(ParseException e){
		System.out.println(e);
		return null;
        }
    }
    
    
    /**
     * 
     * @param datum - De string die in een date waarde omgezet moet worden
     * @param dateFormat - Het gestelde datumformaat
     * @return De String input omgezet in een Date waarde
     * Zet een String om in een Date object met daarbij het opgegeven datumformaat.
     */
    public Date convertStringToDate(String datum, String dateFormat) {
    	
    	//het gestelde datumformaat wordt gezet
    	this.dateFormat = dateFormat;
    	
    	//retourneer de waarde van convertStringToDate(datum)
        return convertStringToDate(datum);
    }
    
    /**
     * 
     * @param datum - de datum naar String format
     * @return Een datum wordt omgezet naar String format
     */
    public String convertDateToString(Date datum) {
    	//util is een java.util.date met daarin de waarde van datum
        java.util.Date util = new java.util.Date(datum.getTime());
		
		//dateFormatter is een Simple date format met daarin het vooraf gestelde dateformat
		DateFormat dateFormatter = new SimpleDateFormat(dateFormat);
				
		//De datum wordt omgezet naar een String en geretourneerd
		return dateFormatter.format(util);
    }

    /**
     * 
     * @param datum - De te converteren datum
     * @param dateFormat - Het gestelde datumformaat
     * @return De datum in een string formaat wordt geretourneerd
     * Een methode die een datum waarde omzet in een String waarde
     */
    public String convertDateToString(Date datum, String dateFormat) {
    	
    	//Het gestelde datumformaat wordt gezet
    	this.dateFormat = dateFormat;
    	
    	//Het resultaat wordt gereturneerd
        return convertDateToString(datum);
    }
    
    /**
     * Methode die een tijdswaarde omzet naar een String
     * @param tijd - De te converteren tijd
     * @return De tijd omgezet naar een String
     */
    public String convertTimeToString(Time tijd){
    	
    	//het huidige datumformaat wordt bewaard
    	String dateFormat = this.dateFormat;
    	
    	//de tijd wordt omgezet naar een datum waarde
    	Date datum = new Date(tijd.getTime());
    	
    	//De datum wordt met het tijdformaat omgezet
		String ret = convertDateToString(datum, timeFormat);
		
		//Het bewaarde datumformaat wordt hersteld
		this.dateFormat = dateFormat;
		
		//Het resultaat wordt retourneerd
		return ret;
	}
    
    /**
     * 
     * @param tijd - De te converteren tijd
     * @param timeFormat - Het gestelde tijdformaat
     * @return De te converteren tijd in een String formaat
     */
    public String convertTimeToString(Time tijd, String timeFormat){
    	
    	//Het gestelde tijdformaat wordt gezet
    	this.timeFormat = timeFormat;
    	
    	//De tijd wordt in een String formaat geretourneerd
    	return convertTimeToString(tijd);
	}
    
    /**
     * 
     * @param tijd - De string die omgezet moet worden naar een tijd waarde
     * @return De tijdswaarde wordt geretourneerd
     */
    public Time convertStringToTime(String tijd) {
    	
    	//de util.date wordt gedeclareerd
        java.util.Date util;
        
        // The parse is lenient, as in convertStringToDate: "25:00:00" rolls into the next day. The
        // date part comes from the epoch day, not today.
        try{
        	//Declaratie Simple date format met daarin de gestelde tijd format
        	DateFormat date_formatter = new SimpleDateFormat(timeFormat);
        	
            util = date_formatter.parse(tijd);
            return new Time(util.getTime());
        }catch(IllegalArgumentException ex){
        	System.out.println(ex);
        	return null;
        }
        catch(ParseException e){
        	System.out.println(e);
        	return null;
        }
    }
    
    /**
     * 
     * @param tijd - De string die omgezet moet worden naar een tijd waarde
     * @param timeFormat - Het gestelde tijdformat
     * @return De String omgezet in een tijdswaarde
     */
    public Time convertStringToTime(String tijd, String timeFormat){
    	
    	//Het gestelde tijdformat wordt gezet
    	this.timeFormat = timeFormat;
    	
    	//De omgezette tijdswaarde wordt geretourneerd
		return convertStringToTime(tijd);
	}
    
    /**
     * 
     * @return Een string waarde die het gestelde datum format bevat
     */
    public String getDateFormat(){
		return dateFormat;
	}
    
	/**
	 * 
	 * @return Het gestelde tijdformaat wordt geretourneerd
	 */
	public String getTimeFormat(){
		return timeFormat;
	}

	/**
	 * 
	 * @return Het gestelde datumtijdformaat wordt geretourneerd
	 */
	public String getDateTimeFormat(){
		return dateTimeFormat;
	}
	
	/**
	 * 
	 * @return het huidige tijdstip
	 */
	public Time getCurrentTime(){

		//de datum wordt omgezet naar een tijdswaarde
		return new Time(getCurrentDate().getTime());
	}
	
	/**
	 * 
	 * @return de huidige datum
	 */
	public Date getCurrentDate(){
		
		// The java.sql.Date keeps the full current instant, time of day included, and
		// getCurrentTime reuses it.
		return new Date(System.currentTimeMillis());
	}
	
	/**
	 * 
	 * @param dateFormat - Het gewenste datumformaat
	 */
	public void setDateFormat(String dateFormat){
		this.dateFormat = dateFormat;
	}
	
    /**
     * 
     * @param timeFormat - Het gewenste tijdformaat wordt gezet
     */
    public void setTimeFormat(String timeFormat){
		this.timeFormat = timeFormat;
	}

	/**
	 * 
	 * @param dateTimeFormat - Het gewenste datumtijdformaat wordt gezet
	 */
	public void setDateTimeFormat(String dateTimeFormat){
		this.dateTimeFormat = dateTimeFormat;
	}

	@Override
	public String toString() {
		// Lines are separated by "\n\r".
		String ret = "Datumformaat: " + dateFormat + "\n\r";
		ret += "Tijdformaat: " + timeFormat + "\n\r";
		ret += "Datumtijdformaat: " + dateTimeFormat;
		return ret;
	}
}
