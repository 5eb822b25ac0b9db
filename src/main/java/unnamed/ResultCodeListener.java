package unnamed;

public interface ResultCodeListener {
	void onSuccess();
	
	void onFailure7(String error,String status);
}
