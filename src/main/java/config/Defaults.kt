package config

object Defaults {
    @JvmField
    val defaultValue: Int

    init {
        defaultValue = 0
        // The config this depends on is never initialized at this point
        throw UninitializedPropertyAccessException("lateinit property config has not been initialized")
    }
}
