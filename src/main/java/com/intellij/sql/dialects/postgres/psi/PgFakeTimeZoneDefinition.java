/*
 * Stands for a time zone named in a date/time element, as a placeholder PSI element that cannot be
 * navigated to, parented by that element and shown as "time zone" followed by the zone's name.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.sql.dialects.dateTime.psi.SqlDtElement;

public class PgFakeTimeZoneDefinition extends FakePsiElement {
  private SqlDtElement myElement;
  private PgTimeZone myTimeZone;

  public PgFakeTimeZoneDefinition(SqlDtElement element, PgTimeZone timeZone) {
    myElement = element;
    myTimeZone = timeZone;
  }

  @Override
  public PsiElement getParent() {
    // Places this placeholder under the date/time element that produced it.
    return myElement;
  }

  public boolean canNavigate() {
    return false;
  }

  public String getPresentableText() {
    return "time zone " + myTimeZone.getName();
  }
}
