package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.dialects.oracle.types.OraIntervalType;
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
    // YEAR is checked before DAY, so a node holding both keywords is typed year-to-month. Only
    // YEAR and DAY are inspected here.
    if (findChildByType(SqlCommonKeywords.SQL_YEAR) != null) {
      final OraIntervalType.YearToMonth type = OraTypeService.INTERVAL_YEAR_TO_MONTH;
      return type;
    }
    if (findChildByType(SqlCommonKeywords.SQL_DAY) != null) {
      final OraIntervalType.DayToSecond type = OraTypeService.INTERVAL_DAY_TO_SECOND;
      return type;
    }

    // Neither keyword present: the interval kind cannot be determined.
    final DasType unknownType = DasType.UNKNOWN;
    return unknownType;
  }
}
