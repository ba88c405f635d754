package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlTypeElementImpl;
import org.jetbrains.annotations.NotNull;

/** A PL/SQL record type (RECORD (a NUMBER, …)) or an object type's attributes. */
public class OraRecordTypeElementImpl extends SqlTypeElementImpl {
  public OraRecordTypeElementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /** The record's fields, in declaration order. */
  public @NotNull java.util.List<com.intellij.database.model.DasObject> getColumns() {
    // Returns a new list on each call; it is empty when there are no fields.
    java.util.List<com.intellij.database.model.DasObject> result = new java.util.ArrayList<>();
    // Only direct children that are DasObjects count; keywords, commas and parentheses are passed
    // over.
    for (com.intellij.psi.PsiElement c : getChildren()) {
      if (c instanceof com.intellij.database.model.DasObject) result.add((com.intellij.database.model.DasObject)c);
    }
    return result;
  }
}
