/*
 * Prints a JTable with a page header and footer, temporarily applying its own grid-line settings.
 * printTable saves the table's selection and grid-line state, prints, and then restores them. When
 * the no-argument constructor is used, setTable must be called before printTable.
 */
package ttable;

import java.awt.print.PrinterException;
import java.text.MessageFormat;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTable;



public class TTableToPrint
{
    // Klassenvariable
    private JTable tabel;
    /**
     * Recreated empty on each printTable call, so print-dialog choices are not carried over to the
     * next print.
     */
    private PrintRequestAttributeSet attr;
    /**
     * Used as a MessageFormat pattern: {0} is replaced by the page number, and single quotes act
     * as quoting characters.
     */
    private String header;
    private String footer;

    private boolean horizontalLines;
    private boolean verticalLines;

    /**
     * Leere Kopfzeile und Fusszeile, keine Tabelle
     */
    public TTableToPrint()
    {
        header = "";
        footer = "";
        tabel = null;
        verticalLines = true;
        horizontalLines = true;
    }
    public TTableToPrint(JTable tabel, String header, String footer)
    {
        this.tabel = tabel;
        this.header = header ;
        this.footer = footer ;
        verticalLines = true;
        horizontalLines = true;
    }

    /**
     * Tabelle drucken
     */
    public void printTable()
    {
        // Only the first selected row is remembered. The selection is cleared so that selected
        // rows print without highlight.
        int selectie = tabel.getSelectedRow();
        tabel.clearSelection();

        boolean horizontal = tabel.getShowHorizontalLines();
        tabel.setShowHorizontalLines(horizontalLines);

        boolean vertical = tabel.getShowVerticalLines();
        tabel.setShowVerticalLines(verticalLines);


        try
        {
            attr = new HashPrintRequestAttributeSet();
            // FIT_WIDTH scales the columns to the page width. The two true flags show the print
            // dialog and make printing interactive.
            tabel.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(header),
                new MessageFormat(footer), true, attr, true);
        }
        catch (PrinterException pe)
        {
            System.out.println(pe);
        }
        finally
        {
            // Runs whether printing succeeds, is cancelled or throws.
            if (selectie >-1) //set previous selected row

                tabel.setRowSelectionInterval(selectie, selectie);

            tabel.setShowHorizontalLines(horizontal);
            tabel.setShowVerticalLines(vertical);
        }
    }



    /** set horizontal lines for printing */
    public void setHorizontalLines(boolean horizontalLines)
    {
        this.horizontalLines = horizontalLines;
    }

    /** set vertical lines for printing */
    public void setVerticalLines(boolean verticalLines)
    {
        this.verticalLines = verticalLines;
    }

    /**
     * Tabelle setzen
     */
    public void setTable(JTable tabel){ this.tabel = tabel;}
    /**
     * Fusszeile setzen
     */
    public void setFooter(String footer){
        this.footer = footer;
    }



    /**
     * Kopfzeile setzen
     */
    public void setHeader(String header)
    {
        this.header = header;
    }
}
