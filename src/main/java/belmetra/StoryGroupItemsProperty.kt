/*
 * Observable list delegate that, on each assignment, passes the new list through t_2.J3 and stores
 * the result as the presenter's peltedorGroupItems. The old list is not used.
 */
package belmetra

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import storymodel.StoryGroupItem

internal class StoryGroupItemsProperty(
    initialValue: List<StoryGroupItem>,
    private val holder: PeltedorHolder
) : ObservableProperty<List<StoryGroupItem>>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<StoryGroupItem>,
        newValue: List<StoryGroupItem>
    ) {
        holder.presenter.peltedorGroupItems = kotlin.collections.t_2.J3(newValue)
    }
}
