package cache

/**
 * What the order screen keeps between its visits, per order key: the payment progress it last
 * showed and whether that progress was already shown once. One instance is shared (a Koin single),
 * so a new order screen for the same order resumes where the last one stopped.
 */
class OrdersCache {

    val progressMap: HashMap<String, Int> = HashMap()

    val flagMap: HashMap<String, Boolean> = HashMap()
}
