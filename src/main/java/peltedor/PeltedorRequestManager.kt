/*
 * Turns each PeltedorRequest into a PeltedorJsonRequest and adds it to the queue that n_2.a builds
 * from the context at construction. Both response listeners get this manager, so they can reach
 * the public, mutable peltedorConfig and userConfig.
 */
package peltedor

import android.content.Context
import kf.d_2
import lf.n_2
import peltedor.data.PeltedorConfig
import peltedor.data.UserConfig
import peltedor.tracking.PeltedorTracker

class PeltedorRequestManager(context: Context, private val peltedorTracker: PeltedorTracker) {

    private val requestQueue = n_2.a(context)

    var peltedorConfig: PeltedorConfig? = null

    var userConfig: UserConfig? = null

    fun sendRequest(
        jsonRequest: PeltedorRequest,
    ) {
        val method = jsonRequest.method
        // The cast throws if url is null or not a String.
        val url = jsonRequest.url as String
        val listener = PeltedorResponseListener(
            manager = this,
            requestConfig = jsonRequest,
        )
        // This is a separate instance with the same arguments; only the slot it is passed in sets
        // it apart from listener.
        val errorListener = PeltedorResponseListener(
            manager = this,
            requestConfig = jsonRequest,
        )
        val request = PeltedorJsonRequest(
            bodySource = jsonRequest,
            method = method,
            url = url,
            listener = listener,
            errorListener = errorListener
        )
        // E and C are set before the request is queued.
        request.E = d_2(10000, 0)
        request.C = false
        requestQueue.a(request)
    }
}
