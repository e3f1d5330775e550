/*
 * Builds a TallaZaLoader for Koin from the account and paygate models resolved in the calling
 * scope; the passed parameters go unused.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.interactor.TallaZaLoader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Resolution fails here if either model lacks a definition.
 */
val AccountPaygateDefinition: Scope.(ParametersHolder) -> TallaZaLoader = {
    // The paygate model is resolved before the account model.
    val paygateModel: PaygateModel = get()
    val accountModel: AccountModel = get()
    TallaZaLoader(accountModel, paygateModel)
}
