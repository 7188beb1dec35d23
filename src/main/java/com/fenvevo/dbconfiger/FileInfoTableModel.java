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
    // Clears the rows directly; no model event is fired.
    dataVector.removeAllElements();
  }//end method
}
