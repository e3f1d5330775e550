package app.checkout.pickup

import android.content.Intent
import android.view.View
import by.dorrinix.catalog.util.StoreLinks

/**
 * The prime pickup step's "update the app" button: opens the app's store page, falling back to
 * the second store link when nothing handles the first. Once the fragment is detached the click
 * does nothing.
 */
class UpdateAppClickListener(private val fragment: PickupPointsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragmentContext = fragment.context ?: return
        val intent = Intent(Intent.ACTION_VIEW, StoreLinks.MARKET_URI)
        fragmentContext.startActivity(
            if (intent.resolveActivity(fragmentContext.packageManager) == null)
                Intent(Intent.ACTION_VIEW, StoreLinks.PLAY_STORE_URI)
            else intent
        )
    }
}
