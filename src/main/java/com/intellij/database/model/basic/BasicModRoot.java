package com.intellij.database.model.basic;

import com.intellij.database.Dbms;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicRoot}. */
public interface BasicModRoot extends BasicRoot, BasicModElement {
  BasicMetaPropertyId<Dbms> DBMS = BasicMetaPropertyId.create("Dbms");
  BasicMetaPropertyId<Version> SERVER_VERSION = BasicMetaPropertyId.create("ServerVersion");
  BasicMetaPropertyId<Casing> DEFAULT_CASING = BasicMetaPropertyId.create("DefaultCasing");
  void setDbms(@NotNull Dbms dbms);
  void setServerVersion(@Nullable Version serverVersion);
  /**
   * Takes no null: BasicMixinElement gives this casing to every name under the root.
   */
  void setDefaultCasing(@NotNull Casing defaultCasing);

  /** The changeable form of an element of this root's model; the element itself, as the model's elements change in place. */
  default @NotNull BasicModElement mod(@NotNull BasicElement element) {
    // A plain cast, so an element that is not a BasicModElement throws ClassCastException.
    return (BasicModElement)element;
  }
}
