/*
 * Supplies the DialogueDatabase that the DAO and transaction factories consume, built by
 * DatabaseModule.INSTANCE.providesDialogDatabase from a Context taken from the provider on each
 * get(). The static method null-checks the module's result before returning it.
 */
package com.britetro.bizcrum.chat.database.di;

import android.content.Context;

import com.britetro.bizcrum.chat.database.DialogueDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here: get() itself calls the module every time, so any
 * single-instance behaviour must come from whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvidesDialogDatabaseFactory implements Factory<DialogueDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesDialogDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DialogueDatabase get() {
    return providesDialogDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvidesDialogDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidesDialogDatabaseFactory(contextProvider);
  }

  public static DialogueDatabase providesDialogDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesDialogDatabase(context));
  }
}
