/*
 * Binds three child views of a holder's layout to the holder's fields, and allows that binding to
 * be cleared once. The constructor finds each view by id, casts it to the field's type and assigns
 * it. unbind then drops this object's reference to the holder.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.text.PriceEditText

class `TellenixFillValueModel$TellenixFillValueHolder_ViewBinding` : Unbinder{

    var target : TellenixFillValueModel.TellenixFillValueHolder?

    constructor(target: TellenixFillValueModel.TellenixFillValueHolder, view: View){
        this.target = target;

        // findRequiredView throws if the id is absent under view, and castView throws if the view
        // is not the given class. The quoted text names the field in that error.
        target.transactionLayout = Utils.castView(Utils.findRequiredView(view, R.id.transaction_layout, "field \'transactionLayout\'"), R.id.transaction_layout, "field \'transactionLayout\'", OnlinerInputLayout::class.java);
        target.transactionValue = Utils.castView(Utils.findRequiredView(view, R.id.transaction_value, "field \'transactionValue\'"), R.id.transaction_value, "field \'transactionValue\'", PriceEditText::class.java);
        target.transactionHint = Utils.castView(Utils.findRequiredView(view, R.id.transaction_hint, "field \'transactionHint\'"), R.id.transaction_hint, "field \'transactionHint\'", TextView::class.java);
    }


    override fun unbind() {
        // A null target means unbind already ran, so a second call throws.
        target ?: throw IllegalStateException("Bindings already cleared.");

        // Only this reference is cleared; the holder's view fields keep their values.
        target = null;
    }

}
