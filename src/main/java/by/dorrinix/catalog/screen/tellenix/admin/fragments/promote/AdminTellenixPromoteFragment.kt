/*
 * Shows one screen whose title text and single button change with the state the presenter picks:
 * create, pending or failed. onCreateView inflates the layout and binds the title and the button.
 * The presenter comes from a DI scope through a lazy value and is injected by Moxy; it then calls
 * one of the show methods. Each show method rewrites the title and, for create and failed,
 * restyles the button and attaches a PromoteClickListener that carries CREATE or FAILED. Both
 * activity-result launchers are registered as fields during construction, as
 * registerForActivityResult requires, and their result callbacks are empty.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.promote

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import di.ScopeProvider
import extensions.setBackgroundRes
import lookup.ViewFinder
import moxy.presenter.InjectPresenter
import ui.util.gone

class AdminTellenixPromoteFragment : BaseMvpFragment(), AdminTellenixPromoteView {

    /**
     * Resolved from this fragment's DI scope; the presenters binder reads its value in
     * providePresenter and then fills in the arguments.
     */
    val presenterLazy: Lazy<AdminTellenixPromotePresenter> = ViewFinder.createLazy(1) {
        ScopeProvider.scopeOf(this).get(AdminTellenixPromotePresenter::class, null, null)
    }

    /**
     * Assigned by the binder's bind method, so it must not be read before Moxy has attached the
     * presenter.
     */
    @InjectPresenter
    lateinit var presenter: AdminTellenixPromotePresenter

    lateinit var titleView: TextView
    lateinit var createCardButton: Button

    val userValidationLauncher = registerForActivityResult(StartActivityForResult()) { }

    /**
     * Launched by PromoteClickListener for any action other than CREATE; the result is ignored.
     */
    val smsVerificationLauncher = registerForActivityResult(StartActivityForResult()) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tellenix_admin_create_fragment, container, false)
        // Every required child must be present; otherwise report the first missing one
        var missingId = R.id.bottom_background
        // missingId is advanced just before each lookup, so when a lookup fails it already holds
        // that view's id.
        if ((ViewFinder.findChildViewById(view, R.id.bottom_background) as ImageView?) != null) {
            missingId = R.id.co_brand_image
            if ((ViewFinder.findChildViewById(view, R.id.co_brand_image) as ImageView?) != null) {
                missingId = R.id.create_card
                val button = ViewFinder.findChildViewById(view, R.id.create_card) as Button?
                if (button != null) {
                    missingId = R.id.title
                    val title = ViewFinder.findChildViewById(view, R.id.title) as TextView?
                    if (title != null) {
                        // The cast assumes the layout root is a ConstraintLayout; another root
                        // type throws ClassCastException.
                        val root = view as ConstraintLayout
                        titleView = title
                        createCardButton = button
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the exception text.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reuses the same button with the activate label and a green background; a click runs the
     * non-CREATE branch of PromoteClickListener.
     */
    override fun showFailedState() {
        titleView.setText(R.string.co_brand_card_in_failed_state)
        createCardButton.setText(R.string.co_brand_admin_activate_card_button)
        createCardButton.setBackgroundRes(R.drawable.bg_button_green)
        createCardButton.setOnClickListener(PromoteClickListener(this, FAILED))
    }

    override fun showPendingState() {
        titleView.setText(R.string.co_brand_card_in_pending_state)
        // The pending state changes only the title and calls gone on the button; no click listener
        // is set.
        createCardButton.gone()
    }

    /**
     * Each value gets a percent sign appended before formatting; for example, loyaltyPercent "3"
     * becomes the argument "3%".
     */
    override fun showCreateCardState(loyaltyPercent: String?, cashback: String?) {
        val builder = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        // start is 0 because the builder is new. The bold span covers exactly the first formatted
        // string, and with INCLUSIVE_EXCLUSIVE the text appended after it stays regular weight.
        val start = builder.length
        builder.append(getString(R.string.co_brand_admin_create_card_title_bold, "$loyaltyPercent%"))
        builder.setSpan(boldSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(getString(R.string.co_brand_admin_create_card_title, "$cashback%"))
        // SpannedString gives the TextView a fixed copy rather than the mutable builder.
        titleView.text = SpannedString(builder)
        createCardButton.setText(R.string.co_brand_admin_create_card_button)
        createCardButton.setBackgroundRes(R.drawable.bg_button_purple)
        createCardButton.setOnClickListener(PromoteClickListener(this, CREATE))
    }

    companion object {
        /**
         * The argument key under which the binder reads a TelleNixCardStatus, not a boolean flag.
         */
        const val IS_CARD_IN_PENDING_STATE = "IS_CARD_IN_PENDING_STATE"
        private const val DEFAULT_STATE = 0
        /**
         * These action codes go to PromoteClickListener: CREATE is 0 and FAILED is 1. The listener
         * handles any code other than CREATE the way it handles FAILED.
         */
        const val CREATE = DEFAULT_STATE
        const val FAILED = DEFAULT_STATE + 1
    }
}
