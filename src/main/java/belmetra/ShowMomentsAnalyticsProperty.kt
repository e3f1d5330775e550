/*
 * Observable Boolean delegate that mirrors every assignment into the presenter's
 * showMomentsUserAnalytics, even when the value does not change.
 */
package belmetra

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ShowMomentsAnalyticsProperty(
    initialValue: Boolean,
    private val holder: PeltedorHolder
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        holder.presenter.showMomentsUserAnalytics = newValue
    }
}
