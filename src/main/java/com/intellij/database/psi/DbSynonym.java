package com.intellij.database.psi;

import org.jetbrains.annotations.Nullable;

/** A synonym of a data source as a program element. */
public interface DbSynonym extends DbElement {
  /** The project element of the object the synonym stands for; null when it is not in the data source. */
  @Nullable DbElement resolveTarget();
}
