/*
 * Parses the SQL-92 statements that manage cursors, descriptors, prepared and dynamic SQL,
 * transactions, savepoints, connections and session settings, and builds PSI markers on the
 * PsiBuilder it is given. Each grammar rule is a static method that takes the builder and a
 * nesting level. It advances over tokens and returns whether it matched. Sub-rules are called with
 * level_ + 1 so that the recursion guard can stop runaway nesting. other_statement is the entry
 * point: it tries each statement rule in a fixed order, and the first rule that matches or pins
 * claims the input. A pinned rule keeps its node and reports errors for the parts that are absent,
 * instead of rolling back.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sql92.Sql92DdlParsing.specific_routine_designator;
import static com.intellij.sql.dialects.sql92.Sql92DmlParsing.variable_ref_parser_;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParser.comma_list;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParser.p_list;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;

/**
 * Holds only static rule methods and two parser constants and keeps no state of its own, so all
 * parsing progress lives in the PsiBuilder passed in. Rules that open a section with
 * enter_section_ rewind the builder on exit when they fail without a pin. Rules that only try
 * single tokens need no marker, because a consumeToken that does not match leaves the builder
 * where it was. Rules that end in result_ || pinned_ report success once pinned, so callers trying
 * alternatives stop at them.
 */
public class Sql92OtherParsing {
  // ALLOCATE <global or local>? <cursor reference> ( CURSOR? FOR PROCEDURE <specific routine designator> | <cursor properties> FOR <cursor name> )
  public static boolean allocate_cursor_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once the nesting level, raised by one on each nested call,
    // grows too deep. Every rule method in the class except argument_list opens with this check,
    // so even optional wrappers can fail here.
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement")) return false;
    // This is a cheap look-ahead. If the current token is not ALLOCATE, the rule fails before any
    // marker is created. Because each statement rule starts this way, other_statement can run
    // through its long chain of alternatives without building and discarding markers for
    // statements that cannot apply.
    if (!nextTokenIs(builder_, SQL92_ALLOCATE)) return false;
    boolean result_, pinned_;
    // The section is typed up front as SQL92_ALLOCATE_CURSOR_STATEMENT with no modifiers.
    // exit_section_ later uses result_ and pinned_ to decide whether to complete the node cleanly,
    // complete it with errors, or roll it back entirely.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_ALLOCATE_CURSOR_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_ALLOCATE);
    result_ = result_ && allocate_cursor_statement_1(builder_, level_ + 1);
    // Pinning happens right after ALLOCATE, because the optional GLOBAL/LOCAL step always returns
    // true. other_statement tries allocate_descriptor_statement first, and that rule does not
    // commit until DESCRIPTOR. So an ALLOCATE without SQL? DESCRIPTOR rewinds there, arrives here,
    // and is kept as a cursor allocation even when the rest is malformed.
    pinned_ = result_;
    // report_error_ records an error when the cursor reference is absent but still hands the false
    // value on. The tail step below can then try the remaining tokens for recovery instead of
    // abandoning the statement.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE));
    // The pinned_ && step && result_ order makes the tail run whenever the rule is pinned, even if
    // result_ is already false. result_ stays false in that case because it is the last operand,
    // so an error in the cursor reference is not hidden by a good tail.
    result_ = pinned_ && allocate_cursor_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    // The rule returns true when only pinned_ holds. This tells other_statement that the input has
    // been claimed by an allocate cursor statement, so no later alternative is tried on these
    // tokens.
    return result_ || pinned_;
  }

  // <global or local>?
  private static boolean allocate_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_1")) return false;
    // The return value of global_local is dropped. This makes the GLOBAL/LOCAL prefix optional,
    // and the step succeeds whether or not a keyword was consumed.
    Sql92DdlParsing.global_local(builder_, level_ + 1);
    return true;
  }

  // CURSOR? FOR PROCEDURE <specific routine designator> | ( SENSITIVE | ASENSITIVE | INSENSITIVE )? ( SCROLL | NO SCROLL )? CURSOR ( WITH | WITHOUT ) HOLD? ( WITH | WITHOUT ) RETURN? FOR <cursor name>
  private static boolean allocate_cursor_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3")) return false;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice between the procedure form and the cursor-properties form. Example: for
    // 'CURSOR FOR n', the first branch consumes CURSOR and FOR, then misses PROCEDURE. Its section
    // rewinds, and the second branch reparses CURSOR FOR n from the start, with the optional
    // properties absent.
    boolean result_ = allocate_cursor_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = allocate_cursor_statement_3_1(builder_, level_ + 1);
    // A null type means a successful choice adds no node of its own. The matched tokens stay under
    // the enclosing allocate cursor statement node, and a failed choice rewinds to where the
    // choice began.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURSOR? FOR PROCEDURE <specific routine designator>
  private static boolean allocate_cursor_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_0")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = allocate_cursor_statement_3_0_0(builder_, level_ + 1);
    // consumeTokens with pin 0 requires FOR and PROCEDURE back to back. If either is absent, the
    // section opened above makes exit_section_ rewind past the optional CURSOR as well, so the
    // second branch sees the original tokens.
    result_ = result_ && consumeTokens(builder_, 0, SQL92_FOR, SQL92_PROCEDURE);
    result_ = result_ && specific_routine_designator(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURSOR?
  private static boolean allocate_cursor_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_0_0")) return false;
    // consumeToken moves the builder only when the token matches. The result can therefore be
    // ignored to make CURSOR optional, without a marker or rollback.
    consumeToken(builder_, SQL92_CURSOR);
    return true;
  }

  // ( SENSITIVE | ASENSITIVE | INSENSITIVE )? ( SCROLL | NO SCROLL )? CURSOR ( WITH HOLD | WITHOUT HOLD )? ( WITH RETURN | WITHOUT RETURN )? FOR <cursor name>
  private static boolean allocate_cursor_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_1")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = allocate_cursor_statement_3_1_0(builder_, level_ + 1);
    result_ = result_ && allocate_cursor_statement_3_1_1(builder_, level_ + 1);
    // CURSOR is the only mandatory token before FOR. The sensitivity, scroll, hold and return
    // options each return true when absent, so both 'INSENSITIVE SCROLL CURSOR WITH HOLD FOR n'
    // and plain 'CURSOR FOR n' reach the FOR check. Any failure in the chain rewinds the whole
    // branch.
    result_ = result_ && consumeToken(builder_, SQL92_CURSOR);
    result_ = result_ && allocate_cursor_statement_3_1_3(builder_, level_ + 1);
    result_ = result_ && allocate_cursor_statement_3_1_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_FOR);
    result_ = result_ && cursor_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( SENSITIVE | ASENSITIVE | INSENSITIVE )?
  private static boolean allocate_cursor_statement_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_1_0")) return false;
    allocate_cursor_statement_3_1_0_0(builder_, level_ + 1);
    return true;
  }

  // SENSITIVE | ASENSITIVE | INSENSITIVE
  private static boolean allocate_cursor_statement_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_1_0_0")) return false;
    boolean result_;
    // These alternatives are single keywords, so no marker is needed. A failed consumeToken leaves
    // the builder untouched, and the next keyword can be tried at the same position. At most one
    // of SENSITIVE, ASENSITIVE or INSENSITIVE is taken.
    result_ = consumeToken(builder_, SQL92_SENSITIVE);
    if (!result_) result_ = consumeToken(builder_, SQL92_ASENSITIVE);
    if (!result_) result_ = consumeToken(builder_, SQL92_INSENSITIVE);
    return result_;
  }

  // ( SCROLL | NO SCROLL )?
  private static boolean allocate_cursor_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_1_1")) return false;
    allocate_cursor_statement_3_1_1_0(builder_, level_ + 1);
    return true;
  }

  // SCROLL | NO SCROLL
  private static boolean allocate_cursor_statement_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_1_1_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_SCROLL);
    // NO SCROLL goes through parseTokens, which wraps the pair in its own marker and rewinds when
    // SCROLL does not follow NO. A lone NO is therefore never left consumed, and the optional
    // wrapper still returns true.
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_NO, SQL92_SCROLL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( WITH HOLD | WITHOUT HOLD )?
  private static boolean allocate_cursor_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_1_3")) return false;
    allocate_cursor_statement_3_1_3_0(builder_, level_ + 1);
    return true;
  }

  // WITH HOLD | WITHOUT HOLD
  private static boolean allocate_cursor_statement_3_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_1_3_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The two-token alternatives must rewind on failure. For 'CURSOR WITH RETURN FOR n', WITH HOLD
    // consumes WITH and then misses HOLD, and parseTokens rolls WITH back. WITHOUT HOLD also
    // fails, and the optional wrapper returns true. The next step, WITH RETURN, can then consume
    // WITH.
    result_ = parseTokens(builder_, 0, SQL92_WITH, SQL92_HOLD);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_WITHOUT, SQL92_HOLD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( WITH RETURN | WITHOUT RETURN )?
  private static boolean allocate_cursor_statement_3_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_1_4")) return false;
    allocate_cursor_statement_3_1_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH RETURN | WITHOUT RETURN
  private static boolean allocate_cursor_statement_3_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_cursor_statement_3_1_4_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // This uses the same rewind pattern as the HOLD options. When neither WITH RETURN nor WITHOUT
    // RETURN is present, the builder stays on the FOR token that the enclosing branch needs next.
    result_ = parseTokens(builder_, 0, SQL92_WITH, SQL92_RETURN);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_WITHOUT, SQL92_RETURN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALLOCATE SQL? DESCRIPTOR <descriptor name> ( WITH MAX <value expression> )?
  public static boolean allocate_descriptor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_descriptor_statement")) return false;
    // This rule shares its first keyword with allocate_cursor_statement and is tried before it in
    // other_statement. Because it pins only after DESCRIPTOR, a cursor allocation that begins with
    // ALLOCATE rolls back cleanly here and reaches the cursor rule untouched.
    if (!nextTokenIs(builder_, SQL92_ALLOCATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_ALLOCATE_DESCRIPTOR_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_ALLOCATE);
    result_ = result_ && allocate_descriptor_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_DESCRIPTOR);
    // The rule is pinned once ALLOCATE, the optional SQL and DESCRIPTOR have all matched.
    // 'ALLOCATE SQL x' therefore fails without pinning and is rewound. 'ALLOCATE DESCRIPTOR' with
    // no name is kept as a descriptor statement that carries an error.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, descriptor_name(builder_, level_ + 1));
    // The WITH MAX part is optional and always returns true. After pinning, result_ therefore
    // reflects only whether the descriptor name was found, while the node itself is kept either
    // way.
    result_ = pinned_ && allocate_descriptor_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL?
  private static boolean allocate_descriptor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_descriptor_statement_1")) return false;
    // The SQL keyword is optional because consumeToken's result is dropped. DESCRIPTOR, checked
    // next by the caller, is the token that decides whether this is a descriptor statement at all.
    consumeToken(builder_, SQL92_SQL);
    return true;
  }

  // ( WITH MAX <value expression> )?
  private static boolean allocate_descriptor_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_descriptor_statement_4")) return false;
    allocate_descriptor_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH MAX <value expression>
  private static boolean allocate_descriptor_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_descriptor_statement_4_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // WITH and MAX must appear as a pair. If MAX does not follow WITH, the section rewinds so that
    // WITH is not swallowed, and the optional wrapper still succeeds with nothing consumed.
    result_ = consumeTokens(builder_, 0, SQL92_WITH, SQL92_MAX);
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AND CHAIN | AND NO CHAIN
  static boolean and_chain(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "and_chain")) return false;
    // The rule fails at once unless the token is AND. This keeps the optional chain in commit and
    // rollback statements from opening a marker when no AND follows.
    if (!nextTokenIs(builder_, SQL92_AND)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_AND);
    // NO is optional, so both AND CHAIN and AND NO CHAIN reach the CHAIN check. If CHAIN does not
    // follow, as in 'COMMIT AND x', the whole section rewinds and AND stays unconsumed for whoever
    // parses next. The enclosing commit still succeeds because the chain is optional there.
    result_ = result_ && and_chain_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_CHAIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO?
  private static boolean and_chain_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "and_chain_1")) return false;
    consumeToken(builder_, SQL92_NO);
    return true;
  }

  /* ********************************************************** */
  // <variable reference> ( <comma> <variable reference> )*
  static boolean argument_list(PsiBuilder builder_, int level_) {
    // Delegates to comma_list and hands it the variable-reference parser imported from
    // Sql92DmlParsing. Here it is used only as the INTO target list of a FETCH statement.
    return comma_list(builder_, level_+1, variable_ref_parser_);
  }

  /* ********************************************************** */
  // CALL <Function call>
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_CALL)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_CALL);
    result_ = result_ && function_call(builder_, level_ + 1);
    // This rule has no pin. It uses the short section form and names SQL92_CALL_STATEMENT only at
    // exit, so the node is created when CALL and the function call both succeed, and the section
    // is rewound otherwise. function_call returns true as soon as its procedure reference parses,
    // so the call fails only when no reference follows CALL.
    exit_section_(builder_, marker_, SQL92_CALL_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // CLOSE <cursor name>
  public static boolean close_cursor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "close_cursor_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_CLOSE)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_CLOSE);
    // cursor_name has three alternatives. The statement fails, and CLOSE is rewound, only when
    // none of them accepts the tokens after CLOSE.
    result_ = result_ && cursor_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, SQL92_CLOSE_CURSOR_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // COMMIT WORK? <and chain>?
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_COMMIT)) return false;
    boolean result_, pinned_;
    // The rule pins after COMMIT and the optional WORK. Because both the WORK step and the chain
    // step always return true, any COMMIT token produces a SQL92_COMMIT_STATEMENT node.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_COMMIT_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && commit_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    consumeToken(builder_, SQL92_WORK);
    return true;
  }

  // <and chain>?
  private static boolean commit_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_2")) return false;
    // and_chain's result is dropped to make the chain optional. A partial 'AND' without CHAIN is
    // rewound inside and_chain and left for the caller.
    and_chain(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CONNECT TO <connection target>
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_CONNECT)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_CONNECT_STATEMENT, null);
    // The pin count of 2 equals the number of tokens, so consumeTokens does not commit partway.
    // CONNECT without TO fails as a whole, and the section rewinds instead of producing a
    // half-built connect node.
    result_ = consumeTokens(builder_, 2, SQL92_CONNECT, SQL92_TO);
    pinned_ = result_;
    // connection_target tries DEFAULT before the expression form. The statement is already pinned
    // at this point, so an absent target leaves a CONNECT node with an error rather than a rewind.
    result_ = result_ && connection_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DEFAULT | <value expression> ( AS <connection name> )? ( USER <User reference> )?
  static boolean connection_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_target")) return false;
    Marker marker_ = enter_section_(builder_);
    // DEFAULT is matched as a keyword first. Only when it is absent does the value-expression
    // branch run, so the word is never parsed as the start of an expression here.
    boolean result_ = consumeToken(builder_, SQL92_DEFAULT);
    if (!result_) result_ = connection_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <value expression> ( AS <connection name> )? ( USER <User reference> )?
  private static boolean connection_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_target_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    // The AS name and the USER reference are each optional and return true when absent. This
    // branch therefore succeeds exactly when the leading value expression does.
    result_ = result_ && connection_target_1_1(builder_, level_ + 1);
    result_ = result_ && connection_target_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( AS <connection name> )?
  private static boolean connection_target_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_target_1_1")) return false;
    connection_target_1_1_0(builder_, level_ + 1);
    return true;
  }

  // AS <connection name>
  private static boolean connection_target_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_target_1_1_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_AS);
    // The connection name after AS is read with parseIdentifier. The user part below instead goes
    // through parseReference with SQL_USER_REFERENCE.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( USER <User reference> )?
  private static boolean connection_target_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_target_1_2")) return false;
    connection_target_1_2_0(builder_, level_ + 1);
    return true;
  }

  // USER <User reference>
  private static boolean connection_target_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_target_1_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALL | <comma list>
  static boolean constraint_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_list")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // ALL is tried before the list, so 'SET CONSTRAINTS ALL DEFERRED' never reads ALL as a
    // constraint reference. Otherwise comma_list applies constraint_ref_parser_, declared at the
    // end of the class, to each element.
    result_ = consumeToken(builder_, SQL92_ALL);
    if (!result_) result_ = comma_list(builder_, level_ + 1, constraint_ref_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // COPY <descriptor name> ( TO PTF <value expression> | VALUE <number> <list of NAME | TYPE | DATA> TO PTF <value expression> VALUE <number> )
  public static boolean copy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_COPY)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_COPY_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_COPY);
    // The pin covers COPY and the descriptor name. descriptor_name's GLOBAL/LOCAL prefix is
    // optional, so the identifier it requires is what decides the pin.
    result_ = result_ && descriptor_name(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && copy_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TO PTF <value expression> | VALUE <number> <list of NAME | TYPE | DATA> TO PTF <value expression> VALUE <number>
  private static boolean copy_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_2")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The short form, TO PTF plus an expression, is tried first. Input that starts with VALUE
    // fails that branch on its first token and goes straight to the long form.
    result_ = copy_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO PTF <value expression>
  private static boolean copy_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, SQL92_TO, SQL92_PTF);
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE <number> <list of NAME | TYPE | DATA> TO PTF <value expression> VALUE <number>
  private static boolean copy_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_2_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_VALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // p_list is handed a method reference to the NAME | TYPE | DATA alternative below, which it
    // uses as its element parser.
    result_ = result_ && p_list(builder_, level_ + 1, Sql92OtherParsing::copy_statement_2_1_2_0);
    result_ = result_ && consumeTokens(builder_, 0, SQL92_TO, SQL92_PTF);
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_VALUE);
    // The long form ends with a second VALUE and number. Every step is chained with &&, so a piece
    // absent anywhere rewinds the whole alternative to just after the descriptor name. The pinned
    // copy statement then keeps its node with an error.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NAME | TYPE | DATA
  private static boolean copy_statement_2_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_2_1_2_0")) return false;
    boolean result_;
    result_ = consumeToken(builder_, SQL92_NAME);
    if (!result_) result_ = consumeToken(builder_, SQL92_TYPE);
    if (!result_) result_ = consumeToken(builder_, SQL92_DATA);
    return result_;
  }

  /* ********************************************************** */
  // SAVEPOINT <savepoint reference>
  public static boolean create_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_SAVEPOINT)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_CREATE_SAVEPOINT_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_SAVEPOINT);
    // The rule is pinned right after SAVEPOINT, so a savepoint keyword with no reference after it
    // still yields a create savepoint node, marked with an error.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <global or local> <value expression> | <value expression> | <cursor reference>
  static boolean cursor_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_name")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice. A leading GLOBAL or LOCAL sends the input down the first branch. If that
    // branch fails, its section rewinds, the plain value expression gets the same tokens, and a
    // cursor reference is the last resort.
    result_ = cursor_name_0(builder_, level_ + 1);
    if (!result_) result_ = Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <global or local> <value expression>
  private static boolean cursor_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_name_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Here global_local is mandatory: its result gates the value expression, unlike the optional
    // uses of the prefix elsewhere in this class.
    result_ = Sql92DdlParsing.global_local(builder_, level_ + 1);
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DEALLOCATE SQL? DESCRIPTOR <descriptor name>
  public static boolean deallocate_descriptor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_descriptor_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DEALLOCATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_DEALLOCATE_DESCRIPTOR_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_DEALLOCATE);
    result_ = result_ && deallocate_descriptor_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_DESCRIPTOR);
    // This rule shares DEALLOCATE with deallocate_prepared_statement, which other_statement tries
    // later. Pinning waits for DESCRIPTOR, so 'DEALLOCATE PREPARE s' fails at the DESCRIPTOR
    // check, rewinds, and is left for the prepared-statement rule.
    pinned_ = result_;
    result_ = result_ && descriptor_name(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL?
  private static boolean deallocate_descriptor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_descriptor_statement_1")) return false;
    consumeToken(builder_, SQL92_SQL);
    return true;
  }

  /* ********************************************************** */
  // DEALLOCATE PREPARE <sql statement name>
  public static boolean deallocate_prepared_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_prepared_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DEALLOCATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_DEALLOCATE_PREPARED_STATEMENT, null);
    // A pin of 2 over exactly two tokens means DEALLOCATE PREPARE must match as a pair before the
    // rule commits. Once it does, an absent statement name is reported rather than rewound.
    result_ = consumeTokens(builder_, 2, SQL92_DEALLOCATE, SQL92_PREPARE);
    pinned_ = result_;
    result_ = result_ && sql_statement_name(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DESCRIBE ( INPUT | OUTPUT )? <described object> <using descriptor clause> ( ( WITH | WITHOUT ) NESTING )?
  public static boolean describe_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DESCRIBE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_DESCRIBE_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_DESCRIBE);
    result_ = result_ && describe_statement_1(builder_, level_ + 1);
    // The rule is pinned after DESCRIBE and the optional INPUT/OUTPUT. The described object and
    // the USING/INTO descriptor clause are each wrapped in report_error_. With the rule pinned,
    // each absent part is reported and the parts after it are still attempted.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, described_object(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, using_descriptor_clause(builder_, level_ + 1)) && result_;
    // The NESTING option is optional and always true. The returned result therefore rests on the
    // described object and the descriptor clause alone.
    result_ = pinned_ && describe_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( INPUT | OUTPUT )?
  private static boolean describe_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement_1")) return false;
    describe_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // INPUT | OUTPUT
  private static boolean describe_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement_1_0")) return false;
    boolean result_;
    result_ = consumeToken(builder_, SQL92_INPUT);
    if (!result_) result_ = consumeToken(builder_, SQL92_OUTPUT);
    return result_;
  }

  // ( ( WITH | WITHOUT ) NESTING )?
  private static boolean describe_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement_4")) return false;
    describe_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // ( WITH | WITHOUT ) NESTING
  private static boolean describe_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement_4_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // parseTokens rewinds WITH when NESTING does not follow it, so the WITHOUT NESTING attempt
    // starts from the same token.
    result_ = parseTokens(builder_, 0, SQL92_WITH, SQL92_NESTING);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_WITHOUT, SQL92_NESTING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CURSOR <cursor reference> | <sql statement name>
  static boolean described_object(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "described_object")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // CURSOR plus a cursor reference is tried first. Without a leading CURSOR, that branch fails
    // on its first token, and the object is read as a statement name instead.
    result_ = described_object_0(builder_, level_ + 1);
    if (!result_) result_ = sql_statement_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURSOR <cursor reference>
  private static boolean described_object_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "described_object_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_CURSOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // COUNT = <value expression> | VALUE <value expression> <comma list of set item information>
  static boolean descriptor_information(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "descriptor_information")) return false;
    // The rule fails immediately unless the next token is COUNT or VALUE, the first tokens of its
    // two branches.
    if (!nextTokenIs(builder_, "", SQL92_COUNT, SQL92_VALUE)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = descriptor_information_0(builder_, level_ + 1);
    if (!result_) result_ = descriptor_information_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COUNT = <value expression>
  private static boolean descriptor_information_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "descriptor_information_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // COUNT must be followed by the equals token. If it is not, the section rewinds and the VALUE
    // branch is tried, which then fails at once because it begins with VALUE.
    result_ = consumeTokens(builder_, 0, SQL92_COUNT, SQL92_OP_EQ);
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE <value expression> <comma list of set item information>
  private static boolean descriptor_information_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "descriptor_information_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_VALUE);
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    // The item number expression is followed by a comma list. Each element is parsed by
    // set_item_information: a descriptor parameter keyword, the equals token, and a value
    // expression.
    result_ = result_ && comma_list(builder_, level_ + 1, Sql92OtherParsing::set_item_information);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <global or local>? <identifier>
  static boolean descriptor_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "descriptor_name")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = descriptor_name_0(builder_, level_ + 1);
    // consumeIdentifier takes the name token directly, after the optional GLOBAL/LOCAL prefix. If
    // no identifier follows, the section rewinds any prefix keyword too.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <global or local>?
  private static boolean descriptor_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "descriptor_name_0")) return false;
    Sql92DdlParsing.global_local(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ( CARDINALITY|CHARACTER_SET_CATALOG|CHARACTER_SET_NAME|CHARACTER_SET_SCHEMA|COLLATION_CATALOG|COLLATION_NAME|COLLATION_SCHEMA|DATA|DATETIME_INTERVAL_CODE|DATETIME_INTERVAL_PRECISION|DEGREE|INDICATOR|KEY_MEMBER|LENGTH|LEVEL|NAME|NULLABLE|NULL_ORDERING|OCTET_LENGTH|PARAMETER_MODE|PARAMETER_ORDINAL_POSITION|PARAMETER_SPECIFIC_CATALOG|PARAMETER_SPECIFIC_NAME|PARAMETER_SPECIFIC_SCHEMA|PRECISION|RETURNED_CARDINALITY|RETURNED_LENGTH|RETURNED_OCTET_LENGTH|SCALE|SCOPE_CATALOG|SCOPE_NAME|SCOPE_SCHEMA|SORT_DIRECTION|TYPE|UNNAMED|USER_DEFINED_TYPE_CATALOG|USER_DEFINED_TYPE_NAME|USER_DEFINED_TYPE_SCHEMA|USER_DEFINED_TYPE_CODE )
  static boolean descriptor_parameter(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "descriptor_parameter")) return false;
    boolean result_;
    // A flat choice over single keyword tokens. No marker is needed because a failed consumeToken
    // does not move the builder. Since each alternative is one distinct token, their order does
    // not change which one matches.
    result_ = consumeToken(builder_, SQL92_CARDINALITY);
    if (!result_) result_ = consumeToken(builder_, SQL92_CHARACTER_SET_CATALOG);
    if (!result_) result_ = consumeToken(builder_, SQL92_CHARACTER_SET_NAME);
    if (!result_) result_ = consumeToken(builder_, SQL92_CHARACTER_SET_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, SQL92_COLLATION_CATALOG);
    if (!result_) result_ = consumeToken(builder_, SQL92_COLLATION_NAME);
    if (!result_) result_ = consumeToken(builder_, SQL92_COLLATION_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, SQL92_DATA);
    if (!result_) result_ = consumeToken(builder_, SQL92_DATETIME_INTERVAL_CODE);
    if (!result_) result_ = consumeToken(builder_, SQL92_DATETIME_INTERVAL_PRECISION);
    if (!result_) result_ = consumeToken(builder_, SQL92_DEGREE);
    if (!result_) result_ = consumeToken(builder_, SQL92_INDICATOR);
    if (!result_) result_ = consumeToken(builder_, SQL92_KEY_MEMBER);
    if (!result_) result_ = consumeToken(builder_, SQL92_LENGTH);
    if (!result_) result_ = consumeToken(builder_, SQL92_LEVEL);
    if (!result_) result_ = consumeToken(builder_, SQL92_NAME);
    if (!result_) result_ = consumeToken(builder_, SQL92_NULLABLE);
    if (!result_) result_ = consumeToken(builder_, SQL92_NULL_ORDERING);
    if (!result_) result_ = consumeToken(builder_, SQL92_OCTET_LENGTH);
    if (!result_) result_ = consumeToken(builder_, SQL92_PARAMETER_MODE);
    if (!result_) result_ = consumeToken(builder_, SQL92_PARAMETER_ORDINAL_POSITION);
    if (!result_) result_ = consumeToken(builder_, SQL92_PARAMETER_SPECIFIC_CATALOG);
    if (!result_) result_ = consumeToken(builder_, SQL92_PARAMETER_SPECIFIC_NAME);
    if (!result_) result_ = consumeToken(builder_, SQL92_PARAMETER_SPECIFIC_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, SQL92_PRECISION);
    if (!result_) result_ = consumeToken(builder_, SQL92_RETURNED_CARDINALITY);
    if (!result_) result_ = consumeToken(builder_, SQL92_RETURNED_LENGTH);
    if (!result_) result_ = consumeToken(builder_, SQL92_RETURNED_OCTET_LENGTH);
    if (!result_) result_ = consumeToken(builder_, SQL92_SCALE);
    if (!result_) result_ = consumeToken(builder_, SQL92_SCOPE_CATALOG);
    if (!result_) result_ = consumeToken(builder_, SQL92_SCOPE_NAME);
    if (!result_) result_ = consumeToken(builder_, SQL92_SCOPE_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, SQL92_SORT_DIRECTION);
    if (!result_) result_ = consumeToken(builder_, SQL92_TYPE);
    if (!result_) result_ = consumeToken(builder_, SQL92_UNNAMED);
    if (!result_) result_ = consumeToken(builder_, SQL92_USER_DEFINED_TYPE_CATALOG);
    if (!result_) result_ = consumeToken(builder_, SQL92_USER_DEFINED_TYPE_NAME);
    if (!result_) result_ = consumeToken(builder_, SQL92_USER_DEFINED_TYPE_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, SQL92_USER_DEFINED_TYPE_CODE);
    return result_;
  }

  /* ********************************************************** */
  // DISCONNECT ( <connection name> | ALL | CURRENT | DEFAULT )
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DISCONNECT)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_DISCONNECT);
    result_ = result_ && disconnect_statement_1(builder_, level_ + 1);
    // This rule has no pin. If nothing after DISCONNECT is accepted by the alternatives, the
    // section rewinds the keyword, and other_statement moves on to its remaining rules.
    exit_section_(builder_, marker_, SQL92_DISCONNECT_STATEMENT, result_);
    return result_;
  }

  // <connection name> | ALL | CURRENT | DEFAULT
  private static boolean disconnect_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1")) return false;
    Marker marker_ = enter_section_(builder_);
    // DEFAULT, ALL and CURRENT are tried before parseIdentifier, so these words are read as
    // keywords rather than as a connection name.
    boolean result_ = consumeToken(builder_, SQL92_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, SQL92_ALL);
    if (!result_) result_ = consumeToken(builder_, SQL92_CURRENT);
    if (!result_) result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // EXECUTE IMMEDIATE <value expression>
  public static boolean execute_immediate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_immediate_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_EXECUTE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_EXECUTE_IMMEDIATE_STATEMENT, null);
    // This rule is tried in other_statement before execute_statement, which also starts with
    // EXECUTE. The pin of 2 over two tokens means plain 'EXECUTE s' fails here as a whole and is
    // rewound, leaving it for execute_statement.
    result_ = consumeTokens(builder_, 2, SQL92_EXECUTE, SQL92_IMMEDIATE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, Sql92ExpressionParsing.value_expression(builder_, level_ + 1));
    // injectSql runs after the statement-text expression. Because the rule is already pinned, it
    // still runs when the expression was reported absent, and its result is folded into result_.
    result_ = pinned_ && injectSql(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // EXECUTE <sql statement name> ( <execute using clause> <execute using clause>? )?
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_EXECUTE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_EXECUTE_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_EXECUTE);
    result_ = result_ && sql_statement_name(builder_, level_ + 1);
    // The rule is pinned after EXECUTE and the statement name. The USING/INTO tail that follows is
    // optional, so once pinned the node is always kept.
    pinned_ = result_;
    result_ = result_ && execute_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( <execute using clause> <execute using clause>? )?
  private static boolean execute_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_2")) return false;
    execute_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // <execute using clause> <execute using clause>?
  private static boolean execute_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = execute_using_clause(builder_, level_ + 1);
    // The second clause is optional. 'EXECUTE s USING a' parses one clause, and 'EXECUTE s USING a
    // INTO b' can take a USING clause and an INTO clause. No third clause is read by this rule.
    result_ = result_ && execute_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <execute using clause>?
  private static boolean execute_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_2_0_1")) return false;
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ( USING | INTO ) ( SQL? DESCRIPTOR <descriptor name> | <comma list> )
  public static boolean execute_using_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_using_clause")) return false;
    // Look-ahead for USING or INTO. The frame name string is passed along so that errors for this
    // rule are labelled with it.
    if (!nextTokenIs(builder_, "<execute using clause>", SQL92_INTO, SQL92_USING)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_EXECUTE_USING_CLAUSE, "<execute using clause>");
    result_ = execute_using_clause_0(builder_, level_ + 1);
    // The clause is pinned as soon as USING or INTO is consumed. From then on, a bad or absent
    // target is reported as an error inside this clause instead of undoing it.
    pinned_ = result_;
    result_ = result_ && execute_using_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USING | INTO
  private static boolean execute_using_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_using_clause_0")) return false;
    boolean result_;
    result_ = consumeToken(builder_, SQL92_USING);
    if (!result_) result_ = consumeToken(builder_, SQL92_INTO);
    return result_;
  }

  // SQL? DESCRIPTOR <descriptor name> | <comma list>
  private static boolean execute_using_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_using_clause_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The descriptor form is tried first. 'USING SQL DESCRIPTOR d' matches it. For 'USING a, b',
    // the optional SQL and the DESCRIPTOR check fail, the section rewinds, and the same tokens are
    // read as a comma list of variable references.
    result_ = execute_using_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = comma_list(builder_, level_ + 1, variable_ref_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL? DESCRIPTOR <descriptor name>
  private static boolean execute_using_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_using_clause_1_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = execute_using_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_DESCRIPTOR);
    result_ = result_ && descriptor_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL?
  private static boolean execute_using_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_using_clause_1_0_0")) return false;
    consumeToken(builder_, SQL92_SQL);
    return true;
  }

  /* ********************************************************** */
  // FETCH ( <fetch orientation> FROM )? <cursor name> ( INTO <argument list> | <using descriptor clause> )?
  public static boolean fetch_cursor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_FETCH)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_FETCH_CURSOR_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_FETCH);
    result_ = result_ && fetch_cursor_statement_1(builder_, level_ + 1);
    // The rule is pinned after FETCH and the optional orientation-plus-FROM prefix, which always
    // returns true. Any FETCH token therefore yields a SQL92_FETCH_CURSOR_STATEMENT node.
    pinned_ = result_;
    // An absent cursor name is reported. The optional INTO/USING tail is still tried because the
    // rule is pinned.
    result_ = result_ && report_error_(builder_, cursor_name(builder_, level_ + 1));
    result_ = pinned_ && fetch_cursor_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( <fetch orientation>? FROM )?
  private static boolean fetch_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_1")) return false;
    fetch_cursor_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // <fetch orientation>? FROM
  private static boolean fetch_cursor_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = fetch_cursor_statement_1_0_0(builder_, level_ + 1);
    // The orientation is optional inside this group, but FROM is not. 'FETCH NEXT FROM c' consumes
    // both. 'FETCH c' fails at FROM, rewinds this group, and then reads c as the cursor name.
    result_ = result_ && consumeToken(builder_, SQL92_FROM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <fetch orientation>?
  private static boolean fetch_cursor_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0")) return false;
    fetch_orientation(builder_, level_ + 1);
    return true;
  }

  // ( INTO <argument list> | <using descriptor clause> )?
  private static boolean fetch_cursor_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_3")) return false;
    fetch_cursor_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // INTO <argument list> | <using descriptor clause>
  private static boolean fetch_cursor_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_3_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // INTO with an argument list is tried before the descriptor clause. If it fails, its section
    // rewinds INTO so that using_descriptor_clause can start from the same keyword.
    result_ = fetch_cursor_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = using_descriptor_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INTO <argument list>
  private static boolean fetch_cursor_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_3_0_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_INTO);
    result_ = result_ && argument_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NEXT | PRIOR | FIRST | LAST | ( ABSOLUTE | RELATIVE ) <value expression>
  static boolean fetch_orientation(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_orientation")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // NEXT, PRIOR, FIRST and LAST are single tokens tried in turn. ABSOLUTE or RELATIVE must be
    // followed by a value expression, as in 'ABSOLUTE 5'. Without one, that branch rewinds and the
    // whole orientation fails.
    result_ = consumeToken(builder_, SQL92_NEXT);
    if (!result_) result_ = consumeToken(builder_, SQL92_PRIOR);
    if (!result_) result_ = consumeToken(builder_, SQL92_FIRST);
    if (!result_) result_ = consumeToken(builder_, SQL92_LAST);
    if (!result_) result_ = fetch_orientation_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ABSOLUTE | RELATIVE ) <value expression>
  private static boolean fetch_orientation_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_orientation_4")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = fetch_orientation_4_0(builder_, level_ + 1);
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ABSOLUTE | RELATIVE
  private static boolean fetch_orientation_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_orientation_4_0")) return false;
    boolean result_;
    result_ = consumeToken(builder_, SQL92_ABSOLUTE);
    if (!result_) result_ = consumeToken(builder_, SQL92_RELATIVE);
    return result_;
  }

  /* ********************************************************** */
  // FREE LOCATOR <comma list>
  public static boolean free_locator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "free_locator_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_FREE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_FREE_LOCATOR_STATEMENT, null);
    // FREE LOCATOR must match as a pair before the rule pins. After that, a bad variable list is
    // reported within the node instead of rewinding FREE.
    result_ = consumeTokens(builder_, 2, SQL92_FREE, SQL92_LOCATOR);
    pinned_ = result_;
    result_ = result_ && comma_list(builder_, level_ + 1, variable_ref_parser_);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <routine> <argument list>?
  public static boolean function_call(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_call")) return false;
    boolean result_, pinned_;
    // The section carries the _COLLAPSE_ modifier, the SQL92_FUNCTION_CALL type and a frame name
    // for errors. It is pinned once the procedure reference parses, so the optional argument tail
    // cannot make the call fail.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, SQL92_FUNCTION_CALL, "<function call>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && function_call_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <argument list>?
  private static boolean function_call_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_call_1")) return false;
    // The result of parseArgumentListTail is dropped, which makes the argument list optional.
    Sql92GeneratedParserUtil.parseArgumentListTail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <variable reference>   = ( COUNT | KEY_TYPE | DYNAMIC_FUNCTION | DYNAMIC_FUNCTION_CODE | TOP_LEVEL_COUNT ) | VALUE <value expression> <comma list>
  static boolean get_descriptor_information(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_descriptor_information")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The assignment form is tried first: a variable reference, the equals token, and one of five
    // header keywords. On failure it rewinds, and the VALUE form is tried.
    result_ = get_descriptor_information_0(builder_, level_ + 1);
    if (!result_) result_ = get_descriptor_information_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <variable reference>   = ( COUNT | KEY_TYPE | DYNAMIC_FUNCTION | DYNAMIC_FUNCTION_CODE | TOP_LEVEL_COUNT )
  private static boolean get_descriptor_information_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_descriptor_information_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, SQL92_OP_EQ);
    // All three parts are chained with &&. For example, 'v = COUNT' matches, while 'v = x' fails
    // on the keyword and rewinds the reference as well.
    result_ = result_ && get_descriptor_information_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COUNT | KEY_TYPE | DYNAMIC_FUNCTION | DYNAMIC_FUNCTION_CODE | TOP_LEVEL_COUNT
  private static boolean get_descriptor_information_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_descriptor_information_0_2")) return false;
    boolean result_;
    result_ = consumeToken(builder_, SQL92_COUNT);
    if (!result_) result_ = consumeToken(builder_, SQL92_KEY_TYPE);
    if (!result_) result_ = consumeToken(builder_, SQL92_DYNAMIC_FUNCTION);
    if (!result_) result_ = consumeToken(builder_, SQL92_DYNAMIC_FUNCTION_CODE);
    if (!result_) result_ = consumeToken(builder_, SQL92_TOP_LEVEL_COUNT);
    return result_;
  }

  // VALUE <value expression> <comma list>
  private static boolean get_descriptor_information_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_descriptor_information_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_VALUE);
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    // Elements are get_information_item rules, each a variable reference, the equals token, and
    // one descriptor parameter keyword.
    result_ = result_ && comma_list(builder_, level_ + 1, Sql92OtherParsing::get_information_item);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // GET SQL? DESCRIPTOR <descriptor name> <get descriptor information>
  public static boolean get_descriptor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_descriptor_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_GET)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_GET_DESCRIPTOR_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_GET);
    result_ = result_ && get_descriptor_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_DESCRIPTOR);
    // The rule is pinned after GET, the optional SQL and DESCRIPTOR. The descriptor name is
    // wrapped in report_error_, so the information part is still attempted when the name is
    // absent.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, descriptor_name(builder_, level_ + 1));
    // get_descriptor_information has no look-ahead of its own. It tries the header-assignment form
    // and then the VALUE form, and either failure leaves the node pinned with an error.
    result_ = pinned_ && get_descriptor_information(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL?
  private static boolean get_descriptor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_descriptor_statement_1")) return false;
    consumeToken(builder_, SQL92_SQL);
    return true;
  }

  /* ********************************************************** */
  // <variable reference> = <descriptor parameter>
  static boolean get_information_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_information_item")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, SQL92_OP_EQ);
    // This is the mirror of set_item_information: the variable reference comes first and the
    // descriptor parameter keyword follows the equals token. An absent part rewinds the whole
    // item.
    result_ = result_ && descriptor_parameter(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HOLD LOCATOR <comma list>
  public static boolean hold_locator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hold_locator_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_HOLD)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_HOLD_LOCATOR_STATEMENT, null);
    // Both HOLD and LOCATOR must be present before pinning. A lone HOLD fails and is rewound, so
    // other_statement can try the rules after this one.
    result_ = consumeTokens(builder_, 2, SQL92_HOLD, SQL92_LOCATOR);
    pinned_ = result_;
    result_ = result_ && comma_list(builder_, level_ + 1, variable_ref_parser_);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ( READ UNCOMMITTED | READ COMMITTED | REPEATABLE READ | SERIALIZABLE )
  static boolean level_of_isolation(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "level_of_isolation")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // READ UNCOMMITTED and READ COMMITTED share READ. Each is tried through parseTokens, which
    // rewinds READ when the second keyword does not match. 'READ COMMITTED' therefore fails the
    // first pair and matches the second.
    result_ = parseTokens(builder_, 0, SQL92_READ, SQL92_UNCOMMITTED);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_READ, SQL92_COMMITTED);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_REPEATABLE, SQL92_READ);
    if (!result_) result_ = consumeToken(builder_, SQL92_SERIALIZABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // OPEN <cursor name> <execute using clause>?
  public static boolean open_cursor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_cursor_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_OPEN)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_OPEN_CURSOR_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_OPEN);
    result_ = result_ && cursor_name(builder_, level_ + 1);
    // The rule is pinned after OPEN and a cursor name. The USING/INTO clause that may follow is
    // optional, so it never turns a pinned open statement into a failure.
    pinned_ = result_;
    result_ = result_ && open_cursor_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <execute using clause>?
  private static boolean open_cursor_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_cursor_statement_2")) return false;
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <open cursor statement> | <fetch cursor statement> | <close cursor statement> | <free locator statement> | <hold locator statement> | <call statement> | <return statement> | <commit statement> | <rollback statement> | <connect statement> | <disconnect statement> | <set statement> | <allocate descriptor statement> | <deallocate descriptor statement> | <get descriptor statement> | <prepare statement> | <describe statement> | <deallocate prepared statement> | <execute immediate statement> | <execute statement> | <allocate cursor statement> | <start transaction statement> | <create savepoint statement> | <release savepoint statement> | <copy statement> | <pipe row statement>
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_;
    // Opens a node of type SQL92_OTHER_STATEMENT with the _COLLAPSE_ modifier and a frame name
    // that labels errors when no statement matches.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, SQL92_OTHER_STATEMENT, "<other statement>");
    // Order matters where statements share a first keyword, namely ALLOCATE, DEALLOCATE and
    // EXECUTE. The earlier rule commits only after a second distinguishing keyword, so on other
    // input it rewinds and the later rule sees the tokens untouched. Each alternative starts with
    // a nextTokenIs check, so rules for other keywords return at once.
    result_ = open_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = close_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = free_locator_statement(builder_, level_ + 1);
    if (!result_) result_ = hold_locator_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = allocate_descriptor_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_descriptor_statement(builder_, level_ + 1);
    if (!result_) result_ = get_descriptor_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_statement(builder_, level_ + 1);
    if (!result_) result_ = describe_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_immediate_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = allocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = start_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = create_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = release_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = copy_statement(builder_, level_ + 1);
    if (!result_) result_ = pipe_row_statement(builder_, level_ + 1);
    // pinned is passed as false: this wrapper never pins itself. When no alternative matches or
    // pins, the section is rolled back and the rule returns false.
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PIPE ROW PTF <value expression>
  public static boolean pipe_row_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pipe_row_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_PIPE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_PIPE_ROW_STATEMENT, null);
    // With three tokens and a pin of 2, PIPE ROW commits the sequence. If PTF is then absent,
    // consumeTokens reports it and still returns true, so pinned_ becomes true and the pipe row
    // node is kept.
    result_ = consumeTokens(builder_, 2, SQL92_PIPE, SQL92_ROW, SQL92_PTF);
    pinned_ = result_;
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PREPARE <sql statement name> FROM <value expression>
  public static boolean prepare_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_PREPARE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_PREPARE_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_PREPARE);
    result_ = result_ && sql_statement_name(builder_, level_ + 1);
    // The rule is pinned after PREPARE and the statement name. FROM, the source expression and
    // injectSql each run in turn while pinned, and report_error_ flags whichever of the first two
    // is absent.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQL92_FROM));
    result_ = pinned_ && report_error_(builder_, Sql92ExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && injectSql(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RELEASE SAVEPOINT? <savepoint reference>
  public static boolean release_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_RELEASE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_RELEASE_SAVEPOINT_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_RELEASE);
    result_ = result_ && release_savepoint_statement_1(builder_, level_ + 1);
    // SAVEPOINT after RELEASE is optional, so pinning occurs on RELEASE alone, and an absent
    // savepoint reference is reported inside the node.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SAVEPOINT?
  private static boolean release_savepoint_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement_1")) return false;
    consumeToken(builder_, SQL92_SAVEPOINT);
    return true;
  }

  /* ********************************************************** */
  // RETURN <value expression>
  public static boolean return_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_RETURN)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_RETURN);
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    // This rule has no pin. RETURN without an expression fails here and is rewound, and the node
    // type is applied only on success.
    exit_section_(builder_, marker_, SQL92_RETURN_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // ROLLBACK WORK? <and chain>? <to savepoint clause>?
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_ROLLBACK)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_ROLLBACK_STATEMENT, null);
    result_ = consumeToken(builder_, SQL92_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    // The rule is pinned after ROLLBACK and the optional WORK. Both the chain and the savepoint
    // clause are optional, so any ROLLBACK token yields a statement node. 'ROLLBACK WORK TO
    // SAVEPOINT s' skips the chain and parses the savepoint clause.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, rollback_statement_2(builder_, level_ + 1));
    result_ = pinned_ && rollback_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    consumeToken(builder_, SQL92_WORK);
    return true;
  }

  // <and chain>?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    and_chain(builder_, level_ + 1);
    return true;
  }

  // <to savepoint clause>?
  private static boolean rollback_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_3")) return false;
    // to_savepoint_clause fails quickly unless the token is TO, and its result is dropped, so the
    // clause stays optional.
    to_savepoint_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <descriptor parameter> = <value expression>
  static boolean set_item_information(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_item_information")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = descriptor_parameter(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_OP_EQ);
    // The descriptor parameter keyword comes first and the value expression follows the equals
    // token. A failure at any step rewinds the item, which ends the comma list that called it.
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SET <system set>
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_SET)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_SET);
    result_ = result_ && system_set(builder_, level_ + 1);
    // system_set carries the many SET variants. SET with nothing it accepts is rewound because
    // this rule has no pin. A SET variant that pins, however, makes system_set succeed, so the set
    // node is kept.
    exit_section_(builder_, marker_, SQL92_SET_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // <global or local>? <value expression> | <translation reference>
  static boolean sql_statement_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_statement_name")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = sql_statement_name_0(builder_, level_ + 1);
    // When the optional GLOBAL/LOCAL prefix and value expression fail, the section rewinds, and
    // the name is read as a SQL_TRANSLATION_REFERENCE instead.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <global or local>? <value expression>
  private static boolean sql_statement_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_statement_name_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The prefix is optional here, so this branch succeeds whenever the value expression does.
    result_ = sql_statement_name_0_0(builder_, level_ + 1);
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <global or local>?
  private static boolean sql_statement_name_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_statement_name_0_0")) return false;
    Sql92DdlParsing.global_local(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // START TRANSACTION <comma list>?
  public static boolean start_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_transaction_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_START)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_START_TRANSACTION_STATEMENT, null);
    // START TRANSACTION must match as a pair. The optional mode list that follows returns true
    // even when no mode is present, so the node is complete after just those two keywords.
    result_ = consumeTokens(builder_, 2, SQL92_START, SQL92_TRANSACTION);
    pinned_ = result_;
    result_ = result_ && start_transaction_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <comma list>?
  private static boolean start_transaction_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_transaction_statement_2")) return false;
    // The comma_list result is dropped, which makes the transaction mode list optional.
    comma_list(builder_, level_ + 1, Sql92OtherParsing::transaction_mode);
    return true;
  }

  /* ********************************************************** */
  // ( ( TRANSACTION | LOCAL TRANSACTION ) <transaction mode list> )
  //     | ( CONSTRAINTS <constraint list> ( DEFERRED | IMMEDIATE ) )
  //     | ( CONNECTION ( DEFAULT | <connection name> ) )
  //     | ( CATALOG <catalog name> )
  //     | ( SCHEMA <schema name> )
  //     | ( NAMES <value expression> )
  //     | ( PATH <value expression> )
  //     | ( SESSION AUTHORIZATION <value expression> )
  //     | ( TIME ZONE ( LOCAL | <value expression> ) )
  //     | ( SQL? DESCRIPTOR <descriptor name> <descriptor information> )
  //     | ( ROLE ( NONE | <role reference> ) )
  //     | ( SESSION CHARACTERISTICS AS <comma list> )
  //     | ( DEFAULT TRANSFORM GROUP <identifier> )
  //     | ( TRANSFORM GROUP FOR TYPE <type name> <identifier> )
  //     | ( COLLATION <collation name> ( FOR <comma list> )? ) | ( NO COLLATION ( FOR <comma list> )? )
  static boolean system_set(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice. Each branch opens its own _NONE_ section and pins on its leading keywords,
    // so the first branch whose keywords match claims the rest of the statement. Order matters for
    // shared openings: SESSION AUTHORIZATION comes before SESSION CHARACTERISTICS AS, whose pin of
    // 1 would otherwise commit on SESSION alone.
    result_ = system_set_0(builder_, level_ + 1);
    if (!result_) result_ = system_set_1(builder_, level_ + 1);
    if (!result_) result_ = system_set_2(builder_, level_ + 1);
    if (!result_) result_ = system_set_3(builder_, level_ + 1);
    if (!result_) result_ = system_set_4(builder_, level_ + 1);
    if (!result_) result_ = system_set_5(builder_, level_ + 1);
    if (!result_) result_ = system_set_6(builder_, level_ + 1);
    if (!result_) result_ = system_set_7(builder_, level_ + 1);
    if (!result_) result_ = system_set_8(builder_, level_ + 1);
    if (!result_) result_ = system_set_9(builder_, level_ + 1);
    if (!result_) result_ = system_set_10(builder_, level_ + 1);
    if (!result_) result_ = system_set_11(builder_, level_ + 1);
    if (!result_) result_ = system_set_12(builder_, level_ + 1);
    if (!result_) result_ = system_set_13(builder_, level_ + 1);
    if (!result_) result_ = system_set_14(builder_, level_ + 1);
    if (!result_) result_ = system_set_15(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( TRANSACTION | LOCAL TRANSACTION ) <transaction mode> ( <comma> <transaction mode> )*
  private static boolean system_set_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Once TRANSACTION or LOCAL TRANSACTION is read, the branch is pinned, and the transaction
    // modes follow as a comma list parsed by transaction_mode.
    result_ = system_set_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && comma_list(builder_, level_ + 1, Sql92OtherParsing::transaction_mode);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TRANSACTION | LOCAL TRANSACTION
  private static boolean system_set_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_0_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_TRANSACTION);
    // parseTokens with pin 1 commits as soon as LOCAL is seen. A LOCAL not followed by TRANSACTION
    // therefore stays in this branch, with TRANSACTION reported as absent.
    if (!result_) result_ = parseTokens(builder_, 1, SQL92_LOCAL, SQL92_TRANSACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINTS <constraint list> ( DEFERRED | IMMEDIATE )
  private static boolean system_set_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_1")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_CONSTRAINTS);
    // The branch is pinned on CONSTRAINTS. constraint_list is wrapped in report_error_, so
    // DEFERRED or IMMEDIATE is still looked for when the list is bad.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, constraint_list(builder_, level_ + 1));
    result_ = pinned_ && system_set_1_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean system_set_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_1_2")) return false;
    boolean result_;
    result_ = consumeToken(builder_, SQL92_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, SQL92_IMMEDIATE);
    return result_;
  }

  // CONNECTION <connection name>
  private static boolean system_set_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_2")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_CONNECTION);
    pinned_ = result_;
    // The branch is pinned on CONNECTION. system_set_2_1 then reads DEFAULT as a keyword before it
    // tries an identifier.
    result_ = result_ && system_set_2_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <identifier> | DEFAULT
  private static boolean system_set_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_2_1")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeToken(builder_, SQL92_DEFAULT);
    if (!result_) result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CATALOG <catalog name>
  private static boolean system_set_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_3")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_CATALOG);
    pinned_ = result_;
    // The catalog name is parsed as a reference of type SQL_CATALOG_REFERENCE rather than as a
    // bare identifier. The schema branch below does the same with SQL_SCHEMA_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SCHEMA <schema name>
  private static boolean system_set_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_4")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_SCHEMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NAMES <value expression>
  private static boolean system_set_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_5")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_NAMES);
    pinned_ = result_;
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PATH <value expression>
  private static boolean system_set_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_6")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_PATH);
    pinned_ = result_;
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SESSION AUTHORIZATION <value expression>
  private static boolean system_set_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_7")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // A pin of 2 over the two tokens SESSION AUTHORIZATION means this branch never commits on
    // SESSION alone. That lets SESSION CHARACTERISTICS AS fall through to system_set_11.
    result_ = consumeTokens(builder_, 2, SQL92_SESSION, SQL92_AUTHORIZATION);
    pinned_ = result_;
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TIME ZONE ( LOCAL | <value expression> )
  private static boolean system_set_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_8")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pin 1: once TIME is seen, the branch commits, and an absent ZONE is reported as an error.
    result_ = consumeTokens(builder_, 1, SQL92_TIME, SQL92_ZONE);
    pinned_ = result_;
    result_ = result_ && system_set_8_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LOCAL | <value expression>
  private static boolean system_set_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_8_2")) return false;
    boolean result_;
    // LOCAL is checked as a keyword before the general expression. The first alternative is a
    // single token, so it needs no marker to undo.
    result_ = consumeToken(builder_, SQL92_LOCAL);
    if (!result_) result_ = Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    return result_;
  }

  // SQL? DESCRIPTOR <descriptor name> <descriptor information>
  private static boolean system_set_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_9")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = system_set_9_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_DESCRIPTOR);
    // Pinning waits until DESCRIPTOR, so the optional SQL keyword alone does not commit this
    // branch.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, descriptor_name(builder_, level_ + 1));
    // descriptor_information offers either COUNT = expression or VALUE expression with item
    // assignments. It still runs when the descriptor name was reported absent.
    result_ = pinned_ && descriptor_information(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL?
  private static boolean system_set_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_9_0")) return false;
    consumeToken(builder_, SQL92_SQL);
    return true;
  }

  // ROLE ( <identifier> | NONE )
  private static boolean system_set_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_10")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_ROLE);
    pinned_ = result_;
    result_ = result_ && system_set_10_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NONE | <role reference>
  private static boolean system_set_10_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_10_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_NONE);
    // NONE is tested before the role reference, so it is read as a keyword.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SESSION CHARACTERISTICS AS <comma list of TRANSACTION <comma list>>
  private static boolean system_set_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_11")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pin 1 commits on SESSION. This branch is reached only after the SESSION AUTHORIZATION branch
    // has failed and rewound.
    result_ = consumeTokens(builder_, 1, SQL92_SESSION, SQL92_CHARACTERISTICS, SQL92_AS);
    pinned_ = result_;
    // Each element is TRANSACTION followed by its own comma list of transaction modes, so one list
    // nests inside another.
    result_ = result_ && comma_list(builder_, level_ + 1, Sql92OtherParsing::system_set_11_3_0);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TRANSACTION <comma list>
  private static boolean system_set_11_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_11_3_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_TRANSACTION);
    pinned_ = result_;
    result_ = result_ && comma_list(builder_, level_ + 1, Sql92OtherParsing::transaction_mode);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT TRANSFORM GROUP <identifier>
  private static boolean system_set_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_12")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pin 1: DEFAULT commits this branch, and no earlier branch starts with DEFAULT. The group
    // name is parsed as an SQL92_TRANSFORM_REFERENCE from Sql92ElementTypes.Extra.
    result_ = consumeTokens(builder_, 1, SQL92_DEFAULT, SQL92_TRANSFORM, SQL92_GROUP);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Sql92ElementTypes.Extra.SQL92_TRANSFORM_REFERENCE);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TRANSFORM GROUP FOR TYPE <type name> <identifier>
  private static boolean system_set_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_13")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pin 1 over four keywords: TRANSFORM commits, and an absent GROUP, FOR or TYPE is reported.
    // The type reference is wrapped in report_error_, so the transform group name after it is
    // still attempted.
    result_ = consumeTokens(builder_, 1, SQL92_TRANSFORM, SQL92_GROUP, SQL92_FOR, SQL92_TYPE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    result_ = pinned_ && parseReference(builder_, level_ + 1, Sql92ElementTypes.Extra.SQL92_TRANSFORM_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLLATION <collation name> ( FOR <charset reference list> )?
  private static boolean system_set_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_14")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_COLLATION);
    pinned_ = result_;
    // The branch is pinned on COLLATION. The collation reference goes through report_error_, so
    // the optional FOR list is still tried when it is absent.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE));
    result_ = pinned_ && system_set_14_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( FOR <charset reference list> )?
  private static boolean system_set_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_14_2")) return false;
    system_set_14_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR <charset reference list>
  private static boolean system_set_14_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_14_2_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_FOR);
    pinned_ = result_;
    // Pinned on FOR; each charset name is parsed by charset_ref_parser_, declared at the end of
    // the class.
    result_ = result_ && comma_list(builder_, level_ + 1, charset_ref_parser_);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NO COLLATION ( FOR <charset reference list> )?
  private static boolean system_set_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_15")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pin 1: NO commits this branch, and it is the only SET branch that begins with NO.
    result_ = consumeTokens(builder_, 1, SQL92_NO, SQL92_COLLATION);
    pinned_ = result_;
    result_ = result_ && system_set_15_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( FOR <charset reference list> )?
  private static boolean system_set_15_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_15_2")) return false;
    system_set_15_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR <charset reference list>
  private static boolean system_set_15_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_set_15_2_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQL92_FOR);
    pinned_ = result_;
    result_ = result_ && comma_list(builder_, level_ + 1, charset_ref_parser_);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TO SAVEPOINT <Savepoint name>
  public static boolean to_savepoint_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "to_savepoint_clause")) return false;
    // Look-ahead on TO. Used as the optional tail of rollback_statement, which ignores a false
    // result.
    if (!nextTokenIs(builder_, SQL92_TO)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_TO_SAVEPOINT_CLAUSE, null);
    // Pin 1: TO commits the clause, and an absent SAVEPOINT keyword is reported. 'ROLLBACK TO s'
    // therefore becomes a savepoint clause with an error, and s is still read as the savepoint
    // reference.
    result_ = consumeTokens(builder_, 1, SQL92_TO, SQL92_SAVEPOINT);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ISOLATION LEVEL <level of isolation> | READ ONLY | READ WRITE | ( DIAGNOSTICS SIZE <value expression> )
  static boolean transaction_mode(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transaction_mode")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // ISOLATION LEVEL is tried first, then the two READ pairs, then DIAGNOSTICS SIZE.
    result_ = transaction_mode_0(builder_, level_ + 1);
    // A pin of 2 over two tokens means READ ONLY never commits on READ alone. For 'READ WRITE',
    // parseTokens rewinds READ after ONLY fails, and the READ WRITE attempt reads the pair again.
    if (!result_) result_ = parseTokens(builder_, 2, SQL92_READ, SQL92_ONLY);
    if (!result_) result_ = parseTokens(builder_, 2, SQL92_READ, SQL92_WRITE);
    if (!result_) result_ = transaction_mode_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ISOLATION LEVEL <level of isolation>
  private static boolean transaction_mode_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transaction_mode_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pin 1: ISOLATION commits, so 'ISOLATION x' is kept with errors rather than handed to the
    // other modes.
    result_ = consumeTokens(builder_, 1, SQL92_ISOLATION, SQL92_LEVEL);
    pinned_ = result_;
    result_ = result_ && level_of_isolation(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DIAGNOSTICS SIZE <value expression>
  private static boolean transaction_mode_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transaction_mode_3")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pin 1 on DIAGNOSTICS; SIZE and the expression follow, and either one being absent is
    // reported inside this mode.
    result_ = consumeTokens(builder_, 1, SQL92_DIAGNOSTICS, SQL92_SIZE);
    pinned_ = result_;
    result_ = result_ && Sql92ExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ( USING | INTO ) SQL? DESCRIPTOR <descriptor name>
  public static boolean using_descriptor_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_descriptor_clause")) return false;
    // This is the same look-ahead as execute_using_clause. The frame name labels errors for this
    // clause.
    if (!nextTokenIs(builder_, "<using descriptor clause>", SQL92_INTO, SQL92_USING)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, SQL92_USING_DESCRIPTOR_CLAUSE, "<using descriptor clause>");
    result_ = using_descriptor_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, using_descriptor_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, SQL92_DESCRIPTOR)) && result_;
    // The clause is pinned once USING or INTO is read. SQL is optional and DESCRIPTOR is wrapped
    // in report_error_. For example, 'INTO d' is kept as this clause with DESCRIPTOR reported
    // absent, and d is still read as the descriptor name.
    result_ = pinned_ && descriptor_name(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USING | INTO
  private static boolean using_descriptor_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_descriptor_clause_0")) return false;
    boolean result_;
    result_ = consumeToken(builder_, SQL92_USING);
    if (!result_) result_ = consumeToken(builder_, SQL92_INTO);
    return result_;
  }

  // SQL?
  private static boolean using_descriptor_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_descriptor_clause_1")) return false;
    consumeToken(builder_, SQL92_SQL);
    return true;
  }

  /**
   * Parser constant used by system_set_14_2_0 and system_set_15_2_0 for the FOR charset list. Each
   * element becomes a reference of type SQL_CHARSET_REFERENCE, parsed one level deeper.
   */
  final static GeneratedParserUtilBase.Parser charset_ref_parser_ = (builder_, level_) -> parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
  /**
   * Parser constant used by constraint_list for the form without ALL. Each list element becomes a
   * SQL_CONSTRAINT_REFERENCE, parsed one level deeper.
   */
  final static GeneratedParserUtilBase.Parser constraint_ref_parser_ = (builder_, level_) -> parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);

}
