/*
 * Hosts the payment step of checkout. It inflates the payment layout, checks that every child view
 * it needs is present, and switches a ViewAnimator between its progress, error and payment-frame
 * children as the presenter calls the CheckoutPaymentView methods. The selector is captured in
 * bindViews during onCreateView and bound in onViewCreated, so both must run before any selector
 * method such as showPaymentTypes. The CheckoutScreen host is taken from the context, and
 * onDestroyView unsubscribes the fragment from it and releases it.
 */
package by.dorrinix.catalog.screen.base_checkout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.base.BaseMvpFragment
import app.ui.binding.FragmentCheckoutPaymentBinding
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentOptionListener
import app.ui.ViewHost
import app.ui.binding.ErrorViewBinding
import errors.bindError
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.CheckoutScreen
import by.dorrinix.catalog.screen.checkout.CheckoutSubscriber
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutTypeSelectorView

/**
 * Subclasses can only extend bindViews, because every lifecycle and view method here is final.
 */
abstract class BaseCheckoutPaymentFragment : BaseMvpFragment(), CheckoutPaymentView,
    PaymentOptionListener, CheckoutSubscriber {

    /**
     * Declared lateinit and set only by bindViews, so any read before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selector: CheckoutTypeSelectorView

    /**
     * Set when the attaching context implements CheckoutScreen, and again for each new view; while
     * null, back navigation and unsubscribing do nothing.
     */
    internal var checkoutHost: CheckoutScreen? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckoutScreen) {
            checkoutHost = context
        }
    }

    final override fun showPaymentTypes(paymentTypes: List<DeliveryAndPaymentTypeEntity>) {
        selector.setSelectorTypes(paymentTypes)
    }

    final override fun onNext() {
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view itself, and the container
        // only supplies layout params.
        val layout = inflater.inflate(R.layout.fragment_checkout_payment, container, false)

        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.animator
        val animator = ViewBindings.findChildViewById<ViewAnimator>(layout, R.id.animator)
        if (animator != null) {
            missingId = R.id.error
            val errorView = ViewBindings.findChildViewById<View>(layout, R.id.error)
            if (errorView != null) {
                val errorBinding = ErrorViewBinding.bind(errorView)
                missingId = R.id.payment_frame
                val paymentFrame = ViewBindings.findChildViewById<FrameLayout>(layout, R.id.payment_frame)
                if (paymentFrame != null) {
                    missingId = R.id.payment_type_placeholder
                    val placeholder =
                        ViewBindings.findChildViewById<TextView>(layout, R.id.payment_type_placeholder)
                    if (placeholder != null) {
                        missingId = R.id.progress
                        val progress = ViewBindings.findChildViewById<ProgressBar>(layout, R.id.progress)
                        if (progress != null) {
                            // The root must be a NestedScrollView. Any other root type throws
                            // ClassCastException here instead of the missing-view exception.
                            val scrollView = layout as NestedScrollView
                            missingId = R.id.selector
                            val selectorView =
                                ViewBindings.findChildViewById<CheckoutTypeSelectorView>(layout, R.id.selector)
                            if (selectorView != null) {
                                val binding = FragmentCheckoutPaymentBinding(
                                    scrollView,
                                    animator,
                                    errorBinding,
                                    paymentFrame,
                                    placeholder,
                                    progress,
                                    scrollView,
                                    selectorView
                                )

                                // A subclass that overrides bindViews must call super, or selector
                                // stays unset and onViewCreated fails.
                                bindViews(binding)

                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and missingId then holds that view's id. For
        // example, a layout with animator and error but no payment_frame fails with the resource
        // name of payment_frame.
        val resourceName = layout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Unsubscribes before clearing the reference, because once it is null the safe call would skip
     * the unsubscribe.
     */
    final override fun onDestroyView() {
        checkoutHost?.unsubscribe(this)
        checkoutHost = null
        super.onDestroyView()
    }

    /**
     * Registers this fragment as the selector's option listener under the section title, then
     * takes the host again from the current context.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selector.bind(R.string.change_payment_top_section_title, this)
        checkoutHost = context as? CheckoutScreen
    }

    /**
     * Switches the animator to its error child first, then lets bindError fill it from the
     * throwable.
     */
    final override fun showError(throwable: Throwable) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.error)
        bindError(this, throwable)
    }

    final override fun showProgress() {
        // The same pattern as showError and showPaymentFrame: each screen state is a child of the
        // animator, and a ViewAnimator shows one child at a time.
        ViewHost(null, this, null, R.id.animator).showChild(R.id.progress)
    }

    final override fun onBack() {
        // Back presses are ignored once the fragment is no longer added to its activity.
        if (isAdded) {
            checkoutHost?.navigateBack()
        }
    }

    /**
     * Called once per onCreateView with the fully checked binding; subclasses can override it to
     * keep more views.
     */
    protected open fun bindViews(binding: FragmentCheckoutPaymentBinding) {
        selector = binding.selector
    }

    final override fun setSelectorEnabled(enabled: Boolean) {
        selector.setPromotionVisible(enabled)
    }

    final override fun showPaymentFrame() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.payment_frame)
    }
}
