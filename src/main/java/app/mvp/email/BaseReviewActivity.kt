/*
 * Base screen for writing a review together with an e-mail address, implementing the ReviewView
 * contract. onCreate asks the subclass to inflate its binding, installs the binding's root as
 * content and then passes the binding to bindContent, the first hook that receives the views. Each
 * lateinit view field has to be assigned before any method that reads it runs, including
 * addTextWatchers, setupToolbar, validateInput and the ReviewView calls. The presenter-facing
 * methods are final and map onto the toolbar progress, the send button and snackbars, while
 * closeScreen is left to subclasses.
 */
package app.mvp.email

import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.catalog.ui.view.textwatcher.ClearErrorWatcher
import app.ui.AnimationUtils

abstract class BaseReviewActivity<T : ViewBinding> : BaseActivity2(), ReviewView {
    /**
     * This class never assigns these views; reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emailContainer: OnlinerInputLayout
    lateinit var emailView: EditText
    lateinit var reviewContainer: OnlinerInputLayout
    lateinit var reviewView: EditText
    lateinit var sendAppReview: Button
    lateinit var toolbar: Toolbar
    lateinit var toolbarProgress: View


    /**
     * The binding is set as content before bindContent runs, so the subclass receives views that
     * are already attached to the window.
     */
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        val binding = inflateBinding()
        this.setContentView(binding.getRoot())
        bindContent(binding)
    }


    /**
     * Pairs each field with a ClearErrorWatcher on its own container, the same containers that
     * validateInput marks with errors.
     */
    fun addTextWatchers() {
        emailView.addTextChangedListener(ClearErrorWatcher(emailContainer))
        reviewView.addTextChangedListener(ClearErrorWatcher(reviewContainer))
    }


    /**
     * Requires toolbar to be assigned. If no action bar is installed, both steps are skipped;
     * otherwise the up button is shown with a close icon instead of the arrow.
     */
    fun setupToolbar() {
        setSupportActionBar(toolbar)
        var actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
        }
    }


    /**
     * The close button from setupToolbar goes through the back-pressed dispatcher, so registered
     * back callbacks run as they would for the system back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    abstract fun bindContent(binding: T)


    abstract fun getReviewErrorMessageId(): Int


    abstract fun inflateBinding(): T


    /**
     * Showing the progress is immediate, but hiding it uses a fade-out animation.
     */
    final override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            toolbarProgress.setVisibility(View.VISIBLE)
            return
        }
        AnimationUtils.fadeOutView(toolbarProgress)
    }


    // Prefills the e-mail field and moves the focus to the review field.
    final override fun setReviewText(text: String?) {
        emailView.setText(text)
        reviewView.requestFocus()
    }


    final override fun setSendEnabled(enabled: Boolean) {
        sendAppReview.setEnabled(enabled)
    }


    final override fun showError(message: String) {
        showSnackbarText(message)
    }


    final override fun showErrorResource(messageId: Int) {
        showSnackbarFromRes(messageId)
    }


    final override fun showGeneralError() {
        showSnackbarFromRes(R.string.message_error_general)
    }


    /**
     * The e-mail checks are only applied while the e-mail view is visible. A blank address gets
     * the input error and a malformed one gets the incorrect-address error. The review check
     * always runs afterwards, so both containers can show errors at once. For example, a visible
     * 'abc' with a review of only spaces sets two errors and returns false.
     */
    fun validateInput(): Boolean {
        val valid: Boolean
        if (emailView.getText().isBlank() && this.emailView.getVisibility() == View.VISIBLE) {
            emailContainer.setError(R.string.message_error_input_email)
            valid = false
        } else if (!(Patterns.EMAIL_ADDRESS.matcher(emailView.getText()).matches() || emailView.getVisibility() != View.VISIBLE)) {
            emailContainer.setError(R.string.message_error_incorrect_email)
            valid = false
        } else {
            valid = true
        }
        if (reviewView.getText().isBlank()) {
            reviewContainer.setError(getReviewErrorMessageId())
            return false
        }
        return valid
    }
}
