/*
 * Declares the picker's view commands for Moxy. Commands are skipped by default while no view is
 * attached, but each show command keeps its latest call for replay.
 */
package by.dorrinix.catalog.screen.gallery.picker

import media.PhotoFile
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface PhotosPickerView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContent()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPhotos(photoFiles: ArrayList<PhotoFile>, chosenPhotoFiles: ArrayList<PhotoFile>)
}
