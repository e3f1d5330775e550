package carousel

import android.net.Uri

/**
 * Clicks in the catalogue carousels: a link opens its uri, a product card opens the product by
 * its key.
 */
interface CarouselListener {
    fun handleUri(uri: Uri)

    fun openProductByKey(key: String)
}
