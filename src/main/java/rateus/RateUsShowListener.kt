/*
 * Runs each time the dialog is shown: it replays a committed rating without animation, attaches
 * the rating-bar and button listeners, and records that the dialog has been shown.
 */
package rateus

import android.content.Context
import android.content.DialogInterface

internal class RateUsShowListener(private val dialog: RateUsDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        if (dialog.rating != -1) {
            dialog.updateRating(dialog.rating, false)
            dialog.rateUsImageView.setImageResource(RateUsDialog.getStickerResource(dialog.rating))
        }
        dialog.ratingBar.listener = RateUsDialog.RatingBarListener(dialog)

        dialog.positiveButton.setOnClickListener(ButtonClickListener(dialog, TYPE_POSITIVE))
        dialog.negativeButton.setOnClickListener(ButtonClickListener(dialog, TYPE_NEGATIVE))

        // The preference key joins two fixed strings with a colon, and apply() writes the flag
        // asynchronously.
        dialog.context.getSharedPreferences("rate_us", Context.MODE_PRIVATE)
            .edit()
            .putBoolean(
                String.format(
                    "%s:%s",
                    "2.15.0",
                    "IS_SHOW_RATE_US"
                ),
                true
            )
            .apply()
    }
}
