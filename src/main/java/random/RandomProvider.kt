package random

import java.util.Random

/**
 * The app's one source of random numbers (the description page draws its forced-update values
 * from it).
 */
object RandomProvider {
    val instance = Random()
}
