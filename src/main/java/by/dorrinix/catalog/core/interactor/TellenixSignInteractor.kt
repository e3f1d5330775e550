package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import com.google.gson.Gson

/**
 * Holds the dependencies that TellenixSignRequest and TellenixSignErrorHandler read directly. It has
 * no logic of its own.
 */
class TellenixSignInteractor(val paygateModel: PaygateModel,
                            val accountModel: AccountModel,
                            val errorTransformer: ErrorTransformer,
                            val gson: Gson)
