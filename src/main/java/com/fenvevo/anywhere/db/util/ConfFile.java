package com.fenvevo.anywhere.db.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A database configuration file of [SECTION] headers and KEY = VALUE lines. Other lines, such as
 * comments, are kept as they are when the file is written back.
 */
public class ConfFile {

    private File file;
    private List<String> lines = new ArrayList<String>();

    private ConfFile(File file) {
        this.file = file;
    }

    /**
     * Reads the file; one that does not exist yet is served empty and made by write().
     */
    public static ConfFile getInstance(String installPath, String fileName) throws IOException {
        return getInstance(installPath, fileName, true);
    }

    /**
     * A relative file name is taken under installPath. Without allowNew a missing file fails.
     */
    public static ConfFile getInstance(String installPath, String fileName, boolean allowNew) throws IOException {
        File file = new File(fileName);
        if (!file.isAbsolute() && installPath != null) {
            file = new File(installPath, fileName);
        }
        ConfFile confFile = new ConfFile(file);
        if (file.isFile()) {
            confFile.lines.addAll(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        } else if (!allowNew) {
            throw new FileNotFoundException(file.getPath());
        }
        return confFile;
    }

    public ParameterState getParameterStateByName(String section, String key) {
        int line = findParam(section, key);
        if (line < 0) {
            return new ParameterState(null);
        }
        String text = lines.get(line);
        return new ParameterState(text.substring(text.indexOf('=') + 1).trim());
    }

    public void setParamValue(String section, String key, String value) {
        String text = key + " = " + value;
        int line = findParam(section, key);
        if (line >= 0) {
            lines.set(line, text);
            return;
        }
        int end = 0;
        while (end < lines.size() && !section.equals(header(lines.get(end)))) {
            end++;
        }
        if (end == lines.size()) {
            lines.add("[" + section + "]");
            lines.add(text);
            return;
        }
        do {
            end++;
        } while (end < lines.size() && header(lines.get(end)) == null);
        lines.add(end, text);
    }

    public void write() throws IOException {
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    /**
     * Index of the line that sets key in section, or -1.
     */
    private int findParam(String section, String key) {
        String current = null;
        for (int i = 0; i < lines.size(); i++) {
            String text = lines.get(i).trim();
            String name = header(text);
            if (name != null) {
                current = name;
            } else if (section.equals(current) && text.indexOf('=') > 0
                    && text.substring(0, text.indexOf('=')).trim().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The section named by a [SECTION] line, or null for any other line.
     */
    private static String header(String line) {
        String text = line.trim();
        return text.startsWith("[") && text.endsWith("]") ? text.substring(1, text.length() - 1).trim() : null;
    }
}
