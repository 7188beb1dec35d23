/*
 * Thin console and dialog helpers: trace text goes to standard output, exception stack traces go
 * to standard error, and short messages appear in a modal Swing dialog.
 */
package com.fenvevo.anywhere;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The tools' console trace and short messages.
 */
public class UniverOptionPane {

    public static void print(String text) {
        System.out.print(text);
    }

    public static void println(String text) {
        System.out.println(text);
    }

    public static void println() {
        System.out.println();
    }

    public static void printDebugMessage(Exception e) {
        e.printStackTrace();
    }

    /**
     * Blocks the calling thread until the user closes the dialog.
     */
    public static void showMsgDialog(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message);
    }
}
