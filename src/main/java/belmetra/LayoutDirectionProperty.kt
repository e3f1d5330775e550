/*
 * Observable Int delegate that copies each assigned value to the presenter's layoutDirection after
 * every set, even when the value is unchanged.
 */
package belmetra

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class LayoutDirectionProperty(
    initialValue: Int,
    private val holder: PeltedorHolder
) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        holder.presenter.layoutDirection = newValue
    }
}
