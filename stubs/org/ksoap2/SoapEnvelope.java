// A stand-in for ksoap2, which no registry here serves.
package org.ksoap2;

/**
 * A SOAP 1.1 envelope: the object sent in its body and the object read from the reply's body.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
    /**
     * Protected here; ksoap2 declares ENV public.
     */
    protected static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyIn;
    public Object bodyOut;

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
