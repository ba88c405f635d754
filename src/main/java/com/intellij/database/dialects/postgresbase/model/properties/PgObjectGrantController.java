package com.intellij.database.dialects.postgresbase.model.properties;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.families.Family;
import com.intellij.database.model.properties.Grants;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** Makes the grants values of the PostgreSQL-like models. */
public final class PgObjectGrantController {
  public static final PgObjectGrantController INSTANCE = new PgObjectGrantController();

  /**
   * One shared empty value, so every holder with no grants holds the same instance.
   */
  private final Grants<PgObjectGrant> myNoGrants = new Grants<>(List.of());

  private PgObjectGrantController() {
  }

  /** The empty grants value, the default of every grants holder. */
  public @NotNull Grants<PgObjectGrant> getNoGrants() {
    return myNoGrants;
  }

  /** The oid of the role of {@code root} named {@code grantee}, or null when the root has no such role. */
  public static @Nullable Long findGranteeId(@NotNull BasicElement root, @NotNull String grantee) {
    Family<? extends BasicElement> roles = root.familyOf(ObjectKind.ROLE);
    // A root with no role family gives null instead of throwing.
    BasicElement role = roles == null ? null : roles.get(grantee);
    // A role that isn't an identified element gives null too, as does a missing one.
    return role instanceof BasicIdentifiedElement identified ? identified.getObjectId() : null;
  }
}
