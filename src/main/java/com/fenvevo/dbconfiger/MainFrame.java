/*
 * Runs a Swing wizard that creates, drops or sets the default database under an install directory,
 * driving the oscar executable found in its bin folder. The frame swaps one page at a time into
 * configPane according to currentStep, and stepForward and stepBack move between the selection
 * page, the six create pages (main options, log, temp, audit, data, undo) and the single delete or
 * default pages. Each create page is built once and then refilled from the XML template chosen on
 * the main page whenever its name list is null; editing the database name or picking another
 * template sets those lists back to null. On confirm, createDataBase folds every table into one
 * CREATE DATABASE statement and runs it on a worker thread behind a modal progress dialog.
 * checkExitValue then reports the outcome, rereads the database names from system.conf and deletes
 * the files of a failed or cancelled create.
 */
package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverFileManager;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverOptionPane;
import com.fenvevo.anywhere.db.util.ConfFile;
import com.fenvevo.help.ContextHelp;
import com.fenvevo.help.OscarContextSetting;
import com.fenvevo.pub.OscarOptionDialog;
import com.fenvevo.pub.OscarRunner;
import com.fenvevo.util.common.EncodeUtil;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Pattern;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumn;

import org.dom4j.Element;

/**
 * All wizard state lives in this one frame. Pages, tables and editor widgets are created lazily by
 * the show methods and kept in fields, so later methods such as createDataBase and the
 * save-to-template listener read them directly and assume the pages they touch were built. For a
 * create, confirm is enabled only on the undo page, which is reached only after every earlier
 * create page has loaded.
 */
public class MainFrame extends JFrame {
  /**
   * Platform default encoding; showCreateDBMainPane compares it with each ENCODING entry to
   * preselect the charset, and the value UTF-8 is also matched to the entry UTF8.
   */
  public static String systemEncoding = System.getProperty("file.encoding");
  private static final Font font = new Font("Dialog", Font.PLAIN,12);
  private static final Dimension btnDim = new Dimension(80,25);
  /**
   * Platform line separator, used to put the parts of a dialog message on separate lines, for
   * example the template path and the exception text.
   */
  private static String lineBreak = System.getProperty("line.separator");
  /**
   * Shared help context. The constructor initialises it, and closeAppHelp is called on it before
   * each System.exit in this class: in the exit button, in the finish choice of checkExitValue and
   * in processWindowEvent.
   */
  private static ContextHelp contextHelp = OscarContextSetting.getOscarContextHelp();
  /**
   * Location of the generated shell script: a new file of its own in the temp directory for
   * every run, so no other user can make or swap it beforehand.
   */
  private String shellScriptFile = null;
  /**
   * Command-line arguments kept for getInstallPath, which takes element 0, when present, as the
   * install root before falling back to the login's install home.
   */
  private String[] progArgs = null;
  /**
   * Install root resolved by getInstallPath, or null when the resolved path is not a directory.
   * Nearly every path and command in the class is built under it: admin for configuration and
   * control files, odbs for database files, arch for archives and bin for the executable.
   */
  private String installPath = null;
  /**
   * Port finder built on the multi-instance main page from installPath and the known database
   * names; it is asked for an unused port with the arguments 2003 and 5000, and a result of 0 is
   * treated as no port found.
   */
  private PortDetect portDetect = null;
  /**
   * Configuration file handle: oscar.conf under admin after construction, later replaced by the
   * new database's own .conf file inside createDBConfFile.
   */
  private ConfFile confFile = null;
  private JPanel contentPane = null;
  private JPanel centerPane = null;
  /**
   * Page host. Each show method removes its children, adds exactly one page to its center, and
   * then calls validate and repaint, so only the current page is ever visible.
   */
  private JPanel configPane = null;
  private JPanel controlPane = null;
  /**
   * Previous-step button; disabled on the selection page and enabled as soon as stepForward leaves
   * it.
   */
  private JButton prevStepBtn = null;
  /**
   * Next-step button; disabled on the pages that have no further page, which are the undo, delete
   * and default pages.
   */
  private JButton nextStepBtn = null;
  /**
   * Confirm button. Its text changes with the page (create, delete or set default) and the confirm
   * listener runs the action that belongs to the selected radio button.
   */
  private JButton confirmBtn = null;
  //初始化save按钮
  private JButton saveToTemplateBtn = null;

  //Selection pane
  private JPanel configTypePane = null;

  //CreateDB pane
  private JPanel cDBMainPane = null;
  /**
   * Cached pages for the log, data and undo file steps; each is null until its show method first
   * builds it, and is set back to null when building or filling fails.
   */
  private JPanel cDBLogFilePane = null;
  private JPanel cDBDataFilePane = null;
  private JPanel cDBUndoFilePane = null;

  /**
   * Text of the last template seen by the dbTemplate listener. Starting empty means the first
   * selection event with any template name differs and clears every file name list, so each file
   * page reloads from that template.
   */
  private String templateType = "";
  //DeleteDB pane
  private JPanel dDBMainPane = null;
  //SetDefaultDB pane
  private JPanel defDbSetPane = null;

  //Options in selection pane
  private JRadioButton createDBRdo = null;
  /**
   * Delete choice on the selection page; it is grouped with the create choice so only one of them
   * can be selected at a time.
   */
  private JRadioButton delDBRdo = null;
  /**
   * Default-database choice; it is added to the page and to the button group only when the login
   * is not multi-instance.
   */
  private JRadioButton defDBSetRdo = null;
//=======================================================
//初始化之前用户编辑后的数据,用于重新编辑页面
  private JTextField dbNameTextField = null;
  /**
   * Charset choice filled from ENCODING; its selected text goes into the ENCODING clause unless
   * the server major version is 69.
   */
  private JComboBox dbCharset = null;

  //===select template
  private JComboBox dbTemplate = null;
  /**
   * Deletes the selected template from the XML file and from the template box after a
   * confirmation.
   */
  private JButton dbTemplateDelBtn = null;
  /**
   * Archive switch: when selected, createDataBase writes ARCHIVELOG plus the archive path,
   * otherwise NOARCHIVELOG.
   */
  private JCheckBox useArchive = null;
  /**
   * Archive directory text, prefilled as arch/NAME under installPath by setDBInfoAccordingToDBName
   * and enabled only while useArchive is selected.
   */
  private JTextField archivePath = null;
  private JButton chsArchiveBtn = null;
  //cDBMainPane
  private JTextField ctrlFileName = null;
  //当前系统使用重新定义端口的值
  private JLabel portLabel = null;
  /**
   * Port text field, built only in multi-instance mode; its content is checked by PortDetect in
   * checkCreateDBMainOptions and written into the new database's .conf file.
   */
  private JTextField portTextField=null;

  /**
   * Built only in multi-instance mode; when selected, a successful create also runs oscar with -o
   * install for the new database, and the success message changes accordingly.
   */
  private JCheckBox regService = null;

  /**
   * Encryption switch; with SECURE_SERVER it is forced on, otherwise it starts off and may be
   * disabled when the login reports encryption is not enabled.
   */
  private JCheckBox encryptCheck = null;

  /**
   * Hardware encryption switch; usable only while encryption is on, and when selected the command
   * gets EXTERNALLY after the chosen cipher.
   */
  private JCheckBox hardwareEncryptCheck = null;
  /**
   * When selected, createDataBase appends CASEINSENSITIVE to the command.
   */
  private JCheckBox caseSensitive = null;
  /**
   * Cipher choice: index 0 holds a localized placeholder followed by cipher names. Selecting index
   * 0 without hardware encryption yields a bare ENCRYPT clause; any other item is quoted after
   * ENCRYPT USING.
   */
  private JComboBox encryptBox=null;

  /**
   * Path of admin/createDBTemplate.xml under installPath; it is passed to TemplateXMLReader and
   * shown in every template error message.
   */
  String xmlFilePath = null;
  /**
   * Template reader, created on the first visit to the main page and reused afterwards for reading
   * template rows, saving new templates and deleting templates.
   */
  TemplateXMLReader xmlReader = null;

  /**
   * Editable collation choice; any non-empty text becomes an LC_COLLATE literal with single quotes
   * doubled.
   */
  private JComboBox collation = null;
  /**
   * Editable character-type choice, handled the same way as collation but written as LC_CTYPE.
   */
  private JComboBox ctype = null;

  private JLabel pageSizeLabel = null;
  /**
   * Page size choice whose item text goes unchanged into the PAGESIZE clause.
   */
  private JComboBox pageSizeComboBox = null;

  private JTextField logFileName = null;
  /**
   * Log size number; a DigitsDocument is installed on it and its unit comes from logFileSizeUnit.
   */
  private JTextField logFileSize = null;
  private JComboBox logFileSizeUnit = null;
  private JCheckBox logFileAutoInc = null;
  private JTextField logAutoIncSize = null;
  private JComboBox logAutoIncSizeUnit = null;
  private JTextField logAutoIncMaxSize = null;
  private JComboBox logAutoIncMaxSizeUnit = null;
  /**
   * Log table view; its columns are added by hand in showCreateDBLogFilePane with fixed widths and
   * renderers.
   */
  private JTable logFileTable = null;
  /**
   * Log rows hold five cells: 0 file name, 1 size with a trailing unit letter, 2 auto-extend
   * Boolean, 3 next size with unit, 4 maximum size with unit. createDataBase, the save listener
   * and deleteFilesOnFailure read cells by these indexes.
   */
  private FileInfoTableModel lfTableModel = null;

  //临时数据文件组件变量定义

  private JPanel tempFilePane = null;

  /**
   * Temp rows hold two cells: 0 file name and 1 size with a trailing unit letter; temp files have
   * no auto-extend values.
   */
  private TempTableModel tempTableModel = null;


  private JTable tempFileTable = null;
  private JTextField tempFileName = null;
  private JTextField tempFileSize = null;
  private JComboBox tempFileSizeUnit = null;
  /**
   * Names mirroring the temp table rows in the same order, so removing a row by index removes the
   * same index here. Null means the temp page must reload its rows from the template on its next
   * visit.
   */
  private ArrayList tempFileNamesList = null;
  /**
   * Set true when the temp table is emptied by moving its last row back into the editor, and false
   * after the page loads or a row is moved back with others left.
   */
  private boolean isTemplateTemp = true;
  /**
   * Template elements for temp files, read from the selected template while the temp page fills
   * its table.
   */
  private Iterator i_tempFileSize = null;

//审计数据文件组件变量定义

  private JPanel auditFilePane = null;

  /**
   * Audit rows use the same five cells as the log rows: name, size with unit, auto-extend flag,
   * next size and maximum size.
   */
  private TempTableModel auditTableModel = null;


  private JTable auditFileTable = null;
  private JCheckBox auditFileAutoInc = null;
  private JTextField auditFileName = null;
  private JTextField auditFileSize = null;
  private JComboBox auditFileSizeUnit = null;
  /**
   * Names mirroring the audit table rows; null makes the audit page reload from the template on
   * its next visit.
   */
  private ArrayList auditFileNamesList = null;
  /**
   * Set false when the audit page loads or a row is added; set true only when moving a row back
   * leaves the audit table empty.
   */
  private boolean isTemplateAudit = true;
  /**
   * Template elements for audit files, consumed once while the audit table is filled.
   */
  private Iterator i_auditFileSize = null;

  //初始化创建数据文件面板
  private JTextField dataFileName = null;
  private JTextField undoFileName = null;
  private JTextField dataFileSize = null;
  private JTextField undoFileSize = null;
  private JComboBox dataFileSizeUnit = null;
  private JComboBox undoFileSizeUnit = null;
  private JCheckBox dataFileAutoInc = null;
  private JCheckBox undoFileAutoInc = null;
  private JTextField autoIncSize = null;
  private JComboBox autoIncSizeUnit = null;
  private JTextField auditAutoIncSize = null;
  private JComboBox auditAutoIncSizeUnit = null;
  private JTextField autoIncMaxSize = null;
  private JComboBox autoIncSizeMaxUnit = null;
  private JTextField auditAutoIncMaxSize = null;
  private JComboBox auditAutoIncSizeMaxUnit = null;
  private JTextField undoAutoIncSize = null;
  private JComboBox undoAutoIncSizeUnit = null;
  private JTextField undoAutoIncMaxSize = null;
  private JComboBox undoAutoIncSizeMaxUnit = null;
  /**
   * Oracle compatibility switch: adds DATEFORMAT 'ORACLE' to the command and, in multi-instance
   * mode, sets COMPATABLE_DBMS to 1 under NETWORK_CONFIG in the database .conf file.
   */
  private JCheckBox compatibleOracle = null;
  private JTable dataFileTable = null;
  private JTable undoFileTable = null;
  /**
   * Data rows in the same five-cell layout as the log rows; createDataBase turns each into a
   * DATAFILE clause.
   */
  private FileInfoTableModel dfTableModel = null;
  /**
   * Undo rows in the same five-cell layout; createDataBase turns each into its own UNDO tablespace
   * UNDOTS01 clause.
   */
  private FileInfoTableModel undoTableModel = null;

  //Others
  private JFileChooser fileChooser = null;
  /**
   * Codes passed to showFileChooser that pick the text field receiving the chosen path; the undo
   * file field uses the literal 7 instead of a named constant.
   */
  private final int ARCHIVELOG_PATH = 1;
  private final int CONTROLFILE_PATHNAME = 2;
  private final int LOGFILE_PATHNAME = 3;
  private final int DATAFILE_PATHNAME = 4;
  private final int TEMPFILE_PATHNAME = 5;
  private final int AUDITFILE_PATHNAME = 6;

  /**
   * Database names offered on the delete page, refilled from dbNamesList each time that page is
   * shown or a result is reported.
   */
  private JComboBox dbComboBox = null;
  /**
   * Database names offered on the default page, refilled from dbNamesList in the same way as the
   * delete box.
   */
  private JComboBox defDBComboBox = null;
  /**
   * Modal dialog shown while the create worker runs; built once by initProgressDialog and reset on
   * each use.
   */
  private JDialog progressDlg = null;
  /**
   * Progress bar inside progressDlg; indeterminate while running, then set to 100 with a success
   * text or to 0 with a failure text.
   */
  private JProgressBar prgBar = null;

  //用于区分当前面板显示内容
  private final int CONFIG_TYPE = 1;
  /**
   * Page identifiers held in currentStep. stepForward and stepBack treat the create pages as the
   * consecutive values 2 through 7 and move with ++ and --, while the delete and default pages, 8
   * and 9, are entered and left directly from the selection page.
   */
  private final int CREATEDB_MAIN = 2;
  private final int CREATEDB_LOG = 3;
  private final int CREATEDB_TEMP = 4;
  private final int CREATEDB_AUDIT = 5;
  private final int CREATEDB_DATA = 6;
  private final int CREATEUNDO_DATA = 7;
  private final int DELETEDB_MAIN = 8;
  private final int SETDEFDB_MAIN = 9;
  /**
   * Starts at CONFIG_TYPE, so the wizard opens on the selection page shown at the end of jbInit.
   */
  private int currentStep = CONFIG_TYPE;

  /**
   * Names mirroring the log, data and undo tables. Each is null until its page fills it, and
   * setDBInfoAccordingToDBName or a template change sets it back to null so the page reloads
   * default rows.
   */
  private ArrayList lfNamesList = null;
  private ArrayList dfNamesList = null;
  private ArrayList undoNamesList = null;
  /**
   * Template element iterators for the log and data pages, consumed once while their tables are
   * filled.
   */
  private Iterator i_logFileSize = null;
  private Iterator i_dataFilePara = null;
  /**
   * Template elements for undo files; typed, unlike the other iterators, because readUndoFilePara
   * returns an Element iterator.
   */
  private Iterator<Element> i_undoFilePara = null;
  /**
   * Set true whenever the main page is shown or a template is picked, and when a log or data table
   * is emptied through its move-back button; each file page sets its flag false once it loads.
   */
  private boolean isTemplateLog = true;
  private boolean isTemplateData = true;

  /**
   * Database names parsed from admin/system.conf by getAllDBNames; null when the file holds no
   * block or cannot be opened. It rejects duplicate names on create, fills the delete and default
   * boxes, feeds PortDetect and decides whether exiting asks for confirmation.
   */
  private ArrayList dbNamesList = null;
  /**
   * Text of the last SQL command built; it is appended to failure messages so the user sees
   * exactly what was run.
   */
  private String command = null;
  /**
   * Exception text from the last failed run or configuration write, appended to the failure
   * message when exitValue is 1.
   */
  private String errorMsg = null;
  /**
   * Exit code of the most recent exec call; -1 until the first run, and forced to 1 when a run
   * throws so checkExitValue treats it as a failure with errorMsg.
   */
  private int exitValue = -1;
  /**
   * Output text of the last run: decoded stderr, or decoded stdout when stderr decodes to null;
   * shown in failure dialogs.
   */
  private String exitMessage = "";
  /**
   * Set when the user confirms closing the progress dialog during a run; checkExitValue then
   * reports a cancellation and deletes the partly created files.
   */
  private boolean isCanceled = false;
  /**
   * Runner of the process currently executing, or null between runs; the progress dialog checks it
   * to decide whether closing needs a confirmation and a cancel.
   */
  private OscarRunner runner = null;
  /**
   * Outcome of the last operation, starting true; false after a failure or cancellation, which
   * makes the exit button and window close ask before quitting when databases exist.
   */
  private boolean success = true;

  /**
   * Executable name used under installPath/bin: oscar.exe when osType is 1, plain oscar for any
   * other value.
   */
  private final static String oscar_exe = UniverFileManager.osType == 1 ? "oscar.exe" : "oscar";

  //Available database character sets
  private static final String[] ENCODING = {
      "ASCII", "UTF8", "GBK", "BIG5", "GB18030", "UNICODE"};

