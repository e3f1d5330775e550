/*
 * Turns one view click into a screen-specific action chosen by an integer code. Each listener
 * instance holds a fixed code and a target object; on click, the branch for that code casts the
 * target to the type it expects and hands the work to that target's view model, presenter,
 * listener, adapter or to the event bus. The class keeps no state of its own beyond those two
 * fields, and any side effects land on the target. The target must match the code's expected type
 * by the time of the click, or the cast throws inside onClick.
 */
package by.dorrinix.authentication.feature.captcha

import android.content.Context
import android.content.Intent
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import animation.createScaleOut
import app.epoxy.checkout.ActionButtonModel
import app.epoxy.checkout.ActionTextModel
import app.epoxy.checkout.ReturnToOrderModel
import app.delivery2.DeliveryRefreshEvent
import eventbus.EventBus
import app.photoupload.GalleryAdapter
import app.navigation.view.StreamNavigationModel
import app.navigation.view.LanriLiaModel
import payment.PaymentFailureEvent
import app.pickup3.DeliveryNewAddressModel
import app.pickup3.DeliveryPickupPointModel
import app.pickup3.SavedAddressTitleModel
import app.pickup3.SelectedPickupPointModel
import router.Route
import router.Router
import ui.util.getTextString
import ui.util.getTrimmedText
import ui.util.gone
import ui.util.hideKeyboard
import ui.util.isTextEmpty
import ui.util.showTopSnackbar

import by.dorrinix.authentication.feature.password_new.PasswordNewActivity
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity
import by.dorrinix.authentication.feature.registration.BaseRegistrationActivity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.accessories.view.AccessoriesActivity
import by.dorrinix.catalog.screen.accessories.view.controller.AccessoryProductModel
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity
import by.dorrinix.catalog.screen.add_review_product.ProductReviewCreationActivity
import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment
import by.dorrinix.catalog.screen.advertising_game.SubscribeAdvertisingActivity
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelActionModel
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelReasonModel
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentFragment
import by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryFragment
import by.dorrinix.catalog.screen.search_product.SearchProductActivity

/**
 * The clicked view is never read; everything depends on the pair given at construction, so the
 * same code with a different target type fails on the cast rather than at construction.
 */
