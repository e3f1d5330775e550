/*
 * Handles both rate-us dialog buttons: TYPE_POSITIVE reports the rating bar's value as submitted,
 * any other type as deferred, and the dialog is dismissed either way.
 */
package rateus

import android.view.View

internal const val TYPE_POSITIVE = 0
internal const val TYPE_NEGATIVE = 1

internal class ButtonClickListener(
    private val dialog: RateUsDialog,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            TYPE_POSITIVE -> {
                dialog.listener?.onRatingSubmitted(dialog.ratingBar.rating)
                dialog.dismiss()
            }
            else -> {
                dialog.listener?.onRatingLater(dialog.ratingBar.rating)
                dialog.dismiss()
            }
        }
    }
}
