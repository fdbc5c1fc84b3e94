/*
 * Adapts a java.net HttpURLConnection to ksoap2's ServiceConnection interface so a SOAP transport
 * can send requests through it. Every method forwards directly to the single connection created in
 * the constructor. Callers set the method and headers before connecting, and write the request
 * body before reading the reply.
 */
package com.beldetor.ex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.transport.ServiceConnection;

public class ServiceConnectionSE implements ServiceConnection {
    private HttpURLConnection connection;

    /**
     * Opening the URL only creates the connection object; no network traffic happens until connect
     * or a stream is requested.
     */
    ServiceConnectionSE(
            final String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        // Caching is off, output is enabled so the SOAP envelope can be written as the request
        // body, and input is enabled to read the reply.
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
    }

    @Override
    public void connect() throws IOException {
        connection.connect();
    }

    @Override
    public void disconnect() throws IOException {
        connection.disconnect();
    }

    @Override
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    @Override
    public void setRequestMethod(
            final String requestMethod) throws IOException {
        connection.setRequestMethod(requestMethod);
    }

    @Override
    public void setRequestProperty(final String string,
                                   final String soapaction) throws IOException {
        connection.setRequestProperty(string, soapaction);
    }

    /**
     * Sets only the connect timeout in milliseconds; zero means no limit, and reads are
     * unaffected.
     */
    public void setConnectionTimeOut(final int timeout) {
        connection.setConnectTimeout(timeout);
    }
}
