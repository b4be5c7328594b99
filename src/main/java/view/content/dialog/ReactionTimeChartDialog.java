/*
 * Plots reaction time measurements as a time series chart with one point per data row, and keeps
 * the window size and location in preferences.
 */
package view.content.dialog;

import java.awt.Point;
import java.util.Date;
import java.util.Vector;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class ReactionTimeChartDialog extends AbstractDataDialog {
	private static final long serialVersionUID = 1L;
	
	public ReactionTimeChartDialog() {
		setTitle(Messages.getString("ReactionTimeChartDialog.ReactionTime"));
	}
	
	/**
	 * init must build the chart before the inherited showDialog runs; open then replaces the fixed
	 * 800x600 size with the stored size.
	 */
	public void showDialog(AS400Connection con, Point p, String mirrorGroup, Vector<Vector<String>> data) {
		setVisible(true);
		init(data);
		showDialog(con, p, mirrorGroup);
		setSize(800,600);
		open();
		updateEnd();
	}
	
	private void init(Vector<Vector<String>> data) {
		TimeSeries time = new TimeSeries("");
		Vector<String> points;
		int day; int month; int year; int hour; int min; int sec;
		double value;
		Date date;
		
		// Each row holds day, month, year, hour, minute, second and the value as strings; a
		// non-numeric entry makes parseInt or parseDouble throw.
		for(int i = 0; i < data.size(); i++) {
			points = data.get(i);
			day = Integer.parseInt(points.get(0));
			// The Date constructor takes a zero-based month and years counted from 1900, so month
			// 1 becomes 0 and a year of 2000 becomes 100.
			month = Integer.parseInt(points.get(1)) - 1;
			year = Integer.parseInt(points.get(2)) - 1900;	
			hour = Integer.parseInt(points.get(3));
			min = Integer.parseInt(points.get(4));
			sec = Integer.parseInt(points.get(5));
			
			value = Double.parseDouble(points.get(6));
			
			date = new Date(year,month,day,hour,min,sec);

			// Points are keyed by second, so two rows within the same second map to the same
			// period, which TimeSeries.add rejects with an exception.
			time.add(new Second(date),value);
		}
		
		TimeSeriesCollection dataset = new TimeSeriesCollection(time); 
		
		JFreeChart chart = ChartFactory.createTimeSeriesChart
		  	("", 
		  	Messages.getString("ReactionTimeChartDialog.ReactionTest"),
		  	Messages.getString("ReactionTimeChartDialog.ResponseTime"),
		  	dataset,
		  	false,
		  	true,
		  	false
		);
		
		XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) chart.getXYPlot().getRenderer();
		// Draws a marker at each measured point as well as the connecting line.
		renderer.setBaseShapesVisible(true);
		
		ChartPanel panel = new ChartPanel(chart);
		
		// Clears earlier content, so showing the dialog again replaces the chart instead of adding
		// a second one.
		getContentPane().removeAll();
		add(panel);
	}

	@Override
	public void open() {
		this.setSize(Preferences.getSize(Preferences.REAKTION));
		this.setLocation(Preferences.getLocation(Preferences.REAKTION));
	}

	@Override
	public void closing() {
		Preferences.setSize(this.getSize(), Preferences.REAKTION);
		Preferences.setLocation(this.getLocation(), Preferences.REAKTION);
	}
}
