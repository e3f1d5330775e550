/*
 * Emits the default town id from useCase.firebaseDBModel, or its error; it never calls onComplete,
 * so the stream stays open after the id.
 */
package by.dorrinix.catalog.core.usecase

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DefaultTownOnSubscribe(
    private val useCase: MergeCartUseCase
) : ObservableOnSubscribe<Int> {

    override fun subscribe(e: ObservableEmitter<Int>) {
        useCase.firebaseDBModel.getDefaultTown(
            onSuccess = { e.onNext(it.townId) },
            onError = { e.onError(it) }
        )
    }
}
