/*
 * No-op versions of both paint callbacks, for subclasses overriding just one.
 */
package net.dramenia.em.crt5250;

@SuppressWarnings("javadoc")
public class XI5250FieldPaintAdapter implements XI5250FieldPaintListener {

	public void fieldPaint(XI5250FieldPaintEvent e) {
	}

	public void rowPaint(XI5250FieldPaintEvent e) {
	}

}
