package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverLanguage;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MainFrame extends JFrame {

	/**
	 * This is read once at class load and decides which charset is preselected.
	 */
	public static String systemEncoding = System.getProperty("file.encoding");
	/** 默认字体 */
	private final static Font font = new Font("Dialog", Font.PLAIN, 12);
	/** 换行符 */
	private static String lineBreak = System.getProperty("line.separator");

	/** 安装目录 */
	private String installPath = null;
	private PortDetect portDetect = null;

	// 基础配置
	private JPanel configPane = null; // 配置选择面板
	private JPanel cDBMainPane = null; // 创建数据库主面板
	private String templateType = ""; // 创建数据库模板类型

	// 创建数据库配置
	private JTextField dbNameTextField = null; // 数据库名称
	private JComboBox dbCharset = null; // 字符集编码
	private JComboBox dbTemplate = null; // 模板类型
	private JButton dbTemplateDelBtn = null; // 模板删除按钮
	private JCheckBox useArchive = null; // 是否使用归档
	private JTextField archivePath = null; // 选择归档日志路径
	private JButton chsArchiveBtn = null; // 选择归档日志路径按钮
	private JTextField ctrlFileName = null; // 控制文件名称
	private JLabel portLabel = null; // 数据库端口
	private JTextField portTextField = null; // 数据库端口
	private JCheckBox regService = null; // 是否注册为服务
	private JCheckBox encryptCheck = null; // 是否使用透明加密
	private JCheckBox hardwareEncryptCheck = null; // 是否使用硬件加密
	private JCheckBox caseSensitive = null; // 是否字符大小写敏感
	private JComboBox encryptBox = null; // 透明加密算法

	String xmlFilePath = null;
	TemplateXMLReader xmlReader = null;

	private JComboBox collation = null; // LC_COLLATE
	private JComboBox ctype = null; // LC_CTYPE

	private JLabel pageSizeLabel = null;
	private JComboBox pageSizeComboBox = null;
	
	private ArrayList tempFileNamesList = null;
	private JCheckBox compatibleOracle = null; // 是否为兼容oracle
	private ArrayList lfNamesList = null;
	private ArrayList dfNamesList = null;
	private boolean isTemplateLog = true;
	private boolean isTemplateData = true;
	private ArrayList dbNamesList = null;

	/**
	 * The order of this array is the order of the charset box, and the default selection is an
	 * index into it.
	 */
	private static final String[] ENCODING = new String[] { "ASCII", "UTF8", "GBK", "BIG5", "GB18030", "UNICODE" };


	/**
	 * 创建数据库
	 */
	private void showCreateDBMainPane() throws Exception {
		// Both flags are reset on every call, also when the cached panel is reused below.
		isTemplateLog = true;
		isTemplateData = true;
		// The reader is created on first use and reused afterwards, including after a failed
		// build.
		if(this.xmlReader == null)
			this.xmlReader = new TemplateXMLReader(this.xmlFilePath);
		try {
			// The panel and all its widgets are built only once. Later calls show the same
			// instance and keep what the user entered.
			if(this.cDBMainPane == null) {
				cDBMainPane = new JPanel();
				cDBMainPane.setLayout(new GridBagLayout());
				JLabel label = new JLabel(
						UniverLanguage.getString("DBCONFIGER_MAINFRAME29"));
				label.setFont(font);

				dbNameTextField = new JTextField();
				dbNameTextField.setFont(font);
				dbNameTextField.setPreferredSize(new Dimension(350, 25));
				dbNameTextField.setMinimumSize(new Dimension(350, 25));
				//初始化数据库名称
				dbNameTextField.setDocument(new FileNameDocument());

				//添加数据库名称改变监听器
				dbNameTextField.setText("OSRDB");
				dbNameTextField.getDocument().addDocumentListener(new DocumentListener() {
					@Override
					public void changedUpdate(DocumentEvent arg0) {
					}
					
					@Override
					public void insertUpdate(DocumentEvent arg0) {
						// 根据数据库名称设置相应的数据库信息
						setDBInfoAccordingToDBName();
					}
					
					@Override
					public void removeUpdate(DocumentEvent arg0) {
						// 根据数据库名称设置相应的数据库信息
						setDBInfoAccordingToDBName();
					}
				});
				
				// portLabel, portTextField and regService exist only in multi-instance mode and
				// stay null otherwise. The single-instance layout below never adds them.
				if(LoginConnection.isMultipleInstance()) {
					// 多实例功能，显示端口号、注册为服务
					portLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME400"));
					portLabel.setFont(font);
					
					portTextField = new JTextField();
					portTextField.setPreferredSize(new Dimension(35, 25));
					portTextField.setMinimumSize(new Dimension(35, 25));
					// The document is installed before any text is set, so the detected port goes
					// through the same digit filter as typed input.
					portTextField.setDocument(new DigitsDocument(5)); //限制输入的数字
					
					
					portDetect = new PortDetect(installPath, dbNamesList);
					int portNoUsed = portDetect.getPortNoUsed(2003, 5000);
					// Zero means no free port was found in the range passed above. The user is
					// warned and the field is left empty but enabled, so a port can be typed.
					if(portNoUsed != 0)
						portTextField.setText(String.valueOf(portNoUsed));
					else {
						JOptionPane.showMessageDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME407"),
								UniverLanguage.getString("DBCONFIGER_MAINFRAME406"), JOptionPane.WARNING_MESSAGE);
						portTextField.setText("");
					}
					portTextField.setEnabled(true);
					
					regService = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME402"));
					regService.setFont(font);
					// Registration as a service starts checked in multi-instance mode.
					regService.setSelected(true);
				}
				//是否为兼容oracle
				compatibleOracle = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME4021"));
				compatibleOracle.setFont(font);
				compatibleOracle.setSelected(false);
				
				encryptCheck = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME430"));
				encryptCheck.setFont(font);
				
				//硬件加密
				hardwareEncryptCheck = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME450"));
				hardwareEncryptCheck.setFont(font);
				hardwareEncryptCheck.setToolTipText(UniverLanguage.getString("DBCONFIGER_MAINFRAME451"));
				if(DBConfiger.SECURE_SERVER) {
					encryptCheck.setSelected(true);
					hardwareEncryptCheck.setEnabled(true);
				}else
				{
					encryptCheck.setSelected(false);
					if(!LoginConnection.isEnableEncrypt())
						encryptCheck.setEnabled(false);
					hardwareEncryptCheck.setEnabled(false); 
				}
				JLabel label1 = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME432"));
				label1.setFont(font);
				
				// encryptBox is still null at this point. The listener only runs on a click, after
				// the field is assigned below.
				encryptCheck.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// On a secure server encryption cannot be switched off. The box is
						// re-checked before its state is read, so the algorithm box and the
						// hardware option stay enabled.
						if(DBConfiger.SECURE_SERVER)
							encryptCheck.setSelected(true);
						if(encryptCheck.isSelected())
						{
							encryptBox.setEnabled(true);
							hardwareEncryptCheck.setEnabled(true); 
						}
						else
						{
							encryptBox.setEnabled(false);
							hardwareEncryptCheck.setEnabled(false); 
						}
					}
				});
				encryptBox = new JComboBox();
				encryptBox.setFont(font);
				encryptBox.setPreferredSize(new Dimension(350, 25));
				encryptBox.setMinimumSize(new Dimension(350, 25));
				encryptBox.insertItemAt(UniverLanguage.getString("DBCONFIGER_MAINFRAME434"), 0);
				
				encryptBox.insertItemAt("DES", 1);
				encryptBox.insertItemAt("DES3", 2);
				encryptBox.insertItemAt("AES128", 3);
				encryptBox.insertItemAt("AES192", 4);
				encryptBox.insertItemAt("AES256", 5);
				encryptBox.insertItemAt("SM4", 6);
				encryptBox.setEditable(true);
				//加密默认值
				if (DBConfiger.SECURE_SERVER == false)
					encryptBox.setEnabled(false);
				
				// Index 0 is the "none" entry inserted first.
				encryptBox.setSelectedIndex(0);
				
				hardwareEncryptCheck.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// While hardware encryption is checked, the "none" entry at index 0 is
							// removed, so an algorithm must be chosen. Unchecking puts it back at
							// index 0 and selects it.
							if(hardwareEncryptCheck.isSelected()&&encryptBox.getItemAt(0).equals(UniverLanguage.getString("DBCONFIGER_MAINFRAME434")))
								encryptBox.removeItemAt(0);
							else{
								encryptBox.insertItemAt(UniverLanguage.getString("DBCONFIGER_MAINFRAME434"), 0);
								encryptBox.setSelectedIndex(0);
							}
						}
					});

				
				JLabel label2 = new JLabel(
						UniverLanguage.getString("DBCONFIGER_MAINFRAME31"));
				label2.setFont(font);
				
				//设置大小写敏感
				caseSensitive = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME431"));
				caseSensitive.setFont(font);
				caseSensitive.setSelected(false);
				
				dbCharset = new JComboBox();
				dbCharset.setFont(font);
				dbCharset.setPreferredSize(new Dimension(350, 25));
				dbCharset.setMinimumSize(new Dimension(350, 25));
				
				// 字符集编码的下拉列表选项
				int defaultSelected = 0;
				for (int i = 0, length = ENCODING.length; i < length; i++) {
					dbCharset.insertItemAt(ENCODING[i], i);
					// The default is the entry matching file.encoding, ignoring case, with "UTF-8"
					// also matching "UTF8". For example "UTF-8" selects index 1 and "GBK" selects
					// index 2. An encoding not in the list leaves ASCII at index 0.
					if (ENCODING[i].equalsIgnoreCase(systemEncoding)
							|| ((systemEncoding.equalsIgnoreCase("UTF-8")) &&(ENCODING[i].equalsIgnoreCase("UTF8")))) {
						defaultSelected = i;
					}
				}
				dbCharset.setEditable(false);
				dbCharset.setSelectedIndex(defaultSelected);
				// With server major version 69 the charset stays at the default chosen above and
				// cannot be changed.
				if (LoginConnection.getServerMajorVersion() == 69)
				{
					label2.setEnabled(false);
					dbCharset.setEnabled(false);
				}
				else
				{
					label2.setEnabled(true);
					dbCharset.setEnabled(true);
				}
				
				JLabel label3 = new JLabel(
						UniverLanguage.getString("DBCONFIGER_MAINFRAME448"));
				label3.setFont(font);
				collation = new JComboBox();
				collation.setFont(font);
				collation.setPreferredSize(new Dimension(350, 25));
				collation.setMinimumSize(new Dimension(350, 25));	
				collation.insertItemAt("C",0);
				collation.insertItemAt("Chinese (Simplified)_People's Republic of China.936",1);
				collation.insertItemAt("en_US.UTF-8",2);
				collation.setEditable(true);
				JLabel label4 = new JLabel(
						UniverLanguage.getString("DBCONFIGER_MAINFRAME449"));
				label4.setFont(font);
				ctype = new JComboBox();
				ctype.setFont(font);
				ctype.setPreferredSize(new Dimension(350, 25));
				ctype.setMinimumSize(new Dimension(350, 25));
				ctype.insertItemAt("C",0);
				ctype.insertItemAt("Chinese (Simplified)_People's Republic of China.936",1);
				ctype.insertItemAt("en_US.UTF-8",2);
				ctype.setEditable(true);
				JLabel label5 = new JLabel(
						UniverLanguage.getString("DBCONFIGER_MAINFRAME37"));
				label5.setFont(font);
				useArchive = new JCheckBox(UniverLanguage
						.getString("DBCONFIGER_MAINFRAME38"));
				useArchive.setFont(font);
				useArchive.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (useArchive.isSelected()) {
							archivePath.setEnabled(true);
							chsArchiveBtn.setEnabled(true);
						} else {
							archivePath.setEnabled(false);
							chsArchiveBtn.setEnabled(false);
						}
					}
				});

				JLabel label6 = new JLabel(UniverLanguage
						.getString("DBCONFIGER_MAINFRAME39"));
				label6.setFont(font);
				archivePath = new JTextField();
				archivePath.setFont(font);
				archivePath.setPreferredSize(new Dimension(310, 25));
				archivePath.setMinimumSize(new Dimension(310, 25));
				chsArchiveBtn = new JButton("...");
				chsArchiveBtn.setFont(font);
				chsArchiveBtn.setPreferredSize(new Dimension(30, 25));
				chsArchiveBtn.setMinimumSize(new Dimension(30, 25));
				chsArchiveBtn.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						showFileChooser(1);
					}
				});
				// Both start disabled because useArchive starts unchecked. The listener above
				// switches them together.
				archivePath.setEnabled(false);
				chsArchiveBtn.setEnabled(false);
				
				JLabel label7 = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME41"));
				label7.setFont(font);
				ctrlFileName = new JTextField();
				ctrlFileName.setFont(font);
				ctrlFileName.setPreferredSize(new Dimension(310, 25));
				ctrlFileName.setMinimumSize(new Dimension(310, 25));
				final JButton button = new JButton("...");
				button.setFont(font);
				button.setPreferredSize(new Dimension(30, 25));
				button.setMinimumSize(new Dimension(30, 25));
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						showFileChooser(2);
					}
				});

				//添加数据页面大小配置器
				pageSizeLabel = new JLabel("数据页面大小：");
				pageSizeLabel.setFont(font);
				pageSizeComboBox = new JComboBox();
				pageSizeComboBox.setFont(font);
				pageSizeComboBox.setPreferredSize(new Dimension(350, 25));
				pageSizeComboBox.setMinimumSize(new Dimension(350, 25));	
				pageSizeComboBox.insertItemAt("8K",0);
				pageSizeComboBox.insertItemAt("16K",1);
				pageSizeComboBox.insertItemAt("32K",2);
				//默认8K 
				pageSizeComboBox.setSelectedIndex(0);
				
				
				JLabel label9 = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME34"));
				label9.setFont(font);
				dbTemplate = new JComboBox();
				dbTemplate.setFont(font);
				dbTemplate.setPreferredSize(new Dimension(330, 25));
				dbTemplate.setMinimumSize(new Dimension(330, 25));
				ArrayList list = xmlReader.readTemplateNameList(); 
				for( int i = 0; i < list.size(); i++) {
					// A null template name aborts the whole build, and the catch below discards
					// the partial panel.
					if(list.get(i) == null)
						throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME210"));
					dbTemplate.insertItemAt(list.get(i), i);
				}

				dbTemplate.setEditable(false);
				dbTemplate.setEnabled(true);
				// This throws IllegalArgumentException when the template list is empty, and the
				// catch below then discards the panel. The selection happens before any template
				// listener is attached, so templateType stays "" until the user picks a template.
				dbTemplate.setSelectedIndex(0);
				dbTemplate.getSelectedItem();
				dbTemplate.addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						Object tmpItem = dbTemplate.getSelectedItem();
						// Cached file-name lists are dropped only when the template really
						// changes. Because templateType starts as "", the first selection event
						// always clears them, even if the first template is chosen again.
						if(!templateType.equals(tmpItem.toString())) {
							templateType = tmpItem.toString();
							lfNamesList = null;
							dfNamesList = null;
							tempFileNamesList = null;
						}
					}
				});
				dbTemplateDelBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME381"));
				dbTemplateDelBtn.setFont(font);
				dbTemplateDelBtn.setPreferredSize(new Dimension(160, 25));
				dbTemplateDelBtn.setMinimumSize(new Dimension(160, 25));
				dbTemplateDelBtn.addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent arg0) {
						Object tmpItem = dbTemplate.getSelectedItem();
						// The template with this name cannot be deleted; only a notice is shown.
						if(tmpItem.toString().equals(UniverLanguage.getString("DBCONFIGER_MAINFRAME446")))
							JOptionPane.showMessageDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME447"));
						else if(0 == JOptionPane.showConfirmDialog(MainFrame.this, 
								UniverLanguage.getString("DBCONFIGER_MAINFRAME383") + lineBreak + UniverLanguage.getString("DBCONFIGER_MAINFRAME385") + tmpItem,
								UniverLanguage.getString("DBCONFIGER_MAINFRAME382"), 
								JOptionPane.YES_NO_OPTION)) {					
							// Order matters here. The template is removed from the XML and the
							// names are reread before the combo box entry goes. Removing the
							// selected entry changes the selection and fires both template
							// listeners, which reset templateType, the cached lists and the two
							// flags.
							xmlReader.deleteDbTemplate((String)tmpItem);
							xmlReader.readTemplateName();
							dbTemplate.removeItem(tmpItem);
							JOptionPane.showMessageDialog(MainFrame.this, 
									UniverLanguage.getString("DBCONFIGER_MAINFRAME384"),
									UniverLanguage.getString("DBCONFIGER_MAINFRAME404"), JOptionPane.INFORMATION_MESSAGE);
						}
					}
				});
				// This runs on every template action event, also when the same template is chosen
				// again, unlike the listener above which only acts on a change.
				dbTemplate.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent arg0) {
						isTemplateLog = true;
						isTemplateData = true;
						
					}
				});
				// The single-instance layout shows no port, service, compatibility,
				// case-sensitivity or encryption widgets. Those that were created above simply
				// stay off the panel.
				if(!LoginConnection.isMultipleInstance()) {
					cDBMainPane.add(label, new GridBagConstraints(0, 0, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 0, 0, 0), 0, 0));
					cDBMainPane.add(dbNameTextField, new GridBagConstraints(1, 0, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 0,
									0), 0, 0));
					
					cDBMainPane.add(label2, new GridBagConstraints(0, 1, 1, 1,
							0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(10, 0, 2, 0), 0, 0));
					cDBMainPane.add(dbCharset, new GridBagConstraints(1, 1, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 2,
									0), 0, 0));
					
					cDBMainPane.add(label3, new GridBagConstraints(0, 2, 1, 1,
							0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(10, 0, 2, 0), 0, 0));
					cDBMainPane.add(collation, new GridBagConstraints(1, 2, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 2,
									0), 0, 0));
					
					cDBMainPane.add(label4, new GridBagConstraints(0, 3, 1, 1,
							0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(10, 0, 2, 0), 0, 0));
					cDBMainPane.add(ctype, new GridBagConstraints(1, 3, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 2,
									0), 0, 0));
					
					cDBMainPane.add(label7, new GridBagConstraints(0, 4, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 2, 0, 0), 0, 0));
					cDBMainPane.add(ctrlFileName, new GridBagConstraints(1, 4, 1, 1, 1,
							0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL,
							new Insets(10, 2, 0, 0), 0, 0));
					cDBMainPane.add(button, new GridBagConstraints(2, 4, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 2, 0, 0), 0, 0));
					cDBMainPane.add(useArchive, new GridBagConstraints(0, 5, 3, 1,
							0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
					cDBMainPane.add(label6, new GridBagConstraints(0, 6, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 0, 0, 0), 0, 0));
					cDBMainPane.add(archivePath, new GridBagConstraints(1, 6, 1, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 0,
									0), 0, 0));
					cDBMainPane.add(chsArchiveBtn, new GridBagConstraints(2, 6, 1, 1,
							0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(10, 2, 0, 0), 0, 0));

					cDBMainPane.add(label9, new GridBagConstraints(0, 8, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(5, 0, 0, 0), 0, 0));
					// The right inset of 170 keeps the box clear of the 160-wide delete button,
					// which shares this cell anchored EAST.
					cDBMainPane.add(dbTemplate, new GridBagConstraints(1, 8, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0,
									170), 0, 0));
					cDBMainPane.add(dbTemplateDelBtn, new GridBagConstraints(1, 8, 2, 1, 0, 0,
							GridBagConstraints.EAST, GridBagConstraints.NONE,
							new Insets(5, 0, 0, 0), 0, 0));
					// Row 7 sits between the archive rows and the template row. The grid row, not
					// the order of add calls, decides placement.
					cDBMainPane.add(pageSizeLabel, new GridBagConstraints(0, 7, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 0, 2, 0), 0, 0));
					cDBMainPane.add(pageSizeComboBox, new GridBagConstraints(1, 7, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 2,
									0), 0, 0));			
				}else {
					cDBMainPane.add(label, new GridBagConstraints(0, 0, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 0, 0, 0), 0, 0));
					cDBMainPane.add(dbNameTextField, new GridBagConstraints(1, 0, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 0,
									0), 0, 0));
					
					cDBMainPane.add(portLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 0, 2, 0), 0, 0));
					cDBMainPane.add(portTextField, new GridBagConstraints(1, 1, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0,
									0), 0, 0));
					
					cDBMainPane.add(regService, new GridBagConstraints(0,2, 1, 1, 
							0, 0, GridBagConstraints.NORTH, GridBagConstraints.NONE,
							new Insets(10, 0, 0, 0), 0, 0));
					cDBMainPane.add(compatibleOracle, new GridBagConstraints(1, 2, 1, 1,
							0, 0, GridBagConstraints.SOUTH, GridBagConstraints.NONE,
							new Insets(10, 0, 0, 0), 0, 0));
					cDBMainPane.add(caseSensitive, new GridBagConstraints(2, 2, 1, 1,
							0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 0, 0, 0), 0, 0));
					
					cDBMainPane.add(encryptCheck, new GridBagConstraints(0, 3, 1, 1,
							0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(5, 0, 0, 0), 0, 0));
					cDBMainPane.add(hardwareEncryptCheck, new GridBagConstraints(1, 3, 1, 1,
							0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(5, 0, 0, 0), 0, 0));
					cDBMainPane.add(label1, new GridBagConstraints(0, 4, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(5, 0, 2, 0), 0, 0));
					cDBMainPane.add(encryptBox, new GridBagConstraints(1, 4, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(5, 2, 2,
									0), 0, 0));
					
					cDBMainPane.add(label2, new GridBagConstraints(0, 5, 1, 1,
							0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(10, 0, 2, 0), 0, 0));
					cDBMainPane.add(dbCharset, new GridBagConstraints(1, 5, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 2,
									0), 0, 0));
					
					cDBMainPane.add(label3, new GridBagConstraints(0, 6, 1, 1,
							0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(10, 0, 2, 0), 0, 0));
					cDBMainPane.add(collation, new GridBagConstraints(1, 6, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 2,
									0), 0, 0));
					
					cDBMainPane.add(label4, new GridBagConstraints(0, 7, 1, 1,
							0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(10, 0, 2, 0), 0, 0));
					cDBMainPane.add(ctype, new GridBagConstraints(1, 7, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 2,
									0), 0, 0));
					
					cDBMainPane.add(label7, new GridBagConstraints(0, 8, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 2, 0, 0), 0, 0));
					cDBMainPane.add(ctrlFileName, new GridBagConstraints(1, 8, 2, 1, 1,
							0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL,
							new Insets(10, 2, 0, 0), 0, 0));
					cDBMainPane.add(button, new GridBagConstraints(3, 8, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 2, 0, 0), 0, 0));
					cDBMainPane.add(useArchive, new GridBagConstraints(0, 9, 3, 1,
							0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
					cDBMainPane.add(label6, new GridBagConstraints(0, 10, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 0, 0, 0), 0, 0));
					cDBMainPane.add(archivePath, new GridBagConstraints(1, 10, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 0,
									0), 0, 0));
					cDBMainPane.add(chsArchiveBtn, new GridBagConstraints(3, 10, 1, 1,
							0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(10, 2, 0, 0), 0, 0));

					
					cDBMainPane.add(label9, new GridBagConstraints(0, 12, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(5, 0, 0, 0), 0, 0));
					// As in the single-instance layout, the 170 right inset leaves room for the
					// delete button sharing this cell.
					cDBMainPane.add(dbTemplate, new GridBagConstraints(1, 12, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0,
									170), 0, 0));
					cDBMainPane.add(dbTemplateDelBtn, new GridBagConstraints(1, 12, 2, 1, 0, 0,
							GridBagConstraints.EAST, GridBagConstraints.NONE,
							new Insets(5, 0, 0, 0), 0, 0));
					cDBMainPane.add(new JLabel(), new GridBagConstraints(0, 11, 3, 1,
							1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));
					cDBMainPane.add(pageSizeLabel, new GridBagConstraints(0, 11, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(10, 0, 2, 0), 0, 0));
					cDBMainPane.add(pageSizeComboBox, new GridBagConstraints(1, 11, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(10, 2, 2,
									0), 0, 0));
				}
			}
		} catch(Exception e) {
			// Dropping the half-built panel makes the next call rebuild every widget from scratch.
			// Without this, a failed build would leave a non-null panel that later calls would
			// show incomplete. xmlReader is kept.
			cDBMainPane = null;
			throw e;
		}
		
		this.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME43"));
		
		// The previous content is removed first so only this panel fills the center. validate and
		// repaint are needed because the component tree changes while the frame may already be
		// visible.
		this.configPane.removeAll();
		// 装填数据库创建面板
		this.configPane.add(cDBMainPane, BorderLayout.CENTER);
		this.configPane.validate();
		this.configPane.repaint();
	}

}
