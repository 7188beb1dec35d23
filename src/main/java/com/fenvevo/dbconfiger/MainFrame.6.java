package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.UniverLanguage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import org.dom4j.Element;

public class MainFrame extends JFrame {

    private static final Font font = new Font("Dialog", Font.PLAIN, 12);
    
    private String installPath = null;    
   
    private JPanel configPane = null;
    
    private JComboBox dbTemplate = null;
    
    TemplateXMLReader xmlReader = null;
        
    
    // 临时表空间设置面板
    private JPanel tempFilePane = null;
    
    private TempTableModel tempTableModel = null;

    private JTable tempFileTable = null;
    
    private JTextField tempFileName = null;
    
    private JTextField tempFileSize = null;
    
    private JComboBox tempFileSizeUnit = null;
    
    /**
     * One entry per table row, in the same order as the rows.
     */
    private ArrayList tempFileNamesList = null; // 获取已定义的temp表空间列表
    
    private boolean isTemplateTemp = true; // 是否从模板文件中读取临时表空间定义
    
    private Iterator i_tempFileSize = null;
    //创建临时文件
    //创建临时表空间安装页面
    private void showCreateTempFilePane() throws Exception {
        // Builds the temp-file page once, fills it from the selected template on first use, then
        // swaps it into configPane. Any failure resets the page and rethrows.
        try {
            // 创建安装页面组件
            if ( tempFilePane == null ) {
                tempFilePane = new JPanel();
                tempFilePane.setLayout(new BorderLayout());

                // 创建JtempTable 
                tempTableModel = new TempTableModel();
                tempTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_TEMPFILENAME")); //表空间文件
                tempTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME49"));//文件大小

                tempFileTable = new JTable();
                // Columns are added by hand below with fixed widths. If auto-create were on,
                // setModel would also create the model's two columns and each column would appear
                // twice.
                tempFileTable.setAutoCreateColumnsFromModel(false);
                tempFileTable.setModel(tempTableModel);
                tempFileTable.setColumnSelectionAllowed(false);
                tempFileTable.setRowSelectionAllowed(true);
                tempFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tempFileTable.getTableHeader().setReorderingAllowed(false);
                // With auto-resize off, the 300 and 100 pixel widths are kept and the scroll pane
                // scrolls horizontally instead of squeezing them.
                tempFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

                tempFileTable.addColumn(new TableColumn(0, 300, new LabelTableCellRenderer(), null));
                tempFileTable.addColumn(new TableColumn(1, 100, new LabelTableCellRenderer(), null));

                JScrollPane scrollPane = new JScrollPane( );
                scrollPane.getViewport().add( tempFileTable ); 

                // "添加"按钮
                JButton addButton = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME444"));  //"添加"
                addButton.setPreferredSize(new Dimension(180 , 30));
                addButton.setFont(font);
                // The icon is loaded relative to this class's package, so the gif must sit beside
                // MainFrame.
                addButton.setIcon(new ImageIcon(getClass().getResource("uparrow.gif")));
                addButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if ( checkTempFileOptions() ) {
                            // The size cell stores digits and unit together, such as "200" plus
                            // "M" giving "200M". The edit button later splits this value apart.
                            tempTableModel.addRow(new Object[] {  tempFileName.getText(), tempFileSize.getText() + tempFileSizeUnit.getSelectedItem() } );
                            if ( tempFileNamesList == null )
                                tempFileNamesList = new ArrayList();
                            tempFileNamesList.add (tempFileName.getText());
                            // 如果table中已有数据，则选中第一行第一列
                            if ( tempFileNamesList.size() == 1 ) {
                                tempFileTable.setRowSelectionInterval(0, 0);
                                tempFileTable.setColumnSelectionInterval(0, tempFileTable.getColumnCount() - 1);
                            }
                        }
                    }
                });
                
