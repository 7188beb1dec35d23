/*
 * Modal dialog that asks for a Chinese and an English template name. The constructor builds the
 * form in jbInit, binds keys and buttons in init, then shows itself, so it returns only after the
 * dialog closes. Callers then read success, zhCN_name and en_name. actionPerformed handles OK,
 * Enter in either field, and Escape. OK-type events trim both names and pass them through check
 * and then checkNameNotExisted, and the dialog is disposed only if both succeed.
 */
package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverOptionPane;
import com.fenvevo.anywhere.UniverSystemInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * 命名模板对话框
 */
public class TemplateNameDialog extends JDialog
                                implements ActionListener{
    private static UniverSystemInfo systemInfo = UniverSystemInfo.getInstance();
    /**
     * Every label, field and button takes this shared system font.
     */
    private Font font = systemInfo.getFont();
    private MainFrame frame;
    //中文名称
    private JLabel zhCN_nameLable = new JLabel();
    /**
     * Fields start empty; jbInit clears them again while setting fonts.
     */
    private JTextField zhCN_nameText = new JTextField("");
    //英文名称
    private JLabel en_nameLable = new JLabel();
    private JTextField en_nameText = new JTextField("");
    //确定
    private JButton okButton = new JButton();
    //取消
    private JButton cancelButton = new JButton();

    private JPanel tlNameInputPane = new JPanel();
    private JPanel jPaneBtn = new JPanel();
    private FlowLayout flowLayout1 = new FlowLayout();

    /**
     * Stays false unless OK passes every check, so closing by Escape or Cancel reads as cancelled.
     */
    public boolean success = false;//false：取消 true: 确定
    /**
     * Set on each OK attempt even when validation fails, so these fields hold the last values
     * typed.
     */
    public String zhCN_name = null;//中文名称
    public String en_name = null;//英文名称

    /**
     * 构造函数
     */
    public TemplateNameDialog(MainFrame frame,String title) {
        //窗体标题
        super(frame,title,true);
        this.frame = frame;
        try {
             // A failure while building the form is only logged; init and showing the dialog still
             // go ahead.
             jbInit();
        } catch (Exception ex) {
             UniverOptionPane.printDebugMessage(ex);
        }
        init();

        // Size is set after layout and before centring on the frame, since setLocationRelativeTo
        // uses the current size.
        this.setSize(300, 180);
        this.setResizable(false);
        this.setLocationRelativeTo(this.frame);
        // The dialog is modal, so this call blocks until dispose; that is why results are read
        // after construction.
        this.setVisible(true);
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(new BorderLayout());
        tlNameInputPane.setLayout(new GridBagLayout());
        tlNameInputPane.setBorder(BorderFactory.createEtchedBorder());
        //中文名称
        zhCN_nameLable.setText(UniverLanguage.getString("DBCONFIGER_MAINFRAME438"));
        zhCN_nameLable.setFont(font);
        zhCN_nameText.setText("");
        zhCN_nameText.setFont(font);
        //英文名称
        en_nameLable.setText(UniverLanguage.getString("DBCONFIGER_MAINFRAME439"));
        en_nameLable.setFont(font);
        en_nameText.setText("");
        en_nameText.setFont(font);
        //确定按钮
        okButton.setPreferredSize(new Dimension(80, 22));
        okButton.setFont(font);
        okButton.setText(UniverLanguage.getString("DBCONFIGER_MAINFRAME416"));
        //取消按钮
        cancelButton.setPreferredSize(new Dimension(80, 22));
        cancelButton.setFont(font);
        cancelButton.setText(UniverLanguage.getString("DBCONFIGER_MAINFRAME417"));

        flowLayout1.setVgap(10);
        jPaneBtn.setLayout(flowLayout1);

        // The English name takes row 0 and the Chinese name row 1; only the text fields, with
        // weight 1.0, take spare width.
        tlNameInputPane.add(en_nameLable,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        tlNameInputPane.add(en_nameText, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
        tlNameInputPane.add(zhCN_nameLable, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        tlNameInputPane.add(zhCN_nameText, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
        this.getContentPane().add(tlNameInputPane, BorderLayout.CENTER);

        jPaneBtn.add(okButton,null);
        jPaneBtn.add(cancelButton,null);
        this.getContentPane().add(jPaneBtn,BorderLayout.SOUTH);

    }

    private void init(){
        // Enter is bound on each text field only while that field has focus, so Enter acts as OK
        // from either field. The keystroke has no modifier, so Shift+Enter does not trigger it.
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Escape is bound on the root pane for any focused descendant, so its events arrive with
        // the root pane as source.
        KeyStroke cancel = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        //注册Esc
        this.getRootPane().registerKeyboardAction(this, cancel,JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        //注册Enter
        this.zhCN_nameText.registerKeyboardAction(this, enter ,JComponent.WHEN_FOCUSED);
        this.en_nameText.registerKeyboardAction(this, enter,JComponent.WHEN_FOCUSED);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
    }

    /**
     * 对话框中所有按钮的事件
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Root-pane events, meaning Escape, are handled first and close the dialog without setting
        // success.
        if(e.getSource()==this.getRootPane()){
           this.dispose();
           return;
        }
        if (e.getSource() == okButton ||
            e.getSource()==this.zhCN_nameText||
            e.getSource()==this.en_nameText) {//确定
            zhCN_name = zhCN_nameText.getText().trim();//中文名称
            en_name = en_nameText.getText().trim();//英文名称

            // check runs first, so bad or empty names are reported before the template list is
            // consulted. After any failure the dialog stays open.
            if(this.check(zhCN_name,en_name)&&this.checkNameNotExisted(zhCN_name,en_name)){
               success = true;
               this.dispose();
               return;
            }
            success = false;
        } else if (e.getSource() == cancelButton ||
                   e.getSource()==this.getRootPane()) { //取消
            // Cancel leaves zhCN_name and en_name as they were, possibly holding values from an
            // earlier failed OK.
            success = false;

            this.dispose();
        }
    }
    /**
     * 检查名称的有效合法性
     * @param zhCNName String 中文名称
     * @param enName String 英文名称
     * @return boolean
     */
    private boolean check(String zhCNName,String enName){
        // Syntax is tested before emptiness: an empty name passes checkSyntax and is then caught
        // by the empty-name checks.
        if(!this.checkSyntax(zhCNName)){
           // The message lists the forbidden characters, matching those that checkSyntax looks
           // for.
           JOptionPane.showMessageDialog(
                  this,
                  UniverLanguage.getString("DBCONFIGER_MAINFRAME436") + UniverLanguage.getString("DBCONFIGER_MAINFRAME386") + " *  ?  \"  <  >  | %",
                  UniverLanguage.getString("DBCONFIGER_MAINFRAME401"),
                  JOptionPane.WARNING_MESSAGE);
           return false;
        }
        if(!this.checkSyntax(enName)){
           JOptionPane.showMessageDialog(
                  this,
                  UniverLanguage.getString("DBCONFIGER_MAINFRAME437") + UniverLanguage.getString("DBCONFIGER_MAINFRAME386") + " *  ?  \"  <  >  | %",
                  UniverLanguage.getString("DBCONFIGER_MAINFRAME401"),
                  JOptionPane.WARNING_MESSAGE);
           return false;
        }
        if(zhCNName.equals("")){
           JOptionPane.showMessageDialog(
                  this,
                  UniverLanguage.getString("DBCONFIGER_MAINFRAME436") + UniverLanguage.getString("DBCONFIGER_MAINFRAME443"),
                  UniverLanguage.getString("DBCONFIGER_MAINFRAME401"),
                  JOptionPane.WARNING_MESSAGE);
           return false;
        }
        if(enName.equals("")){
           JOptionPane.showMessageDialog(
                  this,
                  UniverLanguage.getString("DBCONFIGER_MAINFRAME437") + UniverLanguage.getString("DBCONFIGER_MAINFRAME443"),
                  UniverLanguage.getString("DBCONFIGER_MAINFRAME401"),
                  JOptionPane.WARNING_MESSAGE);
           return false;
        }
        return true;
    }
    /**
     * 检查命名名称是否已存在
     * @param zhCNName String 中文名称
     * @param enName String 英文名称
     * @return boolean
     */
    private boolean checkNameNotExisted(String zhCNName,String enName){
       // Duplicates are looked up through the main frame's xmlReader, Chinese name first; only the
       // first clash found is reported.
       if(frame.xmlReader.isExistTemplateNameZhCN(zhCNName)){
          JOptionPane.showMessageDialog(
                 this,
                 UniverLanguage.getString("DBCONFIGER_MAINFRAME436") + UniverLanguage.getString("DBCONFIGER_MAINFRAME442"),
                 UniverLanguage.getString("DBCONFIGER_MAINFRAME401"),
                 JOptionPane.WARNING_MESSAGE);
          return false;
       }
       // The English name is checked only if the Chinese name is free.
       if(frame.xmlReader.isExistTemplateNameEn(enName)){
          JOptionPane.showMessageDialog(this,
                 UniverLanguage.getString("DBCONFIGER_MAINFRAME437") + UniverLanguage.getString("DBCONFIGER_MAINFRAME442"),
                 UniverLanguage.getString("DBCONFIGER_MAINFRAME401"),
                 JOptionPane.WARNING_MESSAGE);
          return false;
       }
       return true;
    }
    /**
     * 检查名称是否符合语法规则
     * @param name String
     * @return boolean
     */
    private boolean checkSyntax(String name){
       // A null name counts as valid. Otherwise any of * ? < > | " % rejects it, so "a%b" fails
       // and "a-b" passes.
       if (name != null &&
           (name.indexOf('*') != -1 || name.indexOf('?') != -1||name.indexOf('<') != -1
            || name.indexOf('>') != -1 || name.indexOf('|') != -1 ||name.indexOf('\"')!=-1
             || name.indexOf('%') != -1)) { //名称中不能使用: * ? < > | " %
             return false;
       }
       return true;
    }
}
