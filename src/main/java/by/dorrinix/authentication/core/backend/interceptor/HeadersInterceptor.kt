/*
 * Adds fixed headers to each request going through the OkHttp chain and forwards the rebuilt
 * request. Application name and version feed the User-Agent, the client header and the device
 * identifier, while brand, model and OS release come from Build. The device identifier is a UUID
 * derived from a digest of ANDROID_ID plus the application name, so the same pair always maps to
 * the same value.
 */
package by.dorrinix.authentication.core.backend.interceptor

import android.content.Context
import android.os.Build
import android.provider.Settings

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

class HeadersInterceptor(
    private val context: Context,
    private val application: String,
    private val version: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        // addHeader appends, so a header of the same name already on the original request stays
        // alongside the new one.
        requestBuilder.addHeader("Accept", "application/json")

        requestBuilder
            .addHeader("Accept-Language", "ru")
            .addHeader("Locale", "ru")

        requestBuilder.addHeader(
            "User-Agent",
            String.format(
                "Onliner %s/%s (%s %s; Android %s)",
                application,
                version,
                Build.BRAND,
                Build.MODEL,
                Build.VERSION.RELEASE
            )
        )

        // Generate device UUID: hash of ANDROID_ID + application
        val myAndroidDeviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        var md: MessageDigest? = null
        val seed = myAndroidDeviceId + application
        // SHA-1 is tried first and MD5 second; a missing algorithm is only logged, which leaves md
        // null.
        try {
            md = MessageDigest.getInstance("SHA-1")
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e)
            try {
                md = MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                Timber.d(e)
            }

        }

        val digest: ByteArray?
        if (md != null) {
            md.update(seed.toByteArray(Charset.forName("UTF-8")))
            digest = md.digest()
        } else {
            // With no digest available, the raw seed bytes in the platform default charset become
            // the UUID input.
            digest = seed.toByteArray()
        }

        // nameUUIDFromBytes hashes the bytes with MD5 and formats the result as a version 3 UUID
        // string.
        requestBuilder.addHeader("X-Onliner-Device", UUID.nameUUIDFromBytes(digest).toString())
            .addHeader(
                "X-Onliner-Client", String.format(
                    "type=mobile; version=%s; platform=Android %s; application=%s",
                    version,
                    Build.VERSION.RELEASE,
                    application.lowercase(Locale.getDefault())
                )
            )

        requestBuilder.addHeader("Content-Type", "application/json")

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
