/*
 * Builds authorized SecondApi requests for listing, viewing, creating, editing, opening, closing,
 * upping and reporting offers, and turns their failures into app exceptions. Each method formats
 * the access token with formatAuthorization, and the methods that accept a nullable token send a
 * null authorization value instead. Results then pass through applyErrorTransformer, through a
 * local onErrorResumeNext that maps the first backend error text, or through no error handling at
 * all. Create and edit share makeEvlaDorCreateModel, which builds the request body from an
 * EvlaDorCreation, including successful photos and delivery settings. selviVex is the only writer
 * of the shared count field, so selviVexCount() returns whatever the last delivered selviVex page
 * set.
 */
package by.dorrinix.catalog.core.backend.model.second

import android.text.TextUtils

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.backend.HttpErrors
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.core.backend.Empty
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.BelpostDelivery
import by.dorrinix.catalog.core.backend.entity.second.ChangeOfferStatus
import by.dorrinix.catalog.core.backend.entity.second.ComplaintReason
import by.dorrinix.catalog.core.backend.entity.second.ComplaintReasonType
import by.dorrinix.catalog.core.backend.entity.second.Contact
import by.dorrinix.catalog.core.backend.entity.second.CreateEvlaDorError
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.core.backend.entity.second.OffersValidate
import by.dorrinix.catalog.core.backend.entity.second.SchemaItem
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorCreate
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder
import by.dorrinix.catalog.core.backend.entity.second.SelviVexResponse
import by.dorrinix.catalog.core.backend.entity.second.Status
import by.dorrinix.catalog.core.backend.entity.second.TownLocation
import by.dorrinix.catalog.core.backend.entity.second.UpOfferRequest
import by.dorrinix.catalog.core.backend.entity.second.UpOfferResponse
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUploadImages
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload
import by.dorrinix.catalog.core.backend.error.AuthenticationExpiredException
import by.dorrinix.catalog.core.backend.error.CheckForError
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor.formatAuthorization
import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation

import by.dorrinix.catalog.core.backend.RxErrorTransforms.applyErrorTransformer

import by.dorrinix.catalog.screen.add_evlador.PhoneErrorPositionParser

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Wraps SecondApi calls, adds authorization and maps backend errors to app exceptions. Also keeps
 * the total offer count from the last selviVex() response.
 */
class EvlaDorModel(private val errorTransformer: HttpErrorTransformer, private val secondApi: SecondApi) {
    /**
     * Written only inside selviVex() when a page arrives. It stays 0 until then and is
     * overwritten by each later page, so it reflects the last request's filter.
     */
    private var selviVexCount = 0

    /**
     * Reads the total stored by the most recent selviVex page; before any page has arrived it
     * returns 0.
     */
    fun selviVexCount(): Int {
        return selviVexCount
    }

    /**
     * Requests page 1 with a page size of 1 and passes no filter, status or order, so the offer
     * returned is whichever comes first under the backend's default ordering.
     */
    fun lastUserEvlaDor(accessToken: String, userId: Long): Observable<EvlaDor> {
        return secondApi.userSelviVex(
            formatAuthorization(accessToken),
            userId,
            null,
            null,
            1,
            1,
            null
        ).flatMap(Function<SelviVexResponse, ObservableSource<out EvlaDor>> { offersResponse ->
            Observable.create<EvlaDor> { subscriber -> // Offers maybe empty array :(
                val offer = if (offersResponse.offers.isEmpty()) null else offersResponse.offers[0]
                // An empty list emits nothing, so subscribers see only onComplete and no error;
                // callers must handle a stream that completes without an item.
                offer?.let { subscriber.onNext(it) }
                subscriber.onComplete()
            }
        })
    }

    /**
     * Logging works without a user: a null token sends a null authorization value. No error
     * transformation is applied, so failures reach the subscriber unchanged.
     */
    fun logEvlaDorOpen(accessToken: String?, evlaDorId: Long): Observable<Response<Void>> {
        val auth: String? = if (accessToken != null) {
            formatAuthorization(
                accessToken
            )
        } else {
            null
        }
        return secondApi.offerClick(
            auth,
            evlaDorId
        )
    }

