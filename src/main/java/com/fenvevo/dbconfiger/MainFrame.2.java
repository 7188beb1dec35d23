package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverFileManager;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.help.ContextHelp;
import com.fenvevo.help.OscarContextSetting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Main window of the database configuration tool. It offers create, delete and default-database
 * modes, with step, confirm, save-as-template, help and exit controls.
 */
public class MainFrame extends JFrame {

    private static final Font font = new Font("Dialog", Font.PLAIN, 12);
    private static final Dimension btnDim = new Dimension(80, 25);
    private static String lineBreak = System.getProperty("line.separator");
    private static ContextHelp contextHelp = OscarContextSetting.getOscarContextHelp();
    private String installPath = null;
    private JPanel configPane = null;
    private JButton prevStepBtn = null;
    private JButton nextStepBtn = null;
    private JButton confirmBtn = null;
    private JButton saveToTemplateBtn = null;
    private JPanel configTypePane = null;
    private JRadioButton createDBRdo = null;
    private JRadioButton delDBRdo = null;
    private JRadioButton defDBSetRdo = null;
    private JComboBox dbTemplate = null;
    TemplateXMLReader xmlReader = null;
    private JTable logFileTable = null;
    private FileInfoTableModel lfTableModel = null;
    private TempTableModel tempTableModel = null;
    private JTable tempFileTable = null;
    private TempTableModel auditTableModel = null;
    private JTable auditFileTable = null;
    private JTable dataFileTable = null;
    private JTable undoFileTable = null;
    private FileInfoTableModel dfTableModel = null;
    private FileInfoTableModel undoTableModel = null;
    private JComboBox dbComboBox = null;
    private ArrayList dbNamesList = null;
    /**
     * Read by the exit action. When false and databases exist, exiting asks for confirmation.
     */
    private boolean success = true;

