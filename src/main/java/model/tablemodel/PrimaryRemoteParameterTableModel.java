package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Table-model for parameters from primary remote data.
 */
public class PrimaryRemoteParameterTableModel extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a parameters table model.
    *
    * @param rows
    *           the row model
    */
   public PrimaryRemoteParameterTableModel( final Vector< String > rows ) {
      // Each incoming value becomes one row beside a fixed label, so the table always has two
      // columns, label and value, in the order createRowNames sets.
      super( createRowNames( rows ), createColumnNames() );
   }

   @Override
   public Class< ? > getColumnClass( final int columnIndex ) {
      return String.class;
   }

   /**
    * Returns the column names.
    */
   private static Vector< String > createColumnNames() {
      final Vector< String > columnNames = new Vector<>();
      columnNames.add( Messages.getString( "PrimaryParameterTableModel.Name" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryParameterTableModel.Value" ) ); //$NON-NLS-1$
      return columnNames;
   }

   /**
    * Returns the parameters row names.
    * 
    * @param rows
    *           the row values
    */
   private static Vector< Vector< String > > createRowNames( final Vector< String > rows ) {
      final Vector< Vector< String > > data = new Vector<>();
      // The order of these labels fixes which value each row shows. Reordering them relabels
      // values without any error.
      final Vector< String > rowNames = new Vector<>();
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.LocalJournalLibName" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.RemoteJournalLibName" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.RemoteReceiverLib" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.ModeReplication" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.JrnCheck" ) ); //$NON-NLS-1$
      // Row i pairs label i with value i, so values must arrive in label order. An empty vector
      // gives an empty table. Fewer than five values leave out the trailing labels, and a sixth
      // value throws on rowNames.get.
      for( int i = 0; i < rows.size(); i++ ) {
         final Vector< String > line = new Vector<>();
         line.add( rowNames.get( i ) );
         line.add( rows.get( i ) );
         data.add( line );
      }

      return data;
   }
}
