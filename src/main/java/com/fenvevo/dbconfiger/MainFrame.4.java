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
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;

import org.dom4j.Element;

/**
 * Main window of dbconfiger. Each screen is a lazily built panel swapped into configPane.
 */
public class MainFrame extends JFrame
{
	//字体
	private static final Font font = new Font("Dialog", Font.PLAIN, 12);
	//dbconfiger 所在目录
	private String installPath = null;

	//dbconfiger 工具的顶层 JPanel
	private JPanel configPane = null;

	//屏幕2：创建数据库-日志文件页面
	private JPanel cDBLogFilePane = null;
	//屏幕3：删除数据库页面
	private JPanel dDBMainPane = null;
	//屏幕4：默认数据库设置页面
	private JPanel defDbSetPane = null;
	
	private JComboBox dbTemplate = null;
	TemplateXMLReader xmlReader = null;
	//日志必须页面
	//日志文件名称
	private JTextField logFileName = null;
	//日志文件大小
	private JTextField logFileSize = null;

	//日志文件单位
	private JComboBox logFileSizeUnit = null;

	//扩张方式
	private JCheckBox logFileAutoInc = null;

	//日志文件增长值
	private JTextField logAutoIncSize = null;
	//日志扩张单位
	private JComboBox logAutoIncSizeUnit = null;
	
	//日志文件增长最大值
	private JTextField logAutoIncMaxSize = null;
	//日志增长最大值单位
	private JComboBox logAutoIncMaxSizeUnit = null;	
	
	//数据库日志文件列表
	private JTable logFileTable = null;
	private FileInfoTableModel lfTableModel = null;

	//已创建数据库列表
	private JComboBox dbComboBox = null;

	private JComboBox defDBComboBox = null;
	//日志文件名称链表
	private ArrayList lfNamesList = null;
	
	private Iterator i_logFileSize = null;
	private boolean isTemplateLog = true;


