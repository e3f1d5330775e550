/*
 * Tells Moxy how to fill the fragment's addDescriptionPresenter field. getPresenterFields lists
 * one PresenterField, whose providePresenter hands over the instance held in the fragment's
 * presenterLazy, and whose bind casts the presenter Moxy returns and stores it on the fragment.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AddDescriptionFragment$$PresentersBinder` : PresenterBinder<AddDescriptionFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AddDescriptionFragment>> {
        // Capacity 1, because the fragment has exactly one presenter field.
        val presenters = ArrayList<PresenterField<in AddDescriptionFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<AddDescriptionFragment>(
        "addDescriptionPresenter",
        null,
        AddDescriptionPresenter::class.java
    ) {

        override fun bind(view: AddDescriptionFragment, presenter: MvpPresenter<*>) {
            // The cast holds because Moxy returns the presenter that providePresenter supplied.
            view.addDescriptionPresenter =
                    presenter as AddDescriptionPresenter
        }

        override fun providePresenter(view: AddDescriptionFragment): MvpPresenter<*> =
            view.presenterLazy.value
    }
}
