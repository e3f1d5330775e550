/*
 * Defines the moments-ID request. It carries an optional token in the Authorization header and
 * passes the init payload, nested under one key, to b_2.A together with the context and init.
 */
package peltedor

import android.content.Context
import com.appsamurai.peltedor.PeltedorInit
import el.b_2
import jx.o_2
import kotlin.jvm.internal.i_2
import peltedor.data.PeltedorDataType

internal class PeltedorMomentsRequest(
    context: Context,
    peltedorInit: PeltedorInit,
    private val authToken: String?
) : PeltedorRequest(context, peltedorInit, i_2.k0.f, PeltedorDataType.MomentsIDsData) {

    /**
     * The Peltedor payload is nested under "user_payload" before the common body is assembled.
     */
    override fun buildBody(): MutableMap<String, Any?> {
        val userPayload = o_2()
        b_2.s0(userPayload, "user_payload", peltedorInit.peltedorPayload)
        // The cast is unchecked, so a result that is not a map fails here with ClassCastException.
        return b_2.A(context, peltedorInit, userPayload = userPayload.a()) as MutableMap<String, Any?>
    }

    /**
     * The entry is kept even when authToken is null.
     */
    override fun buildHeaders() = mapOf(
        "Authorization" to authToken
    )
}
