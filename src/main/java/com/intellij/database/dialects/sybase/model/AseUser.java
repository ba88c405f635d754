/*
 * Models a user of an ASE database, linked by reference to a server login and to a group;
 * getDatabase returns the parent database.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface AseUser extends BasicModNamedElement, BasicModIdentifiedElement {
  /**
   * The login and the group are stored as BasicReference values, set through setLoginRef and
   * setGroupRef, and getLogin and getGroup return elements.
   */
  BasicMetaReferenceId<AseLogin> LOGIN_REF = BasicMetaReferenceId.create("Login");
  /**
   * The group reference is typed to AseUser, so a user's group is another user of the model.
   */
  BasicMetaReferenceId<AseUser> GROUP_REF = BasicMetaReferenceId.create("Group");
  @Nullable AseUser getGroup();
  @Nullable BasicReference getGroupRef();
  void setGroupRef(BasicReference ref);
  @Nullable AseLogin getLogin();
  @Nullable BasicReference getLoginRef();
  void setLoginRef(BasicReference ref);
  @Nullable AseDatabase getParent();
  @Override
  default @Nullable AseDatabase getDatabase() {
    return getParent();
  }
}
