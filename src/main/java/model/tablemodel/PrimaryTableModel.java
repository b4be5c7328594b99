/*
 * Supplies a wide status table whose rows come ready-made from the caller, with header names
 * either built here or passed in. getColumnClass tells the table what each column holds by
 * position alone, mixing XSBColumn, StatusColumn, TimeColumn, DifferenceColumn, primitive int and
 * String. The header list and that switch must therefore stay aligned index for index.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.DifferenceColumn;
import model.column.StatusColumn;
import model.column.TimeColumn;
import model.column.XSBColumn;

/**
 * Table-model for primary data.
 */
public class PrimaryTableModel
    extends AbstractDataTableModel {
   /** The serial version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a primary table model.
    *
    * @param rows
    *           the table rows
    */
   public PrimaryTableModel( final Vector< Vector< String > > rows ) {
      // Default path: the 18 names from createColumnNames, at indices 0 to 17.
      this( rows, createColumnNames() );
   }

   /**
    * Creates a primary table model.
    *
    * @param rows
    *           the table rows
    */
   public PrimaryTableModel( final Vector< Vector< String > > rows, final Vector< String > columnNames ) {
      // Caller-supplied names replace the defaults, but getColumnClass still maps by index, so a
      // custom list must keep the same column positions for the types to fit.
      super( rows, columnNames );
   }

   @Override
   public Class< ? > getColumnClass( final int columnIndex ) {
      Class< ? > clazz;
      // Example: index 4 (send latency) and index 5 (audit latency) map to TimeColumn, and index
      // 11 (open records) maps to int. Integer.TYPE is the primitive int class, not Integer.class.
      switch( columnIndex ) {
         case 0:
            clazz = XSBColumn.class;
            break;
         case 1:
            clazz = String.class;
            break;
         case 2:
            clazz = StatusColumn.class;
            break;
         case 3:
            clazz = Integer.TYPE;
            break;
         case 4:
         case 5:
            clazz = TimeColumn.class;
            break;
         case 6:
         case 7:
            clazz = Integer.TYPE;
            break;
         case 8:
         case 9:
            clazz = StatusColumn.class;
            break;
         case 10:
            clazz = TimeColumn.class;
            break;
         case 11:
            clazz = Integer.TYPE;
            break;
         case 12:
         case 13:
         case 14:
         case 15:
         case 16:
         case 17:
         case 18:
            // Indices 12 to 17 are the six Difference columns of the default header. Index 18 has
            // no default name, so it matters only with a longer caller-supplied list.
            clazz = DifferenceColumn.class;
            break;
         default:
            // Any index past 18 falls back to String.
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

      // This order fixes the index that each getColumnClass case refers to. Moving a name without
      // moving its case leaves the header and the type mismatched.
      columnNames.add( Messages.getString( "SysLnk" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.Description" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.SendStatus" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.TMPExclus" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.SendLatency" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.AuditLatency" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.RecSec" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.ByteSec" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.ReceiveStatus" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.ProcessStatus" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.ProcessLatency" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.OpenRecords" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.DifferencePFM" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.DifferenceOBJ" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.DifferenceIFS" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.DifferenceSPL" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.DifferenceCRC" ) ); //$NON-NLS-1$
      columnNames.add( Messages.getString( "PrimaryTableModel.DifferenceJRN" ) ); //$NON-NLS-1$

      return columnNames;
   }
}
