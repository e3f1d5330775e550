/*
 * Declares the actions of a shop review creation screen: loading a shop and its reviews by ID,
 * submitting or drafting a ShopReviewForm for a shop, authorizing with credentials, and going
 * back.
 */
package by.dorrinix.catalog.screen.contract;

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm;
import by.dorrinix.catalog.core.backend.entity.user.Credentials;

public interface ShopReviewCreationContract$Presenter extends LifecyclePresenter<ShopReviewCreationContract$View> {

    void loadShop(long shopId);

    void loadReviews(long shopId);

    void submitReview(long shopId, ShopReviewForm reviewForm);

    void authorize(Credentials credentials);

    void saveReviewDraft(long shopId, ShopReviewForm reviewForm);

    void goBack();
}
