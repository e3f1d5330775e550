package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.mapping.TellenixMapping

/**
 * Has no methods of its own. paygateModel is public so TellenixCitiesSource can use it.
 */
class GetTellenixCitiesInteractor(
        val paygateModel: PaygateModel,
        private val accountModel: AccountModel,
        private val tellenixMapping: TellenixMapping
)
