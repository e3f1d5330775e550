/*
 * Declares what the add-photos screen can be told to do and how Moxy's view state treats each
 * call. The interface-level SkipStrategy makes each method default to one-time delivery. The three
 * display methods override it with AddToEndSingleStrategy, so their latest call is replayed to a
 * re-attached view.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos;

import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload;
import by.dorrinix.catalog.util.gallery.Photo;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(SkipStrategy.class)
public interface AddPhotosView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPlaceholder();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showGallery(List<Photo> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPhotoUploads(List<SecondPhotoUpload> list);

    void updatePhotoUpload(SecondPhotoUpload uploadTask);

    void addPhotoUploads(List<SecondPhotoUpload> list);

    void removePhotoUpload(SecondPhotoUpload uploadTask);

    void showErrorWaitPhotoUploading();

    void showErrorUploadPhotos();

    void showErrorGeneral();

    /**
     * Uses the default skip strategy, so a recreated view does not repeat the permission request.
     */
    void requestExternalStorageAndShowPhotosIfSuccess();

    void reauthenticate(Runnable runnable);
}
