/*
 * Declares the actions a product review creation screen sends to its presenter. These cover
 * setting the author name and title, requesting an SMS code, signing in with credentials, adding
 * or removing photos, and submitting or drafting a ProductReviewForm with an author name. The
 * remaining actions discard the review or go back. The attached view type is fixed to
 * ProductReviewCreationContract$View.
 */
package by.dorrinix.catalog.screen.contract;

import android.net.Uri;

import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm;
import by.dorrinix.catalog.core.backend.entity.user.Credentials;

import java.util.List;

public interface ProductReviewCreationContract$Presenter extends LifecyclePresenter<ProductReviewCreationContract$View> {

    void setAuthorName(String authorName);

    void requestSmsCode();

    void signInWithCredentials(Credentials credentials, boolean isSmsAuth);

    void addPhotos(List<Uri> photos);

    void addPhoto(Uri photo);

    void removePhoto(Uri photo);

    void setReviewTitle(String reviewTitle);

    void submitReview(String authorName, ProductReviewForm reviewForm);

    void authorize(Credentials authorization);

    void saveReviewDraft(String authorName, ProductReviewForm reviewForm);

    void discardReview();

    void goBack();
}