	/**
	 * Shows the pane for deleting a database.
	 */
	private void showDeleteDBMainPane()
	{
		// The pane is built once and reused on later visits.
		if (dDBMainPane == null)
		{
			dDBMainPane = new JPanel();
			// The large bottom inset pushes the single row toward the top of the area.
			dDBMainPane.setBorder(new EmptyBorder(0, 0, 260, 0));
			dDBMainPane.setLayout(new GridBagLayout());
			JLabel nameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME44"));
			nameLabel.setFont(font);
			dbComboBox = new JComboBox();
			dbComboBox.setFont(font);
			dbComboBox.setPreferredSize(new Dimension(300, 22));
				
			dDBMainPane.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			dDBMainPane.add(dbComboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		this.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME45"));
		// Children change while the frame may be visible, so validate and repaint must follow the
		// swap.
		configPane.removeAll();
		configPane.add(dDBMainPane, BorderLayout.CENTER);
		configPane.validate();
		configPane.repaint();
		//更新已创建数据库列表
		updateDBNamesComboBox(false);
	}
	
	/**
	 * Shows the pane for choosing the default database, building it on first use, and refreshes
	 * the database list.
	 */
	private void showDefDBSetMainPane()
	{
		if (defDbSetPane == null)
		{
			defDbSetPane = new JPanel();
			defDbSetPane.setBorder(new EmptyBorder(0, 0, 260, 0));
			defDbSetPane.setLayout(new GridBagLayout());
			JLabel nameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME46"));
			nameLabel.setFont(font);
			defDBComboBox = new JComboBox();
			defDBComboBox.setFont(font);
			defDBComboBox.setPreferredSize(new Dimension(300, 22));
				
			defDbSetPane.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			defDbSetPane.add(defDBComboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
		}
		this.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME47"));
		configPane.removeAll();
		configPane.add(defDbSetPane, BorderLayout.CENTER);
		configPane.validate();
		configPane.repaint();
		//更新已创建数据库列表
		updateDBNamesComboBox(true);
	}
	
	/**
	 * Shows the log-file page of database creation and fills its table from the selected template
	 * on first entry. On failure the pane is reset and the exception is rethrown.
	 */
	private void showCreateDBLogFilePane() throws Exception
	{
		try
		{
			if (cDBLogFilePane == null)
			{
				cDBLogFilePane = new JPanel();
				cDBLogFilePane.setLayout(new BorderLayout());
						
				lfTableModel = new FileInfoTableModel();
				lfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME48"));
				lfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME49"));		
				lfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME74"));
				lfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME75"));
				lfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME95"));
				logFileTable = new JTable();
				// Columns are added by hand with fixed widths and renderers, so automatic column
				// creation must stay off. Otherwise the model columns would be added a second
				// time.
				logFileTable.setAutoCreateColumnsFromModel(false);
				logFileTable.setModel(lfTableModel);
				logFileTable.setColumnSelectionAllowed(false);
				logFileTable.setRowSelectionAllowed(true);
				logFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				logFileTable.getTableHeader().setReorderingAllowed(false);

				// With resizing off, the fixed widths are kept and the scroll pane scrolls
				// horizontally when they overflow.
				logFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				logFileTable.addColumn(new TableColumn(0, 220, new LabelTableCellRenderer(), null));
				logFileTable.addColumn(new TableColumn(1, 100, new LabelTableCellRenderer(), null));
				// Column 2 holds a Boolean, so it uses the checkbox renderer.
				logFileTable.addColumn(new TableColumn(2, 60, new CheckTableCellRenderer(), null));
				logFileTable.addColumn(new TableColumn(3, 70, new LabelTableCellRenderer(), null));
				logFileTable.addColumn(new TableColumn(4, 70, new LabelTableCellRenderer(), null));
				JScrollPane logFileScrollPane = new JScrollPane();
				logFileScrollPane.getViewport().add(logFileTable);		
				
				JButton addButton = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME50"));
				addButton.setPreferredSize(new Dimension(180, 30));
				// The icon is loaded relative to this class's package.
				addButton.setIcon(new ImageIcon(getClass().getResource("uparrow.gif")));
				addButton.setFont(font);
				addButton.addActionListener(new ActionListener()
				{ 
					public void actionPerformed(ActionEvent e)
					{
						// A row is added only when checkLogFileOptions returns true.
						if (checkLogFileOptions())
						{
							String autoIncSize = "";
							String autoIncMaxSize = "";
							// With auto-growth unchecked, both growth cells stay empty whatever
							// the disabled fields still contain.
							if (logFileAutoInc.isSelected())
							{
								String tempValue = logAutoIncSize.getText();
								// A growth value is stored only when it is non-empty and not "0".
								// So "64" with "M" gives "64M", while "0" gives an empty cell.
								if (null != tempValue && !tempValue.equals("") && !tempValue.trim().equals("0"))
									autoIncSize = tempValue + logAutoIncSizeUnit.getSelectedItem();
								else
									autoIncSize = "";
								
								tempValue = logAutoIncMaxSize.getText();
								if (null != tempValue && !tempValue.equals("") && !tempValue.trim().equals("0"))
									autoIncMaxSize = tempValue + logAutoIncMaxSizeUnit.getSelectedItem();
								else
									autoIncMaxSize = "";
							}
							// The row layout is name, size+unit, Boolean growth flag, growth, max
							// growth. The column setup and the delete handler read cells by these
							// same indices.
							lfTableModel.addRow(new Object[]{logFileName.getText(), logFileSize.getText() + logFileSizeUnit.getSelectedItem(), new Boolean(logFileAutoInc.isSelected()),autoIncSize,autoIncMaxSize});
							if (null == lfNamesList)
								lfNamesList = new ArrayList();
							lfNamesList.add(logFileName.getText());
							
							// The first row added gets selected across all columns.
							if (lfNamesList.size() == 1)
							{
								logFileTable.setRowSelectionInterval(0, 0);
								logFileTable.setColumnSelectionInterval(0, logFileTable.getColumnCount() - 1);
							}
						}
					}
				});		
				// Removing a row first copies its values back into the edit fields. Delete
				// followed by add therefore works as an edit.
				JButton delButton = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME52"));
				delButton.setPreferredSize(new Dimension(180, 30));
				delButton.setFont(font);
				delButton.setIcon(new ImageIcon(getClass().getResource("downarrow.gif")));
				delButton.addActionListener(new ActionListener()
				{ 
					public void actionPerformed(ActionEvent e)
					{
						int rowIndex = logFileTable.getSelectedRow();
						
						// getSelectedRow returns -1 when nothing is selected, so the handler does
						// nothing in that case.
						if (0 <= rowIndex && rowIndex < logFileTable.getRowCount())
						{
							String name = (String)lfTableModel.getValueAt(rowIndex, 0);
							String size = (String)lfTableModel.getValueAt(rowIndex, 1);
							Boolean autoInc = ((Boolean)lfTableModel.getValueAt(rowIndex, 2));
							String autoincSize = (String)lfTableModel.getValueAt(rowIndex, 3);
							String autoincMaxSize = (String)lfTableModel.getValueAt(rowIndex,4);
							
							String autoMaxUnit = "M";
							String tempAutoMaxValue = "";
							if (null != autoincMaxSize && !autoincMaxSize.equals(""))
							{
								// The last character is taken as the unit and the rest as the
								// number, so "64K" becomes "64" and "K". This relies on every
								// stored size ending in a one-letter unit. An empty max-growth
								// cell leaves the value blank and the unit at "M".
								autoMaxUnit = autoincMaxSize.substring(autoincMaxSize.length() - 1,autoincMaxSize.length());
								tempAutoMaxValue = autoincMaxSize.substring(0,autoincMaxSize.length() - 1);
							}
							
							//增长值及其单位
							String incUnit = "M";
							String tempValue = "";	
							if (null != autoincSize && !autoincSize.equals(""))
							{
								incUnit = autoincSize.substring(autoincSize.length() - 1,autoincSize.length());
								tempValue = autoincSize.substring(0,autoincSize.length() - 1);
							}
							// Column 1 always holds size plus unit, as in "512M", so it is split
							// the same way to refill the size field and its unit box.
							String unit = size.substring(size.length() - 1,size.length());
							String value = size.substring(0,size.length() - 1);
							logFileName.setText(name);
							logFileSize.setText(value);
							logFileSizeUnit.setSelectedItem(unit);
							
							logAutoIncSize.setText(tempValue);
							logAutoIncSizeUnit.setSelectedItem(incUnit);
							logAutoIncMaxSize.setText(tempAutoMaxValue);
							logAutoIncMaxSizeUnit.setSelectedItem(autoMaxUnit);
							
							// setSelected does not fire an ActionEvent, so the enable states the
							// checkbox listener would set are applied here by hand.
							logFileAutoInc.setSelected(autoInc);
							if (autoInc)
							{
								logAutoIncSize.setEnabled(true);
								logAutoIncSizeUnit.setEnabled(true);
								logAutoIncMaxSize.setEnabled(true);
								logAutoIncMaxSizeUnit.setEnabled(true);
							}
							else
							{
								logAutoIncSize.setEnabled(false);
								logAutoIncSizeUnit.setEnabled(false);
								logAutoIncMaxSize.setEnabled(false);
								logAutoIncMaxSizeUnit.setEnabled(false);
							}
							// lfNamesList is kept index-aligned with the table rows, so the same
							// index is removed from both. Adding sorting or reordering of rows
							// would break this pairing.
							lfTableModel.removeRow(rowIndex);
							if (null != lfNamesList)
								lfNamesList.remove(rowIndex);
							// An emptied table marks the list as template-state again; any
							// remaining rows mark it as user-edited.
							if (0 == logFileTable.getRowCount())
							{
								isTemplateLog = true;
							}
							else
							{
								isTemplateLog = false;
							}
						}
					}
				});			
				JPanel logFileAddDelPane = new JPanel();
				logFileAddDelPane.setLayout(new GridBagLayout());
				logFileAddDelPane.add(addButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 50, 0, 0), 0, 0));
				logFileAddDelPane.add(delButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));		
				
				//名称
				JLabel nameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME54"));
				nameLabel.setFont(font);
				logFileName = new JTextField();
				logFileName.setFont(font);
				logFileName.setPreferredSize(new Dimension(320, 22));
	
				JButton lfChooserButton = new JButton("...");
				lfChooserButton.setFont(font);
				lfChooserButton.setPreferredSize(new Dimension(30, 22));
				lfChooserButton.setMinimumSize(new Dimension(30, 22));
				lfChooserButton.addActionListener(new ActionListener()
				{ 
					public void actionPerformed(ActionEvent e)
					{
						MainFrame.this.showFileChooser(3);
					}
				});			
				//大小
				JLabel sizeLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME56"));
				sizeLabel.setFont(font);
				logFileSize = new JTextField();
				logFileSize.setFont(font);
				logFileSize.setPreferredSize(new Dimension(44, 22));
				logFileSize.setMinimumSize(new Dimension(44, 22));
				logFileSize.setDocument(new DigitsDocument());
				logFileSizeUnit = new JComboBox();
				logFileSizeUnit.setFont(font);
				logFileSizeUnit.setPreferredSize(new Dimension(40, 22));
				logFileSizeUnit.setMinimumSize(new Dimension(40, 22));
				// The file size accepts only M or G, while the growth and max-growth boxes also
				// offer K.
				logFileSizeUnit.addItem("M");
				logFileSizeUnit.addItem("G");
				logFileSizeUnit.setSelectedItem("M");
				
				JLabel incValue = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME93"));
				incValue.setFont(font);
				
				logFileAutoInc = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME92"));
				logFileAutoInc.setFont(font);
				logFileAutoInc.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						if (logFileAutoInc.isSelected())
						{
							logAutoIncSize.setEnabled(true);
							logAutoIncSizeUnit.setEnabled(true);
							logAutoIncMaxSize.setEnabled(true);
							logAutoIncMaxSizeUnit.setEnabled(true);
						}
						else
						{	
							logAutoIncSize.setEnabled(false);
							logAutoIncSizeUnit.setEnabled(false);
							logAutoIncMaxSize.setEnabled(false);
							logAutoIncMaxSizeUnit.setEnabled(false);
						}
					}
				});
				
