package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.HHMMSSTimeColumn;
import model.column.YYMMDDDateColumn;

/**
 * The table model for recovery checkpoint data.
 */
public class RecoveryCheckpointTableModel
    extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a recovery checkpoint table model.
    *
    * @param rows
    *           the row model
    */
   public RecoveryCheckpointTableModel( final Vector< Vector< String > > rows ) {
      super( rows, createColumnNames() );
   }

   @Override
   public Class< ? > getColumnClass( final int columnIndex ) {
      Class< ? > clazz;
      // Columns are date, time and save-file name in that order, matching the headers below.
      // Column 2 is listed even though it equals the default, so the three columns stay explicit.
      switch( columnIndex ) {
         case 0:
            clazz = YYMMDDDateColumn.class;
            break;
         case 1:
            clazz = HHMMSSTimeColumn.class;
            break;
         case 2:
            clazz = String.class;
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

      // The position of each header must match the class returned for the same index in
      // getColumnClass.
      columnNames.add( Messages.getString( "MonitoringProtocolTableModel.Date" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "MonitoringProtocolTableModel.Time" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "ChgSavFileNm" ) ); //$NON-NLS-1$

      return columnNames;
   }
}
