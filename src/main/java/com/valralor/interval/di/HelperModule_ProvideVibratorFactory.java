/*
 * Supplies a VibratorHelper to Dagger by delegating to HelperModule with a Context taken from its
 * provider. get resolves the Context on each call and routes through the static provideVibrator,
 * which rejects a null result from the module.
 */
package com.valralor.interval.di;

import android.content.Context;

import com.valralor.interval.utilities.VibratorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvideVibratorFactory implements Factory<VibratorHelper> {
  private final HelperModule module;

  private final Provider<Context> contextProvider;

  public HelperModule_ProvideVibratorFactory(HelperModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VibratorHelper get() {
    // Nothing is cached here; each call asks the module again.
    return provideVibrator(module, contextProvider.get());
  }

  public static HelperModule_ProvideVibratorFactory create(HelperModule module,
      Provider<Context> contextProvider) {
    return new HelperModule_ProvideVibratorFactory(module, contextProvider);
  }

  public static VibratorHelper provideVibrator(HelperModule instance, Context context) {
    // A null return from the module method triggers an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideVibrator(context));
  }
}
