/*
 * Caches PhotosPickerView calls as Moxy view commands so that a photo picker view recreated during
 * loading still receives progress, content and the loaded photos. Each method queues its command
 * through beforeApply, stops when no view is attached, and otherwise forwards the call to every
 * view and runs afterApply. All three commands use AddToEndSingleStrategy, which keeps only the
 * newest command of each class.
 */
package by.dorrinix.catalog.screen.gallery.picker;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import media.PhotoFile;

public final class PhotoPickerViewState extends MvpViewState<PhotosPickerView> implements PhotosPickerView {

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosPickerView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosPickerView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotos(ArrayList<PhotoFile> photos, ArrayList<PhotoFile> previews) {
        // The two lists are passed on as given. ShowPhotosCommand stores the same references, so
        // any later change to those lists is visible when the command replays.
        ShowPhotosCommand command = new ShowPhotosCommand(photos, previews);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosPickerView view : views) {
            view.showPhotos(photos, previews);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowContentCommand and ShowProgressCommand are different classes, so both can sit in the
     * queue at once. After showProgress and then showContent, a replay runs progress first and
     * content last.
     */
    public final class ShowContentCommand extends ViewCommand<PhotosPickerView> {

        public ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotosPickerView mvpView) {
            mvpView.showContent();
        }
    }

    public final class ShowPhotosCommand extends ViewCommand<PhotosPickerView> {

        public final ArrayList<PhotoFile> mPhotos;
        public final ArrayList<PhotoFile> mPreviews;

        public ShowPhotosCommand(final ArrayList<PhotoFile> photos, final ArrayList<PhotoFile> previews) {
            super("showPhotos", AddToEndSingleStrategy.class);
            mPhotos = photos;
            mPreviews = previews;
        }

        @Override
        public void apply(PhotosPickerView mvpView) {
            mvpView.showPhotos(mPhotos, mPreviews);
        }
    }

    public final class ShowProgressCommand extends ViewCommand<PhotosPickerView> {

        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotosPickerView mvpView) {
            mvpView.showProgress();
        }
    }

}
