package by.dorrinix.authentication.core.backend

import by.dorrinix.core.network.ExceptionTransformer
import yu.o_2

internal class PasswordCredentialsErrorMapper constructor(
    private val errorTransformer: ExceptionTransformer
) : ((Throwable) -> o_2<CredentialsData>) {

    /**
     * Every throwable is wrapped as an error result after transformation.
     */
    override fun invoke(error: Throwable): o_2<CredentialsData> {
        return o_2.error(errorTransformer.transformException(error))
    }
}
