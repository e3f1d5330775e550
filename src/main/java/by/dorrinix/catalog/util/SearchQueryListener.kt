package by.dorrinix.catalog.util

import androidx.appcompat.widget.SearchView
import com.jakewharton.rxrelay2.c_2

class SearchQueryListener(private val subject: c_2<String>) : SearchView.m_2 {

    /**
     * Submit does nothing; every text change, including clearing the field, is pushed to subject.
     */
    override fun o6(query: String?) { }

    override fun Z4(newText: String) {
        subject.accept(newText)
    }
}
