/*
 * Column of a local table with an identity kind, a belonging sequence and a defined type.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgIdentityKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface PgLocalTableColumn extends PgGPlumBaseLocalTableColumn {
  BasicMetaPropertyId<PgIdentityKind> IDENTITY_KIND = BasicMetaPropertyId.create("IdentityKind");
  @Nullable PgLocalTable getParent();
  @Nullable PgSchema getSchema();
  /**
   * PgGeneratedModelUtil.getAutoCreated treats a sequence as auto-created when some column in a
   * table of its schema has a non-null identity kind and that sequence as its belonging sequence.
   */
  @Nullable PgIdentityKind getIdentityKind();
  void setIdentityKind(@Nullable PgIdentityKind identityKind);
  @Nullable PgSequence getBelongingSequence();
  @Nullable PgDefType getType();
  default @Nullable PgLocalTable getLocalTable() {
    return getParent();
  }
}
