/*
 * Dispatches callbacks from Android views, Activity Result launchers, event buses, reactive
 * streams, Firebase tasks and campaign filters to the object in target. kind chooses which branch
 * runs and which type target is cast to. One instance implements many single-method interfaces, so
 * each override only works for the kind values its branches expect. The else branches take every
 * remaining kind and cast target to one fixed type, so a mismatched pair fails with a
 * ClassCastException. The only state is the two constructor values. Each call casts target, acts
 * on it or on its presenter and view state, and returns without keeping anything.
 */
package by.dorrinix.authentication.core.backend.interceptor

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.c0
import by.dorrinix.authentication.AuthLambdaConsumer
import by.dorrinix.authentication.AuthenticationManager
import by.dorrinix.authentication.AuthenticationResultListener
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.feature.captcha.CaptchaVerifiedEvent
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordActivity
import by.dorrinix.authentication.feature.password_new.PasswordNewActivity
import by.dorrinix.authentication.feature.registration.BaseRegistrationActivity
import by.dorrinix.authentication.feature.site_rules.SiteRulesAcceptedEvent
import by.dorrinix.authentication.feature.social.BaseSocialAuthenticationActivity
import by.dorrinix.authentication.feature.social.OnlinerAuthenticationActivity
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailActivity
import by.dorrinix.authentication.feature.social_register.SocialRegisterActivity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationResponse
import by.dorrinix.catalog.core.backend.entity.offer.OffersContainer
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrder
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorFacetsState
import by.dorrinix.catalog.core.interactor.TellenixPercentInteractor
import by.dorrinix.catalog.core.interactor.TellenixRegistrationInteractor
import by.dorrinix.catalog.core.interactor.InteractorCallable
import by.dorrinix.catalog.core.interactor.InteractorConsumer
import by.dorrinix.catalog.core.interactor.InteractorObserver
import by.dorrinix.catalog.core.interactor.OffersLoader
import by.dorrinix.catalog.core.payment.centrifuge.CentrifugeClient
import by.dorrinix.catalog.core.payment.centrifuge.events.BaseEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.DrabelixRequiredEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.CardAuthStatusChangedEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.CardTokenizeOperationErrorEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.CardTokenizeOperationStatusChangedEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.ValdaLix
import by.dorrinix.catalog.core.payment.centrifuge.events.Event
import by.dorrinix.catalog.core.payment.centrifuge.events.Status
import by.dorrinix.catalog.core.usecase.DefaultTownErrorCallback
import by.dorrinix.catalog.core.usecase.DefaultTownSuccessCallback
import by.dorrinix.catalog.core.usecase.DefaultTownUseCase
import by.dorrinix.catalog.screen.accessories.viewmodel.AccessoriesViewModel
import by.dorrinix.catalog.screen.accessories.viewmodel.AccessoryCartUpdate
import by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostPresenter
import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutConfirmPresenter
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffPresenter
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutPaymentPresenter
import by.dorrinix.catalog.screen.bookmarks.AlleFenPresenter
import by.dorrinix.catalog.screen.cart.CartPositionsPresenter
import by.dorrinix.catalog.screen.checkout.CheckoutLockEvent
import by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity
import by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentPresenter
import by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmPresenter
import by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentPresenter
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentPresenter
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.SyriViaLoadFailed
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.SyriViaLoaded
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentLoadFailed
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentLoaded
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentPresenter
import by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryPresenter
import by.dorrinix.catalog.screen.checkout.delivery.base.BaseCourierDeliveryPresenter
import by.dorrinix.catalog.screen.checkout.delivery.courier_prime.CourierPrimeDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.courier_prime.controller.CourierPrimeDeliveryController
import by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestConfirmFunction
import by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryPresenter
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryPresenter
import by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryPresenter
import by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixPresenter
import by.dorrinix.catalog.screen.tellenix.admin.fragments.info.AdminTallaZaPresenter
import by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity
import by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment
import by.dorrinix.catalog.screen.tellenix.create.msi.MsiRegistrationObserver
import by.dorrinix.catalog.screen.tellenix.create.msi.MsiRegistrationToData
import by.dorrinix.catalog.screen.tellenix.create.msi.MsiRegistrationToError
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationPresenter
import by.dorrinix.catalog.screen.tellenix.fill_card.TellenixFillCardActivity
import by.dorrinix.catalog.screen.comparison.ComparisonPresenter
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesErrorLogger
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesPresenter
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesUpdater
import by.dorrinix.catalog.screen.delivery_order.DeliveryOrderActivity
import by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterPresenter
import by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity
import by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterPresenter
import by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoFunction
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.new_shop.ShopPagerAdapter
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.ShopProductsFilterActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.TownChangeObserver
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.TownCheckToData
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.TownCheckToError
import by.dorrinix.catalog.screen.new_shop.shop_reviews.ShopReviewsFragment
import by.dorrinix.catalog.screen.order_checkout.address.AddressScreenType
import by.dorrinix.catalog.screen.order_checkout.address.NewDeliveryTownEvent
import by.dorrinix.catalog.screen.order_checkout.address.UserAddressClearedEvent
import by.dorrinix.catalog.screen.order_checkout.address.UserAddressSavedEvent
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import by.dorrinix.catalog.screen.prime_create_order.PrimeOrderCreatedEvent
import by.dorrinix.catalog.screen.prime_create_order.PrimeOrderFailedEvent
import by.dorrinix.catalog.screen.product.pages.ProductReviewsFragment
import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment
import by.dorrinix.catalog.screen.products.ProductItem
import by.dorrinix.catalog.ui.base.presenter.PresenterAction
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vk.api.sdk.exceptions.VKAuthException
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Routes events from the screens and the backend to their handlers, selected by [kind].
 */
