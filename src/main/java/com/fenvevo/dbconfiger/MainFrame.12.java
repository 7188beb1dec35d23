package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.help.ContextHelp;
import com.fenvevo.help.OscarContextSetting;
import com.fenvevo.pub.OscarOptionDialog;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

/**
 * Main window of the database configuration tool.
 */
public class MainFrame extends JFrame {
	// 系统环境换行符
	private static String lineBreak = System.getProperty("line.separator"); 

	// 帮助窗口
	private static ContextHelp contextHelp = OscarContextSetting.getOscarContextHelp();

	private JButton nextStepBtn, prevStepBtn;
	private javax.swing.JButton confirmBtn;
	private javax.swing.JButton saveToTemplateBtn;
	private JRadioButton createDBRdo, delDBRdo, defDBSetRdo;
	private JCheckBox regService;

	String xmlFilePath = null;
	private int currentStep = 1;
	private ArrayList dbNamesList = null;
	
	private String command = null;
	private String errorMsg = null;
	private int exitValue = -1;
	// 返回的错误信息
	private String exitMessage = "";
	private boolean isCanceled = false;
	private boolean success = true; // 配置结果
	
	/**
	 * Builds the result message for the last create, delete or default-setting run. It reads
	 * isCanceled, exitValue, errorMsg and command, and sets success from them.
	 */
	private void checkExitValue() {
		String funcText = null;
		
		if (this.createDBRdo.isSelected()) {
			// 提示信息
			funcText = UniverLanguage.getString("DBCONFIGER_MAINFRAME333");
		} else if (this.delDBRdo.isSelected()) {
			// 提示信息
			funcText = UniverLanguage.getString("DBCONFIGER_MAINFRAME334");     
		} else {
			// 提示信息
			funcText = UniverLanguage.getString("DBCONFIGER_MAINFRAME335");   
		}
 
		// A cancelled run counts as a failure. Generated files are removed, and the method returns
		// before the database name list is refreshed.
		if (isCanceled) {
			success = false;
			// 提示信息
			 JOptionPane.showMessageDialog(this, funcText
						+ UniverLanguage.getString("DBCONFIGER_MAINFRAME336")
						+ UniverLanguage.getString("DBCONFIGER_MAINFRAME337"),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME338"),
					JOptionPane.INFORMATION_MESSAGE);
			 this.deleteFilesOnFailure();
			// 流程取消时，不用做其他处理
			 return;
		}
		
		// 刷新配置过的数据库名
		getAllDBNames();
		
		// 根据创建/删除结果，更新现有的数据库名称列表
		if(delDBRdo.isSelected()){
			// A delete or default-setting run changes the configured names, so the combo box is
			// rebuilt from the list just refreshed.
			updateDBNamesComboBox(false);		
		}else if(defDBSetRdo.isSelected()){
			updateDBNamesComboBox(true);
		}		
		
		if (exitValue == 0) {
			success = true;
			
			// 成功
			if (funcText == UniverLanguage.getString("DBCONFIGER_MAINFRAME333")) {
				String runResultStr = "";
				
				if(LoginConnection.isMultipleInstance() && regService.isSelected()){
					runResultStr += UniverLanguage.getString("DBCONFIGER_MAINFRAME339");
				}
				else if (LoginConnection.isMultipleInstance() && !regService.isSelected())
					runResultStr += UniverLanguage.getString("DBCONFIGER_MAINFRAME344");
				else
					runResultStr += UniverLanguage.getString("DBCONFIGER_MAINFRAME340");			
				 
				
				runResultStr += UniverLanguage.getString("DBCONFIGER_MAINFRAME_SUCCESS_CONFIRM_MSG");
				Object[] options = {UniverLanguage.getString("DBCONFIGER_MAINFRAME_SUCCESS_OPTIONS_CONTINUE"),
									UniverLanguage.getString("DBCONFIGER_MAINFRAME_SUCCESS_OPTIONS_FINISH")};
				// options[1] (finish) is the default button. Closing the dialog without choosing
				// returns -1, which keeps the tool open like "continue".
				int n = JOptionPane.showOptionDialog(this, runResultStr,
											UniverLanguage.getString("DBCONFIGER_MAINFRAME_SUCCESS_OPTIONS"),
											JOptionPane.DEFAULT_OPTION,
											JOptionPane.INFORMATION_MESSAGE,
											null,
											options,
											options[1]);
				
				// Index 1 is the finish option. Help is closed before the process exits.
				if (n == 1) {
					contextHelp.closeAppHelp();
					this.dispose();
					System.exit(0);
				}
			} else {
				String runResultStr = UniverLanguage.getString("DBCONFIGER_MAINFRAME342");
				
				if (funcText.equals(UniverLanguage.getString("DBCONFIGER_MAINFRAME335")))
					runResultStr += UniverLanguage.getString("DBCONFIGER_MAINFRAME342_1");
				
				JOptionPane.showMessageDialog(this, funcText
						+ runResultStr,
						UniverLanguage.getString("DBCONFIGER_MAINFRAME343"),
						JOptionPane.INFORMATION_MESSAGE);	
			}
			
			if (funcText.equals(UniverLanguage.getString("DBCONFIGER_MAINFRAME333"))) {
				// After a successful create the confirm button stays disabled, so the same
				// settings cannot be submitted again from this page.
				confirmBtn.setEnabled(false);
			}
		} 
		else {
			//失败
			if(exitValue == 1){
				// Exit value 1 carries errorMsg. It is appended to exitMessage rather than
				// replacing it.
				exitMessage += UniverLanguage.getString("DBCONFIGER_MAINFRAME345") + errorMsg;
			}
			
			// 创建失败时删除已经生成的文件
			if(funcText.equals(UniverLanguage.getString("DBCONFIGER_MAINFRAME333")))
				this.deleteFilesOnFailure();
			// Set after the file cleanup, so a close request made later asks for confirmation.
			success = false;
			
			// Multi-instance mode uses a different middle text (MAINFRAME414 instead of
			// MAINFRAME348). The rest of the message is the same.
			if(LoginConnection.isMultipleInstance()){
				OscarOptionDialog.showErrorMessageDlg(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME347"),
						// 失败信息
						funcText + UniverLanguage.getString("DBCONFIGER_MAINFRAME414") + UniverLanguage.getString("DBCONFIGER_MAINFRAME349")+ exitMessage +
								   UniverLanguage.getString("DBCONFIGER_MAINFRAME350") + command);
				
			}else
				OscarOptionDialog.showErrorMessageDlg(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME347"),
					// 失败信息
					funcText + UniverLanguage.getString("DBCONFIGER_MAINFRAME348") + UniverLanguage.getString("DBCONFIGER_MAINFRAME349")+ exitMessage +
							   UniverLanguage.getString("DBCONFIGER_MAINFRAME350") + command);
		}	
	}
	
