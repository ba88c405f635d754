/*
 * Types a column of a CRoachLocalTable that can be hidden and may carry a CRoachGenerationKind, a
 * belonging CRoachSequence and a CRoachDefType.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.cockroach.model.properties.CRoachGenerationKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface CRoachLocalTableColumn extends PgGPlumBaseLocalTableColumn, CRoachHiddenObject {
  BasicMetaPropertyId<CRoachGenerationKind> GENERATION_KIND = BasicMetaPropertyId.create("GenerationKind");
  @Nullable CRoachLocalTable getParent();
  @Nullable CRoachSchema getSchema();
  @Nullable CRoachGenerationKind getGenerationKind();
  /**
   * Null is accepted. CRoachGenerationKind.valueFor maps text by its first letter in any case, so
   * "Virtual" gives VIRTUAL and "" gives null.
   */
  void setGenerationKind(@Nullable CRoachGenerationKind generationKind);
  @Nullable CRoachSequence getBelongingSequence();
  @Nullable CRoachDefType getType();
  default @Nullable CRoachLocalTable getLocalTable() {
    return getParent();
  }
}
