/*
 * Bundles the account and paygate models into one object so they can be passed together.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel

class PaygateDependencies
(val accountModel: AccountModel, val paygateModel: PaygateModel) {
}
