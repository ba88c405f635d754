/*
 * Declares a column of a PostgreSQL or Greenplum table: a like-column that also carries an
 * inherited flag and a data type held as a reference.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseTableColumn extends PgBaseLikeColumn, BasicModTableColumn {
  BasicMetaPropertyId<Boolean> INHERITED = BasicMetaPropertyId.create("Inherited");
  BasicMetaPropertyId<PgGPlumBaseDefType> TYPE = BasicMetaPropertyId.create("Type");
  /**
   * TYPE and TYPE_REF share the name "Type" but are different kinds of id: TYPE identifies the
   * resolved type object, TYPE_REF the reference that points to it.
   */
  BasicMetaReferenceId<PgGPlumBaseDefType> TYPE_REF = BasicMetaReferenceId.create("Type");
  @Nullable PgGPlumBaseDefType getType();
  @Nullable BasicReference getTypeRef();
  boolean isInherited();
  void setInherited(boolean inherited);
  /**
   * The type has a reference setter but no setter of its own, so a column's type is changed
   * through its reference.
   */
  void setTypeRef(@Nullable BasicReference ref);
}
