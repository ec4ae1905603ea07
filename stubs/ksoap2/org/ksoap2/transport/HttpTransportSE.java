// Stand-in for the ksoap2 library (org.ksoap2), written for this project.
// It has only the members the app calls.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Sends a SOAP 1.1 request over HTTP(S) and parses the reply into envelope.bodyIn.
 * When the system property ksoap2.endpoint is set (e.g. http://127.0.0.1:8089), it replaces
 * the scheme, host and port of the URL; the URL's path and query are kept.
 */
public class HttpTransportSE {

	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final int TIMEOUT_MILLIS = 30000;

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * Posts envelope.bodyOut (a SoapObject) and sets envelope.bodyIn to the reply body's first
	 * element. Throws SoapFault (also stored in bodyIn) for a SOAP Fault, IOException for any
	 * other HTTP status than 200 or an unreadable reply.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] request = buildRequest(envelope.bodyOut).getBytes(StandardCharsets.UTF_8);

		HttpURLConnection connection = (HttpURLConnection) new URL(effectiveUrl()).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
			connection.setFixedLengthStreamingMode(request.length);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request);
			}

			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			byte[] reply = in == null ? new byte[0] : readAll(in);

			Element body = null;
			try {
				body = parseBody(reply);
			} catch (IOException e) {
				if (status == HttpURLConnection.HTTP_OK) {
					throw e;
				}
			}
			Element first = body == null ? null : firstChildElement(body);
			if (first != null && SOAP_ENV.equals(first.getNamespaceURI()) && "Fault".equals(first.getLocalName())) {
				SoapFault fault = new SoapFault(childText(first, "faultcode"), childText(first, "faultstring"));
				envelope.bodyIn = fault;
				// Throwing the fault here goes further than ksoap2, whose call() stores a SOAP
				// Fault in bodyIn and returns normally, leaving getResponse() to throw it. A
				// caller that checks bodyIn for a fault after call() never gets there with this
				// stub.
				throw fault;
			}
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			if (first == null) {
				throw new IOException("SOAP reply has an empty Body");
			}
			envelope.bodyIn = toSoapObject(first);
		} finally {
			connection.disconnect();
		}
	}

	/** The URL to post to, with ksoap2.endpoint (read now) replacing scheme, host and port. */
	private String effectiveUrl() {
		String endpoint = System.getProperty("ksoap2.endpoint");
		if (endpoint == null || endpoint.trim().isEmpty()) {
			return url;
		}
		endpoint = endpoint.trim();
		while (endpoint.endsWith("/")) {
			endpoint = endpoint.substring(0, endpoint.length() - 1);
		}
		int scheme = url.indexOf("://");
		int authorityStart = scheme < 0 ? 0 : scheme + 3;
		int rest = url.length();
		for (int i = authorityStart; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c == '/' || c == '?' || c == '#') {
				rest = i;
				break;
			}
		}
		return endpoint + url.substring(rest);
	}

	private static String buildRequest(Object bodyOut) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(SOAP_ENV).append('"');
		sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
		sb.append("<soap:Body>");
		if (bodyOut instanceof SoapObject) {
			writeObject(sb, (SoapObject) bodyOut, true);
		}
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString();
	}

	private static void writeObject(StringBuilder sb, SoapObject object, boolean declareNamespace) {
		sb.append('<').append(object.getName());
		if (declareNamespace && object.getNamespace() != null) {
			sb.append(" xmlns=\"").append(escape(object.getNamespace())).append('"');
		}
		sb.append('>');
		for (int i = 0; i < object.getPropertyCount(); i++) {
			String name = object.getPropertyName(i);
			Object value = object.getProperty(i);
			if (value == null) {
				// A null property is written here as a bare empty element. ksoap2 instead writes
				// the element with an xsi null attribute set to true.
				sb.append('<').append(name).append("/>");
			} else if (value instanceof SoapObject) {
				// A nested SoapObject is written under its own name, and the property name given
				// to addProperty is dropped. ksoap2 names the element after the property.
				writeObject(sb, (SoapObject) value, false);
			} else {
				sb.append('<').append(name).append('>');
				sb.append(escape(value.toString()));
				sb.append("</").append(name).append('>');
			}
		}
		sb.append("</").append(object.getName()).append('>');
	}

	private static String escape(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = input.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}

	/** Parses the reply and returns its soap:Body element. */
	private static Element parseBody(byte[] reply) throws IOException {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			document = builder.parse(new ByteArrayInputStream(reply));
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException("Cannot parse SOAP reply: " + e.getMessage(), e);
		}
		Element root = document.getDocumentElement();
		if (root == null || !"Envelope".equals(root.getLocalName())) {
			throw new IOException("SOAP reply is not an Envelope");
		}
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Body".equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		throw new IOException("SOAP reply has no Body");
	}

	private static Element firstChildElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String childText(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(localNameOf(n))) {
				return n.getTextContent();
			}
		}
		return null;
	}

	private static String localNameOf(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}

	/** An element as a SoapObject, each child element being one property. */
	private static SoapObject toSoapObject(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), localNameOf(element));
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				object.addProperty(localNameOf(n), toValue((Element) n));
			}
		}
		return object;
	}

	/** Child elements: a SoapObject; text only: a SoapPrimitive; empty: an empty SoapObject. */
	private static Object toValue(Element element) {
		if (firstChildElement(element) == null) {
			String text = element.getTextContent();
			if (text != null && !text.isEmpty()) {
				return new SoapPrimitive(element.getNamespaceURI(), localNameOf(element), text);
			}
		}
		return toSoapObject(element);
	}
}
