/*
 * Wires the card-info SMS verification screen. The constructor finds each required view by id in
 * source, casts it to the expected widget type and stores it in a field of the activity. It then
 * attaches debounced click listeners to the copy-card-number and copy-card-owner views, which call
 * the matching activity methods; those two views are also kept here so unbind can remove the
 * listeners. The layout must already contain every listed id when this is built, since
 * findRequiredView fails on a missing one. unbind nulls every activity field set here, drops both
 * listeners, and throws if called a second time.
 */
package by.dorrinix.catalog.screen.tellenix.sms;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;

import app.futured.hauler.HaulerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class TellenixCardInfoSmsVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    public TellenixCardInfoSmsVerificationActivity target;

    /**
     * Held only so unbind can detach the click listener from this view.
     */
    public View copyCardNumberView;

    public View copyCardOwnerView;

    public TellenixCardInfoSmsVerificationActivity_ViewBinding(final TellenixCardInfoSmsVerificationActivity target, View source) {
        this.target = target;

        View view;
        // Each line looks up one id and casts the view to the given class. The quoted description
        // appears in the error if the view is missing or has another type.
        target.dragLayout = Utils.castView(Utils.findRequiredView(source, R.id.drag_layout, "field 'dragLayout'"), R.id.drag_layout, "field 'dragLayout'", HaulerView.class);
        target.snackbarContent = Utils.castView(Utils.findRequiredView(source, R.id.snackbarContent, "field 'snackbarContent'"), R.id.snackbarContent, "field 'snackbarContent'", CoordinatorLayout.class);
        target.progressView = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progressView'"), R.id.progress, "field 'progressView'", MaterialProgressBar.class);
        target.buttonSmsCode = Utils.castView(Utils.findRequiredView(source, R.id.button_sms_code, "field 'buttonSmsCode'"), R.id.button_sms_code, "field 'buttonSmsCode'", Button.class);
        target.inputContainer = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'inputContainer'"), R.id.container, "field 'inputContainer'", OnlinerInputLayout.class);
        target.input = Utils.castView(Utils.findRequiredView(source, R.id.field, "field 'input'"), R.id.field, "field 'input'", EditText.class);
        target.expirationDateView = Utils.castView(Utils.findRequiredView(source, R.id.expiration_date, "field 'expirationDateView'"), R.id.expiration_date, "field 'expirationDateView'", TextView.class);
        target.cardNumberView = Utils.castView(Utils.findRequiredView(source, R.id.card_number, "field 'cardNumberView'"), R.id.card_number, "field 'cardNumberView'", TextView.class);
        target.cardOwnerView = Utils.castView(Utils.findRequiredView(source, R.id.card_owner, "field 'cardOwnerView'"), R.id.card_owner, "field 'cardOwnerView'", TextView.class);
        target.phoneView = Utils.castView(Utils.findRequiredView(source, R.id.phone, "field 'phoneView'"), R.id.phone, "field 'phoneView'", TextView.class);
        // cardInformationContainer, smsCodeContainer and topIconView are stored as plain View, so
        // no cast is made and any widget type in the layout is accepted.
        target.cardInformationContainer = Utils.findRequiredView(source, R.id.card_information_container, "field 'cardInformationContainer'");
        target.smsCodeContainer = Utils.findRequiredView(source, R.id.sms_code_container, "field 'smsCodeContainer'");
        target.cardSmsRequestCountDownView = Utils.castView(Utils.findRequiredView(source, R.id.card_sms_request_count_down, "field 'cardSmsRequestCountDownView'"), R.id.card_sms_request_count_down, "field 'cardSmsRequestCountDownView'", TextView.class);
        target.cardInfoMessageView = Utils.castView(Utils.findRequiredView(source, R.id.card_info_message, "field 'cardInfoMessageView'"), R.id.card_info_message, "field 'cardInfoMessageView'", TextView.class);
        target.topIconView = Utils.findRequiredView(source, R.id.top_icon, "field 'topIconView'");
        target.cardInfoTitleView = Utils.castView(Utils.findRequiredView(source, R.id.card_info_title, "field 'cardInfoTitleView'"), R.id.card_info_title, "field 'cardInfoTitleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy_card_number, "method 'onCopyCardNumberClick'");
        copyCardNumberView = view;
        // The debouncing listener drops further clicks until the current one has been handled and
        // the main thread has run again, so a fast double tap copies only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCopyCardNumberClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_card_owner, "method 'onCopyCardOwnerClick'");
        copyCardOwnerView = view;
        // Same pattern as the card number: the listener captures the final target and forwards to
        // onCopyCardOwnerClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCopyCardOwnerClick();
            }
        });
    }

    @Override
    public void unbind() {
        TellenixCardInfoSmsVerificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call stops at the null check instead of nulling
        // fields again.
        this.target = null;

        target.dragLayout = null;
        target.snackbarContent = null;
        target.progressView = null;
        target.buttonSmsCode = null;
        target.inputContainer = null;
        target.input = null;
        target.expirationDateView = null;
        target.cardNumberView = null;
        target.cardOwnerView = null;
        target.phoneView = null;
        target.cardInformationContainer = null;
        target.smsCodeContainer = null;
        target.cardSmsRequestCountDownView = null;
        target.cardInfoMessageView = null;
        target.topIconView = null;
        target.cardInfoTitleView = null;

        // The anonymous listeners capture target, so removing them stops these views from holding
        // the activity after unbind.
        copyCardNumberView.setOnClickListener(null);
        copyCardNumberView = null;
        copyCardOwnerView.setOnClickListener(null);
        copyCardOwnerView = null;
    }
}
