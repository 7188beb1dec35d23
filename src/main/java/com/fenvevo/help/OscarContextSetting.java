package com.fenvevo.help;

/**
 * Holds the help of the running tool.
 */
public class OscarContextSetting {

    private static ContextHelp oscarContextHelp = new ContextHelp();

    public static ContextHelp getOscarContextHelp() {
        return oscarContextHelp;
    }
}
