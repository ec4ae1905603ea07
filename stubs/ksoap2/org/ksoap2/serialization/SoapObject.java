// Stand-in for the ksoap2 library (org.ksoap2), written for this project.
// It has only the members the app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML element with child properties, in order. Used for requests (method name and
 * parameters) and for parsed replies (an element with child elements, or an empty element).
 */
public class SoapObject {

	private final String namespace;
	private final String name;
	private final List<String> names = new ArrayList<>();
	private final List<Object> values = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** Appends a property; the value may be null. Returns this object. */
	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	/** The property at index; throws IndexOutOfBoundsException when there is none. */
	public Object getProperty(int index) {
		return values.get(index);
	}

	/** The first property with this name; throws RuntimeException when there is none. */
	public Object getProperty(String name) {
		int index = names.indexOf(name);
		if (index < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		return values.get(index);
	}

	/** The name of the property at index. */
	public String getPropertyName(int index) {
		return names.get(index);
	}

	public int getPropertyCount() {
		return values.size();
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	/** "name{a=1; b=2; }", or exactly "anyType{}" for an object without properties. */
	@Override
	public String toString() {
		// Fixed text whatever the name; ksoap2 writes name{}, which reads anyType{} only for
		// untyped parsed replies.
		if (values.isEmpty()) {
			return "anyType{}";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(name).append('{');
		for (int i = 0; i < values.size(); i++) {
			sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return sb.append('}').toString();
	}
}
