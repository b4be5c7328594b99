package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Table-model for message parameters from the secondary.
 */
public class SecondaryMessageParameterTableModel extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a message parameters table model.
    *
    * @param row
    *           the row model
    */
   public SecondaryMessageParameterTableModel( final Vector< String > row ) {
      // Values are paired by position with eleven fixed labels, SNADS message flag first.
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
      // Labels come in pairs, each message kind followed by its distribution setting, then the DDM
      // details. Values must follow the same order.
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.MsgSNADS" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.SNADSDist" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.MsgEMail" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.EmailDist" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.MsgSMS" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.SMSDist" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.MsgDDM" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.DDMName" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.LibName" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.UserId" ) ); //$NON-NLS-1$
      rowNames.add( Messages.getString( "SecondaryParameterTableModel.Device" ) ); //$NON-NLS-1$
      // Row i pairs label i with value i. A twelfth value throws on rowNames.get, fewer values
      // drop trailing labels, and an empty vector gives an empty table.
      for( int i = 0; i < rows.size(); i++ ) {
         final Vector< String > line = new Vector<>();
         line.add( rowNames.get( i ) );
         line.add( rows.get( i ) );
         data.add( line );
      }

      return data;
   }
}
