/*
 * Holds shared HTTP state and dispatches requests onto background threads. The client, trust
 * managers and hostname verifier are static, so all instances share them. initSsl builds a TLS
 * context from the platform's default trust managers and installs its socket factory as the
 * HttpsURLConnection default. Each send variant picks a charset and hands the request to a new
 * HttpRequestThread.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.impl.client.DefaultHttpClient;

public class HttpHelper {
	static DefaultHttpClient httpClient = new DefaultHttpClient();
	
	static TrustManager[] trustManagers = defaultTrustManagers();
	static HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	
	/**
	 * Passing a null KeyStore to init loads the platform default trust store. On failure this
	 * returns null, and SSLContext.init then uses the installed providers' default trust managers
	 * instead.
	 */
	private static TrustManager[] defaultTrustManagers(){
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			return tmf.getTrustManagers();
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private final int connectTimeout = 30 * 1000;
	private final int readTimeout = 10 * 1000;
	
	String url = null;
	
	static void initSsl(){
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trustManagers, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 以gbk编码请求
	 */
	public void send(final BaseRequest request, final int requestUrl){
		send(request, requestUrl, "gbk");
	}
	
	/**
	 * 请求
	 * @param charsetName 编码
	 */
	public void send(final BaseRequest request, final int requestUrl, final String charsetName){
		//在Thread里面
		new HttpRequestThread(this, requestUrl, request, charsetName).start();
	}
	
	/**
	 * 请求
	 */
	public void sendUtf8(final BaseRequest request, final int requestUrl){
		send(request,requestUrl, "utf-8");
	}
	
}
