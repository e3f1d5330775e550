package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.sign.TellenixSignData
import io.reactivex.functions.Function

internal class TellenixSignRequest(private val interactor: TellenixSignInteractor,
                                  private val data: TellenixSignData) : Function<String, Any> {

    /**
     * Takes an access token and returns the result of tellenixSign, typed as Any so it fits a
     * generic Function.
     */
    override fun apply(accessToken: String): Any {
        return interactor.paygateModel.tellenixSign(accessToken, data)
    }

}
