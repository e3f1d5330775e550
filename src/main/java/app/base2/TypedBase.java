package app.base2;

import yu.f;

/**
 * Adds nothing to f; it only fixes this name and the type parameter T.
 */
public abstract class TypedBase<T> extends f<T> {
}