class ScreenEventRouter(val kind: Int, val target: Any?) :
    cv.f<Any?>,
    hg.k_2.a_2<Any?>,
    p0.k_2,
    es.a_2.a_3<Any?>,
    do_.a_2<Any?, Any?>,
    cv.p_2<Any?>,
    yu.h_2<Any?>,
    zr.f0_2.b_2,
    do_.c_2<Any?>,
    do_.f<Any?, Any?>,
    r0.e_2,
    ActivityResultCallback<Any?>,
    yu.r_2<Any?>,
    cv.c_2<Any?, Any?, Any?>,
    cy.b_2,
    TabLayoutMediator.TabConfigurationStrategy,
    cv.n_2<Any?, Any?> {

    /**
     * Moves the side sheet to the state held in kind and returns true. When the sheet's view is
     * still reachable, the move goes through a runnable built from the state and the behavior.
     * When the view is gone, the state is handed to behavior.t instead.
     */
    override fun a(view: View): Boolean {
        val behavior = target as SideSheetBehavior<*>
        val state = kind
        // Kinds 1 and 2 are refused before anything changes. For example, kind 1 throws
        // "STATE_DRAGGING should not be set externally." and kind 2 throws the same message with
        // SETTLING.
        if (state == 1 || state == 2) {
            throw IllegalArgumentException(
                "STATE_" + (if (state == 1) "DRAGGING" else "SETTLING") + " should not be set externally."
            )
        }
        // n is a reference whose get() can return null. Both the reference and its referent are
        // checked, so a cleared reference takes the else path just as a missing one does.
        val viewRef = behavior.n
        if (viewRef != null && viewRef.get() != null) {
            val child = behavior.n.get() as View
            // The runnable is built before the layout check so that both the posted path and the
            // immediate path run the same object with the same state.
            val settle = g0.g_2(state, 9, behavior)
            val parent = child.parent
            // Wait for a pending layout before settling the sheet
            if (parent != null && parent.isLayoutRequested && c0.g_2.b(child)) {
                child.post(settle)
            } else {
                settle.run()
            }
        } else {
            // Without a view there is nothing to settle, so the state is only recorded on the
            // behavior.
            behavior.t(state)
        }
        // Reaching this line means no exception was thrown, so every accepted state is reported as
        // handled.
        return true
    }

    /**
     * Event-bus consumer. kind picks the target type, and each branch acts only on the event
     * classes it tests with is, so any other value is silently ignored. Kinds 8 and 22 have no
     * branch of their own. Like any kind above 28 or below 0, they fall into the final else, which
     * requires a MainOffersFilterPresenter.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // The token is stored first. The interceptor's subscription is disposed next,
                // which stops further captcha events from reaching it. captchaResolved is raised
                // last. Events of any other type leave all three untouched.
                val interceptor = target as CaptchaInterceptor
                if (value is CaptchaVerifiedEvent) {
                    rp.b_2.c = value.token
                    interceptor.disposable?.dispose()
                    interceptor.captchaResolved = true
                }
            }
            1 -> {
                // needsRulesHeader copies isSuccess as it stands, so a declined event sets it
                // false. The subscription is still disposed and dismissed is still set true,
                // whether or not the rules were accepted.
                val interceptor = target as SiteRulesInterceptor
                if (value is SiteRulesAcceptedEvent) {
                    interceptor.needsRulesHeader = value.isSuccess
                    interceptor.disposable?.dispose()
                    interceptor.dismissed = true
                }
            }
            2 -> {
                val viewModel = target as AccessoriesViewModel
                // Only e9.a_2 starts work. Its b field is passed before its a field to
                // AccessoryCartUpdate, which is started through fn.a_2.c1 with the value from
                // fn.a_2.M0(viewModel), a null second argument and 3.
                if (value is e9.a_2) {
                    fn.a_2.c1(
                        fn.a_2.M0(viewModel),
                        null,
                        AccessoryCartUpdate(viewModel, value.b, value.a, null),
                        3
                    )
                }
            }
            3 -> {
                val presenter = target as AddCostPresenter
                val interactor = presenter.interactor
                val model = presenter.creationModel
                if (value is e7.a_2) {
                    // A city delivery is looked up only when none is set yet, a city is chosen and
                    // the delivery text is null or empty. For example, with city set, cityDelivery
                    // null and deliveryText "", the lookup runs. With any delivery text present it
                    // is skipped and the view is not updated.
                    if (model.evlaDorCreation()?.cityDelivery == null &&
                        model.evlaDorCreation()?.city != null &&
                        model.evlaDorCreation()?.deliveryText.isNullOrEmpty()
                    ) {
                        val creation = model.evlaDorCreation()
                        if (creation != null) {
                            // The outer condition has already required a non-null city, so
                            // toString gives the city's own text, and the repository searches by
                            // that name.
                            val city = (model.evlaDorCreation()?.city).toString()
                            creation.cityDelivery = interactor.repository.findCityDeliveryByName(city)
                        }
                        presenter.viewState.updateDelivery(model.evlaDorCreation(), interactor.repository.resources())
                    }
                } else if (value is e7.c_2 && interactor.repository.resources() != null) {
                    presenter.viewState.updateDelivery(model.evlaDorCreation(), interactor.repository.resources())
                }
            }
            4 -> {
                val presenter = target as BaseCheckoutConfirmPresenter
                // Any e9.b_2 makes the confirm view reload the checkout. Every other value is
                // ignored.
                if (value is e9.b_2) {
                    presenter.viewState.reloadCheckout()
                }
            }
            5 -> {
                val presenter = target as BaseCheckoutDiffPresenter
                // Mirrors the confirm branch for the diff presenter: only e9.b_2 triggers a
                // checkout reload.
                if (value is e9.b_2) {
                    presenter.viewState.reloadCheckout()
                }
            }
            6 -> {
                val presenter = target as BaseCheckoutPaymentPresenter
                // p9.c_2 passes its a field to showError, and p9.b_2 only hides progress. A
                // CheckoutLockEvent copies lock into selectedPayment, so the lock state is held on
                // the presenter rather than on the view.
                if (value is p9.c_2) {
                    presenter.viewState.showError(value.a)
                } else if (value is p9.b_2) {
                    presenter.viewState.hideProgress()
                } else if (value is CheckoutLockEvent) {
                    presenter.selectedPayment = value.lock
                }
            }
            7 -> {
                // Every element of items is cast to ProductItem inside the searches below, so the
                // list must hold only ProductItem values.
                val presenter = target as AlleFenPresenter
                val products = presenter.items
                when (value) {
                    is z6.t_2 -> {
                        // Looks for the first product whose key equals the event's a. When one is
                        // found, updateBookmark receives that product with false and true. With no
                        // match, nothing is called.
                        products.firstOrNull { (it as ProductItem).product.key == value.a }
                            ?.let {
                                presenter.updateBookmark((it as ProductItem).product, false, true)
                            }
                    }
                    is z6.s_2 -> {
                        presenter.reloadBookmarks()
                    }
                    is z6.g_2 -> {
                        // The comparison is refreshed only when some listed product's id equals
                        // the event's a. For example, an id missing from the list gives index -1
                        // and no refresh. The z6.e_2 case below refreshes unconditionally.
                        val index = products.indexOfFirst { (it as ProductItem).product.id == value.a }
                        if (index > -1) {
                            presenter.refreshComparison()
                        }
                    }
                    is z6.e_2 -> {
                        presenter.refreshComparison()
                    }
                }
            }
            9 -> {
                // Handles a town change plus three events that reload the cart. Any other value is
                // ignored.
                val presenter = target as CartPositionsPresenter
                when (value) {
                    is NewDeliveryTownEvent -> {
                        presenter.townState.b(
                            presenter.townState.a
                        )
                        // changeTown runs before showTown, so by the time the view shows the town
                        // the presenter has already switched to it. townState.b is called first,
                        // with its own a.
                        presenter.changeTown(value.town)
                        presenter.viewState.showTown(value.town)
                    }
                    is e9.b_2 -> {
                        // e9.b_2, e9.c_2 and y9.a_2 all reload the positions the same way, passing
                        // false.
                        presenter.loadPositions(false)
                    }
                    is e9.c_2 -> {
                        presenter.loadPositions(false)
                    }
                    is y9.a_2 -> {
                        presenter.loadPositions(false)
                    }
                }
            }
            10 -> {
                // Handles card-payment events for the payment-change screen. 3-D Secure requests,
                // tokenize errors and tokenize status changes are the only values acted on.
                val presenter = target as ChangePaymentPresenter
                when (value) {
                    is DrabelixRequiredEvent.DrabelixRequiredData -> {
                        // Events for any other transaction are dropped. A match with status FAILED
                        // hides progress and shows an error with no message. Any other status
                        // opens the url carried by the event.
                        if (value.id == presenter.transactionId) {
                            if (value.status == Status.FAILED) {
                                presenter.viewState.setProgressVisible(false)
                                presenter.viewState.showPaymentError(null)
                            } else {
                                presenter.viewState.open3dsSecure(value.url)
                            }
                        }
                    }
                    is CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData -> {
                        presenter.handleTokenizeError()
                    }
                    is CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData -> {
                        // FAILED goes to the shared tokenize error handler. SUCCESSFUL hides
                        // progress, tells the view the card was tokenized and reloads the payment
                        // list. Any other status only logs "Wait transaction" and waits for a
                        // later event.
                        when (value.status) {
                            Status.FAILED -> {
                                presenter.handleTokenizeError()
                            }
                            Status.SUCCESSFUL -> {
                                presenter.viewState.setProgressVisible(false)
                                presenter.viewState.onCardTokenized()
                                presenter.loadPayments()
                            }
                            else -> wz.a_2.a.a("Wait transaction")
                        }
                    }
                }
            }
            11 -> {
                // A created order shows its message and code with 0 passed between them. A failed
                // order shows an error with no message.
                val presenter = target as CheckoutConfirmPresenter
                when (value) {
                    is PrimeOrderCreatedEvent -> {
                        presenter.viewState.showOrderResult(value.message, 0, value.code)
                    }
                    is PrimeOrderFailedEvent -> {
                        presenter.viewState.showOrderError(null)
                    }
                }
            }
            12 -> {
                val presenter = target as CheckoutPaymentPresenter
                // Only p9.a_2 reloads the payment, passing true. Every other value is ignored.
                if (value is p9.a_2) {
                    presenter.loadPayment(true)
                }
            }
            13 -> {
                // Same event set as the payment-change branch, plus p9.e_2 to reload the payment
                // and p9.d_2 to reload cards.
                val presenter = target as RaldaviaPaymentPresenter
                when (value) {
                    is p9.e_2 -> {
                        presenter.loadPayment()
                    }
                    is DrabelixRequiredEvent.DrabelixRequiredData -> {
                        // Unlike the payment-change branch, a matching 3-D Secure event first
                        // hides progress and sets the pay button, then chooses between the error
                        // and the url. Progress is therefore reset on both outcomes.
                        if (value.id == presenter.transactionId) {
                            presenter.viewState.setProgressVisible(false)
                            presenter.viewState.setPayButtonState(false, true)
                            if (value.status == Status.FAILED) {
                                presenter.viewState.showPaymentError(null)
                            } else {
                                presenter.viewState.open3dsSecure(value.url)
                            }
                        }
                    }
                    is CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData -> {
                        presenter.handleTokenizeError()
                    }
                    is CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData -> {
                        when (value.status) {
                            Status.FAILED -> {
                                presenter.handleTokenizeError()
                            }
                            // On success the view's pay button is set and the card is reported as
                            // tokenized. The pending card is cleared before the cards are
                            // reloaded, and progress visibility is not touched here.
                            Status.SUCCESSFUL -> {
                                presenter.viewState.setPayButtonState(false, true)
                                presenter.viewState.onCardTokenized()
                                presenter.pendingCard = null
                                presenter.loadCards()
                            }
                            else -> wz.a_2.a.a("Wait transaction")
                        }
                    }
                    is p9.d_2 -> {
                        // p9.d_2 reloads the cards without touching the view.
                        presenter.loadCards()
                    }
                }
            }
            14 -> {
                // Follows the Raldavia branch for 3-D Secure and tokenize events. p9.e_2 shows
                // progress before reloading with loaded and failed callbacks bound to this
                // presenter. y9.a_2 adds a tellenix step.
                val presenter = target as OnlinePaymentPresenter
                when (value) {
                    is p9.e_2 -> {
                        presenter.viewState.showProgress()
                        presenter.loadPayment(
                            OnlinePaymentLoaded(presenter),
                            OnlinePaymentLoadFailed(presenter)
                        )
                    }
                    is DrabelixRequiredEvent.DrabelixRequiredData -> {
                        // Only the presenter's own transaction is acted on. Progress and the pay
                        // button are reset before the outcome is shown.
                        if (value.id == presenter.transactionId) {
                            presenter.viewState.setProgressVisible(false)
                            presenter.viewState.setPayButtonState(false, true)
                            if (value.status == Status.FAILED) {
                                presenter.viewState.showPaymentError(null)
                            } else {
                                presenter.viewState.open3dsSecure(value.url)
                            }
                        }
                    }
                    is CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData -> {
                        presenter.handleTokenizeError()
                    }
                    is CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData -> {
                        when (value.status) {
                            Status.FAILED -> {
                                presenter.handleTokenizeError()
                            }
                            Status.SUCCESSFUL -> {
                                presenter.viewState.setPayButtonState(false, true)
                                presenter.viewState.onCardTokenized()
                                presenter.pendingCard = null
                                presenter.loadCards()
                            }
                            else -> wz.a_2.a.a("Wait transaction")
                        }
                    }
                    is p9.d_2 -> {
                        // p9.d_2 reloads cards only, leaving the view as it is.
                        presenter.loadCards()
                    }
                    is y9.a_2 -> {
                        // When a tellenix card is already known, payment goes ahead directly.
                        // Otherwise the payment is reloaded first with the tellenix callbacks.
                        if (presenter.paymentState.tellenixCard?.a != null) {
                            // The check reads paymentState.tellenixCard?.a, so a card object whose
                            // a is null also falls to the reload path.
                            presenter.payWithTellenix()
                        } else {
                            // SyriViaLoaded and SyriViaLoadFailed receive the presenter, so the
                            // result of this reload reaches the same presenter that started it.
                            presenter.loadPayment(
                                SyriViaLoaded(presenter),
                                SyriViaLoadFailed(presenter)
                            )
                        }
                    }
                }
            }
            15 -> {
                // s9.c_2 shows progress, s9.b_2 shows its a as an error and s9.a_2 hides progress.
                // A CheckoutLockEvent stores its lock in selectionLocked.
                val presenter = target as CheckoutDeliveryPresenter
                when (value) {
                    is s9.c_2 -> {
                        presenter.viewState.showProgress()
                    }
                    is s9.b_2 -> {
                        presenter.viewState.showError(value.a)
                    }
                    is s9.a_2 -> {
                        presenter.viewState.hideProgress()
                    }
                    is CheckoutLockEvent -> {
                        presenter.selectionLocked = value.lock
                    }
                }
            }
            16 -> {
                // A cleared address deselects with false. s9.d_2 reloads the address list with
                // false.
                val presenter = target as BaseCourierDeliveryPresenter
                when (value) {
                    is UserAddressClearedEvent -> {
                        presenter.selectAddress(null, false)
                    }
                    is UserAddressSavedEvent -> {
                        // The second argument is true only when the address was saved from the
                        // CREATE_ADDRESS screen. For example, saving from an edit screen selects
                        // the address with false.
                        presenter.selectAddress(value.userAddress, value.screenType == AddressScreenType.CREATE_ADDRESS)
                    }
                    is s9.d_2 -> {
                        presenter.loadAddresses(false)
                    }
                }
            }
            17 -> {
                // Same mapping as the logged-in delivery branch, but for the guest presenter,
                // whose lock field is selectorLocked.
                val presenter = target as CheckoutGuestDeliveryPresenter
                when (value) {
                    is s9.c_2 -> {
                        presenter.viewState.showProgress()
                    }
                    is s9.b_2 -> {
                        presenter.viewState.showError(value.a)
                    }
                    is s9.a_2 -> {
                        presenter.viewState.hideProgress()
                    }
                    is CheckoutLockEvent -> {
                        presenter.selectorLocked = value.lock
                    }
                }
            }
            18 -> {
                val presenter = target as GuestCourierDeliveryPresenter
                // z6.a0 passes its a to the view as the delivery town. Nothing else reaches the
                // courier view.
                if (value is z6.a0) {
                    presenter.viewState.showDeliveryTown(value.a)
                }
            }
            19 -> {
                val presenter = target as GuestPickupPointDeliveryPresenter
                // Same handling as the guest courier branch, applied to the pickup point
                // presenter.
                if (value is z6.a0) {
                    presenter.viewState.showDeliveryTown(value.a)
                }
            }
            20 -> {
                val presenter = target as AdminTellenixPresenter
                if (value is y9.a_2) {
                    // The tellenix reload is skipped only when a card exists and its status is
                    // ACTIVE.
                    if (presenter.telleNix?.card != null && presenter.telleNix?.status == TelleNixCardStatus.ACTIVE) {
                        return
                    }
                    // Every other case reloads, including a missing telleNix, a missing card, or a
                    // card whose status is not ACTIVE.
                    presenter.loadTellenix()
                }
            }
            21 -> {
                // Each y9.a_2 reloads the admin info. Other values are ignored.
                val presenter = target as AdminTallaZaPresenter
                if (value is y9.a_2) {
                    presenter.loadInfo()
                }
            }
            23 -> {
                // y9.a_2 reports an update to the view. y9.b_2 shows its a as the error text, with
                // null as the first argument.
                val presenter = target as TellenixUserValidationPresenter
                when (value) {
                    is y9.a_2 -> {
                        presenter.viewState.onTellenixUpdated()
                    }
                    is y9.b_2 -> {
                        presenter.viewState.showError(null, value.a)
                    }
                }
            }
            24 -> {
                // The fill-card screen finishes when a y9.a_2 arrives. Any other event leaves it
                // open.
                val activity = target as TellenixFillCardActivity
                if (value is y9.a_2) {
                    activity.finish()
                }
            }
            25 -> {
                // z6.g_2 passes b, c and d to the comparison button. z6.u_2 hands the whole event
                // to the view.
                val presenter = target as ComparisonPresenter
                when (value) {
                    is z6.g_2 -> {
                        presenter.viewState.updateComparisonButton(value.b, value.c, value.d)
                    }
                    is z6.u_2 -> {
                        presenter.viewState.onComparisonChanged(value)
                    }
                }
            }
            26 -> {
                val presenter = target as ComparisonCategoriesPresenter
                when (value) {
                    is z6.e_2 -> {
                        // ArrayList copies both key lists, so the background callable works on
                        // snapshots that later changes to comparisonKeys or to the event's list
                        // cannot alter.
                        val currentKeys = ArrayList(presenter.comparisonKeys)
                        val updatedKeys = ArrayList(value.a)
                        // The comparison runs inside InteractorCallable with 1 as its mode and is
                        // scheduled through ku.j_2.r with the presenter's schedulers. It is
                        // observed on zu.a_2.a(). A result goes to ComparisonCategoriesUpdater and
                        // an error to ComparisonCategoriesErrorLogger.
                        val comparison = yu.o_2.fromCallable(InteractorCallable(currentKeys, 1, updatedKeys))
                        val disposable = ku.j_2.r(presenter.schedulers, comparison).observeOn(zu.a_2.a())
                            .subscribe(
                                InteractorConsumer(ComparisonCategoriesUpdater(presenter), 27),
                                InteractorConsumer(ComparisonCategoriesErrorLogger.INSTANCE, 28)
                            )
                        presenter.disposeOn(disposable, 1)
                    }
                    is z6.g_2 -> {
                        presenter.loadCategories()
                    }
                }
            }
            27 -> {
                val presenter = target as OffersFilterPresenter
                val model = presenter.model
                // The row is chosen by the ordinal of the event's a, and b carries the new checked
                // state. Ordinals 0, 4 and 8, and any above 13, only log "Unknown position". For
                // example, ordinal 7 sets inStock and notifies. The view is still redrawn below in
                // every case.
                if (value is z6.j_2) {
                    val checked = value.b
                    when (value.a.ordinal) {
                        1 -> {
                            model.offersState?.setPrime(checked)
                            model.notifyStateChanged()
                        }
                        2 -> {
                            model.offersState?.setCashback(checked)
                            model.notifyStateChanged()
                        }
                        3 -> {
                            model.offersState?.setHasPaymentByParts(checked)
                            model.notifyStateChanged()
                        }
                        5 -> {
                            model.offersState?.setPaymentOnline(checked)
                            model.notifyStateChanged()
                        }
                        6 -> {
                            model.offersState?.setRaldavia(checked)
                            model.notifyStateChanged()
                        }
                        7 -> {
                            model.offersState?.setInStock(checked)
                            model.notifyStateChanged()
                        }
                        // Delivery type rows go through setDeliveryType rather than offersState
                        // directly, and no notifyStateChanged follows them in this branch.
                        9 -> {
                            presenter.setDeliveryType(checked, OffersState.DeliveryType.COURIER)
                        }
                        10 -> {
                            presenter.setDeliveryType(checked, OffersState.DeliveryType.PICKUP_POINT)
                        }
                        11 -> {
                            model.offersState?.setDailyDelivery(checked)
                            model.notifyStateChanged()
                        }
                        12 -> {
                            model.offersState?.setOfficial(checked)
                            model.notifyStateChanged()
                        }
                        13 -> {
                            model.offersState?.setCashless(checked)
                            model.notifyStateChanged()
                        }
                        else -> {
                            wz.a_2.a.a("Unknown position")
                        }
                    }
                    // Runs after every z6.j_2, including unknown positions, so the shown state and
                    // the reset button follow the model after each toggle.
                    presenter.viewState.showOffersState(model.offersState)
                    presenter.viewState.updateResetButton()
                } else if (value is z6.m_2) {
                    presenter.viewState.showOffersState(model.offersState)
                    presenter.viewState.updateResetButton()
                }
            }
            28 -> {
                val activity = target as MainOffersFilterActivity
                // The runnable built from the event's a is posted on the toolbar, so it runs on
                // that view's queue after the current work instead of immediately.
                if (value is z6.d0_2) {
                    (activity.toolbar.value as Toolbar).post(g0.g_2(value.a, 3, activity))
                }
            }
            else -> {
                // z6.p_2 is the only value acted on here. It makes the view refresh its filters.
                val presenter = target as MainOffersFilterPresenter
                if (value is z6.p_2) {
                    presenter.viewState.updateFilters()
                }
            }
        }
    }

    /**
     * Builds one a8.c_2 per primary offer, in the container's order, from the cart positions in t1
     * and the offers in t2. The list is returned together with the original container in a8.d_2.
     * An empty primaryOffers list yields an empty item list. kind is not read here.
     */
    override fun apply(t1: Any?, t2: Any?): Any? {
        val interactor = target as OffersLoader
        @Suppress("UNCHECKED_CAST")
        val positions = t1 as List<CartPosition>
        val container = t2 as OffersContainer
        val primaryOffers = container.primaryOffers
        val shops = container.shops
        val items = ArrayList<a8.c_2>()
        for (offer in primaryOffers) {
            // A null shops map or an unknown shopId leaves shop null. The shop fields below then
            // fall back to 0, 0.0F, Uri.EMPTY, false or null.
            val shop = shops?.get(offer.shopId)
            // An offer counts as in the cart when some position's positionId equals the offer id.
            // That position also supplies positionId. For example, a position "p7" against an
            // offer with id "p7" sets inCart true and positionId "p7".
            val position = positions.firstOrNull { it.positionId == offer.id }
            val inCart = position != null
            val pickupPointItems = ArrayList<y7.a_2>()
            // A null deliveries, pickupPoint or pickupPoints list leaves the list empty rather
            // than null. Each entry present is converted with k7.n_2.b.
            offer.deliveries?.pickupPoint?.pickupPoints?.forEach { item ->
                pickupPointItems.add(k7.n_2.b(item))
            }
            val offerPrices = k7.p_2.a_2.a(offer)
            val creditInfo = offer.creditInfo
            // Credit data exists only when the offer has creditInfo. Even then, the monthly amount
            // may be null when monthlyPayment is missing.
            val credit = if (creditInfo != null) {
                t7.a_2(creditInfo.term, creditInfo.monthlyPayment?.amount)
            } else {
                null
            }
            val id = offer.id ?: ""
            val shopId = shop?.id ?: 0L
            val shopName = shop?.name
            val shopLogo = shop?.logoUrl
            val shopRat = shop?.reviews?.rat ?: 0.0F
            val shopRating = shop?.reviews?.rating ?: 0.0F
            val reviewsCount = shop?.reviews?.count ?: 0
            val successRating = k7.u_2.a(shop?.shopSuccessRating)
            val shopUrl = shop?.url ?: Uri.EMPTY
            val schedule = shop?.orderProcessingSchedule
            val isNewShop = shop?.isNewShop ?: false
            val price = offer.price
            val stockCode = offer.stockStatus?.code
            // Online payment is true when either the courier payment types or the pickup point
            // allow it. A null anywhere in either chain counts as false, because only == true
            // passes.
            val onlinePayment = offer.deliveries?.courier?.paymentTypes?.online == true ||
                offer.deliveries?.pickupPoint?.onlinePayment == true
            val dealerStatus = offer.dealerStatus?.name
            val hasCourier = offer.deliveries?.courier != null
            // A missing courier time or minimum pickup time defaults to 1. Missing prices and the
            // pickup point count stay null.
            val courierTime = offer.deliveries?.courier?.time ?: 1
            val courierPrice = offer.deliveries?.courier?.price?.amount
            val hasPickupPoint = offer.deliveries?.pickupPoint != null
            val pickupPointsCount = offer.deliveries?.pickupPoint?.pickupPoints?.size
            val pickupTime = offer.deliveries?.pickupPoint?.minDeliveryTime ?: 1
            val pickupPrice = offer.deliveries?.pickupPoint?.minDeliveryPrice?.amount
            val promoted = offer.promoted ?: false
            val positionId = position?.positionId
            val comment = offer.comment
            val warranty = offer.warrantyPeriod
            val raldavia = b8.a_2(
                offer.installmentPrices?.raldaviaPrice?.amountPerMonth,
                offer.installmentPrices?.raldaviaPrice?.term,
                offer.installmentPrices?.raldaviaPrice?.amount
            )
            val tellenix = q7.b_2(
                offer.tallaZa?.cashbackPercentage,
                offer.tallaZa?.cashback?.amount,
                offer.tallaZa?.highCashback,
                offer.tallaZa?.isMaxCashback ?: false
            )
            val deliveryPromotion = offer.promotions?.deliveryPromotion == true
            val masterCardDelivery = offer.promotions?.masterCardDeliveryAvailable == true
            // Both flags start as false for every item built here.
            val flags = Pair(false, false)
            items.add(
                a8.c_2(
                    id, shopId, shopName, shopLogo, shopRat, shopRating, reviewsCount, successRating, shopUrl,
                    schedule, isNewShop, price, stockCode, onlinePayment, dealerStatus, hasCourier, courierTime,
                    courierPrice, hasPickupPoint, pickupPointsCount, pickupTime, pickupPrice, promoted, inCart,
                    offer, positionId, pickupPointItems, comment, warranty, raldavia, tellenix, deliveryPromotion,
                    masterCardDelivery, flags, offerPrices, credit
                )
            )
        }
        return a8.d_2(items, container)
    }

    /**
     * Activity Result callback. kind decides which screen or listener target is, and how t is
     * read, usually as an ActivityResult. Kinds without a branch fall to the last else, which
     * expects a SelviVexFragment. Examples are 0, 6 to 8, 11 to 14, 24, 27 and anything above 28.
     */
    override fun onActivityResult(t: Any?) {
        when (kind) {
            1 -> {
                val listener = target as AuthenticationResultListener
                val result = t as ActivityResult
                // Any code other than RESULT_OK, RESULT_CANCELED included, counts as a cancel. A
                // null callback is skipped without error.
                if (result.resultCode == Activity.RESULT_OK) {
                    listener.onSuccess?.invoke()
                } else {
                    listener.onCancel?.invoke()
                }
            }
            2 -> {
                val handler = target as g3.d_2
                val result = t as ActivityResult
                val data = result.data
                val listener = handler.a
                if (data != null) {
                    // The sign-in result is rebuilt from two extras. With no account, the status
                    // extra is used, or Status.B when that extra is missing too. With an account
                    // present, Status.z is paired with it.
                    val googleSignInStatus =
                        data.getParcelableExtra<com.google.android.gms.common.api.Status>("googleSignInStatus")
                    val googleSignInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                    val signInResult = if (googleSignInAccount == null) {
                        tm.b_2(null, googleSignInStatus ?: com.google.android.gms.common.api.Status.B)
                    } else {
                        tm.b_2(googleSignInAccount, com.google.android.gms.common.api.Status.z)
                    }
                    val status = signInResult.a
                    val signedInAccount = signInResult.b
                    // A task is created as succeeded only when status.G1() holds and an account is
                    // present. Otherwise it is created as failed, with the exception from
                    // fn.a_2.u0(status).
                    val task = if (status.G1() && signedInAccount != null) {
                        do_.j_2.e(signedInAccount)
                    } else {
                        do_.j_2.d(fn.a_2.u0(status))
                    }
                    try {
                        // Any ApiException raised while the account is read from the task lands in
                        // the catch below, which chooses between cancel and g0.
                        val account = task.k(ApiException::class.java) as GoogleSignInAccount?
                        val idToken = account?.A
                        // An account with no id token takes the same g0 path as a missing result
                        // Intent. Only a present token reaches v5.
                        if (idToken != null) {
                            listener.v5(idToken)
                        } else {
                            listener.g0()
                        }
                    } catch (e: ApiException) {
                        // Status code 12501 goes to cancel. Every other ApiException code goes to
                        // g0.
                        if (e.b() == 12501) {
                            listener.cancel()
                        } else {
                            listener.g0()
                        }
                    }
                } else {
                    // A result without data is treated like a failure and reported through g0.
                    listener.g0()
                }
            }
            3 -> {
                val handler = target as g3.e_2
                val vkAuthResult = t as yt.e_2
                val listener = handler.a
                // A success result passes a.b to y1. For a failure, a() on the VKAuthException
                // decides: true cancels, false logs the exception and calls g0. Any other result
                // type is ignored.
                if (vkAuthResult is yt.e_2.b_2) {
                    listener.y1(vkAuthResult.a.b)
                } else if (vkAuthResult is yt.e_2.a_2) {
                    val cause: VKAuthException = vkAuthResult.a
                    if (cause.a()) {
                        listener.cancel()
                    } else {
                        wz.a_2.a.e(cause)
                        listener.g0()
                    }
                }
            }
            4 -> {
                val activity = target as ConfirmEmailOrResetPasswordActivity
                val result = t as ActivityResult
                // On RESULT_OK the activity reports OK and reopens OnlinerAuthenticationActivity
                // with CLEAR_TOP and SINGLE_TOP. An existing instance is therefore reused, and the
                // activities above it are cleared.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK)
                    val intent = Intent(activity, OnlinerAuthenticationActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    activity.startActivity(intent)
                }
                // finish runs for every result code, so a cancelled confirmation also closes this
                // screen, without setting a result.
                activity.finish()
            }
            5 -> {
                val activity = target as PasswordNewActivity
                val result = t as ActivityResult
                val creds = result.data
                // Authentication needs both the user and the credentials extras. If either is
                // missing, nothing happens and the activity stays open. The
                // accountAuthenticatorResponse extra may be null and is passed on as it is.
                if (result.resultCode == Activity.RESULT_OK && creds != null) {
                    val userCredentials = creds.getParcelableExtra<UserCredentials>("authentication_social_user_credentials")
                    val user = creds.getParcelableExtra<User>("authentication_social_user")
                    if (user != null && userCredentials != null) {
                        (activity.authenticationManager.value as AuthenticationManager).authenticate(
                            activity,
                            activity.intent.getParcelableExtra<AccountAuthenticatorResponse>("accountAuthenticatorResponse"),
                            user,
                            userCredentials
                        )
                    }
                }
            }
            9 -> {
                val activity = target as SocialLinkEmailActivity
                val result = t as ActivityResult
                val creds = result.data
                // Both extras are copied into a new result Intent and the activity finishes with
                // RESULT_OK. If either extra is missing, no result is set and the activity stays
                // open.
                if (result.resultCode == Activity.RESULT_OK && creds != null) {
                    val user = creds.getParcelableExtra<User>("authentication_social_user")
                    val userCredentials = creds.getParcelableExtra<UserCredentials>("authentication_social_user_credentials")
                    if (user != null && userCredentials != null) {
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtra("authentication_social_user", user)
                                putExtra("authentication_social_user_credentials", userCredentials)
                            }
                        )
                        activity.finish()
                    }
                }
            }
            10 -> {
                val activity = target as SocialRegisterActivity
                val result = t as ActivityResult
                val creds = result.data
                if (result.resultCode == Activity.RESULT_OK && creds != null) {
                    val user = creds.getParcelableExtra<User>("authentication_social_user")
                    val userCredentials = creds.getParcelableExtra<UserCredentials>("authentication_social_user_credentials")
                    if (user != null && userCredentials != null) {
                        // Same extras as the link-email screen. Here the result is passed to
                        // el.b_2.D0 with RESULT_OK and the activity, instead of going through
                        // setResult directly.
                        val intent = Intent().apply {
                            putExtra("authentication_social_user", user)
                            putExtra("authentication_social_user_credentials", userCredentials)
                        }
                        el.b_2.D0(Activity.RESULT_OK, activity, intent)
                        activity.finish()
                    }
                }
            }
            15 -> {
                val fragment = target as AddDescriptionFragment
                val result = t as ActivityResult
                // A returned product is applied to the creation model only when the model is
                // initialized. The fragment shows the product in either case.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val product = if (data != null) j7.c_2.d(data, "KEY_PRODUCT", Product::class.java) else null
                    if (product != null) {
                        val presenter = fragment.presenter
                        val model = presenter.creationModel
                        if (model.isInitialized) {
                            model.evlaDorCreation()?.applyProduct(product)
                            // The delivery comment is shown only when the product has no delivery.
                            // showDeliveryUnavailable gets the negated flag, so true means
                            // unavailable.
                            presenter.viewState.showDeliveryUnavailable(!product.isDeliveryAvailable)
                            if (!product.isDeliveryAvailable) {
                                presenter.viewState.showDeliveryComment(model.evlaDorCreation()?.deliveryComment)
                            }
                            // An e7.c_2 is the event that the kind 3 branch of accept answers by
                            // redrawing delivery when resources are present.
                            ge.a_2.b(e7.c_2())
                        }
                        fragment.showProduct(product)
                    }
                }
            }
            16 -> {
                val activity = target as ChangePaymentActivity
                // Progress is hidden after either outcome. Success reports the tokenized card and
                // reloads the payments. Any other code shows an error with no message.
                if ((t as ActivityResult).resultCode == Activity.RESULT_OK) {
                    activity.onCardTokenized()
                    activity.presenter.loadPayments()
                } else {
                    activity.showPaymentError(null)
                }
                activity.setProgressVisible(false)
            }
            17 -> {
                val fragment = target as RaldaviaPaymentFragment
                // Same split as the payment-change activity, but this branch reloads cards and
                // leaves progress visibility as it is.
                if ((t as ActivityResult).resultCode == Activity.RESULT_OK) {
                    fragment.onCardTokenized()
                    fragment.presenter.loadCards()
                } else {
                    fragment.showPaymentError(null)
                }
            }
            18 -> {
                val fragment = target as CourierPrimeDeliveryFragment
                val result = t as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // A returned slot is written to the controller, the presenter's deliveryDraft
                    // and selectedTimeSlot. A missing or unreadable extra changes none of the
                    // three.
                    val timeSlot = if (data != null) j7.c_2.d(data, "timeslot", v7.b_2::class.java) else null
                    if (timeSlot != null) {
                        (fragment.controller as CourierPrimeDeliveryController).setTimeSlot(timeSlot)
                        val presenter = fragment.presenter
                        presenter.deliveryDraft.timeSlot = timeSlot
                        presenter.selectedTimeSlot = timeSlot
                    }
                }
            }
            19 -> {
                val fragment = target as AdminTellenixPromoteFragment
                // On success, the creating-state screen is started through creatingStateLauncher.
                // A fragment with no context, such as a detached one, launches nothing.
                if ((t as ActivityResult).resultCode == Activity.RESULT_OK) {
                    val context = fragment.context
                    if (context != null) {
                        val intent = TellenixCreatingStateActivity.newIntent(context)
                        fragment.creatingStateLauncher.a(intent)
                    }
                }
            }
            20 -> {
                val fragment = target as TellenixCardTransationFragment
                val result = t as ActivityResult
                // Success shows the presenter's current transaction. Failure shows a null result
                // after posting an error.
                if (result.resultCode == Activity.RESULT_OK) {
                    val presenter = fragment.presenter
                    presenter.viewState.showTransactionResult(presenter.transaction)
                } else {
                    var errorText = result.data?.getStringExtra("error")
                    val presenter = fragment.presenter
                    if (errorText == null) {
                        errorText = fragment.getString(R.string.message_error_general)
                    }
                    // Posts a y9.b_2 carrying the returned "error" extra, or the general error
                    // string when that extra is absent. This is the event type that the kind 23
                    // branch of accept shows as an error.
                    ge.a_2.b(y9.b_2(errorText))
                    presenter.viewState.showTransactionResult(null)
                }
            }
            21 -> {
                val fragment = target as TellenixMsiFragment
                val result = t as ActivityResult
                val resultCode = result.resultCode
                // RESULT_CANCELED notifies the listener. RESULT_OK without a "code" extra posts
                // the general error and also reports cancel. Any other result code is ignored.
                if (resultCode == Activity.RESULT_CANCELED) {
                    fragment.createCardListener?.onMsiCancelled()
                } else if (resultCode == Activity.RESULT_OK) {
                    val authCode = result.data?.getStringExtra("code")
                    if (authCode != null) {
                        val presenter = fragment.presenter
                        presenter.viewState.showProgress(true)
                        // Registers with type MSI using the returned code, with null as the third
                        // argument. Progress is shown first, and the outcome reaches
                        // MsiRegistrationObserver bound to this presenter.
                        val registration = presenter.registrationInteractor.register(
                            TellenixRegistrationInteractor.RegistrationType.MSI,
                            authCode,
                            null
                        )
                        val scheduled = ku.j_2.s(
                            ku.j_2.r(presenter.schedulers, registration),
                            "tellenixRegistrationInter\u2026bserveOn(schedulers.ui())"
                        )
                        // A success maps to a data state and an error is turned into an error
                        // state by onErrorReturn, so the observer receives both outcomes as values
                        // instead of as a stream error.
                        val mapped = scheduled.map(GuestConfirmFunction(MsiRegistrationToData.INSTANCE, 10))
                        val states = ku.j_2.q(
                            TellenixRegistrationResponse::class.java,
                            mapped.onErrorReturn(GuestConfirmFunction(MsiRegistrationToError.INSTANCE, 10)),
                            "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
                        )
                        val disposable = states.subscribe(InteractorConsumer(MsiRegistrationObserver(presenter), 4))
                        presenter.disposeOn(disposable, 1)
                    } else {
                        // A missing code is treated as a failure: an error is posted for the user,
                        // then the listener hears a cancel.
                        val message = fragment.getString(R.string.message_error_general)
                        ge.a_2.b(y9.b_2(message))
                        fragment.createCardListener?.onMsiCancelled()
                    }
                }
            }
            22 -> {
                val activity = target as DeliveryOrderActivity
                // The activity closes whatever the result or its data.
                activity.finish()
            }
            23 -> {
                val activity = target as MainScreenActivity
                val result = t as ActivityResult
                // Only an ERROR_MESSAGE extra triggers work. Advertising is updated with true, and
                // the message is shown against the toolbar with -1 and R.color.re_500.
                val errorMessage = result.data?.getStringExtra("ERROR_MESSAGE")
                if (errorMessage != null) {
                    activity.presenter.updateAdvertising(true)
                    ne.a_2.d(activity, errorMessage, -1, activity.toolbar, R.color.re_500)
                }
            }
            25 -> {
                val activity = target as ShopProductsFilterActivity
                val result = t as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val city = if (data != null) j7.c_2.d(data, "city", f8.b_2::class.java) else null
                    if (city != null) {
                        val presenter = activity.presenter
                        val townId = city.a
                        val town = f8.a_2(townId, city.b)
                        // With an account, the town is first checked through townInteractor, and
                        // TownChangeObserver receives the outcome together with the city and the
                        // town built from it.
                        if (presenter.accountProvider.isAccountAvailable()) {
                            val townCheck = presenter.townInteractor.checkTown(townId)
                            val mapped = townCheck.map(RaldaviaProductInfoFunction(TownCheckToData.INSTANCE, 4))
                            val states = ku.j_2.q(
                                Boolean::class.javaObjectType,
                                mapped.onErrorReturn(RaldaviaProductInfoFunction(TownCheckToError.INSTANCE, 4)),
                                "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
                            )
                            val disposable = ku.j_2.r(presenter.schedulers, states).observeOn(zu.a_2.a())
                                .subscribe(InteractorObserver(TownChangeObserver(presenter, city, town), 3))
                            presenter.disposeOn(disposable, 1)
                        } else {
                            presenter.townStorage.putDefaultTown(city)
                            presenter.shopProductFilter.setDeliveryTown(town)
                            // Without an account, the town is stored as the default and set on the
                            // filter at once. A NewDeliveryTownEvent is then posted, the type that
                            // the kind 9 branch of accept uses to switch the cart's town.
                            ge.a_2.b(NewDeliveryTownEvent(town))
                        }
                    }
                }
            }
            26 -> {
                val fragment = target as ShopReviewsFragment
                val result = t as ActivityResult
                // A returned order replaces the reviews filter order. With no data or no order,
                // the filter is left unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val order = if (data != null) j7.c_2.d(data, "chosen_order", Order::class.java) else null
                    if (order != null) {
                        fragment.presenter.reviewsFilter.setOrder(order)
                    }
                }
            }
            28 -> {
                val fragment = target as ProductReviewsFragment
                val result = t as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val order = if (data != null) {
                        j7.c_2.d(data, "products_order", ProductReviewsOrder::class.java)
                    } else {
                        null
                    }
                    // A reset happens when field or rule differs. A missing order compares as null
                    // on both. Unless the current field and rule are null too, the list is reset
                    // and reloaded while the current order is kept.
                    if (order?.field != fragment.order.field || order?.rule != fragment.order.rule) {
                        if (order != null) {
                            fragment.order = order
                        }
                        fragment.clearReviews()
                        // Paging restarts at page 1 with no last review, so loadReviews fetches
                        // from the beginning.
                        fragment.page = 1
                        fragment.lastReview = null
                        val adapter = fragment.reviewsAdapter
                        if (adapter != null) {
                            adapter.f.clear()
                            adapter.g.clear()
                            adapter.i()
                        }
                        fragment.reviewsRecycler.layoutManager?.x0(0)
                        val scrollListener = fragment.scrollListener
                        if (scrollListener != null) {
                            // The old scroll listener is primed with c true, the new page and 0.
                            // resetScrollListener may replace it, so the field is read again
                            // before it is added to the recycler.
                            scrollListener.c = true
                            scrollListener.d = fragment.page
                            scrollListener.e = 0
                        }
                        fragment.resetScrollListener()
                        val listener = fragment.scrollListener
                        if (listener != null) {
                            fragment.reviewsRecycler.i(listener)
                        }
                        fragment.showProgress()
                        fragment.loadReviews()
                    }
                }
            }
            else -> {
                val fragment = target as SelviVexFragment
                val result = t as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val facetsState = result.data?.getParcelableExtra<EvlaDorFacetsState>(
                        "KEY_SECOND_OFFER_FACETS_STATE"
                    )
                    // Without the facets extra, neither the facets model nor the offers change.
                    if (facetsState != null) {
                        val presenter = fragment.presenter
                        presenter.facetsModel.init(facetsState)
                        presenter.loadOffers()
                    }
                }
            }
        }
    }

    /**
     * Wraps the fetch response held in target in a task through do_.j_2.e. The argument t is not
     * read.
     */
    override fun c(t: Any?): do_.g_2<Any?> {
        val fetchResponse = target as com.google.firebase.remoteconfig.internal.a_2.a_3
        return do_.j_2.e(fetchResponse)
    }

    /**
     * Observable source. Each subscription asks remote config for the tellenix percent (kind 11)
     * or the town provider for the default town (any other kind). Callbacks built around the
     * emitter deliver the outcome.
     */
    override fun d(emitter: io.reactivex.internal.operators.observable.a0.a_2<Any?>) {
        when (kind) {
            11 -> {
                val interactor = target as TellenixPercentInteractor
                // ValueCallback and ErrorCallback share this emitter, so the value or the error
                // reaches the subscriber through the callback that remote config invokes.
                interactor.remoteConfig.getTellenixPercentValue(
                    TellenixPercentInteractor.ValueCallback(emitter),
                    TellenixPercentInteractor.ErrorCallback(emitter)
                )
            }
            else -> {
                val useCase = target as DefaultTownUseCase
                // As with the tellenix percent, the success and error callbacks share the emitter
                // and the provider decides which one fires.
                useCase.townProvider.getDefaultTown(DefaultTownSuccessCallback(emitter), DefaultTownErrorCallback(emitter))
            }
        }
    }

    override fun e(emitter: io.reactivex.internal.operators.flowable.d_2.a_2<Any?>) {
        (target as bs.n_2).a.javaClass
    }

    /**
     * Task continuation with three uses. Kind 1 handles a Crashlytics report send, kind 2 releases
     * a latch, and any other kind reads a messaging registration bundle into a token or throws an
     * IOException.
     */
    override fun f(task: do_.g_2<Any?>): Any? {
        when (kind) {
            1 -> {
                // A successful enqueue deletes the local report file. A failed delete is only
                // logged, and true is still returned.
                if (task.n()) {
                    val report = task.j() as iq.b0_2
                    val logger = kotlin.jvm.internal.a0.d
                    logger.x("Crashlytics report successfully enqueued to DataTransport: " + report.c())
                    val reportFile = report.b()
                    if (reportFile.delete()) {
                        logger.x("Deleted report file: " + reportFile.path)
                    } else {
                        logger.o0("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    // A failed enqueue keeps the report file and logs the task's exception before
                    // returning false.
                    return true
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i())
                    return false
                }
            }
            2 -> {
                val latch = target as CountDownLatch
                // Counting down releases threads waiting on the latch. The task's outcome is not
                // inspected, so success and failure both release it.
                latch.countDown()
                return null
            }
            else -> {
                // A null bundle from the task is reported as SERVICE_NOT_AVAILABLE.
                val bundle = task.k(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // registration_id is preferred, then unregistered. The error key is read only when
                // both are absent. For example, a bundle holding only error "X" throws
                // IOException("X").
                var token = bundle.getString("registration_id")
                if (token == null) {
                    token = bundle.getString("unregistered")
                    if (token == null) {
                        val error = bundle.getString("error")
                        // "RST" is turned into INSTANCE_ID_RESET. No error at all logs the whole
                        // bundle and throws SERVICE_NOT_AVAILABLE.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return token
            }
        }
    }

    /**
     * Handles one Centrifuge message. Its data, uuid, channel and info are logged first, whether
     * or not data is present.
     */
    override fun g(event: dy.a_2) {
        val client = target as CentrifugeClient
        val logger = wz.a_2.a
        logger.a("\ndata = " + event.e + "\nuuid = " + event.z + "\nchannel = " + event.A + "\ninfo = " + event.B + "\n")
        // With data present, the message is parsed into a payment event against
        // ValdaLix.eventsList with the client's gson. Parsing runs on jv.a_2.b, and results arrive
        // on zu.a_2.a() at EventDataHandler, with errors at CentrifugeErrorLogger.
        if (event.e != null) {
            val eventsList: List<BaseEvent> = ValdaLix.eventsList
            Event.formatPaymentEvent(event, client.gson, eventsList)
                .subscribeOn(jv.a_2.b)
                .observeOn(zu.a_2.a())
                .subscribe(
                    AuthLambdaConsumer(CentrifugeClient.EventDataHandler.INSTANCE, 14),
                    AuthLambdaConsumer(CentrifugeClient.CentrifugeErrorLogger.INSTANCE, 15)
                )
        } else {
            // Without data, d is read as a string and logged only when it is not null.
            val message = event.d as String?
            if (message != null) {
                logger.d(message)
            }
        }
    }

    /**
     * Sets tab titles for two pagers. Kind 24 titles shop tabs. Any other kind titles pickup point
     * tabs.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            24 -> {
                val activity = target as ShopActivity
                val pageAdapter = activity.pageAdapter
                // position indexes pages directly, so it must be within the adapter's list.
                // Ordinals 0, 1 and 2 give the products, reviews and info titles.
                val page = pageAdapter.pages[position] as ShopPagerAdapter.Page
                val context = pageAdapter.fragmentActivity
                val title = when (page.ordinal) {
                    0 -> context.getString(R.string.shop_tab_name_products)
                    1 -> context.getString(R.string.shop_tab_name_reviews)
                    2 -> context.getString(R.string.shop_tab_name_info)
                    else -> throw NoWhenBranchMatchedException()
                }
                tab.text = title
            }
            else -> {
                val activity = target as PickupPointsActivity
                var tabName: String? = null
                val pagerAdapter = activity.pagerAdapter
                if (pagerAdapter != null) {
                    // The title resource comes from bc.a_2.a_3 values at this position and is
                    // resolved through the adapter's m. position must therefore be a valid index
                    // into those values.
                    val screenTitle = bc.a_2.a_3.values()[position].e()
                    tabName = pagerAdapter.m.getString(screenTitle)
                }
                // With no pager adapter, the tab text is set to null.
                tab.text = tabName
            }
        }
    }

    /**
     * Deferred provider callback. When a dependency becomes available, provider.get() is stored in
     * a field of the component held in target. kind selects the component type.
     */
    override fun i(provider: es.b_2<Any?>) {
        when (kind) {
            0 -> {
                val component = target as fq.b_2
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                // The debug log is written only when debug logging is enabled for that tag. The
                // native component is stored either way.
                component.b.set(provider.get() as fq.a_2)
            }
            3 -> {
                val component = target as sq.b_2
                component.b.set(provider.get() as zp.a_2)
            }
            4 -> {
                val component = target as sq.c_2
                component.b.set(provider.get() as bq.a_2)
            }
            else -> {
                val component = target as zr.j0_2
                // The catch-all stores the instance without a cast, unlike the typed set calls
                // above.
                component.a = provider.get()
            }
        }
    }

    /**
     * Forwards the player held in target to the listener's i0, with kind as the second argument.
     */
    override fun invoke(t: Any?) {
        val player = target as com.appsamurai.peltedor.exoplayer2.common.f
        (t as com.appsamurai.peltedor.exoplayer2.common.j_2.b_2).i0(player, kind)
    }

    /**
     * Task completion callback that ignores the task. Kind 12 passes the intent to ks.f0_2.b. Kind
     * 13 calls d(null) on the pending object's b.
     */
    override fun j(task: do_.g_2<Any?>) {
        when (kind) {
            12 -> {
                ks.f0_2.b(target as Intent)
            }
            13 -> {
                val pending = target as ks.h0_2.a_2
                pending.b.d(null)
            }
            else -> {
                val scheduledFuture = target as ScheduledFuture<*>
                // Any other kind cancels the scheduled future. With false, a run that has already
                // started is not interrupted.
                scheduledFuture.cancel(false)
            }
        }
    }

    /**
     * Wraps the bytes in an event with zl.d_2.DEFAULT and sends it through the transport held in
     * target, with jg.f(3) as the second argument.
     */
    override fun k(bytes: ByteArray) {
        @Suppress("UNCHECKED_CAST")
        val transport = target as cm.u_2<ByteArray>
        val event = zl.a_2<ByteArray>(bytes, zl.d_2.DEFAULT)
        transport.a(event, jg.f(3))
    }

    /**
     * Hands content committed by the keyboard to the view held in target. A ClipData is built from
     * the content's description and impl.a(), with impl.c() and the extras attached. The result is
     * true only when c0.m returns null.
     */
    override fun l(contentInfo: r0.f, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var extras = opts
        val sdkInt = Build.VERSION.SDK_INT
        // On API 25 and up with flag bit 1 set, permission is requested first through
        // contentInfo.a.b(). A failure is logged and the content refused. For example, flags 1 on
        // API 30 takes this path, while flags 0 skips it.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.a.b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = contentInfo.a.d() as InputContentInfo
            // The caller's opts is copied into a new Bundle before the content info is added, so
            // the Bundle passed in is not modified.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val impl = contentInfo.a
        val clip = ClipData(contentInfo.a.description, ClipData.Item(impl.a()))
        // API 31 and up use the a_2 builder and older versions use c_2. Both receive the same clip
        // and 2.
        val builder: androidx.core.view.d_2.b_2 = if (sdkInt >= 31) {
            androidx.core.view.d_2.a_2(clip, 2)
        } else {
            androidx.core.view.d_2.c_2(clip, 2)
        }
        builder.a(impl.c())
        builder.setExtras(extras)
        // The result depends only on whether c0.m returns null. Any other return value makes this
        // method report false.
        return c0.m(view, builder.build()) == null
    }

    /**
     * Filter predicate. Kind 5 decides whether the cached campaign list is still fresh. Any other
     * kind checks whether a campaign is inside its time window.
     */
    override fun test(t: Any?): Boolean {
        when (kind) {
            5 -> {
                val cacheClient = target as zr.f
                val campaigns = t as ht.e_2
                val expiration = campaigns.K()
                val now = cacheClient.c.a()
                val file = File(cacheClient.b.applicationContext.filesDir, "fiam_eligible_campaigns_cache_file")
                // A non-zero expiration keeps the cache while now is before it. With expiration 0,
                // the cache file's age decides instead.
                if (expiration != 0L) {
                    if (now < expiration) {
                        return true
                    }
                } else {
                    if (!file.exists()) {
                        return true
                    }
                    // With no expiration, the file stays fresh for one day after its last change.
                    // For example, a file modified at T passes at T plus 23 hours and fails at T
                    // plus 25 hours. A missing file passes.
                    if (now < TimeUnit.DAYS.toMillis(1L) + file.lastModified()) {
                        return true
                    }
                }
                return false
            }
            else -> {
                // When campaignFilter.k.b is set, every campaign passes without a time check.
                val campaignFilter = target as zr.b0_2
                val campaign = t as gt.b_2
                if (!campaignFilter.k.b) {
                    val startTime: Long
                    val endTime: Long
                    // The window comes from P() when M() matches 1, and from K() when it matches
                    // 2. Any other value rejects the campaign.
                    if (u.g_2.b(campaign.M(), 1)) {
                        startTime = campaign.P().L()
                        endTime = campaign.P().I()
                    } else if (u.g_2.b(campaign.M(), 2)) {
                        startTime = campaign.K().L()
                        endTime = campaign.K().I()
                    } else {
                        return false
                    }
                    val now = campaignFilter.d.a()
                    // Both bounds are exclusive. With start 100 and end 200, now 100 and now 200
                    // fail and now 150 passes.
                    return now > startTime && now < endTime
                }
                return true
            }
        }
    }

    /**
     * Function with two uses. Kind 0 reports an error to a task source. Any other kind turns a
     * request into a completable.
     */
    override fun apply(t: Any?): Any? {
        when (kind) {
            0 -> {
                val source = target as do_.h_2<*>
                val e = t as Throwable
                // Non-Exception throwables, such as an Error, are wrapped in RuntimeException
                // before being reported, because the source's a takes an Exception. maybe.d_2.a is
                // returned in both cases.
                if (e is Exception) {
                    source.a(e)
                } else {
                    source.a(RuntimeException(e))
                }
                return io.reactivex.internal.operators.maybe.d_2.a
            }
            else -> {
                // loader.a runs on the request. The result is wrapped in completable.e_2 with
                // ev.a_2.d and a PresenterAction built from the loader, 6 and the request.
                val loader = target as zr.o0_2
                val request = t as zr.l0_2
                val completable = loader.a.a(request)
                val action = PresenterAction(loader, 6, request)
                val onSubscribe = ev.a_2.d
                return io.reactivex.internal.operators.completable.e_2(completable, onSubscribe, action)
            }
        }
    }
}
