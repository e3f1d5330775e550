/*
 * Builds the accessories screen list: a title, the main product row, a section header, then one
 * row per accessory with dividers between the rows. setUp stores the data and the cart ids.
 * updateAccessoryInCart and updateProgress edit the id lists as cart requests start and finish.
 * Each of the three requests a model build, so buildModels reads the current state.
 */
package by.dorrinix.catalog.screen.accessories.view.controller

import accessories.AccessoriesSectionModel_
import accessories.AccessoriesTitleModel_
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.screen.main.controller.BaseMainWidgetController
import app.epoxy.models.DividerModel_

class AccessoriesController(private val listener: ControllerListener) : BaseMainWidgetController() {

    interface ControllerListener : AccessoryModel.AccessoryListener,
        AccessoryProductModel.AccessoryProductListener

    /**
     * Null until setUp; while it is null, buildModels adds no models.
     */
    private var accessories: Accessories? = null

    private val cartPositions = mutableListOf<String>()

    /**
     * Ids that have a cart request running. The main product and the accessories share this list,
     * and setUp leaves it as it is.
     */
    private val cartPositionsProgress = mutableListOf<String>()

    /**
     * State of the main product's cart button. It starts true and changes only when
     * updateAccessoryInCart gets the main product's id.
     */
    private var isProductInCart = true

    override fun buildModels() {
        val accessories = this.accessories ?: return

        AccessoriesTitleModel_().also {
            it.assignDefaultId()
            add(it)
        }

        val inProgress = cartPositionsProgress.contains(accessories.position?.positionId)
        ProductAccessoryModel().also {
            it.productAccessory()
            it.accessories(accessories)
            it.progress(inProgress)
            it.listener(listener)
            it.inCart(isProductInCart)
            add(it)
        }

        AccessoriesSectionModel_().also {
            it.assignDefaultId()
            it.accessories(accessories)
            add(it)
        }

        // Positions are one-based, so the first accessory gets 1. Prime comes from the main
        // product's shop and is the same for every row.
        accessories.accessories?.forEachIndexed { index, accessory ->
            val isPrime = accessories.position?.shop?.isPrime ?: false
            val inCart = cartPositions.contains(accessory.positionId)
            val progress = cartPositionsProgress.contains(accessory.positionId)
            AccessoryModel_().also {
                it.id(accessory.positionId)
                it.inCart(inCart)
                it.accessory(accessory)
                it.progress(progress)
                it.prime(isPrime)
                it.position(index + 1)
                it.listener(listener)
                it.onTouchListener(this)
                add(it)
            }
            // A divider follows every row but the last: for three accessories, the ids divider:0
            // and divider:1 are added.
            if (index < (accessories.accessories?.size ?: 0) - 1) {
                DividerModel_()
                    .id("divider:$index")
                    .also {
                        add(it)
                    }
            }
        }
    }

    fun setUp(accessories: Accessories?, cartPositions: ArrayList<String>) {
        this.accessories = accessories
        this.cartPositions.clear()
        this.cartPositions.addAll(cartPositions)
        requestModelBuild()
    }

    fun updateAccessoryInCart(positionId: String, isProductInCart: Boolean) {
        // For the main product's id the button flag changes too, and the id is still added to or
        // removed from cartPositions like any other.
        if (positionId == accessories?.position?.positionId) {
            this.isProductInCart = isProductInCart
        }
        if (isProductInCart) {
            if (!cartPositions.contains(positionId)) {
                cartPositions.add(positionId)
            }
        } else {
            cartPositions.remove(positionId)
        }
        requestModelBuild()
    }

    fun updateProgress(positionId: String, inProgress: Boolean) {
        if (inProgress) {
            // The check keeps each id in the list at most once, so a single remove clears it.
            if (!cartPositionsProgress.contains(positionId)) {
                cartPositionsProgress.add(positionId)
            }
        } else {
            cartPositionsProgress.remove(positionId)
        }
        requestModelBuild()
    }
}
