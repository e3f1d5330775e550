package by.dorrinix.catalog.screen.gallery.picker

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name and takes from it the view state of the review photos picker,
 * a new instance on every call.
 */
class `ProductReviewCreationPhotosPickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PhotoPickerViewState()
}
