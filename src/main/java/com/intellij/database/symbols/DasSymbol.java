package com.intellij.database.symbols;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What a name in SQL code resolves to: a model object, seen from the code. */
public interface DasSymbol {
  /** The model object this symbol stands for; null for one that only the code defines. */
  @Nullable DasObject getDasObject();

  /** The kind of object this symbol stands for. */
  default @NotNull ObjectKind getKind() {
    // A symbol without a model object is of kind NONE, never null.
    DasObject object = getDasObject();
    return object == null ? ObjectKind.NONE : object.getKind();
  }
}
