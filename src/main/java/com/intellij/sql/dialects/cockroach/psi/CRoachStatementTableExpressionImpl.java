/*
 * Computes the row type of a CockroachDB statement used as a table source, so that the columns of
 * its output can be resolved. EXPLAIN and SHOW statements get synthetic columns built from the
 * fixed lists in LazyData. Those columns are wrapped as FakeColumn, or as a single
 * FakeSystemReferenceColumn, under this expression's table. SELECT takes its query expression's
 * type, and DML takes its RETURNING clause's type. Any other statement, or a SELECT or DML whose
 * type isn't found, falls back to the parent implementation.
 */
package com.intellij.sql.dialects.cockroach.psi;

import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.PsiColumn;
import com.intellij.database.model.PsiTable;
import com.intellij.database.symbols.DasColumnSymbol;
import com.intellij.database.types.DasType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.cockroach.CRoachDialect;
import com.intellij.sql.dialects.cockroach.CRoachTypes;
import com.intellij.sql.dialects.cockroach.psi.resolve.CRoachColumn;
import com.intellij.sql.dialects.cockroach.psi.resolve.StatementTypeUtilKt;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlDmlStatement;
import com.intellij.sql.psi.SqlExplainStatement;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReturningClause;
import com.intellij.sql.psi.SqlSelectStatement;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.impl.SqlExplicitTableExpressionWithOrdinalityImpl;
import com.intellij.sql.psi.impl.SqlTypeFactory;
import com.intellij.sql.psi.impl.TableBasedSqlTableTypeImpl;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies only the type without ordinality; the superclass builds on it.
 */
public class CRoachStatementTableExpressionImpl extends CRoachExplicitTableExpressionWithOrdinalityImpl {
  public CRoachStatementTableExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  protected @NotNull SqlType getSqlTypeWithoutOrdinality() {
    SqlStatement statement = (SqlStatement)findChildByClass(SqlStatement.class);
    if (statement instanceof SqlExplainStatement) {
      List<FakeColumn> resultColumns = new ArrayList<FakeColumn>();
      // Collects the option types of every explain option anywhere under the statement into a set,
      // so duplicates collapse and option order does not matter.
      Set<IElementType> explainOptionTypes = PsiTreeUtil.findChildrenOfType(statement, CRoachExplainOption.class)
        .stream().map((o) -> o.getOptionType()).collect(Collectors.toSet());
      boolean containStrongOption = false;
      // The OPT, DEBUG and VEC options add one text column, and DISTSQL adds automatic and url.
      // When both kinds are present the lists concatenate in this order, so EXPLAIN (OPT, DISTSQL)
      // yields text, automatic, url.
      if (explainOptionTypes.contains(CRoachTypes.CROACH_OPT) ||
          explainOptionTypes.contains(CRoachTypes.CROACH_DEBUG) ||
          explainOptionTypes.contains(CRoachTypes.CROACH_VEC)) {
        addColumns(resultColumns, LazyData.EXPLAIN_OPT_DEBUG_VEC_TYPE);
        containStrongOption = true;
      }
      if (explainOptionTypes.contains(CRoachTypes.CROACH_DISTSQL)) {
        addColumns(resultColumns, LazyData.EXPLAIN_DISTSQ_TYPE);
        containStrongOption = true;
      }
      // The ANALYZE or plain layout applies only without a strong option. VERBOSE and TYPES extend
      // only the plain layout, so EXPLAIN (VERBOSE) gives tree, field, description, columns,
      // ordering. EXPLAIN ANALYZE (VERBOSE) gives just automatic, url.
      if (!containStrongOption) {
        boolean isExplainAnalyze = PsiTreeUtil.findChildOfType(statement, CRoachAnalyzeKeyword.class) != null;
        if (isExplainAnalyze) {
          addColumns(resultColumns, LazyData.EXPLAIN_ANALYZE_TYPE);
        }
        else {
          addColumns(resultColumns, LazyData.EXPLAIN_TYPE);
          if (explainOptionTypes.contains(CRoachTypes.CROACH_VERBOSE)
              || explainOptionTypes.contains(CRoachTypes.CROACH_TYPES)) {
            addColumns(resultColumns, LazyData.EXPLAIN_VERBOSE_TYPES_TYPE);
          }
        }
      }
      return new TableBasedSqlTableTypeImpl(resultColumns, getTable());
    }
    if (statement instanceof CRoachShowStatementImpl) {
      List<FakeColumn> resultColumns = new ArrayList<FakeColumn>();
      IElementType showElementType = ((CRoachShowStatementImpl)statement).getElementType();
      // A system reference SHOW returns at once with a single column, whose name comes from the
      // statement's reference expression rather than from the column map.
      if (showElementType == CRoachTypes.CROACH_SHOW_SYSTEM_REFERENCE_STATEMENT) {
        return new TableBasedSqlTableTypeImpl(Collections.singletonList(new FakeSystemReferenceColumn(getTable())), getTable());
      }
      // The map is keyed by the element type's string form. A type missing from the map yields
      // null, which addColumns ignores, so the result may then have no base columns.
      List<CRoachColumn> columns = LazyData.SHOW_TYPE_MAP.get(showElementType.toString());
      addColumns(resultColumns, columns);
      // WITH COMMENT appends a comment text column after the base columns.
      boolean withComment = PsiTreeUtil.findChildOfType(statement, CRoachWithCommentOption.class) != null;
      if (withComment) {
        addColumns(resultColumns, LazyData.SHOW_WITH_COMMENT_TYPE);
      }
      return new TableBasedSqlTableTypeImpl(resultColumns, getTable());
    }
    if (statement instanceof SqlSelectStatement) {
      SqlQueryExpression queryExpression = ((SqlSelectStatement)statement).getQueryExpression();
      if (queryExpression != null) {
        return queryExpression.getSqlType();
      }
    }
    // A DML statement gets a type only from a RETURNING clause inside its first DML instruction;
    // without one it falls through to the parent.
    if (statement instanceof SqlDmlStatement) {
      SqlDmlInstruction instruction = PsiTreeUtil.findChildOfType(statement, SqlDmlInstruction.class);
      SqlReturningClause returningClause = PsiTreeUtil.findChildOfType(instruction, SqlReturningClause.class);
      SqlType type = returningClause != null ? returningClause.getSqlType() : null;
      if (type != null) {
        return type;
      }
    }
    return super.getSqlTypeWithoutOrdinality();
  }

