package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.PsiTable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A table expression whose rows some other code gives (a function call, a nested statement); its
 * columns, without an ordinality column, are the type of that code, and they belong to the table
 * that the expression defines ({@link #getTable()}).
 */
public class SqlExplicitTableExpressionWithOrdinalityImpl extends SqlCompositeElementImpl {
  /**
   * This is made at the first getTable call and then reused, so every call returns the same table.
   */
  private PsiTable myTable;

  public SqlExplicitTableExpressionWithOrdinalityImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /** The type of the rows without the ordinality column: the type of the expression inside. */
  protected @NotNull SqlType getSqlTypeWithoutOrdinality() {
    // The first expression child is used; with none, the type is UNKNOWN.
    SqlExpression expression = (SqlExpression)findChildByClass(SqlExpression.class);
    return expression == null ? SqlType.UNKNOWN : expression.getSqlType();
  }

  /** The first child element of the class; null for none. */
  protected @Nullable PsiElement findChildByClass(@NotNull Class<?> aClass) {
    for (PsiElement c : getChildElements()) {
      if (aClass.isInstance(c)) return c;
    }
    return null;
  }

  /** The table the expression defines: the columns of its type are its children. */
  public @NotNull PsiTable getTable() {
    if (myTable == null) myTable = new ExpressionTable();
    return myTable;
  }

  private class ExpressionTable extends SqlFileImpl.FakeDefinition implements PsiTable {
    ExpressionTable() {
      // The table is named by the expression's full text, read once when the table is made.
      super(SqlExplicitTableExpressionWithOrdinalityImpl.this, SqlExplicitTableExpressionWithOrdinalityImpl.this.getText());
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
      // Only columns are children; any other kind gives none.
      if (kind != null && kind != ObjectKind.COLUMN) return JBIterable.empty();
      List<DasObject> columns = new ArrayList<>();
      SqlType type = getSqlTypeWithoutOrdinality();
      if (type instanceof SqlTableType) {
        SqlTableType table = (SqlTableType)type;
        for (int i = 0; i < table.getColumnCount(); i++) {
          // Column elements that are not objects are skipped. With three columns and a middle one
          // that is not an object, there are two children, and positions no longer match the
          // type's indexes.
          if (table.getColumnElement(i) instanceof DasObject) columns.add((DasObject)table.getColumnElement(i));
        }
      }
      return JBIterable.from(columns);
    }
  }

  /** A column that no element writes, of the table the expression defines; named by its name element. */
  public abstract static class FakeDefinition extends SqlFileImpl.FakeDefinition {
    protected FakeDefinition(@NotNull PsiTable table) {
      // The name passed here is empty; getName reads the name element instead.
      super(table, "");
    }

    /** The element that names the column; null where none does. */
    public @Nullable SqlNameElement getNameElement() {
      return null;
    }

    @Override
    public @NotNull String getName() {
      SqlNameElement nameElement = getNameElement();
      return nameElement == null ? "" : nameElement.getName();
    }
  }
}
