package quaritor;

import database.DatabaseConnection;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.JComboBox;

/**
 * Alternatief voor de JComboBox. Geef de query op en een scrollable lijst wordt gemaakt.
 * <br>Gebruik:
 * <li>Open een connectie met {@link database.DatabaseConnection }
 * <li>Maak een object ComboBox=new QuariTor(connectie, "select code, omschrijving from klanten" ) ;
 * <li>Voeg deze toe aan de layout. </ul>
 * De SQL query moet 2 kolommen opvragen: de sleutel en de omschrijving.
 * <li>In de lijst is alleen de omschrijving zichtbaar.
 * <br>De sleutel van de selectie haal je op met getSelectedKey().
 * <br>De sleutel is een string, waar je dan nog eventueel een integer of een long van kan maken.
 * <li>int pk=new Integer( tcb.getSelectedKey() ).intValue() ;
 * <li>long pk2= Long.parseLong(tcb.getSelectedKey()) ;
 */

public class QuariTor extends JComboBox {

   
    private ResultSet rs ;
    /**
     * Access the database
     *@param con de database connection class
     *@param query sql select query. Moet uitdrukkelijk 2 kolommen opvragen.
     */
    public QuariTor(DatabaseConnection con , String query
                     ) {
        
        query=query.trim() ;
        // Only queries that start with "select " followed by a space are accepted; on rejection
        // the box stays empty.
        if(!query.regionMatches(true, 0, "select ", 0, 7)) {
        System.out.println("Geen goede select query..!") ;
        return;
        }
        if(con.sendQuery(query)==-1){
        System.out.println(con.getLastErrorMessage());
        return;
        }
        try {
            rs=con.getResultSet() ;
            ResultSetMetaData rsmd = rs.getMetaData();
            int numberOfColumns = rsmd.getColumnCount();
            // Column 1 is the key and column 2 the visible text; any other count leaves the box
            // empty.
            if(numberOfColumns!=2){
           System.out.println("Verkeerd aantal kolommen in resultaatset: "+numberOfColumns
                   +"\n\rHet aantal moet 2 zijn.");
           return;
            }
        // Rewinds the cursor before reading; this and the later absolute calls need a scrollable
        // result set.
        rs.beforeFirst() ;
        while(rs.next())
        {
        // Only the description is shown; the key stays in rs and is found again by position.
        addItem(makeObject(rs.getString(2))) ;
            
        }}catch(SQLException ex) {
            System.out.println(ex.getMessage());
        }
        setEditable(false) ;
        
    }
    
    /**
     * Wraps the text in a new object per call, so two items with the same text are never equal.
     */
    private Object makeObject(final String item) {
        
    return new Object() { @Override public String toString() { return item ; } }  ;
        
    }
       
    /**
     * Geef de sleutel van de selectie
     *@return de sleutel (eerste kolom) van de geselecteerde rij, null als de omschrijving niet gevonden wordt of bij een databasefout
     */
   
    public String getSelectedKey() {
        
        String key=null;
        boolean gevonden=false ;
        // Throws NullPointerException when nothing is selected.
        String selectie=this.getSelectedItem().toString() ;
        try {
            // Selected index 0 is result row 1, so the list order must match the result set order.
            rs.absolute(getSelectedIndex()+1) ;
            key=rs.getString(1) ;
            return key ;
        }catch(SQLException ex) {
            // zoek de sleutel op via de omschrijving
            try{
        rs.beforeFirst() ;
        // Fallback: the first row whose description matches gives the key, so duplicate
        // descriptions return the first key.
        while(!gevonden&&rs.next()) {
            if(selectie.equals(rs.getString(2)))
               gevonden=true ;
        }
        if(!gevonden)
           return null ; 
        
            key=rs.getObject(1).toString() ;
        }catch (SQLException e) {
        System.out.println(e.getMessage()) ;
        }
                
        return key ;
            
        }
           
    }
    
    /**
     * Als setEditable(false) dan de enige manier om de selectie te wijzigen
     * @param tekst tekst in quariTor
     */
    
    public void setSelection(String tekst) {
        
        // The selected item is a new wrapper that matches no list entry, so the box must be
        // editable briefly to accept it.
        setEditable(true) ;
        setSelectedItem(makeObject(tekst))  ;
        setEditable(false) ;
        
    }
}
