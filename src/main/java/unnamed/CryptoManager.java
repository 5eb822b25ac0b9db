package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务器下发的公钥（Base64编码的X.509 RSA公钥）加密密码等敏感数据。
 */
public class CryptoManager {
	private static CryptoManager instance = null;
	private String publicKey = null;

	public static CryptoManager getInstance() {
		if (instance == null) {
			instance = new CryptoManager();
		}
		return instance;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	/** 未取得公钥时用会话中保存的公钥；仍没有或加密失败时返回null */
	public String encrypt(String text) {
		try {
			String key = publicKey != null ? publicKey : UserSession.ensureInstance().getPublicKey();
			if (key == null) {
				return null;
			}
			PublicKey rsaKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
