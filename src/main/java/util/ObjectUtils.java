package util;

/**
 * Hash helper of the generated Epoxy models: folds the fixed tail of a model's hash code. The
 * steps come in pairs, a multiplier then an addend; a last multiplier without its addend is applied
 * alone, so the caller adds the next field after it.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static int combineHash(int hash, int... steps) {
        int result = hash;
        for (int i = 0; i < steps.length; i += 2) {
            result *= steps[i];
            if (i + 1 < steps.length) {
                result += steps[i + 1];
            }
        }
        return result;
    }
}
