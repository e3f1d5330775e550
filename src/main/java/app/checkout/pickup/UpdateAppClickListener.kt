package app.checkout.pickup

import android.content.Intent
import android.view.View
import by.dorrinix.catalog.util.StoreLinks

/**
 * The update button of the update-the-app step (case 20 of the merged ShopReviewClickListener):
 * opens the app's store page, or the second store link when nothing handles the first.
 */
class UpdateAppClickListener(private val fragment: PickupPointsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // A fragment's context is null once it is detached, and then the click does nothing.
        val fragmentContext = fragment.context ?: return
        val intent = Intent(Intent.ACTION_VIEW, StoreLinks.MARKET_URI)
        fragmentContext.startActivity(
            if (intent.resolveActivity(fragmentContext.packageManager) == null)
                Intent(Intent.ACTION_VIEW, StoreLinks.PLAY_STORE_URI)
            else intent
        )
    }
}
