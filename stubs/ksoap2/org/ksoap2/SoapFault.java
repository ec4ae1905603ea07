// Stand-in for the ksoap2 library (org.ksoap2), written for this project.
// It has only the members the app calls.
package org.ksoap2;

import java.io.IOException;

/** A SOAP Fault returned by the server. An IOException, so callers catching IOException see it. */
public class SoapFault extends IOException {

	private static final long serialVersionUID = 1L;

	/** The fault's faultcode text, or null. */
	public final String faultcode;

	/** The fault's faultstring text, or null. */
	public final String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		// Unlike ksoap2, falls back to faultcode.
		super(faultstring != null ? faultstring : faultcode);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}
