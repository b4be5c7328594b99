/*
 * Builds a connection to testhost as the program does and checks sign-on, SQL queries, logged
 * CALLs and commands, program-call output data, and refused sign-ons. Each test makes its own
 * connection through connection(). A Swing timer started for the whole class disposes any visible
 * dialog, so modal message boxes cannot block a test.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramParameter;

/**
 * Sign-on, SQL, CALLs, commands and program calls against the host stand-in, through the
 * connection as the program uses it.
 */
class AS400ConnectionTest {

	@TempDir
	static Path _home;

	/**
	 * Every 100 ms on the event thread, the timer disposes each visible JDialog, including message
	 * boxes a test did not expect.
	 */
	private static Timer _closer;

	@BeforeAll
	static void setUp() {
		// Pointing user.home at a temporary directory keeps the connection from using the real
		// home directory.
		System.setProperty("user.home", _home.toString());
		// Refused sign-ons and command messages open modal message boxes; close them.
		_closer = new Timer(100, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isVisible()) w.dispose();
		});
		_closer.start();
	}

	@AfterAll
	static void tearDown() {
		_closer.stop();
	}

	private static AS400Connection connection() {
		return new AS400Connection("testhost", "", "testhost", new ConnectionNode("testhost"), false, true);
	}

	@Test
	void signOnAndQueryInDb2Form() {
		AS400Connection con = connection();
		assertTrue(con.connect("mirror", "mirror", false));
		// The query uses Db2 forms: CONCAT joins the two columns with " / ", and DIGITS turns the
		// number into a string of digits.
		Vector<Vector<String>> rows = con.sendQuery("SELECT BUPNM CONCAT ' / ' CONCAT SLIDN, DIGITS(TMPAUS) FROM "
				+ con.getLibrary() + ".GUIP01P");
		assertFalse(rows.isEmpty());
		assertTrue(rows.get(0).get(0).contains(" / "));
		// The second column must be made of digits only, at least two of them.
		assertTrue(rows.get(0).get(1).matches("\\d{2,}"));
	}

	@Test
	void callsAndCommandsAreLogged() {
		AS400Connection con = connection();
		con.connect("MIRROR", "mirror", false);
		con.sendCall("SRCSYS.GUIP03CL('*ALL      ')");
		con.sendCommand("SRCSYS/STRSNDP CURBA(MG1) STRVP(N)");
		// The log table returns one row per call or command, with its kind and text, ordered by
		// sequence.
		Vector<Vector<String>> log = con.sendQuery("SELECT KIND, TEXT FROM QSYS.CALLLOG ORDER BY SEQ");
		assertTrue(log.contains(row("CALL", "SRCSYS.GUIP03CL('*ALL      ')")));
		assertTrue(log.contains(row("CMD", "SRCSYS/STRSNDP CURBA(MG1) STRVP(N)")));
	}

	@Test
	void programCallOutputsComeBack() {
		AS400Connection con = connection();
		con.connect("MIRROR", "mirror", false);
		// One input parameter plus ten output buffers, whose lengths come from lengths[i - 1].
		ProgramParameter[] parms = new ProgramParameter[11];
		parms[0] = new ProgramParameter(new AS400Text(3).toBytes("SEC"));
		int[] lengths = {8, 4, 4, 3, 8, 3, 10, 49, 49, 49};
		for (int i = 1; i < parms.length; i++)
			parms[i] = new ProgramParameter(lengths[i - 1]);
		con.sendProgramCall("/QSYS.LIB/SRCSYS.LIB/GUIB04CL.PGM", parms);
		// parms[7] was made with lengths[6], which is 10, so its output is read as ten characters,
		// blanks included.
		String library = (String) new AS400Text(10).toObject(parms[7].getOutputData());
		assertEquals("TGTSYS    ", library);
	}

	@Test
	void wrongPasswordDisabledAndUnknownUsersAreRefused() {
		// Three refused cases: a wrong password, a user with a disabled profile, and an unknown
		// user.
		assertFalse(connection().connect("MIRROR", "wrong", false));
		assertFalse(connection().connect("OLDUSER", "olduser", false));
		assertFalse(connection().connect("NOBODY", "mirror", false));
	}

	private static Vector<String> row(String kind, String text) {
		// A Vector is built so contains compares it by equals with the query's row vectors.
		Vector<String> row = new Vector<String>();
		row.add(kind);
		row.add(text);
		return row;
	}
}
