/*
 * Lays out the rows of the checkout diff screen as models: a header, the order title and subtitle
 * and the products, then a middle block that depends on the payment state, then the price, the
 * action button and the return row. updateModel and updatePayment store new data and call
 * requestModelBuild, so buildModels runs again and reads the stored card. With mini pay, delivery
 * comes before the payment subtitle. Otherwise the payment subtitle and the optional card row come
 * first.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller

import android.content.Context
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffController
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCreditCardModel2
import app.checkout.state.CheckoutFlowStateModelEntity
import u7.CreditCardEntity
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice

class CheckoutDiffController(context: Context, listener: BaseCheckoutDiffController.Listener) : BaseCheckoutDiffController(context, listener) {
	/**
	 * Card for the card row, set by updateModel or updatePayment. While it is null, an 8f space is
	 * shown in place of the row.
	 */
	private var payment: CreditCardEntity? = null
	public override fun buildModels(){
		addHeaderRound()
		addOrderTitle()
		addOrderSubtitle()
		addProducts()
		addDivider(2)
		if(model?.paymentState?.isMiniPay == true) {
			addDeliveryTitle()
			addSpaceModel(3,13f)
			addDivider(4)
			addSubtitlePayment()
			// The gap under the payment subtitle grows to 12f when getPaymentErrorList has
			// entries.
			if(getPaymentErrorList().isNotEmpty()) addSpaceModel(5,12f)
			else addSpaceModel(5,4f)
			addPrice()
			addDivider(6)
		} else {
			addSubtitlePayment()
			// The card row appears only for debit or Raldavia with a card set. Otherwise an 8f space
			// takes its place.
			if(model?.paymentState?.isDebitOrRaldavia==true && payment!=null)payment?.let {
					val creditCardModel = OrderCreditCardModel2()
					// The model takes the card's id.
					creditCardModel.id(it.id)
					val type = model?.paymentState?.type
					creditCardModel.paymentSystem = type
					creditCardModel.installment = price
					creditCardModel.creditCard = it
					creditCardModel.setDiffScreen()
					add(creditCardModel)
			}else addSpaceModel(7,8f)
			addDivider(3)
			addDeliveryTitle()
			addSpaceModel(8,13f)
			addDivider(5)
			addPrice()
			addDivider(6)
		}
		addSpaceModel(9,16f)
		addActionButton()
		addReturnToOrder()
	}
	public fun updateModel(model:CheckoutFlowStateModelEntity,products:List<OrderProductEntity>,price:OrderTotalPrice?,payment:CreditCardEntity?){
		// Base data is stored before the card, so the single rebuild that follows sees all of it
		// together.
		super.updateModel(model,products,price)
		this.payment=payment
		requestModelBuild()
	}
	/**
	 * Replaces only the card. The screen keeps the data from the last updateModel call.
	 */
	public fun updatePayment(payment:CreditCardEntity?){
		this.payment=payment
		requestModelBuild()
	}
}
