/*
 * A PostgreSQL sequence in a schema, owned by a role and typed, with cache size, cycling and
 * identity settings, each exposed as a property id plus a getter and setter.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSequence;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgSequence extends PgGPlumBaseSequence, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement, BasicModTypedElement {
  /**
   * The cache size is a long, as getCacheSize and setCacheSize take it.
   */
  BasicMetaPropertyId<Long> CACHE_SIZE = BasicMetaPropertyId.create("CacheSize");
  BasicMetaPropertyId<Boolean> CYCLED = BasicMetaPropertyId.create("Cycled");
  BasicMetaPropertyId<SequenceIdentity> SEQUENCE_IDENTITY = BasicMetaPropertyId.create("SequenceIdentity");
  @Nullable PgSchema getParent();
  long getCacheSize();
  void setCacheSize(long cacheSize);
  boolean isCycled();
  void setCycled(boolean cycled);
  /**
   * The identity is declared never null, in both the getter and the setter.
   */
  @NotNull SequenceIdentity getSequenceIdentity();
  void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity);
  @Nullable PgRole getOwner();
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
