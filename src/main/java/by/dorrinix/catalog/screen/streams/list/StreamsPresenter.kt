/*
 * Loads streams together with their stream types, keeps both lists in memory, and drives the view
 * through loading, content, empty and error states. Each load runs on the io scheduler and is
 * observed on the ui one. Results and failures are wrapped as Lce values, so the subscriber
 * handles them case by case and the stream does not end with an error. A failed load sets a retry
 * flag, and a later network-available event consumes it by reloading. The selected filter survives
 * reloads and decides which streams filteredStreams returns.
 */
package by.dorrinix.catalog.screen.streams.list

import android.content.Context
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.ShopInteractor
import by.dorrinix.catalog.core.interactor.StreamsDependencies
import by.dorrinix.catalog.core.interactor.StreamsToCategoriesMapper
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import moxy.InjectViewState
import app.rx.SchedulerProvider
import stream.StreamEntity
import stream.StreamTypeEntity
import stream.StreamsEntity
import util.replaceAll

@InjectViewState
class StreamsPresenter(
    private val context: Context,
    private val interactor: StreamsDependencies,
    internal val transformer: SchedulerProvider,
    private val networkModel: NetworkModel,
    internal val streamsStore: ShopInteractor,
    val errorTransformer: CatalogErrorTransformer
) : BaseMvpPresenter<StreamsView>() {

    /**
     * Set when a load fails and cleared when any load starts; the network listener reloads only
     * while it is set.
     */
    private var retryPending = false
    private val streamTypes = arrayListOf<StreamTypeEntity>()

    internal val streams = arrayListOf<StreamEntity>()

    internal var selectedFilterId: Int = NO_SELECTED_FILTER_ID

    /**
     * When streams are already held, reattaching skips the request and only refreshes the offline
     * banner from current connectivity.
     */
    override fun attachView(view: StreamsView) {
        super.attachView(view)
        if (streams.isEmpty()) {
            loadStreams(false)
        } else {
            viewState.showOfflineState(!networkModel.networkAvailable())
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // disposed when the presenter is destroyed
        addDisposableForEvent(
            networkModel.networkEvents()
                .subscribeOn(transformer.io())
                .observeOn(transformer.ui())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.available()) {
                        if (retryPending) {
                            loadStreams(false)
                        }
                    }
                }),
            1
        )
    }

    /**
     * With selectedFilterId 3, a stream whose categoriesId is [1, 3] is kept and one with [5] is
     * dropped.
     */
    internal fun filteredStreams(): List<StreamEntity> {
        return streams.filter { it.categoriesId.contains(selectedFilterId) }
    }

    /**
     * For a non-swipe load, the loading state is shown before subscribing and again when startWith
     * emits Progress. A swipe refresh never shows it.
     */
    internal fun loadStreams(isSwipeRefresh: Boolean = false) {
        retryPending = false

        if (!isSwipeRefresh) {
            viewState.showLoading()
        }
        // disposed when the presenter is destroyed
        addDisposableForEvent(
            interactor.streamsModel
                .getStreams()
                .map(StreamsToCategoriesMapper(interactor)::invoke)
                .subscribeOn(transformer.io())
                .observeOn(transformer.ui())
                .map<Lce<StreamsEntity>> { Lce.Data(StreamsEntity::class.java, it) }
                .onErrorReturn { Lce.Error(it, StreamsEntity::class.java) }
                .startWith(Lce.Progress(StreamsEntity::class.java))
                .subscribe {
                    when (it) {
                        is Lce.Progress -> {
                            if (!isSwipeRefresh) {
                                viewState.showLoading()
                            }
                        }
                        is Lce.Data -> {
                            val data = it.data

                            replaceAll(data.streamTypes, streamTypes)
                            replaceAll(data.streams, streams)

                            // Content needs both lists to be non-empty; if either one is empty,
                            // the empty state is shown.
                            if (streams.isNotEmpty() && streamTypes.isNotEmpty()) {
                                if (selectedFilterId == NO_SELECTED_FILTER_ID) {
                                    // Only an unset filter is replaced, so a filter already chosen
                                    // survives reloads. For example, types with ids [3, 5] on the
                                    // first load select 3, and a null first id leaves the filter
                                    // at -1.
                                    selectedFilterId = streamTypes.first().id ?: NO_SELECTED_FILTER_ID
                                }
                                // The last argument flags content that is shown while the network
                                // is unavailable.
                                viewState.showContent(
                                    filteredStreams(),
                                    streamTypes,
                                    selectedFilterId,
                                    !networkModel.networkAvailable()
                                )
                            } else {
                                viewState.showEmptyState()
                            }
                        }
                        is Lce.Error -> {
                            // Arms the reload that the listener from onFirstViewAttach performs on
                            // the next network-available event.
                            retryPending = true
                            timber.log.Timber.e(it.error)
                            viewState.showErrorDetails(it.error)
                        }
                    }
                },
            1
        )
    }

    companion object {
        /**
         * Means no filter has been picked yet; the first successful load with stream types
         * replaces it with the first type's id.
         */
        private const val NO_SELECTED_FILTER_ID = -1
    }

}
