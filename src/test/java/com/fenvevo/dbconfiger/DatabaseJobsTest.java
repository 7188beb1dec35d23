/*
 * Drives the database configuration wizard from end to end in a temporary install home. Each test
 * lays out the home, clicks through the pages, answers the dialogs, and then checks the files
 * written and the log of calls read back from oscar.log. The assertions expect that log to hold
 * one line per call: the -h home arguments, then either -e with a statement or -o with an action
 * on a database. Some tests set system properties and the SECURE_SERVER flag, and tearDown resets
 * them so that no setting carries into the next test.
 */
package com.fenvevo.dbconfiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseJobsTest {

    /**
     * Each test gets a fresh, empty directory as its install home, and the rule deletes it after
     * the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File home;
    /**
     * Null until a test starts the wizard; tearDown disposes of it only then.
     */
    private Wizard wizard;

    @Before
    public void setUp() {
        home = tmp.getRoot();
    }

    @After
    public void tearDown() throws Exception {
        // LoginConnection reads these properties on every call and SECURE_SERVER is a static
        // field, so both must be reset or the next test would inherit this test's edition.
        System.clearProperty("dbconfiger.multipleInstance");
        System.clearProperty("dbconfiger.enableEncrypt");
        DBConfiger.SECURE_SERVER = false;
        if (wizard != null) {
            wizard.dispose();
        }
    }

    /** Starts the wizard and goes from the selection page to the undo page with the given name. */
    private void toUndoPage(String name) throws Exception {
        // One step leaves the selection page, and five more follow once the name is typed; the
        // title check stops the test early if the page reached has another title.
        wizard = new Wizard(home);
        wizard.next(1);
        wizard.type("dbNameTextField", name);
        wizard.next(5);
        assertEquals("Create Database - Data Files", wizard.frame.getTitle());
    }

    /**
     * Lines are split on \n by the callers, so the first entry is the first call made.
     */
    private String calls() throws Exception {
        return Wizard.read(home, "oscar.log");
    }

    @Test
    public void createsADatabaseMakesItTheDefaultAndListsIt() throws Exception {
        // An empty second argument gives a home with no databases yet, as the empty system.conf
        // check in a later test confirms; other tests pass sections to list existing databases.
        Wizard.layOutHome(home, "");
        toUndoPage("shop");

        wizard.click("confirmBtn");
        // A single dialog must report both the creation and the default setting.
        assertTrue(Wizard.answer("Continue").contains("created and made the default database"));

        // system.conf must hold exactly SHOP's section, and default_database must hold only the
        // upper-cased name and a newline.
        assertEquals(Wizard.section(home, "SHOP"), Wizard.read(home, "admin/system.conf"));
        assertEquals("SHOP\n", Wizard.read(home, "admin/default_database"));
        assertTrue(new File(home, "odbs/SHOP").isDirectory());
        // The expected order of calls: the create statement, then restrict mode on the new
        // database, then setting it as the default.
        String[] calls = calls().split("\n");
        assertTrue(calls[0].startsWith("-h " + home + " -e CREATE DATABASE \"SHOP\" ENCODING"));
        assertEquals("-h " + home + " -o restrict -d \"SHOP\"", calls[1]);
        assertEquals("-h " + home + " -e SET DEFAULT DATABASE \"SHOP\";", calls[2]);

        // Six steps back reach the first page again; both the delete list and the default list
        // must now offer the new name.
        wizard.back(6);
        wizard.tick("delDBRdo");
        wizard.next(1);
        assertEquals(Arrays.asList("SHOP"), wizard.items("dbComboBox"));
        wizard.back(1);
        wizard.tick("defDBSetRdo");
        wizard.next(1);
        assertEquals(Arrays.asList("SHOP"), wizard.items("defDBComboBox"));
    }

    @Test
    public void statementCarriesTheMainOptionsAndEveryFileOfThePages() throws Exception {
        Wizard.layOutHome(home, "");
        wizard = new Wizard(home);
        wizard.next(1);
        // A quoted name keeps its case, so Shop appears without quotes in the paths and file names
        // of the expected statement.
        wizard.type("dbNameTextField", "\"Shop\"");
        wizard.choose("dbCharset", "ASCII");
        wizard.choose("collation", "it's");
        wizard.choose("ctype", "C");
        wizard.tick("useArchive");
        wizard.choose("pageSizeComboBox", "16K");
        wizard.next(5);
        wizard.click("confirmBtn");
        Wizard.answer("Continue");

        String odbs = home + "/odbs/Shop/";
        // Worked statement: ASCII becomes ENCODING 'SQLASCII', and the quote in it's is doubled to
        // it''s. The archive and control paths sit under arch and admin. Every default file of the
        // pages follows in order: three 64M logs, then temp, audit, data and undo.
        assertEquals("CREATE DATABASE \"Shop\" ENCODING 'SQLASCII' LC_COLLATE 'it''s' LC_CTYPE 'C'"
                + " ARCHIVELOG '" + home + "/arch/Shop' CONTROLFILE '" + home + "/admin/Shop.ctrl' PAGESIZE 16K"
                + " LOGFILE  '" + odbs + "Shop01.log' SIZE 64M AUTOEXTEND OFF"
                + " LOGFILE  '" + odbs + "Shop02.log' SIZE 64M AUTOEXTEND OFF"
                + " LOGFILE  '" + odbs + "Shop03.log' SIZE 64M AUTOEXTEND OFF"
                + " TEMPFILE  '" + odbs + "Shop01temp.dbf' SIZE 100M"
                + " AUDITFILE  '" + odbs + "Shopaux01.dbf' SIZE 20M AUTOEXTEND ON NEXT 10M MAXSIZE 1G"
                + " DATAFILE  '" + odbs + "Shop01.dbf' SIZE 100M AUTOEXTEND ON NEXT 10M"
                + " UNDO tablespace UNDOTS01 datafile  '" + odbs + "UNDO_Shop01.dbf' SIZE 100M AUTOEXTEND ON NEXT 10M;",
                calls().split("\n")[0].replaceFirst("^.* -e ", ""));
        // The control file is placed under admin, so that folder must exist after the create.
        assertTrue(new File(home, "admin").isDirectory());
    }

    @Test
    public void namesAreUpperCasedUnlessQuotedAndAreQuotedForTheServer() throws Exception {
        Wizard.layOutHome(home, "");
        wizard = new Wizard(home);
        // shop becomes SHOP, "My shop" becomes My shop, and a name sent to the server is wrapped
        // in double quotes again.
        assertEquals("SHOP", wizard.call("toFormattedDBName", "shop"));
        assertEquals("My shop", wizard.call("toFormattedDBName", "\"My shop\""));
        assertEquals("\"My shop\"", wizard.call("toCommandDbName", "My shop"));
    }

    @Test
    public void serverFailureShowsItsMessageAndTheStatementAndRemovesTheFiles() throws Exception {
        Wizard.layOutHome(home, "");
        toUndoPage("shop");
        // Another tool made SHOP after the wizard read the list.
        Wizard.write(home, "admin/system.conf", Wizard.section(home, "SHOP"));
        new File(home, "odbs/SHOP").mkdirs();
        File log = new File(home, "odbs/SHOP/SHOP01.log");
        assertTrue(log.createNewFile());

        wizard.click("confirmBtn");
        String error = Wizard.answer("OK");
        assertTrue(error, error.contains("Create failed."));
        assertTrue(error, error.contains("oscar: database \"SHOP\" already exists"));
        assertTrue(error, error.contains("Command:\nCREATE DATABASE \"SHOP\""));
        // Cleanup after the failure removes the planned log file, even though the file existed
        // before the run.
        assertFalse(log.exists());
    }

    @Test
    public void wizardRefusesHarmlessMistakesWithItsWarnings() throws Exception {
        Wizard.layOutHome(home, Wizard.section(home, "SALES"));
        wizard = new Wizard(home);
        wizard.next(1);
        // Each case is refused on Next with its own warning, and the wizard stays on the Main
        // Options page.
        String[][] cases = {
            {"", "Enter the name of the database."},
            {"1shop", "A database name cannot start with a digit."},
            {"sales", "A database of this name exists already."},
        };
        for (String[] c : cases) {
            wizard.type("dbNameTextField", c[0]);
            wizard.click("nextStepBtn");
            assertTrue(c[0], Wizard.answer("OK").contains(c[1]));
            assertEquals("Create Database - Main Options", wizard.frame.getTitle());
        }
        wizard.type("dbNameTextField", "shop");
        wizard.next(1);
        wizard.type("logFileName", "extra.log");
        // 9 is below the 10M least for a log file, so the add is refused and the table keeps its
        // three default logs.
        wizard.type("logFileSize", "9");
        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Add log file"));
        assertTrue(Wizard.answer("OK").contains("A log file takes at least 10M."));
        assertEquals(3, wizard.column("logFileTable", 0).size());
    }

    @Test
    public void fileChecksRefuseBadNamesDuplicatesExistingFilesAndSmallFiles() throws Exception {
        Wizard.layOutHome(home, "");
        toUndoPage("shop");
        wizard.back(1);
        new File(home, "odbs/SHOP").mkdirs();
        assertTrue(new File(home, "odbs/SHOP/old.dbf").createNewFile());
        // In order: a forbidden character, a path already in the table, the name of a file already
        // in the database folder, and a size below 20M.
        String[][] cases = {
            {"a%b.dbf", "50", "A file name cannot contain:"},
            {home + "/odbs/SHOP/SHOP01.dbf", "50", "This file is in the list already."},
            {"old.dbf", "50", "A file of this name exists already."},
            {"new.dbf", "19", "A data or undo file takes at least 20M."},
        };
        for (String[] c : cases) {
            wizard.type("dataFileName", c[0]);
            wizard.type("dataFileSize", c[1]);
            Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Add data file"));
            assertTrue(c[0], Wizard.answer("OK").contains(c[2]));
        }
        // Only the size changes; new.dbf from the last case is kept, and 20, the least allowed
        // size, is accepted.
        wizard.type("dataFileSize", "20");
        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Add data file"));
        // The default file is listed by its full path, while the added file keeps the relative
        // name as typed.
        assertEquals(Arrays.asList(home + "/odbs/SHOP/SHOP01.dbf", "new.dbf"), wizard.column("dataFileTable", 0));
    }

    @Test
    public void dataAndAuditPagesKeepTheirOwnGrowthFieldsAfterTheUndoPage() throws Exception {
        Wizard.layOutHome(home, "");
        toUndoPage("shop");
        wizard.back(1);
        // After Auto extend the showing text fields are, in order, name, size, growth step and max
        // size, as the values below fill them.
        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Auto extend"));
        List<JTextField> fields = wizard.showing(JTextField.class);
        List<JComboBox> units = wizard.showing(JComboBox.class);
        assertTrue(fields.get(2).isEnabled() && fields.get(3).isEnabled());
        Wizard.onEdt(() -> {
            String[] values = {"more.dbf", "30", "5", "2"};
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
            units.get(2).setSelectedItem("G");
            return null;
        });
        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Add data file"));
        // Column 3 holds the growth step (the default 10M, then the added 5M), and column 4 holds
        // the max size: blank for the default file and 2G from the third unit box.
        assertEquals(Arrays.asList("10M", "5M"), wizard.column("dataFileTable", 3));
        assertEquals(Arrays.asList("", "2G"), wizard.column("dataFileTable", 4));

        // One step back reaches the audit page, where Auto extend must enable that page's own max
        // size field.
        wizard.back(1);
        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Auto extend"));
        assertTrue(wizard.showing(JTextField.class).get(3).isEnabled());
    }

    @Test
    public void auditPageKeepsAnAddedFileWhenTheUserComesBackToIt() throws Exception {
        Wizard.layOutHome(home, "");
        wizard = new Wizard(home);
        wizard.next(1);
        wizard.type("dbNameTextField", "shop");
        // Three steps reach the audit page, whose fields are typed next.
        wizard.next(3);
        wizard.type("auditFileName", "more.dbf");
        wizard.type("auditFileSize", "30");
        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Add audit file"));
        // Going back and then forward again must not reset the table to its default file.
        wizard.back(1);
        wizard.next(1);
        assertEquals(Arrays.asList(home + "/odbs/SHOP/SHOPaux01.dbf", "more.dbf"), wizard.column("auditFileTable", 0));
    }

    @Test
    public void undoPageBrowsesIntoItsOwnFileField() throws Exception {
        Wizard.layOutHome(home, "");
        toUndoPage("shop");
        // The browse button opens a file chooser dialog titled Open.
        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "..."));
        Dialog dialog = Wizard.dialogWith("Open");
        File chosen = new File(home, "admin/system.conf");
        Wizard.onEdt(() -> {
            // The chooser is found inside the dialog and approved on the event thread, as a user's
            // choice would be.
            java.util.List<javax.swing.JFileChooser> choosers = new java.util.ArrayList<javax.swing.JFileChooser>();
            Wizard.collect(dialog, javax.swing.JFileChooser.class, choosers);
            choosers.get(0).setSelectedFile(chosen);
            choosers.get(0).approveSelection();
            return null;
        });
        JTextField undoFileName = wizard.get("undoFileName");
        // The test waits until the text appears instead of reading the field at once.
        Wizard.await(() -> !undoFileName.getText().isEmpty());
        assertEquals(chosen.getPath(), undoFileName.getText());
        // The choice must go only into the undo field, leaving the data file field empty.
        assertEquals("", ((JTextField) wizard.get("dataFileName")).getText());
    }

    @Test
    public void multipleInstancesOfferTheFirstFreePortAndWriteTheConfFile() throws Exception {
        System.setProperty("dbconfiger.multipleInstance", "true");
        System.setProperty("dbconfiger.enableEncrypt", "true");
        Wizard.layOutHome(home, Wizard.section(home, "SALES"));
        // SALES claims 2004 in its conf file and 2003 is held here (or elsewhere when listen
        // fails), so 2005 is the first free port offered.
        Wizard.write(home, "admin/SALES.conf", "[NETWORK_CONFIG]\nPORT = 2004\n");
        ServerSocket listener = listen(2003);
        try {
            wizard = new Wizard(home);
            wizard.next(1);
            assertEquals("2005", ((JTextField) wizard.get("portTextField")).getText());
            wizard.type("dbNameTextField", "shop");
            // Both taken ports are refused on Next with the same warning.
            for (String taken : new String[] {"2003", "2004"}) {
                wizard.type("portTextField", taken);
                wizard.click("nextStepBtn");
                assertTrue(Wizard.answer("OK").contains("This port is in use."));
            }
            wizard.type("portTextField", "2005");
            wizard.tick("compatibleOracle");
            wizard.tick("caseSensitive");
            wizard.tick("encryptCheck");
            wizard.choose("encryptBox", "AES128");
            wizard.next(5);
            wizard.click("confirmBtn");
            assertTrue(Wizard.answer("Continue").contains("registered as a service"));
        } finally {
            if (listener != null) {
                listener.close();
            }
        }
        // The new conf file holds the chosen port and, for the Oracle option, COMPATABLE_DBMS = 1.
        assertEquals("[NETWORK_CONFIG]\nPORT = 2005\nCOMPATABLE_DBMS = 1\n", Wizard.read(home, "admin/SHOP.conf"));
        String[] calls = calls().split("\n");
        // The statement ends with the encryption, the case option and the date format; a third
        // call installs the service.
        assertTrue(calls[0].endsWith(" ENCRYPT USING 'AES128' CASEINSENSITIVE DATEFORMAT 'ORACLE';"));
        assertTrue(calls[1].endsWith(" -o restrict -d \"SHOP\""));
        assertTrue(calls[2].endsWith(" -o install -d \"SHOP\""));
        assertEquals(3, calls.length);
    }

    /**
     * Returns null when the port cannot be opened here; the finally block then has nothing to
     * close.
     */
    private static ServerSocket listen(int port) {
        try {
            return new ServerSocket(port);
        } catch (Exception e) {
            return null; // something else listens there already
        }
    }

    @Test
    public void secureServerAlwaysEncryptsAndHardwareEncryptionNamesItsAlgorithm() throws Exception {
        System.setProperty("dbconfiger.multipleInstance", "true");
        // A static field rather than a property, so the test sets it directly and tearDown resets
        // it.
        DBConfiger.SECURE_SERVER = true;
        Wizard.layOutHome(home, "");
        wizard = new Wizard(home);
        wizard.next(1);
        wizard.type("dbNameTextField", "vault");
        wizard.tick("regService");
        wizard.tick("encryptCheck");
        // On a secure server encryption must still be selected after the tick.
        assertTrue(((javax.swing.JCheckBox) wizard.get("encryptCheck")).isSelected());
        wizard.tick("hardwareEncryptCheck");
        // Hardware encryption offers six algorithms, ending with SM4.
        assertEquals(Arrays.asList("DES", "DES3", "AES128", "AES192", "AES256", "SM4"), wizard.items("encryptBox"));
        wizard.choose("encryptBox", "SM4");
        wizard.next(5);
        wizard.click("confirmBtn");
        assertTrue(Wizard.answer("Continue").contains("The database was created."));
        String[] calls = calls().split("\n");
        // EXTERNALLY follows the algorithm for hardware encryption, and only two calls are
        // expected in all.
        assertTrue(calls[0].endsWith(" ENCRYPT USING 'SM4' EXTERNALLY;"));
        assertEquals(2, calls.length);
    }

    @Test
    public void deletesADatabaseOnceItsNameIsTypedAgain() throws Exception {
        Wizard.layOutHome(home, Wizard.section(home, "SALES") + Wizard.section(home, "HR"));
        wizard = new Wizard(home);
        wizard.tick("delDBRdo");
        wizard.next(1);
        wizard.choose("dbComboBox", "HR");
        wizard.click("confirmBtn");
        // The delete asks for the name again. An empty answer and a different name are refused; hr
        // is accepted for HR.
        assertTrue(Wizard.fill("OK", "").contains("Type the name to confirm, HR:"));
        assertTrue(Wizard.answer("OK").contains("Type the name of the database."));
        Wizard.fill("OK", "sales");
        assertTrue(Wizard.answer("OK").contains("The name typed is not the database's name."));
        Wizard.fill("OK", "hr");
        assertTrue(Wizard.answer("OK").contains("Delete succeeded."));

        // Only HR's section is removed, and the list is read again without it.
        assertEquals(Wizard.section(home, "SALES"), Wizard.read(home, "admin/system.conf"));
        assertEquals(Arrays.asList("SALES"), wizard.items("dbComboBox"));
    }

    @Test
    public void deletingAnInstanceUninstallsItsServiceAndRemovesItsConfFile() throws Exception {
        System.setProperty("dbconfiger.multipleInstance", "true");
        Wizard.layOutHome(home, Wizard.section(home, "HR"));
        Wizard.write(home, "admin/HR.conf", "[NETWORK_CONFIG]\nPORT = 2010\n");
        wizard = new Wizard(home);
        wizard.tick("delDBRdo");
        wizard.next(1);
        wizard.click("confirmBtn");
        Wizard.fill("OK", "HR");
        Wizard.answer("OK");

        // The last call uninstalls the service, and the conf file is removed with the database.
        assertTrue(calls().endsWith(" -o uninstall -d \"HR\"\n"));
        assertFalse(new File(home, "admin/HR.conf").exists());
        assertEquals(Arrays.asList(), wizard.items("dbComboBox"));
    }

    @Test
    public void setsTheDefaultDatabase() throws Exception {
        Wizard.layOutHome(home, Wizard.section(home, "SALES") + Wizard.section(home, "HR"));
        wizard = new Wizard(home);
        wizard.tick("defDBSetRdo");
        wizard.next(1);
        wizard.choose("defDBComboBox", "HR");
        wizard.click("confirmBtn");
        String result = Wizard.answer("OK");
        assertTrue(result, result.contains("Set default succeeded."));

        assertEquals("HR\n", Wizard.read(home, "admin/default_database"));
        // Setting a default keeps the list in its file order.
        assertEquals(Arrays.asList("SALES", "HR"), wizard.items("defDBComboBox"));
    }

    @Test
    public void closingTheProgressWindowCancelsTheServerAndRemovesWhatWasMade() throws Exception {
        Wizard.layOutHome(home, "");
        toUndoPage("shop");
        new File(home, "odbs/SHOP").mkdirs();
        File log = new File(home, "odbs/SHOP/SHOP01.log");
        assertTrue(log.createNewFile());

        // Closing the progress window while the server works must cancel the run and remove the
        // log file made for it.
        cancelCreate();
        // The test waits for the removal instead of checking at once.
        Wizard.await(() -> !log.exists());

        assertEquals("", Wizard.read(home, "admin/system.conf"));
        assertFalse(log.exists());
        // Only the create call was made; no restrict or default call followed the cancel.
        assertEquals(1, calls().split("\n").length);
    }

    @Test
    public void aDeleteAfterACancelledCreateSucceedsAndDropsTheName() throws Exception {
        Wizard.layOutHome(home, Wizard.section(home, "HR"));
        toUndoPage("shop");
        // A cancelled create must leave the wizard able to delete, and SHOP must not appear in the
        // list.
        cancelCreate();
        wizard.back(6);
        wizard.tick("delDBRdo");
        wizard.next(1);
        wizard.click("confirmBtn");
        Wizard.fill("OK", "HR");
        assertTrue(Wizard.answer("OK").contains("Delete succeeded."));
        assertEquals(Arrays.asList(), wizard.items("dbComboBox"));
    }

    /** Confirms the create, then closes the progress window while the server works. */
    private void cancelCreate() throws Exception {
        wizard.click("confirmBtn");
        Dialog progress = null;
        // Polls up to 500 times, 10 ms apart, about five seconds in all, for the showing progress
        // dialog.
        for (int i = 0; i < 500 && progress == null; i++) {
            Thread.sleep(10);
            progress = Wizard.onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof Dialog && "Creating the database...".equals(((Dialog) w).getTitle())) {
                        return (Dialog) w;
                    }
                }
                return null;
            });
        }
        Dialog shown = progress;
        // The close event is posted on the event thread, as a click on the window's close box
        // would be; the two answers then confirm and acknowledge the cancel.
        java.awt.EventQueue.invokeLater(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
        assertTrue(Wizard.answer("Yes").contains("Cancel the operation?"));
        assertTrue(Wizard.answer("OK").contains("Create was cancelled."));
    }
}
