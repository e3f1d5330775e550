/*
 * Given a merchant id, requests the paygate card confirmation for the stored transaction id and
 * returns it as an Observable.
 */
package by.dorrinix.catalog.core.interactor

class CardConfirmMapper(
    private val checkoutDependencies: CheckoutDependencies,
    private val transactionId: String
) : (String) -> Any? {

    override fun invoke(merchantId: String): Any? {
        return checkoutDependencies.paygateModel
            .fillCardConfirm(merchantId, transactionId)
            .toObservable()
    }
}
