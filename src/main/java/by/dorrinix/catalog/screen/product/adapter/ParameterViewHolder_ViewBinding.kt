/*
 * Wires a ParameterViewHolder to its layout. Five views are looked up and stored on the holder,
 * and the description icon gets a click handler that calls the holder's
 * onParameterDescriptionClick. unbind undoes both: it nulls the holder's fields and detaches that
 * click handler. Like the other bindings, unbind throws if it runs a second time on the same
 * instance.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.product.adapter.ProductParametersAdapter.ParameterViewHolder

class `ProductParametersAdapter$ParameterViewHolder_ViewBinding`(target: ParameterViewHolder, source: View) : Unbinder {
    var target: ParameterViewHolder? = target

    /**
     * Kept so that unbind can detach the click listener it set, because the holder's own reference
     * to the icon is nulled before that step.
     */
    var descriptionClickView: View? = null

    init {

        target.name = Utils.findRequiredViewAsType<TextView>(source, R.id.text_name, "field 'name'", TextView::class.java)
        target.value = Utils.findRequiredViewAsType<TextView>(source, R.id.text_value, "field 'value'", TextView::class.java)
        target.valueLayout = Utils.findRequiredView(source, R.id.layout_value, "field 'valueLayout'")
        target.icon = Utils.findRequiredViewAsType<ImageView>(source, R.id.image_icon, "field 'icon'", ImageView::class.java)
        // One lookup serves both the field and the click binding, so the error text names both,
        // and a layout missing this id throws during construction.
        val view = Utils.findRequiredView(source, R.id.parameterDescriptionView, "field 'parameterDescriptionView' and method 'onParameterDescriptionClick'")
        target.parameterDescriptionView = Utils.castView<ImageView>(view, R.id.parameterDescriptionView, "field 'parameterDescriptionView'", ImageView::class.java)
        descriptionClickView = view
        // DebouncingOnClickListener filters out rapid repeated taps before doClick runs.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                target.onParameterDescriptionClick()
            }
        })
    }

    override fun unbind() {
        val target = this.target
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.name = null
        target.value = null
        target.valueLayout = null
        target.icon = null
        target.parameterDescriptionView = null

        // Removing the listener stops later taps from calling into a holder whose view fields are
        // now null.
        descriptionClickView?.setOnClickListener(null)
        descriptionClickView = null
    }
}
