/*
 * Shows the tellenix creation wait screen in one of three states: a progress bar, a success image,
 * or a wait-more message with a button. The presenter drives every change through the
 * TellenixCreatingStateView methods. Each of those methods sets the title and switches which of
 * the progress bar, success image and button is visible. The activity finishes in one of two ways.
 * closeAfterSuccess returns the id to the caller as a result. The button goes through
 * closeActivity, which may post a refresh event first.
 */
package by.dorrinix.catalog.screen.tellenix.create.creating_state

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import app.velrinex.TellenixRefreshEvent
import eventbus.EventBus
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.util.gone
import ui.util.show

class TellenixCreatingStateActivity : BaseActivity2(), TellenixCreatingStateView {

    /**
     * moxyPresenter keeps the Koin-supplied presenter across recreation of the activity, so its
     * timers are not restarted when the activity is rebuilt.
     */
    private val presenter by moxyPresenter { get<TellenixCreatingStatePresenter>() }

    private lateinit var progressView: MaterialProgressBar
    private lateinit var successView: ImageView
    private lateinit var titleView: TextView
    private lateinit var understandButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_creating_state, null, false)

        // Every view of the layout is required, even those the activity does not keep
        ViewBindings.findChildViewById<ImageView>(root, R.id.bottom_background)
                ?: throw missingViewException(root, R.id.bottom_background)
        ViewBindings.findChildViewById<View>(root, R.id.bottom_barrier)
                ?: throw missingViewException(root, R.id.bottom_barrier)
        ViewBindings.findChildViewById<ImageView>(root, R.id.co_brand_image)
                ?: throw missingViewException(root, R.id.co_brand_image)
        val progress = ViewBindings.findChildViewById<MaterialProgressBar>(root, R.id.progress)
                ?: throw missingViewException(root, R.id.progress)
        val successImage = ViewBindings.findChildViewById<ImageView>(root, R.id.success_image)
                ?: throw missingViewException(root, R.id.success_image)
        val title = ViewBindings.findChildViewById<TextView>(root, R.id.title)
                ?: throw missingViewException(root, R.id.title)
        val understand = ViewBindings.findChildViewById<Button>(root, R.id.understand)
                ?: throw missingViewException(root, R.id.understand)

        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        setContentView(root as ConstraintLayout)

        titleView = title
        progressView = progress
        successView = successImage
        understandButton = understand

        // The button is reachable only after showWaitMoreTime makes it visible, because both
        // showSuccess and showProgress hide it.
        understandButton.setOnClickListener {
            closeActivity()
        }
    }

    /**
     * Builds the error with the resource name rather than the raw integer, so a broken layout
     * names the view that is absent.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun showSnackbarError(@StringRes messageRes: Int?) {
        // A null resource falls back to the general error message.
        showSnackbar(messageRes?.let { getString(it) } ?: getString(R.string.message_error_general))
    }

    override fun showSuccess() {
        titleView.setText(R.string.co_brand_creating_state_success_text)

        progressView.gone()

        successView.show()

        understandButton.gone()
    }

    /**
     * Called every second by ProgressTimer, so the title and visibility are reapplied on each tick
     * before the value is set.
     */
    override fun showProgress(progress: Int) {
        titleView.setText(R.string.co_brand_card_in_pending_state)

        progressView.show()

        successView.gone()

        understandButton.gone()

        progressView.progress = progress
    }

    /**
     * Public because the button listener is its only caller here; unlike closeAfterSuccess, it
     * sets no result.
     */
    fun closeActivity() {
        // The extra defaults to false, and createIntent always stores false, so a launch through
        // createIntent always posts the refresh event before finishing.
        if (!isActivation) {
            EventBus.post(TellenixRefreshEvent())
        }

        finish()
    }

    /**
     * Sends the card id back to the caller. It is null when the loaded tellenix has no card. Unlike
     * closeActivity, this posts no refresh event.
     */
    override fun closeAfterSuccess(tellenixId: String?) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(KEY_TELLENIX_ID, tellenixId)
        })
        finish()
    }

    /**
     * Reached when PollTimer finishes without an ACTIVE status, leaving the button as the way out.
     */
    override fun showWaitMoreTime() {
        titleView.setText(R.string.co_brand_creating_state_wait_more_text)

        progressView.gone()
        successView.gone()
        understandButton.show()
    }

    private val isActivation: Boolean
        get() = intent.getBooleanExtra(KEY_IS_FOR_ACTIVATION, false)

    companion object {

        private const val KEY_IS_FOR_ACTIVATION = "IS_FOR_ACTIVATION"
        // The extra key under which closeAfterSuccess returns the id in the result intent.
        private const val KEY_TELLENIX_ID = "tellenix_id"

        fun createIntent(context: Context): Intent =
                Intent(context, TellenixCreatingStateActivity::class.java).putExtra(KEY_IS_FOR_ACTIVATION, false)
    }
}
