package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceClient implements ProtectedKeyListener {
	ServiceListener listener;
	public ServiceClient setListener(ServiceListener listener){
		this.listener = listener;
		return this;
	}
	
	static ServiceClient instance = null;
	public static ServiceClient getInstance(){
		if (null == instance) {
			instance = new ServiceClient();
		}
		return instance;
	}
	
	public void sendRequest(Context context){
		ProtectedKeyRequest request = new ProtectedKeyRequest().setListener(this);
		request.setMobile(UserSession.padWithSpaces(""));
		JSONObject json = UserSession.buildRequestParams(context);
		try {
			json.put("messageid", "101000");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSignKey(json.toString());
		request.setUserCode(UserSession.buildSignedToken(UserSession.buildCompositeId(UserSession.padWithSpaces(""), json.toString())));
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}
	
	@Override
	public void onFailure(String message) {
		listener.onFailure(message);
	}

	@Override
	public void onKeyReceived(String key) {
		listener.onKeyReceived(key);
	}

}
