package com.fenvevo.dbconfiger;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * One checkbox instance renders every cell, so each cell sets its state anew.
 */
public class CheckTableCellRenderer extends JCheckBox implements TableCellRenderer {

    public CheckTableCellRenderer() {
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {

        // Non-Boolean values, null included, show as unchecked.
        if (value instanceof Boolean) {
            setSelected((Boolean) value);
        } else {
            setSelected(false);
        }

        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        // A selected cell that has focus uses the table's normal foreground.
        setForeground(isSelected && !hasFocus ? table.getSelectionForeground() : table.getForeground());
        setFont(table.getFont());
        setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        return this;
    }

}
