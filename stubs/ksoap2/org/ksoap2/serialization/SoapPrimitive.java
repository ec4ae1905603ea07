// Stand-in for the ksoap2 library (org.ksoap2), written for this project.
// It has only the members the app calls.
package org.ksoap2.serialization;

/** An XML element holding only text. toString() gives the text. */
public class SoapPrimitive {

	private final String value;

	/**
	 * Namespace and name dropped; ksoap2 keeps them.
	 */
	public SoapPrimitive(String namespace, String name, String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
