/*
 * Makes one underlined range of a parameter value clickable. It finds its own entry in a shared
 * links list by position and reports the tap to the listener.
 */
package app.product.parameter

import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

import by.dorrinix.catalog.screen.product.NavigationTarget

internal class ProductParameterLinkSpan(
        private val links: ArrayList<Pair<NavigationTarget, Pair<String, Uri?>>>,
        private val index: Int,
        private val listener: ProductParameterListener
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // An EXTERNAL target passes only the URI. Any other target also passes the link's name as
        // the title.
        if (links[index].first == NavigationTarget.EXTERNAL) {
            listener.onExternalLinkClicked(links[index].second.second)
        } else {
            listener.onInternalLinkClicked(links[index].second.second, links[index].second.first)
        }
    }
}
