package com.intellij.database.dialects.mysqlbase.model.properties;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoot;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicGrantsHolder;
import com.intellij.database.model.properties.Grants;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.BitSet;
import java.util.List;

/** Knows the object grants of MySQL and MariaDB models. */
public final class MysqlObjectGrantController implements Grants.Controller<MysqlObjectGrant, MysqlBaseUser> {
  /**
   * The only instance; the constructor is private.
   */
  public static final MysqlObjectGrantController INSTANCE = new MysqlObjectGrantController();

  /**
   * Built on an immutable empty list, so this one instance can stand for every element that has no
   * grants.
   */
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

  @Override
  public @NotNull MysqlObjectGrant create() {
    // A blank grant with no target, no columns, and empty grantee, host and permission; the with*
    // methods fill it in.
    return new MysqlObjectGrant(null, ObjectKind.NONE, null, "", "", "", Grants.State.GRANT);
  }

  /** The grant given to {@code user@host} (a user's name holds no host; its host property does). */
  @Override
  public @NotNull MysqlObjectGrant withGrantee(@NotNull MysqlObjectGrant grant, @NotNull MysqlBaseUser grantee) {
    // A user without a host is taken as "%". findGrantee maps a null host the same way, so the two
    // must change together or a grant won't find its user again.
    String host = grantee.getHost();
    return new MysqlObjectGrant(grant.getName(), grant.getKind(), grant.getSubs(), grantee.getName(), host == null ? "%" : host,
                                grant.getPermission(), grant.getState());
  }

  /** The same grant on {@code target}, on the same columns (positions) of it. */
  @Override
  public @NotNull MysqlObjectGrant withTarget(@NotNull MysqlObjectGrant grant, @NotNull BasicElement target) {
    // Column positions carry over unchanged, so they must index the new target's columns in the
    // same order.
    return new MysqlObjectGrant(target.getName(), target.getKind(), grant.getSubs(), grant.getGrantee(), grant.getHost(), grant.getPermission(), grant.getState());
  }

  @Override
  public @NotNull MysqlObjectGrant withAntiState(@NotNull MysqlObjectGrant grant) {
    // REVOKE turns into GRANT; any other state turns into REVOKE.
    Grants.State anti = grant.getState() == Grants.State.REVOKE ? Grants.State.GRANT : Grants.State.REVOKE;
    return withPermission(grant, grant.getPermission(), grant.getSubs(), anti);
  }

  @Override
  public @NotNull MysqlObjectGrant granteeKey(@NotNull MysqlObjectGrant grant) {
    // Only grantee and host are kept and the rest is fixed, so grants to the same user@host give
    // keys that differ in nothing else.
    return new MysqlObjectGrant(null, ObjectKind.NONE, null, grant.getGrantee(), grant.getHost(), "", Grants.State.GRANT);
  }

  @Override
  public @NotNull MysqlObjectGrant targetKey(@NotNull MysqlObjectGrant grant) {
    // The columns are part of the target key, so grants on different columns of one object count
    // as different targets.
    return new MysqlObjectGrant(grant.getName(), grant.getKind(), grant.getSubs(), "", "", "", Grants.State.GRANT);
  }

  @Override
  public @Nullable MysqlBaseUser asGrantee(@NotNull BasicElement element) {
    // Any element that isn't a user gives null.
    return element instanceof MysqlBaseUser user ? user : null;
  }

  /** Where the grants on the element are kept: the root keeps those on the server and on schemas, a schema those on the objects in it. */
  @Override
  public @Nullable BasicGrantsHolder<MysqlObjectGrant> grantsHolder(@NotNull BasicElement element) {
    if (element instanceof MysqlBaseRoot || element instanceof MysqlBaseSchema) {
      // Null when the element has no model or the model's root isn't a MySQL root.
      return element.getModel() != null && element.getModel().getRoot() instanceof MysqlBaseRoot root ? root : null;
    }
    // The search starts at the parent and stops at the nearest schema; it gives null when no
    // schema encloses the element.
    for (BasicElement e = element.getParent(); e != null; e = e.getParent()) {
      if (e instanceof MysqlBaseSchema schema) return schema;
    }
    return null;
  }

  /** The user {@code grantee@host} of the holder's server. */
  @Override
  public @Nullable MysqlBaseUser findGrantee(@Nullable MysqlObjectGrant grant, @NotNull BasicGrantsHolder<MysqlObjectGrant> holder) {
    if (grant == null || holder.getModel() == null || !(holder.getModel().getRoot() instanceof MysqlBaseRoot root)) return null;
    for (MysqlBaseUser user : root.getUsers()) {
      // The host compares with the same "%" default that withGrantee applies; the first user that
      // matches wins.
      if (user.getName().equals(grant.getGrantee()) && grant.getHost().equals(user.getHost() == null ? "%" : user.getHost())) return user;
    }
    return null;
  }

  /** The schema a schema grant names; other grants name their objects by a name alone, which the server's root can't resolve. */
  @Override
  public @Nullable BasicElement findTarget(@NotNull MysqlObjectGrant grant, @NotNull BasicGrantsHolder<MysqlObjectGrant> holder) {
    // Only schema grants resolve; every other kind gives null.
    if (grant.getName() == null || grant.getKind() != ObjectKind.SCHEMA) return null;
    if (holder.getModel() == null || !(holder.getModel().getRoot() instanceof MysqlBaseRoot root)) return null;
    return root.getSchemas().get(grant.getName());
  }
}
