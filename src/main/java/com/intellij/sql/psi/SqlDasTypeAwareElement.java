package com.intellij.sql.psi;

import com.intellij.database.types.DasType;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

/** An element whose value or definition has a type of the DBMS's type system. */
public interface SqlDasTypeAwareElement extends PsiElement {
  /** The element's type; UNKNOWN where the code doesn't tell it. */
  default @NotNull DasType getDasType() {
    // Elements that don't override this give UNKNOWN rather than null.
    return DasType.UNKNOWN;
  }
}
