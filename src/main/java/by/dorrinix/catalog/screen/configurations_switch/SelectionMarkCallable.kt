package by.dorrinix.catalog.screen.configurations_switch

import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import java.util.concurrent.Callable

/**
 * Marks a configuration choice in the switch map before its product loads (case 2 of the merged
 * app/work/SwitchingCallable): the previously selected entry of [parameterName] turns "in process"
 * and [config] turns selected, on a copy that replaces the map's list.
 */
class SelectionMarkCallable(
    private val presenter: ConfigurationsSwitchPresenter,
    private val parameterName: String,
    private val config: ConfigurationMapEntry
) : Callable<Unit> {

    override fun call() {
        val current = presenter.configurationsState?.switchMap?.configurationMap?.get(parameterName)
        val entries: MutableList<ConfigurationMapEntry>
        if (current != null) {
            // Works on a copy; the map entry is replaced by the put below, not edited in place.
            entries = current.toMutableList()
            val selected = entries.firstOrNull { it.state == ConfigurationMapEntry.State.SELECTED }
            if (selected != null && entries.indexOf(selected) >= 0) {
                entries[entries.indexOf(selected)] = selected.copy(state = ConfigurationMapEntry.State.SELECTED_PROCESS)
            }
            val selectedConfig = config.copy(state = ConfigurationMapEntry.State.SELECTED)
            // If config isn't found, no entry ends up selected, though the old one has still
            // moved to "in process".
            if (entries.indexOf(config) >= 0) {
                entries[entries.indexOf(config)] = selectedConfig
            }
        } else {
            // With no current list, an empty list is stored under parameterName.
            entries = ArrayList()
        }
        // The map is read-only in the entity but built as a HashMap by the parser.
        @Suppress("UNCHECKED_CAST")
        (presenter.configurationsState?.switchMap?.configurationMap
            as? MutableMap<String, List<ConfigurationMapEntry>>)?.put(parameterName, entries)
    }
}
