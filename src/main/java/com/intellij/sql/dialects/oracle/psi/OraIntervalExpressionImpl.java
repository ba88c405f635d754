/*
 * Types an interval expression from its direct child keywords: YEAR gives year-to-month, DAY gives
 * day-to-second, and anything else gives UNKNOWN.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.types.DasType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.oracle.OraTypeService;
import com.intellij.sql.psi.SqlCommonKeywords;

import org.jetbrains.annotations.NotNull;

public class OraIntervalExpressionImpl extends OraUnaryExpressionImpl {
  public OraIntervalExpressionImpl(@NotNull final IElementType elementType) {
    super(elementType);
  }

  @NotNull
  @Override
  public DasType getDasType() {
    // YEAR is tested before DAY, so if both keywords appear the result is year-to-month; nothing
    // is cached and the children are scanned on each call.
    if (findChildByType(SqlCommonKeywords.SQL_YEAR) != null) {
      return OraTypeService.INTERVAL_YEAR_TO_MONTH;
    }
    if (findChildByType(SqlCommonKeywords.SQL_DAY) != null) {
      return OraTypeService.INTERVAL_DAY_TO_SECOND;
    }

    return DasType.UNKNOWN;
  }
}
