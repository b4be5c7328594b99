/*
 * Presents secondary control parameters as name/value rows, pairing value i from the caller with
 * the i-th of eight labels from Messages before the superclass is constructed. getValueAt then
 * wraps the value of the row labelled ChkStop in HHMMSSTimeColumn unless its text contains *NONE,
 * and leaves all other cells as stored.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.HHMMSSTimeColumn;

/**
 * Table-model for control parameters from the secondary.
 */
public class SecondaryControlParameterTableModel extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a control parameters table model.
    *
    * @param row
    *           the row model
    */
   public SecondaryControlParameterTableModel( final Vector< String > row ) {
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
      // Row index 5 in getValueAt is the position of the ChkStop label. Inserting or moving a
      // label above it changes which row gets time handling.
      rowNames.add( Messages.getString( "ControlParameterTableModel.ActMonitor" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "ControlParameterTableModel.LocTCP" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "ControlParameterTableModel.SMTP" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "ControlParameterTableModel.Email" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "ControlParameterTableModel.MonitorInterval" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "ControlParameterTableModel.ChkStop" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "ControlParameterTableModel.NagioSrv" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "ControlParameterTableModel.NagioPort" ) ); //$NON-NLS-1$
      // Rows follow the value count. With fewer than six values there is no row 5, so the time
      // wrap never applies. More than eight values would run past the label list.
      for( int i = 0; i < rows.size(); i++ ) {
         final Vector< String > line = new Vector<>();
         line.add( rowNames.get( i ) );
         line.add( rows.get( i ) );
         data.add( line );
      }

      return data;
   }

   @Override
   public Object getValueAt( final int row, final int column ) {
      Object obj = super.getValueAt( row, column );
      // Example: a stored value containing *NONE is returned as is, while any other value in row
      // 5, column 1 is wrapped. The check calls toString() on the stored cell, so that cell must
      // be non-null.
      if( column == 1 && row == 5 && ( !obj.toString().contains( "*NONE" ) ) ) { //$NON-NLS-1$
         obj = new HHMMSSTimeColumn( obj );
      }
      return obj;
   }
}
