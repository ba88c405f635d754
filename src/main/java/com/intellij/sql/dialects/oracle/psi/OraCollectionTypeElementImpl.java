/*
 * Models an Oracle collection type declaration: VARRAY or VARYING ARRAY, a nested TABLE OF, or an
 * INDEX BY associative array. getKind decides the kind from the first token and an INDEX keyword,
 * and getDasType builds the matching Oracle collection DasType from the element type, index type
 * and size literal, cached through SqlImplUtil. findSqlType wraps the nested type element's
 * SqlType as an array-category table type, falling back to a fixed TABLE data type that is kept in
 * a volatile field reset by clearCaches.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.dialects.oracle.model.properties.OraCollectionTypeKind;
import com.intellij.database.dialects.oracle.types.OraNestedTableType;
import com.intellij.database.dialects.oracle.types.OraVaryingArrayType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.properties.DataTypeFactory;
import com.intellij.database.types.DasType;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.dialects.oracle.OraTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDasTypeAwareElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import com.intellij.sql.psi.impl.SqlTypeFactory;

import org.jetbrains.annotations.NotNull;

public class OraCollectionTypeElementImpl extends SqlCompositeElementImpl implements SqlTypeElement {
  /**
   * Filled lazily by getDataType and cleared by clearCaches; volatile so a value written by one
   * thread is seen by others.
   */
  private volatile DataType myDataType;

  public OraCollectionTypeElementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlTypeElement(this);
  }

  @Override
  public void clearCaches() {
    super.clearCaches();
    myDataType = null;
  }

  @Override
  public @NotNull DataType getDataType() {
    // The data type is TABLE for every kind of collection.
    if (myDataType == null) {
      DataType elementType = DataTypeFactory.of("TABLE");
      myDataType = elementType;

      return elementType;
    }

    return myDataType;
  }

  @Override
  public @NotNull SqlType findSqlType() {
    // The first SqlTypeElement child is the element type; its SqlType is made into a table type
    // and concretized to the ARRAY category.
    SqlTypeElement typeElement = PsiTreeUtil.getChildOfType(this, SqlTypeElement.class);
    if (typeElement != null) {
      SqlType nestedType = typeElement.findSqlType();
      SqlTableType tableType =
        SqlTableTypeBase.ensureTableType(nestedType, typeElement.getDasType(), this, this).concretize(SqlType.Category.ARRAY);
      return tableType;
    }

    // Without an element type child the plain TABLE data type in this element's dialect is used.
    return SqlTypeFactory.of(getDataType(), SqlImplUtil.getSqlDialectSafe(this));
  }

  public @NotNull OraCollectionTypeKind getKind() {
    final IElementType firstType = PsiUtilCore.getElementType(getFirstChild());
    // A declaration opening with VARRAY or VARYING is a varying array; otherwise an INDEX keyword
    // (from INDEX BY) marks an associative array and anything else is a nested table.
    if (firstType == OraTypes.ORA_VARYING || firstType == OraTypes.ORA_VARRAY) {
      return OraCollectionTypeKind.VARIABLE_SIZE_ARRAY;
    }

    return findChildByType(OraTypes.ORA_INDEX) != null
           ? OraCollectionTypeKind.ASSOCIATIVE_ARRAY
           : OraCollectionTypeKind.NESTED_TABLE;
  }

  @Override
  public @NotNull DasType getDasType() {
    return SqlImplUtil.getCacheableDasType(this, () -> {

      // The element type is the first child that is either a type element or a reference to a
      // named type.
      SqlDasTypeAwareElement type =
        (SqlDasTypeAwareElement)PsiTreeUtil.getChildOfAnyType(this, SqlTypeElement.class,

                                                              SqlReferenceExpression.class);
      DasType elementType = type != null ? type.getDasType() : DasType.UNKNOWN;

      switch (getKind()) {
        case ASSOCIATIVE_ARRAY:
          // The index type is the next type-aware sibling after the element type, e.g. PLS_INTEGER
          // in TABLE OF NUMBER INDEX BY PLS_INTEGER; without one it stays null.
          SqlDasTypeAwareElement indexAwareElement = PsiTreeUtil.getNextSiblingOfType(type, SqlDasTypeAwareElement.class);
          DasType indexType = indexAwareElement != null ? indexAwareElement.getDasType() : null;
          return new OraNestedTableType(elementType, indexType);
        case NESTED_TABLE:
          return new OraNestedTableType(elementType);
        case VARIABLE_SIZE_ARRAY:
          PsiElement sizeLiteral = findPsiChildByType(SqlCompositeElementTypes.SQL_NUMERIC_LITERAL);
          // The limit is the first numeric literal, so VARRAY(10) OF NUMBER gives 10; a missing or
          // unreadable literal gives 0.
          int maxSize = StringUtil.parseInt(sizeLiteral != null ? sizeLiteral.getText() : null, 0);
          return new OraVaryingArrayType(maxSize, elementType);
        default:
          return DasType.UNKNOWN;
      }
    });
  }

  @Override
  public String getDisplayName() {
    // Shows the specification of the fixed TABLE data type, the same for every kind.
    return getDataType().getSpecification();
  }
}
