/*
 * Fetches car brand and model records from a JSON web service and delivers them as CarBrand lists
 * through CarBrandCallback. Unlike the gateway requests, the caller supplies the whole JSON body
 * through setParams. The reply is parsed directly as a JSON array, with no payload unwrapping.
 * parseResponse picks its path by array length, and every path returns false.
 */
package unnamed;

import com.example.model.CarBrand;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandRequest extends AbstractBizRequest {

	CarBrandCallback callback;
	private String userId = null;
	/**
	 * Holds the already prefixed parameter string; it stays null until setParams is called, and
	 * until then getParams returns null.
	 */
	private String body = null;
	private String key = null;
	
	public CarBrandRequest setListener(CarBrandCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public String getUrl() {
		return "http://203.0.113.10:8090/np/jersey/jerseyService.do";
	}  
	
	public void setParams(String body) {
		// Example: a body of {"brandCode":"A"} is stored as inJson={"brandCode":"A"}, with no
		// encoding applied here.
		this.body = "inJson="+body;
	}

	@Override
	public String getParams() {
		return this.body;
	}

	@Override
	public byte[] getBody() {
		return null;
	}
  
	@Override
	public boolean parseResponse(String response) {
		if (response != null) {
			try {
				// The reply must be a top-level JSON array; an object or malformed text throws
				// JSONException and is reported as a network failure.
				JSONArray array = new JSONArray(response);
				int length = array.length();
				if (length == 1)
				{
					//单个元素可能是成功/失败提示，也可能是一条车型记录
					JSONObject jsonObject = (JSONObject)array.get(0);
					// A lone object with successMsg counts as success with nothing to list, so
					// onSuccess gets null. One with errMsg is a failure, and any other object is
					// read as a single record.
					if (!jsonObject.has("successMsg"))
					{
						if (jsonObject.has("errMsg"))
						{
							callback.onCarBrandFailure(jsonObject.getString("errMsg"));
						}else
						{
							JSONObject jsonObject1;
							ArrayList carBrands = new ArrayList();
							CarBrand brand;
							
							jsonObject1 = jsonObject;
							brand = new CarBrand();
							// Every CarBrand key is optional; a key that is absent leaves the
							// matching property at the CarBrand default.
							if (jsonObject1.has("carSpecId"))
							{
								brand.setCarSpecId(jsonObject1.getString("carSpecId"));
							}
							if (jsonObject1.has("brandName"))
							{
								brand.setBrandName(jsonObject1.getString("brandName"));
							}
							if (jsonObject1.has("brandFirstName"))
							{
								brand.setBrandFirstName(jsonObject1.getString("brandFirstName"));
							}
							if (jsonObject1.has("brandCode"))
							{
								brand.setBrandCode(jsonObject1.getString("brandCode"));
							}
							if (jsonObject1.has("carManufacturer"))
							{
								brand.setCarManufacturer(jsonObject1.getString("carManufacturer"));
							}
							if (jsonObject1.has("carType"))
							{
								brand.setCarType(jsonObject1.getString("carType"));
							}
							if (jsonObject1.has("carYear"))
							{
								brand.setCarYear(jsonObject1.getString("carYear"));
							}
							if (jsonObject1.has("carName"))
							{
								brand.setCarName(jsonObject1.getString("carName"));
							}
							if (jsonObject1.has("carCode"))
							{
								brand.setCarCode(jsonObject1.getString("carCode"));
							}
							
							if (jsonObject1.has("brandCountry"))
							{
								brand.setBrandCountry(jsonObject1.getString("brandCountry"));
							}
							if (jsonObject1.has("carTechnique"))
							{
								brand.setCarTechnique(jsonObject1.getString("carTechnique"));
							}
							if (jsonObject1.has("carLevel"))
							{
								brand.setCarLevel(jsonObject1.getString("carLevel"));
							}
							if (jsonObject1.has("displacement"))
							{
								brand.setDisplacement(jsonObject1.getString("displacement"));
							}
							if (jsonObject1.has("gearbox"))
							{
								brand.setGearbox(jsonObject1.getString("gearbox"));
							}
							// The single record is wrapped in a one-element list, so callers get
							// the same shape as from the multi-record branch.
							carBrands.add(brand);
							callback.onSuccess(carBrands);
						}
					}else
					{
						callback.onSuccess(null);
					}
				}else if (length > 1)
				{
					// With two or more elements, all of them are read as records, with no
					// successMsg or errMsg check. The field mapping repeats the single-record
					// branch, so a new field has to be added in both places.
					JSONObject jsonObject1;
					ArrayList carBrands = new ArrayList();
					CarBrand brand;
					for(int i=0;i<length;i++)
					{
						jsonObject1 = (JSONObject)array.get(i);
						brand = new CarBrand();
						if (jsonObject1.has("carSpecId"))
						{
							brand.setCarSpecId(jsonObject1.getString("carSpecId"));
						}
						if (jsonObject1.has("brandName"))
						{
							brand.setBrandName(jsonObject1.getString("brandName"));
						}
						if (jsonObject1.has("brandFirstName"))
						{
							brand.setBrandFirstName(jsonObject1.getString("brandFirstName"));
						}
						if (jsonObject1.has("brandCode"))
						{
							brand.setBrandCode(jsonObject1.getString("brandCode"));
						}
						if (jsonObject1.has("carManufacturer"))
						{
							brand.setCarManufacturer(jsonObject1.getString("carManufacturer"));
						}
						if (jsonObject1.has("carType"))
						{
							brand.setCarType(jsonObject1.getString("carType"));
						}
						if (jsonObject1.has("carYear"))
						{
							brand.setCarYear(jsonObject1.getString("carYear"));
						}
						if (jsonObject1.has("carName"))
						{
							brand.setCarName(jsonObject1.getString("carName"));
						}
						if (jsonObject1.has("carCode"))
						{
							brand.setCarCode(jsonObject1.getString("carCode"));
						}
						
						if (jsonObject1.has("brandCountry"))
						{
							brand.setBrandCountry(jsonObject1.getString("brandCountry"));
						}
						if (jsonObject1.has("carTechnique"))
						{
							brand.setCarTechnique(jsonObject1.getString("carTechnique"));
						}
						if (jsonObject1.has("carLevel"))
						{
							brand.setCarLevel(jsonObject1.getString("carLevel"));
						}
						if (jsonObject1.has("displacement"))
						{
							brand.setDisplacement(jsonObject1.getString("displacement"));
						}
						if (jsonObject1.has("gearbox"))
						{
							brand.setGearbox(jsonObject1.getString("gearbox"));
						}
						
						carBrands.add(brand);
					}
					callback.onSuccess(carBrands);
				}else
				{
					// An empty array counts as success with a null list rather than an empty one,
					// so callers must check for null.
					callback.onSuccess(null);
				}
				

			} catch (JSONException e) {
				e.printStackTrace();
				callback.onCarBrandFailure("网络请求失败！");
			}
		} else {
			callback.onCarBrandFailure("网络请求失败！");
		}
		return false;

	}

	

}
