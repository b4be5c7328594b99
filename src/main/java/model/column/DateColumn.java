package model.column;

/**
 * Marks a date column by its class only. AbstractDataTableModel does not wrap it, so its cells
 * stay plain text.
 */
public class DateColumn {
}
