package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** The model helpers that the Db2 model's elements call, beside the general ones. */
public final class Db2GeneratedModelUtil extends GeneratedModelUtil {
  /** The comments of the routines, whose light elements keep none themselves. */
  private static final Map<Db2LikeRoutine, String> ourRoutineComments = Collections.synchronizedMap(new WeakHashMap<>());

  private Db2GeneratedModelUtil() {
  }

  /**
   * Returns null for a routine that never had a comment, or whose comment was set to null.
   */
  public static @Nullable String getComment(@NotNull Db2LikeRoutine routine) {
    return ourRoutineComments.get(routine);
  }

  /**
   * A null comment removes the entry rather than storing null. The weak keys let a routine's
   * comment go once the routine itself is unreachable.
   */
  public static void setComment(@NotNull Db2LikeRoutine routine, @Nullable String comment) {
    if (comment == null) ourRoutineComments.remove(routine);
    else ourRoutineComments.put(routine, comment);
  }
}
