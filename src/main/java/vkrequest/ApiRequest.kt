/*
 * Sends the fixed method "stats.trackVisitor" through the VK SDK. execute fills the params map
 * with the language, device ids and version from the manager's config, builds a call from them and
 * copies it into a request object. It then nests that request in a chain of SDK call layers and
 * invokes the outermost one. Subclasses such as BooleanApiRequest override a(JSONObject).
 */
package vkrequest

import callargs.CallArguments
import com.vk.api.sdk.a0
import com.vk.api.sdk.chain.f
import com.vk.api.sdk.chain.g_2
import com.vk.api.sdk.chain.h_2
import com.vk.api.sdk.chain.i_2
import com.vk.api.sdk.chain.k_2
import com.vk.api.sdk.chain.o_2
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.okhttp.q
import com.vk.api.sdk.v_2
import com.vk.api.sdk.w_2
import command.ApiCommand
import java.io.IOException

open class ApiRequest<T> : ApiCommand<T>(), v_2<T> {
    /**
     * Null as declared, so execute always falls back to the version held in the manager's config.
     */
    @JvmField
    val v: String? = null
    @JvmField
    val urlMethodName: String = "stats.trackVisitor"
    /**
     * Volatile and mutable, so a new value set before execute is the one copied into the call
     * builder.
     */
    @Volatile
    @JvmField
    var tunnelId: Int = 1
    /**
     * One map is kept across calls: each execute overwrites lang, device_id and v, so any other
     * entry stays in place from a previous call.
     */
    @JvmField
    val params = LinkedHashMap<String, String>()

    @Throws(InterruptedException::class, IOException::class, VKApiException::class)
    final override fun execute(manager: w_2): T {
        val config = manager.a
        val version: String = v ?: config.e
        params["lang"] = config.r.n()
        params["device_id"] = config.d.value
        val externalDeviceId = config.x.value
        // external_device_id is written only when the config has one, and an entry left by an
        // earlier call is not removed when it is null.
        if (externalDeviceId != null) {
            params["external_device_id"] = externalDeviceId
        }
        params["v"] = version
        val callBuilder = a0.a_2()
        callBuilder.d.putAll(params)
        callBuilder.b = urlMethodName
        callBuilder.a = tunnelId
        callBuilder.c = version
        callBuilder.f = false
        val call = a0(callBuilder)
        val client = manager.a()
        val request = q()
        val method = call.b
        request.b = method
        request.c = call.c
        request.d.putAll(call.d)
        // The call's retry count feeds several chain layers and also decides whether the outermost
        // wrapper is added.
        val retryCount = call.e
        request.a = null
        val requestConfig = manager.a
        val deviceId = requestConfig.d.value
        val lang = requestConfig.r.n()
        // Layers are built from the inside out, each constructor taking the previous layer, so the
        // last one built is the one that gets invoked.
        val httpCall = h_2(manager, client, request, deviceId, lang, this)
        val retryingCall = o_2(manager, retryCount, httpCall, manager.c)
        val checkedCall = com.vk.api.sdk.chain.b_2(manager, retryingCall, call, requestConfig.w)
        val guardedCall = g_2(manager, checkedCall)
        val repeatedCall = k_2(manager, retryCount, guardedCall)
        val limitedCall = i_2(manager, method, manager.b.value, repeatedCall)
        val outerCall = f(manager, method, manager.b.value, limitedCall)
        // With a retry count of 0, outerCall is invoked directly; with 3, it is first wrapped in
        // d_2 with that count. The !! throws if the chain returns null.
        return (if (retryCount > 0) com.vk.api.sdk.chain.d_2(retryCount, manager, outerCall) else outerCall)
            .a(CallArguments())!!
    }
}
