/*
 * Carries a rating in a public, non-final int field.
 */
package by.dorrinix.catalog.core.event;

public final class RatingClickedEvent {

    public int rating;

    public RatingClickedEvent(int rating) {
        this.rating = rating;
    }
}
