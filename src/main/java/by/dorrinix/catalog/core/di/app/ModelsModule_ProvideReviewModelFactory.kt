/*
 * Creates a new ReviewModel on each get() from the ReviewApi, an AccountModel and a
 * CatalogErrorTransformer. The arguments are passed in the same order as the factory's provider
 * fields.
 */
package by.dorrinix.catalog.core.di.app

import by.dorrinix.catalog.core.backend.api.ReviewApi
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel

import java.util.Objects

import javax.inject.Provider

class ModelsModule_ProvideReviewModelFactory(val module: ModelsModule, val reviewApi: Provider<ReviewApi>, val accountModel: Provider<AccountModel>, val catalogErrorTransformer: Provider<CatalogErrorTransformer>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val reviewApi = this.reviewApi.get()
        val accountModel = this.accountModel.get()
        val catalogErrorTransformer = this.catalogErrorTransformer.get()
        // Throws NullPointerException if module is null. By then all three dependencies have
        // already been fetched.
        Objects.requireNonNull(module)
        return ReviewModel(reviewApi, accountModel, catalogErrorTransformer)
    }
}
