package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel

import com.google.gson.Gson

/**
 * Dependency holder shared by the fill-card steps and mappers. The error mappers use
 * errorTransformer and gson to handle 409 bodies.
 */
class FillCardInteractor(
        val accountModel: AccountModel,
        val paygateModel: PaygateModel,
        val errorTransformer: ErrorTransformer,
        val gson: Gson
)
