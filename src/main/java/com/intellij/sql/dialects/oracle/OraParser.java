package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlLanguageDialect;

/**
 * The Oracle parser as the dialect creates it: the generated rules, and whether the builder stands
 * in PL/SQL code, which the rules ask when a PL/SQL frame ends.
 */
public class OraParser extends OraGeneratedParser {
  /**
   * False until updatePlContext first runs; isPl returns this cached value and does not read the
   * builder again.
   */
  private boolean myPl;

  public OraParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  /** Reads again whether the builder stands in PL/SQL code. */
  public void updatePlContext(PsiBuilder b) {
    // Reads the "PL" state of the builder at level 0.
    myPl = OraGeneratedParserUtil.isOn(b, 0, "PL");
  }

  public boolean isPl() {
    return myPl;
  }
}
