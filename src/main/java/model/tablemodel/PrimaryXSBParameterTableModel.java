package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Table-model for parameters from primary XSB data.
 */
public class PrimaryXSBParameterTableModel extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a parameters table model.
    *
    * @param row
    *           the row model
    */
   public PrimaryXSBParameterTableModel( final Vector< String > row ) {
      // Values are paired by position with five fixed labels, current file first.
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
      // Label order fixes which value each row shows: current file, last number, extension,
      // maximum size, retention.
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.CurFile" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.LastNum" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.FileExt" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.MaxFileSize" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.KeepxSB" ) ); //$NON-NLS-1$
      // A sixth value throws on rowNames.get. Fewer values just drop the trailing labels, and an
      // empty vector gives an empty table.
      for( int i = 0; i < rows.size(); i++ ) {
         final Vector< String > line = new Vector<>();
         line.add( rowNames.get( i ) );
         line.add( rows.get( i ) );
         data.add( line );
      }

      return data;
   }
}
