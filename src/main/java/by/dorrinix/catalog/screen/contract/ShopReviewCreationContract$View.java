/*
 * Declares what the shop review creation screen can show: the review form, loading state, a shop
 * by ID, and messages given as text or a string resource, plus SMS code errors.
 */
package by.dorrinix.catalog.screen.contract;

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm;

public interface ShopReviewCreationContract$View extends SmsValidationViewContract {

    void showReviewForm(ShopReviewForm reviewForm);

    void showLoading();

    void hideLoading();

    void showShop(long shopId);

    void showMessage(String message);

    void showMessageRes(int messageRes);
}
