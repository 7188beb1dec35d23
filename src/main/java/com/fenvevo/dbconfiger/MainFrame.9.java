package com.fenvevo.dbconfiger;
import com.fenvevo.anywhere.UniverFileManager;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.pub.OscarRunner;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Frame that gathers the database name, control file, archive path and the log, temp, audit, data
 * and undo file entries, and shows a progress dialog while creating or deleting.
 */
public class MainFrame extends JFrame {
	private String installPath = null;

	private JPanel contentPane = null;
	
	//数据库名称
	private JRadioButton createDBRdo = null;
    private JTextField dbNameTextField = null;      // 数据库名字
    
    //归档路径
    private JTextField archivePath = null;          //归档地址
    private JTextField ctrlFileName = null;         //控制文件地址
    
    //日志文件设置
    private JTextField logFileName = null;          //日志文件名
    private JTextField logFileSize = null;          //日志文件大小
    private JComboBox logFileSizeUnit = null;          //日志文件单位
    private FileInfoTableModel lfTableModel = null;
    
    //临时文件设置
    private TempTableModel tempTableModel = null;
    private JTextField tempFileName = null;          //临时文件名
    private JTextField tempFileSize = null;          //临时文件大小
    private JComboBox tempFileSizeUnit = null;       //临时文件单位
    private ArrayList tempFileNamesList = null;
    
    //审计日志文件设置
    private TempTableModel auditTableModel = null;
    private JTextField auditFileName = null;          //审计日志文件名
    private JTextField auditFileSize = null;          //审计日志文件大小
    private JComboBox auditFileSizeUnit = null;       //审计日志文件单位
    private ArrayList auditFileNamesList = null;
    
    //数据文件
    private JTextField dataFileName = null;         //数据文件名称
    private JTextField undoFileName = null;          //回滚文件
    private JTextField dataFileSize = null;         //数据文件大小
    private JTextField undoFileSize = null;          //回滚文件大小
    private JComboBox dataFileSizeUnit = null;      //数据文件单位
    private JComboBox undoFileSizeUnit = null;      //回滚文件单位
    private JCheckBox dataFileAutoInc = null;       //数据文件自增长
    private FileInfoTableModel dfTableModel = null; //数据文件表格模型
    private FileInfoTableModel undoTableModel = null;//回滚文件表格模型
    
    /**
     * Created on the first initProgressDialog call and reused afterwards.
     */
    private JDialog progressDlg = null;
    private JProgressBar prgBar = null;
    
    /**
     * Null means nothing recorded yet, and the matching check method then skips its duplicate
     * test.
     */
    private ArrayList lfNamesList = null;	//日志文件名
    private ArrayList dfNamesList = null;	//数据文件名 
    private ArrayList undoNamesList = null; //回滚文件名
    
    /**
     * Set only when the user confirms closing the progress dialog while runner is set.
     */
    private boolean isCanceled = false;
    
    /**
     * While this is non-null, closing the progress dialog asks before cancelling it.
     */
    private OscarRunner runner = null;
    
