/*
 * Runs each print form of the maintenance menu from the connection node's popup, fills in its text
 * fields and format, and compares the saved file byte for byte with a sample bundled as a test
 * resource. Each test then checks that the exact host command built by call appears in the log. A
 * temporary directory is set as host.ifs.root for the whole class and cleared at the end. print
 * deletes the fixture's save file first, so the saved file it waits for can only come from the
 * print just started.
 */
package controller.listener;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import support.ProgramFixture;
import view.content.TreePopupMenu;
import view.content.dialog.AbstractDataDialog;
import view.content.dialog.PrintBusConfigDialog;
import view.content.dialog.PrintLibrarySGZDialog;
import view.content.dialog.PrintObjectSGZDialog;

/**
 * The print jobs of the maintenance menu: the host prints to its IFS, and the print is saved where the
 * user chooses. The IFS folder is empty, so the stand-in reads its shipped samples.
 */
class PrintJobsTest {

	private final ProgramFixture _program = ProgramFixture.get();

	@BeforeAll
	static void emptyIfs() throws IOException {
		// A fresh temporary directory per run means no file from an earlier run can sit in the
		// folder.
		System.setProperty("host.ifs.root", Files.createTempDirectory("ifs").toString());
	}

	@AfterAll
	static void defaultIfs() {
		// Clearing the property keeps later test classes from using this class's directory.
		System.clearProperty("host.ifs.root");
	}

	@AfterEach
	void close() {
		ProgramFixture.closeAll(PrintBusConfigDialog.class);
		ProgramFixture.closeAll(PrintLibrarySGZDialog.class);
		ProgramFixture.closeAll(PrintObjectSGZDialog.class);
	}

	@Test
	void configurationAsHtml() throws IOException {
		// The configuration form needs no text input, so an empty array is passed.
		print(TreePopupMenu.PRI_PRTBUSCFG, PrintBusConfigDialog.class, "*HTML", new String[0], "SRC56D.HTML");
		assertTrue(_program.hostLog().contains(call("PRI", "PRTBUSCFG SYSCD(PRI) KZKON(J) KZSWO(J) KZSKO(J) KZSFI(J) PRTFMT(*HTML)")));
	}

	@Test
	void libraryAssignmentOfAMirrorGroupAsPdf() throws IOException {
		print(TreePopupMenu.PRTLIBSGZ, PrintLibrarySGZDialog.class, "*PDF", new String[] { "MG2" }, "SR128D.PDF");
		assertTrue(_program.hostLog().contains(call("PRI",
				"PRTLIBSGZ CURSG(MG2       ) SGZKZ(*ALL ) SYNKZ(B) SRTKZ(1) CLRDTA(*YES) PRTFMT(*PDF)")));
	}

	@Test
	void objectAssignmentAsText() throws IOException {
		// The first field takes the object and the second the library. The logged command shows
		// OBJ(FIBUDTA/KUNDEN), so the leading blank in the library text does not reach the
		// command.
		print(TreePopupMenu.PRTOBJSGZ, PrintObjectSGZDialog.class, "*TEXT", new String[] { "KUNDEN", " FIBUDTA" }, "SR191D.TXT");
		assertTrue(_program.hostLog().contains(call("PRI", "PRTOBJSGZ OBJ(FIBUDTA/KUNDEN) INCKZ(E) SRTKZ(1) PRTFMT(*TEXT)")));
	}

	/** Fills the form's text fields and print format, clicks OK and waits for the saved print. */
	private void print(String command, Class<? extends AbstractDataDialog> type, String format, String[] texts, String file)
			throws IOException {
		// Without this delete, a file of the same length left by an earlier test would satisfy the
		// length wait straight away.
		_program.saveFile.delete();
		ProgramFixture.get().treePopup(_program.con.getNode().toString(), command);
		AbstractDataDialog dialog = ProgramFixture.waitForWindow(type);
		ProgramFixture.onEdt(() -> {
			// Texts go into the form's text fields in the order MaintenanceJobsTest.fields returns
			// them, so texts[i] fills the i-th field.
			for (int i = 0; i < texts.length; i++) MaintenanceJobsTest.fields(dialog).get(i).setText(texts[i]);
			// The format is expected to be the last combo box in the form's component tree.
			lastCombo(dialog).setSelectedItem(format);
			// The same OK_BUTTON constant is used to find OK in all three dialog types.
			ConnectionTreePopup.button(dialog, PrintBusConfigDialog.OK_BUTTON).doClick();
		});
		byte[] sample = sample(file);
		// The wait is on length alone; the byte comparison then catches content that differs at
		// the same size.
		ProgramFixture.waitFor(() -> _program.saveFile.length() == sample.length);
		assertArrayEquals(sample, Files.readAllBytes(_program.saveFile.toPath()));
	}

	private static String call(String system, String command) {
		// The command is prefixed with SRCSYS/ and left-justified to 120 characters by %-120s. The
		// short configuration command is padded with blanks up to 120; %-120s does not shorten a
		// longer command.
		return "SRCSYS.GUIB03CL('" + system + "', '" + String.format("%-120s", "SRCSYS/" + command) + "')";
	}

	private static JComboBox<?> lastCombo(Container parent) {
		JComboBox<?> last = null;
		for (Component c : parent.getComponents()) {
			// A JComboBox is a Container too, but it is tested first so its own children are not
			// searched. A match found deeper inside a later child replaces earlier ones, and null
			// means none was found.
			JComboBox<?> inner = c instanceof JComboBox ? (JComboBox<?>) c : c instanceof Container ? lastCombo((Container) c) : null;
			if (inner != null) last = inner;
		}
		return last;
	}

	private static byte[] sample(String file) throws IOException {
		// getResourceAsStream returns null for a missing sample, so a wrong name fails at the
		// first read.
		try (InputStream in = PrintJobsTest.class.getResourceAsStream("/host-ifs/tmp/" + file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The stream is copied one byte at a time until read returns -1.
			for (int b = in.read(); b >= 0; b = in.read()) out.write(b);
			return out.toByteArray();
		}
	}
}
