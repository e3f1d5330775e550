/*
 * Maps a click to a TelleNixActions call by code: 0 card info, 1 loyalty rules, any other value
 * replenish.
 */
package app.tellenix.ui

import android.view.View

class TelleNixClickListener(
        private val listener: TelleNixBalanceModel.TelleNixActions,
        private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> listener.onCardInfoClick()
            1 -> listener.onLoyaltyRulesClick()
            else -> listener.onReplenishClick()
        }

    }
}
