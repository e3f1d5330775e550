package by.dorrinix.core.common.widget.inputlayout;

/**
 * A validator used by {@link OnlinerInputLayout} to validate the user's input.
 */
public interface InputLayoutValidator {

    /**
     * Is invoked when the text of the layout changes.
     *
     * @param currentValue current text
     * @param inputLayout {@link OnlinerInputLayout}
     */
    void onTextChanged(String currentValue, OnlinerInputLayout inputLayout);

    /**
     * Is invoked when the focus of the layout changes.
     *
     * @param hasFocus whether the layout has focus
     * @param currentValue current text
     * @param inputLayout {@link OnlinerInputLayout}
     */
    void onFocusChange(boolean hasFocus, String currentValue, OnlinerInputLayout inputLayout);
}
