/*
 * RxJava mapping function that wraps a successful login pair in Lce.Data, with Pair as its class.
 */
package by.dorrinix.authentication.feature.authentication

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

class OnlinerAuthenticationPresenterDoPasswordLoginDataToLce : Function<Pair<*, *>, Lce<Pair<*, *>>> {

    override fun apply(value: Pair<*, *>): Lce<Pair<*, *>> = Lce.Data(value, Pair::class.java)
}
