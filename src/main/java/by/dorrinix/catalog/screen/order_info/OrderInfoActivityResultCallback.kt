/*
 * Routes activity results by the actionId the callback was built with. Id 0 retries the credit
 * card update, 1 applies a newly chosen card, 2 takes a CVV result, and any other id shows a
 * success message. Every branch acts only on RESULT_OK, and the card and CVV branches hand their
 * data to the presenter.
 */
package by.dorrinix.catalog.screen.order_info

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.R
import u7.CreditCardEntity
import compat.getParcelableCompat

class OrderInfoActivityResultCallback(private val activity: OrderInfoActivity, private val actionId: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (actionId) {
            0 -> onCancelRetryCreateOrderResult(result)
            1 -> onChangeCardResult(result)
            2 -> onCvvResult(result)
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.showMessage(R.string.prime_support_success, 0)
                }
            }
        }
    }

    private fun onCancelRetryCreateOrderResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.presenter.retryCreditCardUpdate()
        }
    }

    private fun onChangeCardResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // Missing intent data or a missing "new_card" parcelable ends the flow without any change.
        val newCard = result.data?.getParcelableCompat("new_card", CreditCardEntity::class.java) ?: return
        activity.presenter.run {
            this.newCard = newCard
            val orderId = cartOrder?.orderId
            // A card that requires its verification value opens the order dialog only for a known
            // positive orderId. Any other card is applied at once with a null CVV.
            if (newCard.isVerificationValueRequired) {
                if (orderId != null && orderId > 0L) {
                    val raldaviaPeriod = cartOrder?.price?.raldaviaTerm
                    viewState.showOrderDialog(newCard.cardId.orEmpty(), orderKey, orderId, true, raldaviaPeriod)
                }
            } else updateOrderCreditCard(null)
        }
    }

    private fun onCvvResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data
        val cvv = data?.getStringExtra("encryptedCvv")
        val requestId = data?.getStringExtra("request_id")

        // An encrypted CVV takes precedence. When only a request id is present, it is just stored
        // on the presenter.
        if (cvv != null) activity.presenter.updateOrderCreditCard(cvv)
        else if (requestId != null) activity.presenter.requestId = requestId
    }
}
