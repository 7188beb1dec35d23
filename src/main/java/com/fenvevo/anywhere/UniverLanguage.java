package com.fenvevo.anywhere;

import java.util.ResourceBundle;

/**
 * The program's texts, from the bundle com/fenvevo/anywhere/language in the language given at
 * start. A ResourceBundle hands back the same String object for a key on every call, which
 * MainFrame.checkExitValue relies on.
 */
public class UniverLanguage {

    private static ResourceBundle bundle = null;

    public static String getString(String key) {
        if (bundle == null) {
            bundle = ResourceBundle.getBundle("com.fenvevo.anywhere.language", LoginConnection.getLanguage());
        }
        return bundle.getString(key);
    }
}
