/*
 * Uploads an image packet as the request body and reports the server's JSON verdict to the
 * callback. setImage and setCallback must be called first; getParams supplies no parameters.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadRequest extends BaseRequest{
	
	ImageUploadCallback callback;
	@Override
	public String getUrl() {
		return "http://www.gateway.example/igateway/ImageUpload.action";
	}
	
	public ImageUploadRequest setCallback(ImageUploadCallback callback){
		this.callback = callback;
		return this;
	}
	
	private RequestPacket image;
	public void setImage(RequestPacket image) {
		this.image = image;
	}
	
	@Override
	public String getParams() {
		return null;
	}

	@Override
	public byte[] getBody() {
		// Without an image the body is null.
		return image != null ? image.buildPacket() : null;
	}

	@Override
	public boolean parseResponse(String strResponse) {
		if (strResponse != null) {
			strResponse = UserSession.extractPayload(strResponse);
			try {
				JSONObject object = new JSONObject(strResponse);
				// Success only on result "00"; otherwise the errors text goes to onError.
				if("00".equals(object.getString("result"))){
					callback.onSuccess();
				}
				else{
					callback.onError(object.getString("errors"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onError("返回数据解析失败！");
			}
		}else{
			callback.onError("请求通讯连接失败！");
		}
		return false;
	}
}
