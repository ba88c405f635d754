/*
 * Stands for a built-in date/time field as a placeholder PSI element that cannot be navigated to,
 * parented by the date/time element it came from. Its display text is the builtin's description,
 * or the element's own text when the description is null.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.sql.dialects.dateTime.psi.SqlDtElement;
import com.intellij.sql.dialects.postgres.PgDateTimeLanguageHelper;
import com.intellij.util.ObjectUtils;

public class PgFakeBuiltinTemporalField extends FakePsiElement {
  private SqlDtElement myElement;
  private PgDateTimeLanguageHelper.Builtin myBuiltin;

  public PgFakeBuiltinTemporalField(SqlDtElement element, PgDateTimeLanguageHelper.Builtin builtin) {
    myElement = element;
    myBuiltin = builtin;
  }

  @Override
  public PsiElement getParent() {
    // Places this placeholder under the date/time element that produced it.
    return myElement;
  }

  public boolean canNavigate() {
    return false;
  }

  public PgDateTimeLanguageHelper.Builtin getBuiltin() {
    return myBuiltin;
  }

  public String getPresentableText() {
    // Uses the source text whenever the builtin has no description.
    return ObjectUtils.notNull(myBuiltin.getDescription(), myElement.getText());
  }
}
