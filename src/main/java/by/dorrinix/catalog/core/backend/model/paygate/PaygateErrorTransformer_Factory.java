/*
 * Hands out one shared factory that builds a new PaygateErrorTransformer on each get(); the
 * transformer takes no dependencies.
 */
package by.dorrinix.catalog.core.backend.model.paygate;

import javax.inject.Provider;

public final class PaygateErrorTransformer_Factory implements Provider {
  @Override
  public PaygateErrorTransformer get() {
    return newInstance();
  }

  public static PaygateErrorTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaygateErrorTransformer newInstance() {
    return new PaygateErrorTransformer();
  }

  /**
   * The JVM initializes this holder once, on first use of create(), so the factory instance is
   * made lazily and then reused.
   */
  public static final class InstanceHolder {
    private static final PaygateErrorTransformer_Factory INSTANCE = new PaygateErrorTransformer_Factory();

    private InstanceHolder() {}
  }
}
