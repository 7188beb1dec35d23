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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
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

	/**
	 * mainFrame 变量定义区
	 */
	final static private Font font = new Font("Dialog", Font.PLAIN, 12);

    private String installPath = null;
	
    private JPanel configPane = null; // 创建数据库配置面板
    
    private JPanel cDBDataFilePane = null; //创建存放数据库路径和数据文件信息的面板

    private JComboBox dbTemplate = null; // 配置数据库使用的模板文件


    // 故障恢复区参数
    private JTextField archivePath = null; // 归档日志存放路径

    // 控制文件参数
    private JTextField ctrlFileName = null; // 控制文件存放文件名

    TemplateXMLReader xmlReader = null;

    // 重做日志参数
    private JTextField logFileName = null; // 重做日志存放路径

    // 数据文件参数
    private JTextField tempFileName = null; // 临时表空间存放路径

    private JTextField auditFileName = null; // 审计文件存放路径

    private JTextField dataFileName = null; // 数据文件存放路径

    private JTextField dataFileSize = null; // 数据文件初始大小

    private JComboBox dataFileSizeUnit = null; // 数据文件初始大小单位

    private JCheckBox dataFileAutoInc = null; // 数据文件是否支持自动增量

    private JTextField autoIncSize = null; // 数据文件自动增量大小

    private JComboBox autoIncSizeUnit = null; // 数据文件自动增量单位

    private JTextField autoIncMaxSize = null; // 数据文件自动增量的最大值

    private JComboBox autoIncSizeMaxUnit = null; // 数据文件自动增量的最大值单位

    private JTable dataFileTable = null; // 数据文件配置表格，保存所有的该类信息

    private FileInfoTableModel dfTableModel = null; // 数据文件表格模型


    private JFileChooser fileChooser = null;

    /**
     * This holds the data file names in table-row order. Null means the template defaults have not
     * been loaded yet.
     */
    private ArrayList dfNamesList = null;
    private Iterator i_logFileSize = null;
    private Iterator i_dataFilePara = null;
    private boolean isTemplateData = true; // 当前可用的参数是否是模板文件中的数据

    /**
     * Builds the data file panel on the first call only, fills it from the selected template when
     * no list exists yet, and then swaps it into configPane. Template errors are rethrown to the
     * caller.
     */
    private void showCreateDBDataFilePane() throws Exception {
        try {
            // 创建数据库数据文件配置面板
            if (null == cDBDataFilePane) {
                cDBDataFilePane = new JPanel();
                cDBDataFilePane.setLayout(new BorderLayout());

                dfTableModel = new FileInfoTableModel();
                dfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME72"));
                dfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME73"));
                dfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME74"));
                dfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME75"));
                dfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME95"));

                dataFileTable = new JTable();
                // This must come before setModel. With auto-create still on, setModel would build
                // default columns from the model, and the five addColumn calls below would then
                // duplicate them.
                dataFileTable.setAutoCreateColumnsFromModel(false);
                dataFileTable.setModel(dfTableModel);
                dataFileTable.setColumnSelectionAllowed(false);
                dataFileTable.setRowSelectionAllowed(true);
                dataFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                dataFileTable.getTableHeader().setReorderingAllowed(false);
                // Auto-resize is off so the fixed widths set below are kept, and the scroll pane
                // scrolls horizontally when the columns overflow.
                dataFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

                dataFileTable.addColumn(new TableColumn(0, 220, new LabelTableCellRenderer(), null));
                dataFileTable.addColumn(new TableColumn(1, 70, new LabelTableCellRenderer(), null));
                // This column holds Boolean values, so it uses the check renderer instead of a
                // label.
                dataFileTable.addColumn(new TableColumn(2, 60, new CheckTableCellRenderer(), null));
                dataFileTable.addColumn(new TableColumn(3, 70, new LabelTableCellRenderer(), null));
                dataFileTable.addColumn(new TableColumn(4, 70, new LabelTableCellRenderer(), null));

                JScrollPane dataFilePane = new JScrollPane();
                dataFilePane.getViewport().add(dataFileTable);

                JButton addDataFileBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME76"));
                addDataFileBtn.setPreferredSize(new Dimension(180, 30));
                addDataFileBtn.setFont(font);
                addDataFileBtn.setIcon(new ImageIcon(this.getClass().getResource("uparrow.gif")));
                addDataFileBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        if (checkDataFileOptions()) {
                            String aisStr = "";
                            String aisMaxStr = "";
                            if (dataFileAutoInc.isSelected()) {
                                String tempStr = autoIncSize.getText();
                                // A blank size or a plain "0" is stored as an empty cell with no
                                // unit appended, and the delete handler reads an empty cell back
                                // as no value.
                                if (null == tempStr || tempStr.equals("") || tempStr.trim().equals("0")) {
                                    aisStr = "";
                                } else {
                                    aisStr = tempStr + autoIncSizeUnit.getSelectedItem();
                                }

                                tempStr = autoIncMaxSize.getText();
                                if (null == tempStr || tempStr.equals("") || tempStr.trim().equals("0")) {
                                    aisMaxStr = "";
                                } else {
                                    aisMaxStr = tempStr + autoIncSizeMaxUnit.getSelectedItem();
                                }
                            }

                            // The row layout is name, size with unit, auto-extend flag, extend
                            // size with unit, and maximum size with unit. The delete handler and
                            // the column renderers depend on this order.
                            dfTableModel.addRow(new Object[] {
                                    dataFileName.getText(),
                                    dataFileSize.getText() + dataFileSizeUnit.getSelectedItem(),
                                    new Boolean(dataFileAutoInc.isSelected()),
                                    aisStr,
                                    aisMaxStr
                            });

                            if (null == dfNamesList) {
                                dfNamesList = new ArrayList();
                            }
                            // This name is added at the same index as the new table row.
                            dfNamesList.add(dataFileName.getText());

                            isTemplateData = false;

                            // Selecting the first row when the table goes from empty to one row
                            // gives the delete button a target without an extra click.
                            if (dfNamesList.size() == 1) {
                                dataFileTable.setRowSelectionInterval(0, 0);
                                dataFileTable.setColumnSelectionInterval(0, dataFileTable.getColumnCount() - 1);
                            }
                        }
                    }
                });
                JButton delDataFileBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME80"));
                delDataFileBtn.setPreferredSize(new Dimension(180, 30));
                delDataFileBtn.setFont(font);
                delDataFileBtn.setIcon(new ImageIcon(this.getClass().getResource("downarrow.gif")));
                delDataFileBtn.addActionListener(new ActionListener() {
                    // Before the selected row is removed, its values are loaded back into the
                    // input fields, so the user can edit them and add the row again.
                    public void actionPerformed(ActionEvent ae) {
                        int selectedRow = dataFileTable.getSelectedRow();
                        if (0 <= selectedRow && selectedRow < dataFileTable.getRowCount()) {
                            String colValue0 = (String) dfTableModel.getValueAt(selectedRow, 0);
                            String colValue1 = (String) dfTableModel.getValueAt(selectedRow, 1);
                            Boolean value2 = (Boolean) dfTableModel.getValueAt(selectedRow, 2);
                            String colValue3 = (String) dfTableModel.getValueAt(selectedRow, 3);
                            String colValue4 = (String) dfTableModel.getValueAt(selectedRow, 4);

                            // Cells in this column always end in a one-letter unit, so the last
                            // character is the unit and the rest is the number. For example "100M"
                            // gives "100" and "M". A cell written elsewhere without that suffix
                            // would split wrongly here.
                            String sizeValue = colValue1.substring(colValue1.length() - 1, colValue1.length());
                            String sizeString = colValue1.substring(0, colValue1.length() - 1);
                            String autoIncSizeValue;
                            String autoIncSizeString;
                            String autoIncSizeMaxValue;
                            String autoIncSizeMaxString;
                            // An empty auto-extend cell reloads as an empty size with the default
                            // unit "M", the same unit the combo boxes start with.
                            if (null == colValue3 || colValue3.equals("")) {
                                autoIncSizeString = "";
                                autoIncSizeValue = "M";
                            } else {
                                autoIncSizeValue = colValue3.substring(colValue3.length() - 1, colValue3.length());
                                autoIncSizeString = colValue3.substring(0, colValue3.length() - 1);
                            }
                            if (null == colValue4 || colValue4.equals("")) {
                                autoIncSizeMaxString = "";
                                autoIncSizeMaxValue = "M";
                            } else {
                                autoIncSizeMaxValue = colValue4.substring(colValue4.length() - 1, colValue4.length());
                                autoIncSizeMaxString = colValue4.substring(0, colValue4.length() - 1);
                            }

                            dataFileName.setText(colValue0);
                            dataFileSize.setText(sizeString);
                            dataFileSizeUnit.setSelectedItem(sizeValue);
                            dataFileAutoInc.setSelected(value2.booleanValue());
                            autoIncSize.setText(autoIncSizeString);
                            autoIncSizeUnit.setSelectedItem(autoIncSizeValue);
                            autoIncMaxSize.setText(autoIncSizeMaxString);
                            autoIncSizeMaxUnit.setSelectedItem(autoIncSizeMaxValue);

                            // The enabled state follows the reloaded flag, because setSelected
                            // does not fire the check box's action listener.
                            if (value2.booleanValue()) {
                                autoIncSize.setEnabled(true);
                                autoIncSizeUnit.setEnabled(true);
                                autoIncMaxSize.setEnabled(true);
                                autoIncSizeMaxUnit.setEnabled(true);
                            } else {
                                autoIncSize.setEnabled(false);
                                autoIncSizeUnit.setEnabled(false);
                                autoIncMaxSize.setEnabled(false);
                                autoIncSizeMaxUnit.setEnabled(false);
                            }

                            // dfNamesList mirrors the table row for row, so the same index is
                            // removed from both. Any other change to one of them must keep the
                            // other in step.
                            dfTableModel.removeRow(selectedRow);
                            if (null != dfNamesList) {
                                dfNamesList.remove(selectedRow);
                            }

                            // 如果表格中的信息被清空后，允许再一次选择模板文件
                            if (0 == dataFileTable.getRowCount()) {
                                isTemplateData = true;
                            } else {
                                // 读取到的初始数据信息已经处理完毕
                                isTemplateData = false;
                            }
                        }
                    }
                });

                JPanel addDelDataFilePane = new JPanel();
                addDelDataFilePane.setLayout(new GridBagLayout());
                addDelDataFilePane.add(addDataFileBtn, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 50, 0, 0), 0, 0));
                addDelDataFilePane.add(delDataFileBtn, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

                JLabel dataFileNameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME86"));
                dataFileNameLabel.setFont(font);

                dataFileName = new JTextField();
                dataFileName.setFont(font);
                dataFileName.setPreferredSize(new Dimension(320, 22));

                JButton dataFileNameBtn = new JButton("...");
                dataFileNameBtn.setFont(font);
                dataFileNameBtn.setPreferredSize(new Dimension(30, 22));
                dataFileNameBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        // Flag 4 sends the chosen path to dataFileName.
                        showFileChooser(4);
                    }
                });

                JLabel dataFileSizeLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME88"));
                dataFileSizeLabel.setFont(font);

                dataFileSize = new JTextField();
                dataFileSize.setFont(font);
                dataFileSize.setPreferredSize(new Dimension(44, 22));
                dataFileSize.setDocument(new DigitsDocument());

                dataFileSizeUnit = new JComboBox();
                dataFileSizeUnit.setFont(font);
                dataFileSizeUnit.setPreferredSize(new Dimension(40, 22));
                dataFileSizeUnit.addItem("M");
                dataFileSizeUnit.addItem("G");
                dataFileSizeUnit.setSelectedItem("M");

                dataFileAutoInc = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME92"));
                dataFileAutoInc.setFont(font);
                // This keeps the four auto-extend inputs enabled only while the box is ticked. The
                // delete handler sets the same state when a row is loaded back.
                dataFileAutoInc.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        if (dataFileAutoInc.isSelected()) {
                            autoIncSize.setEnabled(true);
                            autoIncSizeUnit.setEnabled(true);
                            autoIncMaxSize.setEnabled(true);
                            autoIncSizeMaxUnit.setEnabled(true);
                        } else {
                            autoIncSize.setEnabled(false);
                            autoIncSizeUnit.setEnabled(false);
                            autoIncMaxSize.setEnabled(false);
                            autoIncSizeMaxUnit.setEnabled(false);
                        }
                    }
                });

                JLabel autoIncSizeNameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME93"));
                autoIncSizeNameLabel.setFont(font);

                autoIncSize = new JTextField();
                autoIncSize.setFont(font);
                autoIncSize.setPreferredSize(new Dimension(44, 22));
                autoIncSize.setDocument(new DigitsDocument());
                // The auto-extend inputs start disabled because the check box starts unticked.
                autoIncSize.setEnabled(false);

                autoIncSizeUnit = new JComboBox();
                autoIncSizeUnit.setFont(font);
                autoIncSizeUnit.setPreferredSize(new Dimension(40, 22));
                autoIncSizeUnit.setEnabled(false);
                autoIncSizeUnit.addItem("K");
                autoIncSizeUnit.addItem("M");
                autoIncSizeUnit.addItem("G");
                autoIncSizeUnit.setSelectedItem("M");

                JLabel autoIncMaxSizeLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME94"));
                autoIncMaxSizeLabel.setFont(font);
                autoIncMaxSize = new JTextField();
                autoIncMaxSize.setFont(font);
                autoIncMaxSize.setPreferredSize(new Dimension(44, 22));
                autoIncMaxSize.setDocument(new DigitsDocument());
                autoIncMaxSize.setEnabled(false);

                autoIncSizeMaxUnit = new JComboBox();
                autoIncSizeMaxUnit.setFont(font);
                autoIncSizeMaxUnit.setPreferredSize(new Dimension(40, 22));
                autoIncSizeMaxUnit.setEnabled(false);
                autoIncSizeMaxUnit.addItem("K");
                autoIncSizeMaxUnit.addItem("M");
                autoIncSizeMaxUnit.addItem("G");
                autoIncSizeMaxUnit.setSelectedItem("M");

                JPanel autoIncSizeConfigPane = new JPanel();
                autoIncSizeConfigPane.setLayout(new GridBagLayout());
                autoIncSizeConfigPane.add(dataFileSizeLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(dataFileSize, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(dataFileSizeUnit, new GridBagConstraints(2, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(dataFileAutoInc, new GridBagConstraints(4, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncSizeNameLabel, new GridBagConstraints(5, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncSize, new GridBagConstraints(6, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncSizeUnit, new GridBagConstraints(7, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncMaxSizeLabel, new GridBagConstraints(8, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncMaxSize, new GridBagConstraints(9, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncSizeMaxUnit, new GridBagConstraints(10, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));

                JPanel dataFileAutoIncParaPane = new JPanel();
                dataFileAutoIncParaPane.setLayout(new GridBagLayout());
                // This spans all three grid columns so the button row sits above the name label,
                // field and browse button.
                dataFileAutoIncParaPane.add(addDelDataFilePane, new GridBagConstraints(0, 0, 3, 1, 1, 0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
                dataFileAutoIncParaPane.add(dataFileNameLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
                dataFileAutoIncParaPane.add(dataFileName, new GridBagConstraints(1, 1, 1, 1, 1, 0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
                dataFileAutoIncParaPane.add(dataFileNameBtn, new GridBagConstraints(2, 1, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
                dataFileAutoIncParaPane.add(autoIncSizeConfigPane, new GridBagConstraints(0, 2, 3, 1, 1, 0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));

                cDBDataFilePane.add(dataFilePane, BorderLayout.CENTER);
                cDBDataFilePane.add(dataFileAutoIncParaPane, BorderLayout.SOUTH);
            }

            // 根据模板文件生成默认的数据文件列表
            if (null == dfNamesList) {

                String dbName = getDBName();
                // This strips one pair of surrounding double quotes, so "\"DB\"" becomes DB. The
                // length check keeps a lone quote character from being cut into an invalid range.
                if (dbName.length() >= 2 && dbName.startsWith("\"") && dbName.endsWith("\"")) {
                    dbName = dbName.substring(1, dbName.length() - 1);
                }
                // This empties any rows left in the table before the template rows are added.
                // dfNamesList is still null inside this branch, so only the table model is
                // touched.
                while (dataFileTable.getRowCount() > 0) {
                    dfTableModel.removeRow(0);
                    if (null != dfNamesList) {
                        dfNamesList.remove(0);
                    }
                }
                if (null == dfNamesList) {
                    dfNamesList = new ArrayList();
                }

                int dtn = 1;
                i_dataFilePara = xmlReader.readDataFilePara((String) dbTemplate.getSelectedItem());
                // Template data files are listed only when i_logFileSize has already been set;
                // otherwise the error keyed DBCONFIGER_MAINFRAME214 is thrown.
                if (null != i_logFileSize) {
                    while (i_dataFilePara.hasNext()) {
                    	String orcPath=installPath+File.separator+"odbs"+File.separator+dbName+File.separator;
                        // For example, with dbName "DB" and "/" as the separator, the first name
                        // is installPath + "/odbs/DB/DB01.dbf". %1$02d pads only to two digits, so
                        // the 12th file becomes "DB12.dbf" and the 100th "DB100.dbf".
                        String dfName =orcPath+dbName + String.format("%1$02d", dtn) + ".dbf";
                        Element dataFileElement = (Element) i_dataFilePara.next();

                        // All five of these attributes must be present on every template element.
                        // extendmaxsize and extendmaxunit are not checked here and go through
                        // checkXmlAttributeValue instead.
                        if (null != dataFileElement.attributeValue("size")
                                && null != dataFileElement.attributeValue("unit")
                                && null != dataFileElement.attributeValue("extends")
                                && null != dataFileElement.attributeValue("extendsize")
                                && null != dataFileElement.attributeValue("extendunit")) {
                            dfTableModel.addRow(new Object[] {
                                    dfName,
                                    dataFileElement.attributeValue("size") +
                                            dataFileElement.attributeValue("unit"),
                                    Boolean.valueOf(Boolean.valueOf(dataFileElement.attributeValue("extends"))
                                            .booleanValue()),
                                    dataFileElement.attributeValue("extendsize") +
                                            dataFileElement.attributeValue("extendunit"),
                                    checkXmlAttributeValue(dataFileElement.attributeValue("extendmaxsize"))
                                            + checkXmlAttributeValue(dataFileElement.attributeValue("extendmaxunit"))
                            });
                            dfNamesList.add(dfName);
                            dtn++;
                        } else {
                            // A single incomplete element aborts the whole build, and the rows
                            // added before it stay in the table.
                            throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME215"));
                        }
                    }
                } else {
                    throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME214"));
                }
            }

            // The first row is preselected for the same reason, so delete works at once.
            if (dfNamesList.size() > 0) {
                dataFileTable.setRowSelectionInterval(0, 0);
                dataFileTable.setColumnSelectionInterval(0, dataFileTable.getColumnCount() - 1);
            }
            // After the panel is shown, the list no longer counts as untouched template data.
            isTemplateData = false;

            this.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME104"));
            configPane.removeAll();
            configPane.add(cDBDataFilePane, BorderLayout.CENTER);
            configPane.validate();
            configPane.repaint();
        } catch (Exception e) {
            // On any failure the panel is dropped, so the next call rebuilds every widget and a
            // fresh table model instead of reusing a half-built panel.
            cDBDataFilePane = null;
            throw e;
        }
    }


    /**
     * flag 1 picks a directory for archivePath. Flags 2 to 6 pick a file for the control, redo
     * log, data, temp and audit file fields. Any other flag shows the dialog but fills nothing.
     */
    private void showFileChooser(int flag) {
        // A single chooser is created once and reused, so it opens in the last folder the user
        // visited.
        if (null == fileChooser) {
            fileChooser = new JFileChooser();
        }
        if (flag == 1) {
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileChooser.setDialogTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME105"));
        } else {
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setDialogTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME106"));
        }

        if (fileChooser.showOpenDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {
            File currentDir = fileChooser.getSelectedFile();
            // If flag 1 returns something that is not a directory, control falls into the else
            // branch, no flag matches there, and the choice is ignored.
            if (flag == 1 && currentDir.isDirectory()) {
                archivePath.setText(currentDir.getAbsolutePath());
            } else {
                if (flag == 2) {
                    ctrlFileName.setText(currentDir.getAbsolutePath());
                } else if (flag == 3) {
                    logFileName.setText(currentDir.getAbsolutePath());
                } else if (flag == 4) {
                    dataFileName.setText(currentDir.getAbsolutePath());
                } else if (flag == 5) {
                    tempFileName.setText(currentDir.getAbsolutePath());
                } else if (flag == 6) {
                    auditFileName.setText(currentDir.getAbsolutePath());
                }
            }
        }
    }

}
