/*
 * PSI for a Postgres typed alias, an AS expression whose name and type are taken from its
 * children. The name element is resolved once and cached until clearCaches resets it. getSqlType
 * builds a composite type from the column alias list when the first alias has a declared type, and
 * getUseScope narrows searches to the definition scope when one exists.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.database.types.DasType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.postgres.PgDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.impl.SqlAsExpressionImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiElementFactory;
import com.intellij.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class PgTypedAliasDefinitionImpl extends SqlAsExpressionImpl {
  /**
   * Cached name element, filled lazily by getNameElement and reset by clearCaches; volatile so
   * other threads see the latest write, and a race only recomputes the same lookup.
   */
  private volatile SqlIdentifier myIdentifier;

  public PgTypedAliasDefinitionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public void clearCaches() {
    super.clearCaches();
    myIdentifier = null;
  }

  @NotNull
  @Override
  public SqlIdentifier getNameElement() {
    // Lookup order: a direct identifier child, then the name of a wrapped function call, then the
    // name of a wrapped definition.
    if (myIdentifier != null) return myIdentifier;
    myIdentifier = findChildByClass(SqlIdentifier.class);
    if (myIdentifier != null) return myIdentifier;

    SqlExpression expr = getExpression();
    if (expr instanceof SqlFunctionCallExpression) {
      SqlReferenceExpression ref = ((SqlFunctionCallExpression)expr).getNameElement();
      // A call without a name reference leaves the field null and falls through to the last
      // resort.
      myIdentifier = (ref == null ? null : ref.getIdentifier());
    }
    else if (expr instanceof SqlDefinition) {
      myIdentifier = ObjectUtils.tryCast(((SqlDefinition)expr).getNameElement(), SqlIdentifier.class);
    }

    if (myIdentifier != null) return myIdentifier;

    // As a last resort, builds a reference in the Postgres dialect from fixed text, parented to
    // this element, and caches its identifier, so the method never returns null.
    SqlReferenceExpression ref =
      Objects.requireNonNull(SqlPsiElementFactory.createReferenceFromText("\"\"", PgDialect.INSTANCE, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE, this));
    myIdentifier = Objects.requireNonNull(ref.getIdentifier());
    return myIdentifier;
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    List<SqlDefinition> aliases = getColumnAliasList();
    // Only the first alias is checked for a type; if it has none, the inherited type is used.
    if (aliases.isEmpty() || PsiTreeUtil.getChildOfType(aliases.get(0), SqlTypeElement.class) == null) {
      return super.getSqlType();
    }
    String typeName = getName();

    List<SqlImplUtil.Column> columns = new ArrayList<>(aliases.size());
    for (SqlDefinition alias : aliases) {
      SqlTypeElement typeElement = PsiTreeUtil.getChildOfType(alias, SqlTypeElement.class);
      // Later aliases without a type become UNKNOWN columns: for AS t(a int, b), the columns are a
      // of type int and b of type UNKNOWN, and the type is named t through getName.
      SqlType sqlType = typeElement == null ? SqlType.UNKNOWN : typeElement.findSqlType();
      DasType dasType = typeElement == null ? DasType.UNKNOWN : typeElement.getDasType();
      columns.add(new SqlImplUtil.Column(alias.getName(), sqlType, dasType, alias, null));
    }
    return SqlImplUtil.createType(typeName, columns, this);
  }

  @NotNull
  @Override
  public SearchScope getUseScope() {
    PsiElement defScope = getDefinitionScope();
    // Without a definition scope the inherited use scope applies.
    return defScope == null ? super.getUseScope() : new LocalSearchScope(defScope);
  }
}
