package com.intellij.database.dataSource.srcStorage;

import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.psi.DbElement;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The source storage of data sources: a folder per data source (named by its id), in it a folder
 * per schema, and in that a file per object with source text, named as utPLSQL's file mappings
 * name them ({@code NAME.pkb} for a package body, {@code .tpb} an object type body, {@code .fnc}
 * a function, {@code .prc} a procedure).
 */
public final class DbSrcUtils {
  /**
   * Every source path starts at this root, with one folder per data source named by its unique id.
   */
  private static final VirtualFile ROOT = new VirtualFile(null, "dbsrc:", true);

  private DbSrcUtils() {
  }

  /** The folder of a data source or of a schema; null for other elements. */
  public static @Nullable VirtualFile findDbSrcDir(@NotNull DbElement element) {
    VirtualFile dataSourceDir = new VirtualFile(ROOT, element.getDataSource().getUniqueId(), true);
    // The data source itself maps to its own folder.
    if (element == element.getDataSource()) return dataSourceDir;
    if (element.getKind() == ObjectKind.SCHEMA) return new VirtualFile(dataSourceDir, element.getName(), true);
    return null;
  }

  /** The source file of an element with source text, or null; there is nothing to create here. */
  public static @Nullable VirtualFile findDbSrcFile(@NotNull DbElement element, boolean create) {
    // Only elements backed by a BasicElement can have a source file.
    BasicElement delegate = element.getDelegate() instanceof BasicElement ? (BasicElement)element.getDelegate() : null;
    String extension = delegate == null ? null : extension(delegate);
    if (extension == null) return null;
    // A body is filed under its owner's name, so package P's body is P.pkb in P's schema folder.
    BasicElement object = delegate.getKind() == ObjectKind.BODY ? delegate.getParent() : delegate;
    // Without an owner or a schema there is no folder to place the file in.
    if (object == null || delegate.getSchema() == null) return null;
    VirtualFile dataSourceDir = new VirtualFile(ROOT, element.getDataSource().getUniqueId(), true);
    VirtualFile schemaDir = new VirtualFile(dataSourceDir, delegate.getSchema().getName(), true);
    return new VirtualFile(schemaDir, object.getName() + "." + extension, false);
  }

  private static @Nullable String extension(@NotNull BasicElement element) {
    // Only routines directly in a schema get their own file; a routine with any other parent gets
    // none.
    if (element instanceof BasicRoutine && element.getParent() != null && element.getParent().getKind() == ObjectKind.SCHEMA) {
      return ((BasicRoutine)element).getRoutineKind() == DasRoutine.Kind.FUNCTION ? "fnc" : "prc";
    }
    // Other elements have a file only as the body of a package or an object type.
    if (element.getKind() != ObjectKind.BODY || element.getParent() == null) return null;
    ObjectKind owner = element.getParent().getKind();
    return owner == ObjectKind.PACKAGE ? "pkb" : owner == ObjectKind.OBJECT_TYPE ? "tpb" : null;
  }
}
