/*
 * Provides a base checkout screen for courier delivery that shows a list of addresses and opens
 * the address and city screens. It inflates a list layout, sets host title and buttons in
 * onViewCreated, then leaves data loading to subclasses. Address creation and city search start
 * activities through two result launchers. A DeliveryActivityResultHandler routes their results
 * back to the abstract onAddressChanged and onCitySelected hooks. Address editing uses plain
 * startActivity, so no result returns.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.SavedAddressListController
import by.dorrinix.catalog.screen.checkout.delivery.base.controller.BaseCourierDeliveryController
import by.dorrinix.catalog.screen.order_checkout.address.AddressScreenType
import by.dorrinix.catalog.screen.order_checkout.address.ChangeAddressActivity
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import app.ui.binding.DeliveryListBinding
import app.model.delivery.DeliveryInfoPriceEntity
import app.pickup3.DeliveryNewAddressModel
import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity

abstract class BaseCourierDeliveryFragment : CheckoutBaseFragment(),
    DeliveryNewAddressModel.DeliveryNewAddressCallbacks,
    SavedAddressListController.AddressListener, BaseCourierDeliveryView {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Must be assigned before showCreateDeliveryAddress2 runs, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: BaseCourierDeliveryController

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    protected lateinit var recyclerView: RecyclerView

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created; kind 0 sends results to onAddressChanged.
     */
    private val changeAddressLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DeliveryActivityResultHandler(this, 0)
        )

    abstract fun onAddressChanged(userAddress: UserAddress?, itemType: AddressScreenType?)

    /**
     * Kind 1 makes the handler read a city and call onCitySelected.
     */
    private val searchCityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DeliveryActivityResultHandler(this, 1)
        )

    abstract fun onCitySelected(city: TownEntity)

    override fun showCreateDeliveryAddress2(deliveryInfo: DeliveryInfoPriceEntity?) {
        controller.showCreateDeliveryAddress(deliveryInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val deliveryListBinding = DeliveryListBinding.inflate(inflater, container)
        recyclerView = deliveryListBinding.list
        return deliveryListBinding.root
    }

    /**
     * Does nothing while the fragment has no context; the index is passed unchanged to
     * SearchCityActivity.
     */
    override fun onIndexSelected(index: Int) {
        context?.let {
            val intent = SearchCityActivity.createIntent(it, index)
            searchCityLauncher.launch(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Host buttons and title are set before loadDeliveryData, so they are in place before any
        // data arrives.
        initViews()
        checkoutHost?.setTitle(getString(R.string.title_cart_order_creation))
        loadDeliveryData()
    }

    abstract fun loadDeliveryData()


    /**
     * Opens ChangeAddressActivity in EDIT_ADDRESS mode with plain startActivity, so nothing comes
     * back through changeAddressLauncher.
     */
    override fun onAddressDelete(userAddress: UserAddress) {
        context?.let {
            startActivity(
                ChangeAddressActivity.createIntent(
                    it,
                    userAddress,
                    AddressScreenType.EDIT_ADDRESS
                )
            )
        }
    }

    override fun initViews() {
        val host = this.checkoutHost
        // Passes null for the first button and the accept label for the second; without a checkout
        // host nothing happens.
        host?.setButtons(null, getString(R.string.button_address_accept))
    }

    /**
     * A null address is ignored; otherwise it reuses onAddressDelete to open the edit screen.
     */
    override fun showAddressEditor(address: UserAddress?) {
        if (address != null) {
            onAddressDelete(address)
        }
    }

    override fun openCreateAddress(
        deliveryTown: DeliveryTownEntity?,
        isFirstAddress: Boolean,
        isPrime: Boolean
    ) {
        context?.let {
            // isPrime matters only together with a first address: for example, isPrime true with
            // isFirstAddress false gives CREATE_ADDRESS.
            val screenType = when {
                isPrime && isFirstAddress -> AddressScreenType.CREATE_FIRST_PRIME
                isFirstAddress -> AddressScreenType.CREATE_FIRST_ADDRESS
                else -> AddressScreenType.CREATE_ADDRESS
            }

            val intent = ChangeAddressActivity.createIntent(
                it,
                type = screenType,
                town = deliveryTown,
            )
            // Launched for a result so the created address comes back through the kind 0 handler.
            changeAddressLauncher.launch(intent)
        }
    }
}
