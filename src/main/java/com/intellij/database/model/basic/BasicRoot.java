package com.intellij.database.model.basic;

import com.intellij.database.Dbms;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The root element of a model. */
public interface BasicRoot extends BasicElement {
  /** The casing of a root whose DBMS's identifier casing is not known. */
  Casing UNKNOWN_CASING = Casing.create(Casing.Case.UNKNOWN, Casing.Case.UNKNOWN);
  @NotNull Dbms getDbms();
  @Nullable Version getServerVersion();
  @NotNull Casing getDefaultCasing();
}
