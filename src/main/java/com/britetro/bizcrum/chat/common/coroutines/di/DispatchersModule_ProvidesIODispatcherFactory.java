/*
 * Supplies the coroutine dispatcher that DispatchersModule.providesIODispatcher returns. The
 * Dispatcher qualifier keeps this binding apart from any other dispatcher binding. Both get and
 * the static method delegate to the module's INSTANCE and reject a null result.
 */
package com.britetro.bizcrum.chat.common.coroutines.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.britetro.bizcrum.chat.common.coroutines.Dispatcher")
@DaggerGenerated
public final class DispatchersModule_ProvidesIODispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesIODispatcher();
  }

  public static DispatchersModule_ProvidesIODispatcherFactory create() {
    // The factory holds no state, so create hands back the one lazily built instance from
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIODispatcher() {
    // A null dispatcher from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.providesIODispatcher());
  }

  private static final class InstanceHolder {
    private static final DispatchersModule_ProvidesIODispatcherFactory INSTANCE = new DispatchersModule_ProvidesIODispatcherFactory();
  }
}
