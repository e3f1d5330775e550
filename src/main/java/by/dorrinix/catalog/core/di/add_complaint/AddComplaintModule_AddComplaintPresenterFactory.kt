/*
 * Provider that builds an AddComplaintPresenter from an EvlaDorModel, an AccountModel and
 * SchedulerProvider, returning it typed as Any, so callers must cast.
 */
package by.dorrinix.catalog.core.di.add_complaint

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.add_complaint.AddComplaintPresenter

import java.util.Objects

import javax.inject.Provider

class AddComplaintModule_AddComplaintPresenterFactory(
        private val module: AddComplaintModule,
        private val accountModelProvider: Provider<AccountModel>,
        private val evlaDorModelProvider: Provider<EvlaDorModel>
) : Provider<Any> {
    /**
     * The providers are read as accountModel first, but the constructor takes evlaDorModel
     * first. Keep that argument order.
     */
    override fun get(): Any {
        val accountModel = accountModelProvider.get()
        val evlaDorModel = evlaDorModelProvider.get()
        // Both provider get calls have already run when this null check happens, so a null module
        // still triggers them first.
        Objects.requireNonNull(module)
        return AddComplaintPresenter(evlaDorModel, accountModel, SchedulerProvider)
    }
}
