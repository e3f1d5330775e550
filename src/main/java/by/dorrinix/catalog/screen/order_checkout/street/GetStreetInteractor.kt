/*
 * Turns the geo backend's street search into an Lce stream for paged lookups. It emits Progress
 * first, then Data or Error, and passes on only internet and backend errors as errors.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import by.dorrinix.core.network.Lce

import io.reactivex.Observable

class GetStreetInteractor(
	private val geoModel: GeoModel
) {

	fun getStreets(page: Int, name: String, pageSize: Int, region: Int): Observable<Lce<Streets>> {
		// The arguments are reordered to the model's order: region, name, pageSize, page.
		return geoModel.streets(region, name, pageSize, page)
			.map<Lce<Streets>> { Lce.Data(it, Streets::class.java) }
			.onErrorReturn { Lce.Error(it, Streets::class.java) }
			.startWith(Lce.Progress(Streets::class.java))
			.map { lce ->
				when (lce) {
					is Lce.Error -> {
						if (lce.error is InternetException || lce.error is BackendErrorException) {
							// Just forward these errors.
							lce
						} else {
							// Any other failure becomes an empty street list with an empty page,
							// so the screen shows no results instead of an error.
							Lce.Data(Streets(emptyList(), 0, Page.empty()), Streets::class.java)
						}
					}
					else -> lce
				}
			}
	}

}
