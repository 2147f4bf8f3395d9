package ttable;

import database.DatabaseConnection;

import java.awt.Dimension;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/*
 *  Klasse TTableModel
 */

class TTableModel extends AbstractTableModel
{
    // Klassenvariable
    private Vector columnNames;   // Spaltennamen
    private Vector columnClasses; // class columns
    private Vector data;          // Tabellendaten
    private Vector editable;      // Spalte editierbar ?
    private Vector renderer;
    private Vector columnSort; //hidden column for sort column
    private int numberOfRows;     // Anzahl Zeilen
    private int numberOfColumns;  // Anzahl Spalten
    private boolean showNull = false;
    private boolean debug = false;
    private String fout;

    /*
     * Konstruktor(en)
     */
    TTableModel()
    {
	super();
        numberOfRows = 0;
        numberOfColumns = 0;
        columnNames   = new Vector(0,1);
        columnClasses = new Vector(0,1);
        data          = new Vector(0,1);
        editable      = new Vector(0,1);
        renderer      = new Vector(0,1);
        columnSort    = new Vector(0,1);
        showNull      = false;
        debug         = false;
    }

    /**
     * Tabelle mit String Spaltennamen
     */
    TTableModel(Object[] [] data, String [] columnNames)
    {
	super();
        this.columnNames   = new Vector(0,1);
        this.columnClasses = new Vector(0,1);
        this.data          = new Vector(0,1);
        this.editable      = new Vector(0,1);
        this.renderer      = new Vector(0,1);
        this.columnSort    = new Vector(0,1);
        this.showNull      = false;
        int index;

        // Each name is added with its own position as the sort entry, so columnSort starts out as
        // 0, 1, 2 and so on.
        for(index = 0; index < columnNames.length; index++)
           addColumn(columnNames[index],index);

        for(index = 0; index < data.length; index++)
           addRow(data[index]);

	// The counters are set from the vectors after filling, so they match even if a row could not
	// be inserted.
	numberOfRows = this.data.size();
        numberOfColumns = this.columnNames.size();
    }

    /**
     * Tabelle mit String Spaltennamen en String Spaltenklassen (java syntax e.g
     *java.lang.String)
     */
    TTableModel(Object[] [] data, String [] columnNames, String [] klasse)
    {
	super();
        this.columnNames   = new Vector(0,1);
        this.columnClasses = new Vector(0,1);
        this.data          = new Vector(0,1);
        this.editable      = new Vector(0,1);
        this.renderer      = new Vector(0,1);
        this.columnSort    = new Vector(0,1);
        this.showNull      = false;
        int index;

        // klasse must have at least as many entries as columnNames. Each entry is loaded by name,
        // and a column whose class cannot be found or instantiated is silently skipped.
        for(index = 0; index < columnNames.length; index++)
           addColumn(columnNames[index], klasse[index],index);

        for(index = 0; index < data.length; index++)
           addRow(data[index]);

	numberOfRows = this.data.size();
        numberOfColumns = this.columnNames.size();
    }


    /**
     * Returns the errormessage
     */
    public String getErrorMessage() { return fout; }

