/*
 * Bundles the account model and the upload repository used for review photo uploads.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.repository.UploadRepository

class PhotoUploadDependencies(val account: AccountModel, val uploadRepository: UploadRepository)
