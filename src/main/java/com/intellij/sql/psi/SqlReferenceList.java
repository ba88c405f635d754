package com.intellij.sql.psi;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** A parenthesized list of references (the columns of a key …). */
public interface SqlReferenceList extends SqlElement {
  /**
   * Never null; the references in the list, empty when none is written.
   */
  @NotNull List<SqlReferenceExpression> getReferenceList();
}
