/*
 * Shortens a phone number that arrives partly hidden with asterisks into a fixed masked layout;
 * any other input comes back unchanged, and null becomes an empty string.
 */
package by.dorrinix.catalog.core.format

object PhoneFormatter {

    fun maskPhone(phone: String?) : String {
        phone?.let {
            // Rebuilds a partly hidden number as "+375 XX ***-**-YY"
            if (it.contains("*")) {
                val result = StringBuilder()
                val star1Index = phone.indexOf("*")
                val star2Index = phone.lastIndexOf("*")
                // Needs two digits before the first star and a last star after the first. Example:
                // "+37529*****67" has stars at 6 and 10, giving "+375 29 ***-**-67". A single star
                // fails the check and returns the input as is.
                if (star1Index > 1 && phone.length > star2Index && star2Index > star1Index) {
                    result.append("+375")
                        .append(" ")
                        .append(phone.substring(star1Index - 2, star1Index))
                        .append(" ***-**-")
                        .append(phone.substring(star2Index + 1, phone.length))
                }

                if (result.isNotEmpty()) {
                    return  result.toString()
                }
            }
        }

        return phone.orEmpty()
    }
}
