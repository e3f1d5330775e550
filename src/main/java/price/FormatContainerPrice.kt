package price

import android.content.Context
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import price.util.PriceUtils

/**
 * A price container's amount as a "from" price, as the accessory rows show it.
 */
fun Context.formatContainerPrice(container: PriceContainer?): String = PriceUtils.formatContainerPrice(this, container)
