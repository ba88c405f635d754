package com.intellij.database.model.basic;

import com.intellij.database.Dbms;
import com.intellij.database.util.Case;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.database.model.ObjectKind;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The root element of a model. */
public interface BasicRoot extends BasicElement {
  /** The casing of a root whose DBMS's identifier casing is not known. */
  Casing UNKNOWN_CASING = Casing.create(Case.UNKNOWN, Case.UNKNOWN);
  @NotNull Dbms getDbms();
  @Nullable Version getServerVersion();
  @NotNull Casing getDefaultCasing();

  /** The databases of the model: the root itself where it is the one database, else those below it. */
  default @NotNull JBIterable<? extends BasicDatabase> getAllDatabases() {
    // A single-database root yields itself, so callers need not tell the two root shapes apart.
    if (this instanceof BasicDatabase) return JBIterable.of((BasicDatabase)this);
    // The filter drops anything in that family that is not a BasicDatabase.
    return JBIterable.from(familyOf(ObjectKind.DATABASE)).filter(BasicDatabase.class);
  }

  /** The database the connection works in; the root itself where it is the one database. */
  default @Nullable BasicDatabase getCurrentDatabase() {
    if (this instanceof BasicDatabase) return (BasicDatabase)this;
    // The first database marked current wins; null when none is marked.
    for (BasicDatabase database : getAllDatabases()) {
      if (database.isCurrent()) return database;
    }
    return null;
  }
}
