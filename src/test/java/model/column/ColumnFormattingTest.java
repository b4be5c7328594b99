/*
 * Checks how cell values are shown by building table models from row vectors and reading each cell
 * through either its own getLabel or the table's DataTableCellRenderer. The tests share one static
 * state: the language kept in Options and Messages. Each test that depends on the language sets it
 * first. setUp points user.home at a temporary directory before Options is first created, and
 * tearDown restores both the language and the home.
 */
package model.column;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import messages.Messages;
import model.Options;
import model.tablemodel.DatafilterTableModel;
import model.tablemodel.DifferenceCRCTableModel;
import model.tablemodel.DifferenceJRNTableModel;
import model.tablemodel.ErrorProtocolTableModel;
import model.tablemodel.JournalEntryTableModel;
import model.tablemodel.PrimaryTableModel;
import model.tablemodel.TransferStatisticDialogTableModel;
import view.content.DataTableCellRenderer;

/**
 * The cell formats of the column classes, read through the table models that create them and the
 * renderer the tables use.
 */
class ColumnFormattingTest {

	/**
	 * JUnit creates this directory once for the whole class, because the field is static.
	 */
	@TempDir
	static Path home;

	private static String _home;
	private static String _language;

	@BeforeAll
	static void setUp() {
		// The old home is saved so that tearDown can put it back.
		_home = System.getProperty("user.home");
		// This must run before Options.getInstance, so that user.home already names the temporary
		// directory when Options is first created.
		System.setProperty("user.home", home.toString());
		Options.getInstance();
		_language = Options.getLanguage();
	}

	@AfterAll
	static void tearDown() {
		language(_language);
		System.setProperty("user.home", _home);
	}

	/**
	 * Both are switched because the column classes read the language from Options
	 * (DecimalNumberColumn) and their texts from Messages (EAColumn).
	 */
	private static void language(String language) {
		Options.setLanguage(language);
		new Messages(language);
	}

	/** Rows of the given width, blank except for the cells given as index, value pairs. */
	private static Vector<Vector<String>> rows(int width, String[]... cells) {
		Vector<Vector<String>> rows = new Vector<Vector<String>>();
		for (String[] row : cells) {
			Vector<String> line = new Vector<String>(Arrays.asList(new String[width]));
			// Every cell starts as a blank rather than null, so the trim in getLabel gives empty
			// text. For example, rows(4, {"0","310324","1","93015"}) yields one row of "310324",
			// "93015", " ", " ".
			for (int i = 0; i < line.size(); i++) line.set(i, " ");
			// Each pair is an index followed by a value; an odd count runs past the end of the
			// array.
			for (int i = 0; i < row.length; i += 2) line.set(Integer.parseInt(row[i]), row[i + 1]);
			rows.add(line);
		}
		return rows;
	}

	private static JLabel label(TableModel model, int row, int column) {
		// The cast expects the model to return an AbstractDataColumn for this cell.
		return ((AbstractDataColumn) model.getValueAt(row, column)).getLabel();
	}

	private static JLabel rendered(TableModel model, int row, int column) {
		// The renderer gets a fresh table and no selection or focus, so only the cell's own
		// colours apply.
		return (JLabel) new DataTableCellRenderer().getTableCellRendererComponent(new JTable(model),
				model.getValueAt(row, column), false, false, row, column);
	}

