/*
 * Loads the navigation element groups at elementsUri and relays element clicks from the event bus
 * to the view. On the first view attach it starts listening for clicks and runs the first load.
 * Each load emits Progress first and then Data or Error, as Lce values mapped to view calls. Both
 * subscriptions are kept until Lifecycle.DESTROY.
 */
package by.dorrinix.catalog.screen.subcategories

import android.net.Uri
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementGroup
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import screen.events.NavigationElementClickedEvent
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class NavigationElementsPresenter(
        private val backendClient: BackendClient,
        private val schedulers: SchedulerProvider) : BaseMvpPresenter<NavigationElementsView>() {

    /**
     * The activity sets this before the first attach; while it is null, loadElements does nothing.
     */
    var elementsUri: Uri? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Every NavigationElementClickedEvent becomes an openElement call with its position on the
        // view.
        EventBus.listen(NavigationElementClickedEvent::class.java)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { viewState.openElement(it.elementPosition) }
                .forDestruction(Lifecycle.DESTROY)
        loadElements()
    }

    /**
     * The activity's retry button also calls this, and each call adds another subscription held
     * until DESTROY. onErrorReturn turns a failure into an Error item, so the stream ends
     * normally. For example, a failed request gives showProgress, then showError.
     */
    fun loadElements() {
        elementsUri?.let { uri ->
            backendClient.getNavigationElements(uri)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .map<Lce<List<NavigationElementGroup>>> { Lce.Data(it, List::class.java) }
                    .onErrorReturn { Lce.Error(it, List::class.java) }
                    .startWith(Lce.Progress(List::class.java))
                    .subscribe {
                        when (it) {
                            is Lce.Data -> viewState.showElements(it.data)
                            is Lce.Progress -> viewState.showProgress()
                            is Lce.Error -> viewState.showError(it.error)
                        }
                    }
                    .forDestruction(Lifecycle.DESTROY)
        }
    }

}
