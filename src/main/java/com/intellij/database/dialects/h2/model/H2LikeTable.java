package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A table-like H2 element: a table or a view. */
public interface H2LikeTable extends BasicModTableOrView, BasicModIdentifiedElement {
  /**
   * Meta id of the extra text.
   */
  BasicMetaPropertyId<String> EXTRA = BasicMetaPropertyId.create("Extra");
  /** What H2 tells of the object beyond the model's properties (storage, class), as text; null for nothing. */
  @Nullable String getExtra();
  void setExtra(@Nullable String extra);
  /**
   * Narrows the columns to H2 ones; H2Table and H2View narrow them again to table or view columns.
   */
  @Override @NotNull ModPositioningNamingFamily<? extends H2LikeColumn> getColumns();
  @Nullable H2Schema getParent();
  /**
   * The schema is the parent.
   */
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
