package com.fenvevo.anywhere;

import java.io.File;
import java.io.FileFilter;

/**
 * File helpers shared by the tools.
 */
public class UniverFileManager {

    /**
     * 1 on Windows, 4 on every other system.
     */
    public static final int osType = System.getProperty("os.name").startsWith("Windows") ? 1 : 4;

    public static boolean isDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean isAbsolute(String path) {
        return path != null && new File(path).isAbsolute();
    }

    /**
     * Turns every / and \ into the separator of this system.
     */
    public static String convertFileSeparator(String path) {
        if (path == null) {
            return null;
        }
        return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }

    /**
     * Deletes a file or an empty directory; with recursive, a directory's entries that the filter
     * accepts (all when it is null) go first.
     */
    public static boolean delFile(String path, boolean recursive, FileFilter filter) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (recursive && file.isDirectory()) {
            for (File child : file.listFiles(filter)) {
                delFile(child.getPath(), true, filter);
            }
        }
        return file.delete();
    }
}
