/*
 * Wraps a single Kotlin function so it can serve as either an RxJava Consumer or an RxJava
 * Function. accept runs the function and drops its result. apply returns the result after a cast
 * that the constructor's index selects. The index must match the return type of the wrapped
 * function, because the cast is how that type is checked.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult
import cart2.CartOrderEntity
import cart2.CartOrdersEntity
import chart.model.ChartEntity
import catalog.product.offer.ProductShortOfferEntity
import app.shop.model.ShopProductsResult2
import app.shop.model.ShopWarrantyEntity

class FunctionAdapter(private val function: (Any?) -> Any?, private val index: Int) : io.reactivex.functions.Consumer<Any?>,
	io.reactivex.functions.Function<Any?, Any?> {
	/**
	 * The result of the function is discarded, so the index has no effect on what accept does.
	 */
	override fun accept(t: Any?) {
		// every index forwards the value to the wrapped function
		if (index == 10 || index == 11) {
			function.invoke(t)
		} else if (index == 21 || index == 22) {
			function.invoke(t)
		}
		else {
			function.invoke(t)
		}
	}
	
	
	/**
	 * Each index expects a different result type. A result of another type throws
	 * ClassCastException here, not at the caller. Null passes through every branch, because all
	 * casts are nullable. Any index above 28, or a negative one, takes the Unit cast.
	 */
	override fun apply(t: Any): Any? =
		when (index) {
			// The cast only checks the value; apply still returns it as Any?, so the caller gets
			// the same object back.
			0 -> {
				function.invoke(t) as CartOrderEntity?
			}
			1 -> {
				// Indices 1, 3, 6, 8, 10, 12, 16, 18, 20 and 22 expect an ObservableSource, the
				// result type RxJava's flatMap requires of its mapper.
				function.invoke(t) as io.reactivex.ObservableSource<*>?
			}
			2 -> {
				// Because of type erasure, only the List itself is checked here. A list holding
				// the wrong element type passes, and fails later where its elements are read.
				function.invoke(t) as List<*>?
			}
			3 -> {
				function.invoke(t) as io.reactivex.ObservableSource<*>?
			}
			4 -> {
				function.invoke(t) as CartOrder?
			}
			5 -> {
				function.invoke(t) as CartOrderEntity?
			}
			6 -> {
				function.invoke(t) as io.reactivex.ObservableSource<*>?
			}
			7 -> {
				function.invoke(t) as CartOrderEntity?
			}
			8 -> {
				function.invoke(t) as io.reactivex.ObservableSource<*>?
			}
			9 -> {
				function.invoke(t) as CartOrdersEntity?
			}
			10 -> {
				function.invoke(t) as io.reactivex.ObservableSource<*>?
			}
			11 -> {
				// Only the Pair is checked, not the types of its two components.
				function.invoke(t) as Pair<*, *>?
			}
			12 -> {
				function.invoke(t) as io.reactivex.ObservableSource<*>?
			}
			13 -> {
				function.invoke(t) as CartOrdersEntity?
			}
			14 -> {
				function.invoke(t) as CartOrdersResult?
			}
			15 -> {
				function.invoke(t) as List<*>?
			}
			16 -> {
				function.invoke(t) as io.reactivex.ObservableSource<*>?
			}
			17 -> {
				function.invoke(t) as ChartEntity?
			}
			18 -> {
				function.invoke(t) as io.reactivex.ObservableSource<*>?
			}
			19 -> {
				function.invoke(t) as ProductShortOfferEntity?
			}
			20 -> {
				function.invoke(t) as io.reactivex.ObservableSource<*>?
			}
			21 -> {
				function.invoke(t) as ShopProductsResult2?
			}
			22 -> {
				function.invoke(t) as io.reactivex.ObservableSource<*>?
			}
			23 -> {
				function.invoke(t) as List<*>?
			}
			24 -> {
				function.invoke(t) as ShopWarrantyEntity?
			}
			25 -> {
				function.invoke(t) as List<*>?
			}
			26 -> {
				// A function that returns nothing yields the Unit object, which passes this cast.
				// For example, index 27 with a function returning a String throws.
				function.invoke(t) as Unit?
			}
			27 -> {
				function.invoke(t) as Unit?
			}
			28 -> {
				function.invoke(t) as Unit?
			}
			else -> {
				function.invoke(t) as Unit?
			}
		}
	
}
