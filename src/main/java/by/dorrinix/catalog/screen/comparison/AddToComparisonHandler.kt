/*
 * When invoked, posts a KeysEvent holding a new ArrayList copy of the product keys, then shows the
 * comparison update on the presenter's view.
 */
package by.dorrinix.catalog.screen.comparison

import eventbus.EventBus
import screen.events.KeysEvent

internal class AddToComparisonHandler(
    private val productKeys: List<String>,
    private val presenter: ComparisonPresenter
) : Function1<Unit?, Unit> {
    override fun invoke(p1: Unit?) {
        EventBus.post(KeysEvent(ArrayList(productKeys)))
        presenter.viewState.showComparisonUpdated()
    }
}
