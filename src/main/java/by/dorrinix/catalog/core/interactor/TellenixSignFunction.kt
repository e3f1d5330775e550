/*
 * Takes an access-token string and passes it to tellenixSign on the interactor's paygate model,
 * together with the sign data fixed at construction.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.sign.TellenixSignData

class TellenixSignFunction(
    private val interactor: PaygateInteractor2,
    private val tellenixSignData: TellenixSignData
) : (Any?) -> Any? {

    override fun invoke(accessToken: Any?): Any? {
        return interactor.paygateModel.tellenixSign(accessToken as String, tellenixSignData)
    }
}
