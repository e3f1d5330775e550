/*
 * Connects an inflated add-description layout to an AddDescriptionFragment. The constructor looks
 * up each view by id in the given source view, casts it to the type the fragment field expects and
 * stores it in that field. It also attaches listeners that forward clicks, spinner selections and
 * focus changes to fragment methods. Views that get listeners are also kept in this object's own
 * fields so unbind can detach them later. unbind is meant to run once after construction: it nulls
 * every fragment field set here, removes the listeners, and throws on a second call.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.BubbleSeekBar;
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView;
import by.dorrinix.catalog.ui.view.OnlinerSpinner;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;

/**
 * Each instance serves one fragment and one view tree; after unbind the instance cannot be reused,
 * because target stays null.
 */
public class AddDescriptionFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being filled; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public AddDescriptionFragment target;

    /**
     * Same view as target.chooseProductView, held here so unbind can still reach it after that
     * fragment field has been cleared.
     */
    public View chooseProductButton;

    /**
     * The call-to spinner, kept only so unbind can remove its selection listener.
     */
    public View callToSpinner;

    /**
     * The call-from spinner, kept only so unbind can remove its selection listener.
     */
    public View callFromSpinner;

    /**
     * City field, kept so unbind can remove its focus listener.
     */
    public View cityInput;

    /**
     * First phone field; it and the next two fields are kept so unbind can remove the shared focus
     * listener from each.
     */
    public View phoneOneInput;

    public View phoneTwoInput;

    public View phoneThreeInput;

    /**
     * Price field, kept so unbind can remove its focus listener.
     */
    public View priceInput;

    /**
     * Precondition: source must contain every id used below. findRequiredView throws
     * IllegalStateException, naming the field from the description string, when an id is missing.
     * castView throws when the found view is not of the requested class. A layout change that
     * drops or retypes a view therefore fails here instead of leaving a null field.
     */
    public AddDescriptionFragment_ViewBinding(final AddDescriptionFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.choosenProductDescriptionView, "field 'chooseProductDescriptionView'");
        target.chooseProductDescriptionView = Utils.castView(view, R.id.choosenProductDescriptionView, "field 'chooseProductDescriptionView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.choosenProductImageView, "field 'choosenProductImageView'");
        target.choosenProductImageView = Utils.castView(view, R.id.choosenProductImageView, "field 'choosenProductImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.choosenProductTitleView, "field 'choosenProductTitleView'");
        target.choosenProductTitleView = Utils.castView(view, R.id.choosenProductTitleView, "field 'choosenProductTitleView'", TextView.class);
        // The description string names both the field and the click handler, so a failure message
        // covers both uses of this view.
        view = Utils.findRequiredView(source, R.id.chooseProductView, "field 'chooseProductView' and method 'onChooseProductClick'");
        target.chooseProductView = Utils.castView(view, R.id.chooseProductView, "field 'chooseProductView'", TextView.class);
        chooseProductButton = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click
        // has been handled, so rapid taps reach onChooseProductClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseProductClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.nameView, "field 'nameView'");
        target.nameView = Utils.castView(view, R.id.nameView, "field 'nameView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nameContainer, "field 'nameContainer'");
        target.nameContainer = Utils.castView(view, R.id.nameContainer, "field 'nameContainer'", OnlinerInputLayout.class);
        view = Utils.findRequiredView(source, R.id.descriptionView, "field 'descriptionView'");
        target.descriptionView = Utils.castView(view, R.id.descriptionView, "field 'descriptionView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.descriptionContainer, "field 'descriptionContainer'");
        target.descriptionContainer = Utils.castView(view, R.id.descriptionContainer, "field 'descriptionContainer'", OnlinerInputLayout.class);
        view = Utils.findRequiredView(source, R.id.conditionBarView, "field 'conditionBarView'");
        target.conditionBarView = Utils.castView(view, R.id.conditionBarView, "field 'conditionBarView'", BubbleSeekBar.class);
        view = Utils.findRequiredView(source, R.id.conditionValueView, "field 'conditionValueView'");
        target.conditionValueView = Utils.castView(view, R.id.conditionValueView, "field 'conditionValueView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.phoneContainer, "field 'phoneContainer'");
        // Stored without castView, so this field accepts any View subclass and no type check
        // happens here.
        target.phoneContainer = view;
        // Both spinners route to onCallTimeSelected with the spinner itself as parent plus the
        // chosen position; parent is the only argument that tells the two sources apart.
        view = Utils.findRequiredView(source, R.id.callToView, "field 'callToView' and method 'onCallTimeSelected'");
        target.callToView = Utils.castView(view, R.id.callToView, "field 'callToView'", OnlinerSpinner.class);
        callToSpinner = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                target.onCallTimeSelected(parent, position);
            }

            // Clearing the selection is not forwarded; the fragment hears only about an item
            // actually being picked.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        view = Utils.findRequiredView(source, R.id.callFromView, "field 'callFromView' and method 'onCallTimeSelected'");
        target.callFromView = Utils.castView(view, R.id.callFromView, "field 'callFromView'", OnlinerSpinner.class);
        callFromSpinner = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                target.onCallTimeSelected(parent, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Only the focus flag is forwarded, not the view, since this listener is attached to the
        // city field alone.
        view = Utils.findRequiredView(source, R.id.cityView, "field 'cityView' and method 'onCityViewFocusChange'");
        target.cityView = Utils.castView(view, R.id.cityView, "field 'cityView'", OnlinerAutoCompleteTextView.class);
        cityInput = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onCityViewFocusChange(hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.cityViewContainer, "field 'cityViewContainer'");
        target.cityViewContainer = Utils.castView(view, R.id.cityViewContainer, "field 'cityViewContainer'", OnlinerInputLayout.class);
        view = Utils.findRequiredView(source, R.id.progressSearchTownsView, "field 'progressSearchTownsView'");
        target.progressSearchTownsView = Utils.castView(view, R.id.progressSearchTownsView, "field 'progressSearchTownsView'", ProgressBar.class);
        // The three phone fields share onMorePhoneViewFocusChange and pass the focused view v,
        // which is what lets one handler tell which field changed focus.
        view = Utils.findRequiredView(source, R.id.phoneOneView, "field 'phoneOneView' and method 'onMorePhoneViewFocusChange'");
        target.phoneOneView = Utils.castView(view, R.id.phoneOneView, "field 'phoneOneView'", EditText.class);
        phoneOneInput = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onMorePhoneViewFocusChange(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneOneContainer, "field 'phoneOneContainer'");
        target.phoneOneContainer = Utils.castView(view, R.id.phoneOneContainer, "field 'phoneOneContainer'", OnlinerInputLayout.class);
        view = Utils.findRequiredView(source, R.id.phoneTwoView, "field 'phoneTwoView' and method 'onMorePhoneViewFocusChange'");
        target.phoneTwoView = Utils.castView(view, R.id.phoneTwoView, "field 'phoneTwoView'", EditText.class);
        phoneTwoInput = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onMorePhoneViewFocusChange(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneTwoContainer, "field 'phoneTwoContainer'");
        target.phoneTwoContainer = Utils.castView(view, R.id.phoneTwoContainer, "field 'phoneTwoContainer'", OnlinerInputLayout.class);
        view = Utils.findRequiredView(source, R.id.phoneThreeView, "field 'phoneThreeView' and method 'onMorePhoneViewFocusChange'");
        target.phoneThreeView = Utils.castView(view, R.id.phoneThreeView, "field 'phoneThreeView'", EditText.class);
        phoneThreeInput = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onMorePhoneViewFocusChange(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneThreeContainer, "field 'phoneThreeContainer'");
        target.phoneThreeContainer = Utils.castView(view, R.id.phoneThreeContainer, "field 'phoneThreeContainer'", OnlinerInputLayout.class);
        // Like phoneContainer, this is stored untyped; the id comes from the app's own R class.
        view = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.content = view;
        // Resource id priceContainer feeds the field priceViewContainer; the names differ, so
        // renaming either one must keep this pairing.
        view = Utils.findRequiredView(source, R.id.priceContainer, "field 'priceViewContainer'");
        target.priceViewContainer = Utils.castView(view, R.id.priceContainer, "field 'priceViewContainer'", OnlinerInputLayout.class);
        // Only the focus flag reaches onPriceFocusChanged.
        view = Utils.findRequiredView(source, R.id.priceView, "field 'priceView' and method 'onPriceFocusChanged'");
        target.priceView = Utils.castView(view, R.id.priceView, "field 'priceView'", EditText.class);
        priceInput = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onPriceFocusChanged(hasFocus);
            }
        });
        // Cast to FrameLayout, unlike the other containers, which are OnlinerInputLayout, so this
        // layout element must stay a FrameLayout or a subclass of it.
        view = Utils.findRequiredView(source, R.id.priceFieldContainer, "field 'priceFieldContainer'");
        target.priceFieldContainer = Utils.castView(view, R.id.priceFieldContainer, "field 'priceFieldContainer'", FrameLayout.class);
    }

    /**
     * The target is read and nulled first, so a repeat call fails fast with IllegalStateException
     * instead of touching fields that are already cleared.
     */
    @Override
    public void unbind() {
        AddDescriptionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor has a matching null here, so adding a binding
        // needs a line in both places.
        target.chooseProductDescriptionView = null;
        target.choosenProductImageView = null;
        target.choosenProductTitleView = null;
        target.chooseProductView = null;
        target.nameView = null;
        target.nameContainer = null;
        target.descriptionView = null;
        target.descriptionContainer = null;
        target.conditionBarView = null;
        target.conditionValueView = null;
        target.phoneContainer = null;
        target.callToView = null;
        target.callFromView = null;
        target.cityView = null;
        target.cityViewContainer = null;
        target.progressSearchTownsView = null;
        target.phoneOneView = null;
        target.phoneOneContainer = null;
        target.phoneTwoView = null;
        target.phoneTwoContainer = null;
        target.phoneThreeView = null;
        target.phoneThreeContainer = null;
        target.content = null;
        target.priceViewContainer = null;
        target.priceView = null;
        target.priceFieldContainer = null;

        // Listeners are removed through this object's own fields because the fragment fields above
        // are already null. Each listener captured the fragment, so detaching them drops the
        // views' references to it. These fields are non-null here because the constructor either
        // set all of them or threw.
        chooseProductButton.setOnClickListener(null);
        chooseProductButton = null;
        ((AdapterView<?>) callToSpinner).setOnItemSelectedListener(null);
        callToSpinner = null;
        ((AdapterView<?>) callFromSpinner).setOnItemSelectedListener(null);
        callFromSpinner = null;
        cityInput.setOnFocusChangeListener(null);
        cityInput = null;
        phoneOneInput.setOnFocusChangeListener(null);
        phoneOneInput = null;
        phoneTwoInput.setOnFocusChangeListener(null);
        phoneTwoInput = null;
        phoneThreeInput.setOnFocusChangeListener(null);
        phoneThreeInput = null;
        priceInput.setOnFocusChangeListener(null);
        priceInput = null;
    }
}
