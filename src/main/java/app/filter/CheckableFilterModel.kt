/*
 * Shows one on/off filter row in an Epoxy list and broadcasts changes to its state on the event
 * bus. bind copies the model's filter type, checked flag and top padding into the reused holder.
 * The holder keeps the filter type so that publishChecked can post the checkbox's current state.
 * publishChecked runs later, from either the row tap or the checkbox's own click, and both paths
 * post the same two events.
 */
package app.filter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.filter_offers.controller.OffersFilterController
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import eventbus.EventBus
import by.dorrinix.catalog.core.event.SomeFilterChangedEvent
import screen.events.FilterChangedEventNew
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class CheckableFilterModel : EpoxyModelWithHolder<CheckableFilterModel.CheckableFilterHolder>() {

    @EpoxyAttribute
    lateinit var position: OffersFilterController.FilterType

    @EpoxyAttribute
    @JvmField
    var checked: Boolean = false

    @EpoxyAttribute
    @JvmField
    var topPadding: Int = 0

    override fun bind(holder: CheckableFilterHolder) {
        val position = this.position
        val checked = this.checked
        val topPadding = this.topPadding

        // A row tap toggles the box here. The checkbox listener below only publishes, because a
        // CheckBox toggles itself before its click listener runs.
        holder.view.setOnClickListener(CheckableClickListener(holder))

        // Only the top padding changes; the other sides keep the values already on the item view.
        holder.itemView.setPadding(
                holder.itemView.paddingLeft,
                topPadding,
                holder.itemView.paddingRight,
                holder.itemView.paddingBottom
        )


        // Stored on the holder because publishChecked runs outside bind and needs the filter this
        // row currently shows.
        holder.position = position
        holder.name.setText(position.title)

        val textValue = position.subtitle
        // With no subtitle the view is hidden, so it doesn't keep text from the row this holder
        // showed before.
        if (textValue != null) {
            holder.text.show()
            holder.text.setText(textValue)
        } else {
            holder.text.gone()
        }

        holder.check.isChecked = checked

        holder.check.setOnClickListener {
            holder.publishChecked()
        }

    }

    override fun getDefaultLayout(): Int = R.layout.view_checked_model

    class CheckableFilterHolder : ViewHolderModel() {

        val name: TextView by viewById(R.id.text_name)
        val text: TextView by viewById(R.id.text_value)

        val check: CheckBox by viewById(R.id.checkbox)
        val view: View by viewById(R.id.view)

        lateinit var position: OffersFilterController.FilterType

        fun publishChecked() {
            // FilterChangedEventNew carries the filter and its state. SomeFilterChangedEvent follows
            // it.
            EventBus.post(FilterChangedEventNew(position, check.isChecked))
            EventBus.post(SomeFilterChangedEvent())
        }


    }

}
