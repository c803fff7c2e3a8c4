/*
 * Supplies a MediaPlayerHelper to Dagger by delegating to HelperModule with a Context taken from
 * its provider. get resolves the Context on each call and routes through the static
 * provideMediaPlayer, which rejects a null result from the module.
 */
package com.valralor.interval.di;

import android.content.Context;

import com.valralor.interval.utilities.MediaPlayerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvideMediaPlayerFactory implements Factory<MediaPlayerHelper> {
  private final HelperModule module;

  private final Provider<Context> contextProvider;

  public HelperModule_ProvideMediaPlayerFactory(HelperModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaPlayerHelper get() {
    // A new Context lookup happens on every get, so this factory caches nothing itself.
    return provideMediaPlayer(module, contextProvider.get());
  }

  public static HelperModule_ProvideMediaPlayerFactory create(HelperModule module,
      Provider<Context> contextProvider) {
    return new HelperModule_ProvideMediaPlayerFactory(module, contextProvider);
  }

  public static MediaPlayerHelper provideMediaPlayer(HelperModule instance, Context context) {
    // A null return from the module method triggers an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaPlayer(context));
  }
}
