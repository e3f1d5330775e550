/*
 * Given an access token, asks the presenter's evlaDor model to log a gallery opening for the
 * stored id, which may be null.
 */
package by.dorrinix.catalog.screen.selvivex_my

import io.reactivex.Observable
import kotlin.jvm.internal.Lambda
import retrofit2.Response

class LogGalleryOpenFunction(
    private val presenter: MySelviVexPresenter,
    private val evlaDorId: Long?
) : Lambda<Observable<Response<Void>>>(1), Function1<String, Observable<Response<Void>>> {
    override fun invoke(t: String): Observable<Response<Void>> {
        return this.presenter.evlaDorModel.logGalleryOpen(t, this.evlaDorId)
    }
}
