/*
 * Parses Oracle's transaction control, CALL, COMMENT ON, GRANT and REVOKE statements.
 * other_statement tries each rule in turn. Every rule first checks its leading keyword and returns
 * false without consuming anything when that keyword is absent. Once the keyword is consumed the
 * rule is pinned: the node is built and true is returned even if later parts fail, with the errors
 * reported inside. GRANT and REVOKE share one routine that differs only by keyword, node type and
 * TO or FROM.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/** Parsing rules for the other Oracle statements: transactions, CALL, COMMENT ON, GRANT and REVOKE. */
public class OraOtherParsing {
  /* ********************************************************** */
  // commit_statement | rollback_statement | savepoint_statement | call_statement | comment_statement | grant_statement | revoke_statement
  public static boolean other_statement(PsiBuilder b, int l) {
    // Returns false once the nesting level l is too deep, which stops runaway recursion.
    if (!recursion_guard_(b, l, "other_statement")) return false;
    boolean r;
    // Each rule starts with a different keyword, so at most one of them can match and the order
    // does not change the result.
    r = commit_statement(b, l + 1);
    if (!r) r = rollback_statement(b, l + 1);
    if (!r) r = savepoint_statement(b, l + 1);
    if (!r) r = call_statement(b, l + 1);
    if (!r) r = comment_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = revoke_statement(b, l + 1);
    return r;
  }

  // COMMIT [ WORK ]
  static boolean commit_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, ORA_COMMIT)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_COMMIT_STATEMENT, null);
    boolean r = consumeToken(b, ORA_COMMIT);
    // WORK is optional and its result is dropped, so r depends on COMMIT alone.
    consumeToken(b, ORA_WORK);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ROLLBACK [ WORK ] [ TO [ SAVEPOINT ] savepoint_ref ]
  static boolean rollback_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, ORA_ROLLBACK)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_ROLLBACK_STATEMENT, null);
    r = consumeToken(b, ORA_ROLLBACK);
    // With the pin set, exit_section_ keeps the node and the method returns true even if later
    // parts fail. For "ROLLBACK TO;" the reference fails and r is false, but p keeps the ROLLBACK
    // node with an error.
    p = r; // pin = 1
    consumeToken(b, ORA_WORK);
    // Without TO, r stays true from ROLLBACK and no savepoint is parsed.
    if (consumeToken(b, ORA_TO)) {
      consumeToken(b, ORA_SAVEPOINT);
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SAVEPOINT identifier
  static boolean savepoint_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, ORA_SAVEPOINT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_SAVEPOINT_STATEMENT, null);
    r = consumeToken(b, ORA_SAVEPOINT);
    p = r; // pin = 1
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CALL procedure_call_expression [ INTO lvalue ]
  static boolean call_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, ORA_CALL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CALL_STATEMENT, null);
    r = consumeToken(b, ORA_CALL);
    p = r; // pin = 1
    r = r && OraDmlParsing.procedure_call_expression(b, l + 1);
    if (r && consumeToken(b, ORA_INTO)) r = parseLValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // COMMENT ON ( TABLE table_ref | COLUMN column_ref ) IS string
  static boolean comment_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, ORA_COMMENT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_COMMENT_STATEMENT, null);
    r = consumeTokens(b, 1, ORA_COMMENT, ORA_ON);
    p = r; // pin = 1
    // TABLE or COLUMN chooses the reference type. Any other word there sets r to false, so
    // "COMMENT ON VIEW v IS 'x'" gives a pinned node with an error, and IS is not looked for.
    if (r && consumeToken(b, ORA_TABLE)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    else if (r && consumeToken(b, ORA_COLUMN)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    else r = false;
    r = r && consumeToken(b, ORA_IS);
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // GRANT privilege (',' privilege)* [ ON object_ref ] TO ( PUBLIC | identifier ) (',' …)* [ WITH ( GRANT | ADMIN ) OPTION ]
  static boolean grant_statement(PsiBuilder b, int l) {
    return grant_or_revoke(b, l, ORA_GRANT, ORA_GRANT_STATEMENT, ORA_TO);
  }

  // REVOKE privilege (',' privilege)* [ ON object_ref ] FROM ( PUBLIC | identifier ) (',' …)*
  static boolean revoke_statement(PsiBuilder b, int l) {
    return grant_or_revoke(b, l, ORA_REVOKE, ORA_REVOKE_STATEMENT, ORA_FROM);
  }

  /**
   * keyword chooses the statement, type the node that is made, and toFrom the keyword before the
   * grantees. Only GRANT gets the WITH … OPTION tail.
   */
  private static boolean grant_or_revoke(PsiBuilder b, int l, IElementType keyword, IElementType type, IElementType toFrom) {
    if (!nextTokenIs(b, keyword)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    r = consumeToken(b, keyword);
    p = r; // pin = 1
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraOtherParsing::privilege);
    // The object after ON is parsed as a generic SQL_REFERENCE, with no object kind fixed.
    if (r && consumeToken(b, ORA_ON)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    r = r && consumeToken(b, toFrom);
    // Each grantee is the PUBLIC keyword or an identifier, so "TO PUBLIC, u1" gives two items.
    r = r && OraGeneratedParser.comma_list(b, l + 1, (b1, l1) -> consumeToken(b1, ORA_PUBLIC) || parseIdentifier(b1, l1 + 1));
    // After WITH, GRANT or ADMIN must follow and then OPTION; if any of them is missing, r becomes
    // false.
    if (r && keyword == ORA_GRANT && consumeToken(b, ORA_WITH)) r = (consumeToken(b, ORA_GRANT) || consumeToken(b, ORA_ADMIN)) && consumeToken(b, ORA_OPTION);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( keyword | identifier )+ [ column_list ]: an object privilege (SELECT, UPDATE (c)), a system one (CREATE SESSION)
  // or a role
  private static boolean privilege(PsiBuilder b, int l) {
    boolean r = false;
    // Takes identifiers and keywords until something else comes or until ON, TO or FROM. For
    // "CREATE SESSION TO u" it takes CREATE and SESSION and stops at TO. For "SELECT, UPDATE (c)"
    // the comma ends the first privilege.
    while (isIdentifierToken(b) || b.getTokenType() instanceof SqlKeywordTokenType && !nextTokenIsFast(b, ORA_ON, ORA_TO, ORA_FROM)) {
      b.advanceLexer();
      r = true;
    }
    // When nothing was taken, "<privilege>" is added to the expected list for the error message.
    if (!r) addVariant(b, "<privilege>");
    // A column list is parsed only when '(' follows, and then it must be well formed for the
    // privilege to succeed.
    return r && (!nextTokenIsFast(b, ORA_LEFT_PAREN) || OraGeneratedParser.column_list(b, l + 1));
  }

  /* ********************************************************** */
  // SCN | TIMESTAMP
  public static boolean scn_timestamp(PsiBuilder b, int l) {
    // Consumes at most one token, with SCN tried first.
    return consumeToken(b, ORA_SCN) || consumeToken(b, ORA_TIMESTAMP);
  }
}
