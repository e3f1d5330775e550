/*
 * Maps URL strings in JSON to Uri values. A scheme-less string gets Schemes.HTTP, and a link using
 * Schemes.BACKEND is rewritten to Schemes.HTTP with its authority looked up in backendHosts by the
 * original host. A JSON null gives a null Uri, and transformUri can also be called directly on an
 * already parsed Uri.
 */
package by.dorrinix.catalog.core.backend.converter

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class UriConverter(private val backendHosts: Map<String, String>) : JsonDeserializer<Uri?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Uri? {
        val url = context.deserialize(json, String::class.java) as String? ?: return null
        return transformUri(Uri.parse(url))
    }

    private fun isTransformUri(uri: Uri) = Schemes.BACKEND == uri.scheme

    private fun getBackendHost(uri: Uri) = backendHosts[uri.host]

    /**
     * Only the scheme and authority change, and buildUpon carries the path, query and fragment
     * over. Example: BACKEND scheme with host h, where backendHosts maps h to "api.x", gives
     * Schemes.HTTP with authority "api.x" and the same path.
     */
    private fun getTransformedUri(uri: Uri): Uri = with(uri.buildUpon()) {
        scheme(Schemes.HTTP)
        authority(getBackendHost(uri))
    }.build()

    fun transformUri(uri: Uri): Uri {
        // A scheme is filled in before the BACKEND check, so a scheme-less string is never
        // rewritten to a backend host.
        val processedUri =
            if (uri.scheme == null) uri.buildUpon().scheme(Schemes.HTTP).build() else uri
        return if (isTransformUri(processedUri)) getTransformedUri(processedUri) else processedUri
    }

    object Schemes {

        const val HTTP = "https"
        const val BACKEND = "onliner"
    }
}
