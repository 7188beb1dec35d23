/*
 * Runs an external command in a chosen directory with a chosen environment, and records its exit
 * code. The environment starts as a copy of this JVM's environment. Two threads drain stdout and
 * stderr, so the child cannot block on a full pipe. Set the directory, the variables and storage
 * before run. cancelled() shares a lock with the start of the process, so another thread can kill
 * the process and its descendants while run waits.
 */
package com.fenvevo.pub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Runs a program and waits for its end. With storage enabled its stdout and stderr are kept as
 * bytes; cancelled(), called from another thread, ends the running process.
 */
public class OscarRunner {

    private File directory = null;
    private Map<String, String> environment = new HashMap<String, String>(System.getenv());
    private boolean storageEnabled = false;
    private Process process = null;
    /**
     * Stays -1 until waitFor returns in run.
     */
    private int exitCode = -1;
    private ByteArrayOutputStream stdout = new ByteArrayOutputStream();
    private ByteArrayOutputStream stderr = new ByteArrayOutputStream();

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    public String getEnvironmentVariable(String name) {
        return environment.get(name);
    }

    public void setEnvironmentVariable(String name, String value) {
        environment.put(name, value);
    }

    public void setStorageEnabled(boolean storageEnabled) {
        this.storageEnabled = storageEnabled;
    }

    /**
     * The command line is split at white space.
     */
    public void run(String command) {
        // Quotes are not honoured: the line a "b c" gives three arguments, a, "b and c".
        StringTokenizer tokens = new StringTokenizer(command);
        String[] cmd = new String[tokens.countTokens()];
        for (int i = 0; i < cmd.length; i++) {
            cmd[i] = tokens.nextToken();
        }
        run(cmd);
    }

    public void run(String[] command) {
        ProcessBuilder builder = new ProcessBuilder(command).directory(directory);
        // Clearing first makes this object's map the child's whole environment, so the child sees
        // exactly these variables.
        builder.environment().clear();
        builder.environment().putAll(environment);
        try {
            // Assigned under the lock that cancelled() holds, so a cancel sees either no process
            // or the started one.
            synchronized (this) {
                process = builder.start();
            }
            // Closing stdin gives the child end-of-file at once if it reads input, instead of
            // waiting forever.
            process.getOutputStream().close();
            Thread err = copy(process.getErrorStream(), stderr);
            // Both streams are read to their end before waitFor, so all output is kept when the
            // exit code is read.
            copy(process.getInputStream(), stdout).join();
            err.join();
            exitCode = process.waitFor();
        } catch (IOException e) {
            // Start and read failures reach the caller as unchecked exceptions carrying the cause.
            throw new IllegalStateException(e.getMessage(), e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before rethrowing, so callers up the stack can still see
            // the interrupt.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Ends the running process and the processes it started.
     */
    public synchronized void cancelled() {
        if (process != null) {
            process.descendants().forEach(ProcessHandle::destroyForcibly);
            process.destroyForcibly();
        }
    }

    public int getExitCode() {
        return exitCode;
    }

    public byte[] getRawStdout() {
        return stdout.toByteArray();
    }

    public byte[] getRawStderr() {
        return stderr.toByteArray();
    }

    private Thread copy(final InputStream in, final OutputStream out) {
        Thread thread = new Thread() {
            public void run() {
                byte[] buffer = new byte[4096];
                try {
                    for (int n; (n = in.read(buffer)) != -1;) {
                        // With storage off the bytes are still read and then dropped, which keeps
                        // the pipe draining.
                        if (storageEnabled) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    // The process was ended; what was read so far is kept.
                }
            }
        };
        thread.start();
        return thread;
    }
}
