/*
 * Works out the column list of a PostgreSQL CREATE TABLE from its declared columns, any query
 * columns, and columns taken from LIKE, INHERITS and PARTITION OF clauses. getAdditionalColumns
 * starts from the LIKE columns and merges the INHERITS and then the PARTITION OF lists into them,
 * comparing columns by type with the table's case sensitivity. calcColumns matches the declared
 * columns against the INHERITS and PARTITION OF columns the same way, appends that result to the
 * additional columns, and places query columns first.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.database.symbols.PsiColumnWithSymbol;
import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgres.PgElementTypes;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlCreateTableLikeStatementImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.stubs.SqlTableStub;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PgCreateTableStatementImpl extends SqlCreateTableLikeStatementImpl {
  /**
   * Clause types reported by getInheritanceMethods: LIKE and INHERITS, without PARTITION OF.
   */
  private static final IElementType[] INHERITANCE_METHODS = new IElementType[]{SqlCompositeElementTypes.SQL_LIKE_TABLE_CLAUSE, PgElementTypes.All.PG_INHERITS_TABLE_CLAUSE};

  public PgCreateTableStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public PgCreateTableStatementImpl(SqlTableStub stub) {
    super(stub);
  }

  @Override
  protected @NotNull List<PsiColumnWithSymbol> calcColumns() {
    final boolean isCaseSensitive = isColumnsCaseSensitive();
    // INHERITS columns followed by PARTITION OF columns in one list, in the order that
    // getAdditionalColumnsLists gives them.
    final List<PsiColumnWithSymbol> inherited = ContainerUtil.flatten(getAdditionalColumnsLists());
    // This list is extended in place by the addAll below.
    final List<PsiColumnWithSymbol> res = getAdditionalColumns();

    // Declared columns are processed against the inherited ones, with hasSameTypes as the
    // comparison.
    res.addAll(SqlImplUtil.processColumnList(
      getDeclaredColumns(),
      inherited, isCaseSensitive,
      (o1, o2) -> SqlImplUtil.hasSameTypes(o1, o2),
      true));

    // Query columns come first, then the additional and processed declared columns.
    return ContainerUtil.concat(getQueryColumns(), res);
  }

  @Override
  public @NotNull List<PsiColumnWithSymbol> getAdditionalColumns() {
    List<PsiColumnWithSymbol>[] additional = getAdditionalColumnsLists();

    // LIKE columns form the base; INHERITS and then PARTITION OF columns are merged into this
    // list.
    List<PsiColumnWithSymbol> res = getAdditionalColumnsImpl(SqlCompositeElementTypes.SQL_LIKE_TABLE_CLAUSE);

    for (List<PsiColumnWithSymbol> columns : additional) {
      SqlImplUtil.mergeColumnListInto(res, columns, isColumnsCaseSensitive(), (o1, o2) -> SqlImplUtil.hasSameTypes(o1, o2));
    }

    return res;
  }

  /**
   * Returns the shared static array itself, not a copy.
   */
  public Object @NotNull [] getInheritanceMethods() {
    return INHERITANCE_METHODS;
  }

  @Override
  protected void mergeInheritedColumns(@NotNull IElementType elementType, List<PsiColumnWithSymbol> into, List<PsiColumnWithSymbol> from, boolean isCaseSensitive) {
    // INHERITS columns are merged with a type comparison; every other clause type keeps the
    // superclass behaviour.
    if (elementType == getInheritanceElementType()) {
      SqlImplUtil.mergeColumnListInto(into, from, isCaseSensitive, (o1, o2) -> SqlImplUtil.hasSameTypes(o1, o2));
    }
    else {
      super.mergeInheritedColumns(elementType, into, from, isCaseSensitive);
    }
  }

  /**
   * Names the clause that mergeInheritedColumns treats as inheritance; subclasses can override it.
   */
  protected @NotNull SqlCompositeElementType getInheritanceElementType() {
    return PgElementTypes.All.PG_INHERITS_TABLE_CLAUSE;
  }

  /**
   * Recomputed on each call, giving INHERITS columns at index 0 and PARTITION OF columns at index
   * 1.
   */
  protected List<PsiColumnWithSymbol> @NotNull [] getAdditionalColumnsLists() {
    return ContainerUtil.ar(
      getAdditionalColumnsImpl(PgElementTypes.All.PG_INHERITS_TABLE_CLAUSE),
      getAdditionalColumnsImpl(PgElementTypes.All.PG_TABLE_PARTITION_OF_CLAUSE));
  }
}
