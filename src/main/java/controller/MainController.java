package controller;

import controller.listener.MenuBarActionListener;
import controller.listener.OptionDialogActionListener;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import messages.Messages;

import model.AS400Connection;
import model.ConfigFileHandler;
import model.Options;
import model.Preferences;

import view.MainFrame;
import view.ProgramStartDialog;
import view.content.ContentMainPanel;
import view.content.ContentPanel;

/**
 * Controllerklasse für die MainFrame. Diese Klasse vereinigt die Models und Controller zum Programm.
 * Hier wird auch die Config Datei geladen und mit den ConnectionModels vereinbart.
 */
public class MainController {

	private MainFrame _frame;
	private ContentController _contentController;

	/**
	 * Konstruktor für die MainControllerklasse, welcher die gesamte Programmoberfläche und Listener gestartet hat
	 */
	public MainController() {
		// German messages are set up first so the start dialog has texts before the configured
		// language is known. They are replaced below, once that language is read.
		new Messages("GERMAN");
		final ProgramStartDialog programStart = new ProgramStartDialog();
		Preferences.getInstance();
		Options.getInstance();
		programStart.updateProgress(20);

		// Config Datei wird geladen
		List<AS400Connection> connections = ConfigFileHandler.getInstance().loadFile();
		programStart.updateProgress(60);

		// Sprache der Messages wird gesetzt
		String language = Options.getLanguage();

		// A missing language option falls back to GERMAN.
		if (language == null) {
			language = "GERMAN";
		}
		// For ENGLISH the config file is loaded a second time, replacing the list loaded above.
		if ("ENGLISH".equals(language)) {
			connections = ConfigFileHandler.getInstance().loadFile();
		}

		new Messages(language);

		// Der Content Controller wird erstellt und übernimmt einen Teil des Controllers
		_contentController = new ContentController(this);

		// Das ContentPanel vom ContentController wird geholt.
		final ContentPanel contentPanel = _contentController.getPanel();

		// Die MainFrame wird gestartet.
		_frame = new MainFrame();

		// ContentPanel wird ins CardLayout gesetzt.
		_frame.getCardPanel().add(contentPanel, "content");

		// Beim Schließen werden Einstellungen gespeichert und Verbindungen getrennt
		_frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				programStart.updateProgress(80);
				ContentMainPanel mainPanel = contentPanel.getMainPanel();
				// Uses the model's current connections, not the list loaded at startup, so
				// connections added later are saved too.
				List<AS400Connection> connections = _contentController.getModel().getConnections();

				// Speichere die Position und die Groeße des Fensters
				Preferences.setSize(_frame.getSize(), Preferences.MAIN);
				Preferences.setLocation(_frame.getLocationOnScreen(), Preferences.MAIN);
				Preferences.setMainPanelDivider(mainPanel.getDividerLocation());
				Preferences.setTableDivider(mainPanel.getTableSplitPane().getDividerLocation());

				// Schließt alle Verbindungen des Programms
				for (AS400Connection connection : connections) {
					// All connections are disconnected before saveFiles writes them.
					connection.disconnect();
				}
				// speichert die Verbindungsinformationen
				ConfigFileHandler.getInstance().saveFiles(connections);

				super.windowClosing(e);
			}

		});

		programStart.updateProgress(90);
		// Connections are added before the listeners are attached and before the frame becomes
		// visible.
		for (AS400Connection connection : connections) {
			// Fuegt die Verbindung dem Model und der Gui hinzu
			_contentController.addConnection(connection);
		}

		// nimmt die verschiedenen ActionListener auf
		addListener();
		programStart.updateProgress(100);

		// Initialisierung der alten Werte.
		_frame.setSize(Preferences.getSize(Preferences.MAIN));
		_frame.setLocation(Preferences.getLocation(Preferences.MAIN));
		_frame.setVisible(true);
		programStart.setVisible(false);
	}

	/*
	 * Fuegt dem Programm  alle ActionsListener hinzu
	 */
	private void addListener() {
		_frame.getMenubar().addActionListener(new MenuBarActionListener(this));
		_frame.getOptionDialog().getPathButton().addActionListener(new OptionDialogActionListener(this));
		// The frame shares the content controller's key handling, so F5 and ESC also work there.
		_frame.addKeyListener(_contentController);
	}

	/**
	 * Gibt die Mainframe zurück
	 * @return -> MainFrame
	 */
	public MainFrame getFrame() {
		return _frame;
	}

	/**
	 * Gibt den Content Controller zurück
	 * @return -> ContentController
	 */
	public ContentController getContentController() {
		return _contentController;
	}
}
