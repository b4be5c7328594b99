package model.column;

/**
 * CRC check type code ("F", "B" or "R"), shown centred as it is, like XSBColumn.
 */
public class CRCCheckTypColumn extends XSBColumn {

	private static final long serialVersionUID = 1L;

	public CRCCheckTypColumn(Object obj) {
		super(obj);
	}
}
