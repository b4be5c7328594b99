/*
 * Listener for field and row paint events; XI5250FieldPaintAdapter supplies empty defaults.
 */
package net.dramenia.em.crt5250;

import java.util.EventListener;

public interface XI5250FieldPaintListener extends EventListener {

	void fieldPaint(XI5250FieldPaintEvent e);
	void rowPaint(XI5250FieldPaintEvent e);

}
