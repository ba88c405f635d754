package com.intellij.database.util;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlIdentifier;
import org.jetbrains.annotations.NotNull;

/** What an object's SQL source tells of its name. */
public final class DbSqlUtilCore {
  private DbSqlUtilCore() {
  }

  /** Whether the object's name is written quoted: the name identifier of its definition, or as the model element keeps it. */
  public static boolean isQuoted(@NotNull DasObject object) {
    if (object instanceof BasicNamedElement) return ((BasicNamedElement)object).isNameQuoted();
    if (!(object instanceof PsiElement)) return false;
    for (PsiElement c = ((PsiElement)object).getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlIdentifier) return !c.getText().equals(((SqlIdentifier)c).getName());
    }
    return false;
  }

  /** Whether the object comes from an SQL source (a parsed definition) rather than from a database. */
  public static boolean isSqlObject(@NotNull DasObject object) {
    return object instanceof PsiElement;
  }
}
