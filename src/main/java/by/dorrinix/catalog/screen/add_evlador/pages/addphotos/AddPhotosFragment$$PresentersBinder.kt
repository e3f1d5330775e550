package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the photos page's @InjectPresenter field; the presenter comes from the fragment's
 * providePresenter. Moxy finds the binder by this class name.
 */
class `AddPhotosFragment$$PresentersBinder` : PresenterBinder<AddPhotosFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AddPhotosFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<AddPhotosFragment>("addPhotosPresenter", null, AddPhotosPresenter::class.java) {

        override fun bind(fragment: AddPhotosFragment, presenter: MvpPresenter<*>) {
            fragment.addPhotosPresenter = presenter as AddPhotosPresenter
        }

        override fun providePresenter(fragment: AddPhotosFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
