/*
 * Finds the first SQL statement inside a routine definition's lazily parsed body by walking two
 * AST levels: a child of the lazy parent type, then that node's child of the lazy block type.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgres.PgElementTypes;
import com.intellij.sql.psi.SqlRoutineDefinition;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PgPsiUtil {
  private PgPsiUtil() {
  }

  @Nullable
  public static SqlStatement getPgBody(SqlRoutineDefinition def) {
    // Uses the Postgres lazy code block types.
    return getPgBody(def, PgElementTypes.Misc.PG_LAZY_CODE_BLOCK_PARENT, PgElementTypes.Misc.PG_LAZY_CODE_BLOCK);
  }

  @Nullable
  public static SqlStatement getPgBody(SqlRoutineDefinition def, @NotNull IElementType lazyBlockParent, @NotNull IElementType lazyBlock) {
    ASTNode pgBodyAst = def.getNode().findChildByType(lazyBlockParent);
    // Returns null when the routine has no such body, for example when the body was never parsed
    // into a lazy block.
    if (pgBodyAst == null) return null;

    pgBodyAst = pgBodyAst.findChildByType(lazyBlock);
    if (pgBodyAst == null) return null;

    // Still yields null when the block holds no SqlStatement among its SQL children.
    return SqlImplUtil.sqlChildren(pgBodyAst.getPsi()).filter(SqlStatement.class).first();
  }
}
