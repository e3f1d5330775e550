package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import by.dorrinix.catalog.screen.cart.CartPositionsActivity

/**
 * The guest confirm step's "open the cart positions" dialog button: CLEAR_TOP closes the
 * activities above an existing cart screen instead of stacking a new one, and NEW_TASK lets the
 * intent start from a non-activity context.
 */
class GuestOpenCartClickListener(
    private val context: Context,
    private val fragment: GuestCheckoutConfirmFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = CartPositionsActivity.createIntent(context, null, null, null).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.startActivity(intent)
    }
}
