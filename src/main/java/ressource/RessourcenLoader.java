/*
 * Empty class used only as an anchor, so relative resource paths like image/x.png resolve inside
 * the ressource package.
 */
package ressource;

public abstract class RessourcenLoader {
}
