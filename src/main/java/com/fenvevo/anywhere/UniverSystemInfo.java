/*
 * A single shared holder, made on first use, of the font the tools draw with: a plain 12-point
 * Dialog logical font.
 */
package com.fenvevo.anywhere;

import java.awt.Font;

/**
 * Look of the tools on this system.
 */
public class UniverSystemInfo {

    private static UniverSystemInfo instance = null;

    private Font font = new Font("Dialog", Font.PLAIN, 12);

    /**
     * Synchronized so that two threads racing on first use never make two instances.
     */
    public static synchronized UniverSystemInfo getInstance() {
        if (instance == null) {
            instance = new UniverSystemInfo();
        }
        return instance;
    }

    public Font getFont() {
        return font;
    }
}