    private void initProgressDialog(){
    	if(progressDlg == null){
    		// Modal, so showing it blocks the caller until it is hidden. The override catches the
    		// close button so that a running job is cancelled only after the user confirms.
    		progressDlg = new JDialog(this, true){
    			protected void processWindowEvent(WindowEvent e) {
    				if(e.getID() ==  WindowEvent.WINDOW_CLOSING ){
    					// With no runner the close goes straight through: there is no confirmation
    					// and isCanceled is left as it was.
    					if(runner != null){
    						// 0 is JOptionPane.YES_OPTION. Any other answer, including closing the
    						// confirm box, returns here and leaves the progress dialog open with
    						// the runner still going.
    						if(0 != JOptionPane.showConfirmDialog(progressDlg, UniverLanguage.getString("DBCONFIGER_MAINFRAME107"), UniverLanguage.getString("DBCONFIGER_MAINFRAME108"), JOptionPane.YES_NO_OPTION)) return;
    						// The runner is cancelled and the flag set before the dialog hides, so
    						// whatever resumes after the modal dialog closes already sees
    						// isCanceled as true.
    						runner.cancelled();
    						isCanceled = true;
    					}
    					super.processWindowEvent(e);
    					this.setVisible(false);
    				}    				
    			}
    		};
    		progressDlg.setSize(new Dimension(240, 50));
    		progressDlg.setResizable(false);
    		progressDlg.setLocationRelativeTo(this);
    		prgBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
    		JPanel pnl =  (JPanel)progressDlg.getContentPane();
    		pnl.setLayout(new BorderLayout());
    		pnl.add(prgBar, BorderLayout.CENTER);
    	}
	 	// The dialog and bar are built once and reused, so every call resets the bar to an
	 	// indeterminate state with no text, dropping what the previous run left.
	 	prgBar.setString(null);
	 	prgBar.setStringPainted(false);
    	prgBar.setValue(0);
    	prgBar.setIndeterminate(true);
    	
		// createDBRdo must already exist. When it is selected the title reports creation,
		// otherwise deletion.
		if(createDBRdo.isSelected()){
	 		progressDlg.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME109"));//正在创建数据库
	 	}else{
	 		progressDlg.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME110"));//正在删除
	 	}
    }

    /**
     * Fills the control file and archive path from the database name and clears every per-file
     * entry and name list, since the file checks build their folder from that name. A blank name
     * clears both paths. Example: installPath /opt/db and name Db1 give /opt/db/admin/Db1.ctrl and
     * /opt/db/arch/Db1.
     */
    private void setDBInfoAccordingToDBName(){
    	if (dbNameTextField != null && dbNameTextField.getText() != null
				&& !dbNameTextField.getText().trim().equals("")) {
			String dbName = getDBName();

			// 设置控制文件名
			ctrlFileName.setText(installPath + File.separator
					+ "admin" + File.separator
					+ dbName + ".ctrl");

			// 设置归档路径
			archivePath.setText(installPath + File.separator
					+ "arch" + File.separator + dbName);

		} else {
			ctrlFileName.setText(null);
			archivePath.setText(null);
		}
		
		if(auditFileName != null)
			auditFileName.setText(null);
		
		if(auditFileSize != null)
			auditFileSize.setText(null);
		
		if(auditTableModel != null)
			auditTableModel.removeAllData();
		
		// Set to null rather than emptied, which the check methods read as nothing to compare
		// against.
		auditFileNamesList = null;
		
		if(tempFileName != null)
			tempFileName.setText(null);
		
		if(tempFileSize != null)
			tempFileSize.setText(null);
		
		if(tempTableModel != null)
			tempTableModel.removeAllData();
		
		tempFileNamesList = null;
		//日志文件
		if (logFileName != null)
			logFileName.setText(null);
		if (logFileSize != null)
			logFileSize.setText(null);
		if(lfTableModel != null)
			lfTableModel.removeAllData();
		lfNamesList = null;
		//数据文件
		if (dataFileName != null)
			dataFileName.setText(null);
		if (dataFileSize != null)
			dataFileSize.setText(null);
		if(dataFileAutoInc != null)
			dataFileAutoInc.setSelected(false);
		if(dfTableModel != null)
			dfTableModel.removeAllData();
		dfNamesList = null;
		
		if(undoTableModel != null)
			undoTableModel.removeAllData();
		undoNamesList = null;
    }
    
