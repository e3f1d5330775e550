/*
 * Groups the account and paygate models; GetEncryptedKeyFunction reads its paygate from here.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel

class GetEncryptedKeyInteractor(
	val account: AccountModel,
	val paygate: PaygateModel
)