    /**
     * Same null-token handling as logEvlaDorOpen; the id may also be null and is forwarded as is.
     */
    fun logGalleryOpen(accessToken: String?, evlaDorId: Long?): Observable<Response<Void>> {
        val auth: String? = if (accessToken != null) {
            formatAuthorization(
                accessToken
            )
        } else {
            null
        }
        return secondApi.galleryClick(
            auth,
            evlaDorId
        )
    }

    /**
     * A null evlaDor or null id puts 0 into the one-element id list; errors are not transformed
     * here.
     */
    fun upEvlaDor(accessToken: String, evlaDor: EvlaDor?): Observable<UpOfferResponse> {
        return secondApi.upOffer(
            formatAuthorization(accessToken),
            UpOfferRequest(listOf(evlaDor?.id ?: 0L))
        )
    }

    fun closeEvlaDor(
        accessToken: String,
        evlaDor: EvlaDor?,
        closeReason: ChangeOfferStatus.CloseReason
    ): Observable<ResponseBody> {
        // The status argument is Status.CLOSED as text and the body carries the id and close
        // reason; failures go through the shared applyErrorTransformer rather than the sms mapping
        // used by openEvlaDor.
        return secondApi.changeOfferStatus(
            formatAuthorization(accessToken),
            Status.CLOSED.toString(),
            ChangeOfferStatus.close(evlaDor?.id, closeReason)
        ).applyErrorTransformer(errorTransformer)
    }

    /**
     * Reopening sends Status.PENDING. An error body read as HttpErrors whose first error equals
     * "sms_validation_required" becomes UserNotSmsValidated, any other readable body becomes
     * BackendException, and an unreadable error goes to transformException.
     */
    fun openEvlaDor(accessToken: String, evlaDor: EvlaDor?): Observable<ResponseBody> {
        return secondApi.changeOfferStatus(
            formatAuthorization(accessToken),
            Status.PENDING.toString(),
            ChangeOfferStatus.open(evlaDor?.id)
        ).onErrorResumeNext(Function<Throwable, ObservableSource<out ResponseBody>> { throwable ->
            val errors = errorTransformer.transform(throwable, HttpErrors::class.java)
            errors?.let {
                val error = it.firstError()
                if (!error.isNullOrEmpty() &&
                    error == "sms_validation_required") {
                    return@Function Observable.error(UserNotSmsValidated(null))
                }
                // Reached for every readable body that is not the sms case, including one whose
                // first error is null or empty.
                return@Function Observable.error(BackendException(error))
            } ?: return@Function Observable.error(errorTransformer.transformException(throwable))
        })
    }

    /**
     * Fetching a single offer works with or without a token; a null id is forwarded unchanged.
     */
    fun evlaDor(accessToken: String?, id: Long?): Observable<EvlaDor> {
        val auth: String? = if (accessToken != null) {
            formatAuthorization(
                accessToken
            )
        } else {
            null
        }
        return secondApi.offer(
            auth,
            id
        ).applyErrorTransformer(errorTransformer)
    }

    /**
     * The body comes from ComplaintReason.create with the type and optional comment; readable
     * errors map the same way as in openEvlaDor, sms text first, then BackendException.
     */
    fun addComplaint(accessToken: String, evlaDorId: Long, type: ComplaintReasonType, comment: String?): Observable<ResponseBody> {
        return secondApi.addComplaint(
            formatAuthorization(accessToken),
            evlaDorId,
            ComplaintReason.create(type, comment)
        ).onErrorResumeNext(Function<Throwable, ObservableSource<out ResponseBody>> { throwable ->
            val errors = errorTransformer.transform(throwable, HttpErrors::class.java)
            // Unlike openEvlaDor, an unreadable error is re-emitted unchanged rather than
            // transformed.
            errors?.let {
                val error = it.firstError()
                if (!error.isNullOrEmpty() &&
                    error == "sms_validation_required") {
                    return@Function Observable.error(UserNotSmsValidated(null))
                }
                return@Function Observable.error(BackendException(error))
            } ?: return@Function Observable.error(throwable)
        })
    }

    /**
     * Sends an edit whose body holds only delivery and price from EvlaDorCreate.addDelivery,
     * unlike editEvlaDor, which sends the full model; no error mapping is applied.
     */
    fun addDelivery(accessToken: String, evlaDorId: Long?, belpostDelivery: BelpostDelivery, price: Price?): Observable<EvlaDor> {
        return secondApi.editOffer(
            formatAuthorization(accessToken),
            evlaDorId,
            EvlaDorCreate.addDelivery(belpostDelivery, price)
        )
    }

