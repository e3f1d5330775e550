/*
 * Declares the screen calls for a catalog: showing images, uri lists, filters, counts, and retry
 * and offline states, as well as opening or sharing links, sign-in and the review form. It adds
 * these to MessageView's one-shot message call.
 */
package app.view

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm

interface CatalogView : MessageView {

    fun showImage(uri: Uri)

    /**
     * The photos' uris, in the order the review shows them.
     */
    fun showList(productItems: ArrayList<Uri>)

    fun showListWithUri(productItems: ArrayList<Uri>, uri: Uri)

    fun showUri(uri: Uri)

    fun showFilters(extraRows: HashMap<Uri, String?>, checkedChoiceItems: HashSet<Uri>)

    fun hideFilters()

    fun showCount(count: Int)

    fun showRetry()

    fun hideRetry()

    fun showOffline()

    fun openUriWithTitle(uri: Uri, title: String?)

    fun openDeepLink(uri: Uri)

    fun shareUri(uri: Uri)

    fun showSignIn()

    fun showReviewForm(data: ProductReviewForm?)
}
