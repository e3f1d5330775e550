/*
 * Wraps any failure as an Lce.Error typed to String, so Rx onErrorReturn can emit it.
 */
package by.dorrinix.catalog.screen.tellenix.card_3ds

import by.dorrinix.core.network.Lce

class ErrorResponseMapper : Function1<Throwable, Lce<String>> {

    override fun invoke(error: Throwable): Lce<String> {
        return Lce.Error(error, String::class.java)
    }

    companion object {

        val instance = ErrorResponseMapper()
    }
}
