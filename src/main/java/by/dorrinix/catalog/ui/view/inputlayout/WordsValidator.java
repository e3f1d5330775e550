/*
 * Checks a word count from Text.countWords for an OnlinerInputLayout and updates its counter and
 * error state. For a required field, wordLimit acts as a minimum and the min_words labels are
 * used. For an optional field, onValidationError treats wordLimit as a maximum with the max_words
 * labels, and empty input is accepted. Like SymbolsValidator, onValidated only acts on invalid
 * required fields.
 */
package by.dorrinix.catalog.ui.view.inputlayout;

import android.view.View;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.util.Locales;
import by.dorrinix.catalog.util.Text;
import by.dorrinix.core.utils.Plurals;

public class WordsValidator implements InputLayoutValidator {

    /**
     * Not final, so the limit and the mode can be changed after construction.
     */
    public int wordLimit;
    public boolean optional;

    public WordsValidator(int wordLimit, boolean optional) {
        this.wordLimit = wordLimit;
        this.optional = optional;
    }

    @Override
    public void onValidated(boolean valid, String hint, OnlinerInputLayout layout) {
        if (valid || optional) return;

        int words = Text.countWords(hint);

        // With 2 words and a limit of 5, the counter reads "2 / 5" plus the plural label for 5,
        // and the error is shown.
        if (words < wordLimit) {
            layout.counterView.setVisibility(View.VISIBLE);
            layout.counterView.setText(String.format(Locales.defaultLocale, "%d / %d %s", words, wordLimit,
                    Plurals.instance.formatPlural(layout.getContext(), wordLimit,
                            R.string.label_min_words_one,
                            R.string.label_min_words_two,
                            R.string.label_min_words_five,
                            R.string.label_min_words_five,
                            null
                    )));
            layout.showErrorState();
        }
    }

    @Override
    public void onValidationError(String hint, OnlinerInputLayout layout) {
        if (optional) {
            int words = Text.countWords(hint);
            if (words == 0) {
                layout.counterView.setVisibility(View.INVISIBLE);
                layout.hideErrorState();
            } else {
                layout.counterView.setVisibility(View.VISIBLE);
                layout.counterView.setText(String.format(Locales.defaultLocale, "%d / %d %s", words, wordLimit,
                        Plurals.instance.formatPlural(layout.getContext(), wordLimit,
                                R.string.label_max_words_one,
                                R.string.label_max_words_two,
                                R.string.label_max_words_five,
                                R.string.label_max_words_five,
                                null
                        )));
                // Here the limit is an upper bound: with a limit of 5, six words show the counter
                // "6 / 5" and the error, while five or fewer clear it.
                if (words > wordLimit)
                    layout.showErrorState();
                else layout.hideErrorState();
            }
        } else {
            int words = Text.countWords(hint);
            // Required input below the limit shows the counter without touching the error state;
            // an empty field, or one at the limit or above, hides the counter and clears the
            // error.
            if (words < wordLimit && words > 0) {
                layout.counterView.setVisibility(View.VISIBLE);
                layout.counterView.setText(String.format(Locales.defaultLocale, "%d / %d %s", words, wordLimit,
                        Plurals.instance.formatPlural(layout.getContext(), wordLimit,
                                R.string.label_min_words_one,
                                R.string.label_min_words_two,
                                R.string.label_min_words_five,
                                R.string.label_min_words_five,
                                null
                        )));
            } else {
                layout.counterView.setVisibility(View.INVISIBLE);
                layout.hideErrorState();
            }
        }
    }
}
