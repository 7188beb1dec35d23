/*
 * Modal confirmation dialog shown before the connected database is deleted. The constructor stores
 * the frame and name, then init lays out the explanation rows, an input field and OK/Cancel
 * buttons and makes the dialog visible. The constructor therefore does not return until the dialog
 * is hidden. On OK, actionPerformed requires the typed name, upper-cased, to equal the stored name
 * before it calls mainFrame.deleteDataBase. Wrong or empty input shows a message and keeps the
 * dialog open.
 */
package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverOptionPane;
import com.fenvevo.anywhere.UniverSystemInfo;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 删除数据库提示窗口
 */
public class DropTableDialog
    extends JDialog
    implements ActionListener{
    //序列化UID
    private static final long serialVersionUID = -8294183697645492478L;
    /**
     * 输入框
     */
    private JTextField dbNameField;
    /**
     * 系统信息
     */
    public static UniverSystemInfo systemInfo = UniverSystemInfo.getInstance();
    /**
     * 主窗口
     */
    private MainFrame mainFrame;
    /**
     * 当前连接数据库的名称
     */
    private String commandDbName;

    /**
     * 构造函数
     * @param mainFrame MainFrame
     * @param name String 当前连接数据库的名称
     */
    public DropTableDialog(MainFrame mainFrame, String name){
        // The title is a localized string; true makes the dialog modal over the main frame.
        super(mainFrame, UniverLanguage.getString("DBCONFIGER_DBAFRAMEUTIL_160"), true);
        //初始化
        this.mainFrame = mainFrame;
        this.commandDbName = name;
        // commandDbName must be set before init, because the labels built there include it.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //布局
    	this.getContentPane().setLayout(new GridBagLayout());
        // The 500 by 259 size holds, but the position is replaced by setLocationRelativeTo at the
        // end of init.
        this.setBounds(100, 100, 500, 259);

        //填充空白
        JPanel panel1 = new JPanel();
        GridBagConstraints gridBagPanel1 = new GridBagConstraints();
        // The empty row 0 spans two columns and pads the top; every other row sits in column 1.
        gridBagPanel1.insets = new Insets(5, 0, 5, 0);
        gridBagPanel1.fill = GridBagConstraints.HORIZONTAL;
        gridBagPanel1.gridwidth = 2;
        gridBagPanel1.weightx = 1;
        gridBagPanel1.gridy = 0;
        gridBagPanel1.gridx = 0;
        this.getContentPane().add(panel1, gridBagPanel1);

        //第一行描述
        JPanel panelOne = new JPanel();
        GridBagConstraints gridBagPanelOne = new GridBagConstraints();
        // The 40-pixel left inset indents the text rows; the button row has no inset.
        gridBagPanelOne.insets = new Insets(10, 40, 5, 0);
        gridBagPanelOne.fill = GridBagConstraints.HORIZONTAL;
        gridBagPanelOne.weightx = 1;
        gridBagPanelOne.gridy = 1;
        gridBagPanelOne.gridx = 1;
        this.getContentPane().add(panelOne, gridBagPanelOne);
        // The database name is placed between two localized fragments.
        panelOne.add(new JLabel(UniverLanguage.getString("DBCONFIGER_DBAFRAMEUTIL_178") + commandDbName +
                             UniverLanguage.getString("DBCONFIGER_DBAFRAMEUTIL_183")));
        panelOne.setLayout(new FlowLayout(FlowLayout.LEFT));

        //第二行描述
        JPanel panelTwo = new JPanel();
        GridBagConstraints gridBagtwo = new GridBagConstraints();
        gridBagtwo.insets = new Insets(5, 40, 5, 0);
        gridBagtwo.fill = GridBagConstraints.HORIZONTAL;
        gridBagtwo.weightx = 1;
        gridBagtwo.gridy = 2;
        gridBagtwo.gridx = 1;
        this.getContentPane().add(panelTwo, gridBagtwo);
        panelTwo.add(new JLabel(UniverLanguage.getString("DBCONFIGER_DBAFRAMEUTIL_184")));
        panelTwo.setLayout(new FlowLayout(FlowLayout.LEFT));

        //第三行描述
        JPanel panel = new JPanel();
        GridBagConstraints gridBagLabel = new GridBagConstraints();
        gridBagLabel.insets = new Insets(5, 40, 5, 0);
        gridBagLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagLabel.weightx = 1;
        gridBagLabel.gridy = 3;
        gridBagLabel.gridx = 1;
        this.getContentPane().add(panel, gridBagLabel);
        //输入框
        dbNameField = new JTextField(10);//数据库名称输入框
        // The input field next to this label is sized for 10 columns; longer names still fit by
        // scrolling.
        panel.add(new JLabel(UniverLanguage.getString("DBCONFIGER_DBAFRAMEUTIL_185") + commandDbName + ":"));
        panel.add(dbNameField);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));

        //操作按钮
        JPanel panelOK = new JPanel();
        GridBagConstraints gridBagLabelOK = new GridBagConstraints();
        gridBagLabelOK.insets = new Insets(5, 0, 5, 0);
        gridBagLabelOK.fill = GridBagConstraints.HORIZONTAL;
        gridBagLabelOK.weightx = 1;
        gridBagLabelOK.gridy = 1;
        gridBagLabelOK.gridy = 4;
        gridBagLabelOK.gridx = 1;
        this.getContentPane().add(panelOK, gridBagLabelOK);
        //按钮
        JButton butOK = new JButton();
        butOK.setText(UniverLanguage.getString("DBCONFIGER_DBAFRAMEUTIL_161"));
        butOK.setActionCommand("ok");
        butOK.addActionListener(this);
        panelOK.add(butOK);

        JButton butCancel1 = new JButton();
        butCancel1.setText(UniverLanguage.getString("DBCONFIGER_DBAFRAMEUTIL_162"));
        butCancel1.setActionCommand("cancel");
        butCancel1.addActionListener(this);
        panelOK.add(butCancel1);

        this.setLocationRelativeTo(mainFrame);
        // The dialog is modal, so this call blocks until it is hidden or disposed.
        this.setVisible(true);
    }

    /**
     * 按钮事件监听
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e){
        // Buttons are told apart by the action commands set in init, "ok" and "cancel".
        if (e.getActionCommand().equals("ok")) {
            String typedName = dbNameField.getText();

            if (typedName.equals("") || typedName == null) { //如果没有输入
                // Messages use a fresh JDialog as their parent rather than this dialog.
                UniverOptionPane.showMsgDialog(new JDialog(), UniverLanguage.getString("DBCONFIGER_DBAFRAMEUTIL_176"));
                return;
            }
            // Typed text is upper-cased before an exact comparison, so typing "db1" matches a
            // stored "DB1" but not a stored "db1".
            if (!typedName.toUpperCase().equals(commandDbName)) { //如果输入的不等于连接的数据库名称
                UniverOptionPane.showMsgDialog(new JDialog(), UniverLanguage.getString("DBCONFIGER_DBAFRAMEUTIL_177"));
                return;
            }
            // Deletion runs before dispose, so the dialog stays up while deleteDataBase works.
            mainFrame.deleteDataBase(); //删除数据库
            dispose();
        }else if(e.getActionCommand().equals("cancel")){//取消退出
        	// Cancel closes the dialog without touching the database.
        	dispose();
        }
    }
}
