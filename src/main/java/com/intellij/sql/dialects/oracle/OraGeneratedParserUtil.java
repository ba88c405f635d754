package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.base.SqlParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.ObjectUtils;

public class OraGeneratedParserUtil extends SqlGeneratedParserUtil {
  /**
   * ROWNUM, ROWID and LEVEL are always column references, never function calls.
   */
  public static boolean parseSimpleRefOrFunction(PsiBuilder b, int l, final GeneratedParserUtilBase.Parser p) {
    if (nextTokenIsFast(b, OraReservedKeywords.ORA_ROWNUM, OraReservedKeywords.ORA_ROWID, OraReservedKeywords.ORA_LEVEL)) return SqlParserUtil.advanceAsRefExpression(b, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);

    // FINAL and RUNNING are only modifiers inside a row pattern; if the call does not follow, roll
    // back and parse them generically.
    if (nextTokenIsFast(b, OraTypes.ORA_FINAL, OraTypes.ORA_RUNNING) && isOn(b, l, "ROW_PATTERN")) {
      PsiBuilder.Marker m = b.mark();
      if (OraDmlParsing.row_pattern_function_modifier(b, l) && OraDmlParsing.procedure_call_expression(b, l)) {
        m.drop();
        return true;
      }
      m.rollbackTo();
    }

    return SqlGeneratedParserUtil.parseSimpleRefOrFunction(b, l, p);
  }

  public static boolean divOperatorCondition(PsiBuilder b, int l) {
    if (b.getTokenType() != OraTypes.ORA_OP_DIV) return false;

    // Decides whether a slash is a division operator rather than a statement terminator; it is
    // only a terminator when it stands alone on its line.
    int k = -1, eo = b.getCurrentOffset();

    // Walk back over whitespace; any non-whitespace token on the same line makes this a division.
    while (true) {
      IElementType c = b.rawLookup(k);
      // Reaching the start of input with only whitespace before the slash means it is not a
      // division.
      if (c == null) return false;

      int so = b.rawTokenTypeStart(k);

      if (!SqlTokens.WS_TOKENS.contains(c)) {
        return true;
      }
      if (!StringUtil.containsLineBreak(b.getOriginalText().subSequence(so, eo))) {
        k--;
        eo = so;
        continue;
      }

      // The slash starts its line, so scan forward: comments are skipped, other code on the same
      // line means division, and a line break first means terminator.
      int k1 = 1, so1 = b.getCurrentOffset();

      while (true) {
        IElementType c1 = b.rawLookup(k1);
        if (c1 == null) return false;

        int eo1 = b.rawTokenTypeStart(k1 + 1);

        if (SqlTokens.COMMENT_TOKENS.contains(c1)) {
          so1 = eo1;
          k1++;
          continue;
        }
        if (!SqlTokens.WS_TOKENS.contains(c1)) {
          return true;
        }
        if (StringUtil.containsLineBreak(b.getOriginalText().subSequence(so1, eo1))) {
          return false;
        }

        so1 = eo1;
        k1++;
      }
    }
  }

  /**
   * Always succeeds; only retypes the last finished marker when it was a reference.
   */
  public static boolean remapReference(PsiBuilder b, int l, SqlReferenceElementType elementType) {
    PsiBuilderImpl.ProductionMarker n = ObjectUtils.tryCast(b.getLatestDoneMarker(), PsiBuilderImpl.ProductionMarker.class);
    IElementType t = n == null ? null : n.getTokenType();
    if (t instanceof SqlReferenceElementType) n.remapTokenType(elementType);
    return true;
  }

  public static boolean updateRemapper(PsiBuilder b, int l, final boolean left) {
    ((OraParser)getParser(b)).updatePlContext(b);
    return true;
  }

  /**
   * Hook that refreshes the PL context when a frame ends, leaving the marker unchanged.
   */
  public static final GeneratedParserUtilBase.Hook<?> PL_OFF = (b, marker, frame) -> {
    updateRemapper(b, 0, false);
    return marker;
  };
}
