/*
 * Parses N1QL scripts into the shared SQL tree. parseStatements hands the SQL-92 statement loop
 * three things: a per-statement rule, a start-token test and the separator set. Each statement is
 * tried first as DDL, then as DML, both parsed by their own classes one nesting level deeper. The
 * list helpers reuse the SQL-92 templates. This class adds only an empty '()' form and a lookahead
 * that stops ON and USING from being read as an optional name.
 */
package com.intellij.sql.dialects.couchbase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.couchbase.CouchGeneratedParserUtil.*;
import static com.intellij.sql.dialects.couchbase.CouchbaseTypes.*;

/** The N1QL parser: the DDL statements, then the queries and changes of data. */
public class CouchbaseGeneratedParser extends SqlParser {
  public CouchbaseGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    // statement parses one statement, statement_start tells the loop which next tokens may open
    // one, and the separator set from SqlTokens divides statements.
    return Sql92GeneratedParser.statement_list(b, l, CouchbaseGeneratedParser::statement, CouchbaseGeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    // Short-circuit: the DML rule runs only when the DDL rule returns false.
    return CouchbaseDdlParsing.ddl_statement(b, l + 1) || CouchbaseDmlParsing.dml_statement(b, l + 1);
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    // Only peeks at the next token and consumes nothing; true for any of these eleven keywords.
    return nextTokenIsFast(b, COUCH_CREATE, COUCH_DROP, COUCH_USE, COUCH_ALTER, COUCH_GRANT, COUCH_REVOKE, COUCH_SELECT, COUCH_INSERT,
                           COUCH_UPSERT, COUCH_UPDATE, COUCH_DELETE);
  }

  public static boolean comma_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    return Sql92GeneratedParser.comma_list(b, l, _p);
  }

  public static boolean p_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    return Sql92GeneratedParser.p_list(b, l, _p);
  }

  // '(' [comma_list(<<p>>)] ')'
  public static boolean p_opt_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    if (!recursion_guard_(b, l, "p_opt_list")) return false;
    // An empty pair is taken here as a whole, checked by peeking one token past '('. Any other
    // input goes to p_list, whose comma_list is not optional. E.g. f() consumes both parens here,
    // while f(a, b) goes through p_list.
    if (nextTokenIs(b, COUCH_LEFT_PAREN) && b.lookAhead(1) == COUCH_RIGHT_PAREN) return consumeTokens(b, 0, COUCH_LEFT_PAREN, COUCH_RIGHT_PAREN);
    return p_list(b, l, _p);
  }

  // &name: a name that is not ON or USING follows (an optional name before them)
  public static boolean alias_guard(PsiBuilder b, int l) {
    // Consumes nothing. It is true only when the next token passes the identifier test and is
    // neither ON nor USING, so in `JOIN t ON …` the ON is not read as t's alias.
    return isIdentifierToken(b) && !nextTokenIsFast(b, COUCH_ON, COUCH_USING);
  }
}
