/*
 * Wraps a String value into Lce.Data typed to String, for use as an Rx map step.
 */
package by.dorrinix.catalog.screen.tellenix.card_3ds

import by.dorrinix.core.network.Lce

class StringResponseMapper : Function1<String, Lce<String>> {

    override fun invoke(data: String): Lce<String> {
        return Lce.Data(String::class.java, data)
    }

    companion object {

        val instance = StringResponseMapper()
    }
}