    /**
     * All filter values come from filter.facetsState(); when it is null, order, region and
     * withDelivery are all null, so the request has no order, no region and a delivery flag of 0.
     */
    fun selviVex(
        accessToken: String,
        productKey: String,
        filter: GarroNiaModel,
        page: Int
    ): Observable<Pair<List<EvlaDor>, Page>> {
        var order: String? = null
        // RECENT is sent as a null order, so only other orders put their value() into the query;
        // with a null facetsState the comparison is true, but the order read is null anyway.
        if (filter.facetsState()?.order != EvlaDorOrder.RECENT) {
            order = filter.facetsState()?.order?.value()
        }
        val region = filter.facetsState()?.region?.id()
        // withDelivery becomes 1 only when it is true; false and null both send 0.
        val withDelivery = filter.facetsState()?.withDelivery
        val apiResponse = secondApi.offers(
            formatAuthorization(accessToken),
            productKey,
            page,
            region,
            order,
            if (withDelivery == true) 1 else 0,
            // items per page
            20
        )
        // The total is stored as a side effect before the pair is emitted, so a subscriber calling
        // selviVexCount() in onNext sees this page's total. For example, a page reporting total 57
        // sets the count to 57 although its list holds at most 20 offers.
        return apiResponse.flatMap(Function<SelviVexResponse, ObservableSource<out Pair<List<EvlaDor>, Page>>> { selviVexResponse ->
            selviVexCount = selviVexResponse.total
            Observable.just(Pair(selviVexResponse.offers, selviVexResponse.page))
        })
    }

    /**
     * The schema name becomes the filter, and the group's statuses are joined with commas, so
     * statuses X and Y are sent as "X,Y"; a null group or schema sends null for that parameter.
     */
    fun userSelviVex(
        accessToken: String, filterSchema: SchemaItem?, groupStatus: GroupStatus?,
        page: Int, userId: Long?
    ): Observable<SelviVexResponse> {
        val filter = filterSchema?.name
        val status = groupStatus?.let { TextUtils.join(",", it.statuses()) }
        var order: String? = null
        // Only groupStatusType 1 sorts by "status_change:desc"; every other type, or a null group,
        // leaves the order null.
        if (groupStatus != null &&
            groupStatus.groupStatusType == 1) {
            order = "status_change:desc"
        }
        return secondApi.userSelviVex(
            formatAuthorization(accessToken),
            userId,
            filter,
            status,
            page,
            // items per page
            10,
            order
        )
    }

    /**
     * A null productKey is sent as an empty string, and excludeOfferId may be null.
     */
    fun validateProductForEvlaDor(
        accessToken: String,
        productKey: String?,
        excludeOfferId: String?
    ): Observable<Empty> {
        val obj = OffersValidate(
            if (productKey == null)
                ""
            else
                productKey, excludeOfferId
        )
        return secondApi.offersValidate(
            formatAuthorization(accessToken),
            obj
        ).flatMap(Function<Void, ObservableSource<out Empty>> { Observable.just(Empty()) })
            .onErrorResumeNext(Function<Throwable, ObservableSource<out Empty>> { throwable ->
                if (CheckForError.isAuthenticationError(throwable)) {
                    Observable.error(
                        AuthenticationExpiredException()
                    )
                } else {
                    val e = errorTransformer.transform(throwable, HttpErrors::class.java)
                    if (e != null) {
                        Observable.error(BackendException(e.firstError()))
                    } else {
                        Observable.just(Empty())
                    }
                }
            })
    }

    /**
     * Keeps only uploads that are marked successful and have images; failed uploads and uploads
     * without images are dropped, and a null creation yields an empty list.
     */
    private fun getPhotoUploadImages(evlaDor: EvlaDorCreation?): List<PhotoUploadImages> {
        val photoUploadImages: MutableList<PhotoUploadImages> =
            ArrayList()
        val photos: List<SecondPhotoUpload> = evlaDor?.photos ?: emptyList()
        for (photoUpload in photos) {
            if (photoUpload.isSuccess && photoUpload.images != null) {
                photoUploadImages.add(photoUpload.images!!)
            }
        }
        return photoUploadImages
    }

