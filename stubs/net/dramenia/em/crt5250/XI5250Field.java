// Stands in for the 5250 terminal emulator, outside code that no registry serves.
package net.dramenia.em.crt5250;

/**
 * One input field of a 5250 screen; the pieces only pass it on.
 */
public class XI5250Field {

}
