package by.dorrinix.authentication.core.backend

import by.dorrinix.core.network.ExceptionTransformer
import by.dorrinix.authentication.core.backend.body.PushTokenBody
import io.reactivex.Single as x_2

internal class PushTokenErrorMapper constructor(
    private val errorTransformer: ExceptionTransformer
) : ((Throwable) -> x_2<PushTokenBody>) {

    /**
     * Every throwable is wrapped as an error result after transformation.
     */
    override fun invoke(error: Throwable): x_2<PushTokenBody> {
        return x_2.error(errorTransformer.transformException(error))
    }
}
