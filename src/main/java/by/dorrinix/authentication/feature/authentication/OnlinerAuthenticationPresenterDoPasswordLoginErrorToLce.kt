/*
 * RxJava mapping function that wraps a login failure in Lce.Error, with Pair as its class.
 */
package by.dorrinix.authentication.feature.authentication

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

class OnlinerAuthenticationPresenterDoPasswordLoginErrorToLce : Function<Throwable, Lce<Pair<*, *>>> {

    override fun apply(error: Throwable): Lce<Pair<*, *>> = Lce.Error(error, Pair::class.java)
}
