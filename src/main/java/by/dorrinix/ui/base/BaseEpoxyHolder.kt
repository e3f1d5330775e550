/*
 * Keeps the view Epoxy binds and has ButterKnife fill this holder's annotated view fields from it.
 */
package by.dorrinix.ui.base

import android.view.View

import butterknife.ButterKnife

import com.airbnb.epoxy.EpoxyHolder

abstract class BaseEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View

    override fun bindView(itemView: View) {
        this.itemView = itemView
        ButterKnife.bind(this, itemView)
    }
}
