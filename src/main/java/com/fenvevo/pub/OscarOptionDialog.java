package com.fenvevo.pub;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialogs of the tools that show long texts.
 */
public class OscarOptionDialog {

    /**
     * Shows a failure whose message holds the server's output and the command, in a scrolled
     * text that can be selected and copied.
     */
    public static void showErrorMessageDlg(Component parent, String title, String message) {
        JTextArea text = new JTextArea(message);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(text);
        scroll.setPreferredSize(new Dimension(450, 250));
        JOptionPane.showMessageDialog(parent, scroll, title, JOptionPane.ERROR_MESSAGE);
    }
}
