package by.dorrinix.authentication.core.backend

import by.dorrinix.core.network.ExceptionTransformer
import by.dorrinix.authentication.core.entity.UserCredentials
import io.reactivex.Observable as o_2

internal class PasswordCredentialsErrorMapper constructor(
    private val errorTransformer: ExceptionTransformer
) : ((Throwable) -> o_2<UserCredentials>) {

    /**
     * Every throwable is wrapped as an error result after transformation.
     */
    override fun invoke(error: Throwable): o_2<UserCredentials> {
        return o_2.error(errorTransformer.transformException(error))
    }
}
