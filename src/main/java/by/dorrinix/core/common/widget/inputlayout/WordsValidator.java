/*
 * Counts words in the layout's text and reports the count against wordLimit through the layout's
 * counter view and error state. A word is a run of letters or digits ended by any other character
 * or by the end of the text; the same scan is repeated in each of the three branches. In max mode
 * only onTextChanged acts; in min mode onTextChanged keeps the counter current while losing focus
 * raises the error.
 */
package by.dorrinix.core.common.widget.inputlayout;

import android.view.View;

import by.dorrinix.catalog.R;
import by.dorrinix.core.utils.Locales;

/**
 * A {@link by.dorrinix.core.common.widget.inputlayout.InputLayoutValidator} implementation
 * which counts the words (runs of letters or digits) of the input and shows the count
 * against the given limit
 */
public class WordsValidator implements InputLayoutValidator {
    public int wordLimit;
    public boolean isMaxMode;

    /**
     * @param wordLimit the minimal number of words, or the maximal one in max mode
     * @param isMaxMode whether the limit is a maximum, checked while the text changes,
     * instead of a minimum, checked when the focus is lost
     */
    public WordsValidator(int wordLimit, boolean isMaxMode) {
        this.wordLimit = wordLimit;
        this.isMaxMode = isMaxMode;
    }

    @Override
    public void onFocusChange(boolean isOnTextChanged, String currentValue, OnlinerInputLayout inputLayout) {
        // The first argument is the focus flag, so this branch runs only when focus is lost and
        // only in min mode.
        if (!isOnTextChanged && !isMaxMode) {
            int wordsCount = 0;
            // Null text counts as zero words, as does empty text through the else branch.
            if (currentValue != null) {
                int lastIndex = currentValue.length() - 1;
                int currentLength = currentValue.length();
                boolean wordStarted = false;
                if (currentLength > 0) {
                    int index = 0;
                    while (true) {
                        // Trace of "ab, c": a and b set wordStarted, the comma closes the word
                        // (count 1), the space changes nothing, and c, being last, counts directly
                        // (count 2); a lone letter such as "a" counts 1 through the last-index
                        // case.
                        if (Character.isLetterOrDigit(currentValue.charAt(index)) && index != lastIndex) {
                            wordStarted = true;
                        } else if ((!Character.isLetterOrDigit(currentValue.charAt(index))) && wordStarted) {
                            wordsCount++;
                            wordStarted = false;
                        } else if (Character.isLetterOrDigit(currentValue.charAt(index)) && index == lastIndex) {
                            wordsCount++;
                        }
                        index++;
                        if (index >= currentLength) {
                            break;
                        }
                    }
                } else {
                    wordsCount = 0;
                }
            }
            // Fewer words than the limit, including empty or null text, shows the counter and the
            // error; enough words leaves both as they were.
            if (wordsCount < wordLimit) {
                inputLayout.counterView.setVisibility(View.VISIBLE);
                // With 2 words and a limit of 5 the counter reads "2 / 5" followed by the plural
                // label chosen for 5.
                inputLayout.counterView.setText(String.format(Locales.RU_BY, "%d / %d %s", wordsCount, wordLimit, inputLayout.getContext().getResources()
                        .getQuantityString(R.plurals.label_min_words, wordLimit, wordLimit)));
                inputLayout.showErrorState();
            }
        }
    }

    @Override
    public void onTextChanged(String currentValue, OnlinerInputLayout inputLayout) {
        if (isMaxMode) {
            int wordsCount = 0;
            if (currentValue != null) {
                int lastIndex = currentValue.length() - 1;
                int currentLength = currentValue.length();
                boolean wordStarted = false;
                if (currentLength > 0) {
                    int index = 0;
                    while (true) {
                        if (Character.isLetterOrDigit(currentValue.charAt(index)) && index != lastIndex) {
                            wordStarted = true;
                        } else if ((!Character.isLetterOrDigit(currentValue.charAt(index))) && wordStarted) {
                            wordsCount++;
                            wordStarted = false;
                        } else if (Character.isLetterOrDigit(currentValue.charAt(index)) && index == lastIndex) {
                            wordsCount++;
                        }
                        index++;
                        if (index >= currentLength) {
                            break;
                        }
                    }
                } else {
                    wordsCount = 0;
                }
            }
            // No words hides the counter and the error, so clearing the field also clears a
            // max-mode error.
            if (wordsCount == 0) {
                inputLayout.counterView.setVisibility(View.INVISIBLE);
                inputLayout.hideErrorState();
            } else {
                inputLayout.counterView.setVisibility(View.VISIBLE);
                inputLayout.counterView.setText(String.format(Locales.RU_BY, "%d / %d %s", wordsCount, wordLimit, inputLayout.getContext().getResources()
                        .getQuantityString(R.plurals.label_max_words, wordLimit, wordLimit)));
                // With limit 3, "a b c" shows 3 / 3 without error and "a b c d" shows 4 / 3 with
                // error.
                if (wordsCount > wordLimit) {
                    inputLayout.showErrorState();
                } else {
                    inputLayout.hideErrorState();
                }
            }
        } else {
            int wordsCount = 0;
            if (currentValue != null) {
                int lastIndex = currentValue.length() - 1;
                int currentLength = currentValue.length();
                boolean wordStarted = false;
                if (currentLength > 0) {
                    int index = 0;
                    while (true) {
                        if (Character.isLetterOrDigit(currentValue.charAt(index)) && !(index == lastIndex)) {
                            wordStarted = true;
                        } else if ((!Character.isLetterOrDigit(currentValue.charAt(index))) && wordStarted) {
                            wordsCount++;
                            wordStarted = false;
                        } else if (Character.isLetterOrDigit(currentValue.charAt(index)) && index == lastIndex) {
                            wordsCount++;
                        }
                        index++;
                        if (index >= currentLength) {
                            break;
                        }
                    }
                } else {
                    wordsCount = 0;
                }
            }
            // While typing in min mode the counter shows only for 1 up to limit minus 1 words, and
            // this branch does not hide the error, so an error raised on focus loss stays until
            // the count reaches the limit or drops to zero.
            if (wordsCount < wordLimit && wordsCount > 0) {
                inputLayout.counterView.setVisibility(View.VISIBLE);
                inputLayout.counterView.setText(String.format(Locales.RU_BY, "%d / %d %s", wordsCount, wordLimit, inputLayout.getContext().getResources()
                        .getQuantityString(R.plurals.label_min_words, wordLimit, wordLimit)));
            } else {
                // Reaching the limit or emptying the text hides the counter and clears the error.
                inputLayout.counterView.setVisibility(View.INVISIBLE);
                inputLayout.hideErrorState();
            }
        }
    }
}
