/*
 * Declares what the product review creation screen can show when the presenter asks. This includes
 * the loading state, the photo list, and each photo's upload, caption, error and preview states.
 * It also covers the review form, success, general errors, string-resource messages and a form
 * reset. SMS code errors come through SmsValidationViewContract.
 */
package by.dorrinix.catalog.screen.contract;

import android.net.Uri;

import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ProductReviewCreationContract$View extends SmsValidationViewContract {

    void showLoading();

    void hideLoading();

    void showPhotos(List<Uri> photos);

    void showPhotoRemoved(Uri removedPhoto);

    void showSelectedPhotos(List<Uri> allPhotos, Uri selectedPhoto);

    void showPhotoUploading(Uri photo);

    void showPhotoCaption(Uri photo, String caption);

    void showSuccess();

    void showReviewForm(ProductReviewForm reviewForm);

    void showPhotoError(Uri photo);

    /**
     * photoErrors maps each failed photo URI to its message, and removedPhotos lists the URIs that
     * were taken out.
     */
    void showPhotoErrors(Map<Uri, String> photoErrors, Set<Uri> removedPhotos);

    void clearForm();

    void showError();

    void showPhotoPreview(Uri photo);

    void showMessageRes(int messageRes);
}
