/*
 * Stamps each request passing through with fixed JSON, Russian-language and client headers before
 * it proceeds. header() replaces any value already set for these names.
 */
package by.dorrinix.authentication.core.backend.interceptor

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.ui.LocaleHolder
import app.ui.MiscUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.UUID

class ClientHeadersInterceptor(private val context: Context) : Interceptor {

    private val appName = "Catalog"
    private val appVersion = "2.15.0"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            header("Accept", "application/json")
            header("Accept-Language", "ru")
            header("Locale", "ru")
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // The device header is a name-based UUID from the digest of ANDROID_ID plus the app
            // name, so the same device and app name give the same value on each call.
            val hash = MiscUtils.digest(androidId + appName)
            // Fills the brand, model and Android release into the template, for example Onliner
            // Catalog/<version> (BRAND MODEL; Android 13).
            header("User-Agent", "Onliner %s/%s (%s %s; Android %s)".format(appName, appVersion, Build.BRAND, Build.MODEL, Build.VERSION.RELEASE))
            header("X-Onliner-Device", UUID.nameUUIDFromBytes(hash).toString())
            header("X-Onliner-Client", "type=mobile; version=%s; platform=Android %s; application=%s".format(appVersion, Build.VERSION.RELEASE, appName.toLowerCase(LocaleHolder.BELARUS)))
            header("Content-Type", "application/json")
        }.build()
        return chain.proceed(request)
    }
}
