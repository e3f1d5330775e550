/*
 * Checks a minimum number of symbols for an OnlinerInputLayout and keeps its counter and error
 * state in step. The count comes from Text.normalizedLength and is shown as "count / minimum",
 * followed by a label resource that Plurals picks for the minimum. An optional field shows the
 * counter only once something is entered, while a required field shows errors from onValidated.
 */
package by.dorrinix.catalog.ui.view.inputlayout;

import android.view.View;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.util.Locales;
import by.dorrinix.catalog.util.Text;
import by.dorrinix.core.utils.Plurals;

public class SymbolsValidator implements InputLayoutValidator {

    public final int minSymbols;
    public final boolean optional;

    public SymbolsValidator(int minSymbols, boolean optional) {
        this.minSymbols = minSymbols;
        this.optional = optional;
    }

    @Override
    public void onValidated(boolean valid, String hint, OnlinerInputLayout layout) {
        // A valid result or an optional field leaves the layout as it is.
        if (valid || optional) return;

        int symbols = Text.normalizedLength(hint);

        // With 3 symbols and a minimum of 10, the counter reads "3 / 10" plus the plural label for
        // 10, and the error state is shown.
        if (symbols < minSymbols) {
            layout.counterView.setVisibility(View.VISIBLE);
            layout.counterView.setText(String.format(Locales.defaultLocale, "%d / %d %s", symbols, minSymbols,
                    Plurals.instance.formatPlural(layout.getContext(), minSymbols,
                            R.string.label_min_symbols_one,
                            R.string.label_min_symbols_two,
                            R.string.label_min_symbols_five,
                            R.string.label_min_symbols_five,
                            null
                    )));
            layout.showErrorState();
        }
    }

    @Override
    public void onValidationError(String hint, OnlinerInputLayout layout) {
        int symbols = Text.normalizedLength(hint);
        if (optional) {
            // An empty optional field is acceptable, so the counter is hidden and any error is
            // cleared.
            if (symbols == 0) {
                layout.counterView.setVisibility(View.INVISIBLE);
                layout.hideErrorState();
            } else {
                layout.counterView.setVisibility(View.VISIBLE);
                layout.counterView.setText(String.format(Locales.defaultLocale, "%d / %d %s", symbols, minSymbols,
                        Plurals.instance.formatPlural(layout.getContext(), minSymbols,
                                R.string.label_min_symbols_one,
                                R.string.label_min_symbols_two,
                                R.string.label_min_symbols_five,
                                R.string.label_min_symbols_five,
                                null
                        )));
                if (symbols < minSymbols)
                    layout.showErrorState();
                else layout.hideErrorState();
            }
        } else {
            // A required field shows the counter only while partly filled and leaves the error
            // state unchanged; when the field is empty or long enough, the counter is hidden and
            // the error cleared.
            if (symbols < minSymbols && symbols > 0) {
                layout.counterView.setVisibility(View.VISIBLE);
                layout.counterView.setText(String.format(Locales.defaultLocale, "%d / %d %s", symbols, minSymbols,
                        Plurals.instance.formatPlural(layout.getContext(), minSymbols,
                                R.string.label_min_symbols_one,
                                R.string.label_min_symbols_two,
                                R.string.label_min_symbols_five,
                                R.string.label_min_symbols_five,
                                null
                        )));
            } else {
                layout.counterView.setVisibility(View.INVISIBLE);
                layout.hideErrorState();
            }
        }
    }
}
