package unnamed;

public interface CertNoCallback {
	void onCertNoLoaded(String cert_no);
	void onError(String errors);
}
