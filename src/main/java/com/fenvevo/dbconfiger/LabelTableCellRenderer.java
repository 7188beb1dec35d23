/*
 * Renders every table cell as plain text with one reused label, taking colours and font from the
 * table on each call.
 */
package com.fenvevo.dbconfiger;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * One label instance renders every text cell; the text of each cell is set anew.
 */
public class LabelTableCellRenderer extends JLabel implements TableCellRenderer {

    public LabelTableCellRenderer() {
        // A JLabel paints no background unless opaque, so the selection colour would not show.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {

        setText(value == null ? "" : value.toString());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        // The selection foreground is used only for selected cells without focus; a focused
        // selected cell keeps the table's normal foreground.
        setForeground(isSelected && !hasFocus ? table.getSelectionForeground() : table.getForeground());
        setFont(table.getFont());

        return this;
    }

}