				JLabel maxSize = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME94"));
				maxSize.setFont(font);
				logAutoIncMaxSize = new JTextField();
				logAutoIncMaxSize.setFont(font);
				logAutoIncMaxSize.setPreferredSize(new Dimension(44, 22));
				// The growth fields start disabled to match the unchecked auto-growth checkbox.
				logAutoIncMaxSize.setEnabled(false);
				logAutoIncMaxSize.setDocument(new DigitsDocument());
				
				logAutoIncMaxSizeUnit = new JComboBox();
				logAutoIncMaxSizeUnit.setFont(font);
				logAutoIncMaxSizeUnit.setPreferredSize(new Dimension(40, 22));
				logAutoIncMaxSizeUnit.setEnabled(false);
				logAutoIncMaxSizeUnit.addItem("K");
				logAutoIncMaxSizeUnit.addItem("M");
				logAutoIncMaxSizeUnit.addItem("G");
				logAutoIncMaxSizeUnit.setSelectedItem("M");
				
				logAutoIncSize = new JTextField();
				logAutoIncSize.setFont(font);
				logAutoIncSize.setPreferredSize(new Dimension(44, 22));
				logAutoIncSize.setDocument(new DigitsDocument());
				logAutoIncSize.setEnabled(false);
				
				logAutoIncSizeUnit = new JComboBox();
				logAutoIncSizeUnit.setFont(font);
				logAutoIncSizeUnit.setPreferredSize(new Dimension(40, 22));
				logAutoIncSizeUnit.setEnabled(false);
				logAutoIncSizeUnit.addItem("K");
				logAutoIncSizeUnit.addItem("M");
				logAutoIncSizeUnit.addItem("G");
				logAutoIncSizeUnit.setSelectedItem("M");
				
