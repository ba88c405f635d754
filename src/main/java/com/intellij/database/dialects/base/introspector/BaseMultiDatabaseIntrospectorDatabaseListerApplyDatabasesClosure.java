/*
 * Syncs a root's database family with a listed set in a fixed order: mark all pending, apply each
 * entry through the lister, drop what is still pending, then sort. The lister decides whether
 * current flags change and which entry is current.
 */
package com.intellij.database.dialects.base.introspector;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModMateDatabase;
import com.intellij.database.model.basic.BasicModMultiDatabaseRoot;
import com.intellij.database.model.families.ModNamingFamily;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Puts the listed databases into the model's database family: those listed again stay (and are
 * renewed), the rest are removed; the lister marks which is current, when it updates that.
 */
public final class BaseMultiDatabaseIntrospectorDatabaseListerApplyDatabasesClosure<T, MD extends BasicModMateDatabase>
  implements Function1<BasicModMultiDatabaseRoot, Unit> {
  private final BaseMultiDatabaseIntrospector<?, ?, ?>.DatabaseLister<T, MD> myLister;
  private final List<T> myDatabases;

  public BaseMultiDatabaseIntrospectorDatabaseListerApplyDatabasesClosure(@NotNull BaseMultiDatabaseIntrospector<?, ?, ?>.DatabaseLister<T, MD> lister,
                                                                          @NotNull List<T> databases) {
    myLister = lister;
    myDatabases = databases;
  }

  @Override
  public Unit invoke(BasicModMultiDatabaseRoot root) {
    ModNamingFamily<?> databases = (ModNamingFamily<?>)root.familyOf(ObjectKind.DATABASE);
    // A root without a database family is left untouched, and setCurrentDb is not called either.
    if (databases == null) return Unit.INSTANCE;
    // Marking before the loop lets the removal below drop only the databases that are still
    // pending after every entry is applied.
    databases.markChildrenAsSyncPending();
    boolean updateCurrent = myLister.shouldUpdateCurrent(myDatabases);
    MD current = null;
    for (int i = 0; i < myDatabases.size(); i++) {
      T db = myDatabases.get(i);
      MD database = myLister.applyDatabase(databases, db);
      if (updateCurrent) {
        // Only the first qualifying entry becomes current. For example, if entries 0 and 2 both
        // qualify, entry 0 is set current and entry 2 is set not current.
        boolean isCurrent = current == null && myLister.isCurrent(i, db);
        database.setCurrent(isCurrent);
        if (isCurrent) current = database;
      }
    }
    databases.removeSyncPendingChildren();
    databases.sort();
    // current stays null when no entry qualified.
    if (updateCurrent) myLister.setCurrentDb(current);
    return Unit.INSTANCE;
  }
}