	@Test
	void datesFollowTheLanguageAndTimesArePadded() {
		ErrorProtocolTableModel protocol = new ErrorProtocolTableModel(
				rows(4, new String[] { "0", "310324", "1", "93015" }));
		language(Messages.GERMAN);
		// The expected text matches DDMMYYDateColumn, which turns "310324" into "240331" before
		// formatting it as GERMAN.
		assertEquals("31.03.24", label(protocol, 0, 0).getText());
		// The expected text matches HHMMSSTimeColumn, which pads "93015" to "093015" and splits it
		// from the right.
		assertEquals("09:30:15", label(protocol, 0, 1).getText());
		// the raw value is what callers send to the host and into SQL
		assertEquals("93015", protocol.getValueAt(0, 1).toString());
		language(Messages.ENGLISH);
		assertEquals("03-31-24", label(protocol, 0, 0).getText());

		Vector<String> journal = new Vector<String>(Arrays.asList(new String[15]));
		journal.set(13, "930 5");
		journal.set(14, "930");
		// The expected text shows each space-separated part as HH:MM, "930" as "09:30" and "5" as
		// "00:05", followed by a trailing space.
		assertEquals("09:30 00:05 ", label(new JournalEntryTableModel(journal), 13, 1).getText());
		assertEquals("09:30", label(new JournalEntryTableModel(journal), 14, 1).getText());
	}

	@Test
	void ratesUseTheNumberFormatOfTheLanguage() {
		TransferStatisticDialogTableModel model = new TransferStatisticDialogTableModel(
				rows(4, new String[] { "2", "1234.5", "3", "n/a" }));
		language(Messages.GERMAN);
		// 1234.5 is grouped and given two decimals.
		assertEquals("1.234,50", label(model, 0, 2).getText());
		language(Messages.ENGLISH);
		assertEquals("1,234.50", label(model, 0, 2).getText());
		// the renderer swallows the NumberFormatException and leaves the cell empty
		assertEquals("", rendered(model, 0, 3).getText());
	}

	@Test
	void filterIndicatorShowsIncludeOrExclude() {
		language(Messages.ENGLISH);
		DatafilterTableModel model = new DatafilterTableModel(
				rows(7, new String[] { "5", "E" }, new String[] { "5", "A" }), new ArrayList<Integer>());
		// English was set before the model was built, so the expected texts come from the same
		// Messages.
		assertEquals(Messages.getString("EAInclude"), label(model, 0, 5).getText());
		assertEquals(Messages.getString("EAExclude"), label(model, 1, 5).getText());
		assertEquals("A", model.getValueAt(1, 5).toString());
	}

	@Test
	void differencesAndStatusAreColoured() {
		PrimaryTableModel model = new PrimaryTableModel(
				rows(18, new String[] { "2", "INAKTIV", "8", "AKTIV", "12", "0", "13", "3" }));
		// "0" matches the pattern 0* and stays white, while "3" turns yellow.
		assertEquals(Color.WHITE, label(model, 0, 12).getBackground());
		assertEquals(Color.YELLOW, label(model, 0, 13).getBackground());
		assertEquals(Color.RED, label(model, 0, 2).getBackground());
		assertEquals(new Color(129, 181, 63), label(model, 0, 8).getBackground());
	}

	@Test
	void differenceTablesShowFormattedCellsInTheRowColour() {
		language(Messages.GERMAN);
		DifferenceJRNTableModel journal = new DifferenceJRNTableModel(
				rows(19, new String[] { "6", "310324", "8", "3" }), new ArrayList<Integer>());
		JLabel date = rendered(journal, 0, 6);
		assertEquals("31.03.24", date.getText());
		// The expected yellow is the row colour, not the date label's own white.
		assertEquals(Color.YELLOW, date.getBackground());
		assertEquals("3", rendered(journal, 0, 8).getText());

		DifferenceCRCTableModel crc = new DifferenceCRCTableModel(
				rows(14, new String[] { "4", "F", "7", "10", "9", "310324 93015" }), new ArrayList<Integer>());
		JLabel checked = rendered(crc, 0, 9);
		// The value is split at the spaces: "310324" becomes the date and "93015" becomes
		// "09:30:15".
		assertEquals("31.03.24 09:30:15", checked.getText());
		// number 10 is not listed as an error, and only 0 means no difference
		assertEquals(Color.YELLOW, checked.getBackground());
		assertEquals("F", rendered(crc, 0, 4).getText());
	}
}
