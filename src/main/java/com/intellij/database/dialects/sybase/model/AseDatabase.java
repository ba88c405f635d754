/*
 * Models an ASE database that sits under the server root. It holds families of schemas and users,
 * carries object grants through AseGrantsHolder, and getRoot returns getParent unchanged.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AseDatabase extends BasicModDatabase, BasicModNamedElement, BasicModIdentifiedElement, AseGrantsHolder {
  @Nullable AseRoot getParent();
  /**
   * Schemas and users are the database's two child families; each child points back here through
   * its own getParent.
   */
  @NotNull ModNamingIdentifyingFamily<? extends AseSchema> getSchemas();
  @NotNull ModNamingIdentifyingFamily<? extends AseUser> getUsers();
  default @Nullable AseRoot getRoot() {
    return getParent();
  }
}
