/*
 * Holds caller-supplied rows of SNADS receiver data under eight fixed headers from Messages. It
 * maps each column index to a type: int for the sequence number and message counts,
 * YYMMDDDateColumn for the date, and String otherwise. The description header reuses the
 * PrimaryTableModel message key.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.YYMMDDDateColumn;

/**
 * The table model for SNADS receiver data.
 */
public class SNADSReceiverTableModel extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a SNADS receiver table model.
    *
    * @param rows
    *           the table rows
    */
   public SNADSReceiverTableModel( final Vector< Vector< String > > rows ) {
      super( rows, createColumnNames() );
   }

   @Override
   public Class< ? > getColumnClass( final int columnIndex ) {
      Class< ? > clazz;
      // Indices 2 to 4 (organisation, group, description) share the String branch. Indices 5 and 6
      // (max and current messages) are int, and index 7 is the date.
      switch( columnIndex ) {
         case 0:
            clazz = String.class;
            break;
         case 1:
            clazz = Integer.TYPE;
            break;
         case 2:
         case 3:
         case 4:
            clazz = String.class;
            break;
         case 5:
         case 6:
            clazz = Integer.TYPE;
            break;
         case 7:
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

      // These positions set the index that each getColumnClass case refers to, so the headers, the
      // row values and the switch must change together.
      columnNames.add( Messages.getString( "ProcessMonitorDialog.RcvId" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ExtendedDialog.SequenceNumber" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ProcessMonitorDialog.Organisation" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ProcessMonitorDialog.Group" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.Description" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ProcessMonitorDialog.MaxMsg" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ProcessMonitorDialog.CurMsg" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ProcessMonitorDialog.Date" ) ); //$NON-NLS-1$

      return columnNames;
   }
}
