package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresgreenplumbase.PgGPlumBaseGeneratedModelUtil;
import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

/**
 * The model helpers that the CockroachDB model's elements call. A CockroachDB role has none of
 * the PostgreSQL role settings below, so they read as a PostgreSQL role without them and setting
 * them changes nothing.
 */
public final class CRoachGeneratedModelUtil extends PgGPlumBaseGeneratedModelUtil {
  /**
   * Only static helpers, so never instantiated.
   */
  private CRoachGeneratedModelUtil() {
  }

  /**
   * The shared empty list is immutable, so a caller can't add to what it gets back.
   */
  public static @NotNull List<String> getConfig(@NotNull CRoachRole role) {
    return Collections.emptyList();
  }

  public static void setConfig(@NotNull CRoachRole role, @NotNull List<String> config) {
  }

  /** -1: no limit. */
  public static long getConnectionLimit(@NotNull CRoachRole role) {
    return -1;
  }

  public static void setConnectionLimit(@NotNull CRoachRole role, long connectionLimit) {
  }

  /** A CockroachDB role always has the privileges of the roles granted to it. */
  public static boolean isInherit(@NotNull CRoachRole role) {
    return true;
  }

  public static void setInherit(@NotNull CRoachRole role, boolean inherit) {
  }

  /**
   * In this model a CockroachDB role is never a superuser.
   */
  public static boolean isSuperRole(@NotNull CRoachRole role) {
    return false;
  }

  public static void setSuperRole(@NotNull CRoachRole role, boolean superRole) {
  }
}
