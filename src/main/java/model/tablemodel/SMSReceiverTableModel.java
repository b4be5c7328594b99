/*
 * Holds rows of SMS receiver data passed in by the caller, under six fixed headers looked up
 * through Messages. For each column index it reports a type, so the table treats the counts as int
 * and the date column as YYMMDDDateColumn.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.YYMMDDDateColumn;

/**
 * The table model for SMS receiver data.
 */
public class SMSReceiverTableModel extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a SMS receiver table model.
    *
    * @param rows
    *           the table rows
    */
   public SMSReceiverTableModel( final Vector< Vector< String > > rows ) {
      super( rows, createColumnNames() );
   }

   @Override
   public Class< ? > getColumnClass( final int columnIndex ) {
      Class< ? > clazz;
      // The mapping follows createColumnNames: index 1 (sequence number) and indices 3 and 4 (max
      // and current message counts) are int, index 5 is the date, and the rest are String.
      switch( columnIndex ) {
         case 0:
            clazz = String.class;
            break;
         case 1:
            clazz = Integer.TYPE;
            break;
         case 2:
            clazz = String.class;
            break;
         case 3:
         case 4:
            clazz = Integer.TYPE;
            break;
         case 5:
            clazz = YYMMDDDateColumn.class;
            break;
         default:
            clazz = String.class;
            break;
      }
      return clazz;
   }

   /**
    * Returns the column names.
    */
   private static Vector< String > createColumnNames() {
      final Vector< String > columnNames = new Vector<>();

      // The header order must match both the order of values in each caller row and the cases in
      // getColumnClass.
      columnNames.add( Messages.getString( "TreePopupMenu.SMSRcv" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ExtendedDialog.SequenceNumber" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ProcessMonitorDialog.SMS" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ProcessMonitorDialog.MaxMsg" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ProcessMonitorDialog.CurMsg" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ProcessMonitorDialog.Date" ) ); //$NON-NLS-1$

      return columnNames;
   }
}
