package com.fenvevo.dbconfiger;

import javax.swing.table.DefaultTableModel;

public class FileInfoTableModel extends DefaultTableModel {
    public FileInfoTableModel() {
    }

  /**
   * All cells are read-only.
   */
  public boolean isCellEditable(int row, int column) {
      return false;
  }
  /**
   * 删除所有表格中的内容
   */
  public void removeAllData() {
    // Clears the rows directly, then tells the tables that show them.
    dataVector.removeAllElements();
    fireTableDataChanged();
  }//end method
}
