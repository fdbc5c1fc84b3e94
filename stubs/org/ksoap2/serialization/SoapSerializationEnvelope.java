// A stand-in for ksoap2, which no registry here serves.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes bodyOut as a SOAP 1.1 envelope and reads the reply's body into SoapObjects and Strings.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Qualifies the request's parameters with its namespace, as a .NET ASMX service expects. */
    public boolean dotNet;

    /**
     * The version is ignored in this stub, which always writes SOAP 1.1; in ksoap2 it selects the
     * envelope namespaces.
     */
    public SoapSerializationEnvelope(int version) {
    }

    /** The first property of the reply's body, or null when it has none. */
    public Object getResponse() {
        SoapObject body = (SoapObject) bodyIn;
        // ksoap2 returns all properties in a Vector when there are several and throws a fault
        // reply; this stub returns only the first.
        return body == null || body.values.isEmpty() ? null : body.values.get(0);
    }

    public void write(XmlSerializer xml) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        xml.startDocument("UTF-8", null);
        xml.setPrefix("soap", ENV);
        xml.startTag(ENV, "Envelope").startTag(ENV, "Body").startTag(request.namespace, request.name);
        String parameterNamespace = dotNet ? request.namespace : "";
        for (int i = 0; i < request.names.size(); i++) {
            xml.startTag(parameterNamespace, request.names.get(i));
            xml.text(String.valueOf(request.values.get(i)));
            xml.endTag(parameterNamespace, request.names.get(i));
        }
        xml.endTag(request.namespace, request.name).endTag(ENV, "Body").endTag(ENV, "Envelope");
        xml.endDocument();
    }

    /** Reads the first element inside the reply's Body into bodyIn. */
    public void parse(XmlPullParser xml) throws IOException, XmlPullParserException {
        xml.nextTag();
        xml.nextTag();
        xml.nextTag();
        bodyIn = read(xml);
    }

    /** An element with children, or an empty one, becomes a SoapObject; one holding text, that text. */
    private static Object read(XmlPullParser xml) throws IOException, XmlPullParserException {
        SoapObject element = new SoapObject(xml.getNamespace(), "anyType");
        StringBuilder text = new StringBuilder();
        while (xml.next() != XmlPullParser.END_TAG) {
            if (xml.getEventType() == XmlPullParser.START_TAG) {
                element.addProperty(xml.getName(), read(xml));
            } else if (xml.getEventType() == XmlPullParser.TEXT) {
                text.append(xml.getText());
            }
        }
        return element.names.isEmpty() && text.length() > 0 ? text.toString() : element;
    }
}
