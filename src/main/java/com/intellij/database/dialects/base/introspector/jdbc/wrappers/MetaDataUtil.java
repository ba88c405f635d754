package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicRoot;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the metadata wrappers. */
public final class MetaDataUtil {
  private MetaDataUtil() {
  }

  /** The dotted name of the parts that are there: {@code db.schema.table}; empty or null parts are left out. */
  public static @NotNull String qName(@Nullable String @NotNull ... parts) {
    StringBuilder sb = new StringBuilder();
    for (String part : parts) {
      // Null and empty parts are skipped, so qName("db", null, "t") gives "db.t", and qName()
      // gives "".
      if (part == null || part.isEmpty()) continue;
      if (sb.length() > 0) sb.append('.');
      sb.append(part);
    }
    return sb.toString();
  }

  /** The dotted name of a model element: the names of its parents below the root, then its own. */
  public static @NotNull String qName(@NotNull BasicElement element) {
    List<String> names = new ArrayList<>();
    // Each name is inserted at the front, so the outermost parent comes first. The root's own name
    // is never included.
    for (BasicElement e = element; e != null && !(e instanceof BasicRoot); e = e.getParent()) names.add(0, e.getName());
    return qName(names.toArray(new String[0]));
  }

  /**
   * Gives routines their specific names: the one the driver reports, else, for a driver that
   * reports none, the routine's name, numbered from the second routine of that name in a package
   * on ({@code f}, {@code f;2}, ...).
   */
  public static final class SpecNamer {
    private final Map<String, Integer> myCounts = new HashMap<>();

    public @NotNull String getSpecName(@Nullable String spec, @NotNull String name, @Nullable String pkg) {
      // A specific name reported by the driver wins, and the counts are not consulted.
      if (spec != null && !spec.isEmpty()) return spec;
      int count = myCounts.getOrDefault(key(name, pkg), 0);
      // The count is how many routines of that key are already finished. The first gets "f", and
      // the second sees count 1 and gets "f;2".
      return count == 0 ? name : name + ";" + (count + 1);
    }

    /** Records that a routine was named, so the next one of its name gets the next number. */
    public void finish(@Nullable String spec, @NotNull String name, @Nullable String pkg) {
      // Every routine is counted, even one that had a driver name, so getSpecName has to come
      // before finish for each routine.
      myCounts.merge(key(name, pkg), 1, Integer::sum);
    }

    private static String key(@NotNull String name, @Nullable String pkg) {
      return pkg == null ? name : pkg + "." + name;
    }
  }
}
