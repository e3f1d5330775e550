/*
 * Small helpers: dp-to-pixel conversion using the system display density, a holder for the system
 * build.prop file with a lock and an empty Properties slot, and a string digest.
 */
package app.ui

import android.content.res.Resources
import android.os.Environment
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Properties
import kotlin.math.roundToInt
import logging.Logger

object MiscUtils {

    /**
     * Rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5, which rounds to 28.
     */
    fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    }

    object BuildPropHolder {
        val lock = Any()
        val buildPropFile = File(Environment.getRootDirectory(), "build.prop")
        var buildProps: Properties? = null
    }

    /**
     * Hashes the UTF-8 bytes with SHA-1, or with MD5 if SHA-1 is unavailable. That gives 20 or 16
     * bytes. If neither algorithm exists, it returns the unhashed UTF-8 bytes, whose length
     * follows the input.
     */
    fun digest(value: String): ByteArray {
        var messageDigest: MessageDigest? = null
        try {
            messageDigest = MessageDigest.getInstance("SHA-1")
        } catch (e: NoSuchAlgorithmException) {
            Logger.errorLogger.e(e)
            try {
                messageDigest = MessageDigest.getInstance("MD5")
            } catch (ex: NoSuchAlgorithmException) {
                Logger.errorLogger.e(ex)
            }
        }
        return messageDigest?.digest(value.toByteArray(Charset.forName("UTF-8")))
            ?: value.toByteArray()
    }
}
