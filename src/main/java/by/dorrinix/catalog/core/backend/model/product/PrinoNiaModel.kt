/*
 * Keeps an editable offers state for one product key next to a snapshot taken at initialize, so
 * isOffersStateChanged can compare the two by equality. refreshCount loads offers for the current
 * state and stores the size of the primary list in offersCount; it throws IllegalStateException
 * until initialize has run. clear and notifyStateChanged emit a Notify on a PublishSubject exposed
 * by subscribeOffersStateChange. Subscribers receive only the events emitted after they subscribe.
 */
package by.dorrinix.catalog.core.backend.model.product

import by.dorrinix.catalog.core.backend.entity.offer.OffersContainer
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.interactor.OffersLoader

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PrinoNiaModel(private val getOffersInteractor: OffersLoader) {
    /**
     * clear sets this flag, initialize resets it, and isClearAccepted reads it.
     */
    private var isClear: Boolean = false
    var isInitialized: Boolean = false
    var offersState: OffersState? = null
    var offersContainer: OffersContainer? = null
    var offersCount: Int = 0

    private var originalOffersState: OffersState? = null
    private var productKey: String? = null
    private val subject = PublishSubject.create<Notify>()

    fun initialize(
        productKey: String?,
        offersState: OffersState,
        offersContainer: OffersContainer?,
        offersCount: Int
    ) {
        this.productKey = productKey
        // The edited state and the snapshot each get their own deliveryType set, so in-place
        // changes to the edited state's set show up neither in the snapshot nor in the caller's state.
        this.offersState = offersState.copy(deliveryType = offersState.deliveryType?.toMutableSet())
        this.originalOffersState = offersState.copy(
            deliveryType = offersState.deliveryType?.toMutableSet()
        )
        this.offersContainer = offersContainer
        isInitialized = true
        this.offersCount = offersCount
        isClear = false
    }

    /**
     * destroy leaves isClear and any subscribers of the subject in place.
     */
    fun destroy() {
        isInitialized = false
        productKey = null
        offersState = null
        originalOffersState = null
        offersContainer = null
        offersCount = 0
    }

    fun clear() {
        isClear = true
        // The state is reset to a default OffersState, and the snapshot is taken as a copy of that
        // new state. Right after clear, the edited state and the snapshot start out equal.
        offersState = OffersState()
        originalOffersState = offersState?.copy()
        notifyStateChanged()
    }

    fun refreshCount(): Observable<Int> {
        throwIfIsNotInitialized()

        val key = productKey

        // The !! holds because, once initialize has run, offersState is set by initialize or by
        // clear.
        return getOffersInteractor.loadOffers(key, offersState!!)
            .flatMap {
                with(it.primary) {
                    // offersCount is updated as a side effect when the result arrives, before the
                    // size is emitted.
                    offersCount = size
                    Observable.just(size)
                }
            }
    }

    fun isClearAccepted(): Boolean = isClear

    fun isOffersStateChanged(): Boolean {
        return originalOffersState != offersState
    }

    fun notifyStateChanged() {
        subject.onNext(Notify())
    }

    fun subscribeOffersStateChange(): Observable<Notify> = subject

    private fun throwIfIsNotInitialized() {
        if (!isInitialized) {
            throw IllegalStateException("Call method initialize() of ${PrinoNiaModel::class.java.name} before")
        }
    }

    class Notify
}
