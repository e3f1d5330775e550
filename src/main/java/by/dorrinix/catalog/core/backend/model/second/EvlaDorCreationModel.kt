/*
 * Holds one ad-creation draft in memory: setEvlaDorCreation either fills a new EvlaDorCreation
 * from an existing EvlaDor, its town, product and chosen delivery options, or stores a ready draft
 * as given. Photos and phones are copied into the draft after its fields are set. Callers read the
 * draft through evlaDorCreation() and can check isInitialized() first. release() drops it, and the
 * model then reports uninitialized until it is set again.
 */
package by.dorrinix.catalog.core.backend.model.second

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange
import by.dorrinix.catalog.core.backend.entity.geo.Town
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUploadImages
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUploadStatus
import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation

class EvlaDorCreationModel {

    private var evlaDorCreation: EvlaDorCreation? = null

    /** The add-ad forms open on this model; the last one to end releases the draft. */
    var forms = 0

    /**
     * With a null evlaDor the draft gets only the town, the product and defaults: quantity 0, an
     * empty defect, both weightOptions 0, no delivery, no photos and no phones.
     */
    fun setEvlaDorCreation(
        evlaDor: EvlaDor?,
        town: Town,
        product: Product,
        selectedWeightRange: WeightRange?,
        selectedCityDelivery: CityDelivery?
    ) {
        evlaDorCreation = EvlaDorCreation().apply {
            price = evlaDor?.price
            this.town = town
            productDescription = town.toString()
            quantity = evlaDor?.condition ?: 0
            defect = evlaDor?.description ?: ""
            packaging = evlaDor?.contact?.name

            weightOptions[0] = evlaDor?.contact?.callTime?.get(0) ?: 0
            weightOptions[1] = evlaDor?.contact?.callTime?.get(1) ?: 0

            updateProduct(product)
            // The selected city delivery and weight range are applied only when the source ad has
            // delivery available; otherwise they are ignored and sellWithDelivery is false.
            if (evlaDor != null && evlaDor.isDeliveryAvailable) {
                sellWithDelivery = true
                cityDelivery = selectedCityDelivery
                weightRange = selectedWeightRange
                unusualParcel = evlaDor.belpostDelivery?.isFragile ?: false
            } else {
                sellWithDelivery = false
            }
        }

        addPhotos(evlaDorCreation, evlaDor)

        //add all phones
        addPhones(evlaDorCreation, evlaDor)
    }

    fun setEvlaDorCreation(evlaDorCreation: EvlaDorCreation) {
        this.evlaDorCreation = evlaDorCreation
    }

    fun evlaDorCreation(): EvlaDorCreation? = evlaDorCreation

    private fun addPhotos(evlaDorCreation: EvlaDorCreation?, evlaDor: EvlaDor?) {
        (evlaDor?.photos ?: listOf()).let {
            for (photo in it) {
                // Each source photo becomes a SecondPhotoUpload marked SUCCESS, with its mobile
                // URL string as the first argument; toString() turns a null URL into the text
                // null.
                val baralogPhoto = PhotoUploadImages.createBaralogPhoto(
                    photo.px1280url.toString(),
                    photo.px80url.toString(),
                    photo.mobile.toString()
                )

                val secondPhotoUpload = SecondPhotoUpload(
                    photo.mobile.toString(),
                    SecondPhotoUploadStatus.SUCCESS,
                    null,
                    baralogPhoto,
                    null
                )
                evlaDorCreation?.photos?.add(secondPhotoUpload)
            }
        }
    }

    private fun addPhones(evlaDorCreation: EvlaDorCreation?, evlaDor: EvlaDor?) {
        (evlaDor?.contact?.phones ?: listOf()).let { phones ->
            for (i in phones.indices) {
                // Phones fill priceOptions by index only while slots remain: with three phones and
                // two slots, indices 0 and 1 are copied and the loop breaks at 2; a null draft
                // gives size 0, so none are copied.
                if (i < (evlaDorCreation?.priceOptions?.size ?: 0)) {
                    evlaDorCreation?.priceOptions?.set(i, evlaDor?.contact?.phones?.get(i))
                } else {
                    break
                }
            }
        }
    }

    fun isInitialized(): Boolean = evlaDorCreation != null

    fun release() {
        evlaDorCreation = null
    }
}
