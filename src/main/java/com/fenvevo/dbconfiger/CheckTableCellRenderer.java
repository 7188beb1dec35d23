package com.fenvevo.dbconfiger;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * One checkbox instance renders every cell, so state set for one cell carries into the next unless
 * overwritten.
 */
public class CheckTableCellRenderer extends JCheckBox implements TableCellRenderer {

    public CheckTableCellRenderer() {
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(
        JTable table, Object isselected, boolean isSelected,
        boolean hasFocus, int row, int column) {

        // Non-Boolean values, null included, keep the checked state left by the previously
        // rendered cell.
        if (isselected instanceof Boolean) {
            setSelected((Boolean) isselected);
        }

        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        // A selected cell that has focus uses the table's normal foreground.
        setForeground(isSelected && !hasFocus ? table.getSelectionForeground() : table.getForeground());
        setFont(table.getFont());
        setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        return this;
    }

}
