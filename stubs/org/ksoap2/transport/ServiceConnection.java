// A stand-in for ksoap2, which no registry here serves.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The connection that a transport sends one SOAP request through and reads the reply from.
 */
public interface ServiceConnection {
    void connect() throws IOException;
    void disconnect() throws IOException;
    InputStream getErrorStream();
    InputStream openInputStream() throws IOException;
    OutputStream openOutputStream() throws IOException;
    void setRequestMethod(String requestMethod) throws IOException;
    void setRequestProperty(String key, String value) throws IOException;
}
