/*
 * A text span that sets a given Typeface on the paint for both drawing and measuring, faking any
 * bold or italic that the paint's previous typeface had but the new one lacks.
 */
package by.dorrinix.catalog.ui.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle = 0;
        Typeface old = paint.getTypeface();
        if (old != null) {
            oldStyle = old.getStyle();
        }

        // Styles the old face had that tf lacks: an old BOLD_ITALIC with a NORMAL tf sets both
        // flags, so both fakes apply. A null old face counts as style 0, so nothing is faked.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
