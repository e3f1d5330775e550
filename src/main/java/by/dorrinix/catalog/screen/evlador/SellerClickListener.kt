package by.dorrinix.catalog.screen.evlador

import android.view.View
import by.dorrinix.catalog.core.backend.entity.second.User
import by.dorrinix.catalog.screen.new_shop.ShopActivity

/**
 * The seller-name case of the merged ActionClickListener: opens the seller's shop page.
 */
class SellerClickListener(private val activity: EvlaDorActivity, private val user: User) : View.OnClickListener {
    override fun onClick(v: View) {
        // The user's id is passed as the shopId.
        activity.startActivity(ShopActivity.createIntent(activity, shopId = user.id))
    }
}
