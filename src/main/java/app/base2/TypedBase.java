package app.base2;

import io.reactivex.Flowable;

/**
 * Adds nothing to Flowable; it only fixes this name and the type parameter T.
 */
public abstract class TypedBase<T> extends Flowable<T> {
}
