package support.common.text.util;

/**
 * Small string and number helpers shared by the Epoxy models' toString, the fragment pager
 * adapter's tag names and the condition animation.
 */
public final class ClockUtils {

    private ClockUtils() {
    }

    /** A builder that already holds the given text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    /** A builder holding the text followed by the separator, e.g. "5,00" and " — " give "5,00 — ". */
    public static StringBuilder joinBuilder(String text, String separator) {
        return new StringBuilder().append(text).append(separator);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /** The prefix followed by the number, e.g. "onliner:switcher:" and 5 give "onliner:switcher:5". */
    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    /**
     * Linear interpolation: (to - from) * fraction + start. With start equal to from, fraction 0
     * gives from and fraction 1 gives to.
     */
    public static float interpolate(float to, float from, float fraction, float start) {
        return (to - from) * fraction + start;
    }
}
