/*
 * Encrypts text for a server-supplied public key. The key arrives as Base64 X.509 bytes and
 * becomes an RSA PublicKey. The UTF-8 text is encrypted with RSA/ECB/PKCS1Padding, and the
 * ciphertext is returned as single-line Base64.
 */
package by.dorrinix.catalog.util

import android.util.Base64
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object Encryptor {
    @JvmStatic
    fun encrypt(text: String, publicKey: String): String {
        val keyBytes = Base64.decode(publicKey, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val factory: KeyFactory = KeyFactory.getInstance("RSA")
        val key: PublicKey = factory.generatePublic(keySpec)

        // get an RSA cipher object
        val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

        // encrypt the plain text using the public key
        cipher.init(Cipher.ENCRYPT_MODE, key)

        // PKCS#1 padding limits the plaintext to the key size minus 11 bytes, and longer text
        // makes doFinal throw.
        val bytes = cipher.doFinal(text.toByteArray(charset("UTF-8")))
        val encodedBytes = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)

        return encodedBytes
    }
}