    /**
     * Tabelle direkt füllen aus einer Datenbankabfrage
     *
     *@param dbconn        Verbindung zur Datenbank
     *@param query         auszuführendes Selectstatement
     *@param k             1: Spalten aus den Metadaten der Abfrage anlegen
     *@return              -1 falls Fehler aufgetreten, ansonsten die Anzahl
     *                      geladener Zeilen.
     */
    public int changeTable(DatabaseConnection dbconn, String query, int k)
    {
        ResultSet rs;
        Statement stmt = null;
        Connection conn = dbconn.getDatabaseConnection();

        // Neue Query ausführen
        try
        {
            // A scrollable cursor is required, because fillTable calls beforeFirst and the caller
            // then calls last to count rows; a forward-only result set would throw here.
            stmt = conn.createStatement(
                ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery(query);
        }
        catch(SQLException e)
        {
            sluit(stmt);
            if(debug)
                e.printStackTrace();

            fout = e.getMessage();
            return -1;
        }

        // Tabelle mit Daten füllen
        int res = fillTable(rs, k);
        // Listeners are notified even when filling failed, so the view redraws whatever rows were
        // loaded before the error.
        fireTableDataChanged();

        try
        {
           if(res == -1) return res;

           // The return value is the row number of the last result row, i.e. the row count of the
           // query; an empty result gives 0.
           rs.last();
           return rs.getRow();
        }
        catch(SQLException e)
        {
           if(debug)
               e.printStackTrace();

           fout = e.getMessage();
           return -1;
        }
        finally
        {
           sluit(stmt);
        }

    }

    /**
     * Tabelle leegmaken en fillen aan de hand van query en database_connection
     */
    public int changeTable(DatabaseConnection dbconn, String query)
    {
        ResultSet rs;
        Statement stmt = null;
        Connection conn = dbconn.getDatabaseConnection();

        //nieuwe query uitvoeren
        try
        {
            stmt = conn.createStatement(
                ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery(query);
        }
        catch(SQLException e)
        {
            sluit(stmt);
            // Unlike the three-argument overload, this one always prints the stack trace and shows
            // a dialog instead of only storing the message in fout.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage(),
                 "SQL statement", JOptionPane.WARNING_MESSAGE);
            return -1;
        }
        //tabel opvullen met gegevens

        int res = fillTable(rs,0);
        fireTableDataChanged();

        try
        {
           if(res == -1) return res;

           rs.last();
           return rs.getRow();
        }
        catch(SQLException e)
        {
           if(debug)
               e.printStackTrace();

           fout = e.getMessage();
           return -1;
        }
        finally
        {
           sluit(stmt);
        }

    }



    /**
     * Statement en daarmee de ResultSet sluiten, de gegevens staan dan al in de tabel
     */
    private void sluit(Statement stmt)
    {
        try
        {
            if(stmt != null)
                stmt.close();
        }
        catch(SQLException e)
        {
            // de rommel opruimen, error niet nodig
        }
    }


    /**
     * Columnnames bepalen als dynamische tabel
     *
     */
    private int setColumns(ResultSetMetaData rsMetaData)
    {
        int aantal = 0;
        try
        {
        int aantalKolommen = rsMetaData.getColumnCount();
        for(int teller=0; teller<aantalKolommen; teller++)
        {
            // Column names come from 1-based metadata indexes. The return value is the running
            // column count, or -1 as soon as one insert fails.
            aantal = addColumn(rsMetaData.getColumnName(teller + 1));
            if(aantal == -1) return aantal;
        }

        }
        catch(SQLException e)
        {
           e.printStackTrace();
           JOptionPane.showMessageDialog(null, e.getMessage(),
                "SQL statement", JOptionPane.WARNING_MESSAGE);
           return -1;
        }
        // With zero result columns this returns 0.
        return aantal;
    }


    /**
     * Tabelle initialisieren
     *
     *@param rs ResultSet der ausgeführten Abfrage
     *@param k  1: Spalten aus den Metadaten anlegen
     *@return 0 falls ok, bei Fehler -1
     */
    private int fillTable(ResultSet rs, int k)
    {
        ResultSetMetaData rsMetaData;
        try
        {
            rsMetaData = rs.getMetaData();
            // Columns are appended to any that already exist, so calling with k == 1 on a model
            // that has columns makes the count mismatch and the load fail.
            if(k ==1)
                setColumns(rsMetaData);
            if(numberOfColumns != rsMetaData.getColumnCount())
            {
                JOptionPane.showMessageDialog(null,
                "Aantal kolommen in selectiequery en aantal kolommen in " +
                "tabel komen niet overeen..!", "Aantal kolommen",
                JOptionPane.WARNING_MESSAGE);
                return -1;
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage(),
                "SQL statement", JOptionPane.WARNING_MESSAGE);
            return -1;
        }

        // Eerdere rijen verwijderen voordat de nieuwe ingelezen worden
        data.removeAllElements();
        numberOfRows = 0;
        // One array is reused for every row. This works only because addDatabaseRow copies its
        // elements into a new Vector.
        Object [] gegevensrij = new Object[numberOfColumns];

        // Daten einlesen bzw. hinzufgen
        try
        {
            // Rewind the cursor so the loop reads from the first row even if the result set was
            // already moved.
            rs.beforeFirst();
            //lezen van ResultSet opgevraagde query
            while(rs.next())
            {
                for(int teller=0; teller<numberOfColumns; teller++)
                {
                    //Tabellenspalte
                    String columntype
                        = rsMetaData.getColumnTypeName(teller+1);
                    //String
                    if (columntype.compareToIgnoreCase("CHAR") == 0 ||
                        columntype.compareToIgnoreCase("VARCHAR") == 0 ||
                        columntype.compareToIgnoreCase("VARCHAR2") == 0 ||
                        columntype.compareToIgnoreCase("CHARACTER") == 0)
                        gegevensrij[teller] = rs.getString(teller+1);
                    //Short
                    if (columntype.compareToIgnoreCase("SMALLINT") == 0){
                        // A SMALLINT value of 0 or 1 is shown as a Boolean; any other value
                        // becomes a Short. So a numeric column can mix both types.
                        int i = rs.getInt(teller + 1);
                        if (i == 0 || i == 1) {
                            gegevensrij[teller] = new Boolean(
                                rs.getBoolean(teller + 1));
                        } else {
                            gegevensrij[teller] = new Short(
                                    rs.getShort(teller + 1));
                        }
                    }
                    //Date
                    if (columntype.compareToIgnoreCase("DATE") == 0)
                        gegevensrij[teller] = rs.getDate(teller+1);
                    //Time
                    if (columntype.compareToIgnoreCase("TIME") == 0)
                    {
                        // TIME is kept as the driver's string form rather than a java.sql.Time.
                        gegevensrij[teller] = rs.getString(teller+1);
                    }
                    //Timestamp
                    if (columntype.compareToIgnoreCase("TIMESTAMP") == 0)
                        gegevensrij[teller] = rs.getTimestamp(teller+1);
                    //TinyInt
                    if (columntype.compareToIgnoreCase("TINYINT") == 0)
                        gegevensrij[teller] = new Byte(rs.getByte(teller+1));
                    //Integer
                    if (columntype.compareToIgnoreCase("INTEGER") == 0 ||
                        columntype.compareToIgnoreCase("INT") == 0)
                            gegevensrij[teller] = new Integer(
                                rs.getInt(teller+1));
                    //Bigint
                    if (columntype.compareToIgnoreCase("BIGINT") == 0)
                        gegevensrij[teller] = new Long(rs.getLong(teller+1));
                    //Real
                    if (columntype.compareToIgnoreCase("REAL") == 0)
                        gegevensrij[teller] = new Float(rs.getFloat(teller+1));
                    //Float/Double
                    if (columntype.compareToIgnoreCase("FLOAT") == 0 ||
                        columntype.compareToIgnoreCase("DOUBLE") == 0 )
                            gegevensrij[teller]=new Double(
                                rs.getDouble(teller+1));
                    //Decimal
                    if (columntype.compareToIgnoreCase("DECIMAL") == 0 ||
                        columntype.compareToIgnoreCase("NUMERIC") == 0 )
                            gegevensrij[teller] = rs.getBigDecimal(teller+1);
                    //boolean
                    if (columntype.compareToIgnoreCase("BOOL") == 0 ||
                        columntype.compareToIgnoreCase("BIT") == 0){
                        // BOOL or BIT values outside 0 and 1 are kept as Integer, e.g. 2 stays
                        // Integer 2.
                        int i = rs.getInt(teller + 1);
                        if (i == 0 || i == 1) {
                            gegevensrij[teller] = new Boolean(
                                rs.getBoolean(teller + 1));
                        } else {
                            gegevensrij[teller] = new Integer(i);
                        }
                    }
                    //LongVarChar
                    if (columntype.compareToIgnoreCase("LONGVARCHAR") == 0)
                        gegevensrij[teller] = rs.getAsciiStream(teller+1);
                    //binary/Varbinary
                    if (columntype.compareToIgnoreCase("BINARY") == 0 ||
                        columntype.compareToIgnoreCase("VARBINARY") == 0)
                            gegevensrij[teller] = rs.getBytes(teller+1);
                    //LogVarBinary
                    if (columntype.compareToIgnoreCase("LONGVARBINARY") == 0)
                        gegevensrij[teller] = rs.getBinaryStream(teller+1);
                    //BLOB
                    if (columntype.compareToIgnoreCase("BLOB") == 0)
                        gegevensrij[teller] = rs.getBlob(teller+1);
                    //CLOB
                    if (columntype.compareToIgnoreCase("CLOB") == 0)
                        gegevensrij[teller] = rs.getClob(teller+1);
                    //REF
                    if (columntype.compareToIgnoreCase("REF") == 0)
                        gegevensrij[teller] = rs.getRef(teller+1);
                    //ARRAY
                    if (columntype.compareToIgnoreCase("ARRAY") == 0)
                        gegevensrij[teller] = rs.getArray(teller+1);

                    //input for oracle
                    //number
                    if (columntype.compareToIgnoreCase("NUMBER") == 0){
                        // An Oracle NUMBER with scale 0 follows the SMALLINT rule: 0 or 1 gives a
                        // Boolean, anything else a Long, so keys beyond the short range fit.
                        if (rsMetaData.getScale(teller + 1) == 0){
                            long i = rs.getLong(teller + 1);
                            if (i == 0 || i == 1){
                                gegevensrij[teller] = new Boolean(
                                     rs.getBoolean(teller + 1));
                            } else {
                                gegevensrij[teller] = new Long(i);
                            }
                        } else {
                            gegevensrij[teller] = rs.getBigDecimal(teller + 1);
                        }
                    }

                    // Wenn der zuletzt eingelesene Wert null war, und showNull
                    // gesetzt ist, String "NULL" einfügen
                    if(rs.wasNull() && showNull)
                        gegevensrij[teller] = "NULL";
                    }

                // Rows go in without per-row events; the single fireTableRowsInserted below covers
                // them all.
                addDatabaseRow(gegevensrij);
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage(),
                "SQL statement", JOptionPane.WARNING_MESSAGE);
            return -1;
        }

        // Alles ok, TTableModel informieren
        fireTableRowsInserted(0, data.size());

	return 0;
    }


    /**
     * Anzeigen von NULL erlauben bzw. verbieten
     */
    public void setNull(boolean showNull)
    {
        this.showNull = showNull;
    }

    public int addColumn(String name){
        return insertColumn(null, numberOfColumns, name, "java.lang.String", -1, -1);
    }

    public int addColumn(String name, int sort){
        return insertColumn(null, numberOfColumns, name, "java.lang.String", -1, sort);
    }

    public int addColumn(String name, String klasse){
        return insertColumn(null, numberOfColumns, name, klasse, -1, -1);
    }

    public int addColumn(String name, String klasse, int sort){
        return insertColumn(null, numberOfColumns, name, klasse, -1, sort);
    }

    public int addColumn(JTable tabel, String name, String klasse, int width){
        return insertColumn(tabel, numberOfColumns, name, klasse, width, -1);
    }

    public int insertColumn(int index, String name)
    {
        return insertColumn(null, index, name, "java.lang.String", -1, index);
    }

    public int insertColumn(int index, String name, String klasse)
    {
        return insertColumn(null, index, name, klasse, -1, index);
    }


    /**
     * Spalte einfügen
     *
     *@param index     Spaltenposition
     *@param name      Spaltenüberschrift
     *@param klasse    Klasse
     *@return          Anzahl der Spalten,
     *                 -1 falls Position steht nicht zur Verfügung, oder
     *                 klasse can't be found or can't instantiate
     */
    public int insertColumn(JTable tabel, int index, String name, String klasse, int width, int sort)
    {
        // Spalte an richtiger Position einfügen
        if(index < 0 || index > numberOfColumns)
            return -1;

       // If no sort position is given, the column's sort slot is its own index.
       if (sort == -1){sort = index;}
       try {
            Class cl = Class.forName(klasse, true, getClass().getClassLoader());


            // Every existing row gets a new default instance of the column class at index, so the
            // class needs an accessible no-argument constructor.
            if (numberOfRows > 0) {

                for (int rijen = 0;	rijen < data.size(); rijen++) {

		    Vector r = (Vector)data.get(rijen);

		    r.insertElementAt(cl.newInstance(), index);
		}
            }
        } catch (InstantiationException ie) { return -1;}
        catch (ClassNotFoundException cnfe) { return -1;}
        catch (IllegalAccessException iae) {  return -1;}

	columnNames.insertElementAt(name, index);
        columnClasses.insertElementAt(klasse, index);
        editable.insertElementAt(false, index);
        renderer.insertElementAt(-1, index);
        // Here the column index is stored at position sort. A sort value beyond columnSort's size
        // throws ArrayIndexOutOfBoundsException.
        columnSort.insertElementAt(index, sort);
        numberOfColumns++;

        // Turning auto-resize off keeps the widths set below from being redistributed by the
        // table.
        if (tabel != null)
            tabel.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        fireTableStructureChanged();

        // A width can only be given together with a non-null table; the table's column model must
        // already contain index after the structure change.
        if (width > -1) {
            System.out.println(width);
            TableColumn col = tabel.getColumnModel().getColumn(index);
            col.setWidth(width);
            col.setPreferredWidth(width);

            // The viewport's preferred width is set to the sum of all preferred column widths,
            // e.g. 80 + 120 gives 200.
            Dimension size = tabel.getPreferredScrollableViewportSize();
            size.width = 0;
            for (index = 0; index < numberOfColumns; index++) {
                col = tabel.getColumnModel().getColumn(index);
                size.width += col.getPreferredWidth();
            }
            tabel.setPreferredScrollableViewportSize(size);
        }

	return numberOfColumns;
    }


    /**
     * hide a column by changing its width to 0
     */
    public int hideColumn(JTable tabel, int index)
    {

        // Only the upper bound is checked; a negative index reaches the column model and throws
        // there.
        if(index >= numberOfColumns)
            return -1;


        TableColumn col = tabel.getColumnModel().getColumn(index);
        // Min and max are set to 0 as well, so the user cannot drag the hidden column back open.
        col.setWidth(0);
        col.setMinWidth(0);
        col.setMaxWidth(0);
        col.setPreferredWidth(0);


        return 0;
    }

    /**
     * get the index of a column
     */
    public int getColumnIndex (String columnHeader)
    {
        return columnNames.indexOf(columnHeader);
    }


    /**
     * hide a column by changing its width to 0
     */
    public int hideColumn(JTable tabel, String columnHeader)
    {
        int index = columnNames.indexOf(columnHeader);
        if (index >-1)
        {
            hideColumn(tabel, index);
        }

        return index;
    }


    /**
     * Sets considerable width to specified column
     */
    public int setColumnWidth(JTable tabel, int index, int width)
    {

        if(index >= numberOfColumns)
            return -1;
        TableColumn col = tabel.getColumnModel().getColumn(index);
        col.setWidth(width);
        col.setPreferredWidth(width);

        return width;
    }


    /**
     * Sets considerable width to specified column
     */
    public int setColumnWidth(JTable tabel, String columnHeader, int width)
    {
        int index = columnNames.indexOf(columnHeader);
        if (index >-1)
        {
            setColumnWidth(tabel, index, width);
        }

        return index;
    }




    /**
     * Spalte löschen
     *
     *@param index     Spaltenposition
     *@return          Anzahl der Spalten,
     *                 -1 falls Position steht nicht zur Verfügung
     */
    public int deleteColumn(JTable tabel, int index)
    {
        // Spalte löschen
        if(index >= numberOfColumns)
            return -1;


        // The view column at index is removed from the JTable before the model changes. View and
        // model indexes are assumed to coincide.
        TableColumn col = tabel.getColumnModel().getColumn(index);
        tabel.removeColumn(col);

        columnNames.remove(index);

        // editable en renderer schuiven mee; columnSort bevat posities en blijft ongewijzigd
        columnClasses.remove(index);
        editable.remove(index);
        renderer.remove(index);
	    if (numberOfRows > 0) {
		for (int rijen = 0;	rijen < data.size(); rijen++) {
		    Vector r = (Vector)data.get(rijen);
		    r.remove(index);
		}
	    }
      	numberOfColumns--;



        fireTableStructureChanged();

	return numberOfColumns;
    }

   /**
    * Spalte löschen
    *
    *
    * @param columnHeader Spaltenüberschrift
    */
   public int deleteColumn(JTable tabel, String columnHeader)
   {
       int index = columnNames.indexOf(columnHeader);
	   if(index != -1 && index < numberOfColumns)
	       deleteColumn(tabel, index);
        return index;
   }


    public int deleteAllColumns(JTable tabel)
    {
       int ret = 0;
       // Columns are deleted from last to first so the remaining indexes stay valid. The result is
       // the count after the last delete, 0 if any columns existed.
       for(int teller = numberOfColumns-1; teller > -1 ; teller--)
       {
           ret = deleteColumn(tabel, teller);
       }

       return ret;

    }



    public int addDataToColumn(JTable tabel, String columnHeader, Object[] o)
    {
        int index = columnNames.indexOf(columnHeader);
        if (index !=-1 && index < numberOfColumns){
           index = addDataToColumn(tabel, index, o);
        }
        return index;
    }


    /**
     * Daten innerhalb einer Spalte mit den übergebenen Daten auffüllen
     *
     *
     * @index     Spaltenindex
     * @o        Daten
     */
    public int addDataToColumn(JTable tabel, int index, Object[] o)
    {
	// The array must have exactly one value per row; o[i] replaces the cell in row i.
	if(o.length != numberOfRows)
	    return -1;

	if(index >= numberOfColumns)
	    return -1;

	if (numberOfRows > 0) {
	    for (int rijen = 0;	rijen < data.size(); rijen++) {
		Vector r = (Vector)data.get(rijen);
                r.setElementAt(o[rijen], index);
	    }
	}

       return 0;
    }


    /**
     * Spalte wird möglich oder nicht möglich
     */
    public void setColEditable(int col, boolean edit)
    {
      editable.setElementAt(edit, col);
    }

    /*
     * @return true or false
     */
    public boolean isCellEditable(int row, int col)
    {
      // The entry must be a Boolean; insertColumn stores false by default.
      return (Boolean)editable.elementAt(col);

    }

    /**
     * Ordnet die Nummer des ZellRenderers der entsprechenden Spalte zu
     */
    public void setColRenderer(int col, int rend)
    {
      renderer.setElementAt(rend, col);
    }

    /*
     * @return 0, 1 or .... (Renderer Stack Number)
     */
    public int getColRenderer(int col)
    {
      // The renderer entry is -1 until setColRenderer assigns a number.
      return (Integer)renderer.elementAt(col);
    }


    /**
     * Zeile hinzufügen
     */
    public int addRow(Object [] row)
    {
	return insertRow(numberOfRows, row);
    }


    /**
     * Zeile an Position einfügen
     *
     *@param rowNumber Zeilennummer
     *@param row       Zeile,
     *@return          Anzahl der Zeilen, oder -1 falls Position steht
     *                 nicht zur Verfügung
     *@see             java.util.Vector
     */
    public int insertRow(int rowNumber, Object [] row)
    {
	// Zeile an richtiger Position einfügen
	if(rowNumber < 0 || rowNumber > numberOfRows)
	    return -1;

	// Zeile erzeugen
	Vector r = new Vector();

	// The row is copied into a new Vector, so later changes to the caller's array do not reach the
	// model. Its length is not checked against the column count.
	for(int index = 0; index < row.length; index++)
	    r.addElement(row[index]);

	// Neue Zeile einfügen
	data.insertElementAt(r, rowNumber);
	numberOfRows++;

       // alleen de nieuwe rij is ingevoegd
       fireTableRowsInserted(rowNumber, rowNumber);

	return numberOfRows;
    }



   /** insert rows only for database application,
    *  listeners are not notified
    */
    public int addDatabaseRow(Object [] row)
    {
	// Zeile erzeugen
        Vector r = new Vector();

	for(int index = 0; index < row.length; index++)
	{
	    r.addElement(row[index]);
        }

	// Neue Zeile einfügen
	data.insertElementAt(r, numberOfRows);
	numberOfRows++;

       return numberOfRows;
    }


    /**
     * Zeile aus Tabelle löschen
     *
     *@param index Zeilenindex der zu löschenden Zeile
     */
    public void deleteRow(int index)
    {
	if (numberOfRows > 0) {
	    // A removed index outside data's range throws; there is no bounds check beyond the
	    // empty-table guard.
	    data.removeElementAt(index);
	    numberOfRows--;
            fireTableRowsDeleted(0, data.size());
	}
    }


    /**
     * Zeilen aus Tabelle löschen
     */
    public void deleteAllRows()
    {
         if (numberOfRows > 0) {
            int aantal = numberOfRows;
            data.removeAllElements();
            numberOfRows = 0;
            fireTableRowsDeleted(0, aantal - 1);
        }
    }

   /**
    * Zeile verschieben
    *
    *
    * @param from Zeilenindex
    * @param to bestemming
    */
   public int moveRow(int from, int to)
   {
       if(from >= data.size() || from < 0)
           return -1;

       if(to >= data.size() || to < 0)
           return -1;

       Vector r = (Vector)data.get(from);

       // deleteRow and insertRow each fire their own events before the final update.
       this.deleteRow(from);

       // After the delete, to refers to the shortened list, so moving to the last position (size -
       // 1) fails, leaving the row deleted.
       if(this.insertRow(to, r.toArray()) == -1)
           return -1;

       fireTableRowsUpdated(0, data.size());

       return numberOfRows;

   }

   //moves a row without firing an update; call endSort when sorting is done
   public int moveSortRow(int from, int to)
   {
       if(from >= data.size() || from < 0)
           return -1;

       if(to >= data.size() || to < 0)
           return -1;


       Vector r = (Vector)data.get(from);

       this.deleteRow(from);

       if(this.insertRow(to, r.toArray()) == -1)
           return -1;

       return numberOfRows;
   }

   //when sort has ended, tables should be updated, due to the fact that only
   //moveSortRow is called, not a multiple update
   public void endSort(){
        fireTableRowsUpdated(0, data.size());
   }


    /**
     * two rows are changed
     */
    public int changeRows(int r1, int r2)
    {
        if(r1 >= data.size() || r1 < 0)
            return -1;

        if(r2 >= data.size() || r2 < 0)
            return -1;

        // The two row vectors are swapped in place, without copying.
        Vector row = (Vector)data.get(r1);
        data.set(r1, data.get(r2));
        data.set(r2, row);
        fireTableRowsUpdated(0, data.size());

        return numberOfRows;
    }



    /**
     * Anzahl der Spalten abfragen
     *
     *@return          Anzahl der Spalten
     */

     public int getColumnCount()
     {
       return numberOfColumns;
     }


    /**
     * Anzahl der Zeilen abfragen
     *
     *@return          Anzahl der Zeilen
     */

     public int getRowCount()
     {
	 return numberOfRows;
     }


    /**
     * Sortierwert abfragen
     *
     *@return          Sortierwert an der Position sort
     */

     public int getColumnSort(int sort)
     {
         return (Integer)columnSort.get(sort);
     }


    /**
     * Column Name abfragen
     *
     *@return          ColumnName
     */

     public String getColumnName(int col)
     {
        return (String)columnNames.elementAt(col);
     }



    /**
     * Daten editieren
     *
     *@param value     neuer Wert für eine bestimmte Zelle
     *@param row       Zeilennummer
     *@param col       Spaltennummer
     */
    public void setValueAt(Object value, int row, int col)
    {

	   if(col >= 0 && row >= 0) {
                if(row < numberOfRows && col < numberOfColumns) {
		    Vector r = (Vector)data.get(row);
		    r.set(col, value);
		    fireTableCellUpdated(row,col);
		}
	    }else { return ; }
    }


    /**
     * Inhalt der Zelle abfragen
     *
     *@param row       Zeilennummer
     *@param col       Spaltennummer
     *@return          Inhalt einer Zelle, oder null, wenn falsche
     *                 Zeilen- bzw. Spaltennummer angegeben
     */

    public Object getValueAt(int row, int col)
    {
	if(col >= 0 && row >= 0) {
	    if(row < numberOfRows) {
                Vector r = (Vector)data.get(row);
                if(col < numberOfColumns) {
                    return r.get(col);
		} else return null;
            } else return null;
	} else return null;
    }

    /**
     * Klasse einer Spalte abfragen
     *
     *@param c         Spaltennummer
     *@return          Klasse des Wertes in der ersten Zeile, sonst die
     *                 angegebene Spaltenklasse, oder null
     */

    public Class getColumnClass(int c) {
        if (c < numberOfColumns )
        {
            try
            {
                // A non-null value in row 0 sets the column class. If the table is empty, the cell
                // is null or the index is out of range, getValueAt returns null, the call throws
                // NullPointerException, and the class name given to insertColumn is used instead.
                return getValueAt(0, c).getClass();
            }
            catch (NullPointerException npe)
            {

                try
                {
                    //klasse is implemented via reflection
                    // Unlike insertColumn, this uses Class.forName's default class loader.
                    return Class.forName((String) columnClasses.get(c));
                }
                catch(ClassNotFoundException cnfe)
                {
                    return null;
                }

            }
            }
            else
            {

                return null;
            }
    }

    void setColumnEditable(int col, boolean edit) {
        throw new UnsupportedOperationException("Not yet implemented");
    }



}
