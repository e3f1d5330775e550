/*
 * Screen for sending a message about an order together with an e-mail address to reply to. The
 * order key is read from the BILL_NUMBER extra and copied into the presenter when the Moxy
 * delegate creates it. inflateBinding builds the CardFormBinding by hand, bindContent hands its
 * views to the base class, and onCreate wires the send button to validation and presenter.send.
 * ResultObserver reacts to the outcome, and on success the view state's closeScreen returns
 * RESULT_OK to the caller.
 */
package by.dorrinix.catalog.screen.prime_support

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.layout.binding.DividerShadowBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.CardFormBinding
import app.ui.binding.ToolbarContainerBinding
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import app.mvp.email.BaseReviewActivity

class MitaVikActivity : BaseReviewActivity<ViewBinding>(), MitaVikView {
    /**
     * Lazy, so the extra is read on first use from the presenter factory rather than while the
     * activity object is being built; a missing extra becomes an empty string.
     */
    private val orderKey by lazy {
        intent.getStringExtra(BILL_NUMBER).orEmpty()
    }

    /**
     * The presenter is kept under its class name plus ".presenter"; the factory resolves it from
     * the Koin scope and sets orderKey before the screen can call send.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate, MitaVikPresenter::class.java.name + ".presenter"
    ) {
        scope.get<MitaVikPresenter>().apply {
            orderKey = this@MitaVikActivity.orderKey
        }
    }
    private val presenter: MitaVikPresenter by presenterDelegate

    override fun getReviewErrorMessageId(): Int {
        return R.string.prime_support_message_empty
    }

    /**
     * The cast holds because inflateBinding only ever returns a CardFormBinding; these assignments
     * fill fields that onCreate later reads, such as sendAppReview, emailView and reviewView.
     */
    override fun bindContent(binding: ViewBinding) {
        binding as CardFormBinding
        toolbar = binding.toolbar.toolbarView.toolbar
        toolbarProgress = binding.toolbar.toolbarProgress
        emailView = binding.nameInput
        emailContainer = binding.nameLayout
        reviewView = binding.phoneInput
        reviewContainer = binding.phoneLayout
        sendAppReview = binding.button
    }

    override fun closeScreen() {
        // An empty intent with RESULT_OK tells the caller only that sending succeeded, with no
        // data attached.
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun inflateBinding(): ViewBinding {
        // Passing null as parent inflates the layout standalone; each required child is then
        // checked in turn, and the first one missing ends the chain.
        val view = layoutInflater.inflate(R.layout.activity_prime_support, null, false)
        // Each lookup records its id so that a missing view can be reported below.
        var missingId = R.id.button_send
        val buttonSend = ViewBindings.findChildViewById<Button>(view, missingId)
        if (buttonSend != null) {
            missingId = R.id.divider_shadow
            val dividerShadow = ViewBindings.findChildViewById<View>(view, missingId)
            if (dividerShadow != null) {
                DividerShadowBinding.bind(dividerShadow)
                missingId = R.id.email
                val email = ViewBindings.findChildViewById<TextInputEditTextAutofill>(view, missingId)
                if (email != null) {
                    missingId = R.id.email_container
                    val emailContainer = ViewBindings.findChildViewById<OnlinerInputLayout>(view, missingId)
                    if (emailContainer != null) {
                        missingId = R.id.hint
                        // The hint, parent layout and app bar are only checked for presence; none
                        // of them is passed to CardFormBinding.
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            missingId = R.id.message
                            val message = ViewBindings.findChildViewById<TextInputEditTextAutofill>(view, missingId)
                            if (message != null) {
                                missingId = R.id.message_container
                                val messageContainer =
                                    ViewBindings.findChildViewById<OnlinerInputLayout>(view, missingId)
                                if (messageContainer != null) {
                                    missingId = R.id.parent_layout
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                                        missingId = R.id.toolbar
                                        if (ViewBindings.findChildViewById<AppBarLayout>(view, missingId) != null) {
                                            missingId = R.id.toolbar_layout
                                            val toolbarLayout = ViewBindings.findChildViewById<View>(view, missingId)
                                            if (toolbarLayout != null) {
                                                val toolbarBinding = ToolbarContainerBinding.bind(toolbarLayout)
                                                // The root must itself be a ConstraintLayout for
                                                // this cast; if, say, email were absent, control
                                                // would fall through with missingId still
                                                // R.id.email.
                                                return CardFormBinding(
                                                    view as ConstraintLayout, buttonSend, email, emailContainer,
                                                    message, messageContainer, toolbarBinding
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message uses the resource name, for example "by.dorrinix.catalog:id/email", rather
        // than the raw integer id.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        addTextWatchers()
        // Needs sendAppReview to be assigned already, which bindContent does.
        sendAppReview.setOnClickListener {
            // The fields are read at click time, and nothing is sent unless validateInput passes.
            if (validateInput()) presenter.send(emailView.text.toString(), reviewView.text.toString())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Unlike closeScreen, leaving through the home button sets no result here.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Extra key, with value "order", under which callers pass the order key.
         */
        const val BILL_NUMBER = "order"
    }
}
