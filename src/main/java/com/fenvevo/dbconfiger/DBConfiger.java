package com.fenvevo.dbconfiger;

import javax.swing.SwingUtilities;

/**
 * Starts the database configuration wizard. args[0] names the install home.
 */
public class DBConfiger {

    /**
     * Secure server edition: encryption is always on and hardware encryption is offered. Given at
     * start with -Ddbconfiger.secureServer=true.
     */
    public static boolean SECURE_SERVER = Boolean.getBoolean("dbconfiger.secureServer");

    public static void main(final String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                MainFrame frame = new MainFrame(args);
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }
}
