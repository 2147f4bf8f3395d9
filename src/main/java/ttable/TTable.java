package ttable;

import database.DatabaseConnection;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/** 
 * Uitbreiding van JTable met een eigen tabelmodel:
 * <li>Rijen en kolommen toevoegen, verplaatsen en verwijderen.
 * <li>Gegevens inlezen via een database query.
 * <li>Rij- of kolomschaduw en een afwijkende kleur voor waarden onder een minimum.
 * <li>Tooltips met de celinhoud en een QuickSort bij klikken op de kolomkop.
 */
 
public class TTable extends JTable { 
    
    private Color foregroundColor ;
    private Color backgroundColor  ;
    private Color shadeColor  ;
    private Color minColor;
    private boolean rowShade ;
    private boolean colShade ;
    private boolean min;
   
    private TTableModel tabelModel ;
    
    private double minValue;
    private boolean ascending;
   
    private int lastSelectedIdx;

     public TTable() {
       
        backgroundColor = Color.white ;
        foregroundColor = Color.black ;
        rowShade = false ;
        colShade = false ;
        min = true ;
        minValue=0 ;
        minColor = Color.green ;
        shadeColor = null ;
       ascending=true;
        lastSelectedIdx = -1;
        tabelModel = new TTableModel () ;
        setModel(tabelModel) ;
        setOpaque(false) ;
        getTableHeader().addMouseListener(new MouseHeaderAdapter(getColumnModel()));
        getTableHeader().setReorderingAllowed(false) ;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Tooltips stay until the mouse leaves; this changes the shared manager for the whole
        // application.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
                              
    }
   @Override
   public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int colIndex) {
             
       Component c ;
       try  {
           
          // Rendering errors give an empty label instead of breaking the table paint.
          c = super.prepareRenderer(renderer,rowIndex, colIndex) ;
          
         } catch(NullPointerException npe) {
           
           c = new JLabel() ;
           
       } catch(IllegalArgumentException iae) {
           
            c= new JLabel() ;
           
       } 
       catch(ArrayIndexOutOfBoundsException aib) {
           
            c = new JLabel() ;
           
       }
       catch(ClassCastException cce) {
          // vervangende component volgens de ingestelde renderer van de kolom
          int r = tabelModel.getColRenderer(colIndex) ; 
           switch(r) {
                 case 1: c = new JCheckBox();
                   break ;
                case 2 : c = new JComboBox<>() ;
                   break ;
                case 3: c=new JTextField() ;
                   break ;
                default : c = new JLabel() ;
            }  
           
       }
     
         
        setBackground(backgroundColor) ;
        setForeground(foregroundColor) ;
       if( rowShade )  {
            // Even rows get the shade and odd rows the normal background; selected cells keep
            // their selection color.
            if(rowIndex%2==0 && !isCellSelected(rowIndex, colIndex)) {
                
                c.setBackground(shadeColor) ;

            }
            if(rowIndex%2==1 && !isCellSelected(rowIndex, colIndex)) {
                
                c.setBackground(backgroundColor) ;
                
            }
        }
       
       // Checked after row shading, but the setters never leave both on together.
       if( colShade )  {
              
               if(colIndex%2==0 && !isCellSelected(rowIndex, colIndex)) {
                
                c.setBackground(shadeColor) ;

            }
            if(colIndex%2==1 && !isCellSelected(rowIndex, colIndex)) {
                
                c.setBackground(backgroundColor) ;
                
            }
       }
      String klass ;
      
       try{
          klass = getModel().getColumnClass(colIndex).getSimpleName() ;
           
       }catch(NullPointerException npe){
           
           // Fallback name never equals a simple class name, so no minimum coloring is applied.
           klass="java.lang.String" ;
       }
        if(min) {
            
          if(klass.compareTo("Integer")==0) {                  
            {
              // een lege cel (null of "NULL") krijgt de gewone kleur
              Object value=getModel().getValueAt(   rowIndex, colIndex) ;
            
               if(value instanceof Integer && (Integer)value<minValue)
               c.setForeground(minColor) ;
            else
               c.setForeground(foregroundColor) ;
             
            }
        }
           else 
          
           if(klass.compareTo("Double")==0 ||klass.compareTo("Decimal")==0 ){
             
            
               // Negative values are below the default minimum of 0 and get the minimum color.
               Object value=getModel().getValueAt(   rowIndex, colIndex) ;
            
               if(value instanceof Double && (Double)value<minValue)
               c.setForeground(minColor) ;
            else
               c.setForeground(foregroundColor) ;
             
            
           }else
           
               if(klass.compareTo("Float")==0) {
             
                  Object value=getModel().getValueAt(rowIndex, colIndex) ;
            
                   if(value instanceof Float && (Float)value<minValue)
                   c.setForeground(minColor) ;
                else
                   c.setForeground(foregroundColor) ; 
            
             }
            
        
        }
   if( c instanceof JComponent) {
            
      // tooltip met de celinhoud, lange teksten worden over meerdere regels verdeeld
      JComponent jc = (JComponent) c ;
      try{
      String s = getValueAt(rowIndex,colIndex).toString() ;
           klass=getModel().getColumnClass(colIndex).getSimpleName() ;
           if(klass.equals("Date"))
           s=DateFormat.getDateInstance().format(getValueAt(rowIndex,colIndex));
           
      String sub="<html>" ;
      int teller=0 ;
      // Texts over 60 characters are split at the first space at or after every 50 characters;
      // shorter texts are used as is.
      if(s.length()>60){
          for(int back=s.indexOf(" ",50);back!=-1;) {
           sub+=s.substring(teller ,back) ;
           sub+="<br>" ;
           teller=back+1 ;
           // Example: spaces at 55 and 120 give breaks there, the next search starting at 56 plus
           // 50 = 106.
           back=s.indexOf(" ",(teller+50)) ;
          }
             
           try{
            sub+=s.substring(teller)  ;
            
            }catch(IndexOutOfBoundsException ie){
           // The closing tag is added only if the last substring throws, so usually it is left
           // out.
           sub+="</html>" ;
           
       }}else
     sub=s;
              
             sub=sub.trim();
              jc.setToolTipText(sub) ;
              
      }catch(NullPointerException npe){
          // een lege cel heeft geen tooltip, ook niet die van de vorige cel
          jc.setToolTipText(null) ;
      }
         
     }
         
      c.setVisible(true) ;
      
     return c ;
   
   }   
               
    
     public void setMinValue(double minValue){
      
      this.minValue=minValue;
    
    }
     @Override
     public void setValueAt(Object value,int row,int col){
   
      tabelModel.setValueAt(value,row,col) ;
      
    }
    public void setColumnReordering(boolean b) {
        
        getTableHeader().setReorderingAllowed(b) ;
        
    }
   
  /**
    * Lees de tabel in met het resultaat van een query
    * @param conn de connection tot de database
    * @param query de uit te voeren query
    * @return de code van het tabelmodel
    */
   public int changeTable(DatabaseConnection conn, String query){
    
   return tabelModel.changeTable(conn,query)  ;
       
   }
   
   public int changeTable(DatabaseConnection conn, String query,int kolom){
    
   return tabelModel.changeTable(conn,query,kolom)  ;
       
   }
   
   /***********************************
     
    * Haalt de actuele errormessage op
    * @return de foutmelding
    */
   
    public String getErrorMessage(){
   return tabelModel.getErrorMessage() ;
    
   }
   
    /**
     * Zet de voorgrondkleur van de tableHeader.
     * @param foregroundColor
     */
      
    public  void setHeaderForegroundcolor(Color foregroundColor) {
        
       getTableHeader().setForeground(foregroundColor);
       
    }
   
    /**
     * Om een achtergrondkleur op een tableHeader in te stellen.
     * @param backgroundColor
     */
  
   public void setHeaderBackgroundcolor(Color backgroundColor) {
       
        getTableHeader().setBackground(backgroundColor) ;
       
   }
  
   public void setForegroundcolor(Color foregroundColor) {
       
          this.foregroundColor = foregroundColor ;
    
   }
   
   public  void setBackgroundcolor(Color backgroundColor) {
    
      this.backgroundColor = backgroundColor ; 
    
   }
   
   /*
    * Zet de rijkleur op een schaduw; kolomschaduw gaat uit.
    *@param rowShadeColor de schaduwkleur
   */
   
    public void setRowshade(Color rowShadeColor) {
        
    shadeColor = rowShadeColor ;
    rowShade = true ;
    colShade = false ;
}
     /*
    *Zet de kolomkleur op een schaduw; rijschaduw gaat uit.
    *@param colShadeColor de schaduwkleur
   */
   
    public void setColumnShade(Color colShadeColor) {
        
        shadeColor = colShadeColor ;
        colShade = true ;
        rowShade = false ;
       
  }
  
     /*
    *Zet de rij- en kolomschaduw uit. 
   */
   
     public void setShadeOff() {
        
       colShade = false ;
       rowShade = false ;
       
    }

  /*
   * Zet de kleur voor waarden onder minValue en zet deze kleuring aan.
   * @param minColor de kleur voor waarden onder minValue
  */
   public void setMincolor(Color minColor) {
        
        this.minColor = minColor ;
        min = true ;
     
   }
     /*
   * Zet de minimumwaardekleur uit
  */
   public void setMincolorOff() {
        
        min = false ;
     
   }
     
  
   
  /**
   * @return foregroundColor voorgrondkleur van de tabel
   */ 
 
   public Color getForgroundcolor() {
       return foregroundColor ;
   }
  
   public Color getBackgroundcolor() {
          return backgroundColor ;
   }
   
   public Color getShadecolor() {
   
        return shadeColor;
   }
   
   public boolean getRowshade() {
        return  rowShade ;
  }
   
   public boolean getColumnshade() {
        return  colShade ;
   }
   
   public Color getHeaderforegroundcolor() {
    
       return getTableHeader().getForeground();
   }
   
   public Color getHeaderBackgroundcolor() {
    
       return getTableHeader().getBackground();
   }
   
   public Boolean getMinshade() {
   
        return min;
   }
   
   public Color getMinColor() {
   
        return minColor;
   }
  
    @Override
    public int getColumnCount() {
        
        return  getModel().getColumnCount();
    }
    
    @Override
    public int getRowCount() {
        
        return getModel().getRowCount() ;
    }
    
    @Override
    public String getColumnName(int col){
    
        return getModel().getColumnName(col);
    }
    @Override
    public Object getValueAt(int row,int col) {
    
        return getModel().getValueAt(row, col) ;
    }
    @Override
    public Class getColumnClass(int col) {
    
        // Returns null past the last column; prepareRenderer catches the resulting
        // NullPointerException.
        if(col>=tabelModel.getColumnCount())
         return null ;
    
        // The class comes from the value in row 0, so an empty table throws here and a null first
        // cell gives Object.
        Object o = getValueAt(0,col);
    
    if(o == null) 
    return Object.class;
    else 
    return o.getClass();
  }
 
 /*
  * Voeg een rij toe aan het einde van de tabel.
  * @param row de gegevens van de rij
    */
  public int addRow(Object[] row) {
  
        return tabelModel.addRow( row);
   
    } 
  
    
  /**************************************************
   * Voeg een rij in op de opgegeven plaats.
  * @param rowNumber de plaats van de rij
  * @param row de gegevens van de rij
    */
  public int insertRow(int rowNumber,Object[] row) {
  
        return tabelModel.insertRow(rowNumber,row);
   
    } 
   public void deleteRow(int index){
   
         tabelModel.deleteRow(index);
      
   }
   
   public void deleteAllRows(){
   
         tabelModel.deleteAllRows();
      
   }
   public int moveRow(int from, int to){
   
       return tabelModel.moveRow(from,to);
  
   }
 /************************************************
    * Verwisselt 2 rijen met elkaar.
    * @param r1 eerste te verwisselen rij
    * @param r2 tweede te verwisselen rij
    */
   public int changeRows(int r1, int r2){
   
       return tabelModel.changeRows( r1,  r2);
  
   }
   
     /**
    * Andere naam voor changeRows.
    * @param r1 eerste te verwisselen rij
    * @param r2 tweede te verwisselen rij
    */
   public int interchangeRows(int r1, int r2){
   
       return tabelModel.changeRows( r1,  r2);
  
   }
   
   /**
    * Voeg een kolom van het type String toe aan het einde
    * @param name
    */
   public int addColumn(String name){
   
        return tabelModel.insertColumn(null,getModel().getColumnCount(), name,"java.lang.String",-1,-1 );        
   }
   
    /**
    * @param name
    * @param sort
    */
   public int addColumn(String name,int sort){
       
       return tabelModel.addColumn(name,sort);        
   }
   
  /*
   * Voeg een kolom van de opgegeven klasse toe aan het einde
   */
   
    public int addColumn(String name,String klasse){
        
        return tabelModel.insertColumn(null,getModel().getColumnCount(), name,klasse,-1,-1 );
       
    } 
    /**
     * 
     * @param name
     * @param klasse
     * @param width
     * @return 
     */
     public int addColumn(String name,String klasse,int width){
   
        return tabelModel.insertColumn(this,getModel().getColumnCount(), name,klasse,width,-1 );
    }
    
    public int insertColumn(int index,String name){
        
        return tabelModel.insertColumn(null,index, name,"java.lang.String",-1,-1 ); 
       
        
    }
     /*
     * @param index waar kolom ingevoegd moet worden
     */
    public int insertColumn(int index,String name,String klasse){
     
       
        return tabelModel.insertColumn(null,index, name,klasse,-1,-1 );
       
    } 
    /**
     * 
     * @param index index waar kolom ingevoegd moet worden
     * @param name
     * @param klasse
     * @param width
     * @return 
     */
     public int insertColumn(int index,String name,String klasse,int width){
  
        return tabelModel.insertColumn(this,index, name,klasse,width,-1 );
    }
     /**
     * @param index
     */
   public int  hideColumn(int index){
   
        return tabelModel.hideColumn(this,index);
   
   }
   /**
     * @param columnHeader
     */
   public int  hideColumn(String columnHeader){
   
     return tabelModel.hideColumn(this,columnHeader);
   
   }
   /**
     * @param index
     * @param width 
     */
   public int setColumnWidth(int index,int width){
   
     return tabelModel.setColumnWidth(this,index,width);
   
   }
   /**
     * @param columnHeader de headerlabel
     * @param width de breedte
     */
   public int setColumnWidth(String columnHeader,int width){
   
     return tabelModel.setColumnWidth(this,columnHeader,width);
  
   }
    /**
     * @param index
     */
   public int  deleteColumn(int index){
   
   return tabelModel.deleteColumn(this,index);
   
   }
   
   public int  deleteAllColumns(){
   
   return tabelModel.deleteAllColumns(this);
   
   }
    /**
     * @param columnHeader
     */
   public int  deleteColumn(String columnHeader){
   
   return tabelModel.deleteColumn(this,columnHeader);
   
   }
   
    public int addDataToColumn(String columnHeader, Object[] o) {
        return tabelModel.addDataToColumn(this,columnHeader, o);
    }
    
    public int addDataToColumn(int index, Object[] o) {
        return tabelModel.addDataToColumn(this,index, o);
    }
    
    
    public void setNullVisible(boolean visible) {
         tabelModel.setNull(visible);
    }
    
    public void setColumnEditable(int col,boolean edit) {
        
           tabelModel.setColEditable( col, edit);
                   
    }
    
     public void setColumnRenderer(int col,int rend) {
        
             tabelModel.setColRenderer( col,  rend) ;
                   
    }
   
     /**
        * sorteer de tabel op de opgegeven kolomnaam
        * @param columnHeader kolomnaam. Als de kolomnaam niet bestaat wordt er niets gesorteerd. 
        */
    
    public void sorteer(String columnHeader) { 
    
        int index=tabelModel.getColumnIndex(columnHeader) ;
        if(index>-1)
            
            this.sorteer(index) ;

    }

    /**
        * sorteer de tabel op de opgegeven kolomindex met een QuickSort.
        * Wordt dezelfde kolom opnieuw gesorteerd, dan wisselt de volgorde
        * tussen oplopend en aflopend.
        * @param kolom
        */
     public void sorteer(int kolom){ 
   
              
       long tijd = System.currentTimeMillis() ;
       // Clicking the same column again flips the order; any other column starts ascending.
       if(lastSelectedIdx==kolom) {
            ascending=!ascending; 
            
       }else {
             ascending=true;
            
       }
       int numberOfRows=tabelModel.getRowCount() ;
       // With no rows, right is -1 and the recursion returns at once.
       processClick(0, numberOfRows-1,kolom);
       
        // ------- De orde in array is aangepast ---------
       this.tabelModel.endSort() ;
       lastSelectedIdx=kolom ;

       long stop = System.currentTimeMillis() ;
       System.out.println("Quicksort: " + (stop-tijd)/1000.0 + " seconden" ) ;
        
       
        
     }
      
    protected void processClick(int left, int right,int kolom) {
       
        // Ranges of zero or one row are already sorted.
        if(right<=left) return ;
        int p=partition(left,right,kolom) ;
        // If partition returns right, the left part would cover the whole range again and recurse
        // forever.
        if(p==right) p--;
        processClick(left,p,kolom) ;
        processClick(p+1,right,kolom) ;
    }
    /**
     * Verdeel de rijen tussen left en right rond de waarde in rij left als pivot.
     */  
    private int partition(int left, int right, int kolom) {
     
       // The value of the first row in the range is the pivot.
       Object pivot=tabelModel.getValueAt(left, kolom) ;
       
       for(;;) {
           // The right index moves down past values at or above the pivot and the left index moves
           // up past smaller ones; left less than right keeps both in range.
           while(compare(tabelModel.getValueAt(right,kolom),pivot)>=0&&left<right)
               right-- ;
           while(compare(tabelModel.getValueAt(left, kolom),pivot)<0&&left<right)
               left++;
           if(left>=right)
              return right;
           else 
              tabelModel.moveSortRow( left, right);
       }
    }
    // vergelijkt op de eigen orde of anders op de tekstwaarde, null komt achteraan
    protected int compare(Object o1, Object o2) {
        
        if(o1 == null && o2 == null){
            return 0;
            
        } else if(o1 == null) {
            return 1;
            
        }else if(o2 == null) {
            return -1;
            
        } else if(o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
            
            if(ascending == true ){
            
                // Vergelijkbare waarden op hun eigen orde, zodat 9 voor 10 komt; null blijft achteraan
                return ((Comparable)o1).compareTo(o2);
            }
            
            return ((Comparable)o2).compareTo(o1);
            
        }else{
               if(ascending == true ){
               
                return o1.toString().compareTo(o2.toString());
            }
            
            return o2.toString().compareTo(o1.toString());
          
        }
        
        
    }
  
    /**
     * Sorteert de tabel bij een klik op de kolomkop.
     */
    public class MouseHeaderAdapter implements MouseListener {
    private TableColumnModel tableColumn;
    

    MouseHeaderAdapter(TableColumnModel columnModel) {
         this.tableColumn = columnModel;
    }
     
    public void mouseClicked(MouseEvent event) {     
         int selectedIdx = tableColumn.getColumnIndexAtX(event.getX());
         // Converts the clicked header position to the column index to sort through the model.
         selectedIdx=tabelModel.getColumnSort(selectedIdx);
         sorteer(selectedIdx);
         
    }

    public void mouseExited(MouseEvent event) {  }
    public void mouseEntered(MouseEvent event) {  }
    public void mouseReleased(MouseEvent event) {  }
    public void mousePressed(MouseEvent event) {  }
     
  }
}
