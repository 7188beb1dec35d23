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

public class MainFrame extends JFrame{
	private static final Font font = new Font("Dialog", Font.PLAIN,12);

	private String installPath = null;

	//模板设置
	private JPanel configPane = null;
	//数据库类型
	private JComboBox dbTemplate = null;
	
	//xml文件的reader
	TemplateXMLReader xmlReader = null;

	//审计表
	private JPanel auditFilePane = null;
	private TempTableModel auditTableModel = null;
	private JTable auditFileTable = null;
	private JCheckBox auditFileAutoInc = null;
	private JTextField auditFileName = null;
	private JTextField auditFileSize = null;
	private JComboBox auditFileSizeUnit = null;
	//存储auditFileName column的值
	private ArrayList auditFileNamesList = null;
	private boolean isTemplateAudit = true;
	//模板中审计文件的迭代器
	private Iterator i_auditFileSize = null;
	//自增长
	private JTextField autoIncSize0 = null;
	private JComboBox autoIncSizeUnit0 = null;
	private JTextField autoIncMaxSize = null;
	private JComboBox autoIncSizeMaxUnit = null;
	
	private ArrayList dfNamesList = null;
	
	/**
	 * A missing attribute or the value "0" becomes an empty string, so an unset maximum leaves no
	 * number in the cell.
	 */
	private String checkXmlAttributeValue(String s){
		return s == null || s.equals("0") ? "" : s;
	}

	// Create the audit file pane
	private void showCreateAuditFilePane() throws Exception {
		// Builds the audit file pane once, fills it from the selected template when needed, and
		// shows it in configPane. Throws if the template gives no audit file list or an entry
		// lacks a required attribute.
		try{
			if(auditFilePane == null){
				auditFilePane = new JPanel();
				auditFilePane.setLayout(new BorderLayout());
				auditTableModel = new TempTableModel();
				auditTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_AUDITFILENAME"));
				auditTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME73"));
				auditTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME74"));
				auditTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME75"));
				auditTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME95"));
				auditFileTable = new JTable();
				// Columns are not built from the model. Only the five columns added below are
				// shown, each with its own width and renderer. Column 2 holds a Boolean and is
				// drawn by the check renderer.
				auditFileTable.setAutoCreateColumnsFromModel(false);
				auditFileTable.setModel(auditTableModel);
				auditFileTable.setColumnSelectionAllowed(false);
				auditFileTable.setRowSelectionAllowed(true);
				auditFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				auditFileTable.getTableHeader().setReorderingAllowed(false);
				auditFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				// The arguments are model column index, width, renderer and editor. A null editor
				// leaves the default.
				auditFileTable.addColumn(new TableColumn(0, 220, new LabelTableCellRenderer(), null));
				auditFileTable.addColumn(new TableColumn(1, 70, new LabelTableCellRenderer(), null));
				auditFileTable.addColumn(new TableColumn(2, 60, new CheckTableCellRenderer(), null));
				auditFileTable.addColumn(new TableColumn(3, 70, new LabelTableCellRenderer(), null));
				auditFileTable.addColumn(new TableColumn(4, 70, new LabelTableCellRenderer(), null));

				JScrollPane listPanel = new JScrollPane();
				listPanel.getViewport().add(auditFileTable);

				JButton addFileButton = new JButton(UniverLanguage.getString("DBCONFIGER_ADDAUDITFILE"));
				addFileButton.setPreferredSize(new Dimension(180,30));
				addFileButton.setFont(font);
				addFileButton.setIcon(new ImageIcon(getClass().getResource("uparrow.gif")));
				addFileButton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent event){
						//对用户配置参数进行检查
						if(checkAuditFileOptions()){
							String autoIncSize = "";
							String autoIncMax = "";
							if(auditFileAutoInc.isSelected()){
								String s = autoIncSize0.getText();
								// A blank size or "0" is stored as an empty cell. Otherwise digits
								// and unit are joined, so "20" with "M" gives "20M".
								if(s != null && !s.equals("") && !s.trim().equals("0")){
									autoIncSize = s + autoIncSizeUnit0.getSelectedItem();
								}
								else{
									autoIncSize = "";
								}

								s = autoIncMaxSize.getText();
								if(s != null && !s.equals("") && !s.trim().equals("0")){
									autoIncMax = s + autoIncSizeMaxUnit.getSelectedItem();
								}
								else{
									autoIncMax = "";
								}
							}
							auditTableModel.addRow(new Object[]{
								auditFileName.getText(),
								auditFileSize.getText()+auditFileSizeUnit.getSelectedItem(),
								new Boolean(auditFileAutoInc.isSelected()),
								autoIncSize,
								autoIncMax});

							if(auditFileNamesList == null){
								auditFileNamesList = new ArrayList();
							}
							auditFileNamesList.add(auditFileName.getText());
							// Once the user adds a row, the list no longer counts as the
							// template's own.
							isTemplateAudit = false;
							// When the first row is added, it is selected across all columns, the
							// same as after loading the template.
							if(auditFileNamesList.size() == 1){
								auditFileTable.setRowSelectionInterval(0,0);
								auditFileTable.setColumnSelectionInterval(0,auditFileTable.getColumnCount()-1);
							}
						}
					}
				});

