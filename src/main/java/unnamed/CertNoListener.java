/*
 * Callback pair through which CertNoRequest2 reports a certificate number or an error text.
 */
package unnamed;

public interface CertNoListener {
	void onCertNoLoaded(String certNo);
	
	void onFailure(String error);
}
