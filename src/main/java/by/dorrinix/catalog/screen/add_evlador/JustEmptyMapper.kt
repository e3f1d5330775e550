/*
 * Ignores both its input and the presenter and emits a single new Empty value.
 */
package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.backend.Empty

class JustEmptyMapper(
    private val presenter: AddEvlaDorPresenter
) : Function1<Empty, io.reactivex.Observable<Empty>> {

    override fun invoke(param: Empty): io.reactivex.Observable<Empty> = io.reactivex.Observable.just(Empty())
}
