/*
 * Routes a click by its type: 0 opens the birth country search, 1 opens the registration country
 * search, and any other value validates the cached registration city.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import android.view.View
import by.dorrinix.catalog.R

class TellenixUserBornClickListener(
    val fragment: TellenixUserBornFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.openBornCountrySearch()
            1 -> fragment.openRegistrationCountrySearch()
            else -> {

                val presenter = fragment.presenter
                val formState = presenter.formState

                // The check is made on cityName, but currentCityId is what is passed on, so it may
                // still be null.
                if (formState.cityName == null) {
                    presenter.viewState.showErrorMessage(R.string.tellenix_city_not_selected)
                } else {
                    presenter.viewState.proceedWithCity(formState.currentCityId)
                }


            }
        }
    }

}
