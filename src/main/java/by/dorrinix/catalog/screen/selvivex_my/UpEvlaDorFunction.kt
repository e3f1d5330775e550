/*
 * Given an access token, sends the up request for the stored offer through the presenter's evlaDor
 * model; it is the first step of the up chain in SelviVexEventConsumer.
 */
package by.dorrinix.catalog.screen.selvivex_my

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.UpOfferResponse
import io.reactivex.Observable
import kotlin.jvm.internal.Lambda

class UpEvlaDorFunction(
    private val presenter: MySelviVexPresenter,
    private val evlaDor: EvlaDor
) : Lambda<Observable<UpOfferResponse>>(1), Function1<String, Observable<UpOfferResponse>> {
    override fun invoke(t: String): Observable<UpOfferResponse> {
        return this.presenter.evlaDorModel.upEvlaDor(t, this.evlaDor)
    }
}
