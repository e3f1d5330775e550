/*
 * Turns any error into an error Observable. An HTTP 409 becomes a ConflictException carrying the
 * detail of the response body parsed as ApiProblem. Every other error goes through
 * authBackend.transformException.
 */
package by.dorrinix.catalog.core.interactor

import api.errors.ApiProblem
import by.dorrinix.authentication.core.exception.ConflictException
import retrofit2.HttpException
import io.reactivex.Observable

class ConflictErrorMapper(private val checkoutDependencies: CheckoutDependencies) : Function1<Throwable, Observable<out Any?>> {

  override fun invoke(it: Throwable): Observable<out Any?> {
    return if (it is HttpException && it.code() == 409) {
      val bodyString: String? = checkoutDependencies.authBackend.getResponseString(it)

      // A null or unparseable body throws here, and the original HttpException is emitted
      // unchanged.
      try {
        Observable.error(ConflictException((checkoutDependencies.gson.fromJson(bodyString, ApiProblem::class.java) as ApiProblem).detail))
      } catch (e: Exception) {
        Observable.error<Any>(it)
      }
    } else {
      Observable.error<Any>(checkoutDependencies.authBackend.transformException(it))
    }
  }

}
