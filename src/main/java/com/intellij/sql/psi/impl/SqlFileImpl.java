package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A parsed SQL text: the root element, whose node holds the whole text. */
public class SqlFileImpl extends SqlElementImpl implements SqlFile, PsiFile {
  public SqlFileImpl(@NotNull ASTNode root, @NotNull Language language) {
    super(root, language);
  }

  @Override
  public @NotNull ASTNode getNode() {
    return java.util.Objects.requireNonNull(super.getNode());
  }

  /** The dialect the text is written in; null where it is none that knows its DBMS. */
  public @Nullable SqlLanguageDialectEx getSqlLanguage() {
    return getLanguage() instanceof SqlLanguageDialectEx ? (SqlLanguageDialectEx)getLanguage() : null;
  }

  /** The stub tree the text was read from; none here, where every file is parsed. */
  public @Nullable Object getStub() {
    return null;
  }

  /** A parsed text has no file name. */
  @Override
  public String getName() {
    return "";
  }

  /** A parsed text lies in no file. */
  @Override
  public VirtualFile getVirtualFile() {
    return null;
  }
}
