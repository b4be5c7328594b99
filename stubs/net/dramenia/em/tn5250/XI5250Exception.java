// Stands in for the 5250 terminal emulator, outside code that no registry serves.
package net.dramenia.em.tn5250;

public class XI5250Exception extends Exception {

	private static final long serialVersionUID = 1L;

}
