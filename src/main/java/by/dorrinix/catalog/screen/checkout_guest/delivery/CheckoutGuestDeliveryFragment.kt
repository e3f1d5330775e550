/*
 * Guest checkout delivery step: it shows a two-option selector above a frame that holds either the
 * courier or the pickup point child screen, and it switches one animator between progress, content
 * and error panels. The presenter comes from Koin through providePresenter. Selector taps reach
 * the presenter through onPaymentOptionSelected, and every list the presenter pushes back through
 * showSelectorTypes redraws the selector and rebuilds the child screen. The selector field is set
 * only in onCreateView, so onViewCreated and later callbacks rely on that order.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.FragmentGuestCheckoutDeliveryBinding
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutTypeSelectorView
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryFragment
import by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryFragment
import app.ui.error.ErrorViewHelper
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentOptionListener
import viewanimator.ViewAnimatorController

class CheckoutGuestDeliveryFragment : BaseMvpFragment(), CheckoutGuestDeliveryView, PaymentOptionListener {
    @InjectPresenter
    lateinit var presenter: CheckoutGuestDeliveryPresenter

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var selector: CheckoutTypeSelectorView

    val presenterLazy: Lazy<CheckoutGuestDeliveryPresenter> = inject()

    @ProvidePresenter
    fun providePresenter(): CheckoutGuestDeliveryPresenter = presenterLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGuestCheckoutDeliveryBinding.inflate(inflater, container, false)

        selector = binding.selector

        val checkoutConfirmClickListener = GuestDeliveryRetryClickListener(this)
        binding.error.retryButton.setOnClickListener(checkoutConfirmClickListener)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this fragment as the PaymentOptionListener routes selector taps to
        // onPaymentOptionSelected.
        selector.bind(R.string.change_payment_top_section_title, this)
        selector.setPromotionVisible(false)
    }

    override fun showError(throwable: Throwable) {
        // Each state call builds a fresh controller for R.id.animator and asks it for a single
        // child: error, progress or content.
        ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.error)
        ErrorViewHelper.bindError(this, throwable)
    }

    override fun showProgress() {
        ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.progress)
    }

    override fun showContent() {
        ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.content)
    }

    override fun onPaymentOptionSelected(paymentEntity: DeliveryAndPaymentTypeEntity) {
        presenter.changePaymentType(paymentEntity)
    }

    override fun showSelectorTypes(selectorTypeList: List<DeliveryAndPaymentTypeEntity>) {
        selector.setSelectorTypes(selectorTypeList)
        // With no selected entry the type falls back to 0, which is neither courier nor pickup, so
        // the pickup point screen is shown.
        val selectorType = selectorTypeList.firstOrNull { it.isSelected }?.type ?: 0
        val transaction = childFragmentManager.beginTransaction()
        // type 1 is courier delivery, anything else shows the pickup point screen
        if (selectorType == 1) {
            val courierDeliveryFragment = GuestCourierDeliveryFragment()
            transaction.replace(R.id.delivery_frame, courierDeliveryFragment)
        } else {
            val pickupPointDeliveryFragment = GuestPickupPointDeliveryFragment()
            transaction.replace(R.id.delivery_frame, pickupPointDeliveryFragment)
        }
        // Replacing the frame on every call discards the previous child, even when the same type
        // is pushed again, for example on a replay after the view is recreated.
        transaction.commit()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
