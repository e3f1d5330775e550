/*
 * Shows the courier-delivery step of checkout. It builds a CourierDeliveryController on the
 * recycler view and forwards the presenter's view calls into it. User actions from the list models
 * are passed back to the presenter. Moxy creates the presenter from the Koin-injected
 * presenterLazy. The show methods cast controller, so loadDeliveryData must have created it first.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier

import androidx.recyclerview.widget.LinearLayoutManager
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.checkout.delivery.base.BaseCourierDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.courier.controller.CourierDeliveryController
import by.dorrinix.catalog.screen.order_checkout.address.AddressScreenType
import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity
import app.model.delivery.DeliveryInfoPriceEntity
import app.pickup3.SavedAddressTitleModel
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject

class CourierDeliveryFragment : BaseCourierDeliveryFragment(), CourierDeliveryView,
    SavedAddressTitleModel.SavedAddressTitleListener {

    @InjectPresenter
    lateinit var presenter: CourierDeliveryPresenter

    // Supplies the presenter instance to Moxy
    val presenterLazy: Lazy<CourierDeliveryPresenter> = inject()

    override fun loadDeliveryData() {
        if (view != null) {
            // The fragment itself serves as all three listeners the controller hands to its
            // models.
            controller = CourierDeliveryController(this, this, this)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = controller.adapter
        }
    }

    /**
     * The cast expects the controller from loadDeliveryData; any other type throws
     * ClassCastException.
     */
    override fun showCourierItems(addresses: List<DeliveryDataModel>) {
        (controller as CourierDeliveryController).initAddresses(addresses)
    }

    override fun showDeliveryPrice(town: DeliveryTownEntity?, deliveryInfoPrice: DeliveryInfoPriceEntity) {
        (controller as CourierDeliveryController).initDeliveryTown(town, deliveryInfoPrice)
    }

    override fun showCourierList(
        addresses: List<DeliveryDataModel>,
        contacts: UserContacts?,
        town: DeliveryTownEntity?,
        isSingleAddress: Boolean
    ) {
        // Contacts and town are stored and a rebuild is requested before the addresses are passed
        // on.
        controller.setDeliveryContacts(contacts, town)
        (controller as CourierDeliveryController).initAddresses(addresses, isSingleAddress)
    }

    override fun onNext() {
        // The presenter is asked to check the address only while the fragment is added.
        if(isAdded) {
            presenter.checkAddressAndProceed()
        }
    }

    override fun onAddressClick(userAddress: UserAddress) {
        presenter.selectAddress(userAddress)
    }

    override fun onAddButtonVisibilityChanged(isVisible: Boolean) {
        // Reads the presenter once, then passes its town, the visibility flag and the prime flag
        // to its view state to open address creation.
        val presenter = presenter
        presenter.viewState.openCreateAddress(presenter.selectedTown, isVisible, presenter.checkoutState.state.isPrime)
    }

    /**
     * Updates both sides so the controller's selection matches the presenter's selection.
     */
    override fun onAddressEdit(address: UserAddress) {
        presenter.selectAddress(address)
        controller.selectAddress(address)
    }

    override fun onCitySelected(city: TownEntity) {
        val presenter = presenter
        // Keeps only the city's id and name, then has the presenter handle the case of no
        // addresses left.
        presenter.selectedTown = DeliveryTownEntity(city.id, city.name)
        presenter.onNoAddressesLeft()
    }

    override fun onAddressChanged(
        it: UserAddress?,
        screenType: AddressScreenType?
    ) {
        // A null address returns at once, so nothing is selected and the step does not proceed.
        presenter.selectAddress(it ?: return)

        // Only a newly created first address moves checkout on; other screen types just select it.
        if(screenType == AddressScreenType.CREATE_FIRST_ADDRESS) {
            presenter.checkAddressAndProceed()
        }
    }
}
