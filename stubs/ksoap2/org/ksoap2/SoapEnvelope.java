// Stand-in for the ksoap2 library (org.ksoap2), written for this project.
// It has only the members the app calls.
package org.ksoap2;

/** A SOAP envelope: the outgoing request body and, after a call, the incoming reply body. */
public class SoapEnvelope {

	/** SOAP 1.1, the only version this stand-in speaks. */
	public static final int VER11 = 110;

	/** The reply body after a call: a SoapObject, or a SoapFault when the server answered with a fault. */
	public Object bodyIn;

	/** The request body, normally a SoapObject naming the method and its parameters. */
	public Object bodyOut;

	/** Set by the app for .NET (.asmx) services; the request format here already suits them. */
	public boolean dotNet;

	/**
	 * Ignores version; ksoap2 picks namespaces from it.
	 */
	public SoapEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
