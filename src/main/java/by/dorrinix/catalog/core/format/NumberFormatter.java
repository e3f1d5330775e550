/*
 * Turns numbers into text with static formatters built once in the static block and shared by all
 * calls. formatDouble prints at most two decimals, truncated toward zero. formatCompact prints
 * whole numbers with locale grouping below one million, and above that as millions with one
 * truncated decimal plus a suffix. Every formatCompact call changes the grouping flag of the
 * shared groupedNumberFormat.
 */
package by.dorrinix.catalog.core.format;

import by.dorrinix.catalog.util.Locales;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public final class NumberFormatter {

    public static final NavigableMap<Long, String> magnitudeSuffixes;
    public static final Format preciseFormat;
    public static final NumberFormat groupedNumberFormat;
    public static final Format shortFormat;

    public static String formatDouble(double number) {
        return preciseFormat.format(number);
    }

    public static String formatCompact(long number) {
        // Grouping is switched on the shared formatter for each call: 9999 prints without
        // separators, while 12345 prints with the locale's grouping separator.
        groupedNumberFormat.setGroupingUsed(number >= 10000);

        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (number == Long.MIN_VALUE) return formatCompact(Long.MIN_VALUE + 1);
        // A negative number is printed as its magnitude after a minus sign. For example, -12345
        // recurses on 12345, and that recursive call resets the grouping flag set above.
        if (number < 0) return "-" + formatCompact(-number);

        if (number < 1000000) return groupedNumberFormat.format(number);

        // floorEntry picks the largest threshold not above the number, and one million is the only
        // key. So 2567000 is divided to 2.567, which shortFormat truncates to 2.5 before the
        // suffix is appended.
        Map.Entry<Long, String> e = magnitudeSuffixes.floorEntry(number);
        long divideBy = e.getKey();
        String suffix = e.getValue();

        return shortFormat.format(((double) number) / divideBy) + suffix;
    }

    static {
        magnitudeSuffixes = new TreeMap<>();
        magnitudeSuffixes.put(1_000_000L, " млн");

        // This pattern allows two fraction digits and rounds down, so 3.149 prints as 3.14 and 2.0
        // prints as 2.
        DecimalFormat f = new DecimalFormat("##.##");
        f.setRoundingMode(RoundingMode.DOWN);
        f.setGroupingUsed(false);
        DecimalFormatSymbols symbols = f.getDecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        // getDecimalFormatSymbols hands back a copy, so the edited symbols must be set back for
        // the '.' separator to take effect.
        f.setDecimalFormatSymbols(symbols);
        preciseFormat = f;

        groupedNumberFormat = NumberFormat.getNumberInstance(Locales.DEFAULT);
        DecimalFormat shortDecimalFormat = new DecimalFormat("##.#");
        DecimalFormatSymbols symbols2 = shortDecimalFormat.getDecimalFormatSymbols();
        shortDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        symbols2.setDecimalSeparator('.');
        shortDecimalFormat.setDecimalFormatSymbols(symbols2);
        shortFormat = shortDecimalFormat;
    }
}