    /**
     * Fields are nullable pass-throughs from the creation, the town id falls back to 0 when the
     * town or creation is null, and null entries are removed from the price and weight options.
     * The delivery field starts as null and is always replaced below.
     */
    private fun makeEvlaDorCreateModel(evlaDor: EvlaDorCreation?): EvlaDorCreate {
        var s: EvlaDorCreate = EvlaDorCreate(
            evlaDor?.product?.key,
            evlaDor?.quantity,
            evlaDor?.defect,
            evlaDor?.price,
            getPhotoUploadImages(evlaDor),
            TownLocation(evlaDor?.town?.id ?: 0),
            Contact(
                evlaDor?.packaging,
                evlaDor?.priceOptions?.filterNotNull(),
                evlaDor?.weightOptions?.filterNotNull()
            ),
            null
        )

        // Delivery is enabled only when sellWithDelivery is exactly true, using the city, weight
        // range and unusualParcel from the creation. Null or false sends
        // BelpostDelivery.disabled(), so an edit switches delivery off instead of leaving it
        // untouched.
        if (evlaDor?.sellWithDelivery == true) {
            s = s.copy(belpostDelivery = BelpostDelivery(
                null,
                true,
                evlaDor.cityDelivery?.city?.id,
                evlaDor.weightRange?.id,
                evlaDor.unusualParcel
            ))
        }
        else {
            s = s.copy(belpostDelivery = BelpostDelivery.disabled())
        }

        return s
    }

    /**
     * A null creation still sends a body, with null fields, town 0, no photos and disabled
     * delivery.
     */
    fun createEvlaDor(accessToken: String, evlaDorCreation: EvlaDorCreation?): Observable<EvlaDor> {
        return secondApi.createOffer(
            formatAuthorization(accessToken),
            makeEvlaDorCreateModel(evlaDorCreation)
        ).onErrorResumeNext(Function<Throwable, ObservableSource<out EvlaDor>> { throwable ->
            if (CheckForError.isAuthenticationError(throwable)) {
                Observable.error(
                    AuthenticationExpiredException()
                )
            } else {
                val errors = errorTransformer.transform(throwable, HttpErrors::class.java)
                errors?.let {
                    val error = it.firstError()
                    if (!error.isNullOrEmpty() &&
                        error == "sms_validation_required"
                    ) {
                        return@Function Observable.error(UserNotSmsValidated(null))
                    }
                    // Field-level error pairs become CreateEvlaDorError. This runs after the
                    // sms check, so an sms error takes precedence even when pairs are present.
                    val detail = PhoneErrorPositionParser().findFirstPhoneError(it.getErrorsPairList())
                    // A non-null result from findFirstPhoneError is raised as CreateEvlaDorError
                    // instead of the general BackendException below.
                    if (detail != null) {
                        return@Function Observable.error(CreateEvlaDorError(detail))
                    }
                    return@Function Observable.error(BackendException(error))
                } ?: return@Function Observable.error(throwable)
            }
        })
    }

    fun editEvlaDor(
        accessToken: String,
        evlaDorId: Long,
        evlaDorCreation: EvlaDorCreation?
    ): Observable<EvlaDor> {
        // Sends the full model built by makeEvlaDorCreateModel, the same as create, so
        // delivery is always set either enabled or disabled.
        return secondApi.editOffer(
            formatAuthorization(accessToken),
            evlaDorId,
            makeEvlaDorCreateModel(evlaDorCreation)
        ).onErrorResumeNext(Function<Throwable, ObservableSource<out EvlaDor>> { throwable ->
            if (CheckForError.isAuthenticationError(throwable)) {
                Observable.error(
                    AuthenticationExpiredException()
                )
            } else {
                // Same mapping order as createEvlaDor: authentication, then sms validation,
                // then field details, then BackendException with the first error.
                val errors = errorTransformer.transform(throwable, HttpErrors::class.java)
                errors?.let {
                    val error = it.firstError()
                    if (!error.isNullOrEmpty() &&
                        error == "sms_validation_required"
                    ) {
                        return@Function Observable.error(UserNotSmsValidated(null))
                    }
                    // A new parser is created for each failure, so no parsing state carries over
                    // between errors.
                    val detail = PhoneErrorPositionParser().findFirstPhoneError(it.getErrorsPairList())
                    if (detail != null) {
                        return@Function Observable.error(CreateEvlaDorError(detail))
                    }
                    return@Function Observable.error(BackendException(error))
                } ?: return@Function Observable.error(throwable)
            }
        })
    }
}
