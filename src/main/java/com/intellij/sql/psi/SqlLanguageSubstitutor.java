package com.intellij.sql.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.testFramework.LightVirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Chooses the SQL dialect that a file's text is read in. */
public final class SqlLanguageSubstitutor {
  /**
   * Only static methods; no instances.
   */
  private SqlLanguageSubstitutor() {
  }

  /**
   * The dialect that the file is made in (a light file of a dialect), else SQL-92; file and project
   * may be null.
   */
  public static @NotNull SqlLanguageDialect getSqlLanguageDialect(@Nullable VirtualFile file, @Nullable Project project) {
    // instanceof is false for null, so a null file, or one that is not a light file of a dialect,
    // gets SQL-92.
    if (file instanceof LightVirtualFile && ((LightVirtualFile)file).getLanguage() instanceof SqlLanguageDialect) {
      return (SqlLanguageDialect)((LightVirtualFile)file).getLanguage();
    }
    // The default for every other file, whatever the project.
    return Sql92Dialect.INSTANCE;
  }
}
