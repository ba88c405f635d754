package com.intellij.database.view;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.project.Project;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.ui.EditorTextField;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Parts of the database tools' dialogs. */
public final class DatabaseDialogsHelper {
  private DatabaseDialogsHelper() {
  }

  /**
   * An editor of SQL text in the DBMS's dialect (its file type, where one is registered for the
   * dialect's name); read-only for a viewer. Names in it aren't resolved here, so the data source and search path go unused.
   */
  public static @NotNull EditorTextField createLanguageEditorArea(@NotNull Project project, @NotNull Dbms dbms, @Nullable DasDataSource dataSource,
                                                                  @Nullable SearchPath searchPath, @NotNull String text, boolean viewer) {
    SqlLanguageDialect dialect = SqlLanguageDialect.EP.forDbms(dbms);
    // The dialect's ID in lower case is looked up as a file extension; with no dialect for the
    // DBMS the file type stays null.
    FileType fileType = dialect == null ? null : FileTypeRegistry.getInstance().getFileTypeByExtension(dialect.getID().toLowerCase());
    // The last argument, false, makes a multi-line editor; each call makes a new document, so two
    // editors never share their text.
    return new EditorTextField(EditorFactory.getInstance().createDocument(text), project, fileType, viewer, false);
  }
}
