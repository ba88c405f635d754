package com.intellij.database.symbols;

import com.intellij.database.model.DasColumn;
import org.jetbrains.annotations.Nullable;

/** A symbol that stands for a column. */
public interface DasColumnSymbol extends DasSymbol {
  /**
   * Narrows the type to a column; still null for a column that only the code defines.
   */
  @Override
  @Nullable DasColumn getDasObject();
}
