package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class FirebaseValueSource(
    val source: FirebaseDBModel
) {
    private class OnValueEmitted(private val subsriber: ObservableEmitter<Float>) :
        (Number) -> Unit {
        override fun invoke(value: Number) {
            // Every Number is narrowed to Float, so large Long or Double values lose precision.
            subsriber.onNext(value.toFloat())
        }
    }

    // Logs the error and emits zero instead of failing the stream
    private class OnValueError(private val subsriber: ObservableEmitter<Float>) :
        (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            timber.log.Timber.e(error)
            // The stream keeps going after a failure, so downstream a 0 may be a real value or a
            // failed read.
            subsriber.onNext(0f)
        }
    }

    fun observeValue(): Observable<Float> {
        return Observable.create { subsriber ->
            subsriber.setDisposable(this.source.listenValue("bike_index")
                .subscribe(OnValueEmitted(subsriber), OnValueError(subsriber)))
        }
    }

}

// Reads the number stored under key at the database root once; a value that is not a number, or a
// cancelled read, is an error.
private fun FirebaseDBModel.listenValue(key: String): Observable<Number> = Observable.create { emitter ->
    val ref = com.google.firebase.database.FirebaseDatabase.getInstance().reference.child(key)
    val listener = object : com.google.firebase.database.ValueEventListener {
        override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
            val value = snapshot.getValue(Number::class.java)
            if (value != null) emitter.onNext(value) else emitter.onError(NullPointerException(key))
        }

        override fun onCancelled(error: com.google.firebase.database.DatabaseError) {
            emitter.onError(error.toException())
        }
    }
    ref.addListenerForSingleValueEvent(listener)
    emitter.setCancellable { ref.removeEventListener(listener) }
}
