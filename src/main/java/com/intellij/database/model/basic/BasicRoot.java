package com.intellij.database.model.basic;

import com.intellij.database.Dbms;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The root element of a model. */
public interface BasicRoot extends BasicElement {
  @NotNull Dbms getDbms();
  @Nullable Version getServerVersion();
  @NotNull Casing getDefaultCasing();
}
