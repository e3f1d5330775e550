/*
 * Routes clicks on the product reviews page to the fragment, with the action code given at
 * construction deciding what happens.
 */
package by.dorrinix.catalog.screen.product.pages

import android.content.Intent
import android.view.View
import by.dorrinix.catalog.screen.filter_product_reviews.ProductReviewsOrderActivity

class ProductPageClickListener(val fragment: ProductReviewsFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Code 0 shows loading and then refetches reviews, codes 1 and 2 both open the add-review
        // screen, and any other value opens the order screen.
        when (action) {
            0 -> {
                fragment.showLoading()
                fragment.fetchReviews()
            }

            1 -> {
                fragment.openAddReview()
            }

            2 -> {
                fragment.openAddReview()
            }

            else -> {
                val context = fragment.context
                // With no attached context no intent can be built, so the click does nothing.
                if (context != null) {
                    val intent = Intent(
                        context,
                        ProductReviewsOrderActivity::class.java
                    ).apply {
                        putExtra("products_order", fragment.reviewsOrder)
                        setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }

                    // Sends the current reviewsOrder under "products_order"; the result returns
                    // through the fragment's launcher, and SINGLE_TOP reuses the activity if it is
                    // already on top.
                    fragment.activityResultLauncher.launch(intent)
                }
            }
        }
    }
}
