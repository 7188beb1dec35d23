package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverFileManager;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverOptionPane;
import com.fenvevo.anywhere.db.util.ConfFile;
import com.fenvevo.pub.OscarRunner;
import com.fenvevo.util.common.EncodeUtil;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * <p>
 * 数据库配置工具主类
 * </p>
 */
public class MainFrame extends JFrame {
	/**
	 * 产生dbc.sh文件和执行dbc.sh文件时用到的文件名
	 */
	private String DBC_SHELL_FILE = "/tmp/oscardbc.sh";
	/**
	 * 程序实参
	 */
	private String progArgs[] = null;
	/**
	 * 安装根路径
	 */
	private String installPath = null;

	/** Oscar数据库配置文件对象 */
	private ConfFile confFile = null;
	/**
	 * 存放数据库存档文件,日志文件存放目录
	 */
	private JTextField archivePath = null;
	/**
	 * 控制文件名
	 */
	private JTextField ctrlFileName = null;
	/** 数据库监听端口文本框 */
	private JTextField portTextField = null;
	/**
	 * 临时文件集合
	 */
	private ArrayList tempFileNamesList = null;
	/**
	 * 审计文件集合
	 */
	private ArrayList auditFileNamesList = null;
	/** 创建数据库兼容oracle复选框 */
	private JCheckBox compatibleOracle = null;

	/**
	 * 数据库选择框（用于删除）
	 */
	private JComboBox dbComboBox = null;
	/**
	 * 数据库面板选择框
	 */
	private JComboBox defDBComboBox = null;
	/**
	 * 日志文件集合
	 */
	private ArrayList lfNamesList = null;
	/**
	 * 数据文件集合
	 */
	private ArrayList dfNamesList = null;
	/**
	 * Undo日志文件集合
	 */
	private ArrayList undoNamesList = null;
	/**
	 * 所有的数据库名
	 */
	private ArrayList dbNamesList = null;
	/** 程序退出代码 */
	private int exitValue = -1;
	/** 程序输出退出信息 */
	private String exitMessage = "";
	/** 命令执行器 */
	private OscarRunner runner = null;

