/*
 * Builds UploadRepository objects from five dependencies: an Android Context, the upload API,
 * BackendErrors, a ContentResolver and an HttpErrorTransformer. The constructor and create only
 * store one provider per dependency. get() resolves all five in that order on every call and hands
 * them to newInstance, which forwards them unchanged to the UploadRepository constructor. Nothing
 * is cached, so each get() returns a new repository.
 */
package by.dorrinix.catalog.core.backend.repository;

import android.content.ContentResolver;
import android.content.Context;

import by.dorrinix.authentication.core.backend.HttpErrorTransformer;
import by.dorrinix.catalog.core.backend.BackendErrors;
import by.dorrinix.catalog.core.backend.api.UploadApi;

import javax.inject.Provider;

public final class UploadRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<UploadApi> uploadApiProvider;

  private final Provider<BackendErrors> errorsProvider;

  /**
   * The ContentResolver comes from its own provider rather than from the injected Context, so the
   * repository receives the two as separate objects.
   */
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<HttpErrorTransformer> errorTransformerProvider;

  public UploadRepository_Factory(Provider<Context> contextProvider,
      Provider<UploadApi> uploadApiProvider, Provider<BackendErrors> errorsProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<HttpErrorTransformer> errorTransformerProvider) {
    this.contextProvider = contextProvider;
    this.uploadApiProvider = uploadApiProvider;
    this.errorsProvider = errorsProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.errorTransformerProvider = errorTransformerProvider;
  }

  @Override
  public UploadRepository get() {
    return newInstance(contextProvider.get(), uploadApiProvider.get(), errorsProvider.get(), contentResolverProvider.get(), errorTransformerProvider.get());
  }

  public static UploadRepository_Factory create(Provider<Context> contextProvider,
      Provider<UploadApi> uploadApiProvider, Provider<BackendErrors> errorsProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<HttpErrorTransformer> errorTransformerProvider) {
    return new UploadRepository_Factory(contextProvider, uploadApiProvider, errorsProvider, contentResolverProvider, errorTransformerProvider);
  }

  /**
   * The constructor, create, get() and the UploadRepository constructor all use this parameter
   * order, so a change to one must be carried to all four.
   */
  public static UploadRepository newInstance(Context context, UploadApi uploadApi,
      BackendErrors errors, ContentResolver contentResolver, HttpErrorTransformer errorTransformer) {
    return new UploadRepository(context, uploadApi, errors, contentResolver, errorTransformer);
  }
}
