/*
 * Encrypts and decrypts strings with AES in GCM mode: encrypt turns UTF-8 text into Base64
 * ciphertext with the tag appended, and decrypt reverses that given the same key and nonce.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

const val ALGORITHM_MODES_PADDINGS_256: String = "AES_256/GCM/NoPadding"
const val ALGORITHM_MODES_PADDINGS: String = "AES/GCM/NoPadding"
/**
 * Tag length in bits; GCM appends 16 bytes to each ciphertext, so a 5-byte plaintext yields 21
 * bytes, or 28 Base64 characters.
 */
const val AUTHENTICATION_TAG_LENGTH: Int = 128

fun String.encrypt(cipherKey: String, nonce: ByteArray): String
{
    // API 26 and above use the key-size-specific name; older devices use the generic AES one.
    val transformation =
        if (SDK_INT >= Build.VERSION_CODES.O) ALGORITHM_MODES_PADDINGS_256 else ALGORITHM_MODES_PADDINGS
    return Cipher.getInstance(transformation).apply {
        // Key bytes are the UTF-8 encoding of cipherKey, so its byte length sets the AES key size.
        val secretKey = SecretKeySpec(cipherKey.toByteArray(), transformation)
        init(
            Cipher.ENCRYPT_MODE,
            secretKey,
            GCMParameterSpec(AUTHENTICATION_TAG_LENGTH, nonce)
        )
    }.let { cipher ->
        Base64.encodeToString(
            cipher.doFinal(toByteArray(StandardCharsets.UTF_8)),
            Base64.DEFAULT
        )
    }
}

fun String.decrypt(cipherKey: String, nonce: ByteArray): String
{
    val transformation =
        if (SDK_INT >= Build.VERSION_CODES.O) ALGORITHM_MODES_PADDINGS_256 else ALGORITHM_MODES_PADDINGS
    return Cipher.getInstance(transformation).apply {
        val secretKey = SecretKeySpec(cipherKey.toByteArray(), transformation)
        // doFinal checks the tag and throws if the text, key or nonce differ from those used by
        // encrypt.
        init(
            Cipher.DECRYPT_MODE,
            secretKey,
            GCMParameterSpec(AUTHENTICATION_TAG_LENGTH, nonce)
        )
    }.let { cipher ->
        String(
            cipher.doFinal(Base64.decode(this, Base64.DEFAULT)),
            StandardCharsets.UTF_8
        )
    }
}
