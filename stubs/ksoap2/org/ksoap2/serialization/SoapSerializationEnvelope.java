// Stand-in for the ksoap2 library (org.ksoap2), written for this project.
// It has only the members the app calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/** An envelope whose bodies are SoapObjects. */
public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * The result of the call: the first property of bodyIn (for an .asmx reply, the MResult
	 * element), or null when bodyIn has no properties. Throws the fault when bodyIn is one.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		if (!(bodyIn instanceof SoapObject)) {
			return null;
		}
		SoapObject body = (SoapObject) bodyIn;
		// First only; ksoap2 gives a Vector for several.
		return body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}
}
