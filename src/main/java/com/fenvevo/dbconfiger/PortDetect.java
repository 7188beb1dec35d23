/*
 * Finds local TCP ports that are free both on the machine and in the database configuration files.
 * Each check builds the used-port list by loading installPath/admin/<name>.conf for every name in
 * dbConfFileList and reading its NETWORK_CONFIG PORT value. It then probes localhost by opening a
 * socket; a successful connection means the port is taken. installPath is static, so every
 * instance shares the last path set by either constructor.
 */
package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverFileManager;
import com.fenvevo.anywhere.db.util.ConfFile;
import com.fenvevo.anywhere.db.util.ParameterState;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * 端口检测工具类,可用来方便的随机获取可用的端口号或检测指定的端口号是否已被使用
 */
public class PortDetect {
    private static String installPath = null;

    private ConfFile confFile;
    private ArrayList dbConfFileList = null;
    /**
     * 构造方法
     * @param dbConfFileList 该list中存放的应该是数据库名称（配置文件名称等于数据库名称加上.conf,得到对应的配置文件名称）
     */
    public PortDetect(ArrayList dbConfFileList) {
        // Resolves the shared path from the installation home, since a null path is passed on.
        initInstallPath();
        this.dbConfFileList = dbConfFileList;
    }
    /**
     * 构造方法
     * @param installPath 安装路径
     * @param dbConfFileList 该list中存放的应该是数据库名称（配置文件名称等于数据库名称加上.conf,得到对应的配置文件名称）
     */
    public PortDetect(String installPath, ArrayList dbConfFileList) {
        // This path is stored as given, without the directory checks that initInstallPath applies.
        PortDetect.installPath = installPath;
        this.dbConfFileList = dbConfFileList;
    }

    /**
     * 判断指定端口号是否已被使用
     * @param portStr 端口号
     * @return 如果已被使用则返回true 否则 false
     * @throws Exception
     */
    public boolean isPortUsed(String portStr) throws Exception{
        // 获取配置文件中已使用的端口
        ArrayList usedPort = this.getConfFileUsedPort();
        // isLocalPortUsed runs first, so non-numeric text throws NumberFormatException before the
        // list is consulted.
        if (PortDetect.isLocalPortUsed(portStr) || (usedPort != null &&
                                                    usedPort.contains(portStr))) {
            return true;
        }
        return false;
    }

    /**
     * 获得一个未被使用的随机端口号
     * @return 端口号
     * @throws Exception
     */
    public int getRandomPortNoUsed() throws Exception{
        // Returns 0 if each of the random ports tried is listed or has a listener.
        int portNoUsed = 0;
        String host = "localhost";
        // Makes up to 999 tries. Each try draws a port from 2003 to 5002 and reloads the
        // configuration list; ports listed there are skipped without a probe.
        for (int attempt = 1; attempt < 1000; attempt++) {
            // 获取配置文件中已使用的端口
            ArrayList usedPort = this.getConfFileUsedPort();
            int randomPort = (int) (2003 + Math.random() * 3000);
            if (usedPort == null || !usedPort.contains(String.valueOf(randomPort))) {
                if (!PortDetect.connect(host, randomPort)) {
                    portNoUsed = randomPort;
                    break;
                }
            }
        }
        return portNoUsed;
    }

    /**
     * 获得未使用的端口号
     * @param startPort 开始端口号
     * @param endPort 结束端口号
     * @return 端口号
     * @throws Exception
     */
    public int getPortNoUsed(int startPort, int endPort) throws Exception{
        int portNoUsed = 0;
        String host = "localhost";

        // Scans from startPort up to but not including endPort and returns the first free port. It
        // returns 0 if none is free or if startPort is not below endPort.
        for (int port = startPort; port < endPort; port++) {
            // 获取配置文件中已使用的端口
            ArrayList usedPort = this.getConfFileUsedPort();

            if (usedPort == null || !usedPort.contains(String.valueOf(port))) {
                if (!PortDetect.connect(host, port)) {
                    portNoUsed = port;
                    break;
                }
            }
        }

        return portNoUsed;
    }

    /**
     * 连接指定的ip和端口，连接成功则表明该端口正被使用
     * @param host ip地址
     * @param port 端口号
     * @return 如果已被使用则返回true 否则 false
     */
    public static boolean connect(String host, int port) {
        try {
            // Connecting is the probe: a refused connection or an unknown host lands in a catch
            // and counts as free.
            Socket s = new Socket(host, port);
            boolean connected = s.isConnected();
            if (connected) {
                s.close();
            }
            return connected;
        } catch (UnknownHostException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * 判断本机指定端口是否已被使用
     * @param portStr 端口号
     * @return 如果已被使用则返回true 否则 false
     */
    public static boolean isLocalPortUsed(String portStr) {
        // Same probe as connect, fixed to localhost.
        int port = Integer.parseInt(portStr);
        try {
            Socket s = new Socket("localhost", port);
            boolean connected = s.isConnected();
            if (connected) {
                s.close();
            }
            return connected;
        } catch (UnknownHostException e) {
            return false;
        } catch (IOException e) {
            return false; //端口未被占用
        }
    }
    /**
     * 初始化安装路径
     */
    private static void initInstallPath() {
        initInstallPath(null);
    }
    /**
     * 初始化安装路径
     * @param path 安装路径
     */
    private static void initInstallPath(String path) {
        installPath = path;
        // When UniverFileManager.osType is 4, double quotes in the path become spaces and the ends
        // are trimmed.
        if (installPath != null &&
            UniverFileManager.osType == 4) {
            installPath = installPath.replace('"', ' ').trim();
        }

        // A missing or non-directory path falls back to the installation home. If that is not a
        // directory either, the path ends up null.
        if (installPath == null || !UniverFileManager.isDirectory(installPath)) {
            installPath = LoginConnection.getInstallHomePath();
        }
        if (!UniverFileManager.isDirectory(installPath)) {
            installPath = null;
        }
    }
    /**
     * 获取各数据库配置文件中
     * 已经使用的端口
     * @return ArrayList<String>
     * @throws Exception
     */
    public ArrayList<String> getConfFileUsedPort() throws Exception{
        ArrayList<String> usedPort = null;
        String confFilename = null;
        // A null or empty name list yields null rather than an empty list, which is why callers
        // test for null.
        if (dbConfFileList != null && dbConfFileList.size() > 0) {
            for (int i = 0; i < dbConfFileList.size(); i++) {
                try {
                    // For example, the name "db1" gives installPath/admin/db1.conf.
                    confFilename = installPath + File.separator + "admin" +
                                   File.separator +
                                   String.valueOf(dbConfFileList.get(i)) + ".conf";
                    confFile = ConfFile.getInstance(installPath,confFilename,false);

                } catch (Exception e) {
                    // Load failures are rethrown with the file name, so one bad file aborts the
                    // whole check.
                    throw new Exception("加载文件：" + confFilename + "失败" +
                                        "\n" + e.getMessage());
                }
                ParameterState state = confFile.getParameterStateByName(
                    "NETWORK_CONFIG", "PORT");
                if (usedPort == null) {
                    usedPort = new ArrayList<String>();
                }
                // Ports are kept as strings, so callers compare them with String.valueOf of an
                // int.
                usedPort.add(String.valueOf(state.getValue()));
            }
        }
        return usedPort;
    }
}
