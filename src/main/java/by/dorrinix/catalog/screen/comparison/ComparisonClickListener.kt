/*
 * Handles a click on the comparison screen according to mode: 0 reloads the comparison, 1 shares a
 * link built from the activity's product keys, and any other value opens the classifier navigation
 * screen and finishes this activity.
 */
package by.dorrinix.catalog.screen.comparison

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.util.ShareHelper

@Suppress("ConstructorParameterNaming")
internal class ComparisonClickListener(
    val activity: ProductsComparisonActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.loadComparison()
            1 -> {
                try {
                    // For keys a and b, this shares the compare link ending in a+b; an empty list
                    // shares nothing.
                    activity.productKeys!!.takeIf { it.isNotEmpty() }
                        ?.joinToString(separator = "+", prefix = "https://catalog.shop.example/compare/")
                        ?.let {
                            ShareHelper(activity).shareText(it)
                        }
                } catch (e: Exception) {
                    // A null key list fails on !! and lands here, showing the general error
                    // message.
                    activity.showMessageRes(R.string.error_message_general_error)
                }
            }
            else -> {
                activity.startActivity(NavigationClassifiersActivity.createIntent(activity))
                activity.finish()
            }
        }
    }
}
