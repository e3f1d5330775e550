package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import com.google.gson.Gson

/**
 * Groups the error transformer, account and paygate models, and the Gson instance for paygate work.
 */
class PaygateInteractor2(
    val authBackend: HttpErrorTransformer,
    val accountModel: AccountModel,
    val paygateModel: PaygateModel,
    val gson: Gson,
)
