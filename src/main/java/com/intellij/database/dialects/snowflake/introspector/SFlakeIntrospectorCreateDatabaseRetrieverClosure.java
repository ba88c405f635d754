package com.intellij.database.dialects.snowflake.introspector;

import com.intellij.database.dialects.base.introspector.BaseMultiDatabaseIntrospector;
import com.intellij.database.dialects.snowflake.model.SFlakeDatabase;
import com.intellij.database.dialects.snowflake.model.SFlakeRoot;
import com.intellij.database.dialects.snowflake.model.SFlakeSchema;
import com.intellij.database.layoutedQueries.DBTransaction;
import com.intellij.database.model.families.ModNamingFamily;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Reads one Snowflake database: its schemas from {@code SHOW SCHEMAS} (comment, transient, managed
 * access, retention time; the session's current one marked), those no longer listed removed. A
 * database has no objects of its own beside its schemas.
 */
final class SFlakeIntrospectorCreateDatabaseRetrieverClosure
  extends BaseMultiDatabaseIntrospector<SFlakeRoot, SFlakeDatabase, SFlakeSchema>.BaseDatabaseRetriever<SFlakeDatabase> {
  SFlakeIntrospectorCreateDatabaseRetrieverClosure(@NotNull SFlakeIntrospector introspector,
                                                   @NotNull DBTransaction transaction, @NotNull SFlakeDatabase database) {
    // The retriever is an inner class of BaseMultiDatabaseIntrospector, so introspector.super
    // supplies the outer instance it needs.
    introspector.super(transaction, database);
  }

  @Override
  public void retrieveSchemas() {
    super.retrieveSchemas();
    List<SFlakeIntroQueries.ScInfo> infos = SFlakeIntroQueries.INSTANCE.retrieveSchemas(getTransaction(), getDatabase());
    inDatabase(database -> {
      ModNamingFamily<? extends SFlakeSchema> schemas = database.getSchemas();
      schemas.markChildrenAsSyncPending();
      for (SFlakeIntroQueries.ScInfo info : infos) {
        // createOrGet reuses a schema of the same name, which updates it in place and clears its
        // pending mark.
        SFlakeSchema schema = schemas.createOrGet(info.name);
        schema.setComment(info.comment);
        // is_current is a char; only 'Y' marks the current schema, and any other value reads as
        // not current.
        schema.setCurrent(info.is_current == 'Y');
        // contains is a substring test, so the option counts wherever it appears in the options
        // text.
        schema.setTransientSc(hasOption(info.options, "TRANSIENT"));
        schema.setManagedAccess(hasOption(info.options, "MANAGED ACCESS"));
        schema.setRetentionTime(retentionTime(info.retention_time));
      }
      schemas.removeSyncPendingChildren();
      schemas.sort();
      return Unit.INSTANCE;
    });
  }

  private static boolean hasOption(@Nullable String options, @NotNull String option) {
    return options != null && options.contains(option);
  }

  /** The retention time in days; none or a text that isn't a number is 0. */
  private static int retentionTime(@Nullable String text) {
    // For example, " 7 " gives 7, while "7.5" or "" gives 0; "-1" stays -1.
    if (text == null) return 0;
    try {
      return Integer.parseInt(text.trim());
    }
    catch (NumberFormatException e) {
      return 0;
    }
  }
}
