/*
 * Connects AddCostFragment to its presenter for Moxy. getPresenterFields returns a single field
 * describing addCostPresenter, with a null tag and type AddCostPresenter. Moxy gets the presenter
 * through providePresenter, which returns the Koin-injected instance from presenterProvider. bind
 * then casts that presenter and stores it in the fragment's lateinit property.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AddCostFragment$$PresentersBinder` : PresenterBinder<AddCostFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AddCostFragment>> {
        val presenterFields = ArrayList<PresenterField<in AddCostFragment>>(1)
        presenterFields.add(AddCostPresenterField())
        return presenterFields
    }

    inner class AddCostPresenterField :
        PresenterField<AddCostFragment>(
            "addCostPresenter",
            null,
            AddCostPresenter::class.java
        ) {

        override fun bind(
            presenterContainer: AddCostFragment,
            presenter: MvpPresenter<*>,
        ) {
            presenterContainer.addCostPresenter = presenter as AddCostPresenter
        }

        override fun providePresenter(delegated: AddCostFragment): MvpPresenter<*> {
            return delegated.presenterProvider.value
        }
    }
}
