/*
 * Builds TimerViewModel instances for Dagger from a DataStoreManager, a VibratorHelper, a
 * MediaPlayerHelper and a TimerDataRepository. Only the providers are stored at construction, and
 * they are resolved when get is called, so dependencies are not obtained until a view model is
 * requested. get passes the resolved objects to newInstance, which calls the TimerViewModel
 * constructor in the same argument order.
 */
package com.valralor.interval.viewmodel;

import com.valralor.interval.data.TimerDataRepository;
import com.valralor.interval.utilities.DataStoreManager;
import com.valralor.interval.utilities.MediaPlayerHelper;
import com.valralor.interval.utilities.VibratorHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerViewModel_Factory implements Factory<TimerViewModel> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<VibratorHelper> vibratorHelperProvider;

  private final Provider<MediaPlayerHelper> mediaPlayerHelperProvider;

  private final Provider<TimerDataRepository> timerDataRepositoryProvider;

  public TimerViewModel_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<VibratorHelper> vibratorHelperProvider,
      Provider<MediaPlayerHelper> mediaPlayerHelperProvider,
      Provider<TimerDataRepository> timerDataRepositoryProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.vibratorHelperProvider = vibratorHelperProvider;
    this.mediaPlayerHelperProvider = mediaPlayerHelperProvider;
    this.timerDataRepositoryProvider = timerDataRepositoryProvider;
  }

  @Override
  public TimerViewModel get() {
    // Every call constructs a new TimerViewModel and asks each of the four providers once, in
    // constructor order.
    return newInstance(dataStoreManagerProvider.get(), vibratorHelperProvider.get(), mediaPlayerHelperProvider.get(), timerDataRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, used by callers that hold providers rather than a
   * factory instance.
   */
  public static TimerViewModel_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<VibratorHelper> vibratorHelperProvider,
      Provider<MediaPlayerHelper> mediaPlayerHelperProvider,
      Provider<TimerDataRepository> timerDataRepositoryProvider) {
    return new TimerViewModel_Factory(dataStoreManagerProvider, vibratorHelperProvider, mediaPlayerHelperProvider, timerDataRepositoryProvider);
  }

  /**
   * Lets a caller build the view model from objects it already holds, bypassing the providers
   * entirely.
   */
  public static TimerViewModel newInstance(DataStoreManager dataStoreManager,
      VibratorHelper vibratorHelper, MediaPlayerHelper mediaPlayerHelper,
      TimerDataRepository timerDataRepository) {
    return new TimerViewModel(dataStoreManager, vibratorHelper, mediaPlayerHelper, timerDataRepository);
  }
}
