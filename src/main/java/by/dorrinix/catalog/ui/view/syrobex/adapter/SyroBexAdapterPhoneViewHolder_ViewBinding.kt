/*
 * ButterKnife binding for the phone row holder: the constructor looks up both required views by id
 * and assigns them to the holder's fields, and unbind clears them.
 */
package by.dorrinix.catalog.ui.view.syrobex.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

open class `SyroBexAdapter$PhoneViewHolder_ViewBinding`(
    target: SyroBexAdapter.PhoneViewHolder,
    view: View
) : Unbinder {
    var target: SyroBexAdapter.PhoneViewHolder? = target

    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        // target is nulled before the fields, so a repeat unbind hits the throw above.
        this.target = null
        target.phoneImage = null
        target.phoneView = null
    }
    
    init {
        // findRequiredView throws when the id is absent from the layout, and the field description
        // goes into that error.
        target.phoneImage = Utils.b(
            Utils.findRequiredView(
                view,
                R.id.phoneImageView,
                "field 'phoneImage'"
            ),
            R.id.phoneImageView,
            "field 'phoneImage'",
            ImageView::class.java
        )
        target.phoneView = Utils.b(
            Utils.findRequiredView(
                view,
                R.id.phoneView,
                "field 'phoneView'"
            ),
            R.id.phoneView,
            "field 'phoneView'",
            TextView::class.java
        )
    }
}