				JButton removeFileButton = new JButton(UniverLanguage.getString("DBCONFIGER_REMOVEAUDITFILE"));
				removeFileButton.setPreferredSize(new Dimension(180,30));
				removeFileButton.setFont(font);
				removeFileButton.setIcon(new ImageIcon(getClass().getResource("downarrow.gif")));
				removeFileButton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent event){
						int selRow = auditFileTable.getSelectedRow();
						// getSelectedRow returns -1 when nothing is selected, and in that case
						// nothing happens.
						if(0 <= selRow && selRow < auditFileTable.getRowCount()){
							String name = (String)auditTableModel.getValueAt(selRow, 0);
							String size = (String)auditTableModel.getValueAt(selRow, 1);
							Boolean autoInc = (Boolean)auditTableModel.getValueAt(selRow, 2);
							String autoIncSize = (String)auditTableModel.getValueAt(selRow, 3);
							String autoIncMax = (String)auditTableModel.getValueAt(selRow, 4);
							// Size cells are stored as digits followed by a one-letter unit, so
							// the last character is split off: "100M" gives size "100" and unit
							// "M".
							String unit = size.substring(size.length()-1, size.length());
							size = size.substring(0, size.length()-1);

							// When no auto-increment size is stored, the unit box falls back to
							// "M" and the text field is cleared.
							String unit0 = "M";
							if(autoIncSize != null && !autoIncSize.equals("")){
								unit0 = autoIncSize.substring(autoIncSize.length()-1, autoIncSize.length());
								autoIncSize = autoIncSize.substring(0, autoIncSize.length()-1);
							}else{
								autoIncSize = "";
							}

							String unit0Max = "M";
							if(autoIncMax != null && !autoIncMax.equals("")){
								unit0Max = autoIncMax.substring(autoIncMax.length()-1, autoIncMax.length());
								autoIncMax = autoIncMax.substring(0, autoIncMax.length()-1);
							}else{
								autoIncMax = "";
							}

							auditFileName.setText(name);
							auditFileSize.setText(size);
							auditFileSizeUnit.setSelectedItem(unit);
							auditFileAutoInc.setSelected(autoInc.booleanValue());
							autoIncSize0.setText(autoIncSize);
							autoIncSizeUnit0.setSelectedItem(unit0);
							autoIncMaxSize.setText(autoIncMax);
							autoIncSizeMaxUnit.setSelectedItem(unit0Max);
							// setSelected does not fire the checkbox's ActionListener, so the
							// enabled state of the auto-increment fields is set here by hand to
							// match the loaded row.
							if(autoInc.booleanValue()){
								autoIncSize0.setEnabled(true);
								autoIncSizeUnit0.setEnabled(true);
								autoIncMaxSize.setEnabled(true);
								autoIncSizeMaxUnit.setEnabled(true);
							}
							else{
								autoIncSize0.setEnabled(false);
								autoIncSizeUnit0.setEnabled(false);
								autoIncMaxSize.setEnabled(false);
								autoIncSizeMaxUnit.setEnabled(false);
							}

							// The row's values are copied into the edit fields before it is
							// removed, so removing a row also loads it for editing and re-adding
							// with the add button.
							auditTableModel.removeRow(selRow);
							if(auditFileNamesList != null){
								// auditFileNamesList runs parallel to the table rows, so the same
								// index selRow is removed from both.
								auditFileNamesList.remove(selRow);
							}
							if(0 == auditFileTable.getRowCount()){
								// isTemplateAudit becomes true again only when the table is left
								// empty.
								isTemplateAudit = true;
							}else{
								isTemplateAudit = false;
							}
						}
					}
				});

				JPanel opFilePane = new JPanel();
				opFilePane.setLayout(new GridBagLayout());
				opFilePane.add(addFileButton, new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,50,0,0),0,0));
				opFilePane.add(removeFileButton, new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0));

				JLabel fileNameCompt = new JLabel(UniverLanguage.getString("DBCONFIGER_AUDITFILENAME_1"));
				fileNameCompt.setFont(font);
				auditFileName = new JTextField();
				auditFileName.setFont(font);
				auditFileName.setPreferredSize(new Dimension(320,22));
				JButton addNamePathButton = new JButton("...");
				addNamePathButton.setFont(font);
				addNamePathButton.setPreferredSize(new Dimension(30,22));
				addNamePathButton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent event){
						showFileChooser(6);
					}
				});

				JLabel fileSizeCompt = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME88"));
				fileSizeCompt.setFont(font);
				auditFileSize = new JTextField();
				auditFileSize.setFont(font);
				auditFileSize.setPreferredSize(new Dimension(44,22));
				auditFileSize.setDocument(new DigitsDocument());
				auditFileSizeUnit = new JComboBox();
				auditFileSizeUnit.setFont(font);
				auditFileSizeUnit.setPreferredSize(new Dimension(40,22));
				auditFileSizeUnit.addItem("M");
				auditFileSizeUnit.addItem("G");
				auditFileSizeUnit.setSelectedItem("M");

				auditFileAutoInc = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME92"));
				auditFileAutoInc.setFont(font);
				auditFileAutoInc.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent event){
						if(auditFileAutoInc.isSelected()){
							autoIncSize0.setEnabled(true);
							autoIncSizeUnit0.setEnabled(true);
							autoIncMaxSize.setEnabled(true);
							autoIncSizeMaxUnit.setEnabled(true);
						}
						else{
							autoIncSize0.setEnabled(false);
							autoIncSizeUnit0.setEnabled(false);
							autoIncMaxSize.setEnabled(false);
							autoIncSizeMaxUnit.setEnabled(false);
						}
					}
				});

				//自增长
				JLabel autoIncSizeCompt0 = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME93"));
				autoIncSizeCompt0.setFont(font);
				autoIncSize0 = new JTextField();
				autoIncSize0.setFont(font);
				autoIncSize0.setPreferredSize(new Dimension(44,22));
				autoIncSize0.setDocument(new DigitsDocument());
				// The auto-increment size and maximum fields start disabled. They are enabled only
				// while the auto-increment checkbox is ticked.
				autoIncSize0.setEnabled(false);
				autoIncSizeUnit0 = new JComboBox();
				autoIncSizeUnit0.setFont(font);
				autoIncSizeUnit0.setPreferredSize(new Dimension(40,22));
				autoIncSizeUnit0.setEnabled(false);
				autoIncSizeUnit0.addItem("K");
				autoIncSizeUnit0.addItem("M");
				autoIncSizeUnit0.addItem("G");
				autoIncSizeUnit0.setSelectedItem("M");

				JLabel autoIncMaxSizeCompt = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME94"));
				autoIncMaxSizeCompt.setFont(font);
				autoIncMaxSize = new JTextField();
				autoIncMaxSize.setFont(font);
				autoIncMaxSize.setPreferredSize(new Dimension(44,22));
				autoIncMaxSize.setDocument(new DigitsDocument());
				autoIncMaxSize.setEnabled(false);
				autoIncSizeMaxUnit = new JComboBox();
				autoIncSizeMaxUnit.setFont(font);
				autoIncSizeMaxUnit.setPreferredSize(new Dimension(40,22));
				autoIncSizeMaxUnit.setEnabled(false);
				autoIncSizeMaxUnit.addItem("K");
				autoIncSizeMaxUnit.addItem("M");
				autoIncSizeMaxUnit.addItem("G");
				autoIncSizeMaxUnit.setSelectedItem("M");

				JPanel row4 = new JPanel();
				row4.setLayout(new GridBagLayout());
				row4.add(fileSizeCompt, new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
				row4.add(auditFileSize, new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(auditFileSizeUnit, new GridBagConstraints(2,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(auditFileAutoInc, new GridBagConstraints(4,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(autoIncSizeCompt0, new GridBagConstraints(5,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(autoIncSize0, new GridBagConstraints(6,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(autoIncSizeUnit0, new GridBagConstraints(7,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(autoIncMaxSizeCompt, new GridBagConstraints(8,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,15,0,0),0,0));
				row4.add(autoIncMaxSize, new GridBagConstraints(9,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(autoIncSizeMaxUnit, new GridBagConstraints(10,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));

				JPanel opPane = new JPanel();
				opPane.setLayout(new GridBagLayout());
				opPane.add(opFilePane, new GridBagConstraints(0,0,3,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(5,0,0,0),0,0));
				opPane.add(fileNameCompt, new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(5,0,0,0),0,0));
				opPane.add(auditFileName, new GridBagConstraints(1,1,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(5,0,0,0),0,0));
				opPane.add(addNamePathButton, new GridBagConstraints(2,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(5,0,0,0),0,0));
				opPane.add(row4, new GridBagConstraints(0,2,3,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(5,0,0,0),0,0));
				auditFilePane.add(listPanel, BorderLayout.CENTER);
				auditFilePane.add(opPane, BorderLayout.SOUTH);
			}

			// Template rows are loaded only while dfNamesList is null; otherwise the rows already
			// in the table are kept as they are.
			if(dfNamesList == null){
				
				String dbName = getDBName();
				// Surrounding double quotes are stripped from the database name, so "\"ORCL\""
				// becomes ORCL. The length check keeps a lone quote character from being cut.
				if(dbName.length() >= 2 && dbName.startsWith("\"") && dbName.endsWith("\"")){
					dbName = dbName.substring(1, dbName.length()-1);
				}

				//remove all rows
				while(auditFileTable.getRowCount() > 0){
					auditTableModel.removeRow(0);
					if(auditFileNamesList != null){
						auditFileNamesList.remove(0);
					}
				}
				
				if(auditFileNamesList == null){
					auditFileNamesList = new ArrayList();
				}

				// A null iterator means the selected template has no audit file entries, and that
				// is reported as an error.
				i_auditFileSize = xmlReader.readAuditFileSize((String)dbTemplate.getSelectedItem());
				if(i_auditFileSize == null){
					throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME214"));
				}else{
					//file names start with index of 1
					int index = 1;
					while(i_auditFileSize.hasNext()){
						// The file index is zero-padded to two digits: index 1 gives
						// <install>/odbs/DB/DBaux01.dbf, and index 12 gives DBaux12.dbf.
						String audFileName = installPath + File.separator + "odbs" + File.separator
							+ dbName + File.separator + dbName + String.format("aux%1$02d",index) 
							+ ".dbf";
						Element e = (Element)i_auditFileSize.next();
						// Every template entry must carry all five of these attributes, or loading
						// stops with an error. extendmaxsize and extendmaxunit are optional.
						if(e.attributeValue("size") == null
								|| e.attributeValue("unit") == null
								|| e.attributeValue("extends") == null
								|| e.attributeValue("extendsize") == null
								|| e.attributeValue("extendunit") == null){
							throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME215"));
						}else{
							auditTableModel.addRow(new Object[]{
								audFileName,
								e.attributeValue("size")+e.attributeValue("unit"),
								Boolean.valueOf(Boolean.parseBoolean(e.attributeValue("extends"))),
								e.attributeValue("extendsize") + e.attributeValue("extendunit"),
								checkXmlAttributeValue(e.attributeValue("extendmaxsize"))
								+ checkXmlAttributeValue(e.attributeValue("extendmaxunit"))
							});
							auditFileNamesList.add(audFileName);
						}
						index = index + 1;
					}//while
				}//iterator != null
			}//dfNamesList == null
			// The first row is selected so the table opens with a highlighted entry.
			if(auditFileNamesList.size() > 0){
				auditFileTable.setRowSelectionInterval(0,0);
				auditFileTable.setColumnSelectionInterval(0,auditFileTable.getColumnCount()-1);
			}
			isTemplateAudit = false;
			setTitle(UniverLanguage.getString("DBCONFIGER_AUDITFILEHEAD"));
			configPane.removeAll();
			configPane.add(auditFilePane, BorderLayout.CENTER);
			configPane.validate();
			configPane.repaint();
		}catch(Exception ex){
			// On any failure the pane is dropped so the next call rebuilds it from scratch; the
			// exception is still passed to the caller.
			auditFilePane = null;
			throw ex;
		}
	}


}
