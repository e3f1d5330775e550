/*
 * A text watcher that keeps a phone field starting with "+". An emptied field is refilled with the
 * saved text or "+375", and text shorter than four characters is cleared. Before a single
 * character is cleared, it is saved as "+375" followed by the text recorded in onTextChanged.
 */
package by.dorrinix.catalog.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class BelarusMaskTextWatcher implements TextWatcher {

    public String lastText = null;
    public String savedText = null;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s.toString();
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            if (!TextUtils.isEmpty(savedText)) {
                s.append(savedText);
                savedText = null;
            } else {
                s.append("+375");
            }
        }
        if (s.length() < 4) {
            if (s.length() == 1) {
                savedText = String.format("%s%s", "+375", lastText);
            }
            s.clear();
        }
        if (!s.toString().startsWith("+")) {
            s.insert(0, "+");
        }
    }
}
