package by.dorrinix.catalog.screen.contract;

import android.net.Uri;

import java.util.List;

public interface ProductReviewCreationPhotosPickerContract$View {

    void showEmptyState();

    void showPermissionDenied();

    /**
     * Receives the full photo list and, as a separate list, the photos currently selected.
     */
    void showPhotoSelection(List<Uri> photos, List<Uri> selectedPhotos);
}
