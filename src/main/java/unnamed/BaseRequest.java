/*
 * Contract each request implements: endpoint, form parameters, raw body and response parsing.
 */
package unnamed;

public abstract class BaseRequest {
	public abstract String getUrl();
	public abstract String getParams();
	public abstract byte[] getBody();
	public abstract boolean parseResponse(String response);
 
}
