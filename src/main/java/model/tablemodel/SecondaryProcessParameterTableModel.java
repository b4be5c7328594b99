/*
 * Builds a name/value table of twelve secondary process settings, pairing each caller value with a
 * fixed label from Messages before the rows and the Name/Value headers go to the superclass. Reads
 * go through getValueAt, which wraps the value cells of the rows labelled AplyLtc and RmtLtc in
 * HHMMSSTimeColumn. All other cells are returned as stored, and every column reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.HHMMSSTimeColumn;

/**
 * Table-model for process parameters from the secondary.
 */
public class SecondaryProcessParameterTableModel extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a process parameters table model.
    *
    * @param row
    *           the row model
    */
   public SecondaryProcessParameterTableModel( final Vector< String > row ) {
      // The static helpers run in the super(...) argument list, so no instance state is available
      // to them.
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
      // The labels mix SecondaryParameterTableModel keys with one PrimaryParameterTableModel key
      // (MsgQSYSOPR). Their positions fix the row indices that getValueAt checks, so AplyLtc must
      // stay at 4 and RmtLtc at 7.
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.RcvCtrl" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.StrRcvAuto" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.AplyCtrl" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.StrAplyAuto" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.AplyLtc" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.RmtCtrl" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.StrRmtAuto" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.RmtLtc" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "PrimaryParameterTableModel.MsgQSYSOPR" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.MsgEMail" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.MsgSMS" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.MsgSNADS" ) ); //$NON-NLS-1$
      // An empty vector yields no rows. Fewer than five values mean neither time row exists, and
      // fewer than eight leave only row 4. More than twelve values would overrun rowNames.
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
      // Only column 1 holds values, so the labels in column 0 of rows 4 and 7 are never wrapped.
      if( column == 1 && ( row == 4 || row == 7 ) ) {
         obj = new HHMMSSTimeColumn( obj );
      }
      return obj;
   }
}
