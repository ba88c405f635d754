/*
 * Models a MySQL statement that names a table and lets column lookups inside its reference list
 * resolve against that table. getTableReference picks the first direct child reference of TABLE
 * kind. processDeclarations offers that table's column declarations first and then falls back to
 * the inherited scope walk.
 */
package com.intellij.sql.dialects.mysql.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlStatementImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MysqlAnalyzeTableStatement extends SqlStatementImpl {
  public MysqlAnalyzeTableStatement(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Nullable
  public SqlReferenceExpression getTableReference() {
    // Scans only direct SQL children, in order, and returns the first reference whose kind is
    // TABLE. Later table references are ignored, and null comes back when there is none.
    for (PsiElement child : SqlImplUtil.sqlChildren(this)) {
      if (child instanceof SqlReferenceExpression) {
        SqlReferenceExpression ref = (SqlReferenceExpression)child;
        if (ref.getKind() == ObjectKind.TABLE) return ref;
      }
    }

    return null;
  }

  @Override
  public boolean processDeclarations(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state, @Nullable PsiElement lastParent, @NotNull PsiElement place) {
    // Only a lookup coming up from a reference list with a processor able to accept columns gets
    // extra handling; every other lookup goes straight to the base implementation.
    if (!(lastParent instanceof SqlReferenceList) || !processor.mayAccept(ObjectKind.COLUMN)) return super.processDeclarations(processor, state, lastParent, place);

    SqlReferenceExpression tableReference = getTableReference();

    // A false result means the processor asked to stop, so the search ends here and the base class
    // is not consulted; a missing table reference simply skips this step.
    if (tableReference != null && !SqlImplUtil.processDeclarationsInType(tableReference, processor, state, place)) return false;

    return super.processDeclarations(processor, state, lastParent, place);
  }
}