  /**
   * Each listed column becomes a FakeColumn owned by this expression's table, keeping list order.
   * A null list is a no-op.
   */
  private void addColumns(@NotNull List<FakeColumn> resultColumns, @Nullable List<CRoachColumn> newColumns) {
    if (newColumns == null) return;
    resultColumns.addAll(ContainerUtil.map(newColumns, (c) -> new FakeColumn(getTable(), c.getName(), c.getType())));
  }

  /**
   * Looks up the direct statement child again so that FakeSystemReferenceColumn can reach the SHOW
   * statement.
   */
  private @Nullable SqlStatement getTableStatement() {
    return PsiTreeUtil.getChildOfType(this, SqlStatement.class);
  }

  /**
   * Stands for the single column of a system reference SHOW: position 0, unknown data type,
   * nullable and with no default.
   */
  private class FakeSystemReferenceColumn extends FakeDefinition implements PsiColumn, DasColumnSymbol {
    protected FakeSystemReferenceColumn(PsiTable table) {
      super(table);
    }

    @Override
    public @NotNull DasColumn getDasObject() {
      return this;
    }

    public short getPosition() {
      return 0;
    }

    @Override
    public SqlNameElement getNameElement() {
      // Returns null when the table's statement is not a SHOW. Otherwise it returns the reference
      // expression directly under that statement, or the inherited name element when there is
      // none.
      CRoachShowStatementImpl showStatement = ObjectUtils.tryCast(getTableStatement(), CRoachShowStatementImpl.class);
      if (showStatement == null) return null;
      SqlReferenceExpression systemReference = PsiTreeUtil.getChildOfType(showStatement, SqlReferenceExpression.class);
      return systemReference != null ? systemReference : super.getNameElement();
    }

    public DasTable getTable() {
      // Casts the definition's parent to a table. getDasParent relies on this cast as well.
      return (PsiTable)getParent();
    }

    @Override
    public @Nullable DasObject getDasParent() {
      return getTable();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull DataType getDataType() {
      return DataType.UNKNOWN;
    }

    @Override
    public boolean isNotNull() {
      return false;
    }

    public @Nullable String getDefault() {
      return null;
    }
  }

  /**
   * Holder class: the fields are initialized on first access to LazyData, so the resource file is
   * read only when a SHOW or EXPLAIN type is first computed.
   */
  static class LazyData {
    /**
     * Maps each SHOW element type's string form to the columns that statement returns.
     */
    static final Map<String, List<CRoachColumn>> SHOW_TYPE_MAP = StatementTypeUtilKt.loadStatementType("psi/resolve/showStatementType.txt");
    static final List<CRoachColumn> SHOW_WITH_COMMENT_TYPE = Collections.singletonList(new CRoachColumn("comment", "text"));
    static final List<CRoachColumn> EXPLAIN_OPT_DEBUG_VEC_TYPE = Collections.singletonList(new CRoachColumn("text", "text"));
    static final List<CRoachColumn> EXPLAIN_DISTSQ_TYPE = Arrays.asList(
      new CRoachColumn("automatic", "boolean"),
      new CRoachColumn("url", "text")
    );
    static final List<CRoachColumn> EXPLAIN_VERBOSE_TYPES_TYPE = Arrays.asList(
      new CRoachColumn("columns", "text"),
      new CRoachColumn("ordering", "text")
    );
    /**
     * EXPLAIN ANALYZE shares the same list instance as DISTSQL, so both report automatic and url.
     */
    static final List<CRoachColumn> EXPLAIN_ANALYZE_TYPE = EXPLAIN_DISTSQ_TYPE;
    static final List<CRoachColumn> EXPLAIN_TYPE = Arrays.asList(new CRoachColumn("tree", "text"),
                                                                 new CRoachColumn("field", "text"),
                                                                 new CRoachColumn("description", "text"));
  }

  /**
   * A named, typed, nullable column without a type element or default. Its parent is treated as
   * the owning table.
   */
  private class FakeColumn extends SqlExplicitTableExpressionWithOrdinalityImpl.FakeDefinition implements SqlTypedDefinition {
    private final @NotNull String name;
    private final @NotNull DataType dataType;

    protected FakeColumn(PsiTable table, @NotNull String name, @NotNull DataType dataType) {
      super(table);
      this.name = name;
      this.dataType = dataType;
    }

    @Override
    public @NotNull String getName() {
      return name;
    }

    public @Nullable SqlTypeElement getTypeElement() {
      return null;
    }

    @Override
    public DasObject getDasParent() {
      return (PsiTable)getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull DataType getDataType() {
      return dataType;
    }

    @Override
    public boolean isNotNull() {
      return false;
    }

    public @Nullable String getDefault() {
      return null;
    }

    @Override
    public @NotNull SqlType getSqlType() {
      // Derives the SQL type from the stored data type in the CockroachDB dialect, while
      // getDasType stays unknown.
      return SqlTypeFactory.of(dataType, CRoachDialect.INSTANCE);
    }

    @NotNull
    public DasType getDasType() {
      return DasType.UNKNOWN;
    }
  }
}
