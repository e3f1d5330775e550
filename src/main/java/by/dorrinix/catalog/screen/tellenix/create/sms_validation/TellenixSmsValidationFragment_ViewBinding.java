/*
 * Connects the SMS validation fragment to its layout. It fills five view fields and hooks two
 * debounced click handlers, one for requesting a new code and one for changing the phone. The
 * get-new-code view serves as both a field and a click source, while the change-phone view is
 * looked up only for its click. unbind reverses all of this once and rejects a second call.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;

public final class TellenixSmsValidationFragment_ViewBinding implements Unbinder {
  public TellenixSmsValidationFragment target;
  
  /**
   * Both view fields exist only so unbind can remove the listeners set here.
   */
  public View getNewCodeView;
  
  public View changePhoneView;
  
  public TellenixSmsValidationFragment_ViewBinding(final TellenixSmsValidationFragment target,
      View source) {
    this.target = target;
    
    View view;
    // The description names both the field and the method, so a missing view reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.get_new_code, "field 'getNewCodeButton' and method 'onGetNewCodeClick'");
    target.getNewCodeButton = Utils.castView(view, R.id.get_new_code, "field 'getNewCodeButton'", TextView.class);
    getNewCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGetNewCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.field, "field 'input'");
    target.input = Utils.castView(view, R.id.field, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneView'");
    target.phoneView = Utils.castView(view, R.id.phone, "field 'phoneView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "field 'inputContainer'");
    target.inputContainer = Utils.castView(view, R.id.container, "field 'inputContainer'", OnlinerInputLayout.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = Utils.castView(view, R.id.message, "field 'messageView'", TextView.class);
    // No field of the fragment receives this view; changePhoneView is the only reference that lets
    // unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.change_phone, "method 'onChangePhoneClick'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangePhoneClick();
      }
    });
  }
  
  @Override
  public void unbind() {
    TellenixSmsValidationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.getNewCodeButton = null;
    target.input = null;
    target.phoneView = null;
    target.inputContainer = null;
    target.messageView = null;
    
    // Listeners are removed before the references are dropped, since afterward nothing here could
    // reach these views.
    getNewCodeView.setOnClickListener(null);
    getNewCodeView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
  }
}
