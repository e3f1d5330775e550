/*
 * Builds radio order rows for an Epoxy controller. The radioOrder extension creates a model, runs
 * the block on it and then adds it. Each setter calls onMutation before writing its field. The
 * bind hooks compare the model's state with what addTo recorded. equals and hashCode decide
 * whether a rebuilt row counts as changed.
 */
package options

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated form of [RadioOrderModel]: setters return the model and note the change, as Epoxy's
 * generated models do.
 */
class RadioOrderModel_ : RadioOrderModel(), GeneratedModel<RadioOrderModel.RadioOrderHolder> {

    fun text(text: String?): RadioOrderModel_ {
        onMutation()
        this.text = text
        return this
    }

    fun checked(checked: Boolean): RadioOrderModel_ {
        onMutation()
        this.checked = checked
        return this
    }

    fun showDivider(showDivider: Boolean): RadioOrderModel_ {
        onMutation()
        this.showDivider = showDivider
        return this
    }

    fun listener(listener: RadioOrderModel.ClickListener?): RadioOrderModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    override fun createNewHolder(parent: ViewParent): RadioOrderModel.RadioOrderHolder = RadioOrderModel.RadioOrderHolder()

    /**
     * The model is added first, and only then does addWithDebugValidation record the state that
     * the bind hooks check against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: RadioOrderModel.RadioOrderHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: RadioOrderModel.RadioOrderHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * The listener counts only by whether it is null, so passing a new listener on each build does
     * not mark the row as changed, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean =
        other === this || (other is RadioOrderModel_ && super.equals(other) && text == other.text &&
            checked == other.checked && showDivider == other.showDivider && (listener == null) == (other.listener == null))

    /**
     * Folds the fields in the equals order, multiplying by 31 at each step; the booleans add 1 or
     * 0, so checked true and showDivider false add 1 and then 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (if (checked) 1 else 0)
        result = 31 * result + (if (showDivider) 1 else 0)
        return 31 * result + (if (listener != null) 1 else 0)
    }
}

/** Adds a radio order row to the controller, the block setting its id and attributes. */
inline fun EpoxyController.radioOrder(modelInitializer: RadioOrderModel_.() -> Unit) {
    // apply runs the block before addTo, so every attribute set in it is in place when the model
    // is added.
    RadioOrderModel_().apply(modelInitializer).addTo(this)
}
