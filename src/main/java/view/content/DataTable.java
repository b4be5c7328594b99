package view.content;

import java.awt.Component;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A table that extends a JTable object. Possibility to hide columns in the
 * table
 *
 */
public class DataTable extends JTable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Create a table with single or multiple row selection.
	 * @param multiSelection true for multiselect, false for singleselect
	 */
	public DataTable(boolean multiSelection)
	{
		int selection;
		if(multiSelection)
		{
			selection = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
		}
		else
		{
			selection = ListSelectionModel.SINGLE_SELECTION;
		}
		this.setRowSelectionAllowed(true);
		this.setVisible(true);
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	
		this.setAutoCreateRowSorter(false);
		this.setAutoCreateColumnsFromModel(true);
		ListSelectionModel listSelectionModel = this.getSelectionModel();
		listSelectionModel.setSelectionMode(selection);
		listSelectionModel.addListSelectionListener(new DataTableSelectionListener());
		this.setSelectionModel(listSelectionModel);
		// super.setModel installs the empty model immediately, so the table has a model before any
		// deferred setModel runs.
		super.setModel(new DefaultTableModel());
	}
	
	@Override
	public void setModel(final TableModel tableModel) 
	{
		
        // The model change runs later on the event thread. Code reading the model right after this
        // call sees the previous one.
        SwingUtilities.invokeLater(new Runnable() 
        {
        	public void run() 
			{
        		DataTable.super.setModel(tableModel);
				int tableColumnCount = tableModel.getColumnCount();
				// Because columns are auto-created from the model, the column model holds at least
				// tableColumnCount columns at this point.
				for(int i = 0; i < tableColumnCount; i++)
				{
					TableColumn tc = DataTable.super.getColumnModel().getColumn(i);
					Object identifier = tc.getIdentifier();
					getTableHeader().setDefaultRenderer(new DataTableCellRenderer());
					tc.setCellRenderer(new DataTableCellRenderer());
					setPreferredColumnWidth(tc, DataTable.this);

					// A column whose identifier is a single space is hidden by fixing its width at
					// 0.
					if(identifier.equals(" "))
					{
						tc.setMinWidth(0);
						tc.setMaxWidth(0);
					}
				}	
			}
        });
	}
	
	/**
	 * Sets the preferred column width for a column and a table
	 * @param tc the table column to set the preferred width to
	 * @param table the table where the table column belongs to.  
	 */
	public void setPreferredColumnWidth(TableColumn tc, JTable table)
	{
		int w;
		int hw;
		int cw;
		
		hw = getColumnHeaderWidth(tc, table);
		cw = getWidestCellInColumn(tc, table);
		// The wider of header and widest cell wins. For example, a header of 50 becomes 60 and a
		// widest cell of 80 becomes 96, so the preferred width is 96.
		w = hw>cw?hw:cw;
		tc.setPreferredWidth(w);
	}

	/**
	 * Return the preferred width of a column header
	 * @param tc the table column which header is to measured
	 * @param table the table in which the table column is displayed
	 * @return preferred width of header
	 */
	private int getColumnHeaderWidth(TableColumn tc, JTable table)
	{
		TableCellRenderer tcr;
		int width = 0;
		JTableHeader jth;

		tcr = tc.getHeaderRenderer();
		if(tcr == null)
		{
			jth = table.getTableHeader();
			tcr = jth.getDefaultRenderer();
		}
		try
		{
			Component c = tcr.getTableCellRendererComponent(table, tc.getHeaderValue(), false, 
					false, 0, 0);
			width = c.getPreferredSize().width;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		// Adds 20% margin to the measured header width. A renderer failure is printed and yields
		// 0.
		return (int) Math.round(width * 1.2);
	}

	/**
	 * Returns the widht of the widest cell in a table column
	 * @param tc table column which of widest cell width is to be returned
	 * @param table the table containing the table column
	 * @return the width of the widest cell of the column
	 */
	private int getWidestCellInColumn(TableColumn tc, JTable table)
	{
		int index = tc.getModelIndex();
		int width = 0;
		int maxwidth = 0;
		// The model index is used as the view column. The count check skips columns beyond the
		// view, and an empty table yields 0.
		int rowCount = table.getRowCount();
		for(int i = 0; i < rowCount; i++)
		{
			if(table.getColumnCount() > index)
			{
				TableCellRenderer tcr = table.getCellRenderer(i, index);
				try 
				{
					Component c = tcr.getTableCellRendererComponent(table, 
							table.getValueAt(i, index), false, false, i, index);
					if(c != null)
					{
						width = c.getPreferredSize().width;
						maxwidth = (width>maxwidth)?width:maxwidth;
					}
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
		return (int)Math.round(maxwidth * 1.2);
	}

	/**
	 * Return the object stored in a TableCell
	 * @param i row of cell
	 * @param j column of cell
	 * @return The object stored in cell (i,j)
	 */
	public Object getObjectAt(int i, int j)
	{
		return getValueAt(i, j);
	}
	
	/**
	 * Return the name of a column
	 * @param i the column as shown, also after the user has moved it
	 * @return the column name
	 */
	public String getColumnName(int i)
	{
		return this.getModel().getColumnName(convertColumnIndexToModel(i));
	}

	@Override
	public synchronized void addMouseListener(MouseListener l) {
		super.addMouseListener(l);
	}

	@Override
	public void columnMarginChanged(ChangeEvent e) {
		for (int column = 0; column < getColumnCount(); column++) {
			// Writes each column's current width back before the default margin handling.
			getColumnModel().getColumn(column).setWidth(getColumnModel().getColumn(column).getWidth());
		}
		repaint();
		super.columnMarginChanged(e);
	}

	 /**
	 * Selection listener for the table; it ignores selection changes.
	 */
	public class DataTableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
		}
	}
}
