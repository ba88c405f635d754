/*
 * Models an Oracle database link in a schema: the remote database string, the connect and
 * authentication user names and passwords, and shared and system flags, each with a typed property
 * id, a getter and a setter.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface OraDbLink extends OraMajorObject {
  BasicMetaPropertyId<String> AUTH_USER_NAME = BasicMetaPropertyId.create("AuthUserName");
  /**
   * Password properties are typed as String like the names, and their getters may return null.
   */
  BasicMetaPropertyId<String> AUTH_USER_PASSWORD = BasicMetaPropertyId.create("AuthUserPassword");
  BasicMetaPropertyId<String> CONNECT_USER_NAME = BasicMetaPropertyId.create("ConnectUserName");
  BasicMetaPropertyId<String> CONNECT_USER_PASSWORD = BasicMetaPropertyId.create("ConnectUserPassword");
  BasicMetaPropertyId<String> REMOTE_DATABASE_STRING = BasicMetaPropertyId.create("RemoteDatabaseString");
  BasicMetaPropertyId<Boolean> SHARED = BasicMetaPropertyId.create("Shared");
  BasicMetaPropertyId<Boolean> SYSTEM = BasicMetaPropertyId.create("System");
  @Nullable String getAuthUserName();
  @Nullable String getAuthUserPassword();
  @Nullable String getConnectUserName();
  @Nullable String getConnectUserPassword();
  @Nullable OraSchema getParent();
  @Nullable String getRemoteDatabaseString();
  /**
   * The flags are primitive booleans, so unlike the string properties they are never null.
   */
  boolean isShared();
  boolean isSystem();
  void setAuthUserName(String authUserName);
  void setAuthUserPassword(String authUserPassword);
  void setConnectUserName(String connectUserName);
  void setConnectUserPassword(String connectUserPassword);
  void setRemoteDatabaseString(String remoteDatabaseString);
  void setShared(boolean shared);
  void setSystem(boolean system);
}
