package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/** Parsing rules for the columns of Oracle DDL: their definitions and the references to them. */
public class OraDdl2Parsing {
  /** A column by its name only. */
  static final Parser column_ref_parser_ = (b, l) -> parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);

  /** A column with its qualifiers (t.c, s.t.c). */
  static final Parser column_long_ref_parser_ = (b, l) -> parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);

  /* ********************************************************** */
  // identifier [ type_element ] [ SORT ] [ default_constraint_definition | identity_clause ] column_constraint*: no type
  // before a virtual column's [ GENERATED ALWAYS ] AS
  public static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    // No type is read when the next token starts a constraint, a default or a generated clause, or
    // ends the column. In "c AS (a + b)" AS follows the name directly, so it is a virtual column
    // without a type.
    if (r && !nextTokenIsFast(b, ORA_DEFAULT, ORA_CONSTRAINT, ORA_NOT, ORA_NULL, ORA_UNIQUE, ORA_PRIMARY, ORA_REFERENCES, ORA_CHECK,
                              ORA_COMMA, ORA_RIGHT_PAREN, ORA_AS, ORA_GENERATED)) {
      r = report_error_(b, OraDdlParsing.type_element(b, l + 1));
    }
    if (r) consumeToken(b, ORA_SORT);
    // A DEFAULT clause and an identity or generated clause exclude each other; the latter is tried
    // only when no DEFAULT was parsed.
    if (r && !OraDdlParsing.default_constraint_definition(b, l + 1)) OraDdlParsing.identity_clause(b, l + 1);
    while (r) {
      int c = current_position_(b);
      // Stops at the first token that starts no constraint. The guard also stops it when a
      // constraint succeeded without moving, which would otherwise loop forever.
      if (!OraDdlParsing.column_constraint(b, l + 1) || !empty_element_parsed_guard_(b, "column_definition", c)) break;
    }
    exit_section_(b, l, m, r, p, null);
    // Pinned at the name: a column with a broken type still yields its node, with the errors
    // inside.
    return r || p;
  }
}
