package by.dorrinix.catalog.core.usecase

import io.reactivex.ObservableEmitter as q

class TownErrorEmitter(private val emitter: q<Int>) : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        // A failed read ends the stream with this error.
        emitter.onError(it)
    }
}
