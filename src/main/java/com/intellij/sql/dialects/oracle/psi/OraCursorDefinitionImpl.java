/*
 * Gives a cursor declaration a ref cursor type that wraps a row type. The row type comes from the
 * declared type element when there is one, from the query expression after the name when there is
 * not, and is UNKNOWN when neither exists. The result is cached per element.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.dialects.oracle.types.OraRefCursorType;
import com.intellij.database.types.DasType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDasTypeAwareElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlVariableDefinition;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlVariableDefinitionImpl;
import com.intellij.sql.psi.stubs.SqlTypedDefinitionStub;

import org.jetbrains.annotations.NotNull;

public class OraCursorDefinitionImpl extends SqlVariableDefinitionImpl {
  public OraCursorDefinitionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public OraCursorDefinitionImpl(@NotNull final SqlTypedDefinitionStub<SqlVariableDefinition> stub) {
    super(stub);
  }

  @NotNull
  public DasType getDasType() {
    // The lambda runs only when there is no cached value, so type lookups are not repeated on
    // every call.
    return SqlImplUtil.getCacheableDasType(this, () -> {
      SqlDasTypeAwareElement type = getTypeElement();
      if (type == null) {
        // no explicit return type: take the type of the cursor's query expression
        type = PsiTreeUtil.getNextSiblingOfType(getNameElement(), SqlExpression.class);
      }
      // If neither a type element nor a following expression is found, the cursor still gets a ref
      // cursor type, wrapping DasType.UNKNOWN.
      final DasType typeArg = type != null ? type.getDasType() : DasType.UNKNOWN;
      return new OraRefCursorType(typeArg);
    });
  }
}
