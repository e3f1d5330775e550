/*
 * Serves as the Single-based error path for push tokens: it maps any Throwable to a Single that
 * fails with the exception ExceptionTransformer returns.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.core.network.ExceptionTransformer
import by.dorrinix.authentication.core.backend.body.PushTokenBody
import io.reactivex.Single

internal class PushTokenErrorMapper constructor(
    private val errorTransformer: ExceptionTransformer
) : ((Throwable) -> Single<PushTokenBody>) {

    override fun invoke(error: Throwable): Single<PushTokenBody> {
        return Single.error(errorTransformer.transformException(error))
    }
}
