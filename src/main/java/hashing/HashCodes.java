package hashing;

/**
 * Folds the fixed tail of a model's hash code. The steps come in pairs, a multiplier then an
 * addend: for example hash 1 with steps 31, 0, 31, 2 gives (1 * 31 + 0) * 31 + 2 = 963. A last
 * multiplier without its addend is applied alone, so the caller can add the next field after it.
 * Overflow wraps silently, as in any hashCode.
 */
public final class HashCodes {

    private HashCodes() {
    }

    public static int combine(int hash, int... steps) {
        int result = hash;
        for (int i = 0; i < steps.length; i += 2) {
            result *= steps[i];
            if (i + 1 < steps.length) {
                result += steps[i + 1];
            }
        }
        return result;
    }

    public static int combineAndMultiply(int hash, int... steps) {
        return combine(hash, steps);
    }

    public static int combineNext(int hash, int... steps) {
        return combine(hash, steps);
    }

    public static int combineThenMultiply(int hash, int... steps) {
        return combine(hash, steps);
    }

    public static int fold(int hash, int... steps) {
        return combine(hash, steps);
    }

    public static int foldThenMultiply(int hash, int... steps) {
        return combine(hash, steps);
    }

    public static int mix(int hash, int... steps) {
        return combine(hash, steps);
    }

    public static int mixThenMultiply(int hash, int... steps) {
        return combine(hash, steps);
    }
}
