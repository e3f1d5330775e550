/*
 * Observable Int delegate that copies each assigned index to the presenter. After 150 ms it posts
 * GroupSelectionRunnable, which selects the group view at that index and starts its playback.
 */
package belmetra

import android.os.Handler
import android.os.Looper
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class SelectedIndexProperty(
    initialValue: Int,
    private val holder: PeltedorHolder
) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        holder.presenter.selectedPeltedorGroupIndex = newValue
        Handler(Looper.getMainLooper()).postDelayed(GroupSelectionRunnable(holder), 150L)
    }
}
