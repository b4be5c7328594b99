/*
 * Builds a two-column name/value table for synchronisation parameters by pairing each value from
 * the caller with a fixed label looked up through Messages. Both static helpers run inside the
 * super(...) call, so the finished rows and the Name/Value headers go to AbstractDataTableModel at
 * construction. On read, getValueAt wraps the value cells of the rows labelled StartTimeSync and
 * EndTimeSync in HHMMSSTimeColumn and returns every other cell as the superclass gives it.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.HHMMSSTimeColumn;

/**
 * Table-model for parameters from primary synchronisation data.
 */
public class PrimarySyncParameterTableModel extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a parameters table model.
    *
    * @param row
    *           the row model
    */
   public PrimarySyncParameterTableModel( final Vector< String > row ) {
      // The helpers are static because they run in the super(...) argument list, before the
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
      // Label order is a contract twice over. Value i from the caller is paired with label i, and
      // getValueAt picks rows 1 and 2 by position, so inserting or moving a label changes which
      // rows are treated as times.
      final Vector< String > rowNames = new Vector<>();
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.JobNmSync" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.StartTimeSync" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.EndTimeSync" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.SysReplySync" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.IFSSync" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.SysValueSync" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.CreateBatch" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.UsrPrfRmt" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.JournalLibName" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.ReceiverLibName" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.NumberJournal" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.SyncInterval" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.LastApplied" ) ); //$NON-NLS-1$
      // The loop is bounded by the value count, not the label count. An empty vector gives an
      // empty table, fewer than 13 values leave the trailing labels unused, and more than 13 would
      // make rowNames.get(i) run past the list.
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
      // getColumnClass still reports String for every column, so the wrapping shows only in the
      // cell object itself.
      if( column == 1 && ( row == 1 || row == 2 ) ) {
         obj = new HHMMSSTimeColumn( obj );
      }
      return obj;
   }
}
