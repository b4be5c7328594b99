package model.column;

import java.io.Serializable;

import javax.swing.JLabel;

/**
 * Wraps one table cell. getLabel shows the value formatted; toString gives it unchanged, because
 * callers send it to the host and into SQL.
 */
public abstract class AbstractDataColumn implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Object _obj;

	public AbstractDataColumn(Object obj) {
		_obj = obj;
	}

	public abstract JLabel getLabel();

	@Override
	public String toString() {
		return String.valueOf(_obj);
	}
}
