/*
 * Connects a CatalogSelviVexAdapter.EvlaDorViewHolder to the views inside its item layout. The
 * constructor finds eight child views by id, casts each one to its expected type and assigns it to
 * the holder's matching field. It then puts a debounced click listener on the container, which
 * calls onEvlaDorContentClick. unbind drops the held target and removes that listener; calling
 * unbind a second time throws IllegalStateException.
 */
package by.dorrinix.catalog.screen.products.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.condition.CircularConditionView

class `CatalogSelviVexAdapter$EvlaDorViewHolder_ViewBinding`(
    target: CatalogSelviVexAdapter.EvlaDorViewHolder,
    source: View
) : Unbinder {

    var target: CatalogSelviVexAdapter.EvlaDorViewHolder? = target
    var contentView: View? = null

    init {
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view has a different type; the quoted text names the field in that error.
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView::class.java)
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView::class.java)
        target.info = Utils.castView(Utils.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'", TextView::class.java)
        target.condition = Utils.castView(Utils.findRequiredView(source, R.id.condition, "field 'condition'"), R.id.condition, "field 'condition'", CircularConditionView::class.java)
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView::class.java)
        target.photos = Utils.castView(Utils.findRequiredView(source, R.id.photos, "field 'photos'"), R.id.photos, "field 'photos'", RecyclerView::class.java)
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView::class.java)
        target.lastUp = Utils.castView(Utils.findRequiredView(source, R.id.lastUp, "field 'lastUp'"), R.id.lastUp, "field 'lastUp'", TextView::class.java)
        contentView = Utils.findRequiredView(source, R.id.catalogEvlaDorContainer, "method 'onEvlaDorContentClick'")
        // DebouncingOnClickListener merges rapid repeated taps into a single doClick, so one burst
        // of taps opens the offer only once.
        contentView!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onEvlaDorContentClick()
            }
        })
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null
        // contentView is the only view here that has a listener, so it is the only one reset.
        contentView?.setOnClickListener(null)
        contentView = null
    }
}
