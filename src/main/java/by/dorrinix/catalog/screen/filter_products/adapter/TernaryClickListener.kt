/*
 * Forwards a click to a range row's holder: kind 0 flips the checkbox before toggleRange, while
 * other kinds call toggleRange alone, since the checkbox has already toggled itself.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View

class TernaryClickListener : View.OnClickListener {
    val owner: FacetRangeAdapter.CheckableRangeViewHolder
    val kind: Int

    constructor(owner: FacetRangeAdapter.CheckableRangeViewHolder, kind: Int) {
        this.owner = owner
        this.kind = kind
    }

    override fun onClick(v: View) {
        if (kind == 0) {
            owner.checkBox.toggle()
            owner.toggleRange()
        } else {
            owner.toggleRange()
        }
    }
}
