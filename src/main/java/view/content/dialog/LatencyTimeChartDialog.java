/*
 * Shows a dialog with a time-series chart of two latency series, above which sit start and end
 * date and time fields and an OK button. showDialog records _isPrimary, builds the form and the
 * chart through init and setChart, then restores the saved size and position. setData later builds
 * a new chart into the same ChartPanel. Each data row gives one timestamp and two values.
 * LatencyDecimalFormat prints the values on the axis and in tooltips as colon-separated digit
 * pairs. The OK button fires OK_BUTTON, and the field getters hand back the typed text.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class LatencyTimeChartDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter inputs, created in init, so they are null until the first showDialog; the getters
	 * return their text unchecked.
	 */
	private JTextField _startDate;
	private JTextField _startTime;
	private JTextField _endDate;
	private JTextField _endTime;

	private JButton _ok;

	private JFreeChart _chart;

	/**
	 * Created by the first setChart and reused afterwards; later charts are swapped into it.
	 */
	private ChartPanel _chartPanel;

	/**
	 * Picks the series names in setChart; set in showDialog before init so the first chart already
	 * uses it.
	 */
	private boolean _isPrimary;

	/**
	 * Action command the OK button fires, so a listener shared with other sources can tell it
	 * apart.
	 */
	public static String OK_BUTTON = "OK_BUTTON";

	public LatencyTimeChartDialog() {
		setTitle(Messages.getString("Latency"));
	}

	/**
	 * Order matters: _isPrimary must be set before init because setChart reads it, and open sets
	 * the size from Preferences after the fixed 800x600, so the stored size is the one that stays.
	 */
	public void showDialog(AS400Connection con, Point p, String mirrorGroup, Vector<Vector<String>> data, boolean isPrimary) {
		_isPrimary = isPrimary;
		setVisible(true);
		init(data);
		showDialog(con, p, mirrorGroup);
		setSize(800, 600);
		open();
		updateEnd();
	}

	private void init(Vector<Vector<String>> data) {

		// MainPanel
		getContentPane().removeAll();
		setLayout(new BorderLayout());

		// Filter panel
		JPanel filterPanel = new JPanel();
		filterPanel.setLayout(new GridBagLayout());
		filterPanel.setBorder(new LineBorder(getBackground(), 5));

		GridBagConstraints gbc = new GridBagConstraints();

		Dimension dim = new Dimension(100, 25);

		// Row 0 holds the start date and time and row 1 the end date and time, as label and field
		// pairs in columns 0 to 3; row 2 holds OK in column 0. Below this, only gridx and gridy
		// change.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		JLabel startDate = new JLabel(Messages.getString("StartDate"));
		filterPanel.add(startDate, gbc);

		gbc.gridx = 1;
		_startDate = new JTextField("");
		_startDate.setPreferredSize(dim);
		filterPanel.add(_startDate, gbc);

		gbc.gridx = 2;
		JLabel startTime = new JLabel(Messages.getString("StartTime"));
		filterPanel.add(startTime, gbc);

		gbc.gridx = 3;
		_startTime = new JTextField("");
		_startTime.setPreferredSize(dim);
		filterPanel.add(_startTime, gbc);

		gbc.gridy = 1;
		gbc.gridx = 0;
		JLabel endDate = new JLabel(Messages.getString("EndDate"));
		filterPanel.add(endDate, gbc);

		gbc.gridx = 1;
		_endDate = new JTextField("");
		_endDate.setPreferredSize(dim);
		filterPanel.add(_endDate, gbc);

		gbc.gridx = 2;
		JLabel endTime = new JLabel(Messages.getString("EndTime"));
		filterPanel.add(endTime, gbc);

		gbc.gridx = 3;
		_endTime = new JTextField("");
		_endTime.setPreferredSize(dim);
		filterPanel.add(_endTime, gbc);

		gbc.gridx = 0;
		gbc.gridy = 2;
		_ok = new JButton(Messages.getString("Ok"));
		_ok.setActionCommand(OK_BUTTON);
		_ok.setPreferredSize(new Dimension(50, 25));
		filterPanel.add(_ok, gbc);
		// F5 reaches the window's key listeners from the fields and OK, which take the focus.
		for (Component c : filterPanel.getComponents())
			for (KeyListener l : getKeyListeners())
				c.addKeyListener(l);

		// Chartpanel
		setChart(data);

		add(filterPanel, BorderLayout.NORTH);

		// setChart must run before this, since its first call creates _chartPanel.
		add(_chartPanel, BorderLayout.CENTER);

	}

	/**
	 * Each row holds eight integer strings in the order day, month, year, hour, minute, second,
	 * first value, second value; a short row or a non-numeric field makes get or parseInt throw
	 * before any chart is built.
	 */
	private void setChart(Vector<Vector<String>> data) {
		// These names apply when _isPrimary is false; when it is true both series are replaced by
		// the journal-named ones.
		TimeSeries timeDta = new TimeSeries(Messages.getString("ExtendedDialog.ManufactoringProcess"));
		TimeSeries timeAud = new TimeSeries(Messages.getString("ExtendedDialog.RemoteProcess"));
		if (_isPrimary) {
			timeDta = new TimeSeries(Messages.getString("ExtendedDialog.DataJournal"));
			timeAud = new TimeSeries(Messages.getString("ExtendedDialog.AuditJournal"));
		}

		for (int i = 0; i < data.size(); i++) {
			Vector<String> points = data.get(i);
			int day = Integer.parseInt(points.get(0));
			int month = Integer.parseInt(points.get(1));
			int year = Integer.parseInt(points.get(2));
			int hour = Integer.parseInt(points.get(3));
			int min = Integer.parseInt(points.get(4));
			int sec = Integer.parseInt(points.get(5));
			int valueDta = Integer.parseInt(points.get(6));
			int valueAud = Integer.parseInt(points.get(7));
			// Both series share this timestamp; a later row with the same second replaces the
			// earlier one's values.
			Second second = new Second(sec, min, hour, day, month, year);
			timeDta.addOrUpdate(second, valueDta);
			timeAud.addOrUpdate(second, valueAud);
		}
		// The first value series comes first in the dataset, the second value series second.
		TimeSeriesCollection dataset = new TimeSeriesCollection(timeDta);
		dataset.addSeries(timeAud);

		// Empty title, time and value axis labels from Messages, legend and tooltips on, no URLs.
		_chart = ChartFactory.createTimeSeriesChart("", Messages.getString("LatencyTimeChartDialog.LatencyTest"), Messages.getString("Latency"), dataset, true, true, false);

		XYPlot plot = _chart.getXYPlot();

		// The cast relies on the time series chart factory's default line renderer.
		XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();

		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setGroupingSeparator(':');

		// One format object labels both the tooltip values and the range axis.
		LatencyDecimalFormat hourFormat = new LatencyDecimalFormat();

		// These grouping settings and the ':' separator only reach inherited format paths; the
		// overridden format(double) builds its colons itself.
		hourFormat.setGroupingUsed(true);
		hourFormat.setGroupingSize(2);
		hourFormat.setDecimalFormatSymbols(symbols);
		renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator(Messages.getString("LatencyTool"), new SimpleDateFormat(), hourFormat));

		renderer.setBaseShapesVisible(true);

		NumberAxis axis = (NumberAxis) plot.getRangeAxis();
		axis.setNumberFormatOverride(hourFormat);

		// Reusing the panel keeps the instance already placed in the dialog, so setData only swaps
		// the chart.
		if (_chartPanel == null) {
			_chartPanel = new ChartPanel(_chart);
		} else {
			_chartPanel.setChart(_chart);
		}
	}

	/**
	 * Only the OK button gets the listener, which must be an ActionListener or the cast throws;
	 * call it after showDialog, since _ok is built in init.
	 */
	public void addListener(EventListener l) {
		_ok.addActionListener((ActionListener) l);
	}

	/**
	 * Series names follow the _isPrimary of the last showDialog.
	 */
	public void setData(Vector<Vector<String>> data) {
		setChart(data);
	}

	public String getStartDate() {
		return _startDate.getText();
	}

	public String getStartTime() {
		return _startTime.getText();
	}

	public String getEndDate() {
		return _endDate.getText();
	}

	public String getEndTime() {
		return _endTime.getText();
	}

	/**
	 * Restores size and location stored under the LATENCY key by closing.
	 */
	@Override
	public void open() {
		setSize(Preferences.getSize(Preferences.LATENCY));
		setLocation(Preferences.getLocation(Preferences.LATENCY));
	}

	@Override
	public void closing() {
		Preferences.setSize(getSize(), Preferences.LATENCY);
		Preferences.setLocation(getLocation(), Preferences.LATENCY);

	}

	/**
	 * Prints a latency as digit pairs split by colons from the right, with at most two colons and
	 * the fraction dropped: 12345 gives 1:23:45, and 1234567 gives 123:45:67 because digits past
	 * the second colon stay together.
	 */
	class LatencyDecimalFormat extends DecimalFormat {

		private static final long serialVersionUID = -6481468946497880296L;

		public LatencyDecimalFormat() {
			super();
		}

		@Override
		public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
			String s = new String();

			String digits = Integer.toString((int) number);

			int count = 0;
			int gcount = 0;

			for (int i = digits.length() - 1; i >= 0; i--) {

				// A colon goes in once two digits are collected and fewer than two colons exist;
				// for 930 the loop takes 0 and 3, adds a colon, then 9, giving 9:30.
				if (count == 2 && gcount < 2) {
					s = new StringBuilder(":").append(s).toString();
					gcount++;
					count = 0;
				}

				s = new StringBuilder(String.valueOf(digits.charAt(i))).append(s).toString();

				count++;

			}

			return new StringBuffer(s);
		}
	}

}
