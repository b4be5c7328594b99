/*
 * Appends timestamped lines to a log file through a lazily created single instance. The
 * constructor opens the file in append mode and logs a start message. write prefixes each message
 * with a [dd.MM.yyyy HH:mm:ss] - stamp, ends it with CR LF and flushes. closeStream logs a closing
 * message and closes the stream. If the file cannot be opened, outStream stays null and every call
 * does nothing.
 */
package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import messages.Messages;

public class Logging {
	
	
	/**
	 * Static, but assigned only in the constructor; stays null if the file could not be opened.
	 */
	private static FileOutputStream outStream;
	private static Logging instance = null;
	
	
	
	
	private Logging(){
		try {
			  // A relative path, so the log lands in the process's working directory.
			  File logFile=new File("./Log.log");
			  if (!logFile.exists()){
				  logFile.createNewFile();
			  }
			  outStream=new FileOutputStream(logFile, true);
			  // This must come after the stream assignment, because write returns early while
			  // outStream is null.
			  this.write(Messages.getString("Log.Started"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
	}
	
	public static Logging getInstance(){
		if(instance == null){
			instance=new Logging();
		}
		return instance;
	}
	
	
	
	public void write(String s){
		// Without a log file (it could not be opened) nothing is written.
		if(outStream == null) return;
		try {
			  s=getCurrentTime()+s;
			
			  for (int i=0;i<s.length();i++) {
			  	// Each char is cast to a single byte, so only characters up to 0xFF keep their
			  	// value; others lose their high bits.
			  	outStream.write((byte)s.charAt(i));
			  }
			  outStream.write(13);
			  outStream.write(10);
			  outStream.flush();
        
			} catch (IOException ex) {
				ex.printStackTrace();
			}
	}
	
	public void closeStream(){
		if(outStream == null) return;
		try {
			this.write(Messages.getString("Log.Closed"));
			outStream.flush();
			outStream.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}	
	}

	
	private String getCurrentTime(){
		Calendar curCal=Calendar.getInstance();
		int day=curCal.get(Calendar.DAY_OF_MONTH);
		// Calendar months count from 0, so January becomes 1.
		int month=curCal.get(Calendar.MONTH)+1;
		int year=curCal.get(Calendar.YEAR);
		String curDate=addZero(day)+"."+addZero(month)+"."+year;
		int hour=curCal.get(Calendar.HOUR_OF_DAY);
		int min=curCal.get(Calendar.MINUTE);
		int sec=curCal.get(Calendar.SECOND);
		String curTime=addZero(hour)+":"+addZero(min)+":"+addZero(sec);
		String timestamp="["+curDate+" "+curTime+"] - ";
		
		return timestamp;
	}
	
	private String addZero(int num){
		String sNum=Integer.toString(num);
		// Single digits get one leading zero: 7 becomes "07", while 12 stays "12".
		if(sNum.length()==1){
			sNum="0"+sNum;
		}
		return sNum;
	}
	
}
