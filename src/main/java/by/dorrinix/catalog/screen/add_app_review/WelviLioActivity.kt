/*
 * Screen where the user enters an email and review text and submits them through
 * WelviLioPresenter, optionally returning a rating to the caller. bindContent hands view
 * references to BaseReviewActivity and wires the send button, which validates input before calling
 * the presenter. onCreate marks the result as cancelled when a rating was supplied, and applies
 * optional string resource ids from the intent to the toolbar title, hint and button. When the
 * presenter reports success, closeScreen returns RESULT_OK with the rating and finishes.
 */
package by.dorrinix.catalog.screen.add_app_review

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityAddAppReviewBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.mvp.email.BaseReviewActivity

class WelviLioActivity : BaseReviewActivity<ActivityAddAppReviewBinding>(), WelviLioView {

    /**
     * moxyPresenter keeps the presenter across configuration changes, and Koin's get() builds it
     * with its constructor dependencies.
     */
    private val presenter: WelviLioPresenter by moxyPresenter { get() }

    override fun getReviewErrorMessageId() = R.string.message_error_input_review_text

    override fun bindContent(binding: ActivityAddAppReviewBinding) {
        toolbar = binding.toolbarLayout.toolbarView.toolbar
        toolbarProgress = binding.toolbarLayout.toolbarProgress

        emailView = binding.email
        emailContainer = binding.emailContainer
        reviewView = binding.reviewView
        reviewContainer = binding.reviewContainer
        sendAppReview = binding.sendAppReviewView
        sendAppReview.setOnClickListener {
            // Nothing is sent unless validateInput passes, and the rating is read from the launch
            // intent on each click.
            if (validateInput()) presenter.sendReview(emailView.text.toString(), reviewView.text.toString(), rating)
        }
    }

    override fun closeScreen() {
        val returnIntent = Intent()
        returnIntent.putExtra(KEY_RATING, rating)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    // Positive rating passed in the launch intent, or null when there is none
    val rating: Int?
        get() {
            // A missing key or a value of 0 or below yields null: for example, KEY_RATING=4 gives
            // 4, while KEY_RATING=0 gives null.
            if (intent.extras != null &&
                intent.extras?.containsKey(KEY_RATING) == true &&
                intent.getIntExtra(KEY_RATING, -1) > 0
            ) {
                return intent.getIntExtra(KEY_RATING, -1)
            }
            return null
        }

    override fun showSuccessMessage() {
        // A non-zero toolbar title id selects text_complain_success in place of
        // text_add_app_review_success.
        if (intent.getIntExtra(EXTRA_TOOLBAR_TITLE, 0) != 0) {
            showToast(R.string.text_complain_success)
        } else {
            showToast(R.string.text_add_app_review_success)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        addTextWatchers()
        // Returning the launch intent as a cancelled result gives the caller its own extras back
        // if the user leaves without sending. closeScreen later replaces this with RESULT_OK.
        if (intent.extras != null && intent.extras?.containsKey(KEY_RATING) == true) {
            setResult(Activity.RESULT_CANCELED, intent)
        }
        // Each of these extras holds a string resource id, where 0 means absent and keeps the
        // layout default.
        if (intent.getIntExtra(EXTRA_TOOLBAR_TITLE, 0) != 0) {
            supportActionBar?.setTitle(intent.getIntExtra(EXTRA_TOOLBAR_TITLE, 0))
        }
        if (intent.getIntExtra(extra_title, 0) != 0) {
            reviewContainer.setHint(intent.getIntExtra(extra_title, 0))
        }
        if (intent.getIntExtra(extra_button, 0) != 0) {
            sendAppReview.setText(intent.getIntExtra(extra_button, 0))
        }
    }

    override fun inflateBinding() = ActivityAddAppReviewBinding.inflate(layoutInflater, null, false)

    companion object {
        // KEY_RATING names the rating both in the launch intent and in the result intent.
        const val KEY_RATING = "KEY_RATING"
        const val EXTRA_TOOLBAR_TITLE = "toolbar"
        const val extra_title = "title"
        const val extra_button = "button"
    }
}
