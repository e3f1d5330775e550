/*
 * Tells Moxy that the fragment has one presenter field and how to fill it. providePresenter takes
 * the Koin-injected presenter from presenterLazy and sets isFirstLoad from the "from_offer"
 * argument. bind then casts the instance and stores it in the fragment's presenter field.
 */
package by.dorrinix.catalog.screen.pickup_points_map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PickupPointsMapFragment$$PresentersBinder` : PresenterBinder<PickupPointsMapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PickupPointsMapFragment>> {
        val presenterBinders = mutableListOf<PresenterField<in PickupPointsMapFragment>>()
        presenterBinders.add(PresenterFieldBinder())
        return presenterBinders
    }
    inner class PresenterFieldBinder : PresenterField<PickupPointsMapFragment>("presenter", null, PickupPointsMapPresenter::class.java) {
        override fun bind(target: PickupPointsMapFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PickupPointsMapPresenter
        }
        override fun providePresenter(target: PickupPointsMapFragment): MvpPresenter<*> {
            val presenter = target.presenterLazy.value
            val bundle = target.getArguments()
            // A missing bundle or missing key counts as true.
            presenter.isFirstLoad = bundle?.getBoolean("from_offer", true) ?: true
            return presenter
        }
    }
}
