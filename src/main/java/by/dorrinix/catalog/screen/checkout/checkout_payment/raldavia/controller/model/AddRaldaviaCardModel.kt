/*
 * Binds the add-card payment option in the checkout payment list, plus the view holder for its
 * card form. bind copies the Epoxy attributes into locals, clears the card fields, and shows or
 * hides the top divider and text. It then fills the monthly price and term text and styles the row
 * from whether ADD_CREDIT_CARD is the chosen option and whether saved cards exist. Finally it
 * expands or collapses the form, wires the click listeners, and enables the add button only when
 * the rules are unlocked and the switch is on.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.content.res.Resources
import android.os.Build
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.format.TextFormatter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.BaseAddCardHolder
import by.dorrinix.catalog.util.CreditCardUtils
import by.dorrinix.core.common.textwatcher.TextWatcherAdapter
import by.dorrinix.core.utils.openInCustomTab

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial

import io.reactivex.plugins.RxJavaPlugins

import unnamed.CardActionClickListener

@EpoxyModelClass
abstract class AddRaldaviaCardModel : EpoxyModelWithHolder<AddRaldaviaCardModel.AddRaldaviaCardHolder>() {
  /**
   * Only the value ADD_CREDIT_CARD counts as selected; null or any other choice renders the row
   * unselected.
   */
  @EpoxyAttribute var paymentChoice: PaymentChoose? = null
  @EpoxyAttribute var priceContainer: RaldaviaPriceContainer? = null
  @EpoxyAttribute var listener: AddRaldaviaCardListener? = null
  /**
   * When true, the rules switch and all three card inputs are disabled, so the add button stays
   * disabled whatever the switch shows.
   */
  @EpoxyAttribute var rulesLocked = false
  /**
   * Passed to clearCardFields at the start of every bind.
   */
  @EpoxyAttribute var saveChecked = false
  @EpoxyAttribute var hasSavedCards = false
  /**
   * Controls both the top divider and the top text together.
   */
  @EpoxyAttribute var showTopDivider = true


  /**
   * Attributes are copied into locals first, so the switch lambda below captures this bind's lock
   * value.
   */
  override fun bind(holder: AddRaldaviaCardHolder) {
    val selectedCard = paymentChoice
    val listener = listener
    val lock = rulesLocked
    val isFirst = showTopDivider
    val saveCard = saveChecked
    val hasSaved = hasSavedCards

    // Inside this block, this is the nullable price container, so amount and term are read with ?.
    // and become null when no container is set.
    with(priceContainer) {
      holder.clearCardFields(saveCard)

      if (isFirst) {
        OnlinerAccount.Type.makeVisible(holder.topDivider)
        OnlinerAccount.Type.makeVisible(holder.topText)
      } else {
        OnlinerAccount.Type.makeGone(holder.topDivider)
        OnlinerAccount.Type.makeGone(holder.topText)
      }

      val isSelected = (selectedCard == PaymentChoose.ADD_CREDIT_CARD)

      val layout = holder.cardLayout
      // The cast throws if the card layout's parent does not supply LinearLayout params, so the
      // layout must sit in a LinearLayout.
      val params = layout.layoutParams as LinearLayout.LayoutParams
      val offset = 16f

      holder.raldaviaPricePerMonth.text = (holder.context().getText(R.string.raldavia_payment_per_month)
              .toString() + " " + PriceFormatter.formatPriceWithoutFrom(holder.context(), this?.amountPerMonth))

      holder.raldaviaInfo.text = holder.context().getString(R.string.raldavia_add_card_info, this?.term)
      OnlinerAccount.Type.makeVisible(holder.raldaviaPricePerMonth)
      // A selected row with saved cards drops its background and radio button, shows the image and
      // uses zero side margins. Every other case gets a boxed background that depends on
      // selection, plus a visible radio button and side margins.
      if (isSelected && hasSaved) {
        OnlinerAccount.Type.makeVisible(holder.dividerOne)
        layout.background = null
        OnlinerAccount.Type.invisible(holder.checkButton)
        OnlinerAccount.Type.makeVisible(holder.raldaviaImage)
        // View.foreground can only be set from API 23, so older devices keep their foreground.
        if (Build.VERSION.SDK_INT >= 23) {
          layout.foreground = null
        }

        params.marginStart = 0
        params.marginEnd = 0

      } else {
        OnlinerAccount.Type.makeGone(holder.dividerOne)
        layout.setBackgroundResource(if (isSelected)
          R.drawable.bg_payment_selected
        else R.drawable.bg_payment_normal)
        with(holder.checkButton) {
          isChecked = isSelected
          OnlinerAccount.Type.makeVisible(this)
        }
        OnlinerAccount.Type.makeGone(holder.raldaviaImage)

        // The margin starts as the system display density times 16, for example 32f at density
        // 2.0, and that product is passed to K2.
        params.marginStart = RxJavaPlugins.K2(Resources.getSystem().displayMetrics.density * offset)
        params.marginEnd = RxJavaPlugins.K2(Resources.getSystem().displayMetrics.density * offset)
      }


      // The row, the radio button and the add button each get a listener with a different code,
      // and all three share the same holder and listener.
      layout.setOnClickListener(CardActionClickListener(0, holder, listener))

      holder.checkButton.setOnClickListener(CardActionClickListener(1, holder, listener))

      // Show the card form for the selected option, hide it otherwise
      val addCardLayout = holder.addCardLayout
      // Expanding only when the form is gone and collapsing only when it is visible means a rebind
      // in the same state changes nothing. If addCardLayout is null, neither branch acts.
      when {
        isSelected && addCardLayout != null && OnlinerAccount.Type.isGone(addCardLayout) -> holder.expandCardForm()
        !isSelected -> {
          if (addCardLayout != null && OnlinerAccount.Type.isVisible(addCardLayout)) {
            holder.collapseCardForm()
          }
        }
      }

      val approveRules = holder.approveRules
      val addCard = holder.addCardButton

      if (lock) {
        approveRules.isEnabled = false
        approveRules.alpha = .5f
        OnlinerAccount.Type.disableView(holder.cardNumber)
        OnlinerAccount.Type.disableView(holder.cardExpired)
        OnlinerAccount.Type.disableView(holder.cardCvv)
      } else {
        approveRules.isEnabled = true
        approveRules.alpha = 1f
        OnlinerAccount.Type.enableView(holder.cardNumber)
        OnlinerAccount.Type.enableView(holder.cardExpired)
        OnlinerAccount.Type.enableView(holder.cardCvv)
      }

      // This reads the switch's current checked state, so the button reflects whatever state the
      // view already holds at bind time.
      if (!lock && approveRules.isChecked) {
        addCard.isEnabled = true
        addCard.alpha = 1f
      } else {
        addCard.isEnabled = false
        addCard.alpha = .5f
      }

      // The listener is replaced on every bind and uses this bind's lock, so turning the switch on
      // while locked still disables the button.
      approveRules.setOnCheckedChangeListener { _, isChecked ->
        if (isChecked && !lock) {
          OnlinerAccount.Type.enableView(holder.addCardButton)
        } else {
          OnlinerAccount.Type.disableView(holder.addCardButton)
        }
      }

      TextFormatter.instance.also {
        it.makeLinkClickable(holder.approveRulesText, holder.context().getString(R.string.payment_agree_rules), false) { link ->
          openInCustomTab(holder.context(), link)
        }
      }
      // The link movement method is needed for taps on the link spans to reach the custom-tab
      // handler.
      holder.approveRulesText.movementMethod = LinkMovementMethod.getInstance()

      addCard.setOnClickListener(CardActionClickListener(2, holder, listener))
    }
  }

  /**
   * Callbacks for choosing this option and for sending the entered card number, expiry, CVV and
   * holder name.
   */
  interface AddRaldaviaCardListener {
    fun onCardSelected()

    fun onCardSubmitted(cardNumber: String, expiredDate: String, cvv: String, cardHolderName: String)
  }

  /**
   * The card type is fixed to RALDAVIA, so every hint and length limit comes from it.
   */
  class AddRaldaviaCardHolder : BaseAddCardHolder() {
    @BindView(R.id.divider1) lateinit var dividerOne: View
    @BindView(R.id.raldavia_info) lateinit var raldaviaInfo: TextView
    @BindView(R.id.raldavia_price_per_month) lateinit var raldaviaPricePerMonth: TextView

    @BindView(R.id.card_layout) lateinit var cardLayout: View
    @BindView(R.id.check_button) lateinit var checkButton: RadioButton
    @BindView(R.id.add_card_button) lateinit var addCardButton: Button

    @BindView(R.id.top_divider) lateinit var topDivider: View
    @BindView(R.id.top_text) lateinit var topText: View

    @BindView(R.id.approve_rules_text) lateinit var approveRulesText: TextView
    @BindView(R.id.approve_rules) lateinit var approveRules: SwitchMaterial

    @BindView(R.id.raldavia_image) lateinit var raldaviaImage: View

    /**
     * A fixed value, so the watcher below applies the same hint and limits on every edit.
     */
    val cardType = CreditCardUtils.RaldaviaCardType.RALDAVIA

    /**
     * Each CVV edit reapplies the hint and length limits. Focus moves to the expiry field once the
     * card number reaches exactly the full length, unless the CVV field itself has focus.
     */
    override fun getCardCvvWatcher(): TextWatcherAdapter {
      // Assigning a new filters array replaces any filters set earlier on the CVV and card number
      // fields.
      return TextWatcherAdapter(afterTextChanged = {
        cardCvvLayout.hint = cardType.cvvHint
        cardCvv.filters = arrayOf(InputFilter.LengthFilter(cardType.cvvLength))
        cardNumber.filters = arrayOf(InputFilter.LengthFilter(cardType.cardNumberLength))
        if (OnlinerAccount.Type.textString(cardNumber).length == cardType.cardNumberLength && !cardCvv.hasFocus()) {
          cardExpired.requestFocus()
        }
      })
    }
  }
}
