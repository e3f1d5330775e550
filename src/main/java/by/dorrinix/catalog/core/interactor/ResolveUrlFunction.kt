/*
 * Turns an HTTP response into a navigation element by passing only its headers to the interactor's
 * backend links. The body is not read.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

import retrofit2.Response

class ResolveUrlFunction(val interactor: ResolveUrlInteractor)
    : Function<Response<*>, Any> {

    override fun apply(response: Response<*>) = with(interactor) {
        backendLinks.createNavigationElement(response.headers())
    }
}
