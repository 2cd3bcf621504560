/*
 * Turns a PEM public key, sent by the device firmware as NUL-terminated UTF-8 bytes, into an RSA
 * PublicKey and encrypts data with it. encryptData parses the key on every call and then encrypts,
 * so both parsing and encryption failures reach the caller as exceptions.
 */
package com.cyvitia.data.source.remote.ble

import android.content.Context
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

class BleEncryption(private val context: Context) {
    private fun encrypt(data: ByteArray, publicKey: PublicKey): ByteArray {
        // With PKCS#1 v1.5 padding one block holds at most the key size minus 11 bytes, e.g. 245
        // bytes for a 2048-bit key.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(data)
    }

    private fun loadPublicKeyFromFW(rsaPublicKey: ByteArray): PublicKey {
        var key = String(rsaPublicKey, Charsets.UTF_8)
        //1、スライシングpublic_key
        val end = key.indexOf('\u0000')
        // The key bytes must contain a NUL, otherwise indexOf gives -1 and substring throws.
        key = key.substring(0, end)
        //2、変更public_key
        key = key.replace("-----BEGIN PUBLIC KEY-----", "")
        key = key.replace("-----END PUBLIC KEY-----", "")
        key = key.replace("\n".toRegex(), "")
        //三、public_keyパースする
        val decoded = Base64.getDecoder().decode(key)
        val keySpec = X509EncodedKeySpec(decoded)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    fun encryptData(data: ByteArray, rsaPublicKey: ByteArray): ByteArray {
        return encrypt(data = data, loadPublicKeyFromFW(rsaPublicKey))
    }
}
