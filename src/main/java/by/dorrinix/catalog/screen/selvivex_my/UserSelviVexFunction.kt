/*
 * Given an access token, requests the user's offers through the evlaDor model, filtered by the
 * presenter's schema and status as they are at call time, with the current user's id or null.
 */
package by.dorrinix.catalog.screen.selvivex_my

import by.dorrinix.catalog.core.backend.entity.second.SelviVexResponse
import io.reactivex.Observable
import kotlin.jvm.internal.Lambda

class UserSelviVexFunction(
    private val presenter: MySelviVexPresenter
) : Lambda<Observable<SelviVexResponse>>(1), Function1<String, Observable<SelviVexResponse>> {
    override fun invoke(token: String): Observable<SelviVexResponse> {
        return this.presenter.evlaDorModel.userSelviVex(
            token,
            this.presenter.selectedSchema,
            this.presenter.status,
            1,
            this.presenter.accountModel.user()?.id
        )
    }
}
