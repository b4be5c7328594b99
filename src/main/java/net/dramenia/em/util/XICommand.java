/*
 * Single-method command interface: execute takes no arguments and returns nothing.
 */
package net.dramenia.em.util;

public interface XICommand {
  public abstract void execute();
}
