/*
 * Clears the error of a TextInputLayout as soon as its text is edited; the before and after
 * callbacks stay empty, so only onTextChanged acts.
 */
package by.dorrinix.catalog.ui.view.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A text watcher which is hiding error inside {@link TextInputLayout} when text is changed
 */
public class ErrorHideWatcher implements TextWatcher {
    public TextInputLayout inputLayout;

    public ErrorHideWatcher(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including programmatic ones, so an error set before a setText call
        // is removed by that call.
        inputLayout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
