/*
 * Serves as the RxJava error path for credentials: for any Throwable it returns an Observable that
 * emits no items and fails with the exception produced by ExceptionTransformer.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.core.network.ExceptionTransformer
import by.dorrinix.authentication.core.entity.UserCredentials
import io.reactivex.Observable

internal class PasswordCredentialsErrorMapper constructor(
    private val errorTransformer: ExceptionTransformer
) : ((Throwable) -> Observable<UserCredentials>) {

    override fun invoke(error: Throwable): Observable<UserCredentials> {
        return Observable.error(errorTransformer.transformException(error))
    }
}
