/*
 * Builds the ComplaintPresenter for an activity scope and ignores the passed parameters.
 */
package complaint.di

import by.dorrinix.catalog.screen.complaint.ComplaintPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComplaintPresenterFactory: Function2<Scope, ParametersHolder, ComplaintPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ComplaintPresenter {
        // Koin resolves each of the four arguments by type from the scope, so any missing binding
        // makes creation fail.
        return ComplaintPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
