package cityitem

import android.view.ViewParent
import app.city.view.CityItemModel
import app.delivery.town.TownEntity

/**
 * The Epoxy model class of [CityItemModel]: fluent setters for the row's town, selection listener
 * and selected state. Two rows are equal (no rebind) when id, town and selected state match and
 * both have or both lack a listener.
 */
class CityItemModel_ : CityItemModel() {

    fun city(town: TownEntity): CityItemModel_ = apply {
        onMutation()
        this.town = town
    }

    fun onSelectionListener(listener: TownSelectionListener?): CityItemModel_ = apply {
        onMutation()
        this.listener = listener
    }

    fun isSelected(selected: Boolean): CityItemModel_ = apply {
        onMutation()
        this.selected = selected
    }

    override fun id(vararg ids: Number?): CityItemModel_ = apply { super.id(*ids) }

    override fun createNewHolder(parent: ViewParent): ViewHolder = ViewHolder()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CityItemModel_ || !super.equals(other)) return false
        return town == other.town && selected == other.selected &&
            (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + town.hashCode()
        result = 31 * result + if (selected) 1 else 0
        return 31 * result + if (listener != null) 1 else 0
    }
}
