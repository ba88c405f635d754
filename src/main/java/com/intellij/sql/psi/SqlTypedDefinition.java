package com.intellij.sql.psi;

import com.intellij.database.model.DasTypedObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.PsiObject;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.types.DasType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A definition of a typed object (a column, a variable) in the code: the object, its type as written and as SQL reads it. */
public interface SqlTypedDefinition extends PsiObject, DasTypedObject, DasSymbol {
  /** The type as the definition writes it; null where it writes none. */
  @Nullable SqlTypeElement getTypeElement();

  @NotNull SqlType getSqlType();

  @NotNull DasType getDasType();

  /**
   * Narrowed so that a definition always gives a kind, never null.
   */
  @Override
  @NotNull ObjectKind getKind();

  @Override
  default @Nullable DasTypedObject getDasObject() {
    // The definition is itself the typed object, so this gives back the definition itself.
    return this;
  }
}
