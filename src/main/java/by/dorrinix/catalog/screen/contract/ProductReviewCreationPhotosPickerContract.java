/*
 * The review photo picker's presenter and view; the view shows one of three states: no photos,
 * permission denied, or photos with a selection.
 */
package by.dorrinix.catalog.screen.contract;

import android.net.Uri;

import java.util.List;

public interface ProductReviewCreationPhotosPickerContract {

    public interface Presenter extends LifecyclePresenter<View> {

    }

    public interface View {

        void showEmptyState();

        void showPermissionDenied();

        void showPhotoSelection(List<Uri> photos, List<Uri> selectedPhotos);
    }
}
