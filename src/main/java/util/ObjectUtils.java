package util;

import hashing.HashCodes;

/**
 * Hash helper of the generated Epoxy models, under the name they call: {@link HashCodes#combine}.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static int combineHash(int hash, int... steps) {
        return HashCodes.combine(hash, steps);
    }
}
