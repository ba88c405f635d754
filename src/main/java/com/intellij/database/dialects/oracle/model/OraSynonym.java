package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OraSynonym extends OraMajorObject, BasicModSynonym {
  BasicMetaPropertyId<Boolean> INVALID = BasicMetaPropertyId.create("Invalid");
  @Nullable OraSchema getParent();
  boolean isInvalid();
  default @Nullable String getSchemaName() {
    // Null when the synonym has no schema.
    OraSchema schema = getSchema();
    return schema == null ? null : schema.getName();
  }
  /**
   * The name of the target object as the reference names it, without the {@code @link} that a
   * target in a remote database has ({@code T@REMOTE}); null for no target.
   */
  default @Nullable String getTargetObjectName() {
    BasicReference ref = getTargetObjectRef();
    String name = ref == null ? null : ref.getName();
    // Only the first @ splits: T@REMOTE gives T; a name without @ comes back whole, and no
    // reference gives null.
    int at = name == null ? -1 : name.indexOf('@');
    return at < 0 ? name : name.substring(0, at);
  }
  /** The schema the reference names the target in; null when it names none (the synonym's own). */
  default @Nullable String getTargetSchemaName() {
    BasicReference ref = getTargetObjectRef();
    // Only the parent name the reference holds; a null here does not look up the synonym's own
    // schema.
    return ref == null ? null : ref.getParentName();
  }
  /** The database link of a target in a remote database: what follows the {@code @} of the target's name; null for a local one. */
  default @Nullable String getTargetDbLinkName() {
    BasicReference ref = getTargetObjectRef();
    String name = ref == null ? null : ref.getName();
    int at = name == null ? -1 : name.indexOf('@');
    // T@REMOTE gives REMOTE; no @ or no name gives null, and T@ gives an empty string.
    return at < 0 ? null : name.substring(at + 1);
  }
  /** The kind of the target as the model has it; NONE when the target is not in the model. */
  default @NotNull ObjectKind getTargetObjectKind() {
    BasicElement target = getTargetObject();
    // A target the reference names but the model does not hold also gives NONE.
    return target == null ? ObjectKind.NONE : target.getKind();
  }
  void setInvalid(boolean invalid);
}
