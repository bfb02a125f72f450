/*
 * Supplies UnsafeOkHttpClient objects, which need no dependencies. One shared factory serves every
 * caller, while each get still builds a new client.
 */
package cu.code43w.iagric.aqua_plan.data.api;

import dagger.internal.Factory;

public final class UnsafeOkHttpClient_Factory implements Factory<UnsafeOkHttpClient> {
  @Override
  public UnsafeOkHttpClient get() {
    return newInstance();
  }

  public static UnsafeOkHttpClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnsafeOkHttpClient newInstance() {
    return new UnsafeOkHttpClient();
  }

  /**
   * The holder class defers creating INSTANCE until create first touches it, which follows from
   * Java's class initialization rules.
   */
  private static final class InstanceHolder {
    private static final UnsafeOkHttpClient_Factory INSTANCE = new UnsafeOkHttpClient_Factory();
  }
}
