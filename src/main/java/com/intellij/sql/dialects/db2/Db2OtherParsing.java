/*
 * Parses DB2's transaction, CALL, SIGNAL, GRANT, REVOKE and COMMENT statements, and supplies the
 * SELECT INTO targets and special registers that DML rules use. other_statement tries each
 * statement rule in turn; each checks its leading keyword before opening a section, so a rule that
 * does not apply consumes nothing. Order matters only where two rules share a start, as the two
 * COMMENT rules do. GRANT and REVOKE reuse HSQLDB's grant rule with DB2's own privilege and
 * grantee callbacks.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.derby.DerbyDdlParsing;
import com.intellij.sql.dialects.hsql.HsqlDdlParsing;
import com.intellij.sql.dialects.hsql.HsqlTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Parsing rules for the other DB2 statements (transactions, CALL, SIGNAL, GRANT, REVOKE, COMMENT) and the parts DML takes
 * from them.
 */
public class Db2OtherParsing {
  /* ********************************************************** */
  // commit_statement | rollback_statement | call_statement | signal_statement | grant_statement | revoke_statement
  // | comment_specific_statement | <<HSQLDB's comment_statement>> (COMMENT ON ( TABLE table_ref | COLUMN column_ref ) IS string)
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    boolean r;
    r = commit_statement(b, l + 1);
    if (!r) r = rollback_statement(b, l + 1);
    if (!r) r = call_statement(b, l + 1);
    if (!r) r = signal_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = revoke_statement(b, l + 1);
    // The SPECIFIC form comes before HSQLDB's rule; it looks three tokens ahead, so COMMENT ON
    // TABLE or COLUMN leaves it with nothing consumed and reaches the HSQLDB rule.
    if (!r) r = comment_specific_statement(b, l + 1);
    if (!r) r = HsqlDdlParsing.comment_statement(b, l + 1);
    return r;
  }

  // COMMENT ON SPECIFIC <<specific_routine_ref>> IS string: a node of HSQLDB's COMMENT's type
  static boolean comment_specific_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_COMMENT) || b.lookAhead(1) != DB2_ON || b.lookAhead(2) != DB2_SPECIFIC) return false;
    boolean r, p;
    // The node takes HSQLDB's COMMENT statement type rather than a DB2 one.
    Marker m = enter_section_(b, l, _NONE_, HsqlTypes.HSQL_COMMENT_STATEMENT, null);
    r = consumeTokens(b, 3, DB2_COMMENT, DB2_ON, DB2_SPECIFIC);
    // Pinned after the three keywords: from here a missing name, IS or string is reported as an
    // error inside a kept node instead of failing the rule.
    p = r; // pin = 3
    r = r && report_error_(b, Db2DdlParsing.specific_routine_ref(b, l + 1));
    r = p && report_error_(b, consumeToken(b, DB2_IS)) && r;
    r = p && parseStringLiteral(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // COMMIT [ WORK ]
  static boolean commit_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_COMMIT)) return false;
    Marker m = enter_section_(b, l, _NONE_, DB2_COMMIT_STATEMENT, null);
    // r is true whenever this point is reached, because the guard already saw COMMIT; the optional
    // WORK never changes it, so the section is closed unpinned.
    boolean r = consumeToken(b, DB2_COMMIT);
    consumeToken(b, DB2_WORK);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ROLLBACK [ WORK ] [ TO SAVEPOINT [ savepoint_ref ] ]
  static boolean rollback_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_ROLLBACK)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_ROLLBACK_STATEMENT, null);
    r = consumeToken(b, DB2_ROLLBACK);
    p = r; // pin = 1
    consumeToken(b, DB2_WORK);
    // With pin 1, once TO is consumed a missing SAVEPOINT is reported but the sequence still
    // succeeds; the savepoint name is read only when an identifier follows, so ROLLBACK TO
    // SAVEPOINT alone keeps r true.
    if (consumeTokens(b, 1, DB2_TO, DB2_SAVEPOINT) && isIdentifierToken(b)) {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CALL procedure_ref [ argument_list ]
  static boolean call_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_CALL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_CALL_STATEMENT, null);
    r = consumeToken(b, DB2_CALL);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // The argument list is optional: without '(' the statement ends after the procedure name, as
    // in CALL p.
    if (r && nextTokenIsFast(b, DB2_LEFT_PAREN)) r = parseArgumentListTail(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SIGNAL ( SQLSTATE [ VALUE ] string | condition_ref ) [ SET MESSAGE_TEXT '=' value_expression | '(' value_expression ')' ]
  public static boolean signal_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signal_statement")) return false;
    if (!nextTokenIs(b, DB2_SIGNAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_SIGNAL_STATEMENT, null);
    r = consumeToken(b, DB2_SIGNAL);
    p = r; // pin = 1
    if (consumeToken(b, DB2_SQLSTATE)) {
      consumeToken(b, DB2_VALUE);
      r = parseStringLiteral(b, l + 1);
    }
    else {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    }
    // SET is pin 1 of the sequence, so SET followed by anything but MESSAGE_TEXT '=' is reported
    // yet the value is still parsed; without SET nothing is consumed and the parenthesized form is
    // tried.
    if (r && consumeTokens(b, 1, DB2_SET, DB2_MESSAGE_TEXT, DB2_OP_EQ)) r = Db2ExpressionParsing.value_expression(b, l + 1);
    else if (r && nextTokenIsFast(b, DB2_LEFT_PAREN)) {
      r = consumeToken(b, DB2_LEFT_PAREN) && Db2ExpressionParsing.value_expression(b, l + 1) && consumeToken(b, DB2_RIGHT_PAREN);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // GRANT privileges TO grantee, … [ WITH GRANT OPTION ]: <<HSQLDB's grant_statement>>
  static boolean grant_statement(PsiBuilder b, int l) {
    // GRANT and REVOKE differ only in node type, leading keyword and the word before the grantees,
    // TO or FROM.
    return HsqlDdlParsing.grant_statement(b, l, DB2_GRANT_STATEMENT, DB2_GRANT, DB2_TO, Db2OtherParsing::privileges, Db2OtherParsing::grantee);
  }

  // REVOKE privileges FROM grantee, …
  static boolean revoke_statement(PsiBuilder b, int l) {
    return HsqlDdlParsing.grant_statement(b, l, DB2_REVOKE_STATEMENT, DB2_REVOKE, DB2_FROM, Db2OtherParsing::privileges,
                                          Db2OtherParsing::grantee);
  }

  // authority, … ON DATABASE | ROLE <<derby role_list>> | <<derby privilege_spec>>
  private static boolean privileges(PsiBuilder b, int l) {
    if (consumeToken(b, DB2_ROLE)) return DerbyDdlParsing.role_list(b, l + 1);
    // The authority-list form runs in a plain section that rolls back when it fails, for instance
    // when ON DATABASE does not follow, so Derby's privilege_spec then starts from the same token.
    Marker m = enter_section_(b);
    boolean r = Db2GeneratedParser.comma_list(b, l + 1, Db2OtherParsing::authority) && consumeTokens(b, 0, DB2_ON, DB2_DATABASE);
    exit_section_(b, m, null, r);
    return r || DerbyDdlParsing.privilege_spec(b, l + 1);
  }

  // a database authority: CONNECT, CREATETAB, DBADM …
  private static boolean authority(PsiBuilder b, int l) {
    // Any identifier token is accepted as an authority; it is not checked against a list and
    // builds no node.
    if (!isIdentifierToken(b)) return false;
    b.advanceLexer();
    return true;
  }

  // PUBLIC | [ USER | GROUP | ROLE ] authorization_ref
  private static boolean grantee(PsiBuilder b, int l) {
    if (consumeToken(b, DB2_PUBLIC)) return true;
    IElementType kind = b.getTokenType();
    // USER, GROUP or ROLE counts as a prefix only when another token follows that is not ',' or
    // ';' (lookAhead is null at end of input). In TO USER u1 the prefix is skipped and u1 becomes
    // a user reference; in TO USER, u2 the USER token itself is parsed as a plain reference.
    boolean named = b.lookAhead(1) != DB2_COMMA && b.lookAhead(1) != DB2_SEMICOLON && b.lookAhead(1) != null;
    if (named && (kind == DB2_USER || kind == DB2_GROUP || kind == DB2_ROLE)) b.advanceLexer();
    else kind = null;
    // GROUP has no reference type of its own, so a grantee after GROUP gets a plain SQL_REFERENCE,
    // as an unprefixed name does.
    return parseReference(b, l + 1, kind == DB2_USER ? SqlCompositeElementTypes.SQL_USER_REFERENCE
                                    : kind == DB2_ROLE ? SqlCompositeElementTypes.SQL_ROLE_REFERENCE
                                    : SqlCompositeElementTypes.SQL_REFERENCE);
  }

  /* ********************************************************** */
  // INTO lvalue, …: the targets of a SELECT INTO
  public static boolean select_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_into_clause")) return false;
    if (!nextTokenIs(b, DB2_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_SELECT_INTO_CLAUSE, null);
    r = consumeToken(b, DB2_INTO);
    p = r; // pin = 1
    r = r && Db2GeneratedParser.comma_list(b, l + 1, Db2GeneratedParserUtil::parseLValueExpression);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CURRENT ( DATE | TIME | TIMESTAMP | SCHEMA | SERVER | PATH | TIMEZONE | USER ) | CURRENT_DATE | CURRENT_TIME
  // | CURRENT_TIMESTAMP | USER | SESSION_USER | SYSTEM_USER: the special registers
  public static boolean special_register(PsiBuilder b, int l) {
    if (nextTokenIsFast(b, DB2_CURRENT)) {
      // parseTokens rolls back a partial match, so CURRENT followed by an unlisted word stays
      // unconsumed and the method returns false without trying the single-token registers.
      return parseTokens(b, 0, DB2_CURRENT, DB2_DATE) || parseTokens(b, 0, DB2_CURRENT, DB2_TIMESTAMP) ||
             parseTokens(b, 0, DB2_CURRENT, DB2_TIME) || parseTokens(b, 0, DB2_CURRENT, DB2_SCHEMA) ||
             parseTokens(b, 0, DB2_CURRENT, DB2_SERVER) || parseTokens(b, 0, DB2_CURRENT, DB2_PATH) ||
             parseTokens(b, 0, DB2_CURRENT, DB2_TIMEZONE) || parseTokens(b, 0, DB2_CURRENT, DB2_USER);
    }
    return consumeTokenFast(b, DB2_CURRENT_DATE) || consumeTokenFast(b, DB2_CURRENT_TIME) || consumeTokenFast(b, DB2_CURRENT_TIMESTAMP) ||
           consumeTokenFast(b, DB2_USER) || consumeTokenFast(b, DB2_SESSION_USER) || consumeTokenFast(b, DB2_SYSTEM_USER);
  }
}
