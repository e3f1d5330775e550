/*
 * Callbacks that receive the rating bar's value when the user submits or defers.
 */
package rateus

interface RatingListener {
    fun onRatingSubmitted(rating: Int)
    fun onRatingLater(rating: Int)
}
