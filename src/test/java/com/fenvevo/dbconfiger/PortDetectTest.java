/*
 * Checks how PortDetect decides whether a port is used and which port is free. A port counts as
 * used when a socket listens on it or when the conf file of a listed database sets it. setUp gives
 * the temporary home one admin/SALES.conf with PORT 42312, and each test builds its own PortDetect
 * over that home and a list of database names.
 */
package com.fenvevo.dbconfiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PortDetectTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File home;

    @Before
    public void setUp() throws Exception {
        home = tmp.getRoot();
        new File(home, "admin").mkdirs();
        Wizard.write(home, "admin/SALES.conf", "# instance SALES\n[NETWORK_CONFIG]\nPORT = 42312\n");
    }

    @Test
    public void portsThatListenOrThatAnotherDatabaseHasAreUsed() throws Exception {
        // Holding 42311 open makes it busy on the machine, and try-with-resources frees it once
        // the checks end.
        try (ServerSocket listener = new ServerSocket(42311)) {
            PortDetect detect = new PortDetect(home.getPath(), new ArrayList<String>(Arrays.asList("SALES")));
            assertTrue(detect.isPortUsed("42311"));
            assertTrue(detect.isPortUsed("42312"));
            assertFalse(detect.isPortUsed("42313"));
            // From 42311 upward, 42311 listens and 42312 belongs to SALES, so 42313 is the first
            // free port.
            assertEquals(42313, detect.getPortNoUsed(42311, 42320));
            // 0 is expected here even though 42313 was free just above, so a range that ends at
            // 42313 must not offer it.
            assertEquals(0, detect.getPortNoUsed(42311, 42313));
        }
    }

    @Test
    public void aDatabaseWithoutItsConfFileFailsNamingTheFile() {
        // HR is listed but has no admin/HR.conf, so any port check must fail, and its message has
        // to name that missing path.
        PortDetect detect = new PortDetect(home.getPath(), new ArrayList<String>(Arrays.asList("SALES", "HR")));
        try {
            detect.isPortUsed("42313");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains(new File(home, "admin/HR.conf").getPath()));
        }
    }
}
