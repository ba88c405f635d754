package com.intellij.database.dialects.mysqlbase.model.properties;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/** A role granted to a user: the role's name and host, and whether the user may grant it on (WITH ADMIN OPTION). */
public final class MysqlRoleGrant {
  private final String myRole;
  private final String myHost;
  private final boolean myWithAdminOption;

  /**
   * Role and host must not be null, since equals calls equals on them.
   */
  public MysqlRoleGrant(@NotNull String role, @NotNull String host, boolean withAdminOption) {
    myRole = role;
    myHost = host;
    myWithAdminOption = withAdminOption;
  }

  public @NotNull String getRole() {
    return myRole;
  }

  public @NotNull String getHost() {
    return myHost;
  }

  public boolean isWithAdminOption() {
    return myWithAdminOption;
  }

  @Override
  public boolean equals(Object o) {
    // The admin option takes part in equality, so the same role with and without it gives two
    // grants; hashCode hashes the same three fields.
    return o instanceof MysqlRoleGrant g && myRole.equals(g.myRole) && myHost.equals(g.myHost) && myWithAdminOption == g.myWithAdminOption;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myRole, myHost, myWithAdminOption);
  }
}
