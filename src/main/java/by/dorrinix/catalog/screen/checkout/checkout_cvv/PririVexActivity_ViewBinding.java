/*
 * Binds the views of the card security-code screen to fields of PririVexActivity and routes clicks
 * on four buttons to its methods. The constructor looks up each view in the given root view, casts
 * the typed ones, stores them on the activity and attaches debounced click listeners. The four
 * clickable views are also kept in this binding's own fields. unbind reverses that work by
 * clearing the activity's fields and the listeners, and it may run only once per binding, because
 * a second call finds target null and throws.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.textfield.TextInputLayout;

public final class PririVexActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  public PririVexActivity target;

  /**
   * Kept here as well as on the activity, so unbind can still remove this view's click listener
   * after the activity fields are cleared.
   */
  public View confirmCvvButton;

  public View verifyTellenixCodeButton;

  public View requestTellenixCodeButton;

  /**
   * The retry button has no matching activity field, so this is the only reference the binding
   * keeps to it.
   */
  public View retryButton;

  /**
   * Must run after the activity's layout exists. findRequiredView throws IllegalStateException,
   * naming the field in its message, if an id is absent from source. castView throws if the found
   * view is not of the expected class.
   */
  public PririVexActivity_ViewBinding(final PririVexActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarProgress = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
    target.brandIcon = Utils.castView(Utils.findRequiredView(source, R.id.brand_icon, "field 'brandIcon'"), R.id.brand_icon, "field 'brandIcon'", ImageView.class);
    target.brandName = Utils.castView(Utils.findRequiredView(source, R.id.brand_name, "field 'brandName'"), R.id.brand_name, "field 'brandName'", TextView.class);
    target.cardExpired = Utils.castView(Utils.findRequiredView(source, R.id.card_expired, "field 'cardExpired'"), R.id.card_expired, "field 'cardExpired'", TextView.class);
    target.cardCvvLayout = Utils.castView(Utils.findRequiredView(source, R.id.card_cvv_layout, "field 'cardCvvLayout'"), R.id.card_cvv_layout, "field 'cardCvvLayout'", TextInputLayout.class);
    target.cardCvv = Utils.castView(Utils.findRequiredView(source, R.id.card_cvv, "field 'cardCvv'"), R.id.card_cvv, "field 'cardCvv'", EditText.class);
    // One lookup feeds both the activity's button field and the click binding, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.confirm_cvv_button, "field 'button' and method 'confirmCvv'");
    target.button = view;
    confirmCvvButton = view;
    // The ButterKnife debouncing listener ignores further clicks until the main thread has run the
    // re-enable callback posted by the first click, so a fast double tap calls confirmCvv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmCvv();
      }
    });
    target.smsCodeContainer = Utils.findRequiredView(source, R.id.sms_code_container, "field 'smsCodeContainer'");
    target.cvvRequestTitleView = Utils.findRequiredView(source, R.id.tellenix_cvv_request_title, "field 'cvvRequestTitleView'");
    target.cvvRequestMessageView = Utils.findRequiredView(source, R.id.tellenix_cvv_request_message, "field 'cvvRequestMessageView'");
    target.cvvRequestSuccessMessageView = Utils.castView(Utils.findRequiredView(source, R.id.tellenix_cvv_request_success_message, "field 'cvvRequestSuccessMessageView'"), R.id.tellenix_cvv_request_success_message, "field 'cvvRequestSuccessMessageView'", TextView.class);
    target.tellenixCvvContainer = Utils.castView(Utils.findRequiredView(source, R.id.tellenix_cvv_container, "field 'tellenixCvvContainer'"), R.id.tellenix_cvv_container, "field 'tellenixCvvContainer'", TextInputLayout.class);
    target.tellenixCvvField = Utils.castView(Utils.findRequiredView(source, R.id.tellenix_cvv_field, "field 'tellenixCvvField'"), R.id.tellenix_cvv_field, "field 'tellenixCvvField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_verify_tellenix_code, "field 'buttonVerifyTellenixCode' and method 'onVerifyTellenixCodeClick'");
    target.buttonVerifyTellenixCode = view;
    verifyTellenixCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVerifyTellenixCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_request_tellenix_code, "field 'buttonRequestTellenixCode' and method 'onRequestTellenixCodeClick'");
    target.buttonRequestTellenixCode = view;
    requestTellenixCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestTellenixCodeClick();
      }
    });
    target.cardSmsRequestCountDown = Utils.castView(Utils.findRequiredView(source, R.id.card_sms_request_count_down, "field 'cardSmsRequestCountDown'"), R.id.card_sms_request_count_down, "field 'cardSmsRequestCountDown'", TextView.class);
    // The description names only a method, because retry is bound as a click handler without
    // storing the view on the activity.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    PririVexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any field is touched, so a second call fails at the
    // check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarProgress = null;
    target.brandIcon = null;
    target.brandName = null;
    target.cardExpired = null;
    target.cardCvvLayout = null;
    target.cardCvv = null;
    target.button = null;
    target.smsCodeContainer = null;
    target.cvvRequestTitleView = null;
    target.cvvRequestMessageView = null;
    target.cvvRequestSuccessMessageView = null;
    target.tellenixCvvContainer = null;
    target.tellenixCvvField = null;
    target.buttonVerifyTellenixCode = null;
    target.buttonRequestTellenixCode = null;
    target.cardSmsRequestCountDown = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the activity.
    confirmCvvButton.setOnClickListener(null);
    confirmCvvButton = null;
    verifyTellenixCodeButton.setOnClickListener(null);
    verifyTellenixCodeButton = null;
    requestTellenixCodeButton.setOnClickListener(null);
    requestTellenixCodeButton = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
