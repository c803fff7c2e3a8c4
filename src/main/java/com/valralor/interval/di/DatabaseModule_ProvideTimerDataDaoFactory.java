/*
 * Supplies a TimerDataDao to Dagger by asking DatabaseModule to build one from an AppDatabase.
 * Each get call pulls an AppDatabase from its provider and passes it, with the module, to the
 * static provideTimerDataDao, which rejects a null result.
 */
package com.valralor.interval.di;

import com.valralor.interval.data.AppDatabase;
import com.valralor.interval.data.TimerDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideTimerDataDaoFactory implements Factory<TimerDataDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideTimerDataDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimerDataDao get() {
    // The database is fetched on every call, so whether callers share one instance depends on how
    // appDatabaseProvider is scoped.
    return provideTimerDataDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideTimerDataDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideTimerDataDaoFactory(module, appDatabaseProvider);
  }

  public static TimerDataDao provideTimerDataDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing DAO fails
    // here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideTimerDataDao(appDatabase));
  }
}
