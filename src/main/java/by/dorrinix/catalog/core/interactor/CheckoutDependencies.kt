/*
 * Bundles the error transformer, account model, paygate model and Gson; ConflictErrorMapper reads
 * authBackend and gson from here.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel

class CheckoutDependencies(val authBackend: HttpErrorTransformer, val accountModel: AccountModel, val paygateModel: PaygateModel, val gson: com.google.gson.Gson)
