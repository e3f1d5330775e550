package by.dorrinix.catalog.core.cache

/**
 * What the co-brand card creation steps hand on to each other (one instance for the whole flow):
 * the registration's process id, how long the signing stays open and which extra data the bank
 * asked for, the birth place and registration address entered, the created card's id and the card
 * a top-up goes to. The steps name some values differently; those names read and write the same
 * value.
 */
class TellenixCache {

    var processId: String? = null
    var signExpirationTime: Int? = null

    /** The bank asked for the birth place (birthPlaceRequired and birthCity are this value). */
    var birthRequired = false
    /** The bank asked for the registration address (registrationAddressRequired and registerCity are this value). */
    var addressRequired = false

    var birthPlaceRequired: Boolean
        get() = birthRequired
        set(value) { birthRequired = value }
    var birthCity: Boolean
        get() = birthRequired
        set(value) { birthRequired = value }
    var registrationAddressRequired: Boolean
        get() = addressRequired
        set(value) { addressRequired = value }
    var registerCity: Boolean
        get() = addressRequired
        set(value) { addressRequired = value }

    /** Seconds left to sign: the sign expiration time, 0 when there is none. */
    var delaySeconds: Int
        get() = signExpirationTime ?: 0
        set(value) { signExpirationTime = value }

    var selectedBirthCountryCode: String? = null
    var selectedBirthCountryName: String? = null
    var currentBirthCity: String? = null
    var currentBirthCityRegion: String? = null

    var selectedCityCountryCode: String? = null
    var selectedCityCountryName: String? = null
    var currentCityId: String? = null
    var cityName: String? = null
    var selectedCityRegion: String? = null
    var selectedStreetName: String? = null
    var selectedStreetType: String? = null

    var tellenixIdResult: String? = null
    var recipientCard: String? = null
}