	/**
	 * 检验创建数据库选择页面的合法性
	 */
	private boolean checkCreateDBMainOptions() {
		String dbName = getDBName();
		if (dbName == null || dbName.trim().equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage
					.getString("DBCONFIGER_MAINFRAME160"), UniverLanguage
					.getString("DBCONFIGER_MAINFRAME161"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (dbName == null || dbName.trim().equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage
					.getString("DBCONFIGER_MAINFRAME167"), UniverLanguage
					.getString("DBCONFIGER_MAINFRAME168"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// 判断首字符
		char[] sePos = dbName.trim().toCharArray();
		if (sePos[0] >= '0' && sePos[0] <= '9') {
			JOptionPane.showMessageDialog(this, UniverLanguage
					.getString("DBCONFIGER_MAINFRAME170"));
			return false;
		}
		if (dbName.indexOf('\\') != -1 || dbName.indexOf('/') != -1
				|| dbName.indexOf(':') != -1 || dbName.indexOf('*') != -1
				|| dbName.indexOf('?') != -1 || dbName.indexOf('|') != -1
				|| dbName.indexOf('<') != -1 || dbName.indexOf('>') != -1
				|| dbName.indexOf('\"') != -1) {
			JOptionPane.showMessageDialog(this, UniverLanguage
					.getString("DBCONFIGER_MAINFRAME169")
					+ "*  ?  \"  <  >  |", UniverLanguage
					.getString("DBCONFIGER_MAINFRAME171"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// The name is matched with surrounding quotes stripped and case kept. Name validation
		// passes only if no check below returns false.
		if (dbNamesList != null && isDBExistent(dbName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage
					.getString("DBCONFIGER_MAINFRAME172"), UniverLanguage
					.getString("DBCONFIGER_MAINFRAME173"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// 判断端口是否被占用
		if (LoginConnection.isMultipleInstance()) {
			// The port is checked only in multiple-instance mode, and an empty port is rejected.
			PortDetect portDetect = new PortDetect(installPath, dbNamesList);
			String dbPort = portTextField.getText().trim();
			if (dbPort == null || dbPort.equals("")) {
				JOptionPane.showMessageDialog(this, UniverLanguage
						.getString("DBCONFIGER_MAINFRAME409"), UniverLanguage
						.getString("DBCONFIGER_MAINFRAME411"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
			try {
				if (portDetect.isPortUsed(dbPort)) {
					JOptionPane.showMessageDialog(this, UniverLanguage
							.getString("DBCONFIGER_MAINFRAME410"),
							UniverLanguage.getString("DBCONFIGER_MAINFRAME411"),
							JOptionPane.WARNING_MESSAGE);
					return false;
				}
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME411"),
						JOptionPane.WARNING_MESSAGE);
			}
		}

		// 判断存档和日志文件所在目录的合法性
		String path = archivePath.getText();
		if (path != null && !path.trim().equals("")) {
			if (path.indexOf('*') != -1 || path.indexOf('?') != -1
					|| path.indexOf('<') != -1 || path.indexOf('>') != -1
					|| path.indexOf('|') != -1 || path.indexOf('\"') != -1) {
				JOptionPane.showMessageDialog(this, UniverLanguage
						.getString("DBCONFIGER_MAINFRAME176")
						+ "*  ?  \"  <  >  |", UniverLanguage
						.getString("DBCONFIGER_MAINFRAME178"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
			path = path.trim();
			File pathFile = new File(path);
			// Creating the directory is attempted before it is checked, so validation can leave a
			// new directory behind even when a later check fails.
			if (!pathFile.isDirectory()) {
				pathFile.mkdirs();
			}
			if (!UniverFileManager.isDirectory(path)) {
				JOptionPane.showMessageDialog(this, UniverLanguage
						.getString("DBCONFIGER_MAINFRAME179"),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME180"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		// 判断控制文件的合法性
		String ctrlFile = ctrlFileName.getText();
		if (ctrlFile != null && !ctrlFile.trim().equals("")) {
			if (ctrlFile.indexOf('*') != -1 || ctrlFile.indexOf('?') != -1
					|| ctrlFile.indexOf('<') != -1 || ctrlFile.indexOf('>') != -1
					|| ctrlFile.indexOf('|') != -1 || ctrlFile.indexOf('\"') != -1) {
				JOptionPane.showMessageDialog(this, UniverLanguage
						.getString("DBCONFIGER_MAINFRAME182")
						+ "*  ?  \"  <  >  |", UniverLanguage
						.getString("DBCONFIGER_MAINFRAME184"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}

			// The control file must not already exist as a file or a directory, either as given or
			// under installPath/admin.
			if (UniverFileManager.isFile(ctrlFile)
					|| UniverFileManager.isFile(installPath + File.separator
							+ "admin" + File.separator + ctrlFile)) {
				JOptionPane.showMessageDialog(this, UniverLanguage
						.getString("DBCONFIGER_MAINFRAME186"),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME187"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
			if (UniverFileManager.isDirectory(ctrlFile)
					|| UniverFileManager.isDirectory(installPath + File.separator
							+ "admin" + File.separator + ctrlFile)) {
				JOptionPane.showMessageDialog(this, UniverLanguage
						.getString("DBCONFIGER_MAINFRAME189"),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME190"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		// 不判断事务文件,只保证控制文件的有效性
		return true;
	}

	/**
	 * 检验删除数据库选择的合法性
	 */
	private boolean checkDelDBOptions() {
		if (dbComboBox.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, UniverLanguage
					.getString("DBCONFIGER_MAINFRAME193"), UniverLanguage
					.getString("DBCONFIGER_MAINFRAME194"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * 检验重新选择数据库时的合法性
	 */
	private boolean checkDefDBOptions() {
		if (defDBComboBox.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, UniverLanguage
					.getString("DBCONFIGER_MAINFRAME195"), UniverLanguage
					.getString("DBCONFIGER_MAINFRAME196"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * 检查oscar服务是否启动
	 * 
	 * @return 启动,停调服务提示，不允许继续操作
	 */
	private boolean checkOscarServer() {
		// Linux is checked with ps -aux and Windows with a wmic process-name list. Only a trimmed
		// output line exactly equal to the target string counts as a running server. If the
		// command fails, the exception is printed and the method returns true, so the operation
		// goes on.
		Process pss = null;
		BufferedReader bufReader = null;
		String os = System.getProperty("os.name").toLowerCase();
		String s[] = null;
		if (os.contains("linux")) {
			s = new String[2];
			s[0] = "ps";
			s[1] = "-aux";
		} else {
			s = new String[3];
			s[0] = "cmd.exe";
			s[1] = "/C";
			s[2] = "wmic process get name";
		}
		boolean yu = false;
		try {
			pss = Runtime.getRuntime().exec(s);
			bufReader = new BufferedReader(new InputStreamReader(pss
					.getInputStream()));
			pss.getOutputStream().flush();
			pss.getOutputStream().close();
			String line = null;
			if (os.contains("linux")) {
				while ((line = bufReader.readLine()) != null) {
					if (line.trim().equals("oscar -o normal")) {
						yu = true;
						break;
					}
				}
			} else {
				while ((line = bufReader.readLine()) != null) {
					if (line.trim().equals("oscar.exe")) {
						yu = true;
						break;
					}
				}
			}
			pss.getOutputStream().close();
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		if (yu) {
			JOptionPane
					.showMessageDialog(this, "执行操作之前请停掉数据库服务", "操作错误",
							JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * 获取OSCAR的安装根目录
	 */
	private void getInstallPath() {
		installPath = null;
		if (progArgs != null && progArgs.length >= 1) {
			installPath = progArgs[0];
		}
		// When osType is 4, double quotes in the argument are turned into spaces and then trimmed.
		if (installPath != null && UniverFileManager.osType == 4) {
			installPath = installPath.replace('\"', ' ');
			installPath = installPath.trim();
		}
		if (installPath == null) {
			installPath = LoginConnection.getInstallHomePath();
		}
		// A null installPath here tells getAllDBNames to skip reading.
		if (!UniverFileManager.isDirectory(installPath)) {
			JOptionPane.showMessageDialog(this, UniverLanguage
					.getString("DBCONFIGER_MAINFRAME200"), UniverLanguage
					.getString("DBCONFIGER_MAINFRAME201"),
					JOptionPane.WARNING_MESSAGE);
			installPath = null;
			return;
		}

	}

	/**
	 * 获取所有数据库名的信息
	 */
	private void getAllDBNames() {
		if (installPath == null || installPath.equals("")) {
			return;
		}
		String confPathStr = installPath + File.separator + "admin"
				+ File.separator + "system.conf";
		try {
			dbNamesList = null;
			RandomAccessFile conFile = new RandomAccessFile(confPathStr, "r");
			long fileEnd = conFile.length();
			// Each section of system.conf is read as a "[name]" header followed by two lines, or
			// three when the first starts with DATABASE_ENC. Parsing stops at the first section
			// whose first byte is not '[', and on any exception, keeping the names collected so
			// far. dbNamesList stays null when no section is read.
			while (conFile.getFilePointer() < fileEnd) {
				// The header name is limited to 1024 bytes. A longer name throws, and the
				// exception is swallowed by the outer catch.
				byte[] bts = new byte[1024];
				char ch;
				int i = 0;
				// 第一步，抛出“[”
				v: {
					lp1: {
						ch = (char) conFile.readByte();
						if (ch == '[') {
							ch = (char) conFile.readByte();
							lp2: {
								while (conFile.getFilePointer() < fileEnd
										&& ch != ']') {
									bts[i] = (byte) ch;
									i = i + 1;
									ch = (char) conFile.readByte();
								} // lp2 end
							}
							// lp2 end
						}
					}
					// lp1 end
				}
				// v end
				String name = new String(bts, 0, i);
				if (name == null || name.equals(""))
					break;
				if (dbNamesList == null)
					dbNamesList = new ArrayList();
				dbNamesList.add(name);
				// The ']' was already consumed by the inner loop. Only the line terminator is
				// skipped here, with its length chosen by the OS name.
				if (System.getProperty("os.name").indexOf("Windows") != -1)
					conFile.skipBytes(2);// 越过\r\n
				else
					conFile.skipBytes(1);// 越过\n

				// 第二步，抛出“DATABASEDIR ”
				String temp = conFile.readLine().trim();// 读取DATABASEDIR 目录
				if (temp.startsWith("DATABASE_ENC")) {
					temp = conFile.readLine();// 读取数据库加密行
				}
				// 第三步，抛出“LOGDIR ”
				temp = conFile.readLine();// 读取LOGDIR目录

			}
			// while end
			conFile.close();
		} catch (Exception e) {
		}
	}

	/**
	 * 将数据库名称下拉框更新
	 */
	private void updateDBNamesComboBox(boolean isDefault) {// 当isdefault为true的时候是主面板的数据库下拉框改变,false时为删除面板的下拉框
		if (!isDefault) {
			dbComboBox.removeAllItems();
			if (dbNamesList != null && dbNamesList.size() > 0) {
				for (int i = 0; i < dbNamesList.size(); i++) {
					dbComboBox.addItem(dbNamesList.get(i));
				}
				// The first entry is selected when the list is not empty. Otherwise the box is
				// left empty, and the check methods reject a null selection.
				dbComboBox.setSelectedIndex(0);
			}
		} else {
			defDBComboBox.removeAllItems();
			if (dbNamesList != null && dbNamesList.size() > 0) {
				for (int i = 0; i < dbNamesList.size(); i++) {
					defDBComboBox.addItem(dbNamesList.get(i));
				}
				defDBComboBox.setSelectedIndex(0);
			}
		}
	}

	/**
	 * 判断数据库名称是否存在
	 */
	private boolean isDBExistent(String dbName) {
		if (dbNamesList == null || dbName == null) {
			return false;
		}
		if (dbName.startsWith("\"") && dbName.endsWith("\"")) {
			dbName = dbName.substring(1, dbName.length() - 1);
		}
		Iterator<String> iter = dbNamesList.iterator();
		while (iter.hasNext()) {
			if (iter.next().equals(dbName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 日志文件是否存在
	 */
	private boolean isLogExistent(String logFileName) {
		if (lfNamesList == null || logFileName == null) {
			return false;
		}
		Iterator<String> iter = lfNamesList.iterator();
		while (iter.hasNext()) {
			if (iter.next().equalsIgnoreCase(logFileName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 临时文件是否存在
	 */
	private boolean isTempExistent(String tmpFileName) {
		if (tempFileNamesList == null || tmpFileName == null) {
			return false;
		}
		Iterator<String> iter = tempFileNamesList.iterator();
		while (iter.hasNext()) {
			if (iter.next().equalsIgnoreCase(tmpFileName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 审计文件是否存在
	 */
	private boolean isAuditExistent(String adtFileName) {
		if (auditFileNamesList == null || adtFileName == null) {
			return false;
		}
		Iterator<String> iter = auditFileNamesList.iterator();
		while (iter.hasNext()) {
			if (iter.next().equalsIgnoreCase(adtFileName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 数据文件是否存在
	 */
	private boolean isDataExistent(String dbFileName) {
		if (dfNamesList == null || dbFileName == null) {
			return false;
		}
		Iterator<String> iter = dfNamesList.iterator();
		while (iter.hasNext()) {
			if (iter.next().equalsIgnoreCase(dbFileName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Undo日志文件是否存在
	 */
	private boolean isUndoExistent(String unFileName) {
		if (dfNamesList == null || unFileName == null) {
			return false;
		}
		Iterator<String> iter = undoNamesList.iterator();
		while (iter.hasNext()) {
			if (iter.next().equalsIgnoreCase(unFileName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断对象名第一个位置字元是否正常
	 */
	private static boolean isHeadNormal(String dbObjName) {
		if (dbObjName == null || dbObjName.equals("")) {
			return false;
		}
		char headChar = dbObjName.charAt(0);
		// Only upper-case letters are accepted, so callers upper-case the name first.
		if (headChar == '_' || (headChar >= 'A' && headChar <= 'Z') || (headChar >= (char) 128 && headChar <= '\u00ff')) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断对象名是否需要加""
	 */
	private boolean shouldAddQuotation(String dbObjName) {
		if (dbObjName != null) {
			int length = dbObjName.length();
			for (int i = 0; i < length; i++) {
				char ch = dbObjName.charAt(i);
				if (ch == '_' || (ch >= 'A' && ch <= 'Z') || (ch >= '0')
						&& ch <= '9' || (ch >= (char) 128 && ch <= '\u00ff')) {
					continue;
				} else {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 若数据库名已加“”则截去两端的“”，若未加“”将所有的小写转换成大写
	 */
	private String toFormattedDBName(String dbName) {
		if (dbName == null) {
			return null;
		}
		String str = null;
		// The pattern needs at least two characters, and '.' does not match line terminators.
		// "\"ab\"" gives ab, while "ab" gives AB.
		if (Pattern.matches("^\".*\"$", dbName)) {
			str = dbName.substring(1, dbName.length() - 1);
		} else {
			str = dbName.toUpperCase();
		}
		return str;
	}

	/**
	 * 将数据库名转换成命令中可用的数据库名
	 */
	private String toCommandDbName(String dbName) {
		String commandDbName;
		// When osType is 1 the quotes themselves are backslash-escaped, giving \"name\". Otherwise
		// the result is plain "name".
		if (UniverFileManager.osType == 1)
			commandDbName = "\\\"" + dbName + "\\\"";
		else
			commandDbName = "\"" + dbName + "\"";
		return commandDbName;
	}

	/**
	 * 将对象名转换成大写，并将"变成""，若对象名含有特殊字符则对象名加上""
	 */
	private String toDBName(String dbObjName) {
		if (dbObjName == null) {
			return null;
		}
		char ch;
		String str = "";
		if (dbObjName.equals(""))
			return "\"\"";
		// Input already wrapped in double quotes is returned unchanged, with no upper-casing or
		// escaping. A single '"' also satisfies both tests.
		if (dbObjName.startsWith("\"") && dbObjName.endsWith("\"")) {
			return dbObjName;
		}
		dbObjName = dbObjName.toUpperCase();
		int length = dbObjName.length();
		// 判断第一个位置上的字元合法性
		boolean hasChange = ! MainFrame.isHeadNormal(dbObjName);
		for (int i = 0; i < length; i++) {
			ch = dbObjName.charAt(i);
			str = str + ch;
			if (ch == '_' || (ch >= 'A' && ch <= 'Z') || (ch >= '0')
					&& ch <= '9' || (ch >= (char) 128 && ch <= '\u00ff')) {
				continue;
			} else {
				// An embedded double quote is doubled before the whole name is wrapped. For
				// example a"b becomes "A""B".
				if (ch == '\"')
					str = str + "\"";
				hasChange = true;
			}
		}
		if (hasChange)
			str = "\"" + str + "\"";
		return str;
	}

	/**
	 * 串中含有双引号或反斜杠则前面增加\
	 */
	private String addConvertCharTo(String dbName) {
		if (dbName == null) {
			return null;
		}
		char ch;
		int i = 0;
		int length = dbName.length();
		StringBuffer buff = new StringBuffer();
		for (i = 0; i < length; i++) {
			ch = dbName.charAt(i);
			// Each '"' or '\' gets a preceding backslash. For example a"b\c becomes a\"b\\c.
			if ((ch == '\"') || (ch == '\\')) {
				buff.append('\\');
				buff.append(ch);
			} else {
				buff.append(ch);
			}
		}
		dbName = buff.toString();
		return dbName;
	}

	/**
	 * 名称两端带引号时，在双引号和反斜杠前增加\
	 */
	private String addConvertCharToDBName(String dbName) {
		if (dbName == null)
			return null;
		// The surrounding quotes are escaped too. For example "ab" becomes \"ab\".
		if (dbName.startsWith("\"") && dbName.endsWith("\"")) {
			char ch;
			int i = 0, length = dbName.length();
			StringBuffer buff = new StringBuffer();
			for (i = 0; i < length; i++) {
				ch = dbName.charAt(i);
				if ((ch == '\"') || (ch == '\\')) {
					buff.append('\\');
					buff.append(ch);
				} else {
					buff.append(ch);
				}
			}
			dbName = buff.toString();
			return dbName;
		} else {
			return dbName;
		}
	}

	/**
	 * 文件名中含有单引号（或双引号）则前面增加单引号
	 */
	private String addFileNameConvertChar(String fileName) {
		if (fileName == null)
			return null;
		char ch;
		int i = 0;
		int length = fileName.length();
		StringBuffer buff = new StringBuffer();
		for (i = 0; i < length; i++) {
			ch = fileName.charAt(i);
			// Each quote character gets a single quote in front. For example it's becomes it''s
			// and a"b becomes a'"b.
			if ((ch == '\'') || (ch == '"')) {
				buff.append('\'');
				buff.append(ch);
			} else {
				buff.append(ch);
			}
		}
		fileName = buff.toString();
		return fileName;
	}

	/**
	 * 产生shell
	 */
	private void generateShellScript(String command) {
		try {
			// 生成临时脚本文件
			UniverFileManager.delFile(DBC_SHELL_FILE, false, null);
			// The script is rewritten from scratch. It exits -1 when the command fails and 0
			// otherwise. Mode "rws" writes content and metadata synchronously.
			RandomAccessFile f = new RandomAccessFile(DBC_SHELL_FILE, "rws");
			f.writeBytes(command + "\n");
			f.writeBytes("if [ \"$?\" -ne 0 ]; then\n");
			f.writeBytes("exit -1\n");
			f.writeBytes("fi\n");
			f.writeBytes("exit 0");
			f.close();
		} catch (Exception e) {
		}
	}

	/**
	 * 执行命令
	 */
	private void exec(String comm) {
		runner = new OscarRunner();
		runner.setStorageEnabled(true);
		runner.setDirectory(new File(installPath + File.separator + "bin"));
		// bin is placed in front of the existing LD_LIBRARY_PATH so the install's libraries are
		// found first. This is not done when osType is 1.
		if (UniverFileManager.osType != 1) {
			String ldlibpath = runner.getEnvironmentVariable("LD_LIBRARY_PATH");
			runner.setEnvironmentVariable("LD_LIBRARY_PATH", installPath
					+ File.separator + "bin:" + ldlibpath);
		}
		UniverOptionPane.println("runner : " + comm);
		runner.run(comm);
		// 执行命令结束
		exitValue = runner.getExitCode();
		// This variant keeps only stdout, decoded with the default charset.
		exitMessage = new String(runner.getRawStdout());
		runner = null;
	}

	private void exec(String[] comms) {
		runner = new OscarRunner();
		runner.setStorageEnabled(true);
		runner.setDirectory(new File(installPath + File.separator + "bin"));
		if (UniverFileManager.osType != 1) {
			String ldlibpath = runner.getEnvironmentVariable("LD_LIBRARY_PATH");
			runner.setEnvironmentVariable("LD_LIBRARY_PATH", installPath
					+ File.separator + "bin:" + ldlibpath);
		}
		UniverOptionPane.print("runner : ");
		if (comms != null) {
			for (int i = 0; i < comms.length; i++) {
				UniverOptionPane.print(" " + comms[i]);
			}
		}
		UniverOptionPane.println();
		runner.run(comms);
		// 执行命令结束
		exitValue = runner.getExitCode();
		// Stderr is preferred. Stdout is used only when decoding stderr returns null.
		exitMessage = EncodeUtil.tryDecode(runner.getRawStderr());
		if (exitMessage == null) {
			exitMessage = EncodeUtil.tryDecode(runner.getRawStdout());
		}
		runner = null;
		UniverOptionPane.println("\nexitValue : " + exitValue);
		UniverOptionPane.println("exitMessage : " + exitMessage);
	}


	/**
	 * 循环读入命令输出信息
	 */
	private String getReturenMsg(InputStream is) {
		String out = "";
		byte[] bt = new byte[1024];
		int n = 0;
		try {
			// Each chunk of up to 1024 bytes is decoded on its own. On a read error, the text
			// gathered so far is returned.
			while ((n = is.read(bt, 0, 1024)) != -1) {
				out += new String(bt, 0, n);
			}
		} catch (Exception e) {
		}
		return out;
	}

	/**
	 * 生成数据库配置文件
	 */
	private void createDBConfFile() throws Exception {
		String dbName = getDBName() ;
		String dbFilePath = installPath + File.separator + "admin" 
			+ File.separator + dbName + ".conf";
		String oracleValue = "1";	
		try {
			confFile = ConfFile.getInstance(installPath, dbFilePath);
			confFile.setParamValue("NETWORK_CONFIG", "PORT", portTextField.getText());
			// COMPATABLE_DBMS is written only when the box is checked. Otherwise any value already
			// in the file is left as it is.
			if (compatibleOracle.isSelected()) {
				confFile.setParamValue("NETWORK_CONFIG", "COMPATABLE_DBMS", oracleValue);
			}
			confFile.write();
		} catch (Exception e) {
			// The cause message is kept after a localized prefix and a line separator.
			throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME404") + System.getProperty("line.separator") + e.getMessage());
		}
	}

	/**
	 * 删除配置文件
	 */
	private void deleteDBConfFile(String str) {
		// The path follows the same installPath/admin/<name>.conf rule used when the file is
		// created.
		String filePathStr = (installPath + File.separator + "admin"
				+ File.separator + str + ".conf");

		UniverFileManager.delFile(filePathStr, false, null);
	}

}
