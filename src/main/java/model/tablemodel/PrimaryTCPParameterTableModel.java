package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Table-model for parameters from primary TCP data.
 */
public class PrimaryTCPParameterTableModel extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a parameters table model.
    *
    * @param row
    *           the row model
    */
   public PrimaryTCPParameterTableModel( final Vector< String > row ) {
      // Only two labels exist, so the value vector may hold at most two entries, port first.
      super( createRowNames( row ), createColumnNames() );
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
      final Vector< String > rowNames = new Vector<>();
      // Index 0 is the port and index 1 is the journal-start setting. Values must come in this
      // order.
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.TCPPort" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.SyncDataSTRJRN" ) ); //$NON-NLS-1$
      // A third value throws on rowNames.get. An empty vector yields an empty table.
      for( int i = 0; i < rows.size(); i++ ) {
         final Vector< String > line = new Vector<>();
         line.add( rowNames.get( i ) );
         line.add( rows.get( i ) );
         data.add( line );
      }

      return data;
   }

}
