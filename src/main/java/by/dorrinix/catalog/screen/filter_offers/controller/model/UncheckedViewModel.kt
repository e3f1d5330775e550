/*
 * Declares only a holder that binds a name TextView. The outer class itself has no members.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model

import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

abstract class UncheckedViewModel {

    class UncheckedViewHolder : BaseEpoxyHolder() {
        @BindView(R.id.text_name)
        lateinit var name: TextView
    }
}
