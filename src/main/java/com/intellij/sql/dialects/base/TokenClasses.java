/*
 * Holds three token-holder classes for a dialect: the full set and its reserved and optional
 * groups. The one-argument constructor finds the reserved and optional classes among the
 * interfaces directly implemented by the given class, matching "Reserved" or "Optional" in their
 * simple names. It fails if either is missing.
 */
package com.intellij.sql.dialects.base;

import org.jetbrains.annotations.NotNull;

/** Groups tokens into three categories: all, reserved and optional */
public class TokenClasses {
  public final Class  all;
  public final Class reserved;
  public final Class  optional;

  public TokenClasses(@NotNull Class all, @NotNull Class reserved, @NotNull Class optional) {
    this.all = all;
    this.reserved = reserved;
    this.optional = optional;
  }

  public TokenClasses(@NotNull Class all) {
    this.all = all;
    Class reservedClass = null, optionalClass = null;
    // Only direct interfaces are searched. A later match replaces an earlier one, and a name
    // containing both words counts as Reserved because of the else-if.
    for (Class aClass : all.getInterfaces()) {
      String name = aClass.getSimpleName();
      if (name.contains("Reserved")) {
        reservedClass = aClass;
      }
      else if (name.contains("Optional")) {
        optionalClass = aClass;
      }
    }
    // AssertionError is thrown explicitly, so the check runs even when Java assertions are
    // disabled.
    if (reservedClass == null) {
      throw new AssertionError("Reserved keywords class not found for " + all.getName());
    }
    if (optionalClass == null) {
      throw new AssertionError("Optional keywords class not found for " + all.getName());
    }
    this.reserved = reservedClass;
    this.optional = optionalClass;
  }
}