    /**
     * Stops at the first failing rule, shows that rule's warning and returns false. Returns true
     * only when name and size both pass. logFileName, logFileSize and logFileSizeUnit must already
     * be built.
     */
    private boolean checkLogFileOptions() {
		String strlfName = logFileName.getText();
		if (strlfName == null || strlfName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME118"),UniverLanguage.getString("DBCONFIGER_MAINFRAME119"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// Only these six characters are refused. Path separators pass, so a name may be a full
		// path, which is why it is also checked as typed.
		if (strlfName.indexOf('*') != -1 || strlfName.indexOf('?') != -1
				|| strlfName.indexOf('<') != -1 || strlfName.indexOf('>') != -1
				|| strlfName.indexOf('|') != -1 || strlfName.indexOf('\"') != -1) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME120")
							+ "*  ?  \"  <  >  |", UniverLanguage.getString("DBCONFIGER_MAINFRAME122"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		String dbname = this.getDBName();
		// Strip one pair of enclosing double quotes so the folder uses the bare name, e.g.
		// "\"Db1\"" becomes Db1. The length check stops a lone quote character, which both starts
		// and ends with a quote, from reaching substring(1, 0).
		if (dbname.length() >= 2 && dbname.startsWith("\"") && dbname.endsWith("\"")) {
			dbname = dbname.substring(1, dbname.length() - 1);
		}
		// Names are tested both as typed and relative to this folder. For example, installPath
		// /opt/db, database Db1 and file log1 give /opt/db/odbs/Db1/log1 when the separator is
		// "/".
		String absPath = installPath + File.separator + "odbs" + File.separator + dbname + File.separator;
		if (UniverFileManager.isFile(strlfName)
				|| UniverFileManager.isFile(absPath + strlfName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME126"),UniverLanguage.getString("DBCONFIGER_MAINFRAME127"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (UniverFileManager.isDirectory(strlfName) || UniverFileManager.isDirectory(absPath + strlfName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME128"),UniverLanguage.getString("DBCONFIGER_MAINFRAME129"),JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// The duplicate test runs only once a name list exists. After setDBInfoAccordingToDBName
		// sets it to null, nothing is compared.
		if (lfNamesList != null && (this.isLogExistent(strlfName) || this.isLogExistent(absPath + strlfName))) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME130"),UniverLanguage.getString("DBCONFIGER_MAINFRAME131"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// 检查日志文件大小
		strlfName = logFileSize.getText();
		if (strlfName == null || strlfName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME133"),UniverLanguage.getString("DBCONFIGER_MAINFRAME134"),JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		// The size text must parse as an int, otherwise parseInt throws NumberFormatException. The
		// minimum is 10 with unit "M" and 1 with "G", so 8 M is refused and 1 G passes. Any other
		// unit string skips both tests.
		if (Integer.parseInt(strlfName) < 10
				&& ((String) logFileSizeUnit.getSelectedItem())
						.equals("M")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME137"), JOptionPane.WARNING_MESSAGE);
			return false;
		} else if (Integer.parseInt(strlfName) <= 0
				&& ((String) logFileSizeUnit.getSelectedItem())
						.equals("G")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME137"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
    
    /**
     * Same sequence as checkLogFileOptions for the audit file, with audit message keys and
     * auditFileNamesList for duplicates.
     */
    private boolean checkAuditFileOptions() {
		String strlfName = auditFileName.getText();
 		if (strlfName == null || strlfName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME118_2"),UniverLanguage.getString("DBCONFIGER_MAINFRAME119_2"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (strlfName.indexOf('*') != -1 || strlfName.indexOf('?') != -1
				|| strlfName.indexOf('<') != -1 || strlfName.indexOf('>') != -1
				|| strlfName.indexOf('|') != -1 || strlfName.indexOf('\"') != -1) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME120")
							+ "*  ?  \"  <  >  |", UniverLanguage.getString("DBCONFIGER_MAINFRAME122"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		String dbname = this.getDBName();
		if (dbname.length() >= 2 && dbname.startsWith("\"") && dbname.endsWith("\"")) {
			dbname = dbname.substring(1, dbname.length() - 1);
		}
		String absPath = installPath + File.separator + "odbs" + File.separator + dbname + File.separator;
		if (UniverFileManager.isFile(strlfName)
				|| UniverFileManager.isFile(absPath + strlfName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME126"),UniverLanguage.getString("DBCONFIGER_MAINFRAME127"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (UniverFileManager.isDirectory(strlfName) || UniverFileManager.isDirectory(absPath + strlfName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME128"),UniverLanguage.getString("DBCONFIGER_MAINFRAME129"),JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (auditFileNamesList != null && (this.isAuditExistent(strlfName) || this.isAuditExistent(absPath + strlfName))) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_ERRORAUDITNAMEMESSGE"),UniverLanguage.getString("DBCONFIGER_ERRORFILECONF"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// 检查审计日志文件大小
		strlfName = auditFileSize.getText();
		if (strlfName == null || strlfName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME133_2"),UniverLanguage.getString("DBCONFIGER_MAINFRAME119_2"),JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		if (Integer.parseInt(strlfName) < 10
				&& ((String) auditFileSizeUnit.getSelectedItem())
						.equals("M")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136_2"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME119_2"), JOptionPane.WARNING_MESSAGE);
			return false;
		} else if (Integer.parseInt(strlfName) <= 0
				&& ((String) auditFileSizeUnit.getSelectedItem())
						.equals("G")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136_2"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME119_2"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
    
    /**
     * Same sequence as checkLogFileOptions for the temp file, with temp message keys and
     * tempFileNamesList for duplicates.
     */
    private boolean checkTempFileOptions() {
		String strlfName = tempFileName.getText();
		if (strlfName == null || strlfName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME118_1"),UniverLanguage.getString("DBCONFIGER_MAINFRAME119_1"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (strlfName.indexOf('*') != -1 || strlfName.indexOf('?') != -1
				|| strlfName.indexOf('<') != -1 || strlfName.indexOf('>') != -1
				|| strlfName.indexOf('|') != -1 || strlfName.indexOf('\"') != -1) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME120_1")
							+ "*  ?  \"  <  >  |", UniverLanguage.getString("DBCONFIGER_MAINFRAME122_1"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		String dbname = this.getDBName();
		if (dbname.length() >= 2 && dbname.startsWith("\"") && dbname.endsWith("\"")) {
			dbname = dbname.substring(1, dbname.length() - 1);
		}
		String absPath = installPath + File.separator + "odbs" + File.separator + dbname + File.separator;
		if (UniverFileManager.isFile(strlfName)
				|| UniverFileManager.isFile(absPath + strlfName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME126_1"),UniverLanguage.getString("DBCONFIGER_MAINFRAME127_1"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (UniverFileManager.isDirectory(strlfName) || UniverFileManager.isDirectory(absPath + strlfName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME128_1"),UniverLanguage.getString("DBCONFIGER_MAINFRAME129_1"),JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (tempFileNamesList != null && (this.isTempExistent(strlfName) || this
				.isTempExistent(absPath + strlfName))) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME130_1"),UniverLanguage.getString("DBCONFIGER_MAINFRAME131_1"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// 检查临时文件大小
		strlfName = tempFileSize.getText();
		if (strlfName == null || strlfName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME133_1"),UniverLanguage.getString("DBCONFIGER_MAINFRAME119_1"),JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		if (Integer.parseInt(strlfName) < 10
				&& ((String) tempFileSizeUnit.getSelectedItem())
						.equals("M")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136_1"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME119_1"), JOptionPane.WARNING_MESSAGE);
			return false;
		} else if (Integer.parseInt(strlfName) <= 0
				&& ((String) tempFileSizeUnit.getSelectedItem())
						.equals("G")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136_1"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME119_1"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
    
    private boolean checkDataFileOptions() {
		String strconFileName = dataFileName.getText();
		if (strconFileName == null || strconFileName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME139"),UniverLanguage.getString("DBCONFIGER_MAINFRAME140"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// On top of the characters refused for log, temp and audit names, data and undo names also
		// refuse '%'.
		if (strconFileName.indexOf('*') != -1 || strconFileName.indexOf('?') != -1
				|| strconFileName.indexOf('<') != -1 || strconFileName.indexOf('>') != -1
				|| strconFileName.indexOf('|') != -1 || strconFileName.indexOf('\"') != -1 || strconFileName.indexOf('%') != -1) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME141") + " *  ?  "
							+ "\"  <  >  | %", UniverLanguage.getString("DBCONFIGER_MAINFRAME143"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		String dbname = this.getDBName();
		if (dbname.length() >= 2 && dbname.startsWith("\"") && dbname.endsWith("\"")) {
			dbname = dbname.substring(1, dbname.length() - 1);
		}
		String absPath = installPath + File.separator + "odbs" + File.separator + dbname + File.separator;
		if (UniverFileManager.isFile(strconFileName)
				|| UniverFileManager.isFile(absPath + strconFileName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME147"),UniverLanguage.getString("DBCONFIGER_MAINFRAME148"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (UniverFileManager.isDirectory(strconFileName) || UniverFileManager.isDirectory(absPath + strconFileName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME149"),UniverLanguage.getString("DBCONFIGER_MAINFRAME150"),JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (dfNamesList != null && (this.isDataExistent(strconFileName) || this
				.isDataExistent(absPath + strconFileName))) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME151"),UniverLanguage.getString("DBCONFIGER_MAINFRAME152"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		strconFileName = dataFileSize.getText();
		if (strconFileName == null || strconFileName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME154"),UniverLanguage.getString("DBCONFIGER_MAINFRAME155"),JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		// Data files need at least 20 M, twice the log, temp and audit minimum. 1 G still passes.
		if (Integer.parseInt(strconFileName) < 20
				&& ((String) dataFileSizeUnit.getSelectedItem())
						.equals("M")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME157"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME158"), JOptionPane.WARNING_MESSAGE);
			return false;
		} else if (Integer.parseInt(strconFileName) <= 0
				&& ((String) dataFileSizeUnit.getSelectedItem())
						.equals("G")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME157"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME158"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

    
    /**
     * Same rules and message keys as checkDataFileOptions, but duplicates are looked up in
     * undoNamesList.
     */
    private boolean checkUndoFileOptions() {
		String strconFileName = undoFileName.getText();
		if (strconFileName == null || strconFileName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME139"),UniverLanguage.getString("DBCONFIGER_MAINFRAME140"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (strconFileName.indexOf('*') != -1 || strconFileName.indexOf('?') != -1
				|| strconFileName.indexOf('<') != -1 || strconFileName.indexOf('>') != -1
				|| strconFileName.indexOf('|') != -1 || strconFileName.indexOf('\"') != -1 || strconFileName.indexOf('%') != -1) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME141") + " *  ?  "
							+ "\"  <  >  | %", UniverLanguage.getString("DBCONFIGER_MAINFRAME143"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		String dbname = this.getDBName();
		if (dbname.length() >= 2 && dbname.startsWith("\"") && dbname.endsWith("\"")) {
			dbname = dbname.substring(1, dbname.length() - 1);
		}
		String absPath = installPath + File.separator + "odbs" + File.separator + dbname + File.separator;
		if (UniverFileManager.isFile(strconFileName)
				|| UniverFileManager.isFile(absPath + strconFileName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME147"),UniverLanguage.getString("DBCONFIGER_MAINFRAME148"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (UniverFileManager.isDirectory(strconFileName) || UniverFileManager.isDirectory(absPath + strconFileName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME149"),UniverLanguage.getString("DBCONFIGER_MAINFRAME150"),JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (undoNamesList != null && (this.isUndoExistent(strconFileName) || this
				.isUndoExistent(absPath + strconFileName))) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME151"),UniverLanguage.getString("DBCONFIGER_MAINFRAME152"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		strconFileName = undoFileSize.getText();
		if (strconFileName == null || strconFileName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME154"),UniverLanguage.getString("DBCONFIGER_MAINFRAME155"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		if (Integer.parseInt(strconFileName) < 20
				&& ((String) undoFileSizeUnit.getSelectedItem())
						.equals("M")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME157"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME158"), JOptionPane.WARNING_MESSAGE);
			return false;
		} else if (Integer.parseInt(strconFileName) <= 0
				&& ((String) undoFileSizeUnit.getSelectedItem())
						.equals("G")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME157"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME158"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

    /**
     * Trims before formatting. dbNameTextField must already be built. Every file check and derived
     * path goes through this value.
     */
    private String getDBName(){   	
    	return toFormattedDBName(dbNameTextField.getText().trim());
    }
}
