/*
 * Applies each result of a configuration switch to the presenter and its view. A pending result
 * shows saving, an error puts the previous entries back and shows the save error, and a success
 * announces the product change and shows the new state.
 */
package by.dorrinix.catalog.screen.configurations_switch

import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.core.network.NetworkResult
import app.configurations.ConfigurationsSwitchMapProduct
import eventbus.EventBus
import events.ChangeProductEvent

class SwitchResultHandler(
    private val presenter: ConfigurationsSwitchPresenter,
    private val parameterName: String,
    private val oldConfigs: MutableList<ConfigurationMapEntry>
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // Any input that is not a NetworkResult fails here with a ClassCastException.
        it as NetworkResult<*>
        when (it) {
            is NetworkResult.Empty2<*> -> presenter.viewState.showSaving()
            is NetworkResult.Error<*> -> {
                // Restores the pre-switch list; if the state or map is null, nothing is restored.
                // The map is read-only in the entity but built as a HashMap by the parser.
                @Suppress("UNCHECKED_CAST")
                (presenter.configurationsState?.switchMap?.configurationMap
                    as? MutableMap<String, List<ConfigurationMapEntry>>)?.put(parameterName, oldConfigs)
                presenter.viewState.showSaveError(it.error)
            }
            is NetworkResult.Success<*> -> {
                // Posted before selectedProduct is replaced, so the event carries the previous
                // product alongside the new one from the pair.
                EventBus.post(
                    ChangeProductEvent(
                        presenter.selectedProduct,
                        (it.value as Pair<ConfigurationsSwitchMapProduct, Product>).second
                    )
                )
                presenter.selectedProduct = it.value.second
                // The state shown comes from the pair's configuration map; configurationsState is
                // left unchanged here.
                presenter.viewState.showState(it.value.first)
            }
        }
    }
}
