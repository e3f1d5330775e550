/*
 * Callbacks that a parameter row raises for external links, internal links with a title, and
 * description taps.
 */
package app.product.parameter

import android.net.Uri

import by.dorrinix.catalog.core.backend.entity.product.ProductParameter

interface ProductParameterListener {
    fun onExternalLinkClicked(link: Uri?)

    fun onInternalLinkClicked(link: Uri?, title: String)

    fun onDescriptionClicked(parameter: ProductParameter)
}
