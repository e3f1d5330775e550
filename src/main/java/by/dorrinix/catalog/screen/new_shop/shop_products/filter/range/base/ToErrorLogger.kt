/*
 * Error callback for the upper-bound stream; it logs the throwable through Logger.e.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.base

import logging.Logger

object ToErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(v: Throwable) {
        Logger.e(v)
    }
}
