/*
 * A function object that maps an id to its TelleNix balance, loaded through tallaZaLoader's
 * paygateModel and returned as an Observable.
 */
package by.dorrinix.catalog.core.interactor

class TelleNixBalanceLoader(val tallaZaLoader: TallaZaLoader) : (String) -> Any {

    override fun invoke(id: String) = tallaZaLoader.paygateModel.getTelleNixBalance(id).toObservable()
}
