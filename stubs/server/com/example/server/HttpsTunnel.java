package com.example.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The https side of the server replacement: the JVM's https proxy setting points here, a CONNECT
 * is answered, TLS ends here with a certificate made for the https hosts the app names (made with
 * the JDK's keytool on first use, and the only one this JVM then trusts), and the plain request
 * goes on to the server replacement's HTTP side.
 */
final class HttpsTunnel {
	private static final String PASSWORD = "gateway";

	private HttpsTunnel() {
	}

	/** Starts the tunnel to the given HTTP port and sets the JVM's https proxy and trust to it. */
	static void start(int httpPort) throws Exception {
		File store = File.createTempFile("gateway", ".p12");
		store.delete();
		store.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "gateway",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=downloads.example",
				"-ext", "SAN=dns:downloads.example", "-storetype", "PKCS12", "-keystore", store.getPath(),
				"-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
		GatewayServer.readAll(keytool.getInputStream());
		if (keytool.waitFor() != 0) {
			throw new IllegalStateException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, PASSWORD.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(managers.getKeyManagers(), null, null);

		ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			while (true) {
				Socket client = server.accept();
				daemon(() -> tunnel(client, tls, httpPort));
			}
		});
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
		System.setProperty("javax.net.ssl.trustStore", store.getPath());
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
	}

	private static void tunnel(Socket client, SSLContext tls, int httpPort) throws IOException {
		InputStream in = client.getInputStream();
		String request = readHead(in);
		if (!request.startsWith("CONNECT ")) {
			client.close();
			return;
		}
		client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
		SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
		secure.setUseClientMode(false);
		Socket plain = new Socket("127.0.0.1", httpPort);
		daemon(() -> pipe(secure.getInputStream(), plain.getOutputStream(), plain));
		pipe(plain.getInputStream(), secure.getOutputStream(), secure);
	}

	/** The request line and headers of the CONNECT, up to the empty line. */
	private static String readHead(InputStream in) throws IOException {
		StringBuilder head = new StringBuilder();
		int c;
		while ((c = in.read()) >= 0) {
			head.append((char) c);
			if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
				break;
			}
		}
		return head.toString();
	}

	private static void pipe(InputStream from, OutputStream to, Socket target) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		try {
			while ((n = from.read(buffer)) > 0) {
				to.write(buffer, 0, n);
				to.flush();
			}
		} finally {
			target.close();
		}
	}

	private interface Work {
		void run() throws Exception;
	}

	private static void daemon(Work work) {
		Thread thread = new Thread(() -> {
			try {
				work.run();
			} catch (Exception e) {
				// a connection that ends is no fault of the server
			}
		}, "gateway-tunnel");
		thread.setDaemon(true);
		thread.start();
	}
}
