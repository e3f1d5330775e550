/*
 * Derives a stable device identifier from the Android ID. getDeviceUuid hashes the ID through
 * digest2 and turns the hash into a name-based UUID, so the same Android ID always gives the same
 * string.
 */
@file:JvmName("Android")

package by.dorrinix.core.utils

import android.content.Context
import android.provider.Settings
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import timber.log.Timber

fun getDeviceUuid(context: Context): String {
    val androidId: String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )
    return UUID.nameUUIDFromBytes(digest2(androidId)).toString()
}

fun digest2(message: String): ByteArray {
    val digest = try {
        MessageDigest.getInstance("SHA-1")
    } catch (e: NoSuchAlgorithmException) {
        Timber.d(e)
        try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e)
            null
        }
    }
    // If neither SHA-1 nor MD5 is available, the unhashed UTF-8 bytes of the message are used
    // instead.
    return digest?.digest(message.toByteArray(Charset.forName("UTF-8")))
        ?: message.toByteArray()
}
