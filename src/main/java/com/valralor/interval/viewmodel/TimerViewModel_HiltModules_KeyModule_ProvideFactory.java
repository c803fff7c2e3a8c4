/*
 * Exposes KeyModule.provide as a Dagger factory for the view model's key string. The factory holds
 * no state, so create returns one shared instance kept in a nested holder class that is
 * initialised on first access, and get simply delegates to the static provide.
 */
package com.valralor.interval.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // KeyModule.provide returns a string literal, so this null check always passes but keeps the
    // contract shared with other provides methods.
    return Preconditions.checkNotNullFromProvides(TimerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TimerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
