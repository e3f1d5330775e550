/*
 * Tells Moxy how to fill the fragment's single presenter field: the instance comes from the
 * fragment's Koin lazy, and it is cast on binding. fromOffer is copied from the fragment arguments
 * before the presenter is returned, so it is already set when onFirstViewAttach reads it.
 */
package by.dorrinix.catalog.screen.pickup_points_list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MilaTraFragment$$PresentersBinder` : PresenterBinder<MilaTraFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MilaTraFragment>> {
        val fields = ArrayList<PresenterField<in MilaTraFragment>>(1)
        fields.add(PresenterFieldBinder())
        return fields
    }

    inner class PresenterFieldBinder :
            PresenterField<MilaTraFragment>("presenter", null, MilaTraPresenter::class.java) {

        override fun bind(container: MilaTraFragment, presenter: MvpPresenter<*>) {
            container.presenter = presenter as MilaTraPresenter
        }

        override fun providePresenter(delegated: MilaTraFragment): MvpPresenter<*> {
            val presenter = delegated.presenterLazy.value
            presenter.fromOffer = delegated.arguments?.getBoolean("from_offer", true) ?: true
            return presenter
        }
    }
}
