/*
 * Draws DataTable header and body cells. A header cell (row -1) becomes a JList holding one entry
 * per line of its text, so a multi-line header shows as stacked centered lines. A body cell reuses
 * the inherited label with a white or ColoredRow background. Its alignment comes from the column
 * class: trimmed and left for String, right for int, centered for char and EAColumn. An
 * AbstractDataColumn value supplies its own label instead.
 */
package view.content;

import java.awt.Color;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import model.column.AbstractDataColumn;
import model.column.EAColumn;
import model.row.ColoredRow;

/**
 * This renderer can be used to make the contents of table cells left aligned,
 * centered or right aligned.
 *
 *
 */
public class DataTableCellRenderer extends DefaultTableCellRenderer
{
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) 
	{
		JLabel label;
		Class<?> clazz;
		String text;
		BufferedReader br;
		JComponent c;
		
		label = (JLabel) super.getTableCellRendererComponent(table, 
				value, isSelected, hasFocus, row, column);
		
		
		
		label.setBackground(Color.white);
		// Returned as is when the value is null or when a NumberFormatException is caught below.
		c = new JLabel();
		if(value != null)
		{
			if(value instanceof String)
			{
				text = (String) value;
			}
			else if(value instanceof ColoredRow)
			{
				text = ((ColoredRow) value).toString();
			}
			else
			{
				text = value.toString();
			}
			this.setFont(table.getFont());
			if(text == null)
			{
				text = "";
			}
			/*
			 * special handling of header rendering. This should be enough to 
			 * handle the two-row tableheaders
			 */
			if(row == -1)
			{
				JList<String> list = new JList<String>();
				// The list's default cell renderer is a JLabel, so centering it centers every
				// header line.
				label = (JLabel)list.getCellRenderer(); 
				list.setOpaque(true);
				list.setForeground(UIManager.getColor("TableHeader.foreground"));
				list.setBackground(UIManager.getColor("TableHeader.background"));
				list.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
				label.setHorizontalAlignment(JLabel.CENTER);
				// Splits the header text at line breaks, e.g. "Name\nType" gives the entries
				// "Name" and "Type".
				br = new BufferedReader(new StringReader(text));
				Vector<String> v = new Vector<String>();
				try 
				{
					String line;
					while((line = br.readLine()) != null)
					{
						v.addElement(line);
					}
				} 
				catch (IOException ex) 
				{
					ex.printStackTrace();
				}
				list.setListData(v);
				c = list;
			}
			else
			{
				try
				{
					label.setForeground(Color.BLACK);
					label.setHorizontalAlignment(JLabel.LEFT);
					label.setBackground(Color.WHITE);
					clazz = table.getColumnClass(column);
					if(value instanceof ColoredRow)
					{
						// The row's colour replaces the white background set just above.
						label.setBackground(((ColoredRow) value).getColor());
					}
	
					if(value instanceof AbstractDataColumn)
					{
						// The value's own label is used, so the selection colours and opacity
						// below are applied to that label rather than the inherited one.
						label = ((AbstractDataColumn)value).getLabel();
					}
					else if (clazz == String.class)
					{
						text = text.trim();
						label.setText(text);
					}
					else if(clazz == int.class)
					{
						label.setHorizontalAlignment(JLabel.RIGHT);
						label.setText(text);
					}
					else if(clazz == char.class)
					{
						label.setHorizontalAlignment(JLabel.CENTER);
						label.setText(text);
					}
					
					else if(clazz == EAColumn.class)
					{
						label.setHorizontalAlignment(JLabel.CENTER);
						label.setText(new EAColumn(text).getLabel().getText());
					}
					// Selection colours are set last, so they override a ColoredRow background.
					if (isSelected && label != null) 
					{
						label.setForeground(table.getSelectionForeground());
						label.setBackground(table.getSelectionBackground());
					}
					label.setOpaque(true);
					c = label;
				}
				catch(NumberFormatException e)
				{
				}
			}
		}
		
		return c;
	}
}
