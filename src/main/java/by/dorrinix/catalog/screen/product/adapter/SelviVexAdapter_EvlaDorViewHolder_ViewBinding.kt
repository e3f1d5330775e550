/*
 * Connects an EvlaDorViewHolder to the views of its inflated row. The constructor fills each view
 * field of the holder by id and installs listeners that forward taps to the holder's two click
 * methods, and unbind undoes all of it. The binding keeps its own references to the two clickable
 * views, so unbind can still detach their listeners after the holder's fields are nulled. unbind
 * may succeed only once, because the first call sets target to null and a second call throws.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.condition.CircularConditionView

/**
 * Unbinder that looks up every bound view of a EvlaDorViewHolder and attaches its two click
 * handlers. findRequiredView throws when an id is missing from the layout, and castView throws
 * when a view has the wrong type; the quoted field or method name appears in that error message.
 */
class `SelviVexAdapter$EvlaDorViewHolder_ViewBinding`(var target: SelviVexAdapter.EvlaDorViewHolder?, view: View) : Unbinder {
    /**
     * Kept only so that unbind can remove the click listeners later.
     */
    var upOfferButtonView: View? = null
    var evlaDorContentContainer: View? = null

    /**
     * Fields are assigned one by one in this order. If a lookup or cast throws partway through,
     * the fields assigned before it stay set.
     */
    init {
        this.target!!.byrView = Utils.castView(Utils.findRequiredView(view, R.id.byrView, "field 'byrView'"), R.id.byrView, "field 'byrView'", TextView::class.java)
        this.target!!.stateIndicatorView = Utils.castView(Utils.findRequiredView(view, R.id.stateIndicatorView, "field 'stateIndicatorView'"), R.id.stateIndicatorView, "field 'stateIndicatorView'", CircularConditionView::class.java)
        this.target!!.descriptionOfferView = Utils.castView(Utils.findRequiredView(view, R.id.descriptionOfferView, "field 'descriptionOfferView'"), R.id.descriptionOfferView, "field 'descriptionOfferView'", TextView::class.java)
        // Fields declared as plain View skip castView and take the found view as it is.
        this.target!!.upOfferContainer = Utils.findRequiredView(view, R.id.upOfferContainer, "field 'upOfferContainer'")
        this.target!!.sourceOfferView = Utils.castView(Utils.findRequiredView(view, R.id.sourceOfferView, "field 'sourceOfferView'"), R.id.sourceOfferView, "field 'sourceOfferView'", TextView::class.java)
        this.target!!.deliveryOfferViewContainer = Utils.findRequiredView(view, R.id.belarusDeliveryContainer, "field 'deliveryOfferViewContainer'")
        this.target!!.imagesView = Utils.castView(Utils.findRequiredView(view, R.id.imagesView, "field 'imagesView'"), R.id.imagesView, "field 'imagesView'", RecyclerView::class.java)
        this.target!!.statusDateView = Utils.castView(Utils.findRequiredView(view, R.id.statusDateView, "field 'statusDateView'"), R.id.statusDateView, "field 'statusDateView'", TextView::class.java)
        this.target!!.upOfferTimeView = Utils.castView(Utils.findRequiredView(view, R.id.upOfferTimeView, "field 'upOfferTimeView'"), R.id.upOfferTimeView, "field 'upOfferTimeView'", TextView::class.java)
        this.target!!.upOfferButtonContainer = Utils.findRequiredView(view, R.id.upOfferButtonContainer, "field 'upOfferButtonContainer'")
        this.target!!.upOfferButtonProgressView = Utils.findRequiredView(view, R.id.upOfferButtonProgressView, "field 'upOfferButtonProgressView'")
        // One lookup serves both the field and the click binding. Its error text names both, so a
        // missing id reports everything that depended on it.
        var view2: View = Utils.findRequiredView(view, R.id.upOfferButtonView, "field 'upOfferButtonView' and method 'onUpOfferButtonClicked'")
        this.target!!.upOfferButtonView = Utils.castView(view2, R.id.upOfferButtonView, "field 'upOfferButtonView'", TextView::class.java)
        this.upOfferButtonView = view2
        // DebouncingOnClickListener shares one gate with every other debounced listener. A second
        // tap anywhere before the gate reopens on the main thread is dropped.
        view2.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p: View) {
                (target as SelviVexAdapter.EvlaDorViewHolder).onUpOfferButtonClicked()
            }
        })
        this.target!!.statusEvlaDorContainer = Utils.findRequiredView(view, R.id.statusEvlaDorContainer, "field 'statusEvlaDorContainer'")
        this.target!!.statusEvlaDorView = Utils.castView(Utils.findRequiredView(view, R.id.statusEvlaDorView, "field 'statusEvlaDorView'"), R.id.statusEvlaDorView, "field 'statusEvlaDorView'", TextView::class.java)
        this.target!!.statusEvlaDorIconView = Utils.castView(Utils.findRequiredView(view, R.id.statusEvlaDorIconView, "field 'statusEvlaDorIconView'"), R.id.statusEvlaDorIconView, "field 'statusEvlaDorIconView'", ImageView::class.java)
        this.target!!.productNameAndCategoryContainer = Utils.findRequiredView(view, R.id.productNameAndCategoryContainer, "field 'productNameAndCategoryContainer'")
        this.target!!.productNameView = Utils.castView(Utils.findRequiredView(view, R.id.productNameView, "field 'productNameView'"), R.id.productNameView, "field 'productNameView'", TextView::class.java)
        this.target!!.productCategoryView = Utils.castView(Utils.findRequiredView(view, R.id.productCategoryView, "field 'productCategoryView'"), R.id.productCategoryView, "field 'productCategoryView'", TextView::class.java)
        this.target!!.shopHeaderContainer = Utils.findRequiredView(view, R.id.shopHeaderContainer, "field 'shopHeaderContainer'")
        // view2 is reused for the content container. This id has only a method binding and no
        // holder field.
        view2 = Utils.findRequiredView(view, R.id.evlaDorContentContainer, "method 'onEvlaDorContentClick'")
        this.evlaDorContentContainer = view2
        view2.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p: View) {
                (target as SelviVexAdapter.EvlaDorViewHolder).onEvlaDorContentClick()
            }
        })
    }

    /**
     * target is cleared first, so any later call hits the throw above.
     */
    override fun unbind() {
        var target: SelviVexAdapter.EvlaDorViewHolder = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.byrView = null
        target.stateIndicatorView = null
        target.descriptionOfferView = null
        target.upOfferContainer = null
        target.sourceOfferView = null
        target.deliveryOfferViewContainer = null
        target.imagesView = null
        target.statusDateView = null
        target.upOfferTimeView = null
        target.upOfferButtonContainer = null
        target.upOfferButtonProgressView = null
        target.upOfferButtonView = null
        target.statusEvlaDorContainer = null
        target.statusEvlaDorView = null
        target.statusEvlaDorIconView = null
        target.productNameAndCategoryContainer = null
        target.productNameView = null
        target.productCategoryView = null
        target.shopHeaderContainer = null
        // The non-null assertions rely on the constructor having set both views. They are nulled
        // after their listeners are removed.
        upOfferButtonView!!.setOnClickListener(null)
        upOfferButtonView = null
        evlaDorContentContainer!!.setOnClickListener(null)
        evlaDorContentContainer = null
    }
}