    private JPanel createControlPane() {
        JPanel controlPane = new JPanel();
        controlPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        controlPane.setBorder(new EmptyBorder(0, 5, 5, 5));
        JButton exitBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME9"));
        exitBtn.setFont(font);
        exitBtn.setPreferredSize(btnDim);
        ActionListener exitListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no database names listed, exiting always asks for confirmation first. When
                // databases exist, it asks only if the last operation set success to false;
                // otherwise it exits at once. A result of 0 is YES_OPTION.
                if (dbNamesList == null || dbNamesList.size() < 1) {
                    int close = JOptionPane.showConfirmDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME10"), UniverLanguage.getString("DBCONFIGER_MAINFRAME9"), JOptionPane.YES_NO_OPTION);
                    if (close == 0) {
                        // The help window is closed before System.exit, because nothing runs after
                        // exit.
                        contextHelp.closeAppHelp();
                        System.exit(0);
                    }
                } else {
                    if (!success) {
                        int close = JOptionPane.showConfirmDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME12"), UniverLanguage.getString("DBCONFIGER_MAINFRAME9"), JOptionPane.YES_NO_OPTION);
                        if (close == 0) {
                            contextHelp.closeAppHelp();
                            System.exit(0);
                        }
                    } else {
                        contextHelp.closeAppHelp();
                        System.exit(0);
                    }
                }
            }
        };
        exitBtn.addActionListener(exitListener);
        // Escape triggers exit from anywhere in the window, not just when the button has focus.
        exitBtn.registerKeyboardAction(exitListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        JButton helpBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME14"));
        helpBtn.setFont(font);
        helpBtn.setPreferredSize(btnDim);
        // The same help id "dbc" is bound to the window's help key and to the help button, so both
        // open the same topic.
        contextHelp.enableHelpKey(getRootPane(), "dbc");
        contextHelp.enableHelpOnButton(helpBtn, "dbc");
        prevStepBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME17"));
        prevStepBtn.setFont(font);
        prevStepBtn.setPreferredSize(btnDim);
        ActionListener prevListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stepBack();
            }
        };
        prevStepBtn.addActionListener(prevListener);
        // No earlier step exists at start, so Back begins disabled.
        prevStepBtn.setEnabled(false);
        nextStepBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME18"));
        nextStepBtn.setFont(font);
        nextStepBtn.setPreferredSize(btnDim);
        ActionListener nextListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stepForward();
            }
        };
        nextStepBtn.addActionListener(nextListener);
        confirmBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME19"));
        confirmBtn.setFont(font);
        confirmBtn.setPreferredSize(btnDim);
        ActionListener confirmListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Every action needs an existing install directory; without one, a warning is
                // shown and nothing else runs.
                if (!UniverFileManager.isDirectory(installPath)) {
                    JOptionPane.showMessageDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME20"), UniverLanguage.getString("DBCONFIGER_MAINFRAME21"), JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // Exactly one branch runs: the selected mode's validator must pass. A failed check
                // does nothing further in this method.
                if (createDBRdo.isSelected() && checkCreateDBMainOptions()) {
                    createDataBase();
                } else if (delDBRdo.isSelected() && checkDelDBOptions()) {
                    String dbName = (String) dbComboBox.getSelectedItem();
                    new DropTableDialog(MainFrame.this, dbName);
                } else if (defDBSetRdo.isSelected() && checkDefDBOptions()) {
                    setDefaultDatabase();
                }
            }
        };
        confirmBtn.addActionListener(confirmListener);
        // Enter runs confirm from anywhere in the window, so the same checks apply to both the key
        // and the click.
        confirmBtn.registerKeyboardAction(confirmListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        confirmBtn.setVisible(true);
        // Confirm begins disabled.
        confirmBtn.setEnabled(false);
        saveToTemplateBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME380"));
        saveToTemplateBtn.setFont(font);
        saveToTemplateBtn.setPreferredSize(new Dimension(130, 25));
        saveToTemplateBtn.setMinimumSize(new Dimension(120, 25));
        saveToTemplateBtn.setMargin(new Insets(1, 1, 1, 1));
        ActionListener saveListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String templateName = null;
                String templateNameLocal = null;
                TemplateNameDialog tnDialog = new TemplateNameDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME435"));
                if (tnDialog.success) {
                    templateName = tnDialog.en_name;
                    templateNameLocal = tnDialog.zhCN_name;
                }
                // Nothing is written unless the dialog succeeded and returned both names; a
                // cancelled dialog leaves the template file untouched.
                if (templateName == null || templateNameLocal == null || !tnDialog.success)
                    return;
                // The template name is written before any rows, and every row write below passes
                // the same templateName, so the rows are stored under that name.
                xmlReader.writeTemplateName(templateName, templateNameLocal);
                // each table value carries its unit as the last character
                for (int i = 0; i < logFileTable.getRowCount(); i++) {
                    String logLocationInfo = (String) lfTableModel.getValueAt(i, 1);
                    String locationUnit = logLocationInfo.substring(logLocationInfo.length() - 1, logLocationInfo.length());
                    String location = logLocationInfo.substring(0, logLocationInfo.length() - 1);
                    // The flag goes to the writer as the text "true" or "false", and the checks
                    // below parse it back from that text.
                    String isArchived = ((Boolean) lfTableModel.getValueAt(i, 2)).toString();
                    String archLocationInfo = (String) lfTableModel.getValueAt(i, 3);
                    String archLocationInfoUnit = null;
                    String archLocationInfoDir = null;
                    // Archive directory and file-name format are split only when archiving is on;
                    // otherwise both are passed as null, not as empty strings.
                    if (Boolean.valueOf(isArchived).booleanValue() && (archLocationInfo != null) && !(archLocationInfo.equals(""))) {
                        archLocationInfoUnit = archLocationInfo.substring(archLocationInfo.length() - 1, archLocationInfo.length());
                        archLocationInfoDir = archLocationInfo.substring(0, archLocationInfo.length() - 1);
                    }
                    String fileNameFormatInfo = (String) lfTableModel.getValueAt(i, 4);
                    String fileNameFormatInfoUnit = null;
                    String fileNameFormatInfoPara = null;
                    if (Boolean.valueOf(isArchived).booleanValue() && (fileNameFormatInfo != null) && !(fileNameFormatInfo.equals(""))) {
                        fileNameFormatInfoUnit = fileNameFormatInfo.substring(fileNameFormatInfo.length() - 1, fileNameFormatInfo.length());
                        fileNameFormatInfoPara = fileNameFormatInfo.substring(0, fileNameFormatInfo.length() - 1);
                    }
                    xmlReader.writeLogFilePara(templateName, location, locationUnit, isArchived, archLocationInfoDir, archLocationInfoUnit, fileNameFormatInfoPara, fileNameFormatInfoUnit);
                }
                for (int i = 0; i < tempFileTable.getRowCount(); i++) {
                    String tempLocationInfo = (String) tempTableModel.getValueAt(i, 1);
                    String locationUnit = tempLocationInfo.substring(tempLocationInfo.length() - 1, tempLocationInfo.length());
                    String location = tempLocationInfo.substring(0, tempLocationInfo.length() - 1);
                    xmlReader.writeTempFilePara(templateName, location, locationUnit);
                }
                for (int i = 0; i < auditFileTable.getRowCount(); i++) {
                    String auditLocationInfo = (String) auditTableModel.getValueAt(i, 1);
                    String auditLocationUnit = auditLocationInfo.substring(auditLocationInfo.length() - 1, auditLocationInfo.length());
                    String isEnabled = ((Boolean) auditTableModel.getValueAt(i, 2)).toString();
                    String archLocationInfo = (String) auditTableModel.getValueAt(i, 3);
                    String location = auditLocationInfo.substring(0, auditLocationInfo.length() - 1);
                    String archLocationInfoUnit = "";
                    String archLocationInfoDir = "";
                    // Unlike the log rows, the audit archive location is split whatever the
                    // enabled flag says, and it defaults to "" rather than null when the cell is
                    // empty.
                    if ((archLocationInfo != null) && !(archLocationInfo.equals(""))) {
                        archLocationInfoUnit = archLocationInfo.substring(archLocationInfo.length() - 1, archLocationInfo.length());
                        archLocationInfoDir = archLocationInfo.substring(0, archLocationInfo.length() - 1);
                    }
                    String fileNameFormatInfo = (String) auditTableModel.getValueAt(i, 4);
                    String fileNameFormatInfoUnit = null;
                    String fileNameFormatInfoPara = null;
                    // The audit file-name format is split only when auditing is enabled; otherwise
                    // it stays null.
                    if (Boolean.valueOf(isEnabled).booleanValue() && (fileNameFormatInfo != null) && !(fileNameFormatInfo.equals(""))) {
                        fileNameFormatInfoUnit = fileNameFormatInfo.substring(fileNameFormatInfo.length() - 1, fileNameFormatInfo.length());
                        fileNameFormatInfoPara = fileNameFormatInfo.substring(0, fileNameFormatInfo.length() - 1);
                    }
                    xmlReader.writeAuditFilePara(templateName, location, auditLocationUnit, isEnabled, archLocationInfoDir, archLocationInfoUnit, fileNameFormatInfoPara, fileNameFormatInfoUnit);
                }
                for (int i = 0; i < dataFileTable.getRowCount(); i++) {
                    String dataFileLocationInfo = (String) dfTableModel.getValueAt(i, 1);
                    String dataFileLocationInfoUnit = dataFileLocationInfo.substring(dataFileLocationInfo.length() - 1, dataFileLocationInfo.length());
                    String isGroupDefined = ((Boolean) dfTableModel.getValueAt(i, 2)).toString();
                    String groupNumberInfo = (String) dfTableModel.getValueAt(i, 3);
                    String dataFileLocationInfoPara = dataFileLocationInfo.substring(0, dataFileLocationInfo.length() - 1);
                    String groupNumberInfoUnit = "";
                    String groupNumberInfoPara = "";
                    // The group number is split whether or not groups are defined, defaulting to
                    // ""; only the file size below depends on the flag.
                    if ((groupNumberInfo != null) && !(groupNumberInfo.equals(""))) {
                        groupNumberInfoUnit = groupNumberInfo.substring(groupNumberInfo.length() - 1, groupNumberInfo.length());
                        groupNumberInfoPara = groupNumberInfo.substring(0, groupNumberInfo.length() - 1);
                    }
                    String dataFilesizeInfo = (String) dfTableModel.getValueAt(i, 4);
                    String dataFilesizeInfoUnit = null;
                    String dataFilesizeInfoPara = null;
                    // The data file size is split only when groups are defined, so with the flag
                    // off the writer receives null for both size parts.
                    if (Boolean.valueOf(isGroupDefined).booleanValue() && (dataFilesizeInfo != null) && !(dataFilesizeInfo.equals(""))) {
                        dataFilesizeInfoUnit = dataFilesizeInfo.substring(dataFilesizeInfo.length() - 1, dataFilesizeInfo.length());
                        dataFilesizeInfoPara = dataFilesizeInfo.substring(0, dataFilesizeInfo.length() - 1);
                    }
                    xmlReader.writeDataFilePara(templateName, dataFileLocationInfoPara, dataFileLocationInfoUnit, isGroupDefined, groupNumberInfoPara, groupNumberInfoUnit, dataFilesizeInfoPara, dataFilesizeInfoUnit);
                }
                for (int i = 0; i < undoFileTable.getRowCount(); i++) {
                    String undoFileLocationInfo = (String) undoTableModel.getValueAt(i, 1);
                    String undoFileLocationInfoUnit = undoFileLocationInfo.substring(undoFileLocationInfo.length() - 1, undoFileLocationInfo.length());
                    String isGroupDefined = ((Boolean) undoTableModel.getValueAt(i, 2)).toString();
                    String groupNumberInfo = (String) undoTableModel.getValueAt(i, 3);
                    String undoFileLocationInfoPara = undoFileLocationInfo.substring(0, undoFileLocationInfo.length() - 1);
                    String groupNumberInfoUnit = "";
                    String groupNumberInfoPara = "";
                    if ((groupNumberInfo != null) && !(groupNumberInfo.equals(""))) {
                        groupNumberInfoUnit = groupNumberInfo.substring(groupNumberInfo.length() - 1, groupNumberInfo.length());
                        groupNumberInfoPara = groupNumberInfo.substring(0, groupNumberInfo.length() - 1);
                    }
                    String undoFilesizeInfo = (String) undoTableModel.getValueAt(i, 4);
                    String undoFilesizeInfoUnit = null;
                    String undoFilesizeInfoPara = null;
                    // Same rule as the data files: the undo size is split only when groups are
                    // defined.
                    if (Boolean.valueOf(isGroupDefined).booleanValue() && (undoFilesizeInfo != null) && !(undoFilesizeInfo.equals(""))) {
                        undoFilesizeInfoUnit = undoFilesizeInfo.substring(undoFilesizeInfo.length() - 1, undoFilesizeInfo.length());
                        undoFilesizeInfoPara = undoFilesizeInfo.substring(0, undoFilesizeInfo.length() - 1);
                    }
                    xmlReader.writeUndoFilePara(templateName, undoFileLocationInfoPara, undoFileLocationInfoUnit, isGroupDefined, groupNumberInfoPara, groupNumberInfoUnit, undoFilesizeInfoPara, undoFilesizeInfoUnit);
                }
                // The combo box shows the local name only under Simplified Chinese; every other
                // language shows templateName.
                if (LoginConnection.getLanguage().equals(Locale.SIMPLIFIED_CHINESE)) {
                    dbTemplate.insertItemAt(templateNameLocal, dbTemplate.getComponentCount() + 1);
                } else
                    dbTemplate.insertItemAt(templateName, dbTemplate.getComponentCount() + 1);
                JOptionPane.showMessageDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME440") + lineBreak + UniverLanguage.getString("DBCONFIGER_MAINFRAME439") + templateName + lineBreak + UniverLanguage.getString("DBCONFIGER_MAINFRAME438") + templateNameLocal, UniverLanguage.getString("DBCONFIGER_MAINFRAME441"), JOptionPane.INFORMATION_MESSAGE);
            }
        };
        saveToTemplateBtn.addActionListener(saveListener);
        // The template button begins hidden.
        saveToTemplateBtn.setVisible(false);
        JPanel btnPane = new JPanel();
        // The confirm button sits inside a wrapper panel sized like the other buttons, and the
        // wrapper takes its slot in the flow row.
        btnPane.setLayout(new BorderLayout());
        btnPane.setPreferredSize(btnDim);
        btnPane.add(confirmBtn, BorderLayout.CENTER);
        controlPane.add(new DialogSeparator(null, SwingConstants.CENTER, new Dimension(700, 5)));
        controlPane.add(saveToTemplateBtn);
        controlPane.add(helpBtn);
        controlPane.add(prevStepBtn);
        controlPane.add(nextStepBtn);
        controlPane.add(btnPane);
        controlPane.add(exitBtn);
        return controlPane;
    }

    private void showConfigTypePane() {
        // The selection panel is built once and reused; later calls only reset the title and swap
        // it back into configPane.
        if (configTypePane == null) {
            configTypePane = new JPanel();
            configTypePane.setPreferredSize(new Dimension(405, 335));
            configTypePane.setBorder(new EmptyBorder(0, 0, 180, 0));
            configTypePane.setLayout(new GridBagLayout());
            JTextArea introLabel = null;
            // The intro text differs between multiple-instance and single-instance setups.
            if (LoginConnection.isMultipleInstance()) {
                introLabel = new JTextArea(UniverLanguage.getString("DBCONFIGER_MAINFRAME23"));
            } else {
                introLabel = new JTextArea(UniverLanguage.getString("DBCONFIGER_MAINFRAME24"));
            }
            introLabel.setLineWrap(true);
            introLabel.setOpaque(false);
            introLabel.setWrapStyleWord(true);
            introLabel.setEditable(false);
            introLabel.setFont(font);
            introLabel.setForeground(Color.RED);
            createDBRdo = new JRadioButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME25"));
            createDBRdo.setFont(font);
            // Create is the default mode, so a selection always exists when the panel first
            // appears.
            createDBRdo.setSelected(true);
            delDBRdo = new JRadioButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME26"));
            delDBRdo.setFont(font);
            delDBRdo.setSelected(false);
            defDBSetRdo = new JRadioButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME27"));
            defDBSetRdo.setFont(font);
            defDBSetRdo.setSelected(false);
            ButtonGroup configGrp = new ButtonGroup();
            configGrp.add(createDBRdo);
            configGrp.add(delDBRdo);
            // In multiple-instance mode the default-database option is left out of the group and
            // out of the panel. It stays unselected, so the confirm branch for it cannot be
            // reached.
            if (!LoginConnection.isMultipleInstance()) {
                configGrp.add(defDBSetRdo);
            }
            configTypePane.add(introLabel, new GridBagConstraints(0, 0, 1, 1, 1D, 1D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
            configTypePane.add(createDBRdo, new GridBagConstraints(0, 1, 1, 1, 1D, 1D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            configTypePane.add(delDBRdo, new GridBagConstraints(0, 2, 1, 1, 1D, 1D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            if (!LoginConnection.isMultipleInstance()) {
                configTypePane.add(defDBSetRdo, new GridBagConstraints(0, 3, 1, 1, 1D, 1D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            }
        }
        this.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME28"));
        // The old content is removed before the new one is added, and validate and repaint are
        // needed so the swapped panel is laid out and drawn.
        configPane.removeAll();
        configPane.add(configTypePane, BorderLayout.CENTER);
        configPane.validate();
        configPane.repaint();
    }

}
