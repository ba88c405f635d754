package com.intellij.database.dialects.mysqlbase.model.properties;

import com.intellij.database.model.properties.Grants;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.BitSet;
import java.util.List;

/** Knows the object grants of MySQL and MariaDB models. */
public final class MysqlObjectGrantController {
  public static final MysqlObjectGrantController INSTANCE = new MysqlObjectGrantController();

  private final Grants<MysqlObjectGrant> myNoGrants = new Grants<>(List.of());

  private MysqlObjectGrantController() {
  }

  /** The same grant with another permission, column positions and state. */
  public static @NotNull MysqlObjectGrant withPermission(@NotNull MysqlObjectGrant grant, @NotNull String permission, @Nullable BitSet subs,
                                                         @NotNull Grants.State state) {
    return new MysqlObjectGrant(grant.getName(), grant.getKind(), subs, grant.getGrantee(), grant.getHost(), permission, state);
  }

  /** The grants of an element that has none, shared by all such elements. */
  public @NotNull Grants<MysqlObjectGrant> getNoGrants() {
    return myNoGrants;
  }
}
