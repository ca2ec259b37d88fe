/*
 * Creates and unpacks salted SHA-256 password encodings. getHash digests the UTF-8 password bytes
 * followed by the salt. getEncodeBase64 appends the salt to that digest and Base64-encodes the
 * pair. getSaltOfBase decodes such a string and copies back out its trailing
 * Constants.SizeLimit.SALT_LENGTH bytes, so a caller can rerun getHash with the same salt and
 * compare.
 */
package group.flowbird.mpp.utils

import group.flowbird.mpp.Constants
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Suppress("ArrayInDataClass")
class HashSHA256Salt {

    fun getEncodeBase64(password: String, salt: ByteArray): String? {
        val byteArray = ByteArrayOutputStream()
        byteArray.write(getHash(password, salt))
        // The salt goes after the 32-byte digest, at the tail where getSaltOfBase expects it.
        byteArray.write(salt)
        val encodePassword: ByteArray = Base64.encodeBytesToBytes(byteArray.toByteArray())
        return String(encodePassword)
    }

    fun getDecodeBase64(encodePassword: String): ByteArray? {
        return Base64.decode(encodePassword)
    }

    @SuppressWarnings("squid:S884")
    @Throws(NoSuchAlgorithmException::class, IOException::class)
    fun getHash(password: String, salt: ByteArray?): ByteArray? {
        val buffer = ByteArrayOutputStream()
        val digest = MessageDigest.getInstance("SHA-256")
        buffer.write(password.toByteArray(charset("UTF-8")))
        buffer.write(salt)

        var hash: ByteArray? = null
        try {
            hash = digest.digest(buffer.toByteArray())
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return hash
    }

    fun getSaltOfBase(encodePassword: String): ByteArray? {
        val pwdandBytearray: ByteArray? = getDecodeBase64(encodePassword)
        val saltStart: Int?
        saltStart = if (pwdandBytearray == null) null else pwdandBytearray.size - Constants.SizeLimit.SALT_LENGTH

        val saltArray = ByteArray(Constants.SizeLimit.SALT_LENGTH)
        // The copy runs from saltStart to the end of the array. With a salt of SALT_LENGTH bytes,
        // the decoded size is 32 + SALT_LENGTH, so copying starts at index 32. When decoding
        // returns null, the newly allocated array is returned without any copy.
        if (saltStart != null) System.arraycopy(pwdandBytearray, saltStart, saltArray, 0, pwdandBytearray!!.size - saltStart)
        return saltArray
    }
}
