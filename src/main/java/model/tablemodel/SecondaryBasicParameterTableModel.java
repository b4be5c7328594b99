/*
 * Turns a flat vector of secondary-side settings into a two-column name/value table.
 * createRowNames pairs value i with the i-th of twelve labels from Messages, and the result goes
 * straight to the superclass constructor along with the Name and Value headers. Every column
 * reports String, and values pass through unchanged.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Table-model for basic parameters from the secondary.
 */
public class SecondaryBasicParameterTableModel extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a basic parameters table model.
    *
    * @param row
    *           the row model
    */
   public SecondaryBasicParameterTableModel( final Vector< String > row ) {
      // The helpers are static so they can run inside the super(...) argument list, before the
      // instance exists.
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
      // The Name and Value headers reuse the PrimaryParameterTableModel message keys.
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
      // Entry i of the caller's vector must be the setting that the label at position i names.
      // Reordering labels mislabels values without any error.
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.MirrorGroup" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.XSB" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.RestartControl" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.ControlName" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.UseRemote" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.RmtCtrl" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.SendMsg" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.CtrlRcv" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.CtrlAply" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.StsRmt" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.StsNagios" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.AppLib" ) ); //$NON-NLS-1$
      // The loop is bounded by the value count. An empty vector gives an empty table, fewer than
      // twelve values drop the trailing labels, and more than twelve would index past rowNames.
      for( int i = 0; i < rows.size(); i++ ) {
         final Vector< String > line = new Vector<>();
         line.add( rowNames.get( i ) );
         line.add( rows.get( i ) );
         data.add( line );
      }

      return data;
   }
}
