/*
 * Declares what Exasol schemas and virtual schemas share: an owner, which is a user or role kept
 * as a reference, and a table family whose element type each subtype narrows.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An Exasol schema or virtual schema. */
public interface ExaLikeSchema extends BasicModSchema, BasicModIdentifiedElement {
  BasicMetaReferenceId<ExaGrantee> OWNER_REF = BasicMetaReferenceId.create("Owner");
  @Nullable ExaGrantee getOwner();
  @Nullable BasicReference getOwnerRef();
  void setOwnerRef(@Nullable BasicReference ownerRef);
  /** The tables: ordinary ones in a schema, foreign ones in a virtual schema. */
  @NotNull com.intellij.database.model.families.ModNamingIdentifyingFamily<? extends com.intellij.database.model.basic.BasicModTable> getTables();
  /**
   * Casts the parent to ExaDatabase, which throws ClassCastException if the parent is another kind
   * of element. ExaSchema and ExaVirtualSchema override this to return the parent without a cast.
   */
  @Override
  default @Nullable ExaDatabase getDatabase() {
    return (ExaDatabase)getParent();
  }
}
