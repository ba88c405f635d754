package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlReference;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import org.jetbrains.annotations.NotNull;

/** The reference of a name expression to what it names. */
public class SqlReferenceImpl implements SqlReference {
  /**
   * This is the element the reference belongs to, fixed at construction.
   */
  private final SqlReferenceExpression myElement;

  public SqlReferenceImpl(@NotNull SqlReferenceExpression element) {
    myElement = element;
  }

  @Override
  public @NotNull SqlReferenceExpression getElement() {
    return myElement;
  }

  /** What kind of object the name refers to, by its node type. */
  public @NotNull SqlReferenceElementType getReferenceElementType() {
    // The element is asked each time, so the type always follows the element's node.
    return myElement.getReferenceElementType();
  }
}
