/*
 * Adapts a PeltedorRequest to the base h_2 type: the string form of its buildBody() result is
 * encoded as UTF-8, and its own headers are merged over JSON defaults.
 */
package peltedor

import lf.h_2

internal class PeltedorJsonRequest(
    private val bodySource: PeltedorRequest,
    method: Int,
    url: String,
    listener: PeltedorResponseListener,
    errorListener: PeltedorResponseListener
) : h_2(method, url, listener, errorListener) {

    override fun l(): ByteArray {
        return bodySource.buildBody().toString().toByteArray(Charsets.UTF_8)
    }

    override fun q(): MutableMap<String, String?> = buildMap<String, String?> {
        put("Content-Type", "application/json")
        put("Accept", "application/json")
        // Added last, so a header from bodySource with the same key replaces Content-Type or
        // Accept.
        putAll(bodySource.buildHeaders())
    }.toMutableMap()
}
