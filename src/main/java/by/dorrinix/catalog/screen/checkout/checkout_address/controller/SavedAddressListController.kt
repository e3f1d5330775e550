/*
 * Builds an Epoxy list of saved delivery address cards between a 12dp leading and an 8dp trailing
 * spacer. initAddresses passes the new addresses and the controller's own list to
 * PriceUtils.replaceAll, then requests a rebuild. buildModels picks one of three card models per
 * address and gives each the same listener and single-address flag. The listener is read only
 * while models are built, so one set later reaches the cards only on the next rebuild.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller

import android.content.res.Resources
import android.view.ViewGroup

import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel

import com.airbnb.epoxy.EpoxyController

import app.epoxy.models.SpaceModel

import app.pickup3.SavedAddressModel_
import app.pickup3.SavedNotValidAddressModel_
import app.pickup3.SavedPrimeAddressModel

import app.checkout.delivery.DeliveryAddressListener

import kotlin.math.roundToInt

import price.util.PriceUtils

class SavedAddressListController : EpoxyController() {

    /**
     * Null until initListener runs; cards built before that get a null click listener.
     */
    private var listener: AddressListener? = null
    private val addressList = mutableListOf<DeliveryDataModel>()

    fun initAddresses(list: List<DeliveryDataModel>) {
        PriceUtils.replaceAll(list, addressList)
        requestModelBuild()
    }

    fun initListener(listener: AddressListener) {
        this.listener = listener
    }

    override fun buildModels() {
        SpaceModel().apply {
            id("start_space")
            // Converts 12dp to pixels with the system display density, for example 12 × 2.75 =
            // 33px.
            width((Resources.getSystem().displayMetrics.density * 12f).roundToInt())
            height(ViewGroup.LayoutParams.MATCH_PARENT)
        }.also {
            add(it)
        }

        // True only for exactly one address; an empty list builds just the two spacers.
        val isSingle = addressList.size == 1

        addressList.forEach {
            val isPrime = it.isPrime
            val clientAddress = it.userAddress

            val primeAddressEntity = clientAddress.coordinates != null
            // Reads as (isPrime && no coordinates) || isOldAddressType, so an old-type address
            // always gets the not-valid card, prime or not, and only prime addresses with
            // coordinates get the prime card.
            if (isPrime && !primeAddressEntity || it.isOldAddressType) {
                SavedNotValidAddressModel_().apply {
                    // Epoxy diffs models by id, so address ids must be unique within the list.
                    id(clientAddress.id)
                    setDeliveryDataModel(it)
                    setAddressClickListener(listener)
                    setSingleAddress(isSingle)
                }.also {
                    add(it)
                }
            } else if (isPrime) {
                SavedPrimeAddressModel().apply {
                    id(clientAddress.id)
                    setDeliveryDataModel(it)
                    setAddressClickListener(listener)
                    setSingleAddress(isSingle)
                }.also {
                    add(it)
                }
            } else {
                SavedAddressModel_().apply {
                    id(clientAddress.id)
                    setDeliveryDataModel(it)
                    setAddressClickListener(listener)
                    setSingleAddress(isSingle)
                }.also {
                    add(it)
                }
            }
        }

        SpaceModel().apply {
            id("end_space")
            // Trailing spacer is 8dp, converted the same way as the leading one.
            width((Resources.getSystem().displayMetrics.density * 8f).roundToInt())
            height(ViewGroup.LayoutParams.MATCH_PARENT)
        }.also {
            add(it)
        }
    }

    interface AddressListener : DeliveryAddressListener
}
