/*
 * Table model whose cells are never editable. removeAllData empties the rows in place and fires a
 * change so views redraw.
 */
package com.fenvevo.dbconfiger;

import javax.swing.table.DefaultTableModel;

public class TempTableModel extends DefaultTableModel {
    public TempTableModel() {
    }

   public boolean isCellEditable(int row, int column) {
       return false;
   }
   /**
    * 删除所有表格中的内容
    */
   public void removeAllData() {
     dataVector.removeAllElements();
     fireTableDataChanged();
   }//end method
}
