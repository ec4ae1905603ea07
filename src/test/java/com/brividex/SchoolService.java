package com.brividex;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in school service (stubs/school-service) as a child process on a free port
 * and points the app at it: ksoap2.endpoint for the SOAP calls, the HTTP proxy for the question
 * files. One per test class, as a @ClassRule.
 */
public class SchoolService extends ExternalResource {

	Process process;
	int port;
	String dataFile;

	public SchoolService() {
	}

	/** A service that starts from another data file than its seed. */
	public SchoolService(String dataFile) {
		this.dataFile = dataFile;
	}

	@Override
	protected void before() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java";
		// The service is given port "0" so it picks a free port, which it prints as its first line
		// of output.
		ProcessBuilder builder = dataFile == null
				? new ProcessBuilder(java, "stubs/school-service/SchoolService.java", "0")
				: new ProcessBuilder(java, "stubs/school-service/SchoolService.java", "0", dataFile);
		// Errors from the service go to the test output; its standard output is piped so the port
		// can be read.
		process = builder.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// This blocks until the port is printed; if the process exits first, readLine gives null
		// and trim throws.
		port = Integer.parseInt(out.readLine().trim());
		System.setProperty("ksoap2.endpoint", "http://127.0.0.1:" + port);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@Override
	protected void after() {
		// The properties are cleared, not restored, so a second service started inside a class
		// must save and put them back itself.
		process.destroy();
		System.clearProperty("ksoap2.endpoint");
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
