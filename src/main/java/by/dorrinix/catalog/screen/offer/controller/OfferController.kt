/*
 * Builds the Epoxy row list for one offer's detail screen from the stored offer and a
 * cart-progress flag. setData and updateProgress each change that state and call
 * requestModelBuild, which leads Epoxy to run buildModels and rebuild every row from the current
 * values. setData must run before any build, because offer is lateinit. The rows are comment and
 * add-to-cart (non-prime offers only), a spacer, up to three text rows and a footer. The nested
 * decoration adds spacing and a divider only at the add-to-cart row.
 */
package by.dorrinix.catalog.screen.offer.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.product_offers.controller.model.OfferFooterModel
import by.dorrinix.catalog.screen.product_offers.controller.model.ProductOfferModel
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import app.offer.OfferEntity
import app.epoxy.models.SpaceModel
import offer.CommentOfferModel_
import offer.OfferAddToCartModel
import offer.OfferAddToCartModel_
import offer.OfferTextModel
import offer.OfferTextModel_
import kotlin.math.roundToInt

class OfferController(
    val context: Context
): EpoxyController() {

    /**
     * Combines the link and add-to-cart callbacks so that one host object can be passed to
     * setListener.
     */
    interface OfferListener : ProductOfferModel.LinkListener, OfferAddToCartModel.AddToCartListener

    /**
     * Reading this in buildModels before setData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var offer: OfferEntity
    private var listener: OfferListener? = null

    /**
     * Bound into the add-to-cart row. setData resets it to false so that progress shown for a
     * previous offer does not carry over to a new one.
     */
    private var cartProgress: Boolean = false

    fun setData(offerEntity: OfferEntity) {
        this.cartProgress = false
        this.offer = offerEntity
        requestModelBuild()
    }

    fun setListener(listener: OfferListener) {
        this.listener = listener
    }

    /**
     * Each call triggers a full rebuild. Epoxy diffs the rows by id, so only the rows whose bound
     * data changed are rebound.
     */
    fun updateProgress(cartProgress: Boolean) {
        this.cartProgress = cartProgress
        requestModelBuild()
    }

    override fun buildModels() {
        // The comment row and the add-to-cart row are shown only for an offer that is not a prime
        // offer (a prime offer is bought through its delivery dates).
        if (!offer.primeOffer.isPrime) {
            val commentModel = CommentOfferModel_()
            // Fixed string ids keep each row's identity stable across rebuilds, so Epoxy updates
            // rows in place.
            commentModel.id("comment")
            commentModel.setCommentText(offer.comment)
            commentModel.setProductArticle(offer.productArticle)
            commentModel.setCashlessAvailable(offer.cashlessAvailable)
            commentModel.setCreditAvailable(offer.creditAvailable)
            commentModel.setWarrantyPeriod(offer.warrantyPeriod)
            add(commentModel)

            val addToCartModel = OfferAddToCartModel_()
            addToCartModel.id("addToCart")
            // Pairs the in-cart state with the current progress flag, so an updateProgress call
            // changes the data this row is bound with.
            addToCartModel.setOfferAddToCartEntity(OfferAddToCartModel.AddToCartEntity(offer.isInCart, cartProgress))
            // Null if setListener has not been called before the build.
            addToCartModel.setListener(listener)
            add(addToCartModel)
        }

        // 8dp converted to pixels
        val spaceModel = SpaceModel()
        spaceModel.id("space")
        // Uses the system display metrics, not those of context; at density 2.75, 8dp becomes 22
        // px.
        spaceModel.height((Resources.getSystem().displayMetrics.density * 8f).roundToInt())
        add(spaceModel)

        // Text rows are only added when their value is not empty
        val producerModel = OfferTextModel_()
        // The label resource also serves as the row id, giving each text row a distinct, stable
        // id.
        producerModel.id(R.string.label_offer_producer)
        producerModel.offerTextEntity = (OfferTextModel.OfferTextEntity(R.string.label_offer_producer, offer.producer))
        // The model is always built but added only when the condition holds, so both null and ""
        // hide the row.
        producerModel.addIf(!offer.producer.isNullOrEmpty(), this)

        val importerModel = OfferTextModel_()
        importerModel.id(R.string.label_offer_importer)
        importerModel.offerTextEntity = (OfferTextModel.OfferTextEntity(R.string.label_offer_importer, offer.importer))
        importerModel.addIf(!offer.importer.isNullOrEmpty(), this)

        val servicesModel = OfferTextModel_()
        servicesModel.id(R.string.label_offer_service)
        servicesModel.offerTextEntity = (OfferTextModel.OfferTextEntity(R.string.label_offer_service, offer.services))
        servicesModel.addIf(!offer.services.isNullOrEmpty(), this)

        val footerModel = OfferFooterModel()
        footerModel.id("offerFooter")
        // 24dp of top padding in pixels, for example 72 px at density 3.
        footerModel.paddingTop = (Resources.getSystem().displayMetrics.density * 24f).roundToInt()
        add(footerModel)
    }

    class AddToCartItemDecoration(context: Context) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only a view whose type matches the add-to-cart layout gets the SPACING_SMALL bottom
            // offset; other rows keep what the superclass set.
            if (parent.matchesViewType(view, R.layout.offer_add_to_cart_view)) {
                setOffsets(bottom = SPACING_SMALL)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Only the currently attached children are walked, so the divider is drawn only while
            // the add-to-cart row is on screen.
            super.onDraw(c, parent, state)
            (0 until parent.childCount)
                    .map(parent::getChildAt)
                    .forEach { view ->
                        if (parent.matchesViewType(view, R.layout.offer_add_to_cart_view)) {
                            drawDivider(c, view)
                        }
                    }
        }
    }
}
