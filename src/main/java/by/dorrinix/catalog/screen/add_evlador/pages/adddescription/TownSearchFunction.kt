package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import by.dorrinix.catalog.core.backend.entity.geo.Towns
import by.dorrinix.catalog.core.backend.model.Lce
import io.reactivex.Observable

/**
 * The lambda, which loads the towns matching the trimmed search query. The result is wrapped
 * into Lce, starting with the loading state; an error is returned as Lce error.
 */
class TownSearchFunction(private val presenter: AddDescriptionPresenter): Function1<String, Observable<Lce<Towns>>> {
    public override fun invoke(town: String): Observable<Lce<Towns>> {
        val townsInteractor = presenter.townsInteractor
        // Loading is emitted before results; onErrorReturn sits inside switchMap, so a failure
        // ends only this search and later queries still run.
        return townsInteractor.geoModel.towns(town.trim { it <= ' ' }, 20, 1)
            .map(TownsLceMapper)
            .startWith(Lce.loading())
            .onErrorReturn(ErrorLceMapper)
    }
}
