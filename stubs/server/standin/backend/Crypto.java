package standin.backend;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Stand-in backend: the server side of the app's 3DES (DESede/ECB/PKCS5Padding, key = the key
 * text's UTF-8 bytes, Base64 text). The keys are the backend's copy of the ones the app holds.
 */
final class Crypto {

	static final String PACK_KEY = "dalmeroPackageKey3DES024";
	static final String PWD_KEY = "dalmeroPasswordKey3DES24";

	static String decrypt(String base64, String key) throws Exception {
		Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
				.generateSecret(new DESedeKeySpec(key.getBytes("UTF-8"))));
		return new String(c.doFinal(Base64.getDecoder().decode(base64)), "UTF-8");
	}

	/** A password field: decrypted with PWD_KEY. */
	static String password(String field) throws Exception {
		return field == null || field.isEmpty() ? "" : decrypt(field, PWD_KEY);
	}
}
