/*
 * Unlike the other beans it does not extend BaseBean; it pairs a serverUrl string with a port kept
 * as a string.
 */
package com.ralnoren.khbnew.bean;

public class ServerBean {
    private String serverUrl;
    private String port;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
