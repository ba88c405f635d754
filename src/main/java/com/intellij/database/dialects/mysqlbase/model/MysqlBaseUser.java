/*
 * Models a server account under the root with its name, host, login flag, password, authentication
 * plugin, connection and query limits, SSL and X.509 requirements and granted roles. As a grantee,
 * it is matched by MysqlObjectGrant.isTo on name and host, with a null host read as %.
 * MysqlBasePropertyConverter turns its role grants into text and back.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlSslType;
import com.intellij.database.model.basic.BasicGrantee;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface MysqlBaseUser extends BasicModNamedElement, BasicGrantee {
  BasicMetaPropertyId<String> X509_SUBJECT = BasicMetaPropertyId.create("X509Subject");
  BasicMetaPropertyId<String> X509_ISSUER = BasicMetaPropertyId.create("X509Issuer");
  BasicMetaPropertyId<MysqlSslType> SSL_TYPE = BasicMetaPropertyId.create("SslType");
  BasicMetaPropertyId<String> SSL_CIPHER = BasicMetaPropertyId.create("SslCipher");
  /**
   * MysqlBasePropertyConverter writes each MysqlRoleGrant as a three-item list of role, host and
   * admin flag, so role r on host h with the admin option becomes the items r, h and true.
   */
  BasicMetaPropertyId<List<MysqlRoleGrant>> ROLE_GRANTS = BasicMetaPropertyId.create("RoleGrants");
  BasicMetaPropertyId<String> PLUGIN = BasicMetaPropertyId.create("Plugin");
  BasicMetaPropertyId<OneTimeString> PASSWORD = BasicMetaPropertyId.create("Password");
  BasicMetaPropertyId<Integer> MAX_USER_CONNECTIONS = BasicMetaPropertyId.create("MaxUserConnections");
  BasicMetaPropertyId<Integer> MAX_UPDATES = BasicMetaPropertyId.create("MaxUpdates");
  BasicMetaPropertyId<Integer> MAX_QUESTIONS = BasicMetaPropertyId.create("MaxQuestions");
  BasicMetaPropertyId<Integer> MAX_CONNECTIONS = BasicMetaPropertyId.create("MaxConnections");
  BasicMetaPropertyId<String> HOST = BasicMetaPropertyId.create("Host");
  BasicMetaPropertyId<Boolean> CAN_LOGIN = BasicMetaPropertyId.create("CanLogin");
  boolean isCanLogin();
  /** {@link #isCanLogin()} under the name that goes with {@link #setCanLogin(boolean)}. */
  default boolean getCanLogin() {
    return isCanLogin();
  }
  void setCanLogin(boolean canLogin);
  /**
   * Null stands for any host: isTo compares a grant's host with % for such a user, and nullizeHost
   * turns an empty host or % into null.
   */
  @Nullable String getHost();
  void setHost(String host);
  int getMaxConnections();
  void setMaxConnections(int maxConnections);
  int getMaxQuestions();
  void setMaxQuestions(int maxQuestions);
  int getMaxUpdates();
  void setMaxUpdates(int maxUpdates);
  int getMaxUserConnections();
  void setMaxUserConnections(int maxUserConnections);
  @Nullable MysqlBaseRoot getParent();
  @Nullable OneTimeString getPassword();
  void setPassword(OneTimeString password);
  @Nullable String getPlugin();
  void setPlugin(String plugin);
  @NotNull List<MysqlRoleGrant> getRoleGrants();
  /**
   * The list and varargs overloads set the same role grants, and getRoleGrants is declared never
   * null.
   */
  void setRoleGrants(List<MysqlRoleGrant> roleGrants);
  void setRoleGrants(MysqlRoleGrant... roleGrants);
  @Nullable String getSslCipher();
  void setSslCipher(String sslCipher);
  @NotNull MysqlSslType getSslType();
  void setSslType(MysqlSslType sslType);
  @Nullable String getX509Issuer();
  void setX509Issuer(String x509Issuer);
  @Nullable String getX509Subject();
  void setX509Subject(String x509Subject);
  default @Nullable MysqlBaseRoot getRoot() {
    return getParent();
  }
}
