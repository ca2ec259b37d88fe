/*
 * Stores app settings in named SharedPreferences files, and can encrypt string values and
 * JSON-serialized objects with a fixed 32-character key. Preferences.init must run first for a
 * filename: it checks the key, builds a Wrap over that file and registers it, and later calls
 * fetch it through Preferences.of. Typed getters and setters go directly to SharedPreferences.
 * String, string-set and object values can pass through encryptValue and decryptValue, which
 * prefix each ciphertext with its own random nonce.
 */
package com.garlato.navitia.sdk.engine.toolbox.preference

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import com.garlato.navitia.sdk.engine.toolbox.extension.decrypt
import com.garlato.navitia.sdk.engine.toolbox.extension.encrypt
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object Preferences {

    class Wrap(private val sharedPreferences: SharedPreferences, private val cipherKey: String) {

        internal val nonce: ByteArray

        init {
            // The nonce is generated once per preferences file and persisted in plain text; it only
            // reads the values written before each value carried its own nonce, so deleting the
            // "nonce" entry makes those values unreadable.
            nonce = getString("nonce")?.run { Base64.decode(this, Base64.DEFAULT) } ?: run {
                // A 12-byte nonce becomes 16 Base64 characters (plus a line break under DEFAULT),
                // and Base64.decode reads it back unchanged.
                val nonce = ByteArray(12)
                SecureRandom().nextBytes(nonce)

                val nonceAsString = Base64.encodeToString(nonce, Base64.DEFAULT)
                putString("nonce", nonceAsString)

                nonce
            }
        }

        /**
         * Defaults are false, -1F and -1, so a missing key can't be told apart from a stored false
         * or -1.
         */
        fun getBoolean(key: String): Boolean {
            return sharedPreferences.getBoolean(key, false)
        }

        fun getFloat(key: String): Float {
            return sharedPreferences.getFloat(key, -1F)
        }

        fun getInt(key: String): Int {
            return sharedPreferences.getInt(key, -1)
        }

        /**
         * Reads the value with decryption always on. A missing or empty value returns null, as
         * does a failed decryption (getString logs it) or a failed JSON parse (logged here).
         * Fields the stored JSON has but T lacks are ignored.
         */
        inline fun <reified T> getObject(key: String): T? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            val string = getString(key, true)
            return if (string.isNullOrEmpty()) {
                null
            } else {
                try {
                    json.decodeFromString<T>(string)
                } catch (e: Exception) {
                    Log.e("Preferences", "Unable to access to encrypted object")
                    e.printStackTrace()
                    null
                }
            }

        }

        /**
         * Write
         */
        fun putBoolean(key: String, value: Boolean) {
            // apply() writes in the background, so failures are not reported; a read straight
            // after still sees the new value.
            sharedPreferences.edit()?.putBoolean(key, value)?.apply()
        }

        fun putFloat(key: String, value: Float) {
            sharedPreferences.edit()?.putFloat(key, value)?.apply()
        }

        fun putInt(key: String, value: Int) {
            sharedPreferences.edit()?.putInt(key, value)?.apply()
        }

        /**
         * Objects are always stored encrypted. A serialization error from encodeToString reaches
         * the caller, while an encryption error is logged inside putString.
         */
        inline fun <reified T> putObject(key: String, value: T) {
            val json = Json {
                ignoreUnknownKeys = true
            }
            val string = json.encodeToString(value)
            putString(key, string, true)
        }

        fun remove(key: String) = sharedPreferences.edit()?.remove(key)?.apply()

        /**
         * Read string
         */
        @JvmOverloads
        fun getString(key: String, isEncrypted: Boolean = false): String? {
            // An empty stored string is treated like a missing key and returns null.
            val value = sharedPreferences.getString(key, null)
            if (value.isNullOrEmpty()) {
                return null
            }
            if (!isEncrypted) {
                return value
            }
            return try {
                decryptValue(value)
            } catch (e: Exception) {
                Log.e("Preferences", "Unable to access to encrypted for $key")
                e.printStackTrace()
                null
            }
        }

        @JvmOverloads
        fun getStringSet(key: String, isEncrypted: Boolean = false): Set<String>? {
            val valueSet = sharedPreferences.getStringSet(key, null)
            if (valueSet == null || valueSet.isEmpty()) {
                return null
            }
            if (!isEncrypted) {
                return valueSet
            }
            return try {
                // If any element fails to decrypt, the whole set comes back as null, not a partial
                // set.
                valueSet.map { decryptValue(it) }.toSet()
            } catch (e: Exception) {
                Log.e("Preferences", "Unable to access to encrypted for $key")
                e.printStackTrace()
                null
            }
        }

        /**
         * Write string
         */
        @JvmOverloads
        fun putString(key: String, value: String, encrypted: Boolean = false) {
            if (!encrypted) {
                sharedPreferences.edit()?.putString(key, value)?.apply()
                return
            }
            // If encryption fails, nothing is written and the key keeps its previous value.
            try {
                val encryptedValue = encryptValue(value)
                sharedPreferences.edit()?.putString(key, encryptedValue)?.apply()
            } catch (e: Exception) {
                Log.e("Preferences", "Unable to write encrypted for $key")
                e.printStackTrace()
            }
        }

        @JvmOverloads
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun putStringSet(key: String, value: Set<String>, encrypted: Boolean = false) {
            if (!encrypted) {
                sharedPreferences.edit()?.putStringSet(key, value)?.apply()
                return
            }

            // Encryption runs outside the try, so its exceptions reach the caller (hence @Throws);
            // only the write itself is guarded. Two equal plaintexts get different nonces, so they
            // stay as two entries in the stored set.
            val encryptedValueSet = value.map {
                encryptValue(it)
            }.toSet()

            try {
                sharedPreferences.edit()?.putStringSet(key, encryptedValueSet)?.apply()
            } catch (e: Exception) {
                Log.e("Preferences", "Unable to write encrypted for $key")
                e.printStackTrace()
            }
        }

        /**
         * Each value is encrypted with its own random nonce, stored in front of it as
         * "nonce:value"; a value without one was written with the file's nonce.
         */
        private fun encryptValue(value: String): String {
            val valueNonce = ByteArray(12)
            SecureRandom().nextBytes(valueNonce)
            // NO_WRAP keeps the prefix free of line breaks, so 12 random bytes give exactly 16
            // characters before the ':'.
            return Base64.encodeToString(valueNonce, Base64.NO_WRAP) + ":" + value.encrypt(cipherKey, valueNonce)
        }

        private fun decryptValue(value: String): String {
            // Base64 never contains ':', so a value written by encryptValue splits into exactly
            // [nonce, ciphertext]. Any other split count, such as a value with no colon, falls
            // back to the file-wide nonce.
            val parts = value.split(":")
            return if (parts.size == 2) {
                parts[1].decrypt(cipherKey, Base64.decode(parts[0], Base64.DEFAULT))
            } else {
                value.decrypt(cipherKey, nonce)
            }
        }

    } // class Wrap


    /**
     * One Wrap per filename. Calling init again for a filename replaces the entry, so of returns
     * the new instance.
     */
    private var wrappers: MutableMap<String, Wrap> = mutableMapOf()

    @JvmStatic
    fun init(context: Context, filename: String, cipherKey: String): Wrap {
        // The check counts characters, not bytes; any other length fails before the file is
        // opened.
        if (cipherKey.length != 32) {
            throw RuntimeException("Cipher key should be 32 characters long.")
        }
        val sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE)
        wrappers[filename] = Wrap(sharedPreferences, cipherKey)
        return of(filename)
    }

    @JvmStatic
    fun of(filename: String): Wrap {
        // Throws unless init has already run for this filename in the current process.
        return wrappers[filename] ?: throw RuntimeException("Preferences for $filename does not exist.")
    }
}
