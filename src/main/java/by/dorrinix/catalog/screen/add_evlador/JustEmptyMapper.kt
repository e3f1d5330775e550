package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.backend.Empty

class JustEmptyMapper(
    private val presenter: AddEvlaDorPresenter
) : Function1<Empty, yu.o_2<Empty>> {

    /**
     * Discards the incoming value and always emits a new Empty.
     */
    override fun invoke(param: Empty): yu.o_2<Empty> = yu.o_2.just(Empty())
}
