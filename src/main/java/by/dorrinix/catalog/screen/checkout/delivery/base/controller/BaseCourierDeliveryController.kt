/*
 * Holds the courier-delivery checkout state for an Epoxy list: the saved addresses, the town, the
 * user address and the delivery price. It also offers helpers that add models built from that
 * state. Some setters only store a value, while showCreateDeliveryAddress, initDeliveryTown,
 * setDeliveryContacts and selectAddress store and then request a rebuild. The helpers read the
 * current fields and the constructor listeners at the time they are called, so the state must be
 * set before a build runs. Subclasses supply buildModels, which EpoxyController declares abstract.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base.controller

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.SavedAddressListController
import app.delivery.town.DeliveryTownEntity
import app.epoxy.models.SpaceModel
import app.model.delivery.DeliveryInfoPriceEntity
import app.pickup3.CreateFirstAddressEpoxyModel
import app.pickup3.DeliveryNewAddressModel
import app.pickup3.SavedAddressListModel_
import app.pickup3.SavedAddressTitleModel
import app.pickup3.SavedAddressTitleModel_
import com.airbnb.epoxy.EpoxyController

/**
 * Each listener goes to one helper's model: createNewAddressListener to the title,
 * addressClickListener to the address list, and createFirstAddressModel to the first-address
 * model.
 */
abstract class BaseCourierDeliveryController(
        private val createNewAddressListener: SavedAddressTitleModel.SavedAddressTitleListener,
        private val addressClickListener: SavedAddressListController.AddressListener,
        private val createFirstAddressModel: DeliveryNewAddressModel.DeliveryNewAddressCallbacks
) : EpoxyController() {

    /**
     * Null means no list has been set; showCreateDeliveryAddress and selectAddress always leave a
     * non-null list.
     */
    internal var savedAddresses: List<DeliveryDataModel>? = null

    internal var town: DeliveryTownEntity? = null

    /**
     * Starts as a default UserAddress; setDeliveryContacts replaces only its contacts through
     * copy.
     */
    private var userAddress: UserAddress = UserAddress()

    internal var deliveryInfoPrice: DeliveryInfoPriceEntity? = null

    /**
     * Like setTown, setUserAddress and setDeliveryInfoPrice, this only stores the value, so the
     * caller must request a build before the list shows it.
     */
    fun setSavedAddresses(savedAddresses: List<DeliveryDataModel>?) {
        this.savedAddresses = savedAddresses
    }

    fun setTown(town: DeliveryTownEntity?) {
        this.town = town
    }

    fun setUserAddress(userAddress: UserAddress) {
        this.userAddress = userAddress
    }

    /**
     * Sets an empty list rather than null, so a build sees zero saved addresses alongside the new
     * price.
     */
    fun showCreateDeliveryAddress(deliveryInfoPrice: DeliveryInfoPriceEntity?) {
        this.deliveryInfoPrice = deliveryInfoPrice
        this.savedAddresses = ArrayList()
        requestModelBuild()
    }

    fun setDeliveryInfoPrice(deliveryInfoPrice: DeliveryInfoPriceEntity?) {
        this.deliveryInfoPrice = deliveryInfoPrice
    }

    fun initDeliveryTown(town: DeliveryTownEntity?) {
        this.town = town
        requestModelBuild()
    }

    /**
     * Null contacts keep the current contacts, but the town is always overwritten, even with null.
     */
    fun setDeliveryContacts(contacts: UserContacts?, town: DeliveryTownEntity?) {
        contacts?.let {
            userAddress = userAddress.copy(contacts = it)
        }
        this.town = town
        requestModelBuild()
    }

    fun selectAddress(userAddress: UserAddress) {
        // Marks every address whose id matches as selected and clears the flag on all others. If
        // none matches, none is selected. Null savedAddresses becomes an empty list.
        val addresses = mutableListOf<DeliveryDataModel>()
        savedAddresses?.forEach {
            if (it.userAddress.id == userAddress.id) {
                addresses.add(it.copy(isSelected = true))
            } else {
                addresses.add(it.copy(isSelected = false))
            }
        }

        // Replaces the whole list with fresh copies, so a list obtained earlier from
        // getSavedAddresses keeps its old flags.
        this.savedAddresses = addresses
        requestModelBuild()
    }

    fun getSavedAddresses(): List<DeliveryDataModel>? {
        return savedAddresses
    }

    fun getTown(): DeliveryTownEntity? {
        return town
    }

    fun getUserAddress(): UserAddress {
        return userAddress
    }

    fun getDeliveryInfoPrice() = deliveryInfoPrice

    fun addSavedAddressTitle(addresses: List<DeliveryDataModel>) {
        // The add button is shown only while fewer than five addresses are saved
        SavedAddressTitleModel_()
                .apply { id("saved_address_title") }
                .setListener(createNewAddressListener)
                .setCanAddAddress(addresses.size < 5)
                .addTo(this)
    }

    /**
     * showRadio is passed on only as the scroll-to-selected flag.
     */
    fun addSavedAddressList(addresses: List<DeliveryDataModel>, showRadio: Boolean) {
        SavedAddressListModel_()
                .apply { id("saved_address_list") }
                .setAddressList(addresses)
                .setListener(addressClickListener)
                .setNeedToScrollToSelected(showRadio)
                .addTo(this)
    }

    /**
     * isAvailableAddress becomes primeCourier, and town and deliveryInfoPrice are read now, so the
     * values set before this call are the ones shown.
     */
    fun addCreateFirstAddressModel(isAvailableAddress: Boolean) {
        CreateFirstAddressEpoxyModel().apply {
                    id("create_new_address")
                    callbacks = createFirstAddressModel
                    addressData = town
                    primeCourier = isAvailableAddress
                    deliveryInfo = deliveryInfoPrice
                }
                .addTo(this)
    }

    /**
     * Epoxy tells models apart by id, so each call within one build should use a distinct id.
     */
    fun addSpaceModel(id: Int, height: Int) {
        SpaceModel().run {
            id(id)
            width(-1)
            height(height)
            color(R.color.white_three)
            // Inside run, the receiver is the model, so the qualified this is needed to add it to
            // the controller.
            addTo(this@BaseCourierDeliveryController)
        }
    }
}
