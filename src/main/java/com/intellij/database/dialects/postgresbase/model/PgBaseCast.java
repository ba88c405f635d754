/*
 * Models a cast between two defined types: references to the source type, the target type and the
 * routine that performs the cast, plus the cast's context and method, each kept under a meta id
 * for generic access to the model.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

/**
 * Each reference has two getters, one giving the target element (PgBaseRoutine or PgBaseDefType)
 * and one the BasicReference; only the reference has a setter, so changing a target means setting
 * a new reference.
 */
public interface PgBaseCast extends BasicModNamedElement {
  BasicMetaReferenceId<PgBaseRoutine> CAST_FUNCTION_REF = BasicMetaReferenceId.create("CastFunction");
  BasicMetaPropertyId<PgCastContext> CONTEXT = BasicMetaPropertyId.create("Context");
  BasicMetaPropertyId<PgCastMethod> METHOD = BasicMetaPropertyId.create("Method");
  BasicMetaReferenceId<PgBaseDefType> SOURCE_TYPE_REF = BasicMetaReferenceId.create("SourceType");
  BasicMetaReferenceId<PgBaseDefType> TARGET_TYPE_REF = BasicMetaReferenceId.create("TargetType");
  @Nullable PgBaseRoutine getCastFunction();
  @Nullable BasicReference getCastFunctionRef();
  /**
   * Context and method are nullable enums, so a cast element can lack either.
   */
  @Nullable PgCastContext getContext();
  @Nullable PgCastMethod getMethod();
  @Nullable PgBaseDefType getSourceType();
  @Nullable BasicReference getSourceTypeRef();
  @Nullable PgBaseDefType getTargetType();
  @Nullable BasicReference getTargetTypeRef();
  void setCastFunctionRef(@Nullable BasicReference ref);
  void setContext(@Nullable PgCastContext context);
  void setMethod(@Nullable PgCastMethod method);
  void setSourceTypeRef(@Nullable BasicReference ref);
  void setTargetTypeRef(@Nullable BasicReference ref);
}