	/**
	 * 创建/删除/默认设置数据库的界面之间的切换
	 */
	private void stepBack() {
		// Step numbers: 1 choice page, 2 to 7 the create pages in order, 8 delete, 9 default
		// setting. In cases 3 to 7 the step is decremented only after the pane is shown, so a
		// failed pane keeps the current step.
		switch (currentStep) {
		case 2: {
			// 从创建/删除/默认设置的选择页面，切换到‘选择页面’
			prevStepBtn.setEnabled(false);
			// The choice page has no previous page, so the back button was disabled above.
			currentStep--;
			showConfigTypePane();
			break;
		}
		case 3: {
			// 切换到建立数据库的主选项页面
			try {
				showCreateDBMainPane();
				currentStep--;
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath,
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197") + lineBreak + e.getMessage(),
						JOptionPane.WARNING_MESSAGE); }
			break;
		}
		case 4: {
			// 切换到建立数据库的主日志文件页面
			try {
				showCreateDBLogFilePane();
				currentStep--;
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath,
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197") + lineBreak + e.getMessage(),
						JOptionPane.WARNING_MESSAGE); }
			break;
		}
		case 5: {
			// 切换到建立数据库的临时文件页面
			try {
				showCreateTempFilePane();
				currentStep--;
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath,
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197") + lineBreak + e.getMessage(),
						JOptionPane.WARNING_MESSAGE); }
			break;
		}
		// Going back from the data file page (6) to the audit page (5). Saving to a template is
		// offered only on the last two create pages.
		case 6: {
			// 切换到建立数据库的审计文件页面
			try {
				showCreateAuditFilePane();			
				nextStepBtn.setEnabled(true);				
				confirmBtn.setEnabled(true);
				confirmBtn.setEnabled(false);
				saveToTemplateBtn.setVisible(false);
				currentStep--;		
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath,
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197") + lineBreak + e.getMessage(),
						JOptionPane.WARNING_MESSAGE); 
				}
			break;
		}
		case 7: {
			// 切换到建立数据库的主数据文件页面
			try {
				showCreateDBDataFilePane();			
				nextStepBtn.setEnabled(true);
				currentStep--;				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath,
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197") + lineBreak + e.getMessage(),
						JOptionPane.WARNING_MESSAGE);
				}
			break; 
		}
		// Delete and default setting are single pages reached straight from step 1, so going back
		// jumps to step 1 and resets the buttons.
		case 8:
		case 9: {
			// 切换到‘选择页面’
			nextStepBtn.setEnabled(true);
			prevStepBtn.setEnabled(false);
			confirmBtn.setEnabled(false);
			saveToTemplateBtn.setVisible(false);
			currentStep = 1;
			showConfigTypePane();
			break;
		}
		// Any other step value leaves the state unchanged and only warns.
		default: {
			JOptionPane.showMessageDialog(this,
					UniverLanguage.getString("DBCONFIGER_MAINFRAME351") + currentStep + "\n" + UniverLanguage.getString("DBCONFIGER_MAINFRAME353"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME354"), 
					JOptionPane.WARNING_MESSAGE);
		}
		}
	}
	
	/**
	 * 切换到下一步界面
	 */
	private void stepForward(){
		System.out.println(currentStep);
		
		switch (currentStep) {
		case 1: {
			// 从‘选择页面’，切换到建立/删除/默认数据库的界面
			prevStepBtn.setEnabled(true);
			// The step is raised before the pane is built. For the create path it is lowered again
			// if the pane or its defaults fail.
			currentStep++;
			
			if (createDBRdo.isSelected()) {
				try {
					showCreateDBMainPane();				
					setDBInfoAccordingToDBName();
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(this,
							e.getMessage(),
							UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
							JOptionPane.WARNING_MESSAGE);
					
					prevStepBtn.setEnabled(false);
					currentStep--;
				}
			} else {
				// Delete and default setting have no further pages: next is disabled and confirm
				// is relabelled for the chosen action.
				nextStepBtn.setEnabled(false);			
				confirmBtn.setEnabled(true);
				
				if (delDBRdo.isSelected()) {
					confirmBtn.setText(UniverLanguage.getString("DBCONFIGER_MAINFRAME334"));
					currentStep = 8;
					showDeleteDBMainPane();
				} else {
					confirmBtn.setText(UniverLanguage.getString("DBCONFIGER_MAINFRAME356"));
					currentStep = 9;
					showDefDBSetMainPane();
				}
			}
			break;
		}
		case 2: {
			// 切换到建立数据库的主日志页面
			if (!checkCreateDBMainOptions()){
				break;
			}
			
			try {
				showCreateDBLogFilePane();
				currentStep++;
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
						JOptionPane.WARNING_MESSAGE);
			}
			break;
		}
		case 3: {
			// 切换到建立数据库的临时文件页面
			currentStep++;
			
			try {
				showCreateTempFilePane();
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
						JOptionPane.WARNING_MESSAGE);
			}
			break;
		}
		case 4: {
			// 切换到建立数据库的审计文件页面
			try {
				showCreateAuditFilePane();
				currentStep++;
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
						JOptionPane.WARNING_MESSAGE);
			}       	
			break;
		}
		// Step 5 leads to the data file page (6). Confirm stays off until the undo page (7).
		case 5: {
			// 切换到建立数据库的主数据文件页面
			try {
				showCreateDBDataFilePane();			
				nextStepBtn.setEnabled(true);
				confirmBtn.setEnabled(false);
				saveToTemplateBtn.setVisible(true);
				confirmBtn.setText(UniverLanguage.getString("DBCONFIGER_MAINFRAME333"));
				currentStep++;	
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
						JOptionPane.WARNING_MESSAGE); 
			}
			break; 
		}
		// The undo page (7) is the last create page, so next is disabled and confirm is enabled.
		case 6: {
			// 切换到建立数据库的UNDO数据文件页面
			try {
				showCreateUndoDataFilePane();
				nextStepBtn.setEnabled(false);
				confirmBtn.setEnabled(true);
				saveToTemplateBtn.setVisible(true);
				
				confirmBtn.setText(UniverLanguage.getString("DBCONFIGER_MAINFRAME333"));
				
				currentStep++;		
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
						JOptionPane.WARNING_MESSAGE); 
				}
			break;
		}
		default: {
			JOptionPane.showMessageDialog(this,
				UniverLanguage.getString("DBCONFIGER_MAINFRAME358") + currentStep + "\n" + UniverLanguage.getString("DBCONFIGER_MAINFRAME360"),
				UniverLanguage.getString("DBCONFIGER_MAINFRAME361"), 
				JOptionPane.WARNING_MESSAGE);
			}
		}
	}

   @Override
   protected void processWindowEvent(WindowEvent e) {
        // Only a close request is handled. super.processWindowEvent runs only once the close goes
        // ahead, so answering No leaves the window open.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
    		// With no configured databases, closing asks for confirmation. 0 is YES_OPTION.
    		if(dbNamesList == null || dbNamesList.size() < 1)
    		{
    			// 实例列表为 空
    			 if(0 == JOptionPane.showConfirmDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME362"),
    					 UniverLanguage.getString("DBCONFIGER_MAINFRAME9"), JOptionPane.YES_NO_OPTION)){	
    				 contextHelp.closeAppHelp();
    				 super.processWindowEvent(e);	
					System.exit(0);
    			 }
    		}
    		else{
    			// After a failed or cancelled run, closing asks again. After a successful run it
    			// exits at once.
    			if(!success){
    				if(0 == JOptionPane.showConfirmDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME364"),
       					 UniverLanguage.getString("DBCONFIGER_MAINFRAME9"), JOptionPane.YES_NO_OPTION)){	
    					 contextHelp.closeAppHelp();
       					 super.processWindowEvent(e);	
    					System.exit(0);
       				 }
    			}else{
    				contextHelp.closeAppHelp();
    				 super.processWindowEvent(e);	
    				System.exit(0);
    			}
    		}   		    		
        }
    }
}
