package by.dorrinix.catalog.screen.evlador

import io.reactivex.Single
import okhttp3.f0_2

private class AccessTokenProvider(private val presenter: EvlaDorPresenter) : (f0_2) -> Single<String> {

    /**
     * The input is ignored. Every invocation calls accountModel.accessToken() again.
     */
    override fun invoke(input: f0_2): Single<String> {
        return presenter.accountModel.accessToken()
    }
}
