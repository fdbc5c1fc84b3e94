// A stand-in for ksoap2, which no registry here serves.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Posts a SOAP envelope to a URL through the connection that getServiceConnection() gives.
 */
public abstract class HttpTransportSE {
    protected String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /** Sends envelope.bodyOut and sets envelope.bodyIn from the reply; an HTTP error status throws. */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        XmlSerializer serializer = factory.newSerializer();
        serializer.setOutput(request, "UTF-8");
        soap.write(serializer);

        ServiceConnection connection = getServiceConnection();
        try {
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestMethod("POST");
            connection.connect();
            try (OutputStream out = connection.openOutputStream()) {
                request.writeTo(out);
            }
            try (InputStream in = connection.openInputStream()) {
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(in, null);
                soap.parse(parser);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Abstract in this stub, so every caller must subclass to supply the connection; ksoap2's
     * HttpTransportSE is concrete and opens one to url itself.
     */
    protected abstract ServiceConnection getServiceConnection() throws IOException;
}
