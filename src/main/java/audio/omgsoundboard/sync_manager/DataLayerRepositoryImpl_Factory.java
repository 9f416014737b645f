/*
 * Supplies DataLayerRepositoryImpl objects as a Dagger Factory: create returns one shared factory,
 * while get and newInstance build a new repository on each call.
 */
package audio.omgsoundboard.sync_manager;

import dagger.internal.Factory;

public final class DataLayerRepositoryImpl_Factory implements Factory<DataLayerRepositoryImpl> {
  @Override
  public DataLayerRepositoryImpl get() {
    return newInstance();
  }

  public static DataLayerRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataLayerRepositoryImpl newInstance() {
    return new DataLayerRepositoryImpl();
  }

  /**
   * The JVM initializes this class on first access, so the shared factory is created lazily and
   * only once.
   */
  private static final class InstanceHolder {
    static final DataLayerRepositoryImpl_Factory INSTANCE = new DataLayerRepositoryImpl_Factory();
  }
}
