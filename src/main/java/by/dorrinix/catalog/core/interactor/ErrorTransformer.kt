package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable as o_2

class ErrorTransformer(
    private val advertisingGamesInteractor: AdvertisingGamesInteractor
) : (Throwable) -> o_2<out Any?> {
    /**
     * Always returns an error stream, carrying the exception after transformException has
     * converted it.
     */
    override fun invoke(it: Throwable): o_2<out Any?> =
        o_2.error(advertisingGamesInteractor.authenticationStorage.transformException(it))
}
