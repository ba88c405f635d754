package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.dialects.oracle.types.OraTypeMemberFunction;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlFunctionDefinitionImpl;
import org.jetbrains.annotations.NotNull;

/** A method of an object type (MEMBER / STATIC / CONSTRUCTOR FUNCTION or PROCEDURE). */
public class OraMemberFunctionDefinitionImpl extends SqlFunctionDefinitionImpl implements OraTypeMemberFunction {
  /**
   * A function definition that OraTypeMemberFunction also marks as a type's method; nothing is
   * overridden.
   */
  public OraMemberFunctionDefinitionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
