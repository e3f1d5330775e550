/*
 * Groups an account model and an upload repository; both photo upload functions call
 * uploadRepository through it.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.repository.UploadRepository

class UploadImagesInteractor(val accountModel: AccountModel, val uploadRepository: UploadRepository)
