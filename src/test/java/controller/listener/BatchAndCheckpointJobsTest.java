/*
 * Drives the batch-job and recovery-checkpoint windows opened from the mirror group popup for
 * group MG1, and checks listing, filtering by name, date display, F5 refresh and the detail
 * windows. The batchJobs and checkpoints helpers select MG1, click the popup entry and wait until
 * the list holds three rows, so each test starts from a loaded table. The all helper walks the
 * component tree, which lets filter reach fields and combo boxes by their position. After each
 * test, every window of the four dialog types is closed and the fixture is switched back to its
 * primary connection.
 */
package controller.listener;

import static controller.listener.MirrorGroupPopup.cell;
import static controller.listener.MirrorGroupPopup.click;
import static controller.listener.MirrorGroupPopup.f5;
import static controller.listener.MirrorGroupPopup.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import model.column.YYMMDDDateColumn;
import support.ProgramFixture;
import view.content.dialog.BatchJobDataDialog;
import view.content.dialog.BatchJobsDialog;
import view.content.dialog.RecoveryCheckpointDataDialog;
import view.content.dialog.RecoveryCheckpointDialog;

/** Batch jobs (F20, F21) and recovery checkpoints (F22, F23). */
class BatchAndCheckpointJobsTest {

	/**
	 * The fixture returned by ProgramFixture.get(). close resets the connection on it because
	 * scheduleAndSecondaryDatesShowAsDates moves it to the secondary system.
	 */
	private final ProgramFixture program = ProgramFixture.get();

	@AfterEach
	void close() {
		ProgramFixture.closeAll(BatchJobDataDialog.class);
		ProgramFixture.closeAll(BatchJobsDialog.class);
		ProgramFixture.closeAll(RecoveryCheckpointDataDialog.class);
		ProgramFixture.closeAll(RecoveryCheckpointDialog.class);
		// Switching back to program.con undoes the program.use(program.secondary) of the date
		// test, so the next test does not start on the secondary connection.
		program.use(program.con);
	}

