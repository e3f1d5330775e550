/*
 * Epoxy holder base that keeps the bound item view and lets ButterKnife fill the @BindView fields
 * of subclasses from it.
 */
package by.dorrinix.catalog.ui.epoxy

import android.content.Context
import android.view.View
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyHolder

abstract class BaseEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View
        private set

    override fun bindView(itemView: View) {
        this.itemView = itemView
        ButterKnife.bind(this, itemView)
    }

    /**
     * Valid only after bindView has set itemView.
     */
    val context: Context get() = itemView.context
}