  /**
   * Builds the frame and then derives the template path and loads oscar.conf; failures in either
   * step are printed rather than thrown, so a frame object is always returned to the caller.
   */
  public MainFrame(String[] args) {
    // Stored before jbInit runs, because getInstallPath inside jbInit reads the first argument
    // from it.
    progArgs = args;
    // Makes sure window events reach the processWindowEvent override, which decides how a close
    // request is handled.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // Any exception from help setup or jbInit is reported here, and the frame is still built. If
    // help setup throws, jbInit is skipped entirely.
    try {
      contextHelp.initAppHelp("../doc/Help/index.html", "dbconfiger");
      jbInit();
    }
    catch (Exception e) {
      UniverOptionPane.printDebugMessage(e);
    }

    // Built after jbInit because installPath is only known once getInstallPath has run inside it;
    // showCreateDBMainPane later hands this path to TemplateXMLReader.
    xmlFilePath = installPath + File.separator + "admin" +
        File.separator +
        "createDBTemplate.xml";

    //Get the environment variables.
    try {
      // Loads admin/oscar.conf through ConfFile.getInstance; any error is only printed, leaving
      // confFile as it was.
      confFile = ConfFile.getInstance(installPath,
                                      installPath + File.separator + "admin" +
                                      File.separator +
                                      "oscar.conf");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  //Component initialization
  private void jbInit() throws Exception {
    // Lays out a fixed, non-resizable 600 by 500 frame: a picture on the west of centerPane,
    // configPane in its center for the pages, and the button row at the bottom of the window.
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(new BorderLayout());
    this.setSize(new Dimension(600, 500));
    this.setResizable(false);
    // The icon and the side picture are loaded as resources next to this class.
    this.setIconImage(Toolkit.getDefaultToolkit().createImage(getClass().getResource("progIcon.gif")));

    //Create left picture pane
    JPanel p = new JPanel();
    // The left picture column is held at 160 pixels wide so configPane keeps the rest of the
    // width.
    p.setPreferredSize(new Dimension(160, 470));
    p.setLayout(new BorderLayout());
    p.setBorder(new EmptyBorder(10, 5, 10, 10));
    JLabel label = new JLabel(new ImageIcon(getClass().getResource("leftPic.gif")));
    p.add(label, BorderLayout.CENTER);

    //Create configPane
    configPane = new JPanel();
    configPane.setBorder(new EmptyBorder(10, 0, 10, 5));
    configPane.setLayout(new BorderLayout());
    // Preferred size of the page area that every page is laid out inside.
    configPane.setPreferredSize(new Dimension(450, 450));

    this.centerPane = new JPanel();
    centerPane.setLayout(new BorderLayout());
    centerPane.add(p, BorderLayout.WEST);
    centerPane.add(configPane, BorderLayout.CENTER);

    // The button row is built before any page is shown, because the show methods and listeners use
    // the button fields it sets.
    controlPane = this.createControlPane();

    contentPane.add(centerPane, BorderLayout.CENTER);
    contentPane.add(controlPane, BorderLayout.SOUTH);

    // Must run before getAllDBNames, which returns at once while installPath is null or empty, and
    // before the first page, whose texts and paths depend on the install root.
    getInstallPath();

    getAllDBNames();
    // Opens the wizard on the selection page, which matches the starting value of currentStep.
    showConfigTypePane();
  }

    /**
     * Builds the bottom row with save-to-template, help, previous, next, confirm and exit buttons
     * in that order. Its listeners call back into stepForward, stepBack, createDataBase,
     * DropTableDialog and setDefaultDatabase; previous and confirm start disabled, and
     * save-to-template starts hidden.
     */
    private JPanel createControlPane() {
        JPanel controlPane = new JPanel();
        controlPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        controlPane.setBorder(new EmptyBorder(0, 5, 5, 5));
        // Exit button; its listener below is also bound to the Escape key.
        JButton exitBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME9"));
        exitBtn.setFont(font);
        exitBtn.setPreferredSize(btnDim);
        // Exit logic shared by the button click and the Escape binding; each path that quits
        // closes the help first.
        ActionListener exitListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no database names listed, exiting always asks for confirmation first. When
                // databases exist, it asks only if the last operation set success to false;
                // otherwise it exits at once.
                if (dbNamesList == null || dbNamesList.size() < 1) {
                    int close = JOptionPane.showConfirmDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME10"), UniverLanguage.getString("DBCONFIGER_MAINFRAME9"), JOptionPane.YES_NO_OPTION);
                    if (close == JOptionPane.YES_OPTION) {
                        contextHelp.closeAppHelp();
                        System.exit(0);
                    }
                } else {
                    if (!success) {
                        int close = JOptionPane.showConfirmDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME12"), UniverLanguage.getString("DBCONFIGER_MAINFRAME9"), JOptionPane.YES_NO_OPTION);
                        if (close == JOptionPane.YES_OPTION) {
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
        // Escape runs the same exit logic while any part of this window has focus.
        exitBtn.registerKeyboardAction(exitListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        JButton helpBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME14"));
        helpBtn.setFont(font);
        helpBtn.setPreferredSize(btnDim);
        // Registers the help both on the root pane key binding and on the help button under the id
        // dbc.
        contextHelp.enableHelpKey(getRootPane(), "dbc");
        contextHelp.enableHelpOnButton(helpBtn, "dbc");
        prevStepBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME17"));
        prevStepBtn.setFont(font);
        prevStepBtn.setPreferredSize(btnDim);
        // Previous step goes through stepBack, which picks the page from currentStep.
        ActionListener prevListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stepBack();
            }
        };
        prevStepBtn.addActionListener(prevListener);
        // Disabled on the selection page, which is the first step.
        prevStepBtn.setEnabled(false);
        nextStepBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME18"));
        nextStepBtn.setFont(font);
        nextStepBtn.setPreferredSize(btnDim);
        // Next step goes through stepForward, which validates and loads the following page.
        ActionListener nextListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stepForward();
            }
        };
        nextStepBtn.addActionListener(nextListener);
        confirmBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME19"));
        confirmBtn.setFont(font);
        confirmBtn.setPreferredSize(btnDim);
        // Rechecks the install directory first, then runs the action of the selected radio button
        // only if its validation passes; each validation shows its own warning and returns false
        // to stop.
        ActionListener confirmListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!UniverFileManager.isDirectory(installPath)) {
                    JOptionPane.showMessageDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME20"), UniverLanguage.getString("DBCONFIGER_MAINFRAME21"), JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // The main page checks run again at confirm time, because the main options may
                // have been changed after that page was left.
                if (createDBRdo.isSelected() && checkCreateDBMainOptions()) {
                    createDataBase();
                } else if (delDBRdo.isSelected() && checkDelDBOptions()) {
                    String dbName = (String) dbComboBox.getSelectedItem();
                    // Dropping is handed to DropTableDialog together with the name selected on the
                    // delete page.
                    new DropTableDialog(MainFrame.this, dbName);
                } else if (defDBSetRdo.isSelected() && checkDefDBOptions()) {
                    setDefaultDatabase();
                }
            }
        };
        confirmBtn.addActionListener(confirmListener);
        // Enter triggers the confirm logic while the window has focus.
        confirmBtn.registerKeyboardAction(confirmListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        confirmBtn.setVisible(true);
        // Stays disabled until a page that can act is shown: the undo page for a create, or the
        // delete and default pages.
        confirmBtn.setEnabled(false);
        saveToTemplateBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME380"));
        saveToTemplateBtn.setFont(font);
        saveToTemplateBtn.setPreferredSize(new Dimension(130, 25));
        saveToTemplateBtn.setMinimumSize(new Dimension(120, 25));
        saveToTemplateBtn.setMargin(new Insets(1, 1, 1, 1));
        // Saves the current file tables as a new template. The dialog supplies an English and a
        // local name, writeTemplateName creates the entry, one write per table row then appends
        // log, temp, audit, data and undo parameters under that name, and finally the new name is
        // appended to dbTemplate.
        ActionListener saveListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String templateName = null;
                String templateNameLocal = null;
                TemplateNameDialog tnDialog = new TemplateNameDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME435"));
                // Names are taken only when the dialog reports success; a cancelled dialog leaves
                // both null, and the check below returns before anything is written.
                if (tnDialog.success) {
                    templateName = tnDialog.en_name;
                    templateNameLocal = tnDialog.zhCN_name;
                }
                if (templateName == null || templateNameLocal == null || !tnDialog.success)
                    return;
                try {
                    xmlReader.writeTemplateName(templateName, templateNameLocal);
                    // each table value carries its unit as the last character
                    for (int i = 0; i < logFileTable.getRowCount(); i++) {
                        // Size cells always hold digits followed by one unit letter, because rows
                        // are added only after a size is required and template rows join size and
                        // unit. For example the cell "100M" gives sizeUnit "M" and size "100".
                        String logSizeInfo = (String) lfTableModel.getValueAt(i, 1);
                        String sizeUnit = logSizeInfo.substring(logSizeInfo.length() - 1, logSizeInfo.length());
                        String size = logSizeInfo.substring(0, logSizeInfo.length() - 1);
                        // The Boolean cell is written as the text true or false, which is the same
                        // form Boolean.parseBoolean reads back from templates.
                        String extendOn = ((Boolean) lfTableModel.getValueAt(i, 2)).toString();
                        String extendInfo = (String) lfTableModel.getValueAt(i, 3);
                        String extendUnit = null;
                        String extendSize = null;
                        // The extend size and the maximum are split only when the file extends;
                        // otherwise both are passed as null, not as empty strings.
                        if (Boolean.valueOf(extendOn).booleanValue() && (extendInfo != null) && !(extendInfo.equals(""))) {
                            extendUnit = extendInfo.substring(extendInfo.length() - 1, extendInfo.length());
                            extendSize = extendInfo.substring(0, extendInfo.length() - 1);
                        }
                        String extendMaxInfo = (String) lfTableModel.getValueAt(i, 4);
                        String extendMaxUnit = null;
                        String extendMax = null;
                        if (Boolean.valueOf(extendOn).booleanValue() && (extendMaxInfo != null) && !(extendMaxInfo.equals(""))) {
                            extendMaxUnit = extendMaxInfo.substring(extendMaxInfo.length() - 1, extendMaxInfo.length());
                            extendMax = extendMaxInfo.substring(0, extendMaxInfo.length() - 1);
                        }
                        xmlReader.writeLogFilePara(templateName, size, sizeUnit, extendOn, extendSize, extendUnit, extendMax, extendMaxUnit);
                    }
                    // Temp rows carry only a size, so only the number and unit of each row are
                    // written.
                    for (int i = 0; i < tempFileTable.getRowCount(); i++) {
                        String tempSizeInfo = (String) tempTableModel.getValueAt(i, 1);
                        String sizeUnit = tempSizeInfo.substring(tempSizeInfo.length() - 1, tempSizeInfo.length());
                        String size = tempSizeInfo.substring(0, tempSizeInfo.length() - 1);
                        xmlReader.writeTempFilePara(templateName, size, sizeUnit);
                    }
                    // Audit rows are written like the log rows, with the extend size handled
                    // differently as described below.
                    for (int i = 0; i < auditFileTable.getRowCount(); i++) {
                        String auditSizeInfo = (String) auditTableModel.getValueAt(i, 1);
                        String sizeUnit = auditSizeInfo.substring(auditSizeInfo.length() - 1, auditSizeInfo.length());
                        String extendOn = ((Boolean) auditTableModel.getValueAt(i, 2)).toString();
                        String extendInfo = (String) auditTableModel.getValueAt(i, 3);
                        String size = auditSizeInfo.substring(0, auditSizeInfo.length() - 1);
                        String extendUnit = "";
                        String extendSize = "";
                        // Unlike the log rows, the audit extend size is split whatever the flag
                        // says, and it defaults to "" rather than null when the cell is empty.
                        if ((extendInfo != null) && !(extendInfo.equals(""))) {
                            extendUnit = extendInfo.substring(extendInfo.length() - 1, extendInfo.length());
                            extendSize = extendInfo.substring(0, extendInfo.length() - 1);
                        }
                        String extendMaxInfo = (String) auditTableModel.getValueAt(i, 4);
                        String extendMaxUnit = null;
                        String extendMax = null;
                        // The audit maximum is split only when the file extends; otherwise it stays
                        // null.
                        if (Boolean.valueOf(extendOn).booleanValue() && (extendMaxInfo != null) && !(extendMaxInfo.equals(""))) {
                            extendMaxUnit = extendMaxInfo.substring(extendMaxInfo.length() - 1, extendMaxInfo.length());
                            extendMax = extendMaxInfo.substring(0, extendMaxInfo.length() - 1);
                        }
                        xmlReader.writeAuditFilePara(templateName, size, sizeUnit, extendOn, extendSize, extendUnit, extendMax, extendMaxUnit);
                    }
                    // Data rows follow the same split as the audit rows: extend size always,
                    // maximum only with the flag on.
                    for (int i = 0; i < dataFileTable.getRowCount(); i++) {
                        String dataSizeInfo = (String) dfTableModel.getValueAt(i, 1);
                        String sizeUnit = dataSizeInfo.substring(dataSizeInfo.length() - 1, dataSizeInfo.length());
                        String extendOn = ((Boolean) dfTableModel.getValueAt(i, 2)).toString();
                        String extendInfo = (String) dfTableModel.getValueAt(i, 3);
                        String size = dataSizeInfo.substring(0, dataSizeInfo.length() - 1);
                        String extendUnit = "";
                        String extendSize = "";
                        // The extend size is split whatever the flag says, defaulting to ""; only the
                        // maximum below depends on the flag.
                        if ((extendInfo != null) && !(extendInfo.equals(""))) {
                            extendUnit = extendInfo.substring(extendInfo.length() - 1, extendInfo.length());
                            extendSize = extendInfo.substring(0, extendInfo.length() - 1);
                        }
                        String extendMaxInfo = (String) dfTableModel.getValueAt(i, 4);
                        String extendMaxUnit = null;
                        String extendMax = null;
                        // The maximum is split only when the file extends, so with the flag off the
                        // writer receives null for both of its parts.
                        if (Boolean.valueOf(extendOn).booleanValue() && (extendMaxInfo != null) && !(extendMaxInfo.equals(""))) {
                            extendMaxUnit = extendMaxInfo.substring(extendMaxInfo.length() - 1, extendMaxInfo.length());
                            extendMax = extendMaxInfo.substring(0, extendMaxInfo.length() - 1);
                        }
                        xmlReader.writeDataFilePara(templateName, size, sizeUnit, extendOn, extendSize, extendUnit, extendMax, extendMaxUnit);
                    }
                    // Before the undo page is filled for the chosen template, the saved template takes
                    // the undo files that page would show: those of the template chosen on the main page.
                    if (undoNamesList == null) {
                        // Attributes are copied as read from the chosen template, so the saved
                        // template gets the same undo files the undo page would have loaded.
                        for (Iterator<Element> i = xmlReader.readUndoFilePara((String) dbTemplate.getSelectedItem()); i.hasNext();) {
                            Element element = i.next();
                            xmlReader.writeUndoFilePara(templateName, element.attributeValue("size"), element.attributeValue("unit"), element.attributeValue("extends"), element.attributeValue("extendsize"), element.attributeValue("extendunit"), element.attributeValue("extendmaxsize"), element.attributeValue("extendmaxunit"));
                        }
                    }
                    // With undoNamesList non-null the undo page has been filled, so its current
                    // rows are written instead of the template's rows.
                    for (int i = 0; undoNamesList != null && i < undoFileTable.getRowCount(); i++) {
                        String undoSizeInfo = (String) undoTableModel.getValueAt(i, 1);
                        String sizeUnit = undoSizeInfo.substring(undoSizeInfo.length() - 1, undoSizeInfo.length());
                        String extendOn = ((Boolean) undoTableModel.getValueAt(i, 2)).toString();
                        String extendInfo = (String) undoTableModel.getValueAt(i, 3);
                        String size = undoSizeInfo.substring(0, undoSizeInfo.length() - 1);
                        String extendUnit = "";
                        String extendSize = "";
                        if ((extendInfo != null) && !(extendInfo.equals(""))) {
                            extendUnit = extendInfo.substring(extendInfo.length() - 1, extendInfo.length());
                            extendSize = extendInfo.substring(0, extendInfo.length() - 1);
                        }
                        String extendMaxInfo = (String) undoTableModel.getValueAt(i, 4);
                        String extendMaxUnit = null;
                        String extendMax = null;
                        // Same rule as the data files: the maximum is split only when the file
                        // extends.
                        if (Boolean.valueOf(extendOn).booleanValue() && (extendMaxInfo != null) && !(extendMaxInfo.equals(""))) {
                            extendMaxUnit = extendMaxInfo.substring(extendMaxInfo.length() - 1, extendMaxInfo.length());
                            extendMax = extendMaxInfo.substring(0, extendMaxInfo.length() - 1);
                        }
                        xmlReader.writeUndoFilePara(templateName, size, sizeUnit, extendOn, extendSize, extendUnit, extendMax, extendMaxUnit);
                    }
                    // The template box shows local names under the simplified Chinese locale and
                    // English names otherwise, so the new item is added in the same language as
                    // the existing ones.
                    if (LoginConnection.getLanguage().equals(Locale.SIMPLIFIED_CHINESE)) {
                        dbTemplate.insertItemAt(templateNameLocal, dbTemplate.getItemCount());
                    } else
                        dbTemplate.insertItemAt(templateName, dbTemplate.getItemCount());
                    // Confirms the save and shows both names the template was stored under.
                    JOptionPane.showMessageDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME440") + lineBreak + UniverLanguage.getString("DBCONFIGER_MAINFRAME439") + templateName + lineBreak + UniverLanguage.getString("DBCONFIGER_MAINFRAME438") + templateNameLocal, UniverLanguage.getString("DBCONFIGER_MAINFRAME441"), JOptionPane.INFORMATION_MESSAGE);
                } catch (IOException ex) {
                    // A template file that cannot be written is reported, and the box is left as it was.
                    JOptionPane.showMessageDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + ex.getMessage(), UniverLanguage.getString("DBCONFIGER_MAINFRAME197"), JOptionPane.WARNING_MESSAGE);
                }
            }
        };
        saveToTemplateBtn.addActionListener(saveListener);
        // Hidden until the data file page is reached; stepForward shows it there and on the undo
        // page.
        saveToTemplateBtn.setVisible(false);
        // Confirm sits alone in a panel of size btnDim so its slot in the row keeps that size
        // while its text changes between pages.
        JPanel btnPane = new JPanel();
        btnPane.setLayout(new BorderLayout());
        btnPane.setPreferredSize(btnDim);
        btnPane.add(confirmBtn, BorderLayout.CENTER);
        // A DialogSeparator with a preferred size of 700 by 5 is added before the buttons.
        controlPane.add(new DialogSeparator(null, SwingConstants.CENTER, new Dimension(700, 5)));
        controlPane.add(saveToTemplateBtn);
        controlPane.add(helpBtn);
        controlPane.add(prevStepBtn);
        controlPane.add(nextStepBtn);
        controlPane.add(btnPane);
        controlPane.add(exitBtn);
        return controlPane;
    }

    /**
     * Builds the selection page once and shows it on every call. In multi-instance mode the
     * default-database option is neither grouped nor added and the intro text differs, leaving
     * create and delete as the only choices.
     */
    private void showConfigTypePane() {
        if (configTypePane == null) {
            configTypePane = new JPanel();
            configTypePane.setPreferredSize(new Dimension(405, 335));
            configTypePane.setBorder(new EmptyBorder(0, 0, 180, 0));
            configTypePane.setLayout(new GridBagLayout());
            JTextArea introLabel = null;
            // The intro text key depends on the instance mode, and the text is shown in red in a
            // read-only, wrapping text area.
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
            // Create is preselected, so pressing next without changing anything enters the create
            // pages.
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
        // The frame title reflects the current page and is set again by every show method.
        this.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME28"));
        // Swaps the selection page into the page host in place of whatever page was shown before.
        configPane.removeAll();
        configPane.add(configTypePane, BorderLayout.CENTER);
        configPane.validate();
        configPane.repaint();
    }

	/**
	 * 创建数据库
	 */
	private void showCreateDBMainPane() throws Exception {
		// Reset on every visit to the main page; the file pages set these flags false again once
		// they load.
		isTemplateLog = true;
		isTemplateData = true;
		// The reader is created on the first visit and kept, so the template list, saves and
		// deletions all use the same reader.
		if(this.xmlReader == null)
			this.xmlReader = new TemplateXMLReader(this.xmlFilePath);
		try {
			// Widgets are created once; later visits show the existing pane with the values the
			// user already edited.
			if(this.cDBMainPane == null) {
				cDBMainPane = new JPanel();
				cDBMainPane.setLayout(new GridBagLayout());
				JLabel label = new JLabel(
						UniverLanguage.getString("DBCONFIGER_MAINFRAME29"));
				label.setFont(font);

				// Database name field; getDBName trims it and either removes surrounding quotes or
				// upper-cases it.
				dbNameTextField = new JTextField();
				dbNameTextField.setFont(font);
				dbNameTextField.setPreferredSize(new Dimension(350, 25));
				dbNameTextField.setMinimumSize(new Dimension(350, 25));
				//初始化数据库名称
				dbNameTextField.setDocument(new FileNameDocument());

				//添加数据库名称改变监听器
				dbNameTextField.setText("OSRDB");
				// Added after the default text OSRDB is set, so that text does not trigger a
				// reset; stepForward calls setDBInfoAccordingToDBName itself when entering this
				// page. Each later insert or removal resets the control file, archive path and
				// every file list, because the default file names embed the database name.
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
				
				if(LoginConnection.isMultipleInstance()) {
					// 多实例功能，显示端口号、注册为服务
					portLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME400"));
					// The port row exists only in multi-instance mode; the single-instance layout
					// below never uses these fields.
					portLabel.setFont(font);
					
					portTextField = new JTextField();
					portTextField.setPreferredSize(new Dimension(35, 25));
					portTextField.setMinimumSize(new Dimension(35, 25));
					portTextField.setDocument(new DigitsDocument(5)); //限制输入的数字
					
					
					// PortDetect gets the known database names; when it finds a port the field is
					// prefilled with it, otherwise a warning is shown and the field is left empty
					// for the user to fill.
					portDetect = new PortDetect(installPath, dbNamesList);
					int portNoUsed = portDetect.getPortNoUsed(2003, 5000);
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
					regService.setSelected(true);
				}
				//是否为兼容oracle
				compatibleOracle = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME4021"));
				// Oracle compatibility starts off; it affects both the command and, in
				// multi-instance mode, the .conf file.
				compatibleOracle.setFont(font);
				compatibleOracle.setSelected(false);
				
				encryptCheck = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME430"));
				encryptCheck.setFont(font);
				
				//硬件加密
				hardwareEncryptCheck = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME450"));
				// The tooltip text comes from key DBCONFIGER_MAINFRAME451.
				hardwareEncryptCheck.setFont(font);
				hardwareEncryptCheck.setToolTipText(UniverLanguage.getString("DBCONFIGER_MAINFRAME451"));
				// With SECURE_SERVER, encryption is forced on and hardware encryption is
				// available; otherwise encryption starts off, hardware encryption is disabled, and
				// the encryption switch itself is disabled when the login does not enable
				// encryption.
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
				
				// Keeps encryptCheck selected under SECURE_SERVER even after a click, then enables
				// the cipher box and the hardware option only while encryption is selected.
				encryptCheck.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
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
				// Cipher box: a localized placeholder at index 0, then six cipher names at indexes
				// 1 to 6.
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
				// Editable, so a typed cipher name is also passed into the ENCRYPT USING clause as
				// it stands.
				encryptBox.setEditable(true);
				//加密默认值
				if (DBConfiger.SECURE_SERVER == false)
					encryptBox.setEnabled(false);
				
				// Starts on the placeholder, which yields a bare ENCRYPT clause when encryption is
				// on without hardware encryption.
				encryptBox.setSelectedIndex(0);
				
				// Selecting hardware encryption removes the placeholder at index 0, so a named
				// cipher is selected; any other click inserts the placeholder again at index 0 and
				// selects it.
				hardwareEncryptCheck.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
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
				// Case handling option; when selected the command gets CASEINSENSITIVE.
				caseSensitive.setFont(font);
				caseSensitive.setSelected(false);
				
				// Charset choices are filled from ENCODING in order, and the box is not editable.
				dbCharset = new JComboBox();
				dbCharset.setFont(font);
				dbCharset.setPreferredSize(new Dimension(350, 25));
				dbCharset.setMinimumSize(new Dimension(350, 25));
				
				// 字符集编码的下拉列表选项
				int defaultSelected = 0;
				// Preselects the entry matching systemEncoding, ignoring case. For example
				// file.encoding UTF-8 selects UTF8 at index 1, GBK selects index 2, and an
				// encoding with no match leaves index 0, ASCII, which createDataBase writes as
				// SQLASCII.
				for (int i = 0, length = ENCODING.length; i < length; i++) {
					dbCharset.insertItemAt(ENCODING[i], i);
					if (ENCODING[i].equalsIgnoreCase(systemEncoding)
							|| ((systemEncoding.equalsIgnoreCase("UTF-8")) &&(ENCODING[i].equalsIgnoreCase("UTF8")))) {
						defaultSelected = i;
					}
				}
				dbCharset.setEditable(false);
				dbCharset.setSelectedIndex(defaultSelected);
				// When the server major version is 69 the charset label and box are disabled, and
				// createDataBase leaves out the ENCODING clause.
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
				// Three suggested collation values; the box is editable, so any text may be
				// entered instead.
				collation.insertItemAt("C",0);
				collation.insertItemAt("Chinese (Simplified)_People's Republic of China.936",1);
				collation.insertItemAt("en_US.UTF-8",2);
				// Any typed text is taken; createDataBase trims it and doubles its single quotes
				// before quoting it.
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
				// Archive path field and its chooser button are usable only while archiving is
				// selected.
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
						showFileChooser(ARCHIVELOG_PATH);
					}
				});
				// Archiving starts off, so both archive widgets start disabled.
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
						showFileChooser(CONTROLFILE_PATHNAME);
					}
				});

				//添加数据页面大小配置器
				pageSizeLabel = new JLabel("数据页面大小：");
				// Page size row; the label text is fixed rather than taken from UniverLanguage.
				pageSizeLabel.setFont(font);
				pageSizeComboBox = new JComboBox();
				pageSizeComboBox.setFont(font);
				pageSizeComboBox.setPreferredSize(new Dimension(350, 25));
				pageSizeComboBox.setMinimumSize(new Dimension(350, 25));	
				// Item text goes straight into the command, for example PAGESIZE 16K; 8K at index
				// 0 is preselected.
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
				// Fills the template box from the XML names; a null name aborts the build with an
				// exception, and the catch below resets cDBMainPane so the next visit rebuilds the
				// page.
				ArrayList list = xmlReader.readTemplateNameList(); 
				for( int i = 0; i < list.size(); i++) {
					if(list.get(i) == null)
						throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME210"));
					dbTemplate.insertItemAt(list.get(i), i);
				}

				dbTemplate.setEditable(false);
				dbTemplate.setEnabled(true);
				// Index 0 is selected before any listener is attached, so this first selection
				// clears nothing.
				dbTemplate.setSelectedIndex(0);
				// Clears every file name list when the template text actually changes, so each
				// file page reloads from the new template on its next visit; picking the same
				// template again keeps the user's edits.
				dbTemplate.addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						Object tmpItem = dbTemplate.getSelectedItem();
						if(!templateType.equals(tmpItem.toString())) {
							templateType = tmpItem.toString();
							lfNamesList = null;
							dfNamesList = null;
							tempFileNamesList = null;
							auditFileNamesList = null;
							undoNamesList = null;
						}
					}
				});
				dbTemplateDelBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME381"));
				dbTemplateDelBtn.setFont(font);
				dbTemplateDelBtn.setPreferredSize(new Dimension(160, 25));
				dbTemplateDelBtn.setMinimumSize(new Dimension(160, 25));
				// The item equal to the text of key DBCONFIGER_MAINFRAME446 gets a message and is
				// not deleted; any other item needs a yes before deleteDbTemplate,
				// readTemplateName and removal from the box run, in that order.
				dbTemplateDelBtn.addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent arg0) {
						Object tmpItem = dbTemplate.getSelectedItem();
						if(tmpItem.toString().equals(UniverLanguage.getString("DBCONFIGER_MAINFRAME446")))
							JOptionPane.showMessageDialog(MainFrame.this, UniverLanguage.getString("DBCONFIGER_MAINFRAME447"));
						else if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(MainFrame.this, 
								UniverLanguage.getString("DBCONFIGER_MAINFRAME383") + lineBreak + UniverLanguage.getString("DBCONFIGER_MAINFRAME385") + tmpItem,
								UniverLanguage.getString("DBCONFIGER_MAINFRAME382"), 
								JOptionPane.YES_NO_OPTION)) {					
							try {
								xmlReader.deleteDbTemplate((String)tmpItem);
								xmlReader.readTemplateName();
								dbTemplate.removeItem(tmpItem);
								JOptionPane.showMessageDialog(MainFrame.this, 
										UniverLanguage.getString("DBCONFIGER_MAINFRAME384"),
										UniverLanguage.getString("DBCONFIGER_MAINFRAME404"), JOptionPane.INFORMATION_MESSAGE);
							} catch (IOException ex) {
								// A template file that cannot be written is reported, and the box
								// keeps the template.
								JOptionPane.showMessageDialog(MainFrame.this,
										UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + ex.getMessage(),
										UniverLanguage.getString("DBCONFIGER_MAINFRAME197"), JOptionPane.WARNING_MESSAGE);
							}
						}
					}
				});
				// A second listener on the same box; on every selection event it sets both
				// template flags back to true, whether or not the template changed.
				dbTemplate.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent arg0) {
						isTemplateLog = true;
						isTemplateData = true;
						
					}
				});
				// Two layouts are used. Single-instance rows hold name, charset, collation, ctype,
				// control file, archive switch, archive path, page size on row 7 and template on
				// row 8. The encryption, case and Oracle boxes are created in both modes but added
				// only to the multi-instance layout, so in single-instance mode they keep their
				// initial states.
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
					cDBMainPane.add(dbTemplate, new GridBagConstraints(1, 8, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0,
									170), 0, 0));
					// Shares row 8 with dbTemplate, anchored east; dbTemplate's right inset of 170
					// leaves room for this button beside it.
					cDBMainPane.add(dbTemplateDelBtn, new GridBagConstraints(1, 8, 2, 1, 0, 0,
							GridBagConstraints.EAST, GridBagConstraints.NONE,
							new Insets(5, 0, 0, 0), 0, 0));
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
					cDBMainPane.add(dbTemplate, new GridBagConstraints(1, 12, 2, 1,
							1, 0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0,
									170), 0, 0));
					cDBMainPane.add(dbTemplateDelBtn, new GridBagConstraints(1, 12, 2, 1, 0, 0,
							GridBagConstraints.EAST, GridBagConstraints.NONE,
							new Insets(5, 0, 0, 0), 0, 0));
					// An empty label with weight 1 on row 11 takes spare height; the page size
					// widgets are also placed on row 11.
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
			// A failed build drops the pane so the next visit constructs it again; the exception
			// still reaches stepForward or stepBack, which show it to the user.
			cDBMainPane = null;
			throw e;
		}
		
		this.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME43"));
		
		this.configPane.removeAll();
		// 装填数据库创建面板
		this.configPane.add(cDBMainPane, BorderLayout.CENTER);
		this.configPane.validate();
		this.configPane.repaint();
	}

	/**
	 * Shows the pane for deleting a database.
	 */
	private void showDeleteDBMainPane()
	{
		// The delete page is built once; its combo box is refilled from dbNamesList on every visit
		// through updateDBNamesComboBox(false).
		if (dDBMainPane == null)
		{
			dDBMainPane = new JPanel();
			// The large bottom border keeps the single row near the top of the page area.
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
		configPane.removeAll();
		configPane.add(dDBMainPane, BorderLayout.CENTER);
		configPane.validate();
		configPane.repaint();
		//更新已创建数据库列表
		updateDBNamesComboBox(false);
	}

	/**
	 * Same as the delete page but for the default database; updateDBNamesComboBox(true) fills
	 * defDBComboBox.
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
	 * Shows the log file page, building it on first use. While lfNamesList is null it empties the
	 * table and adds one row per log element of the selected template, named
	 * installPath/odbs/NAME/NAMEnn.log. Template errors throw, and the catch resets the page so
	 * the next visit starts over.
	 */
	private void showCreateDBLogFilePane() throws Exception
	{
		try
		{
			if (cDBLogFilePane == null)
			{
				cDBLogFilePane = new JPanel();
				cDBLogFilePane.setLayout(new BorderLayout());
						
				// Column order matters because other methods read cells by index: 0 name, 1 size
				// with unit, 2 auto-extend, 3 next size, 4 maximum size.
				lfTableModel = new FileInfoTableModel();
				lfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME48"));
				lfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME49"));		
				lfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME74"));
				lfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME75"));
				lfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME95"));
				logFileTable = new JTable();
				// Columns are added by hand below with fixed widths and renderers, so the table
				// must not create its own from the model.
				logFileTable.setAutoCreateColumnsFromModel(false);
				logFileTable.setModel(lfTableModel);
				logFileTable.setColumnSelectionAllowed(false);
				logFileTable.setRowSelectionAllowed(true);
				logFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				logFileTable.getTableHeader().setReorderingAllowed(false);

				logFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				// Only the auto-extend column, index 2, uses the check box renderer; the other
				// columns are shown as labels.
				logFileTable.addColumn(new TableColumn(0, 220, new LabelTableCellRenderer(), null));
				logFileTable.addColumn(new TableColumn(1, 100, new LabelTableCellRenderer(), null));
				logFileTable.addColumn(new TableColumn(2, 60, new CheckTableCellRenderer(), null));
				logFileTable.addColumn(new TableColumn(3, 70, new LabelTableCellRenderer(), null));
				logFileTable.addColumn(new TableColumn(4, 70, new LabelTableCellRenderer(), null));
				JScrollPane logFileScrollPane = new JScrollPane();
				logFileScrollPane.getViewport().add(logFileTable);		
				
				JButton addButton = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME50"));
				addButton.setPreferredSize(new Dimension(180, 30));
				addButton.setIcon(new ImageIcon(getClass().getResource("uparrow.gif")));
				addButton.setFont(font);
				// Moves the editor fields into a new row after checkLogFileOptions passes. Next
				// and maximum sizes are stored only with auto-extend on and a value that is
				// neither empty nor 0; for example 50 with unit M gives the cell 50M, while 0
				// gives an empty cell.
				addButton.addActionListener(new ActionListener()
				{ 
					public void actionPerformed(ActionEvent e)
					{
						if (checkLogFileOptions())
						{
							String autoIncSize = "";
							String autoIncMaxSize = "";
							if (logFileAutoInc.isSelected())
							{
								String tempValue = logAutoIncSize.getText();
								// A value of 0 is treated like an empty field, so the cell stays
								// empty and createDataBase writes no NEXT clause for it.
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
							// The name list receives the same name at the same position, so
							// duplicate checks and row indexes stay aligned with the table.
							lfTableModel.addRow(new Object[]{logFileName.getText(), logFileSize.getText() + logFileSizeUnit.getSelectedItem(), new Boolean(logFileAutoInc.isSelected()),autoIncSize,autoIncMaxSize});
							if (null == lfNamesList)
								lfNamesList = new ArrayList();
							lfNamesList.add(logFileName.getText());
							
							// The first row added to an empty list is selected, which gives the
							// move-back button a target straight away.
							if (lfNamesList.size() == 1)
							{
								logFileTable.setRowSelectionInterval(0, 0);
								logFileTable.setColumnSelectionInterval(0, logFileTable.getColumnCount() - 1);
							}
						}
					}
				});		
				JButton delButton = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME52"));
				delButton.setPreferredSize(new Dimension(180, 30));
				delButton.setFont(font);
				delButton.setIcon(new ImageIcon(getClass().getResource("downarrow.gif")));
				// Moves the selected row back into the editor for changes. Each stored value is
				// split into its number and its trailing unit letter, with M used as the unit for
				// empty cells; then the row and its name are removed at the same index.
				delButton.addActionListener(new ActionListener()
				{ 
					public void actionPerformed(ActionEvent e)
					{
						int rowIndex = logFileTable.getSelectedRow();
						
						if (0 <= rowIndex && rowIndex < logFileTable.getRowCount())
						{
							String name = (String)lfTableModel.getValueAt(rowIndex, 0);
							String size = (String)lfTableModel.getValueAt(rowIndex, 1);
							Boolean autoInc = ((Boolean)lfTableModel.getValueAt(rowIndex, 2));
							String autoincSize = (String)lfTableModel.getValueAt(rowIndex, 3);
							String autoincMaxSize = (String)lfTableModel.getValueAt(rowIndex,4);
							
							// For example a maximum cell 2G gives unit G and value 2, and an empty
							// cell gives unit M with an empty value.
							String autoMaxUnit = "M";
							String tempAutoMaxValue = "";
							if (null != autoincMaxSize && !autoincMaxSize.equals(""))
							{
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
							// Size cells always end in M or G, so the last character is the unit:
							// 100M becomes 100 with unit M.
							String unit = size.substring(size.length() - 1,size.length());
							String value = size.substring(0,size.length() - 1);
							logFileName.setText(name);
							logFileSize.setText(value);
							logFileSizeUnit.setSelectedItem(unit);
							
							logAutoIncSize.setText(tempValue);
							logAutoIncSizeUnit.setSelectedItem(incUnit);
							logAutoIncMaxSize.setText(tempAutoMaxValue);
							logAutoIncMaxSizeUnit.setSelectedItem(autoMaxUnit);
							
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
							// Row and name are removed at the same index, so the table and
							// lfNamesList stay in step.
							lfTableModel.removeRow(rowIndex);
							if (null != lfNamesList)
								lfNamesList.remove(rowIndex);
							// An emptied table marks the page as template-backed again.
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
						MainFrame.this.showFileChooser(LOGFILE_PATHNAME);
					}
				});			
				//大小
				JLabel sizeLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME56"));
				sizeLabel.setFont(font);
				logFileSize = new JTextField();
				logFileSize.setFont(font);
				logFileSize.setPreferredSize(new Dimension(44, 22));
				logFileSize.setMinimumSize(new Dimension(44, 22));
				// A DigitsDocument is installed on the size field, and the checks later parse its
				// text with Integer.parseInt.
				logFileSize.setDocument(new DigitsDocument());
				logFileSizeUnit = new JComboBox();
				logFileSizeUnit.setFont(font);
				logFileSizeUnit.setPreferredSize(new Dimension(40, 22));
				logFileSizeUnit.setMinimumSize(new Dimension(40, 22));
				// File sizes may use M or G, while the extend sizes further down also offer K.
				logFileSizeUnit.addItem("M");
				logFileSizeUnit.addItem("G");
				logFileSizeUnit.setSelectedItem("M");
				
				JLabel incValue = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME93"));
				incValue.setFont(font);
				
				// Enables the next and maximum size fields only while auto-extend is selected,
				// matching the rule that those values are stored only with auto-extend on.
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
				// The extend fields start disabled because auto-extend starts unselected.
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
			// Rows are reloaded from the template only while lfNamesList is null: on the first
			// visit, after a template change, or after the database name was edited.
			if (null == lfNamesList)
			{
				String tempDBName = this.getDBName();
				String dbName = null;
				// Strips one more pair of surrounding quotes, if present, before the name is used
				// in file paths.
				if (tempDBName.length() >= 2 && tempDBName.startsWith("\"") && tempDBName.endsWith("\"") )					
					dbName = tempDBName.substring(1,tempDBName.length() - 1);
				else
					dbName = tempDBName;
					
				// Clears leftover rows from an earlier load; lfNamesList is null at this point, so
				// only the model is touched.
				while (logFileTable.getRowCount() > 0)
				{
					lfTableModel.removeRow(0);				
					if (null != lfNamesList)
						lfNamesList.remove(0);
				}
				if (null == lfNamesList)
					lfNamesList = new ArrayList();
				int i = 1;
				// A null result from the reader throws the error keyed DBCONFIGER_MAINFRAME211.
				i_logFileSize = xmlReader.readLogFileSize((String)dbTemplate.getSelectedItem());
				if (null == i_logFileSize)
				{
					throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME211"));
				}
				while (i_logFileSize.hasNext())
				{
					// Example: install root /opt/db, name OSRDB and i equal to 1 give
					// /opt/db/odbs/OSRDB/OSRDB01.log; %1$02d pads to two digits, so i equal to 10
					// gives OSRDB10.log.
					String lfName = installPath + File.separator + "odbs" + File.separator + dbName + File.separator +
						dbName + String.format("%1$02d", i) + ".log";
					
					Element elem = (Element)(i_logFileSize.next());
					String size = null;
					String unit = null;
					// Size and unit are required; an element missing either one aborts the load
					// with the error keyed DBCONFIGER_MAINFRAME212.
					if (null != elem.attributeValue("size") && null != elem.attributeValue("unit"))
					{
						size = elem.attributeValue("size");
						unit = elem.attributeValue("unit");
					}
					else
					{
						throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME212"));
					}
					// A missing extends attribute counts as true.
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

					// Zero or missing extend values come back from checkXmlAttributeValue as empty
					// strings, so those cells stay empty and createDataBase writes no NEXT or
					// MAXSIZE for them.
					lfTableModel.addRow(new Object[]{lfName,size + unit,Boolean.valueOf(selectedFlag),incSizeValue,maxValue});
				
					lfNamesList.add(lfName);				
					i++;
				}
			}
			// Selects the first row so the move-back button has a target.
			if (lfNamesList.size() > 0)
			{
				logFileTable.setRowSelectionInterval(0, 0);
				logFileTable.setColumnSelectionInterval(0, logFileTable.getColumnCount() - 1);
			}
			// The page counts as loaded, no longer template-backed, until a move-back empties its
			// table.
			isTemplateLog = false;
			this.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME71"));
			configPane.removeAll();
			configPane.add(cDBLogFilePane, BorderLayout.CENTER);
			configPane.validate();
			configPane.repaint();
		}
		catch (Exception e)
		{
			// The half-built pane and its name list are dropped so the next call constructs and
			// fills it again. The exception still goes to the caller.
			cDBLogFilePane = null;
			lfNamesList = null;
			throw e;
		}
	}

	/**
	 * Maps null and the exact text 0 to an empty string, so a template value of 0 reads as no
	 * value; any other text, including 00, passes unchanged.
	 */
	private String checkXmlAttributeValue(String s){
		return s == null || s.equals("0") ? "" : s;
	}

	// Create the audit file pane
	private void showCreateAuditFilePane() throws Exception {
		// Audit page using the same build-once and template-fill scheme as the log page, with
		// files named NAMEauxnn.dbf and stricter template checks that require extends, extendsize
		// and extendunit on every element.
		try{
			if(auditFilePane == null){
				auditFilePane = new JPanel();
				auditFilePane.setLayout(new BorderLayout());
				// Five audit columns in the same order as the log table, so the shared row
				// handling and the command builder read the same indexes.
				auditTableModel = new TempTableModel();
				auditTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_AUDITFILENAME"));
				auditTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME73"));
				auditTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME74"));
				auditTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME75"));
				auditTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME95"));
				auditFileTable = new JTable();
				auditFileTable.setAutoCreateColumnsFromModel(false);
				auditFileTable.setModel(auditTableModel);
				auditFileTable.setColumnSelectionAllowed(false);
				auditFileTable.setRowSelectionAllowed(true);
				auditFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				auditFileTable.getTableHeader().setReorderingAllowed(false);
				auditFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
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
				// Builds a row exactly as the log page does; adding a row also clears
				// isTemplateAudit.
				addFileButton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent event){
						//对用户配置参数进行检查
						if(checkAuditFileOptions()){
							String autoIncSize = "";
							String autoIncMax = "";
							if(auditFileAutoInc.isSelected()){
								String s = auditAutoIncSize.getText();
								if(s != null && !s.equals("") && !s.trim().equals("0")){
									autoIncSize = s + auditAutoIncSizeUnit.getSelectedItem();
								}
								else{
									autoIncSize = "";
								}

								s = auditAutoIncMaxSize.getText();
								if(s != null && !s.equals("") && !s.trim().equals("0")){
									autoIncMax = s + auditAutoIncSizeMaxUnit.getSelectedItem();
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
							// Adding a row marks the audit page as no longer template-backed.
							isTemplateAudit = false;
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
				// Moves the selected audit row back into the editor: cells are split into number
				// and unit letter, empty extend cells get unit M, and the row and its name are
				// removed at the same index.
				removeFileButton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent event){
						int selRow = auditFileTable.getSelectedRow();
						if(0 <= selRow && selRow < auditFileTable.getRowCount()){
							String name = (String)auditTableModel.getValueAt(selRow, 0);
							String size = (String)auditTableModel.getValueAt(selRow, 1);
							Boolean autoInc = (Boolean)auditTableModel.getValueAt(selRow, 2);
							String autoIncSize = (String)auditTableModel.getValueAt(selRow, 3);
							String autoIncMax = (String)auditTableModel.getValueAt(selRow, 4);
							// A size cell such as 64M splits into unit M and size 64.
							String unit = size.substring(size.length()-1, size.length());
							size = size.substring(0, size.length()-1);

							String incUnit = "M";
							if(autoIncSize != null && !autoIncSize.equals("")){
								incUnit = autoIncSize.substring(autoIncSize.length()-1, autoIncSize.length());
								autoIncSize = autoIncSize.substring(0, autoIncSize.length()-1);
							}else{
								autoIncSize = "";
							}

							String maxUnit = "M";
							if(autoIncMax != null && !autoIncMax.equals("")){
								maxUnit = autoIncMax.substring(autoIncMax.length()-1, autoIncMax.length());
								autoIncMax = autoIncMax.substring(0, autoIncMax.length()-1);
							}else{
								autoIncMax = "";
							}

							auditFileName.setText(name);
							auditFileSize.setText(size);
							auditFileSizeUnit.setSelectedItem(unit);
							auditFileAutoInc.setSelected(autoInc.booleanValue());
							auditAutoIncSize.setText(autoIncSize);
							auditAutoIncSizeUnit.setSelectedItem(incUnit);
							auditAutoIncMaxSize.setText(autoIncMax);
							auditAutoIncSizeMaxUnit.setSelectedItem(maxUnit);
							if(autoInc.booleanValue()){
								auditAutoIncSize.setEnabled(true);
								auditAutoIncSizeUnit.setEnabled(true);
								auditAutoIncMaxSize.setEnabled(true);
								auditAutoIncSizeMaxUnit.setEnabled(true);
							}
							else{
								auditAutoIncSize.setEnabled(false);
								auditAutoIncSizeUnit.setEnabled(false);
								auditAutoIncMaxSize.setEnabled(false);
								auditAutoIncSizeMaxUnit.setEnabled(false);
							}

							// Row and name are removed together so the list keeps matching the
							// table's row order.
							auditTableModel.removeRow(selRow);
							if(auditFileNamesList != null){
								auditFileNamesList.remove(selRow);
							}
							if(0 == auditFileTable.getRowCount()){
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
						showFileChooser(AUDITFILE_PATHNAME);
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
							auditAutoIncSize.setEnabled(true);
							auditAutoIncSizeUnit.setEnabled(true);
							auditAutoIncMaxSize.setEnabled(true);
							auditAutoIncSizeMaxUnit.setEnabled(true);
						}
						else{
							auditAutoIncSize.setEnabled(false);
							auditAutoIncSizeUnit.setEnabled(false);
							auditAutoIncMaxSize.setEnabled(false);
							auditAutoIncSizeMaxUnit.setEnabled(false);
						}
					}
				});

				//自增长
				JLabel autoIncSizeCompt = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME93"));
				autoIncSizeCompt.setFont(font);
				auditAutoIncSize = new JTextField();
				auditAutoIncSize.setFont(font);
				auditAutoIncSize.setPreferredSize(new Dimension(44,22));
				auditAutoIncSize.setDocument(new DigitsDocument());
				auditAutoIncSize.setEnabled(false);
				auditAutoIncSizeUnit = new JComboBox();
				auditAutoIncSizeUnit.setFont(font);
				auditAutoIncSizeUnit.setPreferredSize(new Dimension(40,22));
				auditAutoIncSizeUnit.setEnabled(false);
				auditAutoIncSizeUnit.addItem("K");
				auditAutoIncSizeUnit.addItem("M");
				auditAutoIncSizeUnit.addItem("G");
				auditAutoIncSizeUnit.setSelectedItem("M");

				JLabel autoIncMaxSizeCompt = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME94"));
				autoIncMaxSizeCompt.setFont(font);
				auditAutoIncMaxSize = new JTextField();
				auditAutoIncMaxSize.setFont(font);
				auditAutoIncMaxSize.setPreferredSize(new Dimension(44,22));
				auditAutoIncMaxSize.setDocument(new DigitsDocument());
				auditAutoIncMaxSize.setEnabled(false);
				auditAutoIncSizeMaxUnit = new JComboBox();
				auditAutoIncSizeMaxUnit.setFont(font);
				auditAutoIncSizeMaxUnit.setPreferredSize(new Dimension(40,22));
				auditAutoIncSizeMaxUnit.setEnabled(false);
				auditAutoIncSizeMaxUnit.addItem("K");
				auditAutoIncSizeMaxUnit.addItem("M");
				auditAutoIncSizeMaxUnit.addItem("G");
				auditAutoIncSizeMaxUnit.setSelectedItem("M");

				JPanel row4 = new JPanel();
				row4.setLayout(new GridBagLayout());
				row4.add(fileSizeCompt, new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
				row4.add(auditFileSize, new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(auditFileSizeUnit, new GridBagConstraints(2,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(auditFileAutoInc, new GridBagConstraints(4,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(autoIncSizeCompt, new GridBagConstraints(5,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(auditAutoIncSize, new GridBagConstraints(6,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(auditAutoIncSizeUnit, new GridBagConstraints(7,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(autoIncMaxSizeCompt, new GridBagConstraints(8,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,15,0,0),0,0));
				row4.add(auditAutoIncMaxSize, new GridBagConstraints(9,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));
				row4.add(auditAutoIncSizeMaxUnit, new GridBagConstraints(10,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,2,0,0),0,0));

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

			// Template rows are loaded only while auditFileNamesList is null; otherwise the rows
			// already in the table are kept as they are.
			if(auditFileNamesList == null){
				
				// Quotes left on the name after getDBName are stripped before it is used in file
				// paths.
				String dbName = getDBName();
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

				// A null result from the reader throws the error keyed DBCONFIGER_MAINFRAME214.
				i_auditFileSize = xmlReader.readAuditFileSize((String)dbTemplate.getSelectedItem());
				if(i_auditFileSize == null){
					throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME214"));
				}else{
					//file names start with index of 1
					int index = 1;
					while(i_auditFileSize.hasNext()){
						// Example: for OSRDB and index 1 the file is
						// installPath/odbs/OSRDB/OSRDBaux01.dbf.
						String audFileName = installPath + File.separator + "odbs" + File.separator
							+ dbName + File.separator + dbName + String.format("aux%1$02d",index) 
							+ ".dbf";
						Element e = (Element)i_auditFileSize.next();
						// Each of these five attributes must be present; the first element missing
						// one aborts the load with the error keyed DBCONFIGER_MAINFRAME215.
						if(e.attributeValue("size") == null
								|| e.attributeValue("unit") == null
								|| e.attributeValue("extends") == null
								|| e.attributeValue("extendsize") == null
								|| e.attributeValue("extendunit") == null){
							throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME215"));
						}else{
							// The next-size cell joins extendsize and extendunit as they are,
							// while the maximum cell goes through checkXmlAttributeValue; so
							// extendsize 0 with unit M shows 0M, whereas a maximum of 0 shows an
							// empty cell.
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
			}//auditFileNamesList == null
			// Selects the first row so the remove button has a target.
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
			// On any failure the pane and its name list are dropped so the next call rebuilds it
			// from scratch; the exception is still passed to the caller.
			auditFilePane = null;
			auditFileNamesList = null;
			throw ex;
		}
	}

    //创建临时文件
    //创建临时表空间安装页面
    private void showCreateTempFilePane() throws Exception {
        // Temp page with two columns, name and size; template rows become NAMEnntemp.dbf files.
        // Temp rows carry no auto-extend values, so the command gives each of them only a SIZE.
        try {
            // 创建安装页面组件
            if ( tempFilePane == null ) {
                tempFilePane = new JPanel();
                tempFilePane.setLayout(new BorderLayout());

                // 创建JtempTable 
                tempTableModel = new TempTableModel();
                tempTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_TEMPFILENAME")); //表空间文件
                tempTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME49"));//文件大小

                tempFileTable = new JTable();
                tempFileTable.setAutoCreateColumnsFromModel(false);
                tempFileTable.setModel(tempTableModel);
                tempFileTable.setColumnSelectionAllowed(false);
                tempFileTable.setRowSelectionAllowed(true);
                tempFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tempFileTable.getTableHeader().setReorderingAllowed(false);
                tempFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

                tempFileTable.addColumn(new TableColumn(0, 300, new LabelTableCellRenderer(), null));
                tempFileTable.addColumn(new TableColumn(1, 100, new LabelTableCellRenderer(), null));

                JScrollPane scrollPane = new JScrollPane( );
                scrollPane.getViewport().add( tempFileTable ); 

                // "添加"按钮
                JButton addButton = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME444"));  //"添加"
                addButton.setPreferredSize(new Dimension(180 , 30));
                addButton.setFont(font);
                addButton.setIcon(new ImageIcon(getClass().getResource("uparrow.gif")));
                // Adds a row only after checkTempFileOptions passes, and records the name at the
                // same index in tempFileNamesList.
                addButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if ( checkTempFileOptions() ) {
                            tempTableModel.addRow(new Object[] {  tempFileName.getText(), tempFileSize.getText() + tempFileSizeUnit.getSelectedItem() } );
                            if ( tempFileNamesList == null )
                                tempFileNamesList = new ArrayList();
                            tempFileNamesList.add (tempFileName.getText());
                            // 如果table中已有数据，则选中第一行第一列
                            if ( tempFileNamesList.size() == 1 ) {
                                tempFileTable.setRowSelectionInterval(0, 0);
                                tempFileTable.setColumnSelectionInterval(0, tempFileTable.getColumnCount() - 1);
                            }
                        }
                    }
                });
                
                // "编辑" 按钮
                JButton editButton = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME445"));//"编辑"
                editButton.setPreferredSize(new Dimension(180 , 30));
                editButton.setFont(font);
                editButton.setIcon(new ImageIcon(getClass().getResource("downarrow.gif")));
                // Moves the selected row back into the editor, for example 200M becomes 200 with
                // unit M, and removes it from both the table and the name list at the same index.
                editButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent act) {
                        int iRow = tempFileTable.getSelectedRow();
                        if ( (iRow>=0) && (iRow<tempFileTable.getRowCount() )) {
                            String tempFileName = (String)(tempTableModel.getValueAt(iRow, 0));
                            String tempFileSize = (String)(tempTableModel.getValueAt(iRow, 1));
                            
                            // The last character of the size cell is the unit letter, M or G.
                            String tempFileSizeUnit = tempFileSize.substring(tempFileSize.length() - 1, tempFileSize.length());
                            tempFileSize = tempFileSize.substring(0, tempFileSize.length()-1);
                            // put selected infomation to the text fields
                            MainFrame.this.tempFileName.setText(tempFileName);
                            MainFrame.this.tempFileSize.setText(tempFileSize);
                            MainFrame.this.tempFileSizeUnit.setSelectedItem(tempFileSizeUnit);
                            // remove the selected record
                            tempTableModel.removeRow(iRow);
                            if ( tempFileNamesList != null )
                                tempFileNamesList.remove(iRow);
                            if ( 0 == tempFileTable.getRowCount() ) {
                                isTemplateTemp = true;
                            } else {
                                isTemplateTemp = false;
                            }
                        }
                    }
                });
                

                JPanel buttonPanel = new JPanel( );
                buttonPanel.setLayout(new GridBagLayout());
                buttonPanel.add( addButton, new GridBagConstraints(0, 0, 1 ,1 , 1.0 , 1.0 , GridBagConstraints.CENTER , GridBagConstraints.NONE , new Insets (0 , 50  , 0 ,  0) , 0 , 0));
                buttonPanel.add( editButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets (0 , 10  , 0 ,  0) , 0 , 0));
                
               
                JLabel tempFileNameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_TEMPFILENAME_1")); //表空间文件名称
                tempFileNameLabel.setFont(font);

                tempFileName = new JTextField();
                tempFileName.setFont(font);
                tempFileName.setPreferredSize(new Dimension (320, 22));
                
                JButton browserFile = new JButton("...");
                browserFile.setFont(font);
                browserFile.setPreferredSize(new Dimension (30, 22));
                browserFile.setMinimumSize(new Dimension(30, 22));
                browserFile.addActionListener(new ActionListener() {
                    public void actionPerformed (ActionEvent e) {
                        showFileChooser(TEMPFILE_PATHNAME);
                    }
                });
                
                                
                JLabel tempFileSizeLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME56"));//文件大小
                tempFileSizeLabel.setFont(font);
                
                tempFileSize = new JTextField();
                tempFileSize.setFont(font);
                tempFileSize.setPreferredSize(new Dimension(44, 22));
                tempFileSize.setMinimumSize(new Dimension(44, 22));
                tempFileSize.setDocument(new DigitsDocument());
                
                tempFileSizeUnit = new JComboBox();
                tempFileSizeUnit.setFont(font);
                tempFileSizeUnit.setPreferredSize(new Dimension(40, 22));
                tempFileSizeUnit.setMinimumSize(new Dimension(40, 22));
                tempFileSizeUnit.addItem("M");
                tempFileSizeUnit.addItem("G");
                tempFileSizeUnit.setSelectedItem("M");
                
                JPanel tempFileSizePane = new JPanel();
                tempFileSizePane.setLayout(new GridBagLayout());
                tempFileSizePane.add(tempFileSizeLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets (0, 36, 0, 0), 0, 0));
                tempFileSizePane.add(tempFileSize, new GridBagConstraints(1, 0, 1 ,1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets (0, 2, 0, 0), 0, 0));
                tempFileSizePane.add(tempFileSizeUnit, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                
                JPanel inputPanel = new JPanel();
                inputPanel.setLayout(new GridBagLayout());
                inputPanel.add(buttonPanel, new GridBagConstraints(0, 0, 3, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0 ));   	
                inputPanel.add(tempFileNameLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
                inputPanel.add(tempFileName, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 0), 0, 0 ));
                inputPanel.add(browserFile, new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 0, 0), 0, 0));
                inputPanel.add(tempFileSizePane, new GridBagConstraints(0, 2, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
                
                tempFilePane.add(scrollPane, BorderLayout.CENTER);
                tempFilePane.add(inputPanel, BorderLayout.SOUTH);
            }
            
            // 填写缺省值
            if ( tempFileNamesList == null ) {
                String dbName = getDBName(); // 获取数据库名称
                if ( dbName.length() >= 2 && dbName.startsWith("\"") && dbName.endsWith("\"") ) {
                    dbName = dbName.substring(1, dbName.length() - 1);
                }
                
                while ( tempFileTable.getRowCount() > 0 ) {
                    tempTableModel.removeRow(0);
                    if ( tempFileNamesList != null )
                        tempFileNamesList.remove(0);
                }
                // 判断arrayList是否为空
                if ( tempFileNamesList == null )
                    tempFileNamesList = new ArrayList();
                
                // A null result from the reader throws the error keyed DBCONFIGER_MAINFRAME211.
                i_tempFileSize = xmlReader.readTempFileSize( (String)dbTemplate.getSelectedItem() );
                if ( i_tempFileSize == null )
                    throw new Exception( UniverLanguage.getString("DBCONFIGER_MAINFRAME211"));//读取模板文件出错！
                int index = 1;
                while ( i_tempFileSize.hasNext() ) {
                	// Example: index 1 and name OSRDB give OSRDB01temp.dbf under
                	// installPath/odbs/OSRDB.
                	String tempFileName = installPath + File.separator + "odbs" + File.separator + dbName 
                    	+ File.separator + dbName + String.format("%1$02d", index) + "temp.dbf";
                	
                	 Element elem = (Element) i_tempFileSize.next();
                     // Size and unit are both required; a missing one aborts the load with the
                     // error keyed DBCONFIGER_MAINFRAME212.
                     if ( elem.attributeValue("size") == null || elem.attributeValue("unit") == null ) 
                         throw new Exception( UniverLanguage.getString("DBCONFIGER_MAINFRAME212"));//读取模板文件出错！
                     
                     // The name is stored in the table and in tempFileNamesList in the same order.
                     tempTableModel.addRow(new Object[] {  tempFileName, elem.attributeValue("size") + elem.attributeValue("unit") });
                     tempFileNamesList.add(tempFileName); // 保存系统中生成的tempFileNames
                     index++;
				}
            }
            
            if ( tempFileNamesList.size() > 0 ) {
                tempFileTable.setRowSelectionInterval(0, 0);
                tempFileTable.setColumnSelectionInterval(0, tempFileTable.getColumnCount() - 1);
            }
            isTemplateTemp = false;
            setTitle(UniverLanguage.getString("DBCONFIGER_TEMPFILEHEAD"));
            configPane.removeAll();
            configPane.add(tempFilePane, BorderLayout.CENTER);
            configPane.validate();
            configPane.repaint();
        } catch(Exception e) {
            // Dropping the panel and its name list makes the next call rebuild and refill every
            // component from scratch instead of reusing a half-built page.
            tempFilePane = null;
            tempFileNamesList = null;
            throw e;
        }
    }

	/**
	 * @功能描述:创建数据库 - Undo配置面板
	 * @throws Exception
	 * @return void
	 */
	private void showCreateUndoDataFilePane() throws Exception {
		// Undo page using the same build-once and template-fill scheme; template rows become
		// UNDO_NAMEnn.dbf files, and each row later becomes its own UNDO tablespace UNDOTS01
		// clause in the command.
		try {
			if (cDBUndoFilePane == null) {//若未创建，则创建
				cDBUndoFilePane = new JPanel();
				cDBUndoFilePane.setLayout(new BorderLayout());

				JScrollPane myScrollPane;
				//Undo 配置 -> UNDO表
				{
					//定义Undo 配置 -> UNDO表中的列名称
					undoTableModel = new FileInfoTableModel();
					undoTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME82"));
					undoTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME73"));
					undoTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME74"));
					undoTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME75"));
					undoTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME95"));

					//初始化Undo 配置 -> UNDO表信息
					undoFileTable = new JTable();
					undoFileTable.setAutoCreateColumnsFromModel(false);				//不使用模型提供的column
					undoFileTable.setModel(undoTableModel);
					undoFileTable.setColumnSelectionAllowed(false);					//不允许选择单一一列
					undoFileTable.setRowSelectionAllowed(true);						//允许选择单一一行
					undoFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); //只允许选中一行
					undoFileTable.getTableHeader().setReorderingAllowed(false);		//不允许拖动改变列顺序
					undoFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);		//不允许自动缩放表的列宽以平分剩余空间

					undoFileTable.addColumn(new TableColumn(0, 220, new LabelTableCellRenderer(), null));
					undoFileTable.addColumn(new TableColumn(1, 70, new LabelTableCellRenderer(), null));
					undoFileTable.addColumn(new TableColumn(2, 60, new CheckTableCellRenderer(), null)); //复选框
					undoFileTable.addColumn(new TableColumn(3, 70, new LabelTableCellRenderer(), null));
					undoFileTable.addColumn(new TableColumn(4, 70, new LabelTableCellRenderer(), null));

					//Undo 配置 -> UNDO表框架
					myScrollPane = new JScrollPane();
					myScrollPane.getViewport().add(undoFileTable);
				}

				JPanel tmp_panel;
				JLabel tmp_label;	//用于临时处理Lable
				JLabel fileNameLabel;
				JButton fileChooserBtn;
				JPanel myStatePanel;

				//为Undo配置的文件列表面板下方添加上下箭头按钮
				{
					//向上箭头：将编辑区的Undo文件添加到表中
					JButton upArrowBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME83"));
					upArrowBtn.setPreferredSize(new Dimension(180, 30));
					upArrowBtn.setFont(font);
					upArrowBtn.setIcon(new ImageIcon(this.getClass().getResource("uparrow.gif")));

					// Adds a row only after checkUndoFileOptions passes, storing next and maximum
					// sizes only with auto-extend on and a value that is neither empty nor 0.
					upArrowBtn.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
						
							if (checkUndoFileOptions()) {
								String autoIncSizeStr = "";
								String autoIncMaxSizeStr = "";
								if (undoFileAutoInc.isSelected()) {
									String sizeStr = undoAutoIncSize.getText();
									if (null == sizeStr || sizeStr.equals("") || sizeStr.trim().equals("0")) {
										autoIncSizeStr = "";
									} else {
										autoIncSizeStr = undoAutoIncSize.getText() + undoAutoIncSizeUnit.getSelectedItem();
									}
									String maxDiskSizeStr = undoAutoIncMaxSize.getText();
									if (null == maxDiskSizeStr || maxDiskSizeStr.equals("") || maxDiskSizeStr.trim().equals("0")) {
										autoIncMaxSizeStr = "";
									} else {
										autoIncMaxSizeStr = undoAutoIncMaxSize.getText() + undoAutoIncSizeMaxUnit.getSelectedItem();
									}
								}
								
								//添加表格内容
								undoTableModel.addRow(new Object[] { undoFileName.getText(),
										undoFileSize.getText() + undoFileSizeUnit.getSelectedItem(),
										new Boolean(undoFileAutoInc.isSelected()),
										autoIncSizeStr,	//为空或为0时记录为空串
										autoIncMaxSizeStr });
								//将Undo文件名记录
								if (undoNamesList == null) {
									undoNamesList = new ArrayList<String>();
								}
								undoNamesList.add(undoFileName.getText());
								
								// isTemplateData is shared with the data file page, so adding an
								// undo row also clears the flag for that page.
								isTemplateData = false;
							
								//默认选择第一行填写Undo文件数据
								if (undoNamesList.size() == 1) {
									undoFileTable.setRowSelectionInterval(0, 0);
									undoFileTable.setColumnSelectionInterval(0, undoFileTable.getColumnCount() - 1 );
								}
							}
							
						}
					});

					//向下箭头：将表中选中的Undo文件移回编辑区
					final JButton downArrowBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME84"));
					downArrowBtn.setPreferredSize(new Dimension(180, 30));
					downArrowBtn.setFont(font);
					downArrowBtn.setIcon(new ImageIcon(this.getClass().getResource("downarrow.gif")));
					
					// Moves the selected undo row back into the editor and removes the row and its
					// name at the same index.
					downArrowBtn.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {

							int curRowIndexTmp = undoFileTable.getSelectedRow();	//获取选择行索引
							if (0 <= curRowIndexTmp && curRowIndexTmp < undoFileTable.getRowCount()) {	//选中行有效才进入if语句
								//获取各数据
								String fileName = (String) undoTableModel.getValueAt(curRowIndexTmp, 0);
								String fileSize = (String) undoTableModel.getValueAt(curRowIndexTmp, 1);
								Boolean autoInc = (Boolean) undoTableModel.getValueAt(curRowIndexTmp, 2);
								String autoIncSizeStr = (String) undoTableModel.getValueAt(curRowIndexTmp, 3);
								String autoIncMaxSizeStr = (String) undoTableModel.getValueAt(curRowIndexTmp, 4);

								// For example the cell 1G splits into unit G and size 1.
								String fileSizeUnit = fileSize.substring(fileSize.length() - 1, fileSize.length());
								String fileSizeTmp = fileSize.substring(0, fileSize.length() - 1);

								String autoIncSizeTmp = null;
								String autoIncSizeUnitTmp = "M";
								String autoIncMaxSizeTmp = null;
								String autoIncMaxSizeUnitTmp = "M";

								if (null != autoIncSizeStr && !autoIncSizeStr.equals("")) {
									autoIncSizeUnitTmp = autoIncSizeStr.substring(autoIncSizeStr.length() - 1, autoIncSizeStr.length());
									autoIncSizeTmp = autoIncSizeStr.substring(0, autoIncSizeStr.length() - 1);
								} else {
									autoIncSizeTmp = "";
								}

								if (null != autoIncMaxSizeStr && !autoIncMaxSizeStr.equals("")) {
									autoIncMaxSizeUnitTmp = autoIncMaxSizeStr.substring(
											autoIncMaxSizeStr.length() - 1, autoIncMaxSizeStr.length());
									autoIncMaxSizeTmp = autoIncMaxSizeStr.substring(0, autoIncMaxSizeStr.length() - 1);
								} else {
									autoIncMaxSizeTmp = "";
								}

								//赋值
								undoFileName.setText(fileName);
								undoFileSize.setText(fileSizeTmp);
								undoFileSizeUnit.setSelectedItem(fileSizeUnit);
								undoFileAutoInc.setSelected(autoInc);
								undoAutoIncSize.setText(autoIncSizeTmp);
								undoAutoIncSizeUnit.setSelectedItem(autoIncSizeUnitTmp);
								undoAutoIncMaxSize.setText(autoIncMaxSizeTmp);
								undoAutoIncSizeMaxUnit.setSelectedItem(autoIncMaxSizeUnitTmp);
								if (autoInc) {
									undoAutoIncSize.setEnabled(true);
									undoAutoIncSizeUnit.setEnabled(true);
									undoAutoIncMaxSize.setEnabled(true);
									undoAutoIncSizeMaxUnit.setEnabled(true);
								} else {
									undoAutoIncSize.setEnabled(false);
									undoAutoIncSizeUnit.setEnabled(false);
									undoAutoIncMaxSize.setEnabled(false);
									undoAutoIncSizeMaxUnit.setEnabled(false);
								}

								//清除表格内容
								undoTableModel.removeRow(curRowIndexTmp);
								//清除文件名记录
								if (undoNamesList != null) {
									undoNamesList.remove(curRowIndexTmp);
								}
								
								if (0 == undoFileTable.getRowCount()) {
									isTemplateData = true;
								} else {
									isTemplateData = false;
								}
							}

						}
					});

					//上下箭头按钮的框架
					tmp_panel = new JPanel();
					tmp_panel.setLayout(new GridBagLayout());
					tmp_panel.add(upArrowBtn, new GridBagConstraints(0, 0, 1, 1, 0, 0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 50, 0, 0), 0, 0));
					tmp_panel.add(downArrowBtn, new GridBagConstraints(1, 0, 1, 1, 0, 0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
				}

				//Undo 配置 -> 文件名
				{
					fileNameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME86"));
					fileNameLabel.setFont(font);
					undoFileName = new JTextField();
					undoFileName.setFont(font);
					undoFileName.setPreferredSize(new Dimension(320, 22));

					fileChooserBtn = new JButton("...");
					fileChooserBtn.setFont(font);
					fileChooserBtn.setPreferredSize(new Dimension(30, 22));
					// The literal 7 routes the chosen file into undoFileName inside
					// showFileChooser.
					fileChooserBtn.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent ev) {
							//文件选择器，7为Undo文件
							showFileChooser(7);
						}
					});
				}

				//Undo配置-> 大小、文件自动增长、增长文件的大小、文件大小最大值及对应单位
				{
					//Undo配置 -> 大小
					JLabel labelTmp = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME88"));
					labelTmp.setFont(font);
					undoFileSize = new JTextField();
					undoFileSize.setFont(font);
					undoFileSize.setPreferredSize(new Dimension(44, 22));
					undoFileSize.setDocument(new DigitsDocument());
					undoFileSizeUnit = new JComboBox<Object>();
					undoFileSizeUnit.setFont(font);
					undoFileSizeUnit.setPreferredSize(new Dimension(40, 22));
					undoFileSizeUnit.addItem("M"); //M
					undoFileSizeUnit.addItem("G"); //G
					undoFileSizeUnit.setSelectedItem("M");
					//Undo配置 -> 自动增长
					undoFileAutoInc = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME92"));
					undoFileAutoInc.setFont(font);
					undoFileAutoInc.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (undoFileAutoInc.isSelected()) {
								undoAutoIncSize.setEnabled(true);
								undoAutoIncSizeUnit.setEnabled(true);
								undoAutoIncMaxSize.setEnabled(true);
								undoAutoIncSizeMaxUnit.setEnabled(true);
							} else {
								undoAutoIncSize.setEnabled(false);
								undoAutoIncSizeUnit.setEnabled(false);
								undoAutoIncMaxSize.setEnabled(false);
								undoAutoIncSizeMaxUnit.setEnabled(false);
							}
						}
					});
					//Undo配置 -> 增长文件的大小
					tmp_label = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME93"));
					tmp_label.setFont(font);
					undoAutoIncSize = new JTextField();
					undoAutoIncSize.setFont(font);
					undoAutoIncSize.setPreferredSize(new Dimension(44, 22));
					undoAutoIncSize.setDocument(new DigitsDocument());
					undoAutoIncSize.setEnabled(false);
					undoAutoIncSizeUnit = new JComboBox<Object>();
					undoAutoIncSizeUnit.setFont(font);
					undoAutoIncSizeUnit.setPreferredSize(new Dimension(40, 22));
					undoAutoIncSizeUnit.setEnabled(false);
					undoAutoIncSizeUnit.addItem("K");	//K
					undoAutoIncSizeUnit.addItem("M");	//M
					undoAutoIncSizeUnit.addItem("G");	//G
					undoAutoIncSizeUnit.setSelectedItem("M");
					//Undo配置 -> 文件大小最大值
					JLabel maxSizeLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME94"));
					maxSizeLabel.setFont(font);
					undoAutoIncMaxSize = new JTextField();
					undoAutoIncMaxSize.setFont(font);
					undoAutoIncMaxSize.setPreferredSize(new Dimension(44, 22));
					undoAutoIncMaxSize.setDocument(new DigitsDocument());
					undoAutoIncMaxSize.setEnabled(false);
					undoAutoIncSizeMaxUnit = new JComboBox<Object>();
					undoAutoIncSizeMaxUnit.setFont(font);
					undoAutoIncSizeMaxUnit.setPreferredSize(new Dimension(40, 22));
					undoAutoIncSizeMaxUnit.setEnabled(false);
					undoAutoIncSizeMaxUnit.addItem("K"); //K
					undoAutoIncSizeMaxUnit.addItem("M"); //M
					undoAutoIncSizeMaxUnit.addItem("G"); //G
					undoAutoIncSizeMaxUnit.setSelectedItem("M");

					//Undo 配置 -> 大小、自动增长、增长文件的大小、文件大小最大值及对应单位的框架
					myStatePanel = new JPanel();
					myStatePanel.setLayout(new GridBagLayout());
					myStatePanel.add(labelTmp, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					myStatePanel.add(undoFileSize, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(undoFileSizeUnit, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(undoFileAutoInc, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(tmp_label, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(undoAutoIncSize, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(undoAutoIncSizeUnit, new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(maxSizeLabel, new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
					myStatePanel.add(undoAutoIncMaxSize, new GridBagConstraints(9, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
					myStatePanel.add(undoAutoIncSizeMaxUnit, new GridBagConstraints(10, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
				}

				//上下箭头、文件名、大小、自动增长、增长文件的大小、文件大小最大值及对应单位的框架
				{
					JPanel myUndoLowerPanel = new JPanel();
					myUndoLowerPanel.setLayout(new GridBagLayout());
					myUndoLowerPanel.add(tmp_panel, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
					myUndoLowerPanel.add(fileNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
					myUndoLowerPanel.add(undoFileName, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
					myUndoLowerPanel.add(fileChooserBtn, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
					myUndoLowerPanel.add(myStatePanel, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
					
					//  cDBUndoFilePane 文件列表在上，undo文件的编写在下的分布
					cDBUndoFilePane.add(myScrollPane, BorderLayout.CENTER);
					cDBUndoFilePane.add(myUndoLowerPanel, BorderLayout.SOUTH);
				}
			}		// end if undoFilePane == null
			
			//按数据库模板填写默认Undo文件
			if (undoNamesList == null) {
				String dbNameTmp = getDBName();
				if ( dbNameTmp.length() >= 2 &&
						dbNameTmp.startsWith("\"") && dbNameTmp.endsWith("\"")) {
						dbNameTmp = dbNameTmp.substring(1, dbNameTmp.length() - 1);
				}
				
				while (undoFileTable.getRowCount() > 0) {
					undoTableModel.removeRow(0);
					if ( undoNamesList != null ) {
						undoNamesList.remove(0);
					}
				}

				if (undoNamesList == null) {
					undoNamesList = new ArrayList<String>();
				}
				
	
				// A null result from the reader throws the error keyed DBCONFIGER_MAINFRAME214.
				i_undoFilePara = xmlReader.readUndoFilePara((String)dbTemplate.getSelectedItem());
				if (i_undoFilePara == null)
				{
					throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME214"));
				} else {
					int index = 1;
					while ( i_undoFilePara.hasNext() ) {
						// Example: index 1 and name OSRDB give
						// installPath/odbs/OSRDB/UNDO_OSRDB01.dbf.
						String fileName = installPath + File.separator + "odbs" + File.separator
						 						+ dbNameTmp + File.separator + "UNDO_" + dbNameTmp
						 						+ String.format("%1$02d", index) + ".dbf";
						Element element = i_undoFilePara.next();
						// All five attributes are required, just as on the audit and data pages; a
						// missing one throws DBCONFIGER_MAINFRAME215.
						if ( element.attributeValue("size") == null ||
								element.attributeValue("unit") == null ||
								element.attributeValue("extends") == null ||
								element.attributeValue("extendsize") == null ||
								element.attributeValue("extendunit") == null ) {
							throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME215"));
						}
						// The extend size cell joins the raw attributes, so extendsize 64 and
						// extendunit M give 64M; the maximum cell turns a value of 0 into an empty
						// cell.
						undoTableModel.addRow(new Object[] { fileName,
								element.attributeValue("size") + element.attributeValue("unit"),
								Boolean.valueOf(Boolean.parseBoolean(element.attributeValue("extends"))),
								element.attributeValue("extendsize") + element.attributeValue("extendunit"),
								checkXmlAttributeValue(element.attributeValue("extendmaxsize")) +
								checkXmlAttributeValue(element.attributeValue("extendmaxunit"))
							} );
						undoNamesList.add(fileName);
						++index;
					}
				}
			}

			//默认选择第一行填写Undo文件数据
			if (undoNamesList.size() > 0) {
				undoFileTable.setRowSelectionInterval(0, 0);
				undoFileTable.setColumnSelectionInterval(0, undoFileTable.getColumnCount() - 1 );
			}
			
			//取消模板数据标记
			isTemplateData = false;
			
			//清除面板中的组件，添加面板，重刷面板
			setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME104"));
			configPane.removeAll();
			configPane.add(cDBUndoFilePane, BorderLayout.CENTER);
			configPane.validate();
			configPane.repaint();

		} catch (Exception e) {
			cDBUndoFilePane = null;
			undoNamesList = null;
			throw (e);
		}

	}

    /**
     * Data page using the same build-once and template-fill scheme; template rows become
     * NAMEnn.dbf files and require size, unit, extends, extendsize and extendunit on each element.
     */
    private void showCreateDBDataFilePane() throws Exception {
        try {
            // 创建数据库数据文件配置面板
            if (null == cDBDataFilePane) {
                cDBDataFilePane = new JPanel();
                cDBDataFilePane.setLayout(new BorderLayout());

                dfTableModel = new FileInfoTableModel();
                dfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME72"));
                dfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME73"));
                dfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME74"));
                dfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME75"));
                dfTableModel.addColumn(UniverLanguage.getString("DBCONFIGER_MAINFRAME95"));

                dataFileTable = new JTable();
                dataFileTable.setAutoCreateColumnsFromModel(false);
                dataFileTable.setModel(dfTableModel);
                dataFileTable.setColumnSelectionAllowed(false);
                dataFileTable.setRowSelectionAllowed(true);
                dataFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                dataFileTable.getTableHeader().setReorderingAllowed(false);
                dataFileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

                dataFileTable.addColumn(new TableColumn(0, 220, new LabelTableCellRenderer(), null));
                dataFileTable.addColumn(new TableColumn(1, 70, new LabelTableCellRenderer(), null));
                dataFileTable.addColumn(new TableColumn(2, 60, new CheckTableCellRenderer(), null));
                dataFileTable.addColumn(new TableColumn(3, 70, new LabelTableCellRenderer(), null));
                dataFileTable.addColumn(new TableColumn(4, 70, new LabelTableCellRenderer(), null));

                JScrollPane dataFilePane = new JScrollPane();
                dataFilePane.getViewport().add(dataFileTable);

                JButton addDataFileBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME76"));
                addDataFileBtn.setPreferredSize(new Dimension(180, 30));
                addDataFileBtn.setFont(font);
                addDataFileBtn.setIcon(new ImageIcon(this.getClass().getResource("uparrow.gif")));
                // Adds a row after checkDataFileOptions passes; next and maximum sizes are stored
                // only with auto-extend on and a value that is neither empty nor 0.
                addDataFileBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        if (checkDataFileOptions()) {
                            String aisStr = "";
                            String aisMaxStr = "";
                            if (dataFileAutoInc.isSelected()) {
                                String tempStr = autoIncSize.getText();
                                if (null == tempStr || tempStr.equals("") || tempStr.trim().equals("0")) {
                                    aisStr = "";
                                } else {
                                    aisStr = tempStr + autoIncSizeUnit.getSelectedItem();
                                }

                                tempStr = autoIncMaxSize.getText();
                                if (null == tempStr || tempStr.equals("") || tempStr.trim().equals("0")) {
                                    aisMaxStr = "";
                                } else {
                                    aisMaxStr = tempStr + autoIncSizeMaxUnit.getSelectedItem();
                                }
                            }

                            dfTableModel.addRow(new Object[] {
                                    dataFileName.getText(),
                                    dataFileSize.getText() + dataFileSizeUnit.getSelectedItem(),
                                    new Boolean(dataFileAutoInc.isSelected()),
                                    aisStr,
                                    aisMaxStr
                            });

                            if (null == dfNamesList) {
                                dfNamesList = new ArrayList();
                            }
                            dfNamesList.add(dataFileName.getText());

                            isTemplateData = false;

                            if (dfNamesList.size() == 1) {
                                dataFileTable.setRowSelectionInterval(0, 0);
                                dataFileTable.setColumnSelectionInterval(0, dataFileTable.getColumnCount() - 1);
                            }
                        }
                    }
                });
                JButton delDataFileBtn = new JButton(UniverLanguage.getString("DBCONFIGER_MAINFRAME80"));
                delDataFileBtn.setPreferredSize(new Dimension(180, 30));
                delDataFileBtn.setFont(font);
                delDataFileBtn.setIcon(new ImageIcon(this.getClass().getResource("downarrow.gif")));
                // Moves the selected data row back into the editor and removes the row and its
                // name at the same index.
                delDataFileBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        int selectedRow = dataFileTable.getSelectedRow();
                        if (0 <= selectedRow && selectedRow < dataFileTable.getRowCount()) {
                            String colValue0 = (String) dfTableModel.getValueAt(selectedRow, 0);
                            String colValue1 = (String) dfTableModel.getValueAt(selectedRow, 1);
                            Boolean value2 = (Boolean) dfTableModel.getValueAt(selectedRow, 2);
                            String colValue3 = (String) dfTableModel.getValueAt(selectedRow, 3);
                            String colValue4 = (String) dfTableModel.getValueAt(selectedRow, 4);

                            String sizeUnit = colValue1.substring(colValue1.length() - 1, colValue1.length());
                            String sizeString = colValue1.substring(0, colValue1.length() - 1);
                            String incUnit;
                            String autoIncSizeString;
                            String maxUnit;
                            String autoIncSizeMaxString;
                            // An empty next-size cell comes back as an empty field with unit M.
                            if (null == colValue3 || colValue3.equals("")) {
                                autoIncSizeString = "";
                                incUnit = "M";
                            } else {
                                incUnit = colValue3.substring(colValue3.length() - 1, colValue3.length());
                                autoIncSizeString = colValue3.substring(0, colValue3.length() - 1);
                            }
                            if (null == colValue4 || colValue4.equals("")) {
                                autoIncSizeMaxString = "";
                                maxUnit = "M";
                            } else {
                                maxUnit = colValue4.substring(colValue4.length() - 1, colValue4.length());
                                autoIncSizeMaxString = colValue4.substring(0, colValue4.length() - 1);
                            }

                            dataFileName.setText(colValue0);
                            dataFileSize.setText(sizeString);
                            dataFileSizeUnit.setSelectedItem(sizeUnit);
                            dataFileAutoInc.setSelected(value2.booleanValue());
                            autoIncSize.setText(autoIncSizeString);
                            autoIncSizeUnit.setSelectedItem(incUnit);
                            autoIncMaxSize.setText(autoIncSizeMaxString);
                            autoIncSizeMaxUnit.setSelectedItem(maxUnit);

                            if (value2.booleanValue()) {
                                autoIncSize.setEnabled(true);
                                autoIncSizeUnit.setEnabled(true);
                                autoIncMaxSize.setEnabled(true);
                                autoIncSizeMaxUnit.setEnabled(true);
                            } else {
                                autoIncSize.setEnabled(false);
                                autoIncSizeUnit.setEnabled(false);
                                autoIncMaxSize.setEnabled(false);
                                autoIncSizeMaxUnit.setEnabled(false);
                            }

                            // Row and name are removed at the same index so dfNamesList keeps
                            // matching the table.
                            dfTableModel.removeRow(selectedRow);
                            if (null != dfNamesList) {
                                dfNamesList.remove(selectedRow);
                            }

                            // 如果表格中的信息被清空后，允许再一次选择模板文件
                            if (0 == dataFileTable.getRowCount()) {
                                isTemplateData = true;
                            } else {
                                // 读取到的初始数据信息已经处理完毕
                                isTemplateData = false;
                            }
                        }
                    }
                });

                JPanel addDelDataFilePane = new JPanel();
                addDelDataFilePane.setLayout(new GridBagLayout());
                addDelDataFilePane.add(addDataFileBtn, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 50, 0, 0), 0, 0));
                addDelDataFilePane.add(delDataFileBtn, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

                JLabel dataFileNameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME86"));
                dataFileNameLabel.setFont(font);

                dataFileName = new JTextField();
                dataFileName.setFont(font);
                dataFileName.setPreferredSize(new Dimension(320, 22));

                JButton dataFileNameBtn = new JButton("...");
                dataFileNameBtn.setFont(font);
                dataFileNameBtn.setPreferredSize(new Dimension(30, 22));
                dataFileNameBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        showFileChooser(DATAFILE_PATHNAME);
                    }
                });

                JLabel dataFileSizeLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME88"));
                dataFileSizeLabel.setFont(font);

                dataFileSize = new JTextField();
                dataFileSize.setFont(font);
                dataFileSize.setPreferredSize(new Dimension(44, 22));
                dataFileSize.setDocument(new DigitsDocument());

                dataFileSizeUnit = new JComboBox();
                dataFileSizeUnit.setFont(font);
                dataFileSizeUnit.setPreferredSize(new Dimension(40, 22));
                dataFileSizeUnit.addItem("M");
                dataFileSizeUnit.addItem("G");
                dataFileSizeUnit.setSelectedItem("M");

                dataFileAutoInc = new JCheckBox(UniverLanguage.getString("DBCONFIGER_MAINFRAME92"));
                dataFileAutoInc.setFont(font);
                dataFileAutoInc.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        if (dataFileAutoInc.isSelected()) {
                            autoIncSize.setEnabled(true);
                            autoIncSizeUnit.setEnabled(true);
                            autoIncMaxSize.setEnabled(true);
                            autoIncSizeMaxUnit.setEnabled(true);
                        } else {
                            autoIncSize.setEnabled(false);
                            autoIncSizeUnit.setEnabled(false);
                            autoIncMaxSize.setEnabled(false);
                            autoIncSizeMaxUnit.setEnabled(false);
                        }
                    }
                });

                JLabel autoIncSizeNameLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME93"));
                autoIncSizeNameLabel.setFont(font);

                autoIncSize = new JTextField();
                autoIncSize.setFont(font);
                autoIncSize.setPreferredSize(new Dimension(44, 22));
                autoIncSize.setDocument(new DigitsDocument());
                autoIncSize.setEnabled(false);

                autoIncSizeUnit = new JComboBox();
                autoIncSizeUnit.setFont(font);
                autoIncSizeUnit.setPreferredSize(new Dimension(40, 22));
                autoIncSizeUnit.setEnabled(false);
                autoIncSizeUnit.addItem("K");
                autoIncSizeUnit.addItem("M");
                autoIncSizeUnit.addItem("G");
                autoIncSizeUnit.setSelectedItem("M");

                JLabel autoIncMaxSizeLabel = new JLabel(UniverLanguage.getString("DBCONFIGER_MAINFRAME94"));
                autoIncMaxSizeLabel.setFont(font);
                autoIncMaxSize = new JTextField();
                autoIncMaxSize.setFont(font);
                autoIncMaxSize.setPreferredSize(new Dimension(44, 22));
                autoIncMaxSize.setDocument(new DigitsDocument());
                autoIncMaxSize.setEnabled(false);

                autoIncSizeMaxUnit = new JComboBox();
                autoIncSizeMaxUnit.setFont(font);
                autoIncSizeMaxUnit.setPreferredSize(new Dimension(40, 22));
                autoIncSizeMaxUnit.setEnabled(false);
                autoIncSizeMaxUnit.addItem("K");
                autoIncSizeMaxUnit.addItem("M");
                autoIncSizeMaxUnit.addItem("G");
                autoIncSizeMaxUnit.setSelectedItem("M");

                JPanel autoIncSizeConfigPane = new JPanel();
                autoIncSizeConfigPane.setLayout(new GridBagLayout());
                autoIncSizeConfigPane.add(dataFileSizeLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(dataFileSize, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(dataFileSizeUnit, new GridBagConstraints(2, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(dataFileAutoInc, new GridBagConstraints(4, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncSizeNameLabel, new GridBagConstraints(5, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncSize, new GridBagConstraints(6, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncSizeUnit, new GridBagConstraints(7, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncMaxSizeLabel, new GridBagConstraints(8, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncMaxSize, new GridBagConstraints(9, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
                autoIncSizeConfigPane.add(autoIncSizeMaxUnit, new GridBagConstraints(10, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));

                JPanel dataFileAutoIncParaPane = new JPanel();
                dataFileAutoIncParaPane.setLayout(new GridBagLayout());
                dataFileAutoIncParaPane.add(addDelDataFilePane, new GridBagConstraints(0, 0, 3, 1, 1, 0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
                dataFileAutoIncParaPane.add(dataFileNameLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
                dataFileAutoIncParaPane.add(dataFileName, new GridBagConstraints(1, 1, 1, 1, 1, 0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
                dataFileAutoIncParaPane.add(dataFileNameBtn, new GridBagConstraints(2, 1, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
                dataFileAutoIncParaPane.add(autoIncSizeConfigPane, new GridBagConstraints(0, 2, 3, 1, 1, 0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));

                cDBDataFilePane.add(dataFilePane, BorderLayout.CENTER);
                cDBDataFilePane.add(dataFileAutoIncParaPane, BorderLayout.SOUTH);
            }

            // 根据模板文件生成默认的数据文件列表
            if (null == dfNamesList) {

                String dbName = getDBName();
                if (dbName.length() >= 2 && dbName.startsWith("\"") && dbName.endsWith("\"")) {
                    dbName = dbName.substring(1, dbName.length() - 1);
                }
                while (dataFileTable.getRowCount() > 0) {
                    dfTableModel.removeRow(0);
                    if (null != dfNamesList) {
                        dfNamesList.remove(0);
                    }
                }
                if (null == dfNamesList) {
                    dfNamesList = new ArrayList();
                }

                int index = 1;
                // Reads the data file elements of the template selected on the main page.
                i_dataFilePara = xmlReader.readDataFilePara((String) dbTemplate.getSelectedItem());
                // A template that is not found gives no data file list, and the error keyed
                // DBCONFIGER_MAINFRAME214 is thrown.
                if (null != i_dataFilePara) {
                    while (i_dataFilePara.hasNext()) {
                    	// Example: index 1 and name OSRDB give installPath/odbs/OSRDB/OSRDB01.dbf.
                    	String dbFolder=installPath+File.separator+"odbs"+File.separator+dbName+File.separator;
                        String dfName =dbFolder+dbName + String.format("%1$02d", index) + ".dbf";
                        Element dataFileElement = (Element) i_dataFilePara.next();

                        if (null != dataFileElement.attributeValue("size")
                                && null != dataFileElement.attributeValue("unit")
                                && null != dataFileElement.attributeValue("extends")
                                && null != dataFileElement.attributeValue("extendsize")
                                && null != dataFileElement.attributeValue("extendunit")) {
                            // Boolean.valueOf on the extends text gives true only for the text
                            // true, in any letter case; every other value gives false.
                            dfTableModel.addRow(new Object[] {
                                    dfName,
                                    dataFileElement.attributeValue("size") +
                                            dataFileElement.attributeValue("unit"),
                                    Boolean.valueOf(dataFileElement.attributeValue("extends")),
                                    dataFileElement.attributeValue("extendsize") +
                                            dataFileElement.attributeValue("extendunit"),
                                    checkXmlAttributeValue(dataFileElement.attributeValue("extendmaxsize"))
                                            + checkXmlAttributeValue(dataFileElement.attributeValue("extendmaxunit"))
                            });
                            dfNamesList.add(dfName);
                            index++;
                        } else {
                            throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME215"));
                        }
                    }
                } else {
                    throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME214"));
                }
            }

            if (dfNamesList.size() > 0) {
                dataFileTable.setRowSelectionInterval(0, 0);
                dataFileTable.setColumnSelectionInterval(0, dataFileTable.getColumnCount() - 1);
            }
            isTemplateData = false;

            this.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME104"));
            configPane.removeAll();
            configPane.add(cDBDataFilePane, BorderLayout.CENTER);
            configPane.validate();
            configPane.repaint();
        } catch (Exception e) {
            // On any failure the panel and its name list are dropped, so the next call rebuilds
            // every widget and refills a fresh table model instead of reusing a half-built panel.
            cDBDataFilePane = null;
            dfNamesList = null;
            throw e;
        }
    }

    /**
     * ARCHIVELOG_PATH picks a directory for archivePath. The other codes, and 7 for the undo file,
     * pick a file for their fields. Any other flag shows the dialog but fills nothing.
     */
    private void showFileChooser(int flag) {
        // One chooser is created and reused for every field, so each dialog opens in the folder of
        // the previous choice.
        if (null == fileChooser) {
            fileChooser = new JFileChooser();
        }
        // The archive code selects directories only; every other code selects files only, with its
        // own dialog title.
        if (flag == ARCHIVELOG_PATH) {
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileChooser.setDialogTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME105"));
        } else {
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setDialogTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME106"));
        }

        if (fileChooser.showOpenDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {
            // The chosen file or directory's absolute path goes into the field picked by flag.
            File currentDir = fileChooser.getSelectedFile();
            // If ARCHIVELOG_PATH returns something that is not a directory, control falls into the
            // else branch, no flag matches there, and the choice is ignored.
            if (flag == ARCHIVELOG_PATH && currentDir.isDirectory()) {
                archivePath.setText(currentDir.getAbsolutePath());
            } else {
                if (flag == CONTROLFILE_PATHNAME) {
                    ctrlFileName.setText(currentDir.getAbsolutePath());
                } else if (flag == LOGFILE_PATHNAME) {
                    logFileName.setText(currentDir.getAbsolutePath());
                } else if (flag == DATAFILE_PATHNAME) {
                    dataFileName.setText(currentDir.getAbsolutePath());
                } else if (flag == TEMPFILE_PATHNAME) {
                    tempFileName.setText(currentDir.getAbsolutePath());
                } else if (flag == AUDITFILE_PATHNAME) {
                    auditFileName.setText(currentDir.getAbsolutePath());
                } else if (flag == 7) {
                    undoFileName.setText(currentDir.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Creates the modal progress dialog once, then on every call resets the bar to an
     * indeterminate, unlabelled state and sets the title for creating when create is selected,
     * otherwise for deleting.
     */
    private void initProgressDialog(){
    	if(progressDlg == null){
    		// Modal with this frame as owner, so showing it blocks the calling thread until it is
    		// hidden.
    		progressDlg = new JDialog(this, true){
    			protected void processWindowEvent(WindowEvent e) {
    				if(e.getID() ==  WindowEvent.WINDOW_CLOSING ){
    					if(runner != null){
    						// Any answer other than yes, including closing the confirm box, returns
    						// here and leaves the progress dialog open with the runner still going.
    						if(JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(progressDlg, UniverLanguage.getString("DBCONFIGER_MAINFRAME107"), UniverLanguage.getString("DBCONFIGER_MAINFRAME108"), JOptionPane.YES_NO_OPTION)) return;
    						runner.cancelled();
    						isCanceled = true;
    					}
    					// With no runner active, a close request hides the dialog without asking
    					// anything.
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
	 	// The text from the previous run is cleared so the bar shows no label while it runs.
	 	prgBar.setString(null);
	 	prgBar.setStringPainted(false);
    	prgBar.setValue(0);
    	prgBar.setIndeterminate(true);
    	
		if(createDBRdo.isSelected()){
	 		progressDlg.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME109"));//正在创建数据库
	 	}else{
	 		progressDlg.setTitle(UniverLanguage.getString("DBCONFIGER_MAINFRAME110"));//正在删除
	 	}
    }

    /**
     * Called on each edit of the name field and when the main page is entered. It derives the
     * control file admin/NAME.ctrl and the archive directory arch/NAME, or clears both for a blank
     * name, and empties every file editor, table and name list so each file page reloads its
     * template rows with the new name.
     */
    private void setDBInfoAccordingToDBName(){
    	if (dbNameTextField != null && dbNameTextField.getText() != null
				&& !dbNameTextField.getText().trim().equals("")) {
			// getDBName applies the quote or upper-case rule, so typing osrdb gives
			// /opt/db/admin/OSRDB.ctrl when the install root is /opt/db.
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
		
		// Pages not yet built leave these fields and models null, hence the null checks before
		// each reset.
		if(auditFileName != null)
			auditFileName.setText(null);
		
		if(auditFileSize != null)
			auditFileSize.setText(null);
		
		if(auditTableModel != null)
			auditTableModel.removeAllData();
		
		// Null lists make the file pages reload from the template on their next visit.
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
     * Validates the log editor before a row is added and returns false after showing the first
     * failing warning. The order is: name present, no * ? < > | or double quote, not an existing
     * file or directory as given or relative to odbs/NAME, not already listed, size present, then
     * a minimum size.
     */
    private boolean checkLogFileOptions() {
		String strlfName = logFileName.getText();
		if (strlfName == null || strlfName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME118"),UniverLanguage.getString("DBCONFIGER_MAINFRAME119"),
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
		// A relative name is also checked under installPath/odbs/NAME, where relative names are
		// resolved when files are created or deleted.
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
		// Duplicates are found without regard to letter case, both as typed and with the odbs path
		// prefixed.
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
		
		// With unit M the size must be at least 10, and with unit G at least 1: 8M is rejected,
		// while 10M and 1G pass.
		if (Integer.parseInt(strlfName) < 10
				&& logFileSizeUnit.getSelectedItem()
						.equals("M")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME137"), JOptionPane.WARNING_MESSAGE);
			return false;
		} else if (Integer.parseInt(strlfName) <= 0
				&& logFileSizeUnit.getSelectedItem()
						.equals("G")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME137"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

    /**
     * Same checks and minimums as the log editor, with audit message keys and audit duplicate
     * detection.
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
		// Compares against auditFileNamesList without regard to letter case, both as typed and
		// under the odbs path.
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
				&& auditFileSizeUnit.getSelectedItem()
						.equals("M")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136_2"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME119_2"), JOptionPane.WARNING_MESSAGE);
			return false;
		} else if (Integer.parseInt(strlfName) <= 0
				&& auditFileSizeUnit.getSelectedItem()
						.equals("G")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136_2"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME119_2"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

    /**
     * Same checks and minimums as the log editor, using the temp fields and the _1 message keys.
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
				&& tempFileSizeUnit.getSelectedItem()
						.equals("M")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136_1"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME119_1"), JOptionPane.WARNING_MESSAGE);
			return false;
		} else if (Integer.parseInt(strlfName) <= 0
				&& tempFileSizeUnit.getSelectedItem()
						.equals("G")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME136_1"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME119_1"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

    /**
     * Like the log check, but % is also forbidden in names and the megabyte minimum is 20.
     */
    private boolean checkDataFileOptions() {
		String strconFileName = dataFileName.getText();
		if (strconFileName == null || strconFileName.equals("")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME139"),UniverLanguage.getString("DBCONFIGER_MAINFRAME140"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// Percent is rejected here as well as the characters forbidden for log files.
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
		
		// With unit M the size must be at least 20: 15M is rejected and 20M passes; with unit G
		// any value above 0 passes.
		if (Integer.parseInt(strconFileName) < 20
				&& dataFileSizeUnit.getSelectedItem()
						.equals("M")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME157"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME158"), JOptionPane.WARNING_MESSAGE);
			return false;
		} else if (Integer.parseInt(strconFileName) <= 0
				&& dataFileSizeUnit.getSelectedItem()
						.equals("G")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME157"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME158"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

    /**
     * Same checks and minimums as the data editor, applied to the undo fields.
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
		
		// The same 20M and 1G minimums as data files apply.
		if (Integer.parseInt(strconFileName) < 20
				&& undoFileSizeUnit.getSelectedItem()
						.equals("M")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME157"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME158"), JOptionPane.WARNING_MESSAGE);
			return false;
		} else if (Integer.parseInt(strconFileName) <= 0
				&& undoFileSizeUnit.getSelectedItem()
						.equals("G")) {
			JOptionPane.showMessageDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME157"),
					UniverLanguage.getString("DBCONFIGER_MAINFRAME158"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

    /**
     * Returns the trimmed field text in canonical form: text wrapped in double quotes loses them
     * and keeps its case, while unquoted text is upper-cased, so " mydb " gives MYDB.
     */
    private String getDBName(){   	
    	return toFormattedDBName(dbNameTextField.getText().trim());
    }

	/**
	 * 检验创建数据库选择页面的合法性
	 */
	private boolean checkCreateDBMainOptions() {
		// Checks the main page in order: name present, no leading digit, no path or wildcard
		// characters, not already in dbNamesList, a free port in multi-instance mode, a usable
		// archive directory, and a control file that does not yet exist.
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
		char[] chars = dbName.trim().toCharArray();
		// A name such as 1DB fails here; chars is not empty because blank names returned above.
		if (chars[0] >= '0' && chars[0] <= '9') {
			JOptionPane.showMessageDialog(this, UniverLanguage
					.getString("DBCONFIGER_MAINFRAME170"));
			return false;
		}
		// Backslash, slash and colon are rejected too, since the name becomes a folder and a file
		// name.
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

		// isDBExistent compares exactly, with case, after removing surrounding quotes.
		if (dbNamesList != null && isDBExistent(dbName)) {
			JOptionPane.showMessageDialog(this, UniverLanguage
					.getString("DBCONFIGER_MAINFRAME172"), UniverLanguage
					.getString("DBCONFIGER_MAINFRAME173"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// 判断端口是否被占用
		if (LoginConnection.isMultipleInstance()) {
			// A new PortDetect is made for the check, built from the current database names.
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
		// An empty archive path is accepted here without further checks.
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
			// The directory is created during validation, and the check that follows confirms it
			// now exists.
			File pathFile = new File(path);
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
		// An empty control file name skips these checks.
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

			// The control file must not exist yet, either as given or under admin.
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
		// An empty delete box, meaning no databases, gives a warning and stops the drop.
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
		// An empty default box gives a warning and stops the change.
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
		// Linux is checked with ps -aux and Windows with a wmic process-name list. A running server
		// is a trimmed ps line that ends with its command line, or a wmic line equal to its name.
		// If the command fails, the exception is printed and the method returns true, so the
		// operation goes on.
		Process pss = null;
		BufferedReader bufReader = null;
		// The process list command depends on whether os.name contains linux.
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
		boolean serverRunning = false;
		try {
			// The command runs as an array, so the arguments are not split again by a shell on
			// Linux.
			pss = Runtime.getRuntime().exec(s);
			bufReader = new BufferedReader(new InputStreamReader(pss
					.getInputStream()));
			// The child reads no input, so its input stream is flushed and closed at once.
			pss.getOutputStream().flush();
			pss.getOutputStream().close();
			String line = null;
			if (os.contains("linux")) {
				while ((line = bufReader.readLine()) != null) {
					// For example a ps line ending in /opt/db/bin/oscar -o normal counts as a
					// running server.
					if (line.trim().endsWith("oscar -o normal")) {
						serverRunning = true;
						break;
					}
				}
			} else {
				while ((line = bufReader.readLine()) != null) {
					if (line.trim().equals("oscar.exe")) {
						serverRunning = true;
						break;
					}
				}
			}
			pss.getOutputStream().close();
			bufReader.close();
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		// A running server shows a fixed error text and returns false.
		if (serverRunning) {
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
		// Resolves the install root: the first program argument, with double quotes turned into
		// spaces and trimmed when osType is 4, otherwise the login's install home. A result that
		// is not a directory shows a warning and leaves installPath null.
		installPath = null;
		if (progArgs != null && progArgs.length >= 1) {
			installPath = progArgs[0];
		}
		if (installPath != null && UniverFileManager.osType == 4) {
			// For example "/opt/db" with quotes becomes /opt/db after the replace and trim.
			installPath = installPath.replace('\"', ' ');
			installPath = installPath.trim();
		}
		if (installPath == null) {
			// Used only when no argument was given.
			installPath = LoginConnection.getInstallHomePath();
		}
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
		// Without an install root nothing is read, and dbNamesList keeps its current value.
		if (installPath == null || installPath.equals("")) {
			return;
		}
		String confPathStr = installPath + File.separator + "admin"
				+ File.separator + "system.conf";
		try {
			// Reset first, so when the file cannot be opened no names remain; a read error later
			// keeps the names parsed so far, because the exception is swallowed.
			dbNamesList = null;
			RandomAccessFile conFile = new RandomAccessFile(confPathStr, "r");
			long fileEnd = conFile.length();
			// Reads system.conf as repeated blocks: a [NAME] line, a DATABASEDIR line, an optional
			// DATABASE_ENC line, then a LOGDIR line. For example [OSRDB], DATABASEDIR ..., LOGDIR
			// ... yields OSRDB.
			while (conFile.getFilePointer() < fileEnd) {
				// A fresh 1024-byte buffer holds one name per block.
				byte[] bts = new byte[1024];
				char ch;
				int i = 0;
				// 第一步，抛出“[”
				ch = (char) conFile.readByte();
				// A block that does not start with [ leaves i at 0, so the name is empty and
				// parsing stops at the break below.
				if (ch == '[') {
					ch = (char) conFile.readByte();
					while (conFile.getFilePointer() < fileEnd
							&& ch != ']') {
						bts[i] = (byte) ch;
						i = i + 1;
						ch = (char) conFile.readByte();
					}
				}
				// The name bytes are decoded with the platform default charset.
				String name = new String(bts, 0, i);
				if (name == null || name.equals(""))
					break;
				if (dbNamesList == null)
					dbNamesList = new ArrayList();
				dbNamesList.add(name);
				// Skips the line end after ]: two bytes when os.name contains Windows, one byte
				// otherwise.
				if (System.getProperty("os.name").indexOf("Windows") != -1)
					conFile.skipBytes(2);// 越过\r\n
				else
					conFile.skipBytes(1);// 越过\n

				// 第二步，抛出“DATABASEDIR ”
				String temp = conFile.readLine().trim();// 读取DATABASEDIR 目录
				// An encryption line after DATABASEDIR is consumed so the next readLine is the
				// LOGDIR line.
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
		// Rebuilds the chosen combo box from dbNamesList and selects the first name; with no names
		// the box stays empty, which checkDelDBOptions and checkDefDBOptions then reject.
		if (!isDefault) {
			dbComboBox.removeAllItems();
			if (dbNamesList != null && dbNamesList.size() > 0) {
				for (int i = 0; i < dbNamesList.size(); i++) {
					dbComboBox.addItem(dbNamesList.get(i));
				}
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
		// Null inputs count as not existing.
		if (dbNamesList == null || dbName == null) {
			return false;
		}
		// Surrounding quotes are dropped, then the name is compared with case against each listed
		// name.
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
		// Case-insensitive match, so /x/A.log and /x/a.log count as the same file.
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
		// Case-insensitive match against the temp names already in the table.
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
		// Case-insensitive match against the audit names already in the table.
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
		// Case-insensitive match against the data names already in the table.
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
		// True only for _, A to Z, or a character from 128 to 255; lower-case letters, digits and
		// empty text are not normal, so toDBName upper-cases before asking.
		if (dbObjName == null || dbObjName.equals("")) {
			return false;
		}
		char headChar = dbObjName.charAt(0);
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
		// True as soon as any character lies outside _, A to Z, 0 to 9 and 128 to 255: MY_DB gives
		// false and my-db gives true, since lower case counts too. Null gives false.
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
		// The pattern needs a leading and a trailing double quote around any text, so a name of
		// two or more characters is unwrapped and anything else is upper-cased.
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
		// When osType is 1 the quotes are escaped with backslashes, giving \"OSRDB\" in the text;
		// otherwise plain quotes are used. The result goes both into SQL text and into the -d
		// argument.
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
		// Examples: abc gives ABC; 1ab gives "1AB" because its head is not normal; a"b gives
		// "A""B" with the inner quote doubled; text already wrapped in quotes is returned as is,
		// and empty text gives a pair of quotes.
		if (dbObjName == null) {
			return null;
		}
		char ch;
		String str = "";
		if (dbObjName.equals(""))
			return "\"\"";
		if (dbObjName.startsWith("\"") && dbObjName.endsWith("\"")) {
			return dbObjName;
		}
		dbObjName = dbObjName.toUpperCase();
		int length = dbObjName.length();
		// 判断第一个位置上的字元合法性
		boolean hasChange = ! MainFrame.isHeadNormal(dbObjName);
		// Builds the upper-case name character by character, doubling each double quote and noting
		// whether quoting is needed.
		for (int i = 0; i < length; i++) {
			ch = dbObjName.charAt(i);
			str = str + ch;
			if (ch == '_' || (ch >= 'A' && ch <= 'Z') || (ch >= '0')
					&& ch <= '9' || (ch >= (char) 128 && ch <= '\u00ff')) {
				continue;
			} else {
				// A double quote inside the name is doubled in the output.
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
		// Puts a backslash before each double quote and backslash: a"b\c becomes a\"b\\c.
		if (dbName == null) {
			return null;
		}
		char ch;
		int i = 0;
		int length = dbName.length();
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
	}

	/**
	 * 名称两端带引号时，在双引号和反斜杠前增加\
	 */
	private String addConvertCharToDBName(String dbName) {
		if (dbName == null)
			return null;
		// Escapes like addConvertCharTo, but only when the name starts and ends with a double
		// quote; any other name is returned unchanged.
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
		// Used on paths placed inside single-quoted SQL literals: a'b becomes a''b, and a double
		// quote also gets a single quote in front of it.
		if (fileName == null)
			return null;
		char ch;
		int i = 0;
		int length = fileName.length();
		StringBuffer buff = new StringBuffer();
		for (i = 0; i < length; i++) {
			ch = fileName.charAt(i);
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
			UniverFileManager.delFile(shellScriptFile, false, null);
			// A fresh temporary file named oscardbc followed by generated characters and .sh is
			// created for each script.
			shellScriptFile = File.createTempFile("oscardbc", ".sh").getPath();
			// The script is written into the new, empty file. It exits -1 when the command fails
			// and 0 otherwise. Mode "rws" writes content and metadata synchronously.
			RandomAccessFile f = new RandomAccessFile(shellScriptFile, "rws");
			// The command comes first, followed by the exit-code test and the final exit.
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
		// Runs one command line in installPath/bin with output kept. For any osType other than 1,
		// bin is prefixed to LD_LIBRARY_PATH, and exit code and raw stdout are stored after the
		// run.
		runner = new OscarRunner();
		runner.setStorageEnabled(true);
		runner.setDirectory(new File(installPath + File.separator + "bin"));
		if (UniverFileManager.osType != 1) {
			// For example LD_LIBRARY_PATH /usr/lib becomes /opt/db/bin:/usr/lib.
			String ldlibpath = runner.getEnvironmentVariable("LD_LIBRARY_PATH");
			runner.setEnvironmentVariable("LD_LIBRARY_PATH", installPath
					+ File.separator + "bin:" + ldlibpath);
		}
		UniverOptionPane.println("runner : " + comm);
		// Blocks until the process ends; createDataBase therefore calls exec from its worker
		// thread.
		runner.run(comm);
		// 执行命令结束
		exitValue = runner.getExitCode();
		exitMessage = new String(runner.getRawStdout());
		// Cleared so the progress dialog no longer treats a close request as a cancel.
		runner = null;
	}

	/**
	 * Array form used for every oscar call in this class: same setup as the single-string form,
	 * each argument is logged, and after the run decoded stderr is kept, falling back to decoded
	 * stdout when that gives null.
	 */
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
		// A run's failure text starts empty, so no text of an earlier run is shown with it.
		exitMessage = "";
		errorMsg = null;
		// Blocks until the process ends; a cancel from the progress dialog goes through the runner
		// reference held meanwhile.
		runner.run(comms);
		// 执行命令结束
		exitValue = runner.getExitCode();
		// EncodeUtil.tryDecode picks the text encoding for the raw bytes; a null result means the
		// stdout text is used instead.
		exitMessage = EncodeUtil.tryDecode(runner.getRawStderr());
		if (exitMessage == null) {
			exitMessage = EncodeUtil.tryDecode(runner.getRawStdout());
		}
		// Reset so a later close of the progress dialog does not try to cancel a finished run.
		runner = null;
		UniverOptionPane.println("\nexitValue : " + exitValue);
		UniverOptionPane.println("exitMessage : " + exitMessage);
	}

	/**
	 * 循环读入命令输出信息
	 */
	private String getReturnMsg(InputStream is) {
		// Reads the stream to its end in 1024-byte chunks, each decoded with the platform charset;
		// a read error ends the loop and the text gathered so far is returned.
		String out = "";
		byte[] bt = new byte[1024];
		int n = 0;
		try {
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
		// Writes admin/NAME.conf with the port and, when Oracle compatibility is selected,
		// COMPATABLE_DBMS 1 under NETWORK_CONFIG. It reads portTextField, which exists only in
		// multi-instance mode, where it is called.
		String dbName = getDBName() ;
		String dbFilePath = installPath + File.separator + "admin" 
			+ File.separator + dbName + ".conf";
		String oracleValue = "1";	
		try {
			// confFile is replaced by the handle for this database's file.
			confFile = ConfFile.getInstance(installPath, dbFilePath);
			confFile.setParamValue("NETWORK_CONFIG", "PORT", portTextField.getText());
			if (compatibleOracle.isSelected()) {
				confFile.setParamValue("NETWORK_CONFIG", "COMPATABLE_DBMS", oracleValue);
			}
			// Any failure is rethrown with the text of key DBCONFIGER_MAINFRAME404 and a line
			// break in front of the original message.
			confFile.write();
		} catch (Exception e) {
			throw new Exception(UniverLanguage.getString("DBCONFIGER_MAINFRAME404") + System.getProperty("line.separator") + e.getMessage());
		}
	}

	/**
	 * 删除配置文件
	 */
	private void deleteDBConfFile(String str) {
		// Removes admin/NAME.conf under the install root, using the name exactly as passed.
		String filePathStr = (installPath + File.separator + "admin"
				+ File.separator + str + ".conf");

		UniverFileManager.delFile(filePathStr, false, null);
	}

	// 创建数据库
	private void createDataBase()
	{
		// Builds the CREATE DATABASE text clause by clause from all pages, then runs it on a
		// worker thread while the modal progress dialog blocks this thread, and finally reports
		// through checkExitValue. The start looks like CREATE DATABASE "OSRDB" ENCODING 'UTF8'
		// LC_COLLATE 'C' LC_CTYPE 'C' NOARCHIVELOG.
		command = "CREATE DATABASE ";
		System.out.println(command
				+ "--------------------------------------------------------");

		String dbName = getDBName();
		// commandDbName is also captured by the worker thread for the restrict, install and
		// default-database runs.
		String commandDbName = toCommandDbName(dbName);
		command += commandDbName;
		// ENCODING is left out when the server major version is 69; ASCII is written as SQLASCII.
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

		// Empty text adds nothing; single quotes are doubled for the SQL literal, so it's becomes
		// it''s.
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

		// Character type follows the same rule and produces an LC_CTYPE clause.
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
		// ARCHIVELOG takes the path only when it is not blank; without the archive switch
		// NOARCHIVELOG is written whatever the path field holds.
		if (useArchive.isSelected())
		{
			command += " ARCHIVELOG";

			if (path != null && !path.trim().equals(""))
			{
				path = UniverFileManager.convertFileSeparator(path);
				path = addFileNameConvertChar(path);
				command += " '" + path + "'";
			}
		}
		else
		{
			command += " NOARCHIVELOG";
		}

		// A blank control file name adds no CONTROLFILE clause.
		path = ctrlFileName.getText();
		if (path != null && !path.trim().equals(""))
		{
			// The control file's parent folder is created before the command runs.
			File file = new File(path);
			File ctrlPathFile = file.getParentFile();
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
				path = addFileNameConvertChar(UniverFileManager.convertFileSeparator(path));
				command += " '" + path + "' SIZE " + size + autoExtendStr + nextStr + maxSizeStr;
			}
		}

		// 临时表空间文件信息
		data = tempTableModel.getDataVector();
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
			// Added only when the case option is selected.
			command += " CASEINSENSITIVE";
		}

		// Oracle compatibility adds a date format clause here in addition to the .conf value
		// written later.
		if (compatibleOracle.isSelected())
		{
			command += " DATEFORMAT 'ORACLE'";
		}

		// The statement ends with a semicolon before it is handed to oscar -e.
		command += ";";
		UniverOptionPane.println("command : " + command);
		System.out.println(command
				+ "--------------------------------------------------------");

		// The dialog is reset and the flag cleared before the worker starts, so only a cancel
		// during this run counts.
		initProgressDialog();
		isCanceled = false;
		// Runs up to three oscar calls in sequence, each only after the previous exit code was 0:
		// create, start in restrict mode for the new database, and, in multi-instance mode with
		// the service option, install. In multi-instance mode the .conf file is then written
		// whatever the exit code, with any error kept in errorMsg.
		Thread th = new Thread()
		{
			public void run()
			{
				try
				{
					// installPath/bin/oscar -h installPath -e followed by the whole statement as
					// one argument.
					String[] cmd = { installPath + File.separator + "bin" + File.separator + oscar_exe, "-h",
							installPath, "-e", command };
					exec(cmd);

					// 以restrict模式启动服务器
					if (exitValue == 0)
					{
						// After a successful create the server is started with -o restrict for the
						// new database.
						String[] cmd2 = { installPath + File.separator + "bin" + File.separator + oscar_exe, "-h",
								installPath, "-o", "restrict", "-d", commandDbName };
						exec(cmd2);
					}

					// 注册服务
					if (LoginConnection.isMultipleInstance() && exitValue == 0
							&& regService.isSelected())
					{
						// Registers the service with -o install; it runs only when the earlier
						// runs succeeded.
						String[] cmd3 = { installPath + File.separator + "bin" + File.separator + oscar_exe, "-h",
								installPath, "-o", "install", "-d", commandDbName };
						exec(cmd3);
					}

					// The .conf write happens after the runs and does not change exitValue.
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
					// Any exception in the runs becomes exitValue 1 with its message kept for the
					// report.
					UniverOptionPane.printDebugMessage(ex);
					exitValue = 1;
					errorMsg = ex.getMessage();
				}

				// The bar switches from indeterminate to a labelled result.
				prgBar.setIndeterminate(false);
				prgBar.setStringPainted(true);
				// On success in single-instance mode the new database is also made the default;
				// that run's exit code replaces exitValue, so the report reflects it.
				if (exitValue == 0)
				{
					prgBar.setValue(100);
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
				// Hidden on the event thread, so a worker that ends before the modal dialog below
				// is shown still closes it.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						progressDlg.setVisible(false);
					}
				});
			}
		};
		// The worker is started first; the modal dialog is shown only if it is still running, and
		// setVisible(true) blocks this thread until the dialog is hidden.
		th.start();
		if (th.isAlive())
		{
			progressDlg.setVisible(true);
		}
		// Hides the dialog in case it was never shown or was closed by the user.
		progressDlg.setVisible(false);
		// A cancelled run's worker ends its last steps before the results are read.
		try
		{
			th.join();
		}
		catch (InterruptedException e)
		{
		}

		// Reports after the worker has ended, so exitValue, exitMessage and isCanceled are final.
		checkExitValue();
	}

	// 删除选择的数据库
	void deleteDataBase()
	{
		// Drops the database selected on the delete page with DROP DATABASE, then, in
		// multi-instance mode and after a zero exit code, uninstalls its service and removes its
		// .conf file. No progress dialog is used, so these runs block the caller.
		String dbname = (String) dbComboBox.getSelectedItem();
		String commandDbName = toCommandDbName(dbname);
		command = "DROP DATABASE " + commandDbName + ";";
		UniverOptionPane.println("command : " + command);
		// As before the other runs, a flag left by a cancelled create is cleared.
		isCanceled = false;

		// 执行删除操作
		try
		{
			String[] cmd2 = { installPath + File.separator + "bin" + File.separator + oscar_exe, "-h", installPath,
					"-e", command };
			// Runs oscar -h installPath -e with the DROP statement.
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

		// The .conf file is removed only after a successful run in multi-instance mode.
		if (exitValue == 0 && LoginConnection.isMultipleInstance())
		{
			deleteDBConfFile(dbname);
		}

		// checkExitValue refreshes the names and reports with the delete texts, because the delete
		// option is selected.
		checkExitValue();
	}

	// 将指定数据库设为默认数据库
	private void setDefaultDatabase(String dbName)
	{
		// dbName must already be in command form from toCommandDbName, giving for example SET
		// DEFAULT DATABASE "OSRDB";. The result goes to exitValue and errorMsg without any report,
		// so callers decide what to show.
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

	/**
	 * Confirm action of the default page: converts the chosen name to command form, runs the
	 * command and reports through checkExitValue.
	 */
	private void setDefaultDatabase()
	{
		String dbName = (String) defDBComboBox.getSelectedItem();
		dbName = toCommandDbName(dbName);
		setDefaultDatabase(dbName);
		// Cleared so a flag left by a cancelled create does not make this run look cancelled.
		isCanceled = false;
		checkExitValue();
	}

	/**
	 * Removes files a failed or cancelled create may have left: the control file, then each log,
	 * audit and data file from the tables, with relative names resolved under odbs/NAME, or fixed
	 * default names when a table is empty, plus one fixed temp name and, in multi-instance mode,
	 * the .conf file.
	 */
	private void deleteFilesOnFailure()
	{
		String dbName = getDBName();
		if ((dbName.length() >= 2) && (dbName.startsWith("\"")) && (dbName.endsWith("\"")))
		{
			dbName = dbName.substring(1, dbName.length() - 1);
		}
		
		// A blank control file field falls back to the default admin/NAME.ctrl.
		String ctrlFile = ctrlFileName.getText();
		if (ctrlFile == null || ctrlFile.trim().equals(""))
		{
			ctrlFile = installPath + File.separator + "admin" + File.separator + dbName + ".ctrl";
		}		
		UniverFileManager.delFile(ctrlFile, false, null);
		
		// Log files come from the table, with relative names resolved under odbs/NAME.
		Vector data = lfTableModel.getDataVector();
		if (data != null && data.size() > 0)
		{
			for (int i = 0; i < data.size(); i++)
			{
				Vector vector = (Vector) data.get(i);
				String logFile = (String) vector.get(0);
				if (!UniverFileManager.isAbsolute(logFile))
				{
					logFile = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + logFile;
				}
				UniverFileManager.delFile(logFile, false, null);
			}
		}
		else
		{
			// With no log rows, the three default names NAME01.log to NAME03.log are removed.
			String logFile = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dbName + "01.log";
			String logFile2 = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dbName + "02.log";
			String logFile3 = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dbName + "03.log";
			UniverFileManager.delFile(logFile, false, null);
			UniverFileManager.delFile(logFile2, false, null);
			UniverFileManager.delFile(logFile3, false, null);
		}
		
		// One temp file name, NAMEtmp01.dbf, is removed here.
		String tmpFile = installPath + File.separator + "odbs" + File.separator + dbName + File.separator + dbName + "tmp01.dbf";		
		UniverFileManager.delFile(tmpFile, false, null);
		
		// Audit files come from the table, or NAMEaux01.dbf when the table is empty.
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
		
		// Data files come from the table, or NAME01.dbf when the table is empty.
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
		
		// In multi-instance mode the .conf file named after the database is removed too.
		if (LoginConnection.isMultipleInstance())
		{
			deleteDBConfFile(getDBName());
		}
	}

	/**
	 * Reports the last operation. funcText is picked by radio button and also decides the cleanup
	 * and the success dialog. A cancel is handled first with a message, file cleanup and a return;
	 * otherwise names are reread and the relevant combo box refreshed before the success or
	 * failure handling.
	 */
	private void checkExitValue() {
		String funcText = null;
		
		// The selected radio button decides which operation the report describes.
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
 
		// A cancelled operation marks success false, so exiting later asks first.
		if (isCanceled) {
			success = false;
			// 提示信息
			 JOptionPane.showMessageDialog(this, funcText
						+ UniverLanguage.getString("DBCONFIGER_MAINFRAME336")
						+ UniverLanguage.getString("DBCONFIGER_MAINFRAME337"),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME338"),
					JOptionPane.INFORMATION_MESSAGE);
			 // Files of the partly created database are removed, and the report ends here.
			 this.deleteFilesOnFailure();
			// 流程取消时，不用做其他处理
			 return;
		}
		
		// 刷新配置过的数据库名
		getAllDBNames();
		
		// 根据创建/删除结果，更新现有的数据库名称列表
		if(delDBRdo.isSelected()){
			// Combo boxes are refreshed after rereading system.conf, so a dropped name disappears
			// from the list.
			updateDBNamesComboBox(false);		
		}else if(defDBSetRdo.isSelected()){
			updateDBNamesComboBox(true);
		}		
		
		// Exit code 0 means success, including a create whose extra runs all succeeded.
		if (exitValue == 0) {
			success = true;
			
			// 成功
			if (funcText == UniverLanguage.getString("DBCONFIGER_MAINFRAME333")) {
				String runResultStr = "";
				
				// The success text differs for multi-instance with a registered service,
				// multi-instance without it, and single-instance.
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
				// Option 0 continues and option 1 finishes, with finish as the default; n is 1
				// only for finish, while closing the dialog gives -1 and keeps the wizard open.
				int n = JOptionPane.showOptionDialog(this, runResultStr,
											UniverLanguage.getString("DBCONFIGER_MAINFRAME_SUCCESS_OPTIONS"),
											JOptionPane.DEFAULT_OPTION,
											JOptionPane.INFORMATION_MESSAGE,
											null,
											options,
											options[1]);
				
				// Finishing closes the help, disposes the frame and exits the process.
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
			
			// After a successful create confirm is turned off; it is enabled again when the undo
			// page is reached anew.
			if (funcText.equals(UniverLanguage.getString("DBCONFIGER_MAINFRAME333"))) {
				confirmBtn.setEnabled(false);
			}
		} 
		else {
			//失败
			if(exitValue == 1){
				// exitValue 1 is also the value forced when a run throws, so the caught message is
				// appended after the text of key DBCONFIGER_MAINFRAME345.
				exitMessage += UniverLanguage.getString("DBCONFIGER_MAINFRAME345") + errorMsg;
			}
			
			// 创建失败时删除已经生成的文件
			if(funcText.equals(UniverLanguage.getString("DBCONFIGER_MAINFRAME333")))
				this.deleteFilesOnFailure();
			// Failure makes later exits ask for confirmation when databases exist.
			success = false;
			
			// The two failure messages differ only in the key used in their middle part,
			// DBCONFIGER_MAINFRAME414 for multi-instance and DBCONFIGER_MAINFRAME348 otherwise.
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
		// The create pages run from CREATEDB_MAIN to CREATEUNDO_DATA in order. On those after
		// CREATEDB_MAIN the step is decremented only after the pane is shown, so a failed pane
		// keeps the current step.
		switch (currentStep) {
		// From the main create page back to selection; here the step is decremented first, since
		// showConfigTypePane does not throw.
		case CREATEDB_MAIN: {
			// 从创建/删除/默认设置的选择页面，切换到‘选择页面’
			prevStepBtn.setEnabled(false);
			currentStep--;
			showConfigTypePane();
			break;
		}
		// From the log page back to the main page; the main page keeps its earlier values because
		// it was already built.
		case CREATEDB_LOG: {
			// 切换到建立数据库的主选项页面
			try {
				showCreateDBMainPane();
				currentStep--;
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
						JOptionPane.WARNING_MESSAGE); }
			break;
		}
		// From the temp page back to the log page, which keeps its rows because lfNamesList is
		// still set.
		case CREATEDB_TEMP: {
			// 切换到建立数据库的主日志文件页面
			try {
				showCreateDBLogFilePane();
				currentStep--;
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
						JOptionPane.WARNING_MESSAGE); }
			break;
		}
		// From the audit page back to the temp page.
		case CREATEDB_AUDIT: {
			// 切换到建立数据库的临时文件页面
			try {
				showCreateTempFilePane();
				currentStep--;
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
						JOptionPane.WARNING_MESSAGE); }
			break;
		}
		// Going back from the data file page to the audit page. Saving to a template is
		// offered only on the last two create pages.
		case CREATEDB_DATA: {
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
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
						JOptionPane.WARNING_MESSAGE); 
				}
			break;
		}
		// From the undo page back to the data page; next comes back and confirm turns off again.
		case CREATEUNDO_DATA: {
			// 切换到建立数据库的主数据文件页面
			try {
				showCreateDBDataFilePane();			
				nextStepBtn.setEnabled(true);
				confirmBtn.setEnabled(false);
				currentStep--;				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						// 提示信息
						UniverLanguage.getString("DBCONFIGER_MAINFRAME198") + xmlFilePath + lineBreak + e.getMessage(),
						UniverLanguage.getString("DBCONFIGER_MAINFRAME197"),
						JOptionPane.WARNING_MESSAGE);
				}
			break; 
		}
		// Delete and default setting are single pages reached straight from CONFIG_TYPE, so going
		// back jumps to it and resets the buttons.
		case DELETEDB_MAIN:
		case SETDEFDB_MAIN: {
			// 切换到‘选择页面’
			nextStepBtn.setEnabled(true);
			prevStepBtn.setEnabled(false);
			confirmBtn.setEnabled(false);
			saveToTemplateBtn.setVisible(false);
			currentStep = CONFIG_TYPE;
			showConfigTypePane();
			break;
		}
		// Any other step value shows a warning with its number and leaves the page as it is.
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
		// Prints the current step to standard output before moving.
		System.out.println(currentStep);
		
		switch (currentStep) {
		// currentStep is raised before the page loads and lowered again if showCreateDBMainPane
		// throws. On entering, setDBInfoAccordingToDBName fills the control and archive paths from
		// the name and clears the file lists.
		case CONFIG_TYPE: {
			// 从‘选择页面’，切换到建立/删除/默认数据库的界面
			prevStepBtn.setEnabled(true);
			currentStep++;
			
			// Create enters the main options page; delete and default jump straight to their own
			// single pages.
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
				// Delete and default pages have no further page, so next is disabled and confirm
				// gets the label of the action.
				nextStepBtn.setEnabled(false);			
				confirmBtn.setEnabled(true);
				
				if (delDBRdo.isSelected()) {
					confirmBtn.setText(UniverLanguage.getString("DBCONFIGER_MAINFRAME334"));
					currentStep = DELETEDB_MAIN;
					showDeleteDBMainPane();
				} else {
					confirmBtn.setText(UniverLanguage.getString("DBCONFIGER_MAINFRAME356"));
					currentStep = SETDEFDB_MAIN;
					showDefDBSetMainPane();
				}
			}
			break;
		}
		// Main options are validated before the log page loads, so a bad name, port or path stops
		// the wizard here.
		case CREATEDB_MAIN: {
			// 切换到建立数据库的主日志页面
			if (!checkCreateDBMainOptions()){
				break;
			}
			
			// The step advances only when the log page loaded; a template error leaves the main
			// page shown.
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
		// From the log page forward to the temp page.
		case CREATEDB_LOG: {
			// 切换到建立数据库的临时文件页面
			try {
				showCreateTempFilePane();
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
		// From the temp page forward to the audit page.
		case CREATEDB_TEMP: {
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
		// The audit page leads to the data file page. Confirm stays off until the undo page.
		case CREATEDB_AUDIT: {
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
		// The undo page is the last create page, so next is disabled and confirm is enabled.
		case CREATEDB_DATA: {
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
		// Steps with no forward page end here with a warning showing the step number.
		default: {
			JOptionPane.showMessageDialog(this,
				UniverLanguage.getString("DBCONFIGER_MAINFRAME358") + currentStep + "\n" + UniverLanguage.getString("DBCONFIGER_MAINFRAME360"),
				UniverLanguage.getString("DBCONFIGER_MAINFRAME361"), 
				JOptionPane.WARNING_MESSAGE);
			}
		}
	}

   /**
    * Receives window events because the constructor enables them; the close handling mirrors the
    * exit button but uses its own message keys.
    */
   @Override
   protected void processWindowEvent(WindowEvent e) {
        // A close request is handled here. super.processWindowEvent runs for it only once the close
        // goes ahead, so answering No leaves the window open; other window events go to it at once.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
    		// With no configured databases, closing asks for confirmation.
    		if(dbNamesList == null || dbNamesList.size() < 1)
    		{
    			// 实例列表为 空
    			 if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME362"),
    					 UniverLanguage.getString("DBCONFIGER_MAINFRAME9"), JOptionPane.YES_NO_OPTION)){	
    				 contextHelp.closeAppHelp();
    				 super.processWindowEvent(e);	
					System.exit(0);
    			 }
    		}
    		else{
    			if(!success){
    				if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, UniverLanguage.getString("DBCONFIGER_MAINFRAME364"),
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
        } else {
            super.processWindowEvent(e);
        }
    }
}
