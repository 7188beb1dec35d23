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
	
	//工作目录
	private String installPath = null;
	
	//主面板容器，用于装载各页面面板
	private JPanel configPane = null;

	//创建数据库 的 Undo 配置面板（定义 创建数据库 的 Undo 文件）
	private JPanel cDBunDoFilePane = null;
	//数据库模板
	private JComboBox<Object> dbTemplate = null;
	//数据库模板配置文件解释器
	TemplateXMLReader xmlReader = null;
	//Undo 配置 -> 文件名
	private JTextField undoFileName = null;
	//Undo 配置 -> 文件大小
	private JTextField undoFileSize = null;
	//Undo 配置 -> 文件大小单位
	private JComboBox<Object> undoFileSizeUnit = null;
	//Undo 配置 -> 文件自动扩展
	private JCheckBox undoFileAutoInc = null;
	//Undo 配置 -> 文件自动扩展-自动扩展步骤增量
	private JTextField autoIncSize = null;
	//Undo 配置 -> 文件自动扩展-自动扩展步骤增量单位
	private JComboBox<Object> autoIncSizeUnit = null;
	//Undo 配置 -> 文件自动扩展-自动扩展最大空间
	private JTextField autoIncMaxSize = null;
	//Undo 配置 -> 文件自动扩展-自动扩展最大空间单位
	private JComboBox<Object> autoIncSizeMaxUnit = null;
	//Undo 配置 -> UNDO表
	private JTable undoFileTable = null;
	//Undo 配置 -> UNDO表数据模型（用于管理数据表中的数据）
	private FileInfoTableModel undoTableModel = null;
	//Undo 配置 -> 文件名列表
	private ArrayList<String> undoNamesList = null;
	
	//日志文件表空间大小List迭代器（用于获取默认日志文件的表空间数据）
	private Iterator<Element> i_logFileSize = null;
	//undo文件list迭代器（用于获取模板中的undo文件信息）
	private Iterator<Element> i_undoFilePara = null;
	
	private boolean isTemplateData = true;


	/**
	 * @功能描述:创建数据库 - Undo配置面板
	 * @throws Exception
	 * @return void
	 */
	private void showCreateUndoDataFilePane() throws Exception {
		// On any failure the page reference is dropped before rethrowing, so the next call
		// rebuilds every component and the table model instead of reusing a half-built page.
		try {
			if (cDBunDoFilePane == null) {//若未创建，则创建
				cDBunDoFilePane = new JPanel();
				cDBunDoFilePane.setLayout(new BorderLayout());

				JScrollPane myScrollPane;
				//Undo 配置 -> UNDO表
				{
					//定义Undo 配置 -> UNDO表中的列名称
					undoTableModel = new FileInfoTableModel();
					undoTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME82"));
					undoTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME73"));
					undoTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME74"));
					undoTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME75"));
					undoTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME95"));

					//初始化Undo 配置 -> UNDO表信息
					undoFileTable = new JTable();
					// Must be off before setModel, otherwise the table would build its own columns
					// from the model and the five added below would appear a second time.
					undoFileTable.setAutoCreateColumnsFromModel(false);				//不使用模型提供的column
					undoFileTable.setModel(undoTableModel);
					undoFileTable.setColumnSelectionAllowed(false);					//不允许选择单一一列
					undoFileTable.setRowSelectionAllowed(true);						//允许选择单一一行
					undoFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); //只允许选中一行
					undoFileTable.getTableHeader().setReorderingAllowed(false);		//不允许拖动改变列顺序
					undoFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);		//不允许自动缩放表的列宽以平分剩余空间

					// Model indexes 0 to 4 follow the order of addColumn above: name, size,
					// auto-extend flag, extend step, max size. The add and remove handlers read
					// and write cells by these indexes.
					undoFileTable.addColumn(new TableColumn(0, 220, new LabelTableCellRenderer(), null));
					undoFileTable.addColumn(new TableColumn(1, 70, new LabelTableCellRenderer(), null));
					undoFileTable.addColumn(new TableColumn(2, 60, new CheckTableCellRenderer(), null)); //复选框
					undoFileTable.addColumn(new TableColumn(3, 70, new LabelTableCellRenderer(), null));
					undoFileTable.addColumn(new TableColumn(4, 70, new LabelTableCellRenderer(), null));

					//Undo 配置 -> UNDO表框架
					myScrollPane = new JScrollPane();
					myScrollPane.getViewport().add(undoFileTable);
				}

				JPanel tmp_panel;
				JLabel tmp_label;	//用于临时处理Lable
				JLabel fileNameLabel;
				JButton fileChooserBtn;
				JPanel myStatePanel;

				//为Undo配置的文件列表面板下方添加上下箭头按钮
				{
					//向上箭头：将编辑区的Undo文件添加到表中
					JButton upArrowBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME83"));
					upArrowBtn.setPreferredSize(new Dimension(180, 30));
					upArrowBtn.setFont(font);
					upArrowBtn.setIcon(new ImageIcon(this.getClass().getResource("uparrow.gif")));

					upArrowBtn.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
						
							// Each size cell holds digits followed by a one-letter unit, e.g.
							// "100" and "M" give "100M". A blank or "0" step or max size is stored
							// as an empty string, so the down arrow can restore the field as
							// blank.
							if (checkUndoFileOptions()) {
								String logInfoCycleStrTmp = "";
								String logInfoSizeOfCycleStrTmp = "";
								if (undoFileAutoInc.isSelected()) {
									String sizeStr = autoIncSize.getText();
									if (null == sizeStr || sizeStr.equals("") || sizeStr.trim().equals("0")) {
										logInfoCycleStrTmp = "";
									} else {
										logInfoCycleStrTmp = autoIncSize.getText() + autoIncSizeUnit.getSelectedItem();
									}
									String maxDiskSizeStr = autoIncMaxSize.getText();
									if (null == maxDiskSizeStr || maxDiskSizeStr.equals("") || maxDiskSizeStr.trim().equals("0")) {
										logInfoSizeOfCycleStrTmp = "";
									} else {
										logInfoSizeOfCycleStrTmp = autoIncMaxSize.getText() + autoIncSizeMaxUnit.getSelectedItem();
									}
								}
								
								//添加表格内容
								undoTableModel.addRow(new Object[] { undoFileName.getText(),
										undoFileSize.getText() + undoFileSizeUnit.getSelectedItem(),
										new Boolean(undoFileAutoInc.isSelected()),
										logInfoCycleStrTmp,	//为空或为0时记录为空串
										logInfoSizeOfCycleStrTmp });
								//将Undo文件名记录
								if (undoNamesList == null) {
									// The name list holds one entry per table row, in the same
									// order, so a row index also indexes this list.
									undoNamesList = new ArrayList<String>();
								}
								undoNamesList.add(undoFileName.getText());
								
								isTemplateData = false;
							
								//默认选择第一行填写Undo文件数据
								if (undoNamesList.size() == 1) {
									// Selects the first row only when the table goes from empty to
									// one row; later additions leave the current selection alone.
									undoFileTable.setRowSelectionInterval(0, 0);
									undoFileTable.setColumnSelectionInterval(0, undoFileTable.getColumnCount() - 1 );
								}
							}
							
						}
					});

					//向下箭头：将表中选中的Undo文件移回编辑区
					final JButton downArrowBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME84"));
					downArrowBtn.setPreferredSize(new Dimension(180, 30));
					downArrowBtn.setFont(font);
					downArrowBtn.setIcon(new ImageIcon(this.getClass().getResource("downarrow.gif")));
					
					downArrowBtn.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {

							int curRowIndexTmp = undoFileTable.getSelectedRow();	//获取选择行索引
							// getSelectedRow returns -1 when nothing is selected, so the button
							// does nothing then.
							if (0 <= curRowIndexTmp && curRowIndexTmp < undoFileTable.getRowCount()) {	//选中行有效才进入if语句
								//获取各数据
								String fileName = (String) undoTableModel.getValueAt(curRowIndexTmp, 0);
								String fileSize = (String) undoTableModel.getValueAt(curRowIndexTmp, 1);
								Boolean autoInc = (Boolean) undoTableModel.getValueAt(curRowIndexTmp, 2);
								String logInfoCycleStrTmp = (String) undoTableModel.getValueAt(curRowIndexTmp, 3);
								String logInfoSizeOfCycleStrTmp = (String) undoTableModel.getValueAt(curRowIndexTmp, 4);

								// Splits off the last character as the unit, e.g. "100M" gives
								// "100" and "M". This relies on every unit being one letter, as in
								// the unit combo boxes here.
								String fileSizeUnit = fileSize.substring(fileSize.length() - 1, fileSize.length());
								String fileSizeTmp = fileSize.substring(0, fileSize.length() - 1);

								String autoIncSizeTmp = null;
								// Used when the step or max size cell is empty, so the combo box
								// falls back to its initial "M".
								String autoIncSizeUnitTmp = "M";
								String autoIncMaxSizeTmp = null;
								String autoIncMaxSizeUnitTmp = "M";

								if (null != logInfoCycleStrTmp && !logInfoCycleStrTmp.equals("")) {
									autoIncSizeUnitTmp = logInfoCycleStrTmp.substring(logInfoCycleStrTmp.length() - 1, logInfoCycleStrTmp.length());
									autoIncSizeTmp = logInfoCycleStrTmp.substring(0, logInfoCycleStrTmp.length() - 1);
								} else {
									autoIncSizeTmp = "";
								}

								if (null != logInfoSizeOfCycleStrTmp && !logInfoSizeOfCycleStrTmp.equals("")) {
									autoIncMaxSizeUnitTmp = logInfoSizeOfCycleStrTmp.substring(
											logInfoSizeOfCycleStrTmp.length() - 1, logInfoSizeOfCycleStrTmp.length());
									autoIncMaxSizeTmp = logInfoSizeOfCycleStrTmp.substring(0, logInfoSizeOfCycleStrTmp.length() - 1);
								} else {
									autoIncMaxSizeTmp = "";
								}

								//赋值
								undoFileName.setText(fileName);
								undoFileSize.setText(fileSizeTmp);
								undoFileSizeUnit.setSelectedItem(fileSizeUnit);
								// Column 2 always holds a Boolean, from both the up arrow and the
								// template fill, so unboxing here does not meet a string.
								undoFileAutoInc.setSelected(autoInc);
								autoIncSize.setText(autoIncSizeTmp);
								autoIncSizeUnit.setSelectedItem(autoIncSizeUnitTmp);
								autoIncMaxSize.setText(autoIncMaxSizeTmp);
								autoIncSizeMaxUnit.setSelectedItem(autoIncMaxSizeUnitTmp);
								if (autoInc) {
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

								//清除表格内容
								undoTableModel.removeRow(curRowIndexTmp);
								//清除文件名记录
								if (undoNamesList != null) {
									// Removing by the same index keeps the name list aligned with
									// the table rows.
									undoNamesList.remove(curRowIndexTmp);
								}
								
								if (0 == undoFileTable.getRowCount()) {
									isTemplateData = true;
								} else {
									isTemplateData = false;
								}
							}

						}
					});

					//上下箭头按钮的框架
					tmp_panel = new JPanel();
					tmp_panel.setLayout(new GridBagLayout());
					tmp_panel.add(upArrowBtn, new GridBagConstraints(0, 0, 1, 1, 0, 0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 50, 0, 0), 0, 0));
					tmp_panel.add(downArrowBtn, new GridBagConstraints(1, 0, 1, 1, 0, 0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
				}

				//Undo 配置 -> 文件名
				{
					fileNameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME86"));
					fileNameLabel.setFont(font);
					undoFileName = new JTextField();
					undoFileName.setFont(font);
					undoFileName.setPreferredSize(new Dimension(320, 22));

					fileChooserBtn = new JButton("...");
					fileChooserBtn.setFont(font);
					fileChooserBtn.setPreferredSize(new Dimension(30, 22));
					fileChooserBtn.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent ev) {
							//文件选择器，4为Undo文件
							showFileChooser(4);
						}
					});
				}

				//Undo配置-> 大小、文件自动增长、增长文件的大小、文件大小最大值及对应单位
				{
					//Undo配置 -> 大小
					JLabel labelTmp = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME88"));
					labelTmp.setFont(font);
					undoFileSize = new JTextField();
					undoFileSize.setFont(font);
					undoFileSize.setPreferredSize(new Dimension(44, 22));
					undoFileSize.setDocument(new DigitsDocument());
					undoFileSizeUnit = new JComboBox<Object>();
					undoFileSizeUnit.setFont(font);
					undoFileSizeUnit.setPreferredSize(new Dimension(40, 22));
					// The file size offers only M and G, while the extend step and max size also
					// offer K.
					undoFileSizeUnit.addItem("M"); //M
					undoFileSizeUnit.addItem("G"); //G
					undoFileSizeUnit.setSelectedItem("M");
					//Undo配置 -> 自动增长
					undoFileAutoInc = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME92"));
					undoFileAutoInc.setFont(font);
					undoFileAutoInc.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (undoFileAutoInc.isSelected()) {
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
					//Undo配置 -> 增长文件的大小
					tmp_label = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME93"));
					tmp_label.setFont(font);
					autoIncSize = new JTextField();
					autoIncSize.setFont(font);
					autoIncSize.setPreferredSize(new Dimension(44, 22));
					autoIncSize.setDocument(new DigitsDocument());
					autoIncSize.setEnabled(false);
					autoIncSizeUnit = new JComboBox<Object>();
					autoIncSizeUnit.setFont(font);
					autoIncSizeUnit.setPreferredSize(new Dimension(40, 22));
					autoIncSizeUnit.setEnabled(false);
					autoIncSizeUnit.addItem("K");	//K
					autoIncSizeUnit.addItem("M");	//M
					autoIncSizeUnit.addItem("G");	//G
					autoIncSizeUnit.setSelectedItem("M");
					//Undo配置 -> 文件大小最大值
					JLabel maxSizeLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME94"));
					maxSizeLabel.setFont(font);
					autoIncMaxSize = new JTextField();
					autoIncMaxSize.setFont(font);
					autoIncMaxSize.setPreferredSize(new Dimension(44, 22));
					autoIncMaxSize.setDocument(new DigitsDocument());
					autoIncMaxSize.setEnabled(false);
					autoIncSizeMaxUnit = new JComboBox<Object>();
					autoIncSizeMaxUnit.setFont(font);
					autoIncSizeMaxUnit.setPreferredSize(new Dimension(40, 22));
					autoIncSizeMaxUnit.setEnabled(false);
					autoIncSizeMaxUnit.addItem("K"); //K
					autoIncSizeMaxUnit.addItem("M"); //M
					autoIncSizeMaxUnit.addItem("G"); //G
					autoIncSizeMaxUnit.setSelectedItem("M");

					//Undo 配置 -> 大小、自动增长、增长文件的大小、文件大小最大值及对应单位的框架
					myStatePanel = new JPanel();
					myStatePanel.setLayout(new GridBagLayout());
					myStatePanel.add(labelTmp, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					myStatePanel.add(undoFileSize, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(undoFileSizeUnit, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(undoFileAutoInc, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(tmp_label, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(autoIncSize, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(autoIncSizeUnit, new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(maxSizeLabel, new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
					myStatePanel.add(autoIncMaxSize, new GridBagConstraints(9, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(autoIncSizeMaxUnit, new GridBagConstraints(10, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
				}

				//上下箭头、文件名、大小、自动增长、增长文件的大小、文件大小最大值及对应单位的框架
				{
					JPanel myUndoLowerPanel = new JPanel();
					myUndoLowerPanel.setLayout(new GridBagLayout());
					myUndoLowerPanel.add(tmp_panel, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
					myUndoLowerPanel.add(fileNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
					myUndoLowerPanel.add(undoFileName, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
					myUndoLowerPanel.add(fileChooserBtn, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
					myUndoLowerPanel.add(myStatePanel, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
					
					//  cDBunDoFilePane 文件列表在上，undo文件的编写在下的分布
					cDBunDoFilePane.add(myScrollPane, BorderLayout.CENTER);
					cDBunDoFilePane.add(myUndoLowerPanel, BorderLayout.SOUTH);
				}
			}		// end if undoFilePane == null
			
			//按数据库模板填写默认Undo文件
			if (undoNamesList == null) {
				String dbNameTmp = getDBName();
				// Strips one pair of surrounding double quotes, e.g. "\"DB1\"" becomes DB1. The
				// length check keeps a lone quote from being treated as a quoted name.
				if ( dbNameTmp.length() >= 2 &&
						dbNameTmp.startsWith("\"") && dbNameTmp.endsWith("\"")) {
						dbNameTmp = dbNameTmp.substring(1, dbNameTmp.length() - 1);
				}
				
				// Clears rows left in the model from an earlier fill, so template rows are not
				// appended to stale ones.
				while (undoFileTable.getRowCount() > 0) {
					undoTableModel.removeRow(0);
					if ( undoNamesList != null ) {
						undoNamesList.remove(0);
					}
				}

				if (undoNamesList == null) {
					undoNamesList = new ArrayList<String>();
				}
				
	
				// The selected template item is cast to String, so the combo box must hold the
				// template names as strings.
				i_undoFilePara = xmlReader.readUndoFilePara((String)dbTemplate.getSelectedItem());
				if (i_logFileSize == null)
				{
					throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME214"));
				} else {
					int index = 1;
					while ( i_undoFilePara.hasNext() ) {
						// The path is built before the element is read, so the number follows the
						// row position. For example, installPath "/opt", database DB1 and index 1
						// give /opt/odbs/DB1/UNDO_DB101.dbf on Unix. The number has at least two
						// digits: index 10 gives "10" and 100 gives "100".
						String fileName = installPath + File.separator + "odbs" + File.separator
						 						+ dbNameTmp + File.separator + "UNDO_" + dbNameTmp
						 						+ String.format("%1$02d", index) + ".dbf";
						Element element = i_undoFilePara.next();
						// These five attributes are required in every template entry. A missing
						// one aborts the whole page with an error. The max size and its unit are
						// passed through checkXmlAttributeValue instead.
						if ( element.attributeValue("size") == null ||
								element.attributeValue("unit") == null ||
								element.attributeValue("extends") == null ||
								element.attributeValue("extendsize") == null ||
								element.attributeValue("extendunit") == null ) {
							throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME215"));
						}
						undoTableModel.addRow(new Object[] { fileName,
								element.attributeValue("size") + element.attributeValue("unit"),
								Boolean.valueOf(Boolean.parseBoolean(element.attributeValue("extends"))),
								element.attributeValue("extendsize") + element.attributeValue("extendunit"),
								checkXmlAttributeValue(element.attributeValue("extendmaxsize")) +
								checkXmlAttributeValue(element.attributeValue("extendmaxunit"))
							} );
						undoNamesList.add(fileName);
						++index;
					}
				}
			}

			//默认选择第一行填写Undo文件数据
			if (undoNamesList.size() > 0) {
				undoFileTable.setRowSelectionInterval(0, 0);
				undoFileTable.setColumnSelectionInterval(0, undoFileTable.getColumnCount() - 1 );
			}
			
			//取消模板数据标记
			isTemplateData = false;
			
			//清除面板中的组件，添加面板，重刷面板
			setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME104"));
			// The old page's components are removed before this one is added, and validate and
			// repaint are needed so Swing lays out and draws the swapped content.
			configPane.removeAll();
			configPane.add(cDBunDoFilePane, BorderLayout.CENTER);
			configPane.validate();
			configPane.repaint();

		} catch (Exception e) {
			cDBunDoFilePane = null;
			throw (e);
		}

	}
}
