package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverFileManager;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverOptionPane;
import java.io.File;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public class MainFrame extends JFrame
{
	private String installPath = null;
	private JComboBox dbCharset = null;
	private JCheckBox useArchive = null;
	private JTextField archivePath = null;
	private JTextField ctrlFileName = null;
	private JCheckBox regService = null;
	private JCheckBox encryptCheck = null;
	private JCheckBox hardwareEncryptCheck = null;
	private JCheckBox caseSensitive = null;
	private JComboBox encryptBox = null;
	private JComboBox collation = null;
	private JComboBox ctype = null;
	private JComboBox pageSizeComboBox = null;
	private FileInfoTableModel lfTableModel = null;
	private TempTableModel tempTableModel = null;
	private TempTableModel auditTableModel = null;
	private JCheckBox compatibleOracle = null;
	private FileInfoTableModel dfTableModel = null;
	private FileInfoTableModel undoTableModel = null;
	// 选择的数据库
	private JComboBox dbComboBox = null;
	private JComboBox defDBComboBox = null;
	private JDialog progressDlg = null;
	private JProgressBar prgBar = null;
	private String command = null;
	private String errorMsg = null;
	// 命令执行的退出值
	private int exitValue = -1;
	// 是否已执行取消
	private boolean isCanceled = false;

	// 服务器可执行文件名，Windows 下带 .exe 后缀
	private static final String oscar_exe;
	static
	{
		oscar_exe = UniverFileManager.osType == 1 ? "oscar.exe" : "oscar";
	}

	// 创建数据库
	private void createDataBase()
	{
		command = "CREATE DATABASE ";
		System.out.println(command
				+ "--------------------------------------------------------");

		String dbName = getDBName();
		String commandDbName = toCommandDbName(dbName);
		command += commandDbName;
		// The ENCODING clause needs a selected charset and a server major version other than 69.
		// "ASCII" in any case is sent as SQLASCII.
		if (LoginConnection.getServerMajorVersion() != 69
				&& dbCharset.getSelectedIndex() >= 0)
		{
			String charset = ((String) dbCharset.getSelectedItem()).trim();
			if (charset.equalsIgnoreCase("ASCII"))
			{
				charset = "SQLASCII";
			}
			command += " ENCODING '" + charset + "'";
		}

		if (collation.getSelectedItem() != null)
		{
			String collationName = ((String) collation.getSelectedItem()).trim();
			if (!collationName.equals(""))
			{
				// 处理包含单引号的情况
				collationName = collationName.replace("'", "''");
				command += " LC_COLLATE '" + collationName + "'";
			}
		}

		if (ctype.getSelectedItem() != null)
		{
			String ctypeName = ((String) ctype.getSelectedItem()).trim();
			if (!ctypeName.equals(""))
			{
				// 处理包含单引号的情况
				ctypeName = ctypeName.replace("'", "''");
				command += " LC_CTYPE '" + ctypeName + "'";
			}
		}

		String str = dbName;
		if ((str.length() >= 2) && (str.startsWith("\"")) && (str.endsWith("\"")))
		{
			str = str.substring(1, str.length() - 1);
		}

		// 如果启用了归档模式
		String path = archivePath.getText();
		if (useArchive.isSelected())
		{
			command += " ARCHIVELOG";

			if (path != null && !path.trim().equals(""))
			{
				path = UniverFileManager.convertFileSeparator(path);
				command += " '" + path + "'";
			}
		}
		else
		{
			command += " NOARCHIVELOG";
		}

		path = ctrlFileName.getText();
		if (path != null && !path.trim().equals(""))
		{
			File file = new File(path);
			File ctrlPathFile = file.getParentFile();
			// The control file's parent directories are created before the command runs. A bare
			// file name has no parent and is left alone.
			if (ctrlPathFile != null && !ctrlPathFile.isDirectory())
			{
				ctrlPathFile.mkdirs();
			}
			path = UniverFileManager.convertFileSeparator(path);
			path = addFileNameConvertChar(path);
			command += " CONTROLFILE '" + path + "'";
		}

		// 设置数据页大小
		String pageSize = pageSizeComboBox.getSelectedItem().toString();
		command += " PAGESIZE " + pageSize;

		// 日志文件信息
		Vector data = lfTableModel.getDataVector();
		// Each row is (path, size, autoExtend, next, maxSize) and yields one LOGFILE clause. NEXT
		// and MAXSIZE appear only when autoExtend is on and the cell is non-empty. Example:
		// (x.log, 64M, false, 8M, "") gives SIZE 64M AUTOEXTEND OFF with no NEXT.
		if (data != null && data.size() > 0)
		{
			for (int i = 0; i < data.size(); i++)
			{
				command += " LOGFILE ";
				Vector vector = (Vector) data.get(i);
				String temp = (String) vector.get(0);
				String size = (String) vector.get(1);
				boolean autoExtend = ((Boolean) vector.get(2)).booleanValue();
				String autoExtendStr = (autoExtend) ? " AUTOEXTEND ON" : " AUTOEXTEND OFF";

				String next = (String) vector.get(3);
				String nextStr = (autoExtend && next != null && !next.equals("")) ? " NEXT " + next : "";

				String maxSize = (String) vector.get(4);
				String maxSizeStr = (autoExtend && maxSize != null && !maxSize.equals("")) ? " MAXSIZE " + maxSize
						: "";

				path = UniverFileManager.convertFileSeparator(temp);
				addFileNameConvertChar(path);
				path = addFileNameConvertChar(UniverFileManager.convertFileSeparator(path));
				command += " '" + path + "' SIZE " + size + autoExtendStr + nextStr + maxSizeStr;
			}
		}

		// 临时表空间文件信息
		data = tempTableModel.getDataVector();
		// Temp rows use only path and size. No AUTOEXTEND clause is emitted for them.
		if (data != null && data.size() > 0)
		{
			for (int i = 0; i < data.size(); i++)
			{
				command += " TEMPFILE ";
				Vector vector = (Vector) data.get(i);
				String temp = (String) vector.get(0);
				String size = (String) vector.get(1);

				temp = addFileNameConvertChar(UniverFileManager.convertFileSeparator(temp));
				command += " '" + temp + "' SIZE " + size;
			}
		}

		// 审计空间文件信息
		data = auditTableModel.getDataVector();
		if (data != null && data.size() > 0)
		{
			for (int i = 0; i < data.size(); i++)
			{
				command += " AUDITFILE ";
				Vector vector = (Vector) data.get(i);
				String temp = (String) vector.get(0);
				String size = (String) vector.get(1);
				boolean autoExtend = ((Boolean) vector.get(2)).booleanValue();
				String autoExtendStr = (autoExtend) ? " AUTOEXTEND ON" : " AUTOEXTEND OFF";

				String next = (String) vector.get(3);
				String nextStr = (autoExtend && next != null && !next.equals("")) ? " NEXT " + next : "";

				String maxSize = (String) vector.get(4);
				String maxSizeStr = (autoExtend && maxSize != null && !maxSize.equals("")) ? " MAXSIZE " + maxSize
						: "";

				path = UniverFileManager.convertFileSeparator(temp);
				addFileNameConvertChar(path);
				path = addFileNameConvertChar(UniverFileManager.convertFileSeparator(path));
				command += " '" + path + "' SIZE " + size + autoExtendStr + nextStr + maxSizeStr;
			}
		}

		// 数据文件信息
		data = dfTableModel.getDataVector();
		if (data != null && data.size() > 0)
		{
			for (int i = 0; i < data.size(); i++)
			{
				command += " DATAFILE ";
				Vector vector = (Vector) data.get(i);
				String temp = (String) vector.get(0);
				String size = (String) vector.get(1);
				boolean autoExtend = ((Boolean) vector.get(2)).booleanValue();
				String autoExtendStr = (autoExtend) ? " AUTOEXTEND ON" : " AUTOEXTEND OFF";

				String next = (String) vector.get(3);
				String nextStr = (autoExtend && next != null && !next.equals("")) ? " NEXT " + next : "";

				String maxSize = (String) vector.get(4);
				String maxSizeStr = (autoExtend && maxSize != null && !maxSize.equals("")) ? " MAXSIZE " + maxSize
						: "";

				path = UniverFileManager.convertFileSeparator(temp);
				path = addFileNameConvertChar(path);
				command += " '" + path + "' SIZE " + size + autoExtendStr + nextStr + maxSizeStr;
			}
		}	
		
		//UNDO 表空间文件信息
		data = undoTableModel.getDataVector();
		if (data != null && data.size() > 0)
		{
			for (int i = 0; i < data.size(); i++)
			{
				// Every undo row emits its own UNDO clause, always naming tablespace UNDOTS01.
				command += " UNDO tablespace UNDOTS01 datafile ";
				Vector vector = (Vector) data.get(i);
				String temp = (String) vector.get(0);
				String size = (String) vector.get(1);
				boolean autoExtend = ((Boolean) vector.get(2)).booleanValue();
				String autoExtendStr = (autoExtend) ? " AUTOEXTEND ON" : " AUTOEXTEND OFF";

				String next = (String) vector.get(3);
				String nextStr = (autoExtend && next != null && !next.equals("")) ? " NEXT " + next : "";

				String maxSize = (String) vector.get(4);
				String maxSizeStr = (autoExtend && maxSize != null && !maxSize.equals("")) ? " MAXSIZE " + maxSize
						: "";

				temp= addFileNameConvertChar(UniverFileManager.convertFileSeparator(temp));
				command += " '" + temp + "' SIZE " + size + autoExtendStr + nextStr + maxSizeStr;
			}
		}

		// 加密库
		if (encryptCheck.isSelected())
		{
			// Plain ENCRYPT is used only for the first algorithm without hardware encryption.
			// Hardware encryption always names the algorithm and adds EXTERNALLY.
			if (encryptBox.getSelectedIndex() == 0 && !hardwareEncryptCheck.isSelected())
			{
				command += " ENCRYPT";
			}
			else
			{
				command += " ENCRYPT USING '" + encryptBox.getSelectedItem() + "'";
				if (hardwareEncryptCheck.isSelected())
				{
					command += " EXTERNALLY";
				}
			}
		}


		// 大小写不敏感
		if (caseSensitive.isSelected())
		{
			command += " CASEINSENSITIVE";
		}

		if (compatibleOracle.isSelected())
		{
			command += " DATEFORMAT 'ORACLE'";
		}

		// The trailing semicolon ends the statement that is handed to the server after -e.
		command += ";";
		UniverOptionPane.println("command : " + command);
		System.out.println(command
				+ "--------------------------------------------------------");

		initProgressDialog();
		// The flag is cleared before the worker starts, so checkExitValue does not see a value
		// left by an earlier action.
		isCanceled = false;
		Thread th = new Thread()
		{
			public void run()
			{
				try
				{
					// The statement is passed as one argument after -e, so its spaces and quotes
					// reach the server unsplit. Every later step reads the exitValue left by the
					// previous exec.
					String[] cmd = { installPath + File.separator + "bin" + File.separator + oscar_exe, "-h",
							installPath, "-e", command };
					exec(cmd);

					// 以restrict模式启动服务器
					if (exitValue == 0)
					{
						String[] cmd2 = { installPath + File.separator + "bin" + File.separator + oscar_exe, "-h",
								installPath, "-o", "restrict", "-d", commandDbName };
						exec(cmd2);
					}

					// 注册服务
					if (LoginConnection.isMultipleInstance() && exitValue == 0
							&& regService.isSelected())
					{
						String[] cmd3 = { installPath + File.separator + "bin" + File.separator + oscar_exe, "-h",
								installPath, "-o", "install", "-d", commandDbName };
						exec(cmd3);
					}

					// The config file is written for any multiple-instance run, even after a
					// failed exec. Its failure sets errorMsg but leaves exitValue unchanged.
					if (LoginConnection.isMultipleInstance())
					{
						try
						{
							createDBConfFile();
						}
						catch (Exception ex)
						{
							errorMsg = ex.getMessage();
						}
					}
				}
				catch (Exception ex)
				{
					UniverOptionPane.printDebugMessage(ex);
					exitValue = 1;
					errorMsg = ex.getMessage();
				}

				prgBar.setIndeterminate(false);
				prgBar.setStringPainted(true);
				if (exitValue == 0)
				{
					prgBar.setValue(100);
					// A single instance also makes the new database the default. That exec can
					// reset exitValue and errorMsg after the progress value has already been set
					// to 100.
					if (!LoginConnection.isMultipleInstance())
					{
						setDefaultDatabase(commandDbName);
					}
					prgBar.setString(UniverLanguage.getString("DBCONFIGER_MAINFRAME299"));
				}
				else
				{
					prgBar.setValue(0);
					prgBar.setString(UniverLanguage.getString("DBCONFIGER_MAINFRAME300"));
				}
				progressDlg.setVisible(false);
			}
		};
		th.start();
		if (th.isAlive())
		{
			progressDlg.setVisible(true);
		}
		progressDlg.setVisible(false);

		checkExitValue();
	}

	// 删除选择的数据库
	void deleteDataBase()
	{
		String dbname = (String) dbComboBox.getSelectedItem();
		String commandDbName = toCommandDbName(dbname);
		command = "DROP DATABASE " + commandDbName + ";";
		UniverOptionPane.println("command : " + command);

		// 执行删除操作
		try
		{
			String[] cmd2 = { installPath + File.separator + "bin" + File.separator + oscar_exe, "-h", installPath,
					"-e", command };
			exec(cmd2);

			// 注销服务
			if (LoginConnection.isMultipleInstance() && exitValue == 0)
			{
				String[] cmd3 = { installPath + File.separator + "bin" + File.separator + oscar_exe, "-h",
						installPath, "-o", "uninstall", "-d", commandDbName };
				exec(cmd3);
			}
		}
		catch (Exception ex)
		{
			exitValue = 1;
			errorMsg = ex.getMessage();
		}

		if (exitValue == 0 && LoginConnection.isMultipleInstance())
		{
			deleteDBConfFile(dbname);
			isCanceled = false;
		}

		checkExitValue();
	}

	// 将指定数据库设为默认数据库
	private void setDefaultDatabase(String dbName)
	{
		// dbName must already be in command form. The no-argument overload converts the combo
		// selection through toCommandDbName first.
		command = "SET DEFAULT DATABASE " + dbName + ";";
		UniverOptionPane.println("command : " + command);
		try
		{
			String[] cmd = { installPath + File.separator + "bin" + File.separator + oscar_exe, "-h", installPath,
					"-e", command };
			exec(cmd);
		}
		catch (Exception ex)
		{
			exitValue = 1;
			errorMsg = ex.getMessage();
		}
	}

	private void setDefaultDatabase()
	{
		String dbName = (String) defDBComboBox.getSelectedItem();
		dbName = toCommandDbName(dbName);
		setDefaultDatabase(dbName);
		isCanceled = true;
		checkExitValue();
	}
	
	/**
	 * Removes what a failed creation may have left. Table paths are used when present, and
	 * otherwise the default names under the install path.
	 */
	private void deleteFilesOnFailure()
	{
		String dbName = getDBName();
		// Surrounding double quotes are stripped so the file paths use the bare name. Example:
		// "Db" becomes Db, giving odbs/Db/Db01.dbf.
		if ((dbName.length() >= 2) && (dbName.startsWith("\"")) && (dbName.endsWith("\"")))
		{
			dbName = dbName.substring(1, dbName.length() - 1);
		}
		
		String ctrlFile = ctrlFileName.getText();
		if (ctrlFile == null || ctrlFile.trim().equals(""))
		{
			// With no control file given, admin/<name>.ctrl is removed.
			ctrlFile = installPath + File.separator + "admin" + File.separator + dbName + ".ctrl";
		}		
		UniverFileManager.delFile(ctrlFile, false, null);
		
		Vector data = lfTableModel.getDataVector();
		if (data != null && data.size() > 0)
		{
			for (int i = 0; i < data.size(); i++)
			{
				Vector vector = (Vector) data.get(i);
				String logFile = (String) vector.get(0);
				// Relative paths are resolved under odbs/<name>, where the server places them.
				if (!UniverFileManager.isAbsolute(logFile))
				{
					logFile = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + logFile;
				}
				UniverFileManager.delFile(logFile, false, null);
			}
		}
		else
		{
			// With an empty log table, the three default logs 01 to 03 are removed.
			String logFile = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dbName + "01.log";
			String logFile2 = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dbName + "02.log";
			String logFile3 = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dbName + "03.log";
			UniverFileManager.delFile(logFile, false, null);
			UniverFileManager.delFile(logFile2, false, null);
			UniverFileManager.delFile(logFile3, false, null);
		}
		
		// The temp file is always taken from the default name, even when the temp table has rows.
		String tmpFile = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dbName + "tmp01.dbf";		
		UniverFileManager.delFile(tmpFile, false, null);
		
		data = auditTableModel.getDataVector();
		if (data != null && data.size() > 0)
		{
			for (int i = 0; i < data.size(); i++)
			{
				Vector vector = (Vector) data.get(i);
				String auditFile = (String) vector.get(0);
				if (!UniverFileManager.isAbsolute(auditFile))
				{
					auditFile = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + auditFile;
				}
				UniverFileManager.delFile(auditFile, false, null);
			}
		}
		else
		{
			String auditFile = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dbName + "aux01.dbf";
			UniverFileManager.delFile(auditFile, false, null);
		}
		
		data = dfTableModel.getDataVector();
		if (data != null && data.size() > 0)
		{
			for (int i = 0; i < data.size(); i++)
			{
				Vector vector = (Vector) data.get(i);
				String dfFile = (String) vector.get(0);
				if (!UniverFileManager.isAbsolute(dfFile))
				{
					dfFile = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dfFile;
				}
				UniverFileManager.delFile(dfFile, false, null);
			}
		}
		else
		{
			String dfFile = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dbName + "01.dbf";
			UniverFileManager.delFile(dfFile, false, null);
		}
		
		if (LoginConnection.isMultipleInstance())
		{
			// The config file is looked up by the unstripped name from getDBName, not by the
			// quote-free name used for the paths.
			deleteDBConfFile(getDBName());
		}
	}
}
