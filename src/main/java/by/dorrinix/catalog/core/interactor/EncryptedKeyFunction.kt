package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable as o_2

class EncryptedKeyFunction(private val dependencies: PaygateDependencies, private val terminalId: Long) : Function1<String, o_2<*>> {
    /**
     * The token comes from the caller, while terminalId is fixed for each instance.
     */
    override fun invoke(token: String) = dependencies.paygateModel.getEncryptedKey(token, terminalId).toObservable()
}
