package com.fenvevo.help;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * The help window of a tool: an HTML page, opened at a topic (an anchor of the page) by the help
 * key F1 or a help button.
 */
public class ContextHelp {

    private String helpPage = null;
    private String appName = null;
    private JFrame helpFrame = null;
    private JEditorPane helpPane = null;

    /**
     * Names the page, relative to the working directory, and the tool. Nothing is opened yet.
     */
    public void initAppHelp(String helpPage, String appName) {
        this.helpPage = helpPage;
        this.appName = appName;
    }

    public void enableHelpKey(JComponent component, final String topic) {
        component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "help");
        component.getActionMap().put("help", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showHelp(topic);
            }
        });
    }

    public void enableHelpOnButton(AbstractButton button, final String topic) {
        button.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showHelp(topic);
            }
        });
    }

    /**
     * Opens the help window at the topic; a page that cannot be read is named in the window.
     */
    public void showHelp(String topic) {
        if (helpFrame == null) {
            helpPane = new JEditorPane();
            helpPane.setEditable(false);
            helpFrame = new JFrame(appName);
            helpFrame.getContentPane().add(new JScrollPane(helpPane));
            helpFrame.setSize(new Dimension(600, 450));
        }
        File page = new File(helpPage).getAbsoluteFile();
        try {
            helpPane.setPage(page.toURI().toURL() + "#" + topic);
        } catch (IOException e) {
            helpPane.setContentType("text/plain");
            helpPane.setText(page + ": " + e);
        }
        helpFrame.setVisible(true);
        helpFrame.toFront();
    }

    public void closeAppHelp() {
        if (helpFrame != null) {
            helpFrame.dispose();
        }
    }
}
