/*
 * Formats a user-agent style string when the object is first initialised.
 */
package by.dorrinix.catalog.util

import android.os.Build

object `Android$Values` {
    /**
     * The placeholders take, in order, app version, Android release, product name and product
     * value.
     */
    private const val UA_FORMAT_STRING =
        "type=mobile; version=%s; platform=Android %s; %s=%s"
    private const val PRODUCT_NAME = "application"
    private const val PRODUCT_VALUE = "Catalog"
    private const val APP_VERSION = "2.10.5"

    init {
        // The formatted value is built here but not stored
        String.format(UA_FORMAT_STRING, APP_VERSION, Build.VERSION.RELEASE, PRODUCT_NAME, PRODUCT_VALUE)
    }
}
