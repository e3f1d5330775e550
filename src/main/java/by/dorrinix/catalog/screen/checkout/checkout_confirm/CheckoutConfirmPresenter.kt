/*
 * Presenter for the checkout confirmation screen: it saves an optional order comment into the
 * checkout state, places the order and builds the price summary shown to the user.
 * confirmWithComment stores the comment and then calls proceedWithoutComment, which creates the
 * order; on a conflict the state is reloaded through loadCheckoutState, which calls
 * loadConfirmRules only when the state changed. loadConfirmRules copies the shared flowState
 * holder into checkoutFlowState, and it must run before an order succeeds, because the success
 * branch reads that field. Each request is wrapped as Lce progress, data or error, runs on the io
 * scheduler and is handled on the ui scheduler.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import analytics.EcommerceTracker
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartOrderInteractor
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutConfirmPresenter
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.catalog.screen.checkout.checkout_address.UserAddressInteractor
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.core.network.Lce
import cart.CartAnalyticsEvent
import cart.ChangePositionEvent
import app.cart.mapping.CartOrderMapper
import app.cart.mapping.DeliveryTypeLabels
import cart2.CartOrderEntity
import app.checkout.state.CheckoutFlowStateModelEntity
import u7.CreditCardEntity
import eventbus.EventBus
import checkout.state.CheckoutFlowStateHolder
import moxy.InjectViewState
import app.order.product.OrderTotalPrice
import price.util.PriceUtils
import price.util.PriceUtils.Companion.formatDeliveryPrice
import price.util.formatDifference
import price.util.PriceUtils.Companion.formatPriceByn
import price.util.PriceUtils.Companion.formatPriceString
import app.rx.SchedulerProvider

@InjectViewState
class CheckoutConfirmPresenter(
	val schedulers: SchedulerProvider,
	val checkoutFlowStateInteractor: CheckoutStateInteractor,
	val checkoutAddressInteractor: UserAddressInteractor,
	val createOrderInteractor: CartOrderInteractor,
	val flowState: CheckoutFlowStateHolder,
	val productMapper: CartOrderMapper,
	val accountModel: AccountModel,
	val creditCardsInteractor: CreditCardsInteractor,
	val priceFormatter: DeliveryTypeLabels,
) : BaseCheckoutConfirmPresenter<CheckoutConfirmView>(flowState) {

	/**
	 * Assigned only in loadConfirmRules; reading it earlier throws
	 * UninitializedPropertyAccessException, as the order success branch would.
	 */
	lateinit var checkoutFlowState: CheckoutFlowStateModelEntity
	/**
	 * Card cached by the card load in loadConfirmRules and reused by later calls, the prime branch
	 * and updateTotalPrice.
	 */
	var creditCard: CreditCardEntity? = null

	override fun confirmWithComment(comment: String) {
		val checkoutFlowStateModel = CheckoutFlowStateModel(orderComment = comment)
		// Captured when the call starts, so the merge below writes back these values even if the
		// holder changed while the request was running.
		val lastState = flowState.state
		addDisposableForEvent(
			checkoutFlowStateInteractor
				.updateCheckoutState(checkoutFlowStateModel)
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.ui())
				.map<Lce<CheckoutFlowStateModelEntity>> { Lce.Data(CheckoutFlowStateModelEntity::class.java, it) }
				.onErrorReturn { Lce.Error(it, CheckoutFlowStateModelEntity::class.java) }
				.startWith(Lce.Progress(CheckoutFlowStateModelEntity::class.java))
				.subscribe {
					when (it) {
						is Lce.Error -> {
							handleError(it.error)
						}
						is Lce.Data -> {
							// The response is merged with fields from the state captured before
							// the request, so its own values for shop, cart, address, contacts,
							// point and tellenix balance are discarded.
							val newState =
								it.data.copy(
									shopEntity = lastState.shopEntity,
									positions = lastState.positions,
									selectedAddressId = lastState.selectedAddressId,
									contacts = lastState.contacts,
									point = lastState.point,
									tellenixBalance = lastState.tellenixBalance,
								)
							flowState.update(newState)
							// The order is placed only after the comment was saved; an error stops
							// at handleError and no order is created.
							proceedWithoutComment()
						}
						is Lce.Progress<*> -> {
							viewState.setControlsState(true, false)
						}
						else -> {}
					}
				},
		1)
	}

	override fun proceedWithoutComment() {
		// Prime checkouts create no order here: controls are reset and the order error is shown
		// with the cached card, which may still be null.
		if (flowState.state.isPrime) {
            viewState.setControlsState(false, true)
            viewState.showOrderError(creditCard)
        } else {
            addDisposableForEvent(
				createOrderInteractor
					.createOrder()
					.subscribeOn(schedulers.io())
					.observeOn(schedulers.ui())
					.map<Lce<CartOrderEntity>> { Lce.Data(CartOrderEntity::class.java, it) }
					.onErrorReturn { Lce.Error(it, CartOrderEntity::class.java) }
					.startWith(Lce.Progress(CartOrderEntity::class.java))
					.subscribe {
						when (it) {
							is Lce.Progress<*> -> {
								viewState.setControlsState(true, false)
							}
							is Lce.Data -> {
								// Without a tracker this throws inside the subscriber, before the
								// address update, the cart events and the screen update below.
								val tracker = EcommerceTracker.instance
									?: throw RuntimeException("Firebase Analytics not set up")
								tracker.logPurchase(
									"order_confirm_info",
									checkoutFlowState,
									it.data,
								)
								// The selected address is made default without waiting: the result
								// is neither handled nor shown, and onErrorReturn turns a failure
								// into an Lce.Error that is dropped.
								addDisposableForEvent(
									checkoutAddressInteractor
										.changeUserAddress(
											UserAddress(id = flowState.state.selectedAddressId, isDefault = true),
										)
										.subscribeOn(schedulers.io())
										.observeOn(schedulers.ui())
										.map<Lce<Boolean>> { Lce.Data(Boolean::class.java, it) }
										.onErrorReturn { Lce.Error(it, Boolean::class.java) }
										.startWith(Lce.Progress(Boolean::class.java))
										.subscribe(),
								1)
								EventBus.post(CartAnalyticsEvent())
								// Each ordered position gets its own ChangePositionEvent; a null
								// positionId is sent as an empty string.
								checkoutFlowState.positions?.positions?.forEach { cp ->
									EventBus.post(ChangePositionEvent(cp.positionId ?: "", false, null))
								}
								viewState.setControlsState(false, true)
								// The third argument is true only when the created order's payment
								// type is "by_parts"; a missing verification flag counts as false.
								viewState.showPickupPointStatus(
									it.data.key,
									flowState.state.payment?.verificationValueRequired ?: false,
									it.data.paymentType == "by_parts",
								)
							}
							is Lce.Error -> {
								viewState.setControlsState(false, true)
								when (it.error) {
									is UserNotSmsValidated -> {
										// The phone comes from the current user and is null when
										// there is none.
										viewState.showMessage(accountModel.user()?.phone)
									}
									is ConflictException -> {
										// The pre-reload state is passed so that the screen is
										// rebuilt only if the server returns something different.
										val lastState = flowState.state
										loadCheckoutState(lastState)
									}
									else -> {
										showError(it.error)
									}
								}
							}
							else -> {}
						}
					},
			1)
        }
	}

	// Reloads the checkout state after a conflict and refreshes the screen when it changed
	private fun loadCheckoutState(lastState: CheckoutFlowStateModelEntity) {
		addDisposableForEvent(
			checkoutFlowStateInteractor
				.loadCheckoutState()
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.ui())
				.map<Lce<CheckoutFlowStateModelEntity>> { Lce.Data(CheckoutFlowStateModelEntity::class.java, it) }
				.onErrorReturn { Lce.Error(it, CheckoutFlowStateModelEntity::class.java) }
				.startWith(Lce.Progress(CheckoutFlowStateModelEntity::class.java))
				.subscribe {
					when (it) {
						is Lce.Data -> {
							// Compared with equals; when the reloaded state is identical, nothing
							// is refreshed and the controls stay as the error branch left them.
							if (it.data != lastState) {
								flowState.update(it.data)
								loadConfirmRules()
							}
						}
						is Lce.Error -> {
							handleError(it.error)
						}
						else -> {}
					}
				},
		1)
	}

	override fun loadConfirmRules() {
		checkoutFlowState = flowState.state
		// With a cached card the base class total is updated first, before the summary is rebuilt.
		creditCard?.let {
			updateTotalPrice(it)
		}
		// Cleared so repeated calls rebuild the list instead of appending duplicates.
		products.clear()
		checkoutFlowState.positions?.positions?.forEach {
			products.add(CartOrderMapper.toCartPosition(it, false))
		}
		// Falls back to one position when the quantity is missing.
		val orderPositionsNumber = checkoutFlowState.positions?.totalPositionsQuantity ?: 1
		// The products line is the sum of the mapped positions' prices, separate from the server's
		// totalCost used for the order total.
		val totalPrice = PriceUtils.sumPrices(products.map { it.totalPrice })
		var redeemPointsMessage: String? = null
		val applyPoints = checkoutFlowState.payment?.tellenix?.useLoyaltyPoints == true
		val pointsBalance = checkoutFlowState.tellenixBalance
		val context = priceFormatter.context
		// The redeem message names the usable points when the balance reports them, and otherwise
		// uses the general text.
		if (applyPoints) {
			val points = pointsBalance?.loyaltyForUse
			redeemPointsMessage = if (points != null) {
				context.getString(
					R.string.tellenix_confirm_use_bonus_money,
					PriceUtils.formatOptionalPrice(points),
				)
			} else {
				context.getString(R.string.tellenix_confirm_use_bonus_money_general_new_line)
			}
		}
		val fullPayment: String?
		val discount: String?
		val total: String?
		val raldaviaInfo = checkoutFlowState.installmentInfo
		val promotion = checkoutFlowState.appliedDeliveryPromotion
		val finallyPrice = checkoutFlowState.totalCost
		val deliveryPromotion = checkoutFlowState.deliveryPromotion
		// Both a delivery promotion and an applied promotion: the monthly payment and the total
		// come from the promotion, and totalCost is shown as the old total. For example, with
		// points in use and a promotion cost of "45.00", total is
		// "45.00".formatDifference(loyaltyForUse) while discount stays totalCost.
		if (deliveryPromotion != null && promotion != null) {
			fullPayment = deliveryPromotion.totalInstallmentPrices?.raldaviaPrice?.amountPerMonth
			if (applyPoints && pointsBalance != null && pointsBalance.loyaltyForUse != null) {
				discount = finallyPrice?.amount
				total = deliveryPromotion.totalCost?.amount.formatDifference(pointsBalance.loyaltyForUse)
			} else {
				discount = finallyPrice?.amount
				total = deliveryPromotion.totalCost?.amount
			}
		} else {
			// Without a promotion the monthly payment comes from the installment info, and an old
			// total is shown only when points are deducted.
			fullPayment =
				raldaviaInfo?.perMonthPayment?.amount
			if (applyPoints && pointsBalance != null && pointsBalance.loyaltyForUse != null) {
				discount = finallyPrice?.amount
				total = finallyPrice?.amount.formatDifference(pointsBalance.loyaltyForUse)
			} else {
				discount = null
				total = finallyPrice?.amount
			}
		}
		val deliveryAmount = checkoutFlowState.deliveryPrice
		// With an applied promotion the delivery line shows the promotion value and the plain
		// delivery price becomes the old price; otherwise the delivery price is shown alone and
		// there is no old price.
		var delivery = promotion
		val deliveryAmountToPay: String?
		if (promotion != null) {
			deliveryAmountToPay = deliveryAmount?.amount
		} else {
			delivery = deliveryAmount?.amount
			deliveryAmountToPay = null
		}
		val installmentMonthsValue = raldaviaInfo?.term
		val creditMonthlyPayment = checkoutFlowState.credit?.monthlyPayment
		// A credit monthly payment takes priority over the installment monthly payment; with
		// neither, no monthly line is set.
		val monthPayment = when {
			creditMonthlyPayment != null -> formatPriceString(context, creditMonthlyPayment)
			fullPayment != null -> formatPriceString(context, fullPayment)
			else -> null
		}
		// raldaviaTerm stays null without installment info, while the formatted term falls back to
		// one month.
		price =
			OrderTotalPrice(
				productsCount = orderPositionsNumber,
				productsCountFormatted = priceFormatter.getProductSummary(orderPositionsNumber),
				productsPrice = formatPriceString(context, totalPrice),
				deliveryPrice = delivery,
				deliveryPriceFormatted = if (deliveryAmountToPay != null) {
					// With an old delivery price present the delivery value is formatted as a
					// plain price; otherwise formatDeliveryPrice handles it, including a null
					// value.
					formatPriceByn(context, delivery)
				} else {
					formatDeliveryPrice(context, delivery)
				},
				deliveryOldPrice = deliveryAmountToPay?.let { formatPriceByn(context, it) },
				deliveryTitle = priceFormatter.getDeliveryTypeName(checkoutFlowState.deliveryType),
				orderTotalPrice = formatPriceByn(context, total),
				orderOldTotalPrice = discount?.let { formatPriceByn(context, it) },
				raldaviaTerm = installmentMonthsValue,
				raldaviaTermFormatted = context.getString(R.string.raldavia_total_months, installmentMonthsValue ?: 1),
				monthPayment = monthPayment,
				tellenixBonusMoney = redeemPointsMessage,
			)
		viewState.showOrderState(checkoutFlowState, products, price)
		// A card is needed only for online and raldavia payments. Once loaded it is cached and reused
		// on later calls.
		if (checkoutFlowState.payment?.type == "online" || checkoutFlowState.payment?.type == "raldavia") {
			// A cached card is shown again without a new request.
			if (creditCard != null) {
				viewState.showOrderConfirmation(creditCard!!)
			} else {
				// A missing card id is sent as an empty string.
				addDisposableForEvent(
					creditCardsInteractor
						.loadCreditCardInfo(checkoutFlowState.payment?.cardId.orEmpty())
						.subscribeOn(schedulers.io())
						.observeOn(schedulers.ui())
						.map<Lce<CreditCardEntity>> { Lce.Data(CreditCardEntity::class.java, it) }
						.onErrorReturn { Lce.Error(it, CreditCardEntity::class.java) }
						.startWith(Lce.Progress(CreditCardEntity::class.java))
						.subscribe {
							when (it) {
								is Lce.Data -> {
									// Cached so later calls, the prime branch and updateTotalPrice
									// reuse it.
									creditCard = it.data
									viewState.showOrderConfirmation(it.data)
								}
								is Lce.Error -> {
									// A failed card load shows the error instead of the
									// confirmation.
									showError(it.error)
								}
								else -> {}
							}
						},
				1)
			}
		}
	}

	/**
	 * From the first view attach, UpdateFlowStateEvent is handled on the ui scheduler:
	 * onlyShowErrors rebuilds the screen from the current holder without a request, and any other
	 * such event reloads the state and refreshes only on change.
	 */
	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		addDisposableForEvent(
			EventBus.publisher
				.observeOn(schedulers.ui())
				.subscribe {
					when (it) {
						is UpdateFlowStateEvent -> {
							if (it.onlyShowErrors) {
								loadConfirmRules()
							} else {
								loadCheckoutState(flowState.state)
							}
						}
						else -> {}
					}
				},
		1)
	}
}
