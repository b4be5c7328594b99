/*
 * Pads a trimmed string to a minimum length with trailing spaces or leading zeros; a longer string
 * comes back trimmed but not cut.
 */
package util;

public class IBMString {

	public static String fillLength(String s, int length){

		s=s.trim();
		while (s.length()< length){
			s+=" ";
		}
		
		
		return s;
	}
	
	public static String fillNull(String s, int length){

		s=s.trim();
		while (s.length()< length){
			// Example: fillNull(" 42 ", 5) trims to "42" and returns "00042".
			s="0"+s;
		}
		
		
		return s;
	}
	
}
