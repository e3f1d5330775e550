/*
 * Finds the error message for the first of three phone fields that has one, searching (field key,
 * message) pairs for keys contact.phones.0 to contact.phones.2.
 */
package by.dorrinix.catalog.screen.add_evlador

class PhoneErrorPositionParser {

    /**
     * Scans the whole list without stopping, so with duplicate keys the last matching pair wins;
     * returns null when no key matches.
     */
    fun findErrorMessage(errorList: List<Pair<String, String>>, s: String): String? {
        var foundMessage: String? = null
        for (it: Pair<String, String> in errorList) {
            if (it.first.equals(s)) {
                foundMessage = it.second
            }
        }
        return foundMessage
    }

    /**
     * find first error message for phone field
     *
     * Returns Pair<Position, Message> or null when there are no errors
     */
    fun findFirstPhoneError(errorList: List<Pair<String, String>>): Pair<Int, String>? {
        val msgOne: String? = findErrorMessage(errorList, "contact.phones.0")
        val msgTwo: String? = findErrorMessage(errorList, "contact.phones.1")
        val msgThree: String? = findErrorMessage(errorList, "contact.phones.2")

        val result: Pair<Int, String>?

        when {
            // Index order sets priority, and an empty message counts as no error: with phones.0
            // mapped to "" and phones.1 to "bad", the result is (1, "bad").
            msgOne != null && msgOne.isNotEmpty() ->
                result = Pair(0, msgOne)
            msgTwo != null && msgTwo.isNotEmpty() ->
                result = Pair(1, msgTwo)
            msgThree != null && msgThree.isNotEmpty() ->
                result = Pair(2, msgThree)
            else ->
                result = null
        }

        return result
    }
}
