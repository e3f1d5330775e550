/*
 * Turns a Throwable into a result from ErrorResultFactory, passing the exception twice, the label
 * "it" and the TownsEntity class.
 */
package by.dorrinix.catalog.core.interactor

import results.ErrorResultFactory
import app.delivery.town.TownsEntity

object ThrowableMapper : (Any?) -> Any? {

    override fun invoke(throwable: Any?): Any? {
        val e = throwable as Throwable
        return ErrorResultFactory.create(e, "it", e, TownsEntity::class.java)
    }
}
