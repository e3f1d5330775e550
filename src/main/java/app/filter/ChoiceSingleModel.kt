/*
 * Shows one radio-style option in an Epoxy list, built from an Entity. bind sets the radio and the
 * label. It then gives both the row and the radio a ChoiceClickListener. The checked state comes
 * only from the entity, so a new selection shows once a fresh Entity is bound.
 */
package app.filter

import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.StringRes
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ChoiceSingleModel : EpoxyModelWithHolder<ChoiceSingleModel.ChoiceSingleHolder>() {

    @EpoxyAttribute
    lateinit var entity: Entity

    @EpoxyAttribute
    @JvmField
    var listener: ChoiceListener? = null

    override fun bind(holder: ChoiceSingleHolder) {
        val entity = this.entity
        val listener: ChoiceListener? = this.listener

        holder.choice.isChecked = entity.isChecked

        holder.name.setText(entity.name)

        holder.itemView.setOnClickListener(
                ChoiceClickListener(
                        entity,
                        listener
                )
        )

        holder.choice.setOnClickListener(
                ChoiceClickListener(
                        entity,
                        listener
                )
        )
    }

    override fun getDefaultLayout(): Int = R.layout.view_choice_single

    class ChoiceSingleHolder : ViewHolderModel() {

        val name: TextView by viewById(R.id.text_name)
        val choice: RadioButton by viewById(R.id.button_radio)

    }

    interface ChoiceListener {
        fun onSelected(position: Int)
    }

    /**
     * name is a string resource id. position is the value passed to onSelected.
     */
    data class Entity(
            @StringRes val name: Int,
            val position: Int,
            val isChecked: Boolean
    )
}
