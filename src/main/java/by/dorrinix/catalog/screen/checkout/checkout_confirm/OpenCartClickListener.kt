package by.dorrinix.catalog.screen.checkout.checkout_confirm

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import by.dorrinix.catalog.screen.cart.CartPositionsActivity

/**
 * The confirm steps' (registered and guest) "open the cart positions" dialog button (cases 1 and
 * 2 of the merged DialogActionListener): CLEAR_TOP closes the activities above an existing cart screen instead of
 * stacking a new one, and NEW_TASK lets the intent start from a non-activity context.
 */
class OpenCartClickListener(
    private val context: Context,
    private val fragment: Fragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = CartPositionsActivity.createIntent(context, null, null, null).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.startActivity(intent)
    }
}
