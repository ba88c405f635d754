/*
 * Turns an Oracle built-in type declaration in the syntax tree into a DasType. getDasType first
 * reads the leading keyword tokens and looks up a predefined base type, or picks an interval kind
 * from YEAR or DAY. adjustType then picks an adjuster by the base type's class, and that adjuster
 * copies the type with the numbers, length unit or time-zone kind found among the element's
 * children. Wrapper types are transformed around their inner built-in type, and the result is
 * cached through SqlImplUtil.getCacheableDasType; getDataType converts a built-in result and
 * otherwise defers to the superclass.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.dialects.oracle.types.OraIntervalType;
import com.intellij.database.dialects.oracle.types.OraTimeAwareType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.LengthUnit;
import com.intellij.database.model.properties.DataTypeFactory;
import com.intellij.database.types.DasBuiltinType;
import com.intellij.database.types.DasBuiltinTypeWithLengthImpl;
import com.intellij.database.types.DasBuiltinTypeWithLengthUnitsImpl;
import com.intellij.database.types.DasBuiltinTypeWithPrecision;
import com.intellij.database.types.DasBuiltinWrapperType;
import com.intellij.database.types.DasType;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.dialects.base.SqlCommonTypes;
import com.intellij.sql.dialects.oracle.OraTypeService;
import com.intellij.sql.dialects.oracle.OraTypes;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlTypeElementImpl;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OraBuiltinTypeElementImpl extends SqlTypeElementImpl {
  public OraBuiltinTypeElementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /**
   * Converts a numeric literal or asterisk to an int. A missing element, or text that
   * StringUtil.parseInt cannot read, yields defaultValue, so callers passing -1 can tell "not
   * written" from a given value.
   */
  private static int parseIntAttribute(@Nullable PsiElement attributePsi, int defaultValue) {
    if (attributePsi == null) return defaultValue;
    final String text = attributePsi.getText();
    // "*" stands for the maximum allowed value
    return text.equals("*") ? DataTypeFactory.STAR_SIZE : StringUtil.parseInt(text, defaultValue);
  }

  /**
   * Returns the first numeric literal or asterisk after the given sibling, or among all SQL
   * children when after is null. The search does not stop at other tokens, so a number belonging
   * to a later position can be returned.
   */
  private @Nullable PsiElement getIntAttributePsi(@Nullable PsiElement after) {
    JBIterable<PsiElement> elements = after != null ? SqlImplUtil.siblings(after).skip(1) : SqlImplUtil.sqlChildren(this);
    return elements.filter(e -> {
      IElementType type = PsiUtilCore.getElementType(e);
      return type == SqlCompositeElementTypes.SQL_NUMERIC_LITERAL || type == SqlCommonTypes.SQL_ASTERISK;
    }).first();
  }

  /**
   * First number anywhere in the element, or -1 when none is written.
   */
  private int getIntAttribute() {
    return parseIntAttribute(getIntAttributePsi(null), -1);
  }

  /**
   * The first number is the precision and the next one after it is the scale: NUMBER(10, 2) gives
   * 10 and 2, NUMBER(10) gives scale 0, and plain NUMBER returns the base type unchanged.
   */
  private @NotNull DasBuiltinTypeWithPrecision adjustTypeWithPrecision(@NotNull DasBuiltinTypeWithPrecision dasType) {
    final PsiElement precisionPsi = getIntAttributePsi(null);
    if (precisionPsi == null) return dasType;

    final int precision = parseIntAttribute(precisionPsi, -1);
    final PsiElement scalePsi = getIntAttributePsi(precisionPsi);
    final int scale = parseIntAttribute(scalePsi, 0);


    return dasType.copy(dasType.getName(), precision, scale);
  }

  private @NotNull DasBuiltinTypeWithLengthImpl adjustTypeWithLength(@NotNull DasBuiltinTypeWithLengthImpl dasType) {
    // The length is the first number, or -1 when none is written.
    return dasType.copy(dasType.getName(), dasType.getKind(), getIntAttribute());
  }

  /**
   * A BYTE or CHAR keyword after the opening parenthesis sets the unit, e.g. VARCHAR2(20 CHAR)
   * gives CHAR; with no parenthesis or neither keyword the unit is NONE.
   */
  private @NotNull LengthUnit getLengthUnit() {

    PsiElement lParen = findPsiChildByType(SqlCommonTypes.SQL_LEFT_PAREN);
    if (lParen == null) return LengthUnit.NONE;
    if (PsiTreeUtil.findSiblingForward(lParen, OraTypes.ORA_BYTE, null) != null) return LengthUnit.BYTE;
    if (PsiTreeUtil.findSiblingForward(lParen, OraTypes.ORA_CHAR, null) != null) return LengthUnit.CHAR;
    return LengthUnit.NONE;
  }

  private @NotNull DasBuiltinTypeWithLengthUnitsImpl adjustTypeWithLengthUnits(@NotNull DasBuiltinTypeWithLengthUnitsImpl dasType) {
    int length = getIntAttribute();
    LengthUnit unit = getLengthUnit();

    // The final flag is true only when a unit was written explicitly.
    return dasType.copy(dasType.getName(), length, unit, unit != LengthUnit.NONE);
  }

  /**
   * Precision comes from the first number. LOCAL is checked before ZONE because WITH LOCAL TIME
   * ZONE also contains the ZONE keyword, and checking ZONE first would report TZ for it.
   */
  private @NotNull OraTimeAwareType adjustTimeAwareType(@NotNull OraTimeAwareType dasType) {
    int size = getIntAttribute();
    OraTimeAwareType.TimeZoneKind zoneKind = OraTimeAwareType.TimeZoneKind.NONE;
    if (findPsiChildByType(OraTypes.ORA_LOCAL) != null) {
      zoneKind = OraTimeAwareType.TimeZoneKind.LOCAL_TZ;
    } else if (findPsiChildByType(OraTypes.ORA_ZONE) != null) {
      zoneKind = OraTimeAwareType.TimeZoneKind.TZ;
    }
    @NotNull OraTimeAwareType result;

    // With no written precision only the zone kind is applied through OraTypeService; otherwise
    // both size and zone kind are copied in.
    if (size == -1) {
      result = OraTypeService.withTimeZone(dasType, zoneKind);
    }
    else {
      result = dasType.copy(dasType.getName(), dasType.getKind(), size, zoneKind);
    }
    return result;
  }

  private @NotNull OraIntervalType.YearToMonth adjustYMInterval(@NotNull OraIntervalType.YearToMonth dasType) {
    // Year precision from the first number, e.g. INTERVAL YEAR(4) TO MONTH gives 4, or -1 when
    // absent.
    return dasType.copy(getIntAttribute());
  }

  private @NotNull OraIntervalType.DayToSecond adjustDSInterval(@NotNull OraIntervalType.DayToSecond dasType) {
    // Day precision is the first number after DAY and fractional-second precision the first number
    // after SECOND.
    final PsiElement dayKeyword = findPsiChildByType(SqlCommonKeywords.SQL_DAY);
    final PsiElement secondKeyword = findPsiChildByType(SqlCommonKeywords.SQL_SECOND);
    PsiElement dayPrecision = getIntAttributePsi(dayKeyword);
    PsiElement secondPrecision = getIntAttributePsi(secondKeyword);
    // note that different positions might return same element
    if (dayPrecision == secondPrecision) dayPrecision = null;

    // For INTERVAL DAY TO SECOND(6) the search after DAY also reaches the 6, so the day value was
    // cleared above and becomes -1 while seconds get 6; a missing second precision gives 0.
    int dayInt = parseIntAttribute(dayPrecision, -1);
    int secInt = parseIntAttribute(secondPrecision, 0);

    return dasType.copy(dayInt, secInt);
  }

  /**
   * Marks the start of a CHARACTER SET clause, skipping whitespace and comments between the two
   * keywords, so the type name stops before it.
   */
  private static boolean isCharacterSet(@NotNull PsiElement element) {
    return PsiUtilCore.getElementType(element) == OraTypes.ORA_CHARACTER &&
           PsiUtilCore.getElementType(PsiTreeUtil.skipWhitespacesAndCommentsForward(element)) == OraTypes.ORA_SET;
  }

  private @Nullable DasType parseBuiltinTypeBase() {
    final IElementType firstType = PsiUtilCore.getElementType(getFirstChild());
    // Interval names are not built from keywords because numbers can sit between them; YEAR or DAY
    // alone decides the kind.
    if (firstType == OraTypes.ORA_INTERVAL) {
      if (findChildByType(OraTypes.ORA_YEAR) != null) {
        return OraTypeService.INTERVAL_YEAR_TO_MONTH;
      }
      if (findChildByType(OraTypes.ORA_DAY) != null) {
        return OraTypeService.INTERVAL_DAY_TO_SECOND;
      }
      return null;
    }

    // Keywords are collected until the first non-keyword token, WITH, or CHARACTER SET:
    // "timestamp(3) with time zone" yields "TIMESTAMP" and "varchar2(10)" yields "VARCHAR2".
    JBIterable<PsiElement> type =
      SqlImplUtil.sqlChildren(this).filter(e -> !(e instanceof PsiWhiteSpace) &&

                                                !(e instanceof PsiComment)).takeWhile(e -> {
        if (isCharacterSet(e)) return false;
        final IElementType t = PsiUtilCore.getElementType(e);
        return t instanceof SqlKeywordTokenType && t != OraTypes.ORA_WITH;
      });


    String typeName = StringUtil.toUpperCase(StringUtil.join(type, keyword -> keyword.getText(), " "));
    // An unknown name gives null, which getDasType turns into UNKNOWN.
    return OraTypeService.predefinedTypes.get(typeName);
  }

  /**
   * Classes are tested in this order and the first match picks the adjuster; any other built-in
   * type is returned as is.
   */
  private @NotNull DasBuiltinType adjustType(@NotNull DasBuiltinType dasType) {
    if (dasType instanceof DasBuiltinTypeWithPrecision) {
      return adjustTypeWithPrecision((DasBuiltinTypeWithPrecision)dasType);
    }
    else if (dasType instanceof DasBuiltinTypeWithLengthImpl) {
      return adjustTypeWithLength((DasBuiltinTypeWithLengthImpl)dasType);
    }
    else if (dasType instanceof DasBuiltinTypeWithLengthUnitsImpl) {
      return adjustTypeWithLengthUnits((DasBuiltinTypeWithLengthUnitsImpl)dasType);
    }
    else if (dasType instanceof OraTimeAwareType) {
      return adjustTimeAwareType((OraTimeAwareType)dasType);
    }
    else if (dasType instanceof OraIntervalType.YearToMonth) {
      return adjustYMInterval((OraIntervalType.YearToMonth)dasType);
    }
    else if (dasType instanceof OraIntervalType.DayToSecond) {
      return adjustDSInterval((OraIntervalType.DayToSecond)dasType);
    }

    return dasType;
  }

  @Override
  public @NotNull DasType getDasType() {
    return SqlImplUtil.getCacheableDasType(this, () -> {
      DasType base = parseBuiltinTypeBase();
      if (base == null) return DasType.UNKNOWN;

      if (!(base instanceof DasBuiltinType)) {
        return base;
      }

      // A wrapper keeps its shape while only the wrapped built-in type is adjusted.
      return base instanceof DasBuiltinWrapperType
             ? ((DasBuiltinWrapperType<?>)base).transform(b -> adjustType((DasBuiltinType)b))
             : adjustType((DasBuiltinType)base);
    });
  }

  @Override
  public @NotNull DataType getDataType() {
    DasType dasType = getDasType();
    // Only built-in types can produce a DataType themselves.
    return dasType instanceof DasBuiltinType ? ((DasBuiltinType)dasType).toDataType() : super.getDataType();
  }
}
