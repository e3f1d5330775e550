/*
 * Binds an OrderViewHolder's value text, remove button and title. The value text is also the click
 * target: a debouncing listener on it calls setUpOrder. It is kept as rootView so unbind can
 * detach that listener before clearing the holder's fields, and a second unbind throws.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `FiltersAdapter$OrderViewHolder_ViewBinding`(target: FiltersAdapter.OrderViewHolder, source: View) : Unbinder {

    var target: FiltersAdapter.OrderViewHolder? = target

    var rootView: View? = null

    override fun unbind() {
        if (target == null) throw IllegalStateException("Bindings already cleared.")

        target?.value = null
        target?.button = null
        target?.title = null

        rootView?.setOnClickListener(null)
        rootView = null

        target = null
    }

    init {

        var view = Utils.findRequiredView(
            source,
            R.id.text_value,
            "field 'value' and method 'setUpOrder'"
        )

        target.value = Utils.castView(view, R.id.text_value, "field 'value'", TextView::class.java)
        // Here rootView is the same view as target.value, not a separate row view.
        rootView = view.also {
            view.setOnClickListener(object : DebouncingOnClickListener() {

                override fun doClick(view: View) {
                    target.setUpOrder()
                }
            })
        }

        // Bound only as a field; FiltersAdapter hides it on the order row.
        target.button = Utils.findRequiredView(source, R.id.button_remove, "field 'button'")
        target.title = Utils.castView(Utils.findRequiredView(
            source,
            R.id.title,
            "field 'title'"
        ), R.id.title, "field 'title'", TextView::class.java)
    }
}