				JPanel logFileOptions = new JPanel();
				logFileOptions.setLayout(new GridBagLayout());
				logFileOptions.add(sizeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				logFileOptions.add(logFileSize, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
				logFileOptions.add(logFileSizeUnit, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
				logFileOptions.add(logFileAutoInc, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
				logFileOptions.add(incValue, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
				logFileOptions.add(logAutoIncSize, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
				logFileOptions.add(logAutoIncSizeUnit, new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
				logFileOptions.add(maxSize, new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
				logFileOptions.add(logAutoIncMaxSize, new GridBagConstraints(9, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
				logFileOptions.add(logAutoIncMaxSizeUnit, new GridBagConstraints(10, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					
				JPanel logFileDefinePane = new JPanel();
				logFileDefinePane.setLayout(new GridBagLayout());
				logFileDefinePane.add(logFileAddDelPane, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
				logFileDefinePane.add(nameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
				logFileDefinePane.add(logFileName, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 0), 0, 0));
				logFileDefinePane.add(lfChooserButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 0, 0), 0, 0));
				logFileDefinePane.add(logFileOptions, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
				
				cDBLogFilePane.add(logFileScrollPane, BorderLayout.CENTER);
				cDBLogFilePane.add(logFileDefinePane, BorderLayout.SOUTH);
			}
			// The table is filled from the template only while lfNamesList is null. Once it
			// exists, coming back to this page keeps the user's added and removed rows.
			if (null == lfNamesList)
			{
				String tempDBName = this.getDBName();
				String dbName = null;
				// A name wrapped in double quotes is unquoted for use in paths, so "\"db1\""
				// becomes db1. The length check keeps a lone quote character from being stripped.
				if (tempDBName.length() >= 2 && tempDBName.startsWith("\"") && tempDBName.endsWith("\"") )					
					dbName = tempDBName.substring(1,tempDBName.length() - 1);
				else
					dbName = tempDBName;
					
				// Clears rows left in the reused model before refilling it from the template.
				while (logFileTable.getRowCount() > 0)
				{
					lfTableModel.removeRow(0);				
					if (null != lfNamesList)
						lfNamesList.remove(0);
				}
				if (null == lfNamesList)
					lfNamesList = new ArrayList();
				// File numbering starts at 1, so the first file ends in "01.log".
				int i = 1;
				i_logFileSize = xmlReader.readLogFileSize((String)dbTemplate.getSelectedItem());
				// A template with no log-file list stops the page from opening; the catch below
				// resets the pane.
				if (null == i_logFileSize)
				{
					throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME211"));
				}
				while (i_logFileSize.hasNext())
				{
					// Each file is named installPath/odbs/<db>/<db>NN.log. %1$02d pads the counter
					// to two digits: 1 gives "01", 12 gives "12", 100 gives "100".
					String lfName = installPath + File.separator + "odbs" + File.separator + dbName + File.separator +
						dbName + String.format("%1$02d", i) + ".log";
					
					Element elem = (Element)(i_logFileSize.next());
					String size = null;
					String unit = null;
					// Every template entry must carry both size and unit; missing either one
					// aborts building the page.
					if (null != elem.attributeValue("size") && null != elem.attributeValue("unit"))
					{
						size = elem.attributeValue("size");
						unit = elem.attributeValue("unit");
					}
					else
					{
						throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME212"));
					}
					// A missing extends attribute means growth is on. Boolean.parseBoolean gives
					// false for any value other than "true", ignoring case.
					String extendsFlag = "true";
					if (null != elem.attributeValue("extends"))
						extendsFlag = elem.attributeValue("extends");
					boolean selectedFlag = Boolean.parseBoolean(extendsFlag);
					//增加大小及其单位
					String incSizeValue = checkXmlAttributeValue(elem.attributeValue("extendsize"))
						+ checkXmlAttributeValue(elem.attributeValue("extendunit"));
					//增加大小最大值及其单位
					String maxValue = checkXmlAttributeValue(elem.attributeValue("extendmaxsize"))
						+ checkXmlAttributeValue(elem.attributeValue("extendmaxunit"));

					lfTableModel.addRow(new Object[]{lfName,size + unit,Boolean.valueOf(selectedFlag),incSizeValue,maxValue});
				
					lfNamesList.add(lfName);				
					i++;
				}
			}
			// The first row is preselected whenever the list has entries.
			if (lfNamesList.size() > 0)
			{
				logFileTable.setRowSelectionInterval(0, 0);
				logFileTable.setColumnSelectionInterval(0, logFileTable.getColumnCount() - 1);
			}
			isTemplateLog = false;
			this.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME71"));
			configPane.removeAll();
			configPane.add(cDBLogFilePane, BorderLayout.CENTER);
			configPane.validate();
			configPane.repaint();
		}
		catch (Exception e)
		{
			// The half-built pane is dropped so the next call constructs it again. The exception
			// still goes to the caller.
			cDBLogFilePane = null;
			throw e;
		}
	}
}