	/**
	 * Opens the batch job list for MG1 from the given popup, primary or secondary. It returns only
	 * once the table shows 3 rows, so tests that filter start from the full list.
	 */
	private BatchJobsDialog batchJobs(JPopupMenu popup) {
		program.selectMirrorGroup("MG1");
		click(popup, "BATCHJOBS");
		BatchJobsDialog dialog = ProgramFixture.waitForWindow(BatchJobsDialog.class);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 3);
		return dialog;
	}

	private RecoveryCheckpointDialog checkpoints() {
		program.selectMirrorGroup("MG1");
		click(MirrorGroupPopup.primary(), "RECCHKPNT");
		RecoveryCheckpointDialog dialog = ProgramFixture.waitForWindow(RecoveryCheckpointDialog.class);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 3);
		return dialog;
	}

	/**
	 * Depth-first search of the whole component tree. A component is added before its descendants,
	 * so an index passed to get() follows that order: get(2) in filter is the third JTextField met
	 * in the walk. A match that is itself a Container is still searched further.
	 */
	private static <T extends Component> List<T> all(Container parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(all((Container) c, type));
		}
		return found;
	}

	/**
	 * Sets the third text field to the job name and the two combo boxes to ALL and X, then clicks
	 * each button whose action command is OK_BUTTON, all in one event-dispatch task. The fields
	 * are chosen by position, so a change to the dialog's field order changes which field gets
	 * filled.
	 */
	private static void filter(BatchJobsDialog dialog, String jobName) {
		ProgramFixture.onEdt(() -> {
			all(dialog, JTextField.class).get(2).setText(jobName);
			all(dialog, JComboBox.class).get(0).setSelectedItem(BatchJobsDialog.ALL);
			all(dialog, JComboBox.class).get(1).setSelectedItem(BatchJobsDialog.X);
			for (JButton b : all(dialog, JButton.class)) {
				if (BatchJobsDialog.OK_BUTTON.equals(b.getActionCommand())) b.doClick();
			}
		});
	}

	@Test
	void batchJobsAreListedAndFilteredByName() {
		BatchJobsDialog dialog = batchJobs(MirrorGroupPopup.primary());
		// The pattern FIBUT* keeps one of the three jobs, and the fourth column of that job holds
		// 204588.
		filter(dialog, "FIBUT*");
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 1);
		assertEquals("204588", cell(dialog.getTable(), 0, 3));
		// A name that matches no job must empty the table instead of keeping the previous result.
		filter(dialog, "NOSUCHJOB");
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 0);
	}

	@Test
	void scheduleAndSecondaryDatesShowAsDates() {
		// Reads the first row of MG1.JOBCTLP straight from the database and builds the expected
		// texts with YYMMDDDateColumn.
		Vector<String> host = program.query("SELECT CRTDT, JQSCDD FROM MG1.JOBCTLP").get(0);
		String created = new YYMMDDDateColumn(host.get(0)).getLabel().getText();
		// The scheduled value has one leading character before the date, and substring(1) drops it
		// before the value is parsed.
		String scheduled = new YYMMDDDateColumn(host.get(1).substring(1)).getLabel().getText();
		// On the primary system only the scheduled date, in column 10, is compared.
		assertEquals(scheduled, cell(batchJobs(MirrorGroupPopup.primary()).getTable(), 0, 10));
		ProgramFixture.closeAll(BatchJobsDialog.class);
		// The list then reopens against the secondary system, where column 8 must also hold the
		// created date. close switches the fixture back afterwards.
		program.use(program.secondary);
		JTable table = batchJobs(MirrorGroupPopup.secondary()).getTable();
		assertEquals(created + " " + scheduled, cell(table, 0, 8) + " " + cell(table, 0, 10));
	}

	@Test
	void refreshedBatchJobsAnswerOnce() {
		BatchJobsDialog dialog = batchJobs(MirrorGroupPopup.primary());
		f5(dialog);
		// A hidden glass pane is taken as the end of the reload, and only then are the listeners
		// counted.
		ProgramFixture.waitFor(() -> !dialog.getGlassPane().isVisible());
		// After a refresh the BATCHJOBDATA item must have exactly one action listener. A second
		// listener would make one click open the detail twice.
		assertEquals(1, MirrorGroupPopup.item(dialog.getTablePopup(), BatchJobsDialog.BatchJobsTablePopUp.BATCHJOBDATA).getActionListeners().length);
	}

	@Test
	void batchJobDetailShowsTheChosenJob() {
		BatchJobsDialog dialog = batchJobs(MirrorGroupPopup.primary());
		// Row 1 is the second job, and the detail must show that job, not the first row.
		select(dialog.getTable(), 1);
		click(dialog.getTablePopup(), BatchJobsDialog.BatchJobsTablePopUp.BATCHJOBDATA);
		BatchJobDataDialog detail = ProgramFixture.waitForWindow(BatchJobDataDialog.class);
		JTable table = ProgramFixture.find(detail, JTable.class);
		// Row 1 of the detail table joins three fixed-width values with slashes, and row 32 holds
		// the job's CALL command.
		assertEquals("FIBUTAG    / FIBUADM    / 204588", cell(table, 1, 1));
		assertEquals("CALL PGM(FIBUPGM/FIBU200)", cell(table, 32, 1));
		f5(detail);
		// After F5 the detail must hold exactly one JTable, and it must be a new instance. This
		// shows the content was rebuilt, not duplicated or left as it was.
		ProgramFixture.waitFor(() -> {
			List<JTable> now = all(detail, JTable.class);
			return now.size() == 1 && now.get(0) != table;
		});
	}

	@Test
	void checkpointsAreListedNewestFirst() {
		RecoveryCheckpointDialog dialog = checkpoints();
		// Column 2 of the three rows must read in descending order, with the newest checkpoint at
		// the top.
		assertEquals("MG1XSB000117 MG1XSB000116 MG1XSB000115", cell(dialog.getTable(), 0, 2) + " " + cell(dialog.getTable(), 1, 2) + " " + cell(dialog.getTable(), 2, 2));
	}

	@Test
	void refreshedCheckpointsAnswerOnce() {
		RecoveryCheckpointDialog dialog = checkpoints();
		f5(dialog);
		ProgramFixture.waitFor(() -> !dialog.getGlassPane().isVisible());
		assertEquals(1, MirrorGroupPopup.item(dialog.getTablePopup(), RecoveryCheckpointDialog.RecoveryCheckpointTablePopUp.RECCHKPNTDATA).getActionListeners().length);
	}

	@Test
	void checkpointDetailShowsFileAndEnd() {
		RecoveryCheckpointDialog dialog = checkpoints();
		select(dialog.getTable(), 1);
		click(dialog.getTablePopup(), RecoveryCheckpointDialog.RecoveryCheckpointTablePopUp.RECCHKPNTDATA);
		RecoveryCheckpointDataDialog detail = ProgramFixture.waitForWindow(RecoveryCheckpointDataDialog.class);
		List<String> texts = new ArrayList<String>();
		// Label texts are collected and trimmed in an event-dispatch task, so padding in the shown
		// values does not affect the contains checks.
		ProgramFixture.onEdt(() -> all(detail, JLabel.class).forEach(l -> texts.add(l.getText().trim())));
		assertTrue(texts.contains("MG1XSB000116") && texts.contains("222503"), texts.toString());
		// Keeps the content pane's first child, so the check after F5 can see it replaced by a
		// single new component.
		Component shown = detail.getContentPane().getComponent(0);
		f5(detail);
		ProgramFixture.waitFor(() -> {
			Component[] now = detail.getContentPane().getComponents();
			return now.length == 1 && now[0] != shown;
		});
	}
}
