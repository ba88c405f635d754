/*
 * Holds what operator classes and operator families share. This is a named, owned catalog object
 * tied to an access method by reference, plus lists of PgAmOp and PgAmProc entries.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgGPlumBaseOperatorAmHolder extends BasicModNamedElement, PgBaseObjectWithOwner, PgBaseCatalogObject {
  /**
   * Only the reference is settable. getAccessMethod returns the access method it names, or null.
   */
  BasicMetaReferenceId<PgGPlumBaseAccessMethod> ACCESS_METHOD_REF = BasicMetaReferenceId.create("AccessMethod");
  /**
   * Both list setters accept null while the getters are declared non-null, so readers can iterate
   * without a null check.
   */
  BasicMetaPropertyId<List<PgAmOp>> AM_OPS = BasicMetaPropertyId.create("AmOps");
  BasicMetaPropertyId<List<PgAmProc>> AM_PROCS = BasicMetaPropertyId.create("AmProcs");
  @Nullable PgGPlumBaseAccessMethod getAccessMethod();
  @Nullable BasicReference getAccessMethodRef();
  @NotNull List<PgAmOp> getAmOps();
  @NotNull List<PgAmProc> getAmProcs();
  void setAccessMethodRef(@Nullable BasicReference ref);
  void setAmOps(@Nullable List<PgAmOp> amOps);
  void setAmProcs(@Nullable List<PgAmProc> amProcs);
}
