/*
 * Types an interval literal by which field keywords its direct children contain: year or month
 * fields mean year-to-month, and day, hour, minute or second fields mean day-to-second. Otherwise
 * the type is UNKNOWN, and it is recomputed on each call.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.types.DasType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.oracle.OraTypeService;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.impl.SqlIntervalLiteralExpressionImpl;

import org.jetbrains.annotations.NotNull;

public class OraIntervalLiteralExpressionImpl extends SqlIntervalLiteralExpressionImpl {
  /**
   * Any one of these fields is enough, so a literal qualified by MONTH alone still counts as
   * year-to-month.
   */
  private final static TokenSet YM_MARKERS = TokenSet.create(SqlCommonKeywords.SQL_YEAR, SqlCommonKeywords.SQL_MONTH);
  /**
   * Any one of these four fields is enough, so a literal qualified by MINUTE alone counts as
   * day-to-second.
   */
  private final static TokenSet DS_MARKERS = TokenSet.create(SqlCommonKeywords.SQL_DAY, SqlCommonKeywords.SQL_HOUR,
                                                             SqlCommonKeywords.SQL_MINUTE, SqlCommonKeywords.SQL_SECOND);

  public OraIntervalLiteralExpressionImpl(@NotNull final IElementType elementType) {
    super(elementType);
  }

  @NotNull
  @Override
  public DasType getDasType() {
    // Year-month markers are checked first, so a literal holding keywords from both sets is typed
    // year-to-month.
    if (findChildByType(YM_MARKERS) != null) {
      return OraTypeService.INTERVAL_YEAR_TO_MONTH;
    }
    if (findChildByType(DS_MARKERS) != null) {
      return OraTypeService.INTERVAL_DAY_TO_SECOND;
    }

    return DasType.UNKNOWN;
  }
}
