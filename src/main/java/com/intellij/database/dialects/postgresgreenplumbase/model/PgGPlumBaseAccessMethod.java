/*
 * Describes a database-level access method in the model. It is a named catalog object that records
 * its kind as a PgAccessMethodType value and links to a handler routine by reference.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseAccessMethod extends BasicModNamedElement, PgBaseCatalogObject {
  /**
   * The handler is held as a BasicReference under this id. getHandlerRef and setHandlerRef read
   * and write that reference, while getHandler returns the routine it names, or null.
   */
  BasicMetaReferenceId<PgGPlumBaseRoutine> HANDLER_REF = BasicMetaReferenceId.create("Handler");
  BasicMetaPropertyId<PgAccessMethodType> TYPE = BasicMetaPropertyId.create("Type");
  BasicMetaReferenceId<PgAccessMethodType> TYPE_REF = BasicMetaReferenceId.create("Type");
  @Nullable PgGPlumBaseRoutine getHandler();
  @Nullable BasicReference getHandlerRef();
  @NotNull PgAccessMethodType getType();
  void setHandlerRef(@Nullable BasicReference ref);
  void setType(@NotNull PgAccessMethodType type);
}
