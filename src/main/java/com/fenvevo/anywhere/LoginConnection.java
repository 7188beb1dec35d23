package com.fenvevo.anywhere;

import java.io.File;
import java.util.Locale;

/**
 * Settings of the session, given at start as system properties:
 * dbconfiger.language (such as zh_CN, default the JVM's locale),
 * dbconfiger.multipleInstance (default false), dbconfiger.enableEncrypt (default false),
 * dbconfiger.serverMajorVersion (default 0) and dbconfiger.installHome (default the parent of
 * the working directory, as the program runs from its bin folder).
 */
public class LoginConnection {

    public static Locale getLanguage() {
        String language = System.getProperty("dbconfiger.language");
        if (language == null || language.trim().equals("")) {
            return Locale.getDefault();
        }
        return Locale.forLanguageTag(language.trim().replace('_', '-'));
    }

    public static boolean isMultipleInstance() {
        return Boolean.getBoolean("dbconfiger.multipleInstance");
    }

    public static boolean isEnableEncrypt() {
        return Boolean.getBoolean("dbconfiger.enableEncrypt");
    }

    public static int getServerMajorVersion() {
        return Integer.getInteger("dbconfiger.serverMajorVersion", 0).intValue();
    }

    public static String getInstallHomePath() {
        return System.getProperty("dbconfiger.installHome",
                new File(System.getProperty("user.dir")).getAbsoluteFile().getParent());
    }
}
