/*
 * Forwards a click to a dictionary row's holder: kind 0 flips the checkbox before toggleSelection,
 * while other kinds call toggleSelection alone, since a clicked CheckBox has already toggled
 * itself.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View

class DictionaryClickListener : View.OnClickListener {
    val holder: DictionaryFacetAdapter.DictionaryViewHolder
    val kind: Int

    constructor(holder: DictionaryFacetAdapter.DictionaryViewHolder, kind: Int) {
        this.holder = holder
        this.kind = kind
    }

    override fun onClick(v: View) {
        if (kind == 0) {
            holder.checkBox.toggle()
            holder.toggleSelection()
        } else {
            holder.toggleSelection()
        }
    }
}
