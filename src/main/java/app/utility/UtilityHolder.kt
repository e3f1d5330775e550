package app.utility

class UtilityHolder {
    // Creating an instance always fails.
    init {
        // Thrown from the initializer, so every constructor call ends here and no instance is
        // returned.
        throw NullPointerException()
    }
}
