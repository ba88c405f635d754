package com.intellij.sql.psi;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.psi.ResolveState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What a resolve or completion walk hands its candidates to: the kinds it looks for, the name it
 * looks for (null in completion), and whether to go on (false: stop).
 */
public interface SqlScopeProcessor {
  /** Whether the walk looks for objects of the kind. */
  boolean isExpected(@NotNull ObjectKind kind);

  /** Whether an object of the kind may be taken, directly or as the holder of what the walk looks for. */
  default boolean mayAccept(@NotNull ObjectKind kind) {
    // By default a kind may be taken only when the walk looks for it. A processor that must also
    // let through the holders of what it looks for, such as a table for its columns, overrides
    // this.
    return isExpected(kind);
  }

  /** The name looked for; null where every name is taken (completion). */
  @Nullable String getReferenceName();

  /** Takes a candidate; false stops the walk. */
  boolean execute(@NotNull DasSymbol symbol, @NotNull ResolveState state);

  /** Takes a model or built-in object with its type (null: not known) and whether it is only implied; false stops the walk. */
  boolean executeTarget(@Nullable DasObject target, @Nullable SqlType type, @Nullable Boolean implicit, @NotNull ResolveState state);
}