                // "编辑" 按钮
                JButton editButton = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME445"));//"编辑"
                editButton.setPreferredSize(new Dimension(180 , 30));
                editButton.setFont(font);
                editButton.setIcon(new ImageIcon(getClass().getResource("downarrow.gif")));
                editButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent act) {
                        int iRow = tempFileTable.getSelectedRow();
                        if ( (iRow>=0) && (iRow<tempFileTable.getRowCount() )) {
                            String tempFileName = (String)(tempTableModel.getValueAt(iRow, 0));
                            String tempFileSize = (String)(tempTableModel.getValueAt(iRow, 1));
                            
                            // The unit is taken as the single last character, matching rows built
                            // by the add button from M or G; for example "512M" splits into "512"
                            // and "M". A template unit longer than one character would split
                            // wrongly.
                            String tempFileSizeUnit = tempFileSize.substring(tempFileSize.length() - 1, tempFileSize.length());
                            tempFileSize = tempFileSize.substring(0, tempFileSize.length()-1);
                            // put selected infomation to the text fields
                            MainFrame.this.tempFileName.setText(tempFileName);
                            MainFrame.this.tempFileSize.setText(tempFileSize);
                            MainFrame.this.tempFileSizeUnit.setSelectedItem(tempFileSizeUnit);
                            // remove the selected record
                            tempTableModel.removeRow(iRow);
                            if ( tempFileNamesList != null )
                                tempFileNamesList.remove(iRow);
                            // The flag turns true again only when editing has removed the last
                            // row.
                            if ( 0 == tempFileTable.getRowCount() ) {
                                isTemplateTemp = true;
                            } else {
                                isTemplateTemp = false;
                            }
                        }
                    }
                });
                

                JPanel buttonPanel = new JPanel( );
                buttonPanel.setLayout(new GridBagLayout());
                buttonPanel.add( addButton, new GridBagConstraints(0, 0, 1 ,1 , 1.0 , 1.0 , GridBagConstraints.CENTER , GridBagConstraints.NONE , new Insets (0 , 50  , 0 ,  0) , 0 , 0));
                buttonPanel.add( editButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets (0 , 10  , 0 ,  0) , 0 , 0));
                
               
                JLabel tempFileNameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_TEMPFILENAME_1")); //表空间文件名称
                tempFileNameLabel.setFont(font);

                tempFileName = new JTextField();
                tempFileName.setFont(font);
                tempFileName.setPreferredSize(new Dimension (320, 22));
                
                JButton browserFile = new JButton("...");
                browserFile.setFont(font);
                browserFile.setPreferredSize(new Dimension (30, 22));
                browserFile.setMinimumSize(new Dimension(30, 22));
                browserFile.addActionListener(new ActionListener() {
                    public void actionPerformed (ActionEvent e) {
                        showFileChooser(5);
                    }
                });
                
                                
                JLabel tempFileSizeLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME56"));//文件大小
                tempFileSizeLabel.setFont(font);
                
                tempFileSize = new JTextField();
                tempFileSize.setFont(font);
                tempFileSize.setPreferredSize(new Dimension(44, 22));
                tempFileSize.setMinimumSize(new Dimension(44, 22));
                tempFileSize.setDocument(new DigitsDocument());
                
                tempFileSizeUnit = new JComboBox();
                tempFileSizeUnit.setFont(font);
                tempFileSizeUnit.setPreferredSize(new Dimension(40, 22));
                tempFileSizeUnit.setMinimumSize(new Dimension(40, 22));
                tempFileSizeUnit.addItem("M");
                tempFileSizeUnit.addItem("G");
                tempFileSizeUnit.setSelectedItem("M");
                
                JPanel tempFileSizePane = new JPanel();
                tempFileSizePane.setLayout(new GridBagLayout());
                tempFileSizePane.add(tempFileSizeLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets (0, 36, 0, 0), 0, 0));
                tempFileSizePane.add(tempFileSize, new GridBagConstraints(1, 0, 1 ,1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets (0, 2, 0, 0), 0, 0));
                tempFileSizePane.add(tempFileSizeUnit, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                
                JPanel inputPanel = new JPanel();
                inputPanel.setLayout(new GridBagLayout());
                inputPanel.add(buttonPanel, new GridBagConstraints(0, 0, 3, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0 ));   	
                inputPanel.add(tempFileNameLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
                inputPanel.add(tempFileName, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 0), 0, 0 ));
                inputPanel.add(browserFile, new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 0, 0), 0, 0));
                inputPanel.add(tempFileSizePane, new GridBagConstraints(0, 2, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
                
                tempFilePane.add(scrollPane, BorderLayout.CENTER);
                tempFilePane.add(inputPanel, BorderLayout.SOUTH);
            }
            
            // 填写缺省值
            if ( tempFileNamesList == null ) {
                String dbName = getDBName(); // 获取数据库名称
                // Strips one pair of surrounding double quotes, so "\"TEST\"" becomes TEST. The
                // length check stops a lone quote from counting as both the opening and closing
                // quote.
                if ( dbName.length() >= 2 && dbName.startsWith("\"") && dbName.endsWith("\"") ) {
                    dbName = dbName.substring(1, dbName.length() - 1);
                }
                
                while ( tempFileTable.getRowCount() > 0 ) {
                    tempTableModel.removeRow(0);
                    if ( tempFileNamesList != null )
                        tempFileNamesList.remove(0);
                }
                // 判断arrayList是否为空
                if ( tempFileNamesList == null )
                    tempFileNamesList = new ArrayList();
                
                // Each element returned describes one temp file. A null iterator means the
                // template could not be read.
                i_tempFileSize = xmlReader.readTempFileSize( (String)dbTemplate.getSelectedItem() );
                if ( i_tempFileSize == null )
                    throw new Exception( UniverLanguage.getString("DBCONFIGER_MAINFRAME211"));//读取模板文件出错！
                int index = 1;
                while ( i_tempFileSize.hasNext() ) {
                	// Each template entry gets a generated path with a two-digit counter. For
                	// installPath /opt and dbName TEST, the first file is
                	// /opt/odbs/TEST/TEST01temp.dbf. Index 100 prints as 100, not truncated.
                	String tempFileName = installPath + File.separator + "odbs" + File.separator + dbName 
                    	+ File.separator + dbName + String.format("%1$02d", index) + "temp.dbf";
                	
                	 Element elem = (Element) i_tempFileSize.next();
                     // Both attributes are required. Rows added before a bad entry stay in the
                     // model when the exception is thrown.
                     if ( elem.attributeValue("size") == null || elem.attributeValue("unit") == null ) 
                         throw new Exception( UniverLanguage.getString("DBCONFIGER_MAINFRAME212"));//读取模板文件出错！
                     
                     tempTableModel.addRow(new Object[] {  tempFileName, elem.attributeValue("size") + elem.attributeValue("unit") });
                     tempFileNamesList.add(tempFileName); // 保存系统中生成的tempFileNames
                     index++;
				}
            }
            
            // Selecting the first row lets the edit button act without a click. The guard skips an
            // empty template.
            if ( tempFileNamesList.size() > 0 ) {
                tempFileTable.setRowSelectionInterval(0, 0);
                tempFileTable.setColumnSelectionInterval(0, tempFileTable.getColumnCount() - 1);
            }
            isTemplateTemp = false;
            setTitle(UniverLanguage.getString("DBCONFIGER_TEMPFILEHEAD"));
            // The page's children change while the frame may be showing, so layout and painting
            // must be redone.
            configPane.removeAll();
            configPane.add(tempFilePane, BorderLayout.CENTER);
            configPane.validate();
            configPane.repaint();
        } catch(Exception e) {
            // Dropping the panel makes the next call rebuild every component from scratch instead
            // of reusing a half-built page.
            tempFilePane = null;
            throw e;
        }
    }

}
