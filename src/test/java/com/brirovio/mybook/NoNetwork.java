/*
 * Swaps the process-wide default SSL socket factory used by HttpsURLConnection for one whose every
 * createSocket overload throws IOException, runs the given step, and puts the previous factory
 * back. The swap is global, so HTTPS connections opened on other threads during the step fail too.
 */
package com.brirovio.mybook;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** Runs a step with every new HTTPS connection failing, as on a phone that has lost its network. */
public final class NoNetwork extends SSLSocketFactory {

    /**
     * Private, so instances exist only inside during.
     */
    private NoNetwork() {
    }

    public static void during(Runnable step) {
        // Saved before the swap so the finally block can restore it.
        SSLSocketFactory network = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(new NoNetwork());
        try {
            step.run();
        } finally {
            // Runs even when the step throws, so a failing test does not leave later tests
            // offline.
            HttpsURLConnection.setDefaultSSLSocketFactory(network);
        }
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        throw new IOException("no network");
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        throw new IOException("no network");
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        throw new IOException("no network");
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        throw new IOException("no network");
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
        throw new IOException("no network");
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Empty lists are enough, since no socket is ever made.
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }
}
