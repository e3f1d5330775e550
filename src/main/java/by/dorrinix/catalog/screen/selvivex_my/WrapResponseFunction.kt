package by.dorrinix.catalog.screen.selvivex_my

import by.dorrinix.catalog.core.backend.entity.second.SelviVexResponse
import by.dorrinix.core.network.NetworkResult
import kotlin.jvm.internal.Lambda

class WrapResponseFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        // Tags the success with SelviVexResponse::class.java, the same class used for the
        // progress item of this stream.
        return NetworkResult.Success(SelviVexResponse::class.java, t as SelviVexResponse)
    }
    companion object {
        val wrapResponseInstance = WrapResponseFunction()
    }
}
