package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.UniverFileManager;
import com.fenvevo.anywhere.db.util.ConfFile;
import com.fenvevo.help.ContextHelp;
import com.fenvevo.help.OscarContextSetting;
import com.fenvevo.pub.OscarRunner;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class MainFrame extends JFrame {
  /**
   * Name of the JVM default file encoding, read once at class load and shared by all code that
   * uses it.
   */
  public static String systemEncoding = System.getProperty("file.encoding");
  private static final Font font = new Font("Dialog", Font.PLAIN,12);
  private static final Dimension btnDim = new Dimension(80,25);
  /**
   * Platform line separator, so text built with it differs between Windows and Unix.
   */
  private static String lineBreak = System.getProperty("line.separator");
  /**
   * One help context is shared by all instances and fetched when the class loads.
   */
  private static ContextHelp contextHelp = OscarContextSetting.getOscarContextHelp();
  /**
   * Fixed location of the generated shell script. Every run writes the same file.
   */
  private String DBC_SHELL_FILE = "/tmp/oscardbc.sh";
  private String[] progArgs = null;
  private String installPath = null;
  private PortDetect portDetect = null;
  private ConfFile confFile = null;
  private JPanel contentPane = null;
  private JPanel centerPane = null;
  private JPanel configPane = null;
  private JPanel controlPane = null;
  private JButton prevStepBtn = null;
  private JButton nextStepBtn = null;
  private JButton confirmBtn = null;
  //初始化save按钮
  private JButton saveToTemplateBtn = null;

  //Selection pane
  private JPanel configTypePane = null;

  //CreateDB pane
  private JPanel cDBMainPane = null;
  private JPanel cDBLogFilePane = null;
  private JPanel cDBDataFilePane = null;
  private JPanel cDBunDoFilePane = null;

  private String templateType = "";
  //DeleteDB pane
  private JPanel dDBMainPane = null;
  //SetDefaultDB pane
  private JPanel defDbSetPane = null;

  //Options in selection pane
  private JRadioButton createDBRdo = null;
  private JRadioButton delDBRdo = null;
  private JRadioButton defDBSetRdo = null;
//=======================================================
//初始化之前用户编辑后的数据,用于重新编辑页面
  private JTextField dbNameTextField = null;
  private JComboBox dbCharset = null;

  //===select template
  private JComboBox dbTemplate = null;
  private JButton dbTemplateDelBtn = null;
  private JCheckBox useArchive = null;
  private JTextField archivePath = null;
  private JButton chsArchiveBtn = null;
  //cDBMainPane
  private JTextField ctrlFileName = null;
  //当前系统使用重新定义端口的值
  private JLabel portLabel = null;
  private JTextField portTextField=null;

  private JCheckBox regService = null;

  private JCheckBox encryptCheck = null;

  private JCheckBox hardwareEncryptCheck = null;
  private JCheckBox caseSensitive = null;
  private JComboBox encryptBox=null;

  String xmlFilePath = null;
  TemplateXMLReader xmlReader = null;

  private JComboBox collation = null;
  private JComboBox ctype = null;

  private JLabel pageSizeLabel = null;
  private JComboBox pageSizeComboBox = null;

  private JTextField logFileName = null;
  private JTextField logFileSize = null;
  private JComboBox logFileSizeUnit = null;
  private JCheckBox logFileAutoInc = null;
  private JTextField logAutoIncSize = null;
  private JComboBox logAutoIncSizeUnit = null;
  private JTextField logAutoIncMaxSize = null;
  private JComboBox logAutoIncMaxSizeUnit = null;
  private JTable logFileTable = null;
  private FileInfoTableModel lfTableModel = null;

  //临时数据文件组件变量定义

  private JPanel tempFilePane = null;

  private TempTableModel tempTableModel = null;


  private JTable tempFileTable = null;
  private JTextField tempFileName = null;
  private JTextField tempFileSize = null;
  private JComboBox tempFileSizeUnit = null;
  private ArrayList tempFileNamesList = null;
  private boolean isTemplateTemp = true;
  private Iterator i_tempFileSize = null;

//审计数据文件组件变量定义

  private JPanel auditFilePane = null;

  private TempTableModel auditTableModel = null;


  private JTable auditFileTable = null;
  private JCheckBox auditFileAutoInc = null;
  private JTextField auditFileName = null;
  private JTextField auditFileSize = null;
  private JComboBox auditFileSizeUnit = null;
  private ArrayList auditFileNamesList = null;
  private boolean isTemplateAudit = true;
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
  private JTextField autoIncSize0 = null;
  private JComboBox autoIncSizeUnit0 = null;
  private JTextField autoIncMaxSize = null;
  private JComboBox autoIncSizeMaxUnit = null;
  private JCheckBox compatibleOracle = null;
  private JTable dataFileTable = null;
  private JTable undoFileTable = null;
  private FileInfoTableModel dfTableModel = null;
  private FileInfoTableModel undoTableModel = null;

  //Others
  private JFileChooser fileChooser = null;
  /**
   * Codes telling the shared file chooser which field a chosen path belongs to. They must stay
   * distinct.
   */
  private final int ARCHIVElOG_PATH = 1;
  private final int CONTROLFILE_PATHNAME = 2;
  private final int LOGFILE_PATHNAME = 3;
  private final int DATAFILE_PATHNAME = 4;
  private final int TEMPFILE_PATHNAME = 5;
  private final int AUDITFILE_PATHNAME = 6;

  private JComboBox dbComboBox = null;
  private JComboBox defDBComboBox = null;
  private JDialog progressDlg = null;
  private JProgressBar prgBar = null;

  //用于区分当前面板显示内容
  private final int CONFIG_TYPE = 1;
  private final int CREATEDB_MAIN = 2;
  private final int CREATEDB_LOG = 3;
  private final int CREATEDB_TEMP = 4;
  private final int CREATEDB_AUDIT = 5;
  private final int CREATEDB_DATA = 6;
  private final int CREATEUNDO_DATA = 7;
  private final int DELETEDB_MAIN = 8;
  private final int SETDEFDB_MAIN = 9;
  /**
   * Starts at 1, equal to CONFIG_TYPE, so the wizard opens on the selection page shown at the end
   * of jbInit.
   */
  private int currentStep = 1;

  private ArrayList lfNamesList = null;
  private ArrayList dfNamesList = null;
  private ArrayList undoNamesList = null;
  private Iterator i_logFileSize = null;
  private Iterator i_dataFilePara = null;
  private Iterator i_undoFilePara = null;
  private boolean isTemplateLog = true;
  private boolean isTemplateData = true;

  private ArrayList dbNamesList = null;
  private String command = null;
  private String errorMsg = null;
  private int exitValue = -1;
  private String exitMessage = "";
  private boolean isCanceled = false;
  private OscarRunner runner = null;
  private boolean success = true;

  /**
   * The executable name gets the ".exe" suffix only when UniverFileManager.osType is 1.
   */
  private final static String oscar_exe = UniverFileManager.osType == 1 ? "oscar.exe" : "oscar";

  //Available database character sets
  private static final String[] ENCODING = {
      "ASCII", "UTF8", "GBK", "BIG5", "GB18030", "UNICODE"};

  public MainFrame(String[] args) {
    progArgs = args;
    // Window events are delivered to processWindowEvent even when no listener is registered.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // Any exception from help setup or jbInit is swallowed here, so the frame is still built. If
    // help setup throws, jbInit is skipped entirely.
    try {
      contextHelp.initAppHelp("../doc/Help/index.html", "dbconfiger");
      jbInit();
    }
    catch (Exception e) {
    }

    // Both paths are built from installPath only after jbInit has run, because jbInit calls
    // getInstallPath(). Moving this above jbInit would build them before that lookup.
    xmlFilePath = installPath + File.separator + "admin" +
        File.separator +
        "createDBTemplate.xml";

    //Get the environment variables.
    try {
      // On failure the stack trace is printed and confFile stays null, so later users of confFile
      // must handle null.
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
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(new BorderLayout());
    // Fixed 600x500 window. Resizing is disabled, so the panes keep their preferred sizes.
    this.setSize(new Dimension(600, 500));
    this.setResizable(false);
    // The icon is loaded as a class resource, so progIcon.gif must sit beside this class on the
    // classpath.
    this.setIconImage(Toolkit.getDefaultToolkit().createImage(getClass().getResource("progIcon.gif")));

    //Create left picture pane
    JPanel p = new JPanel();
    // The picture pane takes 160 pixels on the west side, and configPane fills the remaining
    // center area.
    p.setPreferredSize(new Dimension(160, 470));
    p.setLayout(new BorderLayout());
    p.setBorder(new EmptyBorder(10, 5, 10, 10));
    // leftPic.gif is also resolved relative to this class's package.
    JLabel label = new JLabel(new ImageIcon(getClass().getResource("leftPic.gif")));
    p.add(label, BorderLayout.CENTER);

    //Create configPane
    configPane = new JPanel();
    configPane.setBorder(new EmptyBorder(10, 0, 10, 5));
    configPane.setLayout(new BorderLayout());
    configPane.setPreferredSize(new Dimension(450, 450));

    this.centerPane = new JPanel();
    centerPane.setLayout(new BorderLayout());
    centerPane.add(p, BorderLayout.WEST);
    centerPane.add(configPane, BorderLayout.CENTER);

    controlPane = this.createControlPane();

    contentPane.add(centerPane, BorderLayout.CENTER);
    contentPane.add(controlPane, BorderLayout.SOUTH);

    // The install path is looked up before database names are read and the first page is shown.
    getInstallPath();

    getAllDBNames();
    // The first page is the configuration type selection, matching the initial currentStep.
    showConfigTypePane();
  }
}
