package by.dorrinix.catalog.screen.selvivex_my

import by.dorrinix.catalog.core.backend.entity.second.UpOfferResponse
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable as o_2

class AccessTokenAfterUpFunction(private val presenter: MySelviVexPresenter) : Lambda<o_2<String>>(1),
    Function1<UpOfferResponse, o_2<String>> {
    override fun invoke(response: UpOfferResponse): o_2<String> {
        // The token is requested again after the up call, rather than reusing the earlier one.
        return presenter.accountModel.accessToken()
    }
}
