/*
 * Given a token, starts the paygate card fill for the stored P2P transaction and returns it as an
 * Observable.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pTransaction

class FillCardLambda(private val dependencies: CheckoutDependencies, private val data:
P2pTransaction) : Function1<String, Any?> {

    override fun invoke(token: String): Any? {
        return dependencies.paygateModel.fillCardNew(token, data).toObservable()
    }
}
