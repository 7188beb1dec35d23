/*
 * Starts the wizard on throwaway install homes and checks four things: its first page, the
 * database lists it reads from admin/system.conf, the help window that the Help button and F1
 * open, and the confirmation asked before the program ends. Each test keeps its Wizard in a field
 * so that tearDown can close every window. tearDown also removes any security manager a test
 * installed.
 */
package com.fenvevo.dbconfiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Wizard wizard;

    @After
    public void tearDown() throws Exception {
        // This runs before dispose because the exit test leaves a manager that turns every
        // System.exit into a SecurityException.
        System.setSecurityManager(null);
        if (wizard != null) {
            wizard.dispose();
        }
    }

    @Test
    public void opensOnTheSelectionPageAndOffersTheHomesDatabases() throws Exception {
        File home = tmp.getRoot();
        // Two sections, SALES and then HR, with their directories under odbs.
        Wizard.layOutHome(home, Wizard.section(home, "SALES") + Wizard.section(home, "HR"));
        wizard = new Wizard(home);

        assertEquals("Database Configuration Wizard", wizard.frame.getTitle());
        assertEquals(new Dimension(600, 500), wizard.frame.getSize());
        JRadioButton create = wizard.get("createDBRdo");
        assertTrue(create.isShowing() && create.isSelected());
        for (String button : new String[] {"Exit", "Help", "Back", "Next", "OK"}) {
            assertTrue(button, Wizard.button(wizard.frame.getContentPane(), button) != null);
        }

        // Choosing delete and moving one page on shows the delete page, whose combo must list the
        // sections in file order.
        wizard.tick("delDBRdo");
        wizard.next(1);
        assertEquals("Delete Database", wizard.frame.getTitle());
        assertEquals(Arrays.asList("SALES", "HR"), wizard.items("dbComboBox"));
    }

    @Test
    public void readsEncryptedSectionsAndStopsAtTheFirstLineThatIsNoSection() throws Exception {
        File home = tmp.getRoot();
        // Section A marks its database as encrypted and is still listed. The comment line after B
        // ends the reading, so C is never offered although it is well formed.
        Wizard.layOutHome(home, "[A]\nDATABASE_ENC 1\nDATABASEDIR /x\nLOGDIR /x\n"
                + Wizard.section(home, "B") + "# not a section\n" + Wizard.section(home, "C"));
        wizard = new Wizard(home);

        wizard.tick("defDBSetRdo");
        wizard.next(1);
        assertEquals(Arrays.asList("A", "B"), wizard.items("defDBComboBox"));
    }

    @Test
    public void helpButtonAndF1OpenTheHelpPageAtTheWizardsTopic() throws Exception {
        // The program runs from <home>/bin and finds its help at ../doc/Help/index.html.
        File home = new File("..").getCanonicalFile();
        // An empty system.conf is enough, since the help test needs no databases.
        Wizard.layOutHome(home, "");
        wizard = new Wizard(home);

        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Help"));
        JEditorPane page = helpPage();
        // The page URL must carry the dbc anchor as well as the index path.
        assertTrue(page.getPage().toString().endsWith("doc/Help/index.html#dbc"));

        // F1 is looked up through the root pane's WHEN_IN_FOCUSED_WINDOW binding and its action is
        // fired directly, so what is checked is the binding and not a real key press.
        Wizard.onEdt(() -> {
            helpFrame().dispose();
            JRootPane root = wizard.frame.getRootPane();
            Object key = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
            root.getActionMap().get(key).actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, null));
            return null;
        });
        // Frame.getFrames also returns disposed frames, so isShowing is what proves F1 brought a
        // help window up again.
        assertTrue(helpFrame().isShowing());
    }

    /**
     * Finds the help window by its title, and the first match wins. It throws AssertionError when
     * no frame has that title.
     */
    private static Frame helpFrame() {
        for (Frame f : Frame.getFrames()) {
            if ("dbconfiger".equals(f.getTitle())) {
                return f;
            }
        }
        throw new AssertionError("no help window");
    }

    /**
     * Polls every 50 ms for up to ten seconds until the help pane has a page whose text holds the
     * expected heading. Each look runs on the event thread, and a null from the lambda means try
     * again.
     */
    private static JEditorPane helpPage() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            JEditorPane pane = Wizard.onEdt(() -> {
                java.util.List<JEditorPane> panes = new java.util.ArrayList<JEditorPane>();
                Wizard.collect(helpFrame(), JEditorPane.class, panes);
                JEditorPane p = panes.get(0);
                // The page loads in the background: its text is read under the document's lock.
                javax.swing.text.Document doc = p.getDocument();
                // A one-element array lets the render callback hand the text out of its lambda.
                String[] text = {""};
                doc.render(() -> {
                    try {
                        text[0] = doc.getText(0, doc.getLength());
                    } catch (javax.swing.text.BadLocationException e) {
                        throw new IllegalStateException(e);
                    }
                });
                return p.getPage() != null && text[0].contains("What the wizard does") ? p : null;
            });
            if (pane != null) {
                return pane;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the help page was not loaded");
    }

    @Test
    public void exitAndCloseAskBeforeTheProgramEnds() throws Exception {
        File home = tmp.getRoot();
        Wizard.layOutHome(home, "");
        wizard = new Wizard(home);
        // -1 means no exit has been attempted yet.
        final int[] status = {-1};
        // The manager allows every permission but turns each System.exit into a recorded code plus
        // a SecurityException, so the JVM running the tests keeps going.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission perm) {
            }

            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });

        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Exit"));
        // With no database configured the dialog warns about it, and answering No must leave the
        // frame up with no exit attempted.
        assertTrue(Wizard.answer("No").contains("No database is configured yet. Exit the wizard?"));
        // An empty task on the event thread waits until the events queued by the No click have
        // run, and only then is the status read.
        Wizard.onEdt(() -> null);
        assertEquals(-1, status[0]);
        assertTrue(wizard.frame.isShowing());

        // The closing event is queued with invokeLater instead of being dispatched inside onEdt,
        // because the modal confirmation it opens would block invokeAndWait and answer could never
        // run.
        Wizard.onEdt(() -> {
            java.awt.EventQueue.invokeLater(() -> wizard.frame.dispatchEvent(new WindowEvent(wizard.frame, WindowEvent.WINDOW_CLOSING)));
            return null;
        });
        assertTrue(Wizard.answer("Yes").contains("Exit the wizard?"));
        // The exit happens on the event thread after the dialog closes, so the status is polled
        // for up to five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (status[0] == -1 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, status[0]);
    }
}
