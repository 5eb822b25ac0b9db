/*
 * Runs one HTTP request on its own thread and hands the result to the request object. The type
 * fixed at construction picks a GET, a POST of the request's string params, or a POST of its raw
 * body; types 2 and 3, and any other value, send nothing. Each path that sends reads the whole
 * body only on status 200 and decodes it with the given charset. On normal completion run calls
 * parseResponse once, with the text, or with null on failure, on a non-200 status or on empty
 * text.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.util.ByteArrayBuffer;

class HttpRequestThread extends Thread
{  
	final HttpHelper manager;
	private final int requestType;
    private final BaseRequest baseRequest;
    private final String charset;

    /**
     * @param request_type_get 请求类型：0->GET，1->POST(字符串参数)，4->POST(字节数据)，其他->不发送请求
     * @param req 请求信息
     */
    HttpRequestThread(HttpHelper helper, int request_type_get , BaseRequest req, String charset)
    {  
        this.manager = helper;
        this.requestType = request_type_get;
        baseRequest = req;
        this.charset = charset;
    }  
    
    @SuppressWarnings("deprecation")
    @Override
	public void run()  
    {  
    	// flag records whether a body was read successfully; only then is rsp passed on, otherwise
    	// parseResponse gets null.
    	boolean flag = false; 
    	String rsp = null;
    	int rspCode = 0;
    	ByteArrayBuffer bbuff = new ByteArrayBuffer(4000);
		String urlStr;
		switch (requestType)
		{
			case 0:
				// Leading and trailing blanks are dropped and inner spaces become %20; no other
				// characters are escaped.
				urlStr = baseRequest.getUrl().trim().replace(" ", "%20");
				try
				{
					URL url = new URL(urlStr);
					// SSL setup runs only on the GET path, before the connection is opened; the
					// two POST paths do not call it.
					HttpHelper.initSsl();
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					// Connecting may take up to 30 seconds, but each read waits at most 10; a
					// timeout surfaces as an IOException in the catch below.
					connection.setConnectTimeout(30000);
					connection.setReadTimeout(10000);
					// getResponseCode sends the request and blocks until the status arrives; any
					// status other than 200 leaves flag false, so the request receives null.
					rspCode = connection.getResponseCode();
					if (rspCode == HttpStatus.SC_OK)
					{
						InputStream is = connection.getInputStream();
						byte[] bs = new byte[1024];
						int ch;
						try {
							// Reads in 1024-byte chunks until end of stream; the finally block
							// closes the stream and disconnects even if a read fails.
							while ((ch = is.read(bs)) != -1)
								bbuff.append(bs, 0, ch);
						} finally {
							is.close();
							connection.disconnect();
						}
						// An unknown charset name throws UnsupportedEncodingException, which is
						// caught as an IOException and yields null.
						rsp = new String(bbuff.toByteArray(), 0, bbuff.length(),charset);
						flag = true;
					}
				} catch (MalformedURLException e)
				{
					e.printStackTrace();
					flag = false;
					rsp = null;
				} catch (ParseException e)
				{
					e.printStackTrace();
					flag = false;
					rsp = null;
				} catch (IOException e)
				{
					Logger.log("network", "1time out---------" );
					e.printStackTrace();
					flag = false;
					rsp = null;
				}
				break;
			case 1:
				urlStr = baseRequest.getUrl().trim()
						.replace(" ", "%20");
				try {
					URL url=new URL(urlStr);
					HttpURLConnection connection = (HttpURLConnection)url.openConnection();
					connection.setDoInput(true);   
					connection.setDoOutput(true);
					connection.setConnectTimeout(30000);
					connection.setReadTimeout(10000);
					connection.setUseCaches(false);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("content-type", "text/html");
					connection.connect();  
					
					String params = baseRequest.getParams();
					// getParams must not return null, because equals is called on it directly; an
					// empty string sends a POST with no body.
					if (!params.equals("")) {
						byte tmpbuff[] = params.getBytes(charset);
						DataOutputStream out = new DataOutputStream(connection.getOutputStream());  
						out.write(tmpbuff);  
						out.flush();  
						out.close();  
					}
					rspCode = connection.getResponseCode();
					// flag is set before the body is read, but an IOException while reading resets
					// it to false in the catch.
					if(rspCode==HttpStatus.SC_OK){
						flag = true;
						InputStream is = connection.getInputStream();  
						BufferedInputStream bis = new BufferedInputStream(is,4000);
						ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
						BufferedOutputStream bufInputStream = new BufferedOutputStream(byteOutStream,4000);
						byte[] buffer =  new byte[4000];  
						int bread = 0;
						while((bread = bis.read(buffer))>0){
							bufInputStream.write(buffer,0,bread);
						}
						bis.close();
						bufInputStream.flush();
						bufInputStream.close();

						byte[] retData = byteOutStream.toByteArray();
						
						// Unlike the GET text, this text is trimmed, so a reply made only of
						// whitespace becomes empty and is then passed on as null.
						rsp = new String(retData,charset).trim();
						flag = true;
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					flag = false;
					rsp = null;
				} catch (IOException e) {
					e.printStackTrace();
					Logger.log("network", "1time out---------" );
					flag = false;
					rsp = null;
				}
				break;
			case 2:
				flag = false; 
				rsp = null;
				break;
			case 3:
				flag = false; 
				rsp = null;
				break;
			// Same URL cleanup, timeouts and header as the string POST; only the source of the
			// body differs.
			case 4:
				urlStr = baseRequest.getUrl().trim().replace(" ", "%20");
				try
				{
					URL url = new URL(urlStr);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setDoInput(true);
					connection.setDoOutput(true);
					connection.setConnectTimeout(30000); // 30S超时

					connection.setReadTimeout(10000);
					connection.setUseCaches(false);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("content-type", "text/html");
					connection.connect();
					//the post params
					byte tmpbuff[] = baseRequest.getBody();
					// A null body sends the POST with no content; an empty array writes zero
					// bytes.
					if (tmpbuff != null) {
						DataOutputStream out = new DataOutputStream(connection.getOutputStream());  
						out.write(tmpbuff);  
						out.flush();  
						out.close();  
					}
					//get the response code
					rspCode = connection.getResponseCode();
					if (rspCode == HttpStatus.SC_OK)
					{
						flag = true;
						InputStream is = connection.getInputStream(); 
						BufferedInputStream bis = new BufferedInputStream(is, 4000);
						ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
						BufferedOutputStream bufInputStream = new BufferedOutputStream(byteOutStream, 4000);
						byte[] buffer = new byte[4000];
						int bread = 0;
						while ((bread = bis.read(buffer)) > 0)
							bufInputStream.write(buffer, 0, bread);
						bis.close();
						bufInputStream.flush();
						bufInputStream.close();

						byte[] retData = byteOutStream.toByteArray();

						rsp = new String(retData, charset).trim();
						flag = true;
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					flag = false;
					rsp = null;
				} catch (IOException e) {
					e.printStackTrace();
					Logger.log("network", "1time out---------" );
					flag = false;
					rsp = null;
				}
				break;
			default:
				flag = false;
				rsp = null;
				break;
		}
    	if(flag){  
    		// An empty reply is reported like a failure, so parseResponse sees null rather than an
    		// empty string.
    		if("".equals(rsp)) rsp=null;
    		baseRequest.parseResponse(rsp);
    	}else{
    		baseRequest.parseResponse(null);
    	}
    	return;
    }  
  
}
