package by.dorrinix.authentication.core.backend

import by.dorrinix.core.network.ExceptionTransformer
import yu.x_2

internal class PushTokenErrorMapper constructor(
    private val errorTransformer: ExceptionTransformer
) : ((Throwable) -> x_2<EmptyBackendResponse>) {

    /**
     * Every throwable is wrapped as an error result after transformation.
     */
    override fun invoke(error: Throwable): x_2<EmptyBackendResponse> {
        return x_2.e(errorTransformer.transformException(error))
    }
}
