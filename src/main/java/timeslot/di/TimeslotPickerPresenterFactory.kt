package timeslot.di

import app.cache.store.ResultCache
import by.dorrinix.catalog.screen.timeslot_picker.TimeslotPickerPresenter
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as e_2

/**
 * Builds a TimeslotPickerPresenter. Its only dependency is the ResultCache requested from scope.
 */
object TimeslotPickerPresenterFactory :
    Function2<e_2, a_2, TimeslotPickerPresenter> {
    override fun invoke(
        scope: e_2,
        defParams: a_2
    ): TimeslotPickerPresenter {
        return TimeslotPickerPresenter(
            scope.get<ResultCache>()
        )
    }
}
