/*
 * Shows the outcome of a money transfer. onCreate inflates the layout and looks up six required
 * views in turn, throwing a NullPointerException that names the first one missing. It then picks
 * the success or failure look from the "AMOUNT" intent extra.
 */
package by.dorrinix.catalog.screen.tellenix.transfer_finish

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import fenraro.FenraRoClickListener
import price.util.PriceUtils
import views.ViewFinder

class TellenixMoneyTransferFinishActivity : BaseActivity() {
  /**
   * These lateinit fields are assigned only once every view is found; reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  public lateinit var titleView: TextView

  public lateinit var messageView: TextView

  public lateinit var resultIconView: ImageView

  public lateinit var finishButton: Button

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.activity_tellenix_transfer_finish, null, false)
    // Required views are checked in layout order; the first missing one is reported.
    var missingId = R.id.bottom_background
    // bottom_background and co_brand_image are only checked for presence and are never kept in a
    // field.
    if (ViewFinder.findChildViewById<ImageView>(view, R.id.bottom_background) != null) {
      missingId = R.id.co_brand_image
      if (ViewFinder.findChildViewById<ImageView>(view, R.id.co_brand_image) != null) {
        missingId = R.id.finish_button
        val button = ViewFinder.findChildViewById<Button>(view, R.id.finish_button)
        if (button != null) {
          missingId = R.id.message
          val message = ViewFinder.findChildViewById<TextView>(view, R.id.message)
          if (message != null) {
            missingId = R.id.result_icon
            val resultIcon = ViewFinder.findChildViewById<ImageView>(view, R.id.result_icon)
            if (resultIcon != null) {
              missingId = R.id.title
              val title = ViewFinder.findChildViewById<TextView>(view, R.id.title)
              if (title != null) {
                // The inflated root must be a ConstraintLayout or this cast throws
                // ClassCastException.
                setContentView(view as ConstraintLayout)
                this.titleView = title
                this.messageView = message
                this.resultIconView = resultIcon
                this.finishButton = button

                val amount = intent.getStringExtra("AMOUNT")
                // let yields true only when the extra is non-null; a missing extra falls through
                // the elvis to false. For example, with no "AMOUNT" extra, success is false and
                // the failure texts and blue button are used.
                val success = amount
                    ?.let { amountValue ->
                    val formatted = PriceUtils.formatPriceByn(this, amountValue)
                    titleView.text =
                      getString(R.string.co_brand_money_transfer_success_amount, formatted)
                    messageView.setText(R.string.co_brand_money_transfer_success_message)
                    finishButton.setText(R.string.co_brand_creating_state_wait_more_button)
                    resultIconView.setImageDrawable(ViewFinder.getDrawable(this, R.drawable.ic_buble_check))
                    finishButton.background = ViewFinder.getDrawable(this, R.drawable.bg_button_green)
                    // The success listener is created with 1 and the failure listener with 0, so
                    // the listener can tell the two outcomes apart.
                    finishButton.setOnClickListener(FenraRoClickListener(this, 1))
                    true
                  } ?: false

                if (!success) {
                  titleView.setText(R.string.co_brand_money_transfer_fail_title)
                  messageView.setText(R.string.co_brand_money_transfer_fail_message)
                  finishButton.setText(R.string.co_brand_money_transfer_fail_button)
                  resultIconView.setImageDrawable(ViewFinder.getDrawable(this, R.drawable.ic_buble_uncheck))
                  finishButton.background = ViewFinder.getDrawable(this, R.drawable.bg_button_blue)
                  finishButton.setOnClickListener(FenraRoClickListener(this, 0))
                }
                // Returning here skips the throw below, which is reached only when a required view
                // lookup returned null.
                return
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full "package:type/entry" name of the missing ID for the exception
    // message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
    const val DEFAULT_STATE: Int = 0
  }
}
