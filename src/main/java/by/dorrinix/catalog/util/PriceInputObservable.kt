package by.dorrinix.catalog.util

import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.ui.text.PriceEditText
import com.jakewharton.rxrelay2.PublishRelay

object PriceInputObservable {

    fun observePriceText(text: PriceEditText): io.reactivex.Observable<String> {
        val priceText = PublishRelay.create<String>()

        // Every change, including an emptied field, is pushed as the full current text.
        val textWatcher = CallbackTextWatcher({ s ->
            priceText.accept(s.toString())
        })

        text.addTextChangedListener(textWatcher)

        // The watcher is detached through doOnDispose, which ties its lifetime to the returned
        // observable.
        return priceText.doOnDispose { text.removeTextChangedListener(textWatcher) }
    }

}
