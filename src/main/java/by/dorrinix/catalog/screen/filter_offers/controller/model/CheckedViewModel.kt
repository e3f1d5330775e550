/*
 * Renders one checkbox row of the offers filter, labelled from a Positions title. Each tap sends a
 * FilterChangedEventNew with the position and new checked state on RxBus, followed by a
 * SomeFilterChangedEvent. bind copies the position into the holder so the click handlers can read
 * it later.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model

import android.widget.CheckBox
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.event.FilterChangedEventNew
import by.dorrinix.catalog.core.event.SomeFilterChangedEvent
import by.dorrinix.catalog.screen.filter_offers.controller.OffersFilterController
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.core.bus.RxBus

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class CheckedViewModel : EpoxyModelWithHolder<CheckedViewModel.CheckedViewHolder>() {

    @EpoxyAttribute
    var checked = false

    @EpoxyAttribute
    lateinit var position: OffersFilterController.Positions

    @EpoxyAttribute
    var paddingTop = 0

    override fun bind(holder: CheckedViewHolder) {
        val position = position
        val checked = checked
        val paddingTop = paddingTop

        // Only the top padding changes and the other sides keep their current values, so a
        // paddingTop of 0 removes top spacing.
        holder.itemView.setPadding(holder.itemView.paddingLeft, paddingTop,
                holder.itemView.paddingRight, holder.itemView.paddingBottom)

        // The click handlers run after bind and cannot reach the model, so they read this copy.
        holder.position = position
        holder.name.setText(position.title)
        holder.check.isChecked = checked
    }

    class CheckedViewHolder : BaseEpoxyHolder() {
        lateinit var position: OffersFilterController.Positions

        @BindView(R.id.text_name)
        lateinit var name: TextView

        @BindView(R.id.checkbox)
        lateinit var check: CheckBox

        /**
         * The checkbox has already flipped its own state when this runs, so isChecked is the new
         * value.
         */
        @OnClick(R.id.checkbox)
        fun setUpFilter() {
            val position = position
            val checked = check.isChecked
            RxBus.send(FilterChangedEventNew(position, checked))
            RxBus.send(SomeFilterChangedEvent())
        }

        /**
         * toggle runs before setUpFilter, so the event carries the state after the tap.
         */
        @OnClick(R.id.view)
        fun setUpCheck() {
            check.toggle()
            setUpFilter()
        }
    }
}
