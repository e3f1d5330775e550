/*
 * Hosts the checkout delivery step: a type selector above a frame that holds the child fragment
 * for the chosen delivery type, with progress, content and error children switched inside an
 * animator. Each showSelectorTypes call from the presenter picks the child fragment from the
 * selected type and isPrime. When the user picks an option, onPaymentOptionSelected hands new
 * items to replaceItemsIn with the presenter's list and then renders that same list, so the
 * fragment and presenter work on one shared list.
 */
package by.dorrinix.catalog.screen.checkout.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings
import app.base.BaseMvpFragment
import app.checkout.pickup.PickupPointsFragment
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentOptionListener
import app.ui.ViewHost
import app.ui.binding.ErrorViewBinding
import app.ui.error.ErrorViewHelper
import lists.replaceItemsIn
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.courier_prime.CourierPrimeDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutTypeSelectorView
import by.dorrinix.catalog.ui.view.recyclerview.NestedScrollViewWithRecycler
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject

class CheckoutDeliveryFragment : BaseMvpFragment(), CheckoutDeliveryView, PaymentOptionListener {

    /**
     * Filled by the PresenterBinder, and read on each selection for the shared items, the lock
     * flag and the prime setting.
     */
    @InjectPresenter
    lateinit var presenter: CheckoutDeliveryPresenter

    /**
     * Koin lazy that is resolved only when the binder's providePresenter reads its value.
     */
    val presenterLazy: Lazy<CheckoutDeliveryPresenter> = inject()

    lateinit var selector: CheckoutTypeSelectorView
    lateinit var scrollView: NestedScrollViewWithRecycler

    /**
     * Looks up each required child once, so a layout missing one fails here with its resource
     * name. Only the selector, the retry button and the root are kept, and the root must be a
     * NestedScrollViewWithRecycler or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_checkout_delivery, container, false)
        view.findRequiredChild<ViewAnimator>(R.id.animator)
        view.findRequiredChild<LinearLayout>(R.id.content)
        view.findRequiredChild<FrameLayout>(R.id.delivery_frame)
        val binding = ErrorViewBinding.bindRetry(view.findRequiredChild(R.id.error))
        view.findRequiredChild<ProgressBar>(R.id.progress)
        val root = view as NestedScrollViewWithRecycler
        selector = view.findRequiredChild(R.id.selector)
        scrollView = root
        binding.retryButton.setOnClickListener(DeliveryRetryClickListener(this))
        return scrollView
    }

    // Finds a required child of the inflated layout or fails with its resource name
    private fun <T : View> View.findRequiredChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(this.resources.getResourceName(id)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selector.bind(R.string.change_payment_top_section_title, this)
        selector.setPromotionVisible(false)
    }

    override fun showProgress() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.progress)
    }

    override fun showContent() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.content)
    }

    override fun showError(throwable: Throwable) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.error)
        ErrorViewHelper.bindError(this, throwable)
    }

    /**
     * Shows the items and replaces the delivery_frame child on every call. With nothing selected,
     * the type falls back to DEFAULT_TYPE_ID 0 and takes the else branch, so items [1 unselected,
     * 2 unselected] with isPrime false show PickupPointDeliveryFragment.
     */
    override fun showSelectorTypes(selectorTypeList: List<DeliveryAndPaymentTypeEntity>, isPrime: Boolean) {
        scrollView.layoutEnabled = true
        selector.setSelectorTypes(selectorTypeList)
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()

        val deliveryType = selectorTypeList.firstOrNull { it.isSelected }?.type ?: DEFAULT_TYPE_ID

        // type 1 is the courier delivery
        if (isPrime) {
            when (deliveryType) {
                1 -> transaction.replace(R.id.delivery_frame, CourierPrimeDeliveryFragment())
                else -> transaction.replace(R.id.delivery_frame, PickupPointsFragment())
            }
        } else {
            when (deliveryType) {
                1 -> transaction.replace(R.id.delivery_frame, CourierDeliveryFragment())
                else -> transaction.replace(R.id.delivery_frame, PickupPointDeliveryFragment())
            }
        }
        transaction.commit()
    }


    /**
     * Does nothing while selectionLocked is set or when the tapped type is already selected.
     * Otherwise each item is copied with isSelected true only for the tapped type, so [1 selected,
     * 2 not] and a tap on 2 give [1 not, 2 selected], which is then rendered through the view
     * state.
     */
    override fun onPaymentOptionSelected(option: DeliveryAndPaymentTypeEntity) {
        if (presenter.selectionLocked) return

        val selectorItems = presenter.selectorItems
        val currentType = selectorItems.firstOrNull { it.isSelected }?.type ?: DEFAULT_TYPE_ID
        val selectedType = option.type
        if (selectedType == currentType) return

        val updatedItems = selectorItems.map {
            DeliveryAndPaymentTypeEntity.copyWithSelected(it, it.type == selectedType)
        }
        updatedItems.replaceItemsIn(selectorItems)
        val isPrime = presenter.settings.state.isPrime
        presenter.viewState.showSelectorTypes(selectorItems, isPrime)
    }

    companion object {
        /**
         * Means no item is selected, and it falls into the else branches of showSelectorTypes.
         */
        const val DEFAULT_TYPE_ID = 0
    }

}
