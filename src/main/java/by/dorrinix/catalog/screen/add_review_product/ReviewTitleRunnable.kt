package by.dorrinix.catalog.screen.add_review_product

import android.text.Html
import androidx.appcompat.app.ActionBar
import by.dorrinix.catalog.R

/**
 * Sets the review screen's bar once the toolbar is laid out (case 11 of the merged
 * DispatchRunnable): the up arrow, the product's name as title and the close icon.
 */
class ReviewTitleRunnable(
    private val titleBar: ActionBar?,
    private val activity: ProductReviewCreationActivity,
) : Runnable {

    override fun run() {
        titleBar?.setDisplayHomeAsUpEnabled(true)
        if (titleBar != null) {
            val productName = activity.intent.getStringExtra("product_name")
            // Newlines become <br/> so they survive Html.fromHtml. A "<" followed by a digit is
            // escaped, so "<5 kg" is not read as a tag. An "&" with no ";" later in the same
            // non-space run is escaped, so "A & B" becomes "A &amp; B" while "&amp;" stays as it
            // is. A missing extra gives an empty title.
            val spannedClean = (productName?.replace("\n", "<br/>") ?: "")
                .replace("<(?=[0-9])".toRegex(), "&lt;")
                .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
            titleBar.title = Html.fromHtml(spannedClean)
        }
        // The close icon is set even when there is no title bar.
        activity.toolbar.setNavigationIcon(R.drawable.ic_close)
    }
}
