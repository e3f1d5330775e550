/*
 * Renders one radio-button row of a single-choice list and reports taps through a Listener. The
 * Entity gives a label resource id, the row position and the checked flag. bind writes these to
 * the holder and makes both views report the position.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model

import android.widget.RadioButton
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ChoiceSingleModel : EpoxyModelWithHolder<ChoiceSingleModel.ChoiceSingleHolder>() {

    @EpoxyAttribute
    lateinit var entity: Entity

    /**
     * DoNotHash keeps the listener out of the model's equality, so a new listener instance alone
     * does not mark the row as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: Listener? = null

    override fun bind(holder: ChoiceSingleHolder) {
        val entity = entity
        val listener = listener

        holder.choice.isChecked = entity.isChecked

        holder.name.setText(entity.name)

        // The radio button's shown state is set only from entity.isChecked here. A tap takes
        // effect through the listener and a rebind with a new Entity.
        holder.itemView.setOnClickListener { listener?.onItemSelected(entity.position) }
        holder.choice.setOnClickListener { listener?.onItemSelected(entity.position) }
    }

    interface Listener {
        fun onItemSelected(position: Int)
    }

    data class Entity constructor(
            val name: Int,
            val position: Int,
            val isChecked: Boolean
    )

    class ChoiceSingleHolder : BaseEpoxyHolder() {

        @BindView(R.id.text_name)
        lateinit var name: TextView

        @BindView(R.id.button_radio)
        lateinit var choice: RadioButton

    }
}
