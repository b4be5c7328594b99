package util;

import com.ibm.as400.access.AS400SecurityException;

import java.sql.SQLException;

import javax.swing.JOptionPane;

import messages.Messages;

public class ErrorHandler {

	public static int NO_CONNECTION = 1;


	/**
	 * Returns NO_CONNECTION only for an SQLException with error code -99999 and 0 in every other
	 * case. Security exceptions and any exception that is neither a security nor an SQL
	 * exception also show an error dialog.
	 */
	public static int errorHandling(Exception e) {

		int result = 0;
		if (e instanceof AS400SecurityException) {
			AS400SecurityException ex =(AS400SecurityException) e;
			int returnCode=ex.getReturnCode();
			switch (returnCode){
				case 9 :
					JOptionPane.showMessageDialog(null,"FALSE_PASSWORD",Messages.getString("ErrorDialog.Error"), JOptionPane.ERROR_MESSAGE);
					break;
				case 31 :
					JOptionPane.showMessageDialog(null,"DISABLED_USER",Messages.getString("ErrorDialog.Error"), JOptionPane.ERROR_MESSAGE);
					break;
				case 8 :
					JOptionPane.showMessageDialog(null,"FALSE_PASSWORD",Messages.getString("ErrorDialog.Error"), JOptionPane.ERROR_MESSAGE);
					break;
				case 32 :
					JOptionPane.showMessageDialog(null,"FALSE_USER",Messages.getString("ErrorDialog.Error"), JOptionPane.ERROR_MESSAGE);
					break;
				// Unlisted security return codes show the exception's own text and return 0.
				default :
					JOptionPane.showMessageDialog(null,ex.getMessage(),Messages.getString("ErrorDialog.Error"), JOptionPane.ERROR_MESSAGE);
					break;
				}
		}else if (e instanceof SQLException) {
			SQLException ex = (SQLException) e;
			int errorCode =ex.getErrorCode();
			switch (errorCode){
				// Any other SQL error code is silent and yields 0.
				case -99999 : result = NO_CONNECTION;
			}
		}else{
			JOptionPane.showMessageDialog(null,e.getMessage(),e.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
		return result;
	}
}
