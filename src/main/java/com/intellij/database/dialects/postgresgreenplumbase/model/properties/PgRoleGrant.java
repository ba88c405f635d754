package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/** Membership in a role: the role granted, and whether the member may grant it on (WITH ADMIN OPTION). */
public final class PgRoleGrant {
  private final String myRole;
  private final boolean myWithAdminOption;

  /**
   * The role must not be null, since equals calls it directly.
   */
  public PgRoleGrant(@NotNull String role, boolean withAdminOption) {
    myRole = role;
    myWithAdminOption = withAdminOption;
  }

  public @NotNull String getRole() {
    return myRole;
  }

  public boolean isWithAdminOption() {
    return myWithAdminOption;
  }

  /**
   * The admin option counts in equality: the same role with and without it makes two grants.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof PgRoleGrant g && myRole.equals(g.myRole) && myWithAdminOption == g.myWithAdminOption;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myRole, myWithAdminOption);
  }
}
