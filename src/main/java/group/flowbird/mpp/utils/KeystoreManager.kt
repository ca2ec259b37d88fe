/*
 * Encrypts and decrypts strings with RSA key pairs held in the Android Keystore, one key pair per
 * alias. The constructor loads the keystore, and every later call reads or changes entries in it.
 * encryptString makes a key pair the first time an alias has no entry, encrypts the UTF-8 bytes
 * with the public key under PKCS1 padding and returns Base64 text; decryptString reverses this
 * with the private key. When a step inside their try blocks fails, the error is logged, the
 * alias's entry is deleted and null is returned, so the next encryption makes a new key pair.
 */
package group.flowbird.mpp.utils

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import group.flowbird.mpp.R
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

class KeystoreManager(context: Context) {
    private val appContext: Context
    /**
     * Stays unset if loading fails in init; the methods below use it only inside try blocks, so
     * that shows up as logged errors and null or false results.
     */
    private lateinit var keystore: KeyStore

    init {
        appContext = context
        try {
            keystore = KeyStore.getInstance("AndroidKeyStore")
            // The Android Keystore must be loaded, with a null parameter, before its entries can
            // be read.
            keystore.load(null)
        } catch (e: Exception) {
            logError("Keystore setup exception: $e")
        }
    }

    /**
     * A lookup that throws counts as no key, which leads encryptString to try to create one.
     */
    private fun hasKey(keyAlias: String) : Boolean {
        var key: KeyStore.Entry?  = null
        try {
            //Try to get key
            key = keystore.getEntry(keyAlias, null)
        } catch (e: Exception) {
            logError("check key exception is: $e")
        }
        return key != null
    }

    /**
     * Returns false after logging if generation fails; on API 23 and up the key may encrypt and
     * decrypt with PKCS1 padding, which is the padding the ciphers below use.
     */
    private fun createKey(keyAlias: String) : Boolean {
        try {
            val keygen: KeyPairGenerator
            val spec: AlgorithmParameterSpec
            if (Build.VERSION.SDK_INT >= 23) {
                keygen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
                spec = KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()
            } else {
                // key pair generation for API levels below 23
                val calendar = Calendar.getInstance()
                keygen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                spec = KeyPairGeneratorSpec.Builder(appContext)
                    .setAlias(keyAlias)
                    .setSubject(X500Principal(appContext.getString(R.string.appName)))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(calendar.time)
                    .setEndDate(calendar.time)
                    .build()
            }

                keygen.initialize(spec)
                keygen.generateKeyPair()
                return true
        } catch (e: Exception) {
            logError("Creating new key exception: $e")
            return false
        }
    }

    private fun logError(msg: String) {
        Log.e("javaClass", msg)
    }

    fun encryptString(keyAlias: String?, plainString: String?) : String? {
        if (keyAlias == null || plainString == null) return null
        var cipher: Cipher
        // The result of createKey is not checked; if no entry exists, the cast below fails and the
        // catch deletes the alias and returns null.
        if (!hasKey(keyAlias)) createKey(keyAlias)
        val result: String?
        try {
                val keyEntry: KeyStore.PrivateKeyEntry = keystore.getEntry(
                    keyAlias,
                    null
                ) as KeyStore.PrivateKeyEntry
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                // Only the public key from the entry's certificate is used, so encryption never
                // reads the private key.
                cipher.init(Cipher.ENCRYPT_MODE, keyEntry.certificate.publicKey)
        } catch (e: Exception) {
            logError("Can't create cipher: $e")
            deleteKey(keyAlias)
            return null
        }

        try {
            // RSA with PKCS1 padding takes at most the key size in bytes minus 11 (245 for a
            // 2048-bit key); longer input makes doFinal throw, which deletes the key.
            val plainData = plainString.toByteArray(Charset.forName("UTF-8"))
            // The DEFAULT flag is also used for decoding in decryptString, so the two calls stay
            // matched.
            result = Base64.encodeToString(cipher.doFinal(plainData), Base64.DEFAULT)
        } catch (e: Exception) {
            logError("encryption exception: $e")
            deleteKey(keyAlias)
            return null
        }
        return result
    }

     fun decryptString(keyAlias: String?, encryptedString: String?) : String? {
        if (keyAlias == null || encryptedString == null) return null
        var result: String?
        var key: PrivateKey
        try {
            key = (keystore.getEntry(keyAlias, null) as KeyStore.PrivateKeyEntry).privateKey
        } catch (e: Exception){
            logError("Can't read private key: $e")
            deleteKey(keyAlias)
            return null
        }

        var cipher: Cipher
        try {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, key)
        } catch (e: Exception) {
            try {
                // OAEP is tried only when getting or initialising the PKCS1 cipher throws, not
                // when PKCS1 decryption fails later.
                cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
                cipher.init(Cipher.DECRYPT_MODE, key)
            } catch (e: Exception) {
                logError("Can't create cipher: $e")
                deleteKey(keyAlias)
                return null
            }
        }

        val encryptedData = Base64.decode(encryptedString, Base64.DEFAULT)
        try {
            val decrypted = cipher.doFinal(encryptedData)
            result = String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            logError("decryption exception: $e")
            // A wrong key or damaged ciphertext ends up here and deletes the key pair, so anything
            // else encrypted under this alias can no longer be read.
            return null.also { deleteKey(keyAlias) }
        }
        return result
    }

     /**
      * Returns false only if deleteEntry throws; the encrypt and decrypt paths call it on failure
      * and ignore the result.
      */
     fun deleteKey(keyAlias: String) : Boolean {
        return try {
            keystore.deleteEntry(keyAlias)
            true
        } catch (e: Exception) {
            logError("delete key exception is: $e")
            false
        }
    }

    companion object

}
