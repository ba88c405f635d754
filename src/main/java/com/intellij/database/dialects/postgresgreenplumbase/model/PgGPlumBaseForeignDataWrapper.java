/*
 * Describes a foreign data wrapper as a named, owned catalog object. It has an options list, two
 * routines linked by reference (a handler and a validator), and a family of foreign servers
 * beneath it.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgGPlumBaseForeignDataWrapper extends BasicModNamedElement, PgBaseObjectWithOwner, PgBaseCatalogObject {
  /**
   * Handler and validator follow the same pattern: the reference is what gets set, and the
   * matching getter returns the routine it names, or null.
   */
  BasicMetaReferenceId<PgGPlumBaseRoutine> HANDLER_REF = BasicMetaReferenceId.create("Handler");
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  BasicMetaReferenceId<PgGPlumBaseRoutine> VALIDATOR_REF = BasicMetaReferenceId.create("Validator");
  @NotNull List<String> getOptions();
  /**
   * Servers are reached only through this family, and the wrapper has no setter for it.
   */
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseForeignServer> getForeignServers();
  void setOptions(List<String> options);
  @Nullable PgGPlumBaseRoutine getHandler();
  @Nullable BasicReference getHandlerRef();
  void setHandlerRef(@Nullable BasicReference ref);
  @Nullable PgGPlumBaseRoutine getValidator();
  @Nullable BasicReference getValidatorRef();
  void setValidatorRef(@Nullable BasicReference ref);
}