class ActionClickListener(val action: Int, val target: Any?): View.OnClickListener {
    override fun onClick(v: View?) {
            // Branches with a non-null cast throw on a null target, while branches using a
            // nullable cast plus a safe call do nothing for null.
            when (action) {
                0 -> {
                    val activity = target as CaptchaActivity
                    // Delegates entirely to the captcha view model; no input is read from the
                    // activity.
                    activity.getCaptchaViewModel().requestCaptcha()
                }
                1 -> {
                    val activity = target as PasswordNewActivity
                    // The checks run in order and stop at the first match, so only one error shows
                    // per click: empty, then too short, then repeat mismatch.
                    when {
                        activity.binding.newPassword.editText.isTextEmpty() ->
                            activity.binding.newPassword.setError(R.string.error_registration_input_password)
                        // The message is filled with 8 and 64, but this branch tests only the
                        // lower bound; a 7-character password stops here, while 8 matching
                        // characters reach the else branch.
                        activity.binding.newPassword.getPassword().length < 8 ->
                            activity.binding.newPassword.setError(activity.getString(R.string.error_registration_length_password, 8, 64))
                        activity.binding.newPassword.getPassword() != activity.binding.newPasswordRepeat.getTextString() ->
                            activity.binding.newPasswordRepeatLayout.setError(R.string.error_registration_repeat_password)
                        else -> {
                            activity.hideKeyboard()
                            val viewModel = activity.viewModel
                            // Both extras come from the launching intent and stay null if the
                            // intent carried no extras; they are passed on unchanged.
                            val path = activity.intent.extras?.getString("path")
                            val key = activity.intent.extras?.getString("key")
                            viewModel.createNewPassword(
                                path,
                                key,
                                activity.binding.newPassword.getPassword(),
                                activity.binding.newPasswordRepeat.getTextString()
                            )
                        }
                    }
                }
                2 -> {
                    val activity = target as PasswordRecoveryActivity
                    // The explanation is hidden before validation, so it disappears even when the
                    // empty-email error is shown.
                    activity.binding.explanation.explanation.gone()
                    when {
                        activity.binding.email.isTextEmpty() ->
                            activity.binding.emailLayout.setError(R.string.error_password_recovery_empty)
                        else -> {
                            activity.hideKeyboard()
                            // Any non-empty text is sent as it is; this branch does no format
                            // check of the address.
                            activity.viewModel.recoveryPassword(activity.binding.email.getTextString())
                        }
                    }
                }
                4 -> {
                    val activity = target as AccessoriesActivity
                    // Opens the accessories route using the activity as the context; nothing from
                    // the screen is passed along.
                    Router.open(activity, Route.ACCESSORIES)
                }
                5 -> {
                    val listener = target as AccessoryProductModel.AccessoryProductListener
                    listener.onAccessoryClick()
                }
                6 -> {
                    val activity = target as WelviLioActivity
                    // The keyboard is hidden before validation, so it closes even when the input
                    // turns out invalid and nothing is sent.
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)

                    if (activity.isInputValid()) {
                        // The appendix extra may be null when the launching intent did not set it;
                        // it is forwarded unchanged with the email, text and rating.
                        activity.presenter.doSendAppReview(
                            activity.getEmailView().text.toString(),
                            activity.reviewView.text.toString(),
                            activity.getRating(),
                            activity.intent.getStringExtra("review_appendix")
                        )
                    }
                }
                7 -> {
                    val activity = target as ProductReviewCreationActivity
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)

                    // validateForm reports a bad form by throwing IllegalArgumentException; the
                    // catch ends the click silently, so sendReview runs only after validation
                    // returns normally.
                    try {
                        activity.validateForm()
                        activity.presenter.sendReview(activity.productId, activity.buildReviewForm())
                    } catch (exception: IllegalArgumentException) {

                    }
                }
                8 -> {
                    val adapter = target as GalleryAdapter.GalleryPhotoViewHolder
                    // The target here is a view holder, not an adapter, and the click is passed to
                    // its own photo handler.
                    adapter.onPhotoClick()
                }
                9 -> {
                    val fragment = target as AddDescriptionFragment
                    // A detached fragment has no context, in which case no search screen is
                    // launched.
                    fragment.context?.let { context ->
                        val intent = Intent(context, SearchProductActivity::class.java)
                        fragment.searchProductLauncher.launch(intent)
                    }
                }
                10 -> {
                    val fragment = target as AddPhotosFragment
                    val presenter = fragment.getPresenter()
                    // toList takes a snapshot, so the presenter gets a fixed list; with no adapter
                    // it gets an empty one.
                    val selectedPhotos = fragment.getAdapter()?.selectedPhotos?.toList().orEmpty()
                    presenter.removePhotos(selectedPhotos)
                    fragment.getAdapter()?.let { adapter ->
                        val photos = ArrayList(adapter.selectedPhotos)
                        adapter.selectedPhotos.clear()
                        // Count is reset together with the set so both report zero selected.
                        adapter.selectedCount = 0
                        for (photo in photos) {
                            // adapter positions are shifted by two against the photo list
                            val position = adapter.photos.indexOf(photo) + 2
                            // indexOf gives -1 for a photo no longer in the list, which yields
                            // position 1 and is skipped; a photo at index 0 maps to item 2 and is
                            // refreshed.
                            if (position >= 2) {
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                    // The upload panel scales out after the adapter update, whether or not an
                    // adapter was present.
                    fragment.uploadPhotosView.createScaleOut().start()
                }
                11 -> {
                    val fragment = target as SubscribeAdvertisingActivity
                    fragment.onSubscribeClick()
                }
                12 -> {
                    val activity = target as BaseSearchCityActivity
                    val presenter = activity.getPresenter()
                    // Re-submits the presenter's current query into its search stream, so the
                    // search is repeated with unchanged text.
                    presenter.searchObservable.accept(presenter.query)
                }
                13 -> {
                    val activity = target as CartPositionsActivity
                    // Reloads positions with shouldRefreshList set to false.
                    activity.getPresenter().loadPositions(shouldRefreshList = false)
                }
                14 -> {
                    val listener = target as CancelActionModel.CancelActionListener
                    listener.onCancelOrderClick()
                }
                15 -> {
                    val model = target as CancelReasonModel
                    // The model passes its own wrapped reason item to its reason listener, so the
                    // listener learns which reason was tapped.
                    model.reasonClickListener.onReasonClick(model.model)
                }
                16 -> {
                    val activity = target as CartOrderCancelActivity
                    // Sends the cancel request through the activity presenter without reading any
                    // input here.
                    activity.getPresenter().cancelOrder()
                }
                17 -> {
                    val activity = target as NavigationClassifiersActivity
                    // Starts the classifier navigation load again through the activity presenter.
                    activity.presenter.loadNavigation()
                }
                18 -> {
                    val listener = target as StreamNavigationModel.StreamNavigationListener?
                    listener?.onStreamNavigationClick()
                }

                19 -> {
                    val listener = target as LanriLiaModel.LanriLiaListener?
                    listener?.onLanriLiaClick()
                }
                // Codes 20 and 22 call the same listener method with opposite values: 20 shows the
                // add button, 22 hides it.
                20 -> {
                    val listener = target as DeliveryNewAddressModel.NewAddressListener?
                    listener?.onAddButtonVisibilityChanged(show = true)
                }
                21 -> {
                    val listener = target as DeliveryPickupPointModel.PickupPointCallbacks?
                    listener?.onPickupPointSelected()
                }
                22 -> {
                    // Unlike code 20, this cast is non-null and the listener is read from the
                    // model, so a null target throws here.
                    val model = target as SavedAddressTitleModel
                    model.listener.onAddButtonVisibilityChanged(show = false)
                }
                23 -> {
                    val listener = target as SelectedPickupPointModel.Listener?
                    listener?.onSelectAnotherPoint()
                }
                24 -> {
                    val fragment = target as CheckoutConfirmFragment
                    fragment.getPresenter().confirmOrder()
                }
                25 -> {
                    val action = target as ActionButtonModel
                    // The button model's listener is nullable, so a button without a listener
                    // ignores the click.
                    action.listener?.onButtonClick()
                }
                26 -> {
                    val action = target as ActionTextModel.ActionTextListener?
                    action?.onTextClick()
                }
                27 -> {
                    // The return listener is read as non-null from the model, unlike the nullable
                    // listener in code 25.
                    val action = target as ReturnToOrderModel
                    action.listener.onReturnToOrderClick()
                }
                28 -> {
                    val fragment = target as CheckoutPaymentFragment
                    // reading the presenter fails fast while it is not injected
                    fragment.presenter
                    // The failure event reaches subscribers through EventBus, not through the
                    // fragment.
                    EventBus.post(PaymentFailureEvent())
                }
                else -> {
                    // Every code without its own branch ends here, including 3, negative values
                    // and anything above 28, and each of those must then carry a
                    // CheckoutDeliveryFragment as target.
                    val fragment = target as CheckoutDeliveryFragment
                    // reading the presenter fails fast while it is not injected
                    fragment.presenter
                    // The refresh reaches subscribers through EventBus, not through the fragment.
                    EventBus.post(DeliveryRefreshEvent())
                }

            }
    }
}
