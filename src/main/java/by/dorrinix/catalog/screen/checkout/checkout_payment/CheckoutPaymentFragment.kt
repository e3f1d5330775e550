/*
 * Runs the checkout payment step. It places the child fragment for the selected payment type into
 * payment_frame, reacts when the user picks a payment option, and shows or hides the help text.
 * Picking an option changes the presenter's checkoutFlow and paymentGroups and asks the presenter
 * to select the method. The view state then redraws both payment lists, and that redraw calls back
 * into showFilteredPaymentTypes. The presenter comes from the Koin scope through presenterLazy,
 * which the moxy binder reads.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package by.dorrinix.catalog.screen.checkout.checkout_payment

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixUse
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutPaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.CashOrTerminalPaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.CashlessPaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.credit.CreditPaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentFragment
import androidx.viewbinding.ViewBinding
import analytics.EcommerceTracker
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.getKoinScope
import app.ui.ViewHost
import lists.replaceAll
import app.ui.binding.FragmentCheckoutPaymentBinding
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentType

class CheckoutPaymentFragment : BaseCheckoutPaymentFragment(), CheckoutPaymentView {
	@InjectPresenter
	lateinit var presenter:CheckoutPaymentPresenter
	/**
	 * Created once, under a lock, on first access. The moxy binder uses it to provide the
	 * presenter.
	 */
	val presenterLazy:Lazy<CheckoutPaymentPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		getKoinScope().get<CheckoutPaymentPresenter>(CheckoutPaymentPresenter::class, null, null)
	}
	override fun showFilteredPaymentTypes(paymentList:List<DeliveryAndPaymentTypeEntity>){
		// Only the first entry marked selected counts. The result is null when no entry is
		// selected.
		val selected = paymentList.find{
			it.isSelected
		}?.let{ PaymentType.of(it.type) }
		// The fragment for the selected type is already shown
		if(childFragmentManager.findFragmentByTag(selected?.name)!=null){
			showPaymentFrame()
			return
		}
		// Each known type replaces payment_frame with its fragment, tagged with the type name, so
		// the tag check above finds it next time. Any other value, including no selection, shows
		// the placeholder, clears the host buttons and subscribes this fragment, and leaves the
		// transaction empty.
		childFragmentManager.beginTransaction().let{
			t->
			when(selected){
				PaymentType.ONLINE->t.replace(R.id.payment_frame,OnlinePaymentFragment(),PaymentType.ONLINE.name)
				PaymentType.RALDAVIA->t.replace(R.id.payment_frame,RaldaviaPaymentFragment(),PaymentType.RALDAVIA.name)
				PaymentType.CREDIT->t.replace(R.id.payment_frame,CreditPaymentFragment(),PaymentType.CREDIT.name)
				PaymentType.CASH_OR_TERMINAL->t.replace(R.id.payment_frame,CashOrTerminalPaymentFragment(),PaymentType.CASH_OR_TERMINAL.name)
				PaymentType.CASHLESS->t.replace(R.id.payment_frame,CashlessPaymentFragment(),PaymentType.CASHLESS.name)
				else->{
					ViewHost(null,this,null,R.id.animator).showChild(R.id.payment_type_placeholder)
					checkoutHost?.setButtons("",null)
					checkoutHost?.subscribe(this)
				}
			}
			t
		}.takeIf{
			// An empty transaction, as in the placeholder case, is dropped. commit and
			// showPaymentFrame run only when a fragment was swapped in.
			!it.isEmpty
		}?.run{
			commit()
			showPaymentFrame()
		}
	}
	public override fun onPaymentOptionSelected(optionType:DeliveryAndPaymentTypeEntity){
		if(presenter.isLoading)return
		presenter.checkoutFlow.let{
			val state = it.state
			val payment = state.payment
			// Choosing a payment type turns off the use of loyalty points
			if(payment?.tellenix?.useLoyaltyPoints==true){
				it.update(state.copy(payment = payment.copy(tellenix = TellenixUse(false))))
			}
		}
		// Each entry whose type equals the chosen type is marked selected and all others are
		// cleared. For example, with ONLINE and CREDIT and CREDIT chosen, ONLINE becomes false and
		// CREDIT true. The new list and presenter.paymentGroups then go to replaceAll.
		val list=ArrayList<DeliveryAndPaymentTypeEntity>()
		for(item in presenter.paymentGroups){
			list.add(item.copy(isSelected = optionType.type==item.type))
		}
		replaceAll(list,presenter.paymentGroups)
		presenter.selectPaymentMethod(optionType.type,EcommerceTracker.PaymentStep.SELECT,null)
		// Both redraws use the same updated paymentGroups. The filtered one swaps in the fragment
		// for the chosen type.
		presenter.viewState.showPaymentTypes(presenter.paymentGroups)
		presenter.viewState.showFilteredPaymentTypes(presenter.paymentGroups)
	}
	/**
	 * Result of loading the payment help text: errorCode 0 with the text, any other code a failure.
	 */
	class PaymentHelpLinkLoadResultEvent(val errorCode:Int, val message:String)
	/**
	 * Does nothing when the view is gone or has no payment_help TextView.
	 */
	override fun setPaymentHelpText(text:String){
		view?.findViewById<TextView>(R.id.payment_help)?.let{
			it.text=text
			it.visibility=View.VISIBLE
		}
	}
	override fun removePaymentHelpVisitCardMethod(){
		// GONE also frees the space the help text took in the layout.
		view?.findViewById<View>(R.id.payment_help)?.visibility=View.GONE
	}
	override fun bindViews(binding:FragmentCheckoutPaymentBinding){
		super.bindViews(binding)
		// Retry on the error view goes through PaymentRetryClickListener, which is given this
		// fragment.
		binding.error.retryButton.setOnClickListener(PaymentRetryClickListener(this))
	}
}
