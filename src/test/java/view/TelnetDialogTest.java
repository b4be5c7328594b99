package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.ProgramFixture;
import view.content.ContentSouthPanel;

class TelnetDialogTest {

	/**
	 * A command sent from the main window's command line opens a 5250 window that runs it through
	 * GUIB02CL, padded to 120 characters.
	 */
	@Test
	void commandLineOpensSessionWithGuib02Call() {
		ProgramFixture program = ProgramFixture.get();
		ProgramFixture.onEdt(() -> {
			ContentSouthPanel south = program.controller.getPanel().getSouthPanel();
			south.getCommandField().setText("dspmsg");
			south.getSendButton().doClick();
		});
		TelnetDialog dialog = ProgramFixture.waitForWindow(TelnetDialog.class);
		String expected = "CALL SRCSYS/GUIB02CL PARM('" + String.format("%-120s", "dspmsg") + "')";
		ProgramFixture.waitFor(() -> ProgramFixture.find(dialog, JTextArea.class).getText().contains(expected));
		String screen = ProgramFixture.find(dialog, JTextArea.class).getText();
		assertTrue(screen.contains("localhost") && screen.contains(ProgramFixture.USER), screen);
		assertEquals("localhost - localhost", dialog.getTitle());
	}

	@AfterEach
	void close() {
		ProgramFixture.closeAll(TelnetDialog.class);
	}
}
