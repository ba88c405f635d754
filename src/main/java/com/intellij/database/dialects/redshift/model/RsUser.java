/*
 * Describes a Redshift user under the model root. Its configuration is set as varargs, and getRoot
 * returns the parent itself.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface RsUser extends PgBaseRole, BasicModIdentifiedElement {
  @Nullable RsRoot getParent();
  void setConfig(String... newConfig);
  default @Nullable RsRoot getRoot() {
    return getParent();
  }
}
