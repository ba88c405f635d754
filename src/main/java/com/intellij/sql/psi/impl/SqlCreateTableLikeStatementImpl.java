package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasPositioned;
import com.intellij.database.model.DasTypedObject;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.symbols.PsiColumnWithSymbol;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.stubs.SqlTableStub;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * CREATE TABLE that takes columns from other tables (LIKE t, a dialect's INHERITS …): its columns are
 * those of its AS query, those it takes from the tables its clauses name, then its own column
 * definitions. A named table is one that a CREATE TABLE before this one in the file defines.
 */
public class SqlCreateTableLikeStatementImpl extends SqlCreateTableStatementImpl {
  public SqlCreateTableLikeStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateTableLikeStatementImpl(@NotNull SqlTableStub stub) {
    super(stub);
  }

  /** The table's columns: those taken from other tables first, then its own (those that merge into a taken one left out), then its keys and checks. */
  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    // Holds the query columns, then the taken ones, then the own ones that did not merge.
    List<DasObject> columns = ContainerUtil.map(calcColumns(), PsiColumnWithSymbol::getDasObject);
    List<DasObject> taken = new ArrayList<>();
    for (int i = 0; i < columns.size(); i++) {
      // A column whose parent isn't this table is a taken one. It is wrapped to report this table
      // as its parent and its 1-based place here: the third column gets position 3.
      if (columns.get(i).getDasParent() != this) taken.add(new TakenColumn((DasTypedObject)columns.get(i), (short)(i + 1)));
    }
    // Taken columns answer only a null or COLUMN request. Own children keep their keys and checks,
    // and keep their columns only where calcColumns still lists them, so merged ones drop out.
    return JBIterable.from(taken).filter(c -> kind == null || kind == ObjectKind.COLUMN)
      .append(super.getDasChildren(kind).filter(o -> o.getKind() != ObjectKind.COLUMN || columns.contains(o)));
  }

  /** The place of one of its own column definitions among the table's columns (1, 2, …); 0 for one that merges into a taken column. */
  short getColumnPosition(@NotNull DasObject column) {
    // indexOf gives -1 for an own column that merged away, hence 0. With no query columns and two
    // taken ones, the first own column is at 3. All columns are recomputed on each call.
    return (short)(ContainerUtil.map(calcColumns(), PsiColumnWithSymbol::getDasObject).indexOf(column) + 1);
  }

  /** The columns of the table, in the order the table has them. */
  protected @NotNull List<PsiColumnWithSymbol> calcColumns() {
    // getAdditionalColumns returns a new list, so adding to it here changes nothing shared.
    List<PsiColumnWithSymbol> res = getAdditionalColumns();
    // The taken columns are passed so that an own column can merge into one of them; only the rest
    // are appended.
    res.addAll(SqlImplUtil.processColumnList(getDeclaredColumns(), res, isColumnsCaseSensitive(), SqlImplUtil::hasSameTypes, true));
    // Query columns lead, ahead of the taken and own ones.
    return ContainerUtil.concat(getQueryColumns(), res);
  }

  /** The columns taken from other tables (a new list). */
  public @NotNull List<PsiColumnWithSymbol> getAdditionalColumns() {
    return getAdditionalColumnsImpl(SqlCompositeElementTypes.SQL_LIKE_TABLE_CLAUSE);
  }

  /** The columns of the tables that the clauses of {@code clauseType} name, merged in their order (a new list). */
  protected @NotNull List<PsiColumnWithSymbol> getAdditionalColumnsImpl(@NotNull IElementType clauseType) {
    List<PsiColumnWithSymbol> res = new ArrayList<>();
    for (PsiElement clause = getFirstChild(); clause != null; clause = clause.getNextSibling()) {
      // Only direct children of the clause's type count. References inside add their tables in
      // text order, so two tables in one clause add the first one's columns, then the second's.
      if (clause.getNode().getElementType() != clauseType) continue;
      for (PsiElement ref = clause.getFirstChild(); ref != null; ref = ref.getNextSibling()) {
        if (ref instanceof SqlReferenceExpression table) mergeInheritedColumns(clauseType, res, columnsOf(table), isColumnsCaseSensitive());
      }
    }
    return res;
  }

  /** Adds the columns taken through a clause of {@code elementType} to those taken before: all of them. */
  protected void mergeInheritedColumns(@NotNull IElementType elementType, List<PsiColumnWithSymbol> into, List<PsiColumnWithSymbol> from, boolean isCaseSensitive) {
    // Duplicates stay: a column named by two tables appears twice unless an override merges them.
    into.addAll(from);
  }

  /** The columns that the table's own column definitions define. */
  protected @NotNull List<PsiColumnWithSymbol> getDeclaredColumns() {
    // Only the typed columns of the element list; keys and checks are left out.
    return super.getDasChildren(ObjectKind.COLUMN).filter(DasTypedObject.class).map(PsiColumnWithSymbol::new).toList();
  }

  /**
   * The columns of the AS query. Its select items are no typed columns here (a view's query gives its
   * view none either), so there are none.
   */
  protected @NotNull List<PsiColumnWithSymbol> getQueryColumns() {
    return new ArrayList<>();
  }

  /** Whether column names are compared with case; SQL names are compared ignoring it. */
  protected boolean isColumnsCaseSensitive() {
    return false;
  }

  /** The columns of the table that {@code reference} names: of the last CREATE TABLE of its name before this one; none where there is none. */
  private @NotNull List<PsiColumnWithSymbol> columnsOf(@NotNull SqlReferenceExpression reference) {
    // Walks back from this statement, so the nearest earlier definition of the name wins and later
    // ones are never seen; names compare ignoring case.
    for (PsiElement s = getPrevSibling(); s != null; s = s.getPrevSibling()) {
      if (!(s instanceof SqlCreateTableStatementImpl table) || !table.getName().equalsIgnoreCase(reference.getName())) continue;
      // A LIKE table's columns come through its own calcColumns, so taken columns chain across
      // statements. Only earlier siblings are searched, so the chain always ends.
      return table instanceof SqlCreateTableLikeStatementImpl like ? like.calcColumns()
        : table.getDasChildren(ObjectKind.COLUMN).filter(DasTypedObject.class).map(PsiColumnWithSymbol::new).toList();
    }
    // An unknown table adds no columns instead of failing.
    return new ArrayList<>();
  }

  /** A column that the table takes from another table: that table's column, at its place in this one. */
  private final class TakenColumn implements DasTypedObject, DasPositioned {
    private final DasTypedObject myColumn;
    private final short myPosition;

    TakenColumn(@NotNull DasTypedObject column, short position) {
      myColumn = column;
      myPosition = position;
    }

    @Override
    public @NotNull String getName() {
      return myColumn.getName();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @Nullable String getComment() {
      return myColumn.getComment();
    }

    @Override
    public @NotNull DasObject getDasParent() {
      return SqlCreateTableLikeStatementImpl.this;
    }

    @Override
    public @NotNull DataType getDataType() {
      return myColumn.getDataType();
    }

    @Override
    public @Nullable String getDefault() {
      return myColumn.getDefault();
    }

    @Override
    public boolean isNotNull() {
      return myColumn.isNotNull();
    }

    @Override
    public short getPosition() {
      return myPosition;
    }
  }
}
