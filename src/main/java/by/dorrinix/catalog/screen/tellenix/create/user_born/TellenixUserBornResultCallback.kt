/*
 * Receives results from the pickers the user born fragment launches, writes the chosen values into
 * the presenter's TellenixCache, and then updates the view. Country results only report the pick
 * to the view, and city results overwrite the cached country and city. The street result fills the
 * street field and the cache, and the final branch stores the created tellenix id and navigates
 * on. A cancelled city picker sends the user back to the matching country search.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * type names the returning picker: 0 and 1 countries, 2 and 3 cities, 4 street, any other value
 * tellenix creation.
 */
class TellenixUserBornResultCallback(
	val fragment: TellenixUserBornFragment,
	val type: Int
) : ActivityResultCallback<ActivityResult> {

	override fun onActivityResult(result: ActivityResult) {
		when (type) {
			// Birth country picked
			0 -> {
				// Read without checking resultCode, so a cancelled picker yields a null code and
				// an empty name. Only a code equal to "BY" is reported as the default country.
				val shortName = result.data?.getStringExtra("country_code")
				val name = result.data?.getStringExtra("country_name").orEmpty()

				fragment.presenter.viewState.showCountry(shortName, name, shortName == "BY", isBirth = true)
			}
			// Registration country picked
			1 -> {
				val shortName = result.data?.getStringExtra("country_code")
				val name = result.data?.getStringExtra("country_name").orEmpty()

				fragment.presenter.viewState.showCountry(shortName, name, shortName == "BY", isBirth = false)

			}
			// Birth city picked
			2 -> {

				if (result.resultCode == RESULT_OK) {
					with(result.data) {

						val countryCode = this?.getStringExtra("country_code")
						val countryName =
							this?.getStringExtra("title").orEmpty()

						this?.getStringExtra("city_id")
						val cityName = this?.getStringExtra("name").orEmpty()
						val cityRegion = this?.getStringExtra("region")

						with(fragment.presenter) {
							formState.selectedBirthCountryCode = countryCode
							formState.selectedBirthCountryName = countryName

							formState.currentBirthCity = cityName
							formState.currentBirthCityRegion = cityRegion

							// The label is built from the cache after writing. For example, a
							// "title" of X and a "name" of Y give "X, Y".
							viewState.showCityLabel("${formState.selectedBirthCountryName}, ${formState.currentBirthCity}")
						}

					}
				} else {
					fragment.openBornCountrySearch()
				}
			}

			// Registration city picked
			3 -> {
				if (result.resultCode == RESULT_OK) {
					with(result.data) {
						val countryCode = this?.getStringExtra("country_code")
						val countryName =
							this?.getStringExtra("title").orEmpty()

						val cityId = this?.getStringExtra("city_id")
						val cityName = this?.getStringExtra("name").orEmpty()
						val cityRegion = this?.getStringExtra("region")

						val presenter = fragment.presenter
						val state = presenter.formState

						// Captured before the overwrite, so the change check below can compare old
						// and new values.
						val prevCountry = state.selectedCityCountryName
						val prevCity = state.cityName

						with(state) {
							selectedCityCountryCode = countryCode
							selectedCityCountryName = countryName

							currentCityId = cityId
							selectedCityRegion = cityRegion

							this.cityName = cityName
						}

						with(presenter) {
							viewState.showCityAndStreetUpdated("${state.selectedCityCountryName}, ${state.cityName}")

							// Picking the same country and city again updates the label but does
							// not report a changed form; a change in either one does.
							if (prevCity != state.cityName || prevCountry != state.selectedCityCountryName) {
								viewState.showFormChanged()
							}
						}
					}
				} else {
					fragment.openRegistrationCountrySearch()
				}
			}

			// Registration street picked
			4 -> {
				// A result other than RESULT_OK leaves the field and the cache unchanged.
				if (result.resultCode == RESULT_OK) {
					with(result.data) {
						val streetShortName = this?.getStringExtra("name").orEmpty()

						// The shown text prefers full_name, then name, then empty, while the cache
						// keeps the short name.
						val streetName = this
							?.getStringExtra("full_name")
							?: this
								?.getStringExtra("name")
							?: ""

						val streetType =
							this?.getStringExtra("type").orEmpty()

						fragment.userRegistrationStreet.setText(streetName)

						with(fragment.presenter.formState) {
							selectedStreetName = streetShortName
							// An empty type is stored as null.
							selectedStreetType = streetType.ifEmpty {
								null
							}
						}
					}
				}
			}
			// Tellenix creation finished
			else -> {
				if (result.resultCode == RESULT_OK) {
					// A missing tellenix_id is stored as an empty string.
					val id = result.data?.getStringExtra("tellenix_id").orEmpty()

					with(fragment.presenter) {
						formState.tellenixIdResult = id
						viewState.navigateToCreatingState()
					}
				}
			}
		}
	}
}
