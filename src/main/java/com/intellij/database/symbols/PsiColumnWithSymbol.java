package com.intellij.database.symbols;

import com.intellij.database.model.DasTypedObject;
import org.jetbrains.annotations.NotNull;

/**
 * A column of a table that code defines, as the table lists it: the column's definition (in the
 * table's own CREATE TABLE, or in that of a table it takes columns from) is the object it stands for.
 */
public final class PsiColumnWithSymbol implements DasSymbol {
  private final DasTypedObject myColumn;

  public PsiColumnWithSymbol(@NotNull DasTypedObject column) {
    myColumn = column;
  }

  /** The column's definition: its name, type, default and NOT NULL. */
  @Override
  public @NotNull DasTypedObject getDasObject() {
    return myColumn;
  }
}
