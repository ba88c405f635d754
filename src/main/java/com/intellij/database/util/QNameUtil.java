package com.intellij.database.util;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.script.generator.NamingService;

import org.jetbrains.annotations.NotNull;

/** Qualified names of database objects. */
public final class QNameUtil {
  private QNameUtil() {
  }

  /** The object's name after its parents' names below the database, joined by dots: SCHEMA.TABLE. */
  public static @NotNull String getQualifiedName(@NotNull DasObject object) {
    StringBuilder sb = new StringBuilder(object.getName());
    for (DasObject parent = object.getDasParent(); parent != null; parent = parent.getDasParent()) {
      ObjectKind kind = parent.getKind();
      // Stops at the database or root, so the database name is never part: a table in a schema
      // gives SCHEMA.TABLE.
      if (kind == ObjectKind.DATABASE || kind == ObjectKind.ROOT) break;
      // Each parent goes in front, a dot after it, building the name outward.
      sb.insert(0, '.').insert(0, parent.getName());
    }
    return sb.toString();
  }

  /** The qualified name with each part written as the naming service scripts it (quoted where it must be). */
  public static @NotNull String getQualifiedName(@NotNull DasObject object, @NotNull NamingService namingService) {
    StringBuilder sb = new StringBuilder(namingService.catToScript(object.getName(), object.getKind()));
    for (DasObject parent = object.getDasParent(); parent != null; parent = parent.getDasParent()) {
      ObjectKind kind = parent.getKind();
      if (kind == ObjectKind.DATABASE || kind == ObjectKind.ROOT) break;
      // Each part is scripted with its own kind.
      sb.insert(0, '.').insert(0, namingService.catToScript(parent.getName(), kind));
    }
    return sb.toString();
  }
}
