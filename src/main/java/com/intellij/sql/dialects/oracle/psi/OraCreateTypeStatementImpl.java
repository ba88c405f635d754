/*
 * Models an Oracle CREATE TYPE statement and decides whether it declares an object type, a
 * collection type or an alias. Each flag is read from the stub when one is attached and from the
 * syntax tree otherwise, so both paths must agree for the same text. getDasType caches one type
 * per statement: object types get an OraObjectDefinedType whose definition, supertype, final and
 * instantiable answers delegate back to this statement, and every other kind gets an alias type.
 * Type bodies are reported as children of kind BODY although they are separate sibling statements.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.dialects.oracle.types.OraObjectDefinedType;
import com.intellij.database.dialects.oracle.types.OraTypeMemberFunction;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasUserDefinedType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.types.DasDefinedType;
import com.intellij.database.types.DasType;
import com.intellij.database.types.DasTypeUtilsKt;
import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.oracle.OraElementTypes;
import com.intellij.sql.dialects.oracle.OraTypes;
import com.intellij.sql.dialects.oracle.psi.stubs.OraCreateTypeDefinitionStub;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlCreateTypeStatementImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlObjectAttributeDefinitionImpl;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OraCreateTypeStatementImpl extends SqlCreateTypeStatementImpl {
  /**
   * Either keyword among the direct children marks an object type; isObject only falls back to
   * this check when there is no stub.
   */
  private static final TokenSet OBJECT_TYPE_MARKERS = TokenSet.create(SqlCommonKeywords.SQL_OBJECT, SqlCommonKeywords.SQL_UNDER);

  public OraCreateTypeStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public OraCreateTypeStatementImpl(final OraCreateTypeDefinitionStub stub) {
    super(stub);
  }

  @Nullable
  @Override
  public OraCreateTypeDefinitionStub getStub() {
    return (OraCreateTypeDefinitionStub)super.getStub();
  }

  @NotNull
  @Override
  public JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    // BODY children come from SqlImplUtil.getSiblingObjects filtered to type body statements, not
    // from inside this statement; every other kind goes to the base class.
    return kind == ObjectKind.BODY
           ? SqlImplUtil.getSiblingObjects(this, OraCreateTypeBodyStatementImpl.class)
           : super.getDasChildren(kind);
  }

  public boolean isObject() {
    final OraCreateTypeDefinitionStub stub = getStub();
    // The stub answer is used first so the tree is not scanned when a stub is present.
    if (stub != null) return stub.isObject();

    return findChildByType(OBJECT_TYPE_MARKERS) != null;
  }

  /** An object type, a collection type (TABLE OF, VARRAY) or an alias of another type, as a schema keeps them. */
  @NotNull
  @Override
  public ObjectKind getKind() {
    // The object check runs first, so a statement matching OBJECT_TYPE_MARKERS is OBJECT_TYPE even
    // if it also has a collection element; with neither, the result is ALIAS_TYPE.
    if (isObject()) return ObjectKind.OBJECT_TYPE;
    return findChildByType(OraElementTypes.Misc.ORA_COLLECTION_TYPE_ELEMENT) != null
           ? ObjectKind.COLLECTION_TYPE : ObjectKind.ALIAS_TYPE;
  }

  public boolean isFinal() {
    final OraCreateTypeDefinitionStub stub = getStub();
    if (stub != null) {
      return stub.isFinal();
    }
    else {
      // The tree path hands the FINAL token type and true to OraPsiUtils.getInheritanceFlag; this
      // must match what the stub stores for the same text.
      return OraPsiUtils.getInheritanceFlag(this, OraTypes.ORA_FINAL, true);
    }
  }

  public boolean isInstantiable() {
    final OraCreateTypeDefinitionStub stub = getStub();
    if (stub != null) {
      return stub.isInstantiable();
    }
    else {
      // Same tree lookup as isFinal, but for the INSTANTIABLE token.
      return OraPsiUtils.getInheritanceFlag(this, OraTypes.ORA_INSTANTIABLE, true);
    }
  }

  @NotNull
  public JBIterable<SqlObjectAttributeDefinitionImpl> getAttributes() {
    // Only direct SQL children of this statement that are attribute definitions are returned, in
    // tree order.
    return SqlImplUtil.sqlChildren(this).filter(SqlObjectAttributeDefinitionImpl.class);
  }

  @NotNull
  public JBIterable<OraTypeMemberFunction> getMethods() {
    return SqlImplUtil.sqlChildren(this).filter(OraTypeMemberFunction.class);
  }

  @NotNull
  private DasType createObjectDasType() {
    // Attributes and methods are passed in when the type is built, while the overrides below call
    // back into this statement each time they are asked.
    return new OraObjectDefinedType(getAttributes(), getMethods()) {
      @NotNull
      @Override
      public DasUserDefinedType getDefinition() {
        return OraCreateTypeStatementImpl.this;
      }

      @Nullable
      @Override
      public DasDefinedType getSuperType() {
        SqlReferenceExpression superTypeRef = OraCreateTypeStatementImpl.this.getSuperTypeReference();
        // Gives null when there is no supertype reference or when the referenced type is not a
        // DasDefinedType.
        return ObjectUtils.tryCast(superTypeRef == null ? null : superTypeRef.getDasType(), DasDefinedType.class);
      }

      @Override
      public boolean isFinal() {
        return OraCreateTypeStatementImpl.this.isFinal();
      }

      @Override
      public boolean isInstantiable() {
        return OraCreateTypeStatementImpl.this.isInstantiable();
      }
    };
  }

  @NotNull
  @Override
  public DasType getDasType() {
    // The result is cached per element, and both COLLECTION_TYPE and ALIAS_TYPE statements take
    // the createAliasType branch, because only isObject is checked here.
    return SqlImplUtil.getCacheableDasType(this, () -> isObject() ? createObjectDasType() : DasTypeUtilsKt.createAliasType(this));
  }
}
