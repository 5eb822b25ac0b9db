/*
 * Rejects a null host or session outright and otherwise hands the check to the platform's default
 * HTTPS hostname verifier, returning its verdict unchanged.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier
    implements HostnameVerifier
{

    AllowAllHostnameVerifier()
    {
    }

    @Override
    public boolean verify(String s, SSLSession sslsession)
    {
        if(s == null || sslsession == null)
        {
            return false;
        }
        // Delegates to the platform's default hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
    }
}
