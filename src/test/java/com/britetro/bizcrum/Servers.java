package com.britetro.bizcrum;

import backend.BackendServer;

import java.io.IOException;
import java.net.ServerSocket;

/** Starts the stand-in backend on one port for the whole test run and points the app at it. */
final class Servers {
    private static int port;

    private Servers() {
    }

    static BackendServer backend() throws IOException {
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            System.setProperty("bizcrum.baseUrl", "http://127.0.0.1:" + port + "/g/");
        }
        return BackendServer.start(port);
    }
}
