/*
 * Parses the statements of a shell script into nodes on the shared builder, choosing a branch by
 * the current token and a token or two of lookahead. Expressions, destructuring patterns and class
 * members go to the expression parser, and function declarations go to the function parser.
 * Blocks, loop bodies and branches recurse back into parseStatement. A statement ends at ';', or
 * without one at a line break, '}' or the end of input, which consumeSemicolon checks through the
 * base class's line-break helpers. Errors are reported and parsing goes on, and each call at a
 * token consumes at least one token, so the loops over statements always move forward.
 */
package com.intellij.sql.dialects.mongo.js;

import com.intellij.database.DatabaseBundle;
import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;

/**
 * The statements of a MongoDB shell script: JavaScript's (declarations, blocks, if, loops,
 * switch, try, return …) and the shell's use and show.
 */
public class StatementParser extends JavaScriptParserBase {
  protected StatementParser(JavaScriptParser parser) {
    super(parser);
  }

  private ExpressionParser expressions() {
    return myJavaScriptParser.getExpressionParser();
  }

  /** One statement; at a token that starts none it is reported and skipped. */
  public void parseStatement() {
    IElementType type = builder.getTokenType();
    // A null type means the end of input, where there is nothing left to read.
    if (type == null) return;
    if (type == JSElementTypes.LBRACE) {
      parseBlock();
    }
    else if (JSElementTypes.VAR_MODIFIERS.contains(type) && isDeclarationStart()) {
      parseVarStatement();
    }
    else if (type == JSElementTypes.FUNCTION_KEYWORD ||
             type == JSElementTypes.ASYNC_KEYWORD && builder.lookAhead(1) == JSElementTypes.FUNCTION_KEYWORD) {
      myJavaScriptParser.getFunctionParser().parseFunctionDeclaration();
    }
    else if (type == JSElementTypes.CLASS_KEYWORD) {
      PsiBuilder.Marker marker = builder.mark();
      // This attribute list is completed at once over no tokens, so the CLASS node's first child
      // is an empty attribute list; the outer marker is closed by parseClassNoMarker.
      PsiBuilder.Marker attributes = builder.mark();
      attributes.done(myJavaScriptParser.getFunctionParser().getAttributeListElementType());
      parseClassNoMarker(marker, false, false);
    }
    else if (type == JSElementTypes.IF_KEYWORD) {
      parseIfStatement();
    }
    else if (type == JSElementTypes.FOR_KEYWORD) {
      parseForStatement();
    }
    else if (type == JSElementTypes.WHILE_KEYWORD) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      // When '(' is missing, parseCondition reports it and reads nothing more, and the body is
      // still parsed as the loop's statement.
      parseCondition();
      parseStatement();
      marker.done(JSElementTypes.WHILE_STATEMENT);
    }
    else if (type == JSElementTypes.DO_KEYWORD) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      parseStatement();
      // When while is missing, the condition is skipped, but the statement still ends and is
      // closed as DOWHILE_STATEMENT.
      if (checkMatches(builder, JSElementTypes.WHILE_KEYWORD, "MongoJS.parser.message.expected.while")) parseCondition();
      consumeSemicolon();
      marker.done(JSElementTypes.DOWHILE_STATEMENT);
    }
    else if (type == JSElementTypes.RETURN_KEYWORD || type == JSElementTypes.THROW_KEYWORD) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      // The value must start on the keyword's line: for return, a line break, then x; this gives a
      // RETURN_STATEMENT with no value, followed by an expression statement x.
      if (!hasSemanticLinefeedBefore(builder) && !isStatementEnd()) expressions().parseExpression();
      consumeSemicolon();
      marker.done(type == JSElementTypes.RETURN_KEYWORD ? JSElementTypes.RETURN_STATEMENT : JSElementTypes.THROW_STATEMENT);
    }
    else if (type == JSElementTypes.BREAK_KEYWORD || type == JSElementTypes.CONTINUE_KEYWORD) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      // A label after break or continue is taken only on the same line, and it is not checked
      // against any enclosing labeled statement.
      if (!hasSemanticLinefeedBefore(builder) && isIdentifierToken(builder.getTokenType())) builder.advanceLexer();
      consumeSemicolon();
      marker.done(type == JSElementTypes.BREAK_KEYWORD ? JSElementTypes.BREAK_STATEMENT : JSElementTypes.CONTINUE_STATEMENT);
    }
    else if (type == JSElementTypes.TRY_KEYWORD) {
      parseTryStatement();
    }
    else if (type == JSElementTypes.SWITCH_KEYWORD) {
      parseSwitchStatement();
    }
    else if (type == JSElementTypes.SEMICOLON) {
      myJavaScriptParser.buildTokenElement(JSElementTypes.EMPTY_STATEMENT);
    }
    else if (type == JSElementTypes.USE_KEYWORD && isShellCommand()) {
      parseShellCommand(JSElementTypes.USE_STATEMENT);
    }
    else if (type == JSElementTypes.IDENTIFIER && "show".equals(builder.getTokenText()) && isShellCommand()) {
      parseShellCommand(JSElementTypes.SHOW_STATEMENT);
    }
    else if (isIdentifierToken(type) && builder.lookAhead(1) == JSElementTypes.COLON) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      builder.advanceLexer();
      parseStatement();
      marker.done(JSElementTypes.LABELED_STATEMENT);
    }
    else {
      parseExpressionStatement();
    }
  }

  // var, let or const followed by a name or a pattern ("let" alone is a name)
  private boolean isDeclarationStart() {
    // let x, let {a} and let [a] declare; let = 5 and let(1) do not.
    IElementType next = builder.lookAhead(1);
    return builder.getTokenType() != JSElementTypes.LET_KEYWORD || isIdentifierToken(next) || next == JSElementTypes.LBRACE ||
           next == JSElementTypes.LBRACKET;
  }

  // use and show take a word on the same line: "use db", "show dbs"
  private boolean isShellCommand() {
    // The argument may be any identifier or keyword, as in use admin or show dbs.
    return !hasSemanticLinefeedAfter(builder) && myJavaScriptParser.isIdentifierName(builder.lookAhead(1));
  }

  // the command and its argument: use's names a database, show's what to list
  private void parseShellCommand(IElementType type) {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    // The argument becomes a one-token REFERENCE_EXPRESSION, whatever kind of word it is.
    myJavaScriptParser.buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
    consumeSemicolon();
    marker.done(type);
  }

  private void parseExpressionStatement() {
    PsiBuilder.Marker marker = builder.mark();
    // When no expression starts here, the token is reported and skipped and the marker is dropped;
    // without that step, the loops in parseBlock and parseJS would stop on the same token forever.
    if (!expressions().parseExpressionOptional()) {
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.statement"));
      builder.advanceLexer();
      marker.drop();
      return;
    }
    consumeSemicolon();
    marker.done(JSElementTypes.EXPRESSION_STATEMENT);
  }

  /** ';', or a statement end without one: a line break, '}' or the end of the text. */
  private void consumeSemicolon() {
    if (builder.getTokenType() == JSElementTypes.SEMICOLON) {
      builder.advanceLexer();
    }
    else if (!isStatementEnd() && !hasSemanticLinefeedBefore(builder)) {
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.semicolon"));
    }
  }

  private boolean isStatementEnd() {
    // Only looks at the current token and consumes nothing; return and throw use it to decide that
    // no value follows.
    return builder.eof() || builder.getTokenType() == JSElementTypes.SEMICOLON || builder.getTokenType() == JSElementTypes.RBRACE;
  }

  /** '{' statement* '}' */
  public void parseBlock() {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    // The loop stops at '}' or at the end of input; at the end, checkMatches reports the missing
    // '}'.
    while (!builder.eof() && builder.getTokenType() != JSElementTypes.RBRACE) {
      parseStatement();
    }
    checkMatches(builder, JSElementTypes.RBRACE, "MongoJS.parser.message.expected.rbrace");
    marker.done(JSElementTypes.BLOCK_STATEMENT);
  }

  // (var | let | const) variable, … [';']
  private void parseVarStatement() {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    parseVariables(true);
    consumeSemicolon();
    marker.done(JSElementTypes.VAR_STATEMENT);
  }

  // (name | pattern) ['=' value], …
  private boolean parseVariables(boolean allowIn) {
    // any tells the caller whether at least one variable was read. A token that is neither a name,
    // '{' nor '[' is reported and left in place.
    boolean any = false;
    do {
      if (!isIdentifierToken(builder.getTokenType()) && builder.getTokenType() != JSElementTypes.LBRACE &&
          builder.getTokenType() != JSElementTypes.LBRACKET) {
        builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.identifier"));
        return any;
      }
      if (builder.getTokenType() == JSElementTypes.LBRACE || builder.getTokenType() == JSElementTypes.LBRACKET) {
        // The pattern goes to the expression parser with VARIABLE as its node type.
        expressions().parseDestructuringElement(JSElementTypes.VARIABLE, false, false);
      }
      else {
        PsiBuilder.Marker variable = builder.mark();
        builder.advanceLexer();
        if (builder.getTokenType() == JSElementTypes.EQ) {
          builder.advanceLexer();
          // allowIn is passed down to the initializer; parseForLoopHeader passes false, because
          // there a following in or of must be left for its own check.
          if (!expressions().parseAssignmentExpression(allowIn)) {
            builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.expression"));
          }
        }
        variable.done(JSElementTypes.VARIABLE);
      }
      any = true;
    }
    while (builder.getTokenType() == JSElementTypes.COMMA && advance());
    return any;
  }

  private boolean advance() {
    builder.advanceLexer();
    return true;
  }

  /** After let: '(' variable, … ')', the declarations of a let expression; false when none. */
  public boolean parseLetDeclarations() {
    if (builder.getTokenType() != JSElementTypes.LPAR) return false;
    builder.advanceLexer();
    boolean any = parseVariables(true);
    // True needs both the ')' and at least one variable: let () consumes both parentheses and
    // returns false.
    return checkMatches(builder, JSElementTypes.RPAR, "MongoJS.parser.message.expected.rparen") && any;
  }

  // '(' expression ')'
  private void parseCondition() {
    // Without '(' nothing more is read, and the caller goes on to parse what follows as the body.
    if (!checkMatches(builder, JSElementTypes.LPAR, "MongoJS.parser.message.expected.lparen")) return;
    expressions().parseExpression();
    checkMatches(builder, JSElementTypes.RPAR, "MongoJS.parser.message.expected.rparen");
  }

  /** if '(' expression ')': the head of an if, or the filter of a comprehension. */
  public void parseIfStatementHeader() {
    // The current token, if or the keyword that starts a filter, is taken without being checked.
    builder.advanceLexer();
    parseCondition();
  }

  private void parseIfStatement() {
    PsiBuilder.Marker marker = builder.mark();
    parseIfStatementHeader();
    parseStatement();
    // An else binds to the nearest if, because the recursive parseStatement for the then branch
    // takes its own else first.
    if (builder.getTokenType() == JSElementTypes.ELSE_KEYWORD) {
      builder.advanceLexer();
      parseStatement();
    }
    marker.done(JSElementTypes.IF_STATEMENT);
  }

  /**
   * for '(' [declaration | expression] ( (in | of) expression | ';' [expression] ';' [expression] ) ')':
   * the head of a loop or of a comprehension; true when it is a for-in or for-of head.
   */
  public boolean parseForLoopHeader() {
    builder.advanceLexer();
    // An optional each, as in for each (x in xs), is skipped.
    if (builder.getTokenType() == JSElementTypes.EACH_KEYWORD) builder.advanceLexer();
    if (!checkMatches(builder, JSElementTypes.LPAR, "MongoJS.parser.message.expected.lparen")) return false;
    // A declaration in the head becomes its own VAR_STATEMENT without a semicolon, and in is not
    // allowed in its initializers.
    if (JSElementTypes.VAR_MODIFIERS.contains(builder.getTokenType())) {
      PsiBuilder.Marker declaration = builder.mark();
      builder.advanceLexer();
      parseVariables(false);
      declaration.done(JSElementTypes.VAR_STATEMENT);
    }
    else if (builder.getTokenType() != JSElementTypes.SEMICOLON) {
      expressions().parseExpressionOptional(false, false);
    }
    // in and of share one path, so for (x of xs) also becomes a FOR_IN_STATEMENT.
    boolean in = builder.getTokenType() == JSElementTypes.IN_KEYWORD || builder.getTokenType() == JSElementTypes.OF_KEYWORD;
    if (in) {
      builder.advanceLexer();
      expressions().parseExpression();
    }
    else {
      checkMatches(builder, JSElementTypes.SEMICOLON, "MongoJS.parser.message.expected.semicolon");
      // Each of the three parts is optional: for (;;) takes both semicolons and no expressions.
      if (builder.getTokenType() != JSElementTypes.SEMICOLON) expressions().parseExpressionOptional();
      checkMatches(builder, JSElementTypes.SEMICOLON, "MongoJS.parser.message.expected.semicolon");
      if (builder.getTokenType() != JSElementTypes.RPAR) expressions().parseExpressionOptional();
    }
    checkMatches(builder, JSElementTypes.RPAR, "MongoJS.parser.message.expected.rparen");
    // With no '(', false was returned above before anything of the head was read, so such a loop
    // is closed as FOR_STATEMENT.
    return in;
  }

  private void parseForStatement() {
    PsiBuilder.Marker marker = builder.mark();
    boolean in = parseForLoopHeader();
    parseStatement();
    marker.done(in ? JSElementTypes.FOR_IN_STATEMENT : JSElementTypes.FOR_STATEMENT);
  }

  // try block [catch ['(' name ')'] block] [finally block]
  private void parseTryStatement() {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    // A missing block is reported, but the catch and finally checks still run.
    parseBlockOrError();
    if (builder.getTokenType() == JSElementTypes.CATCH_KEYWORD) {
      PsiBuilder.Marker catchBlock = builder.mark();
      builder.advanceLexer();
      // The catch binding is optional, as in catch { … }, and it may be a pattern.
      if (builder.getTokenType() == JSElementTypes.LPAR) {
        builder.advanceLexer();
        expressions().parseDestructuringElement(JSElementTypes.FORMAL_PARAMETER, false, false);
        checkMatches(builder, JSElementTypes.RPAR, "MongoJS.parser.message.expected.rparen");
      }
      parseBlockOrError();
      catchBlock.done(JSElementTypes.CATCH_BLOCK);
    }
    if (builder.getTokenType() == JSElementTypes.FINALLY_KEYWORD) {
      builder.advanceLexer();
      parseBlockOrError();
    }
    marker.done(JSElementTypes.TRY_STATEMENT);
  }

  private void parseBlockOrError() {
    if (builder.getTokenType() == JSElementTypes.LBRACE) parseBlock();
    else builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.lbrace"));
  }

  // switch '(' expression ')' '{' (case expression ':' | default ':') statement* … '}'
  private void parseSwitchStatement() {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    parseCondition();
    if (checkMatches(builder, JSElementTypes.LBRACE, "MongoJS.parser.message.expected.lbrace")) {
      // Only case and default start clauses. Any other token after '{' ends the loop, is reported
      // by the '}' check and is left to the caller.
      while (builder.getTokenType() == JSElementTypes.CASE_KEYWORD || builder.getTokenType() == JSElementTypes.DEFAULT_KEYWORD) {
        PsiBuilder.Marker clause = builder.mark();
        if (builder.getTokenType() == JSElementTypes.CASE_KEYWORD) {
          builder.advanceLexer();
          expressions().parseExpression();
        }
        else builder.advanceLexer();
        checkMatches(builder, JSElementTypes.COLON, "MongoJS.parser.message.expected.colon");
        // A clause collects statements up to the next case, default, '}' or the end, so each
        // fall-through body belongs to its own clause.
        while (!builder.eof() && builder.getTokenType() != JSElementTypes.CASE_KEYWORD &&
               builder.getTokenType() != JSElementTypes.DEFAULT_KEYWORD && builder.getTokenType() != JSElementTypes.RBRACE) {
          parseStatement();
        }
        clause.done(JSElementTypes.CASE_CLAUSE);
      }
      checkMatches(builder, JSElementTypes.RBRACE, "MongoJS.parser.message.expected.rbrace");
    }
    marker.done(JSElementTypes.SWITCH_STATEMENT);
  }

  /**
   * class [name] [extends value] '{' member* '}' into the marker (that opens before the class's
   * attribute list): a CLASS_EXPRESSION in a value, else a CLASS. A member is a method (static,
   * get, set, async or '*' before it) or a field (name ['=' value]).
   */
  public void parseClassNoMarker(PsiBuilder.Marker marker, boolean expression, boolean nameOptional) {
    builder.advanceLexer();
    // extends is excluded so that class extends Base {} is read as an unnamed class with a base,
    // not as a class named extends.
    if (isIdentifierToken(builder.getTokenType()) && builder.getTokenType() != JSElementTypes.EXTENDS_KEYWORD) {
      builder.advanceLexer();
    }
    else if (!nameOptional) {
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.name"));
    }
    if (builder.getTokenType() == JSElementTypes.EXTENDS_KEYWORD) {
      PsiBuilder.Marker extendsList = builder.mark();
      builder.advanceLexer();
      // Only a left-hand-side expression is read as the base, so parsing stops before the class
      // body's '{'.
      expressions().parseLeftHandSideExpression(false);
      extendsList.done(JSElementTypes.ES6_EXTENDS_LIST);
    }
    if (checkMatches(builder, JSElementTypes.LBRACE, "MongoJS.parser.message.expected.lbrace")) {
      while (!builder.eof() && builder.getTokenType() != JSElementTypes.RBRACE) {
        // Stray ';' tokens between members are skipped without nodes.
        if (builder.getTokenType() == JSElementTypes.SEMICOLON) {
          builder.advanceLexer();
          continue;
        }
        parseClassMember();
      }
      checkMatches(builder, JSElementTypes.RBRACE, "MongoJS.parser.message.expected.rbrace");
    }
    marker.done(expression ? JSElementTypes.CLASS_EXPRESSION : JSElementTypes.CLASS);
  }

  private void parseClassMember() {
    PsiBuilder.Marker member = builder.mark();
    // static is a modifier unless '(' follows; then it names a method called static.
    if (builder.getTokenType() == JSElementTypes.STATIC_KEYWORD && builder.lookAhead(1) != JSElementTypes.LPAR) builder.advanceLexer();
    // The member marker is handed to parseFunctionPropertyNoMarker, and when that returns true
    // nothing more is read here; otherwise the member is a field.
    if (expressions().parseFunctionPropertyNoMarker(member, false)) return;
    if (!expressions().parsePropertyName()) {
      builder.error(DatabaseBundle.message("MongoJS.parser.message.expected.property.name"));
      // Skipping one token after the error keeps the member loop from stopping on the same token
      // forever.
      builder.advanceLexer();
      member.drop();
      return;
    }
    if (builder.getTokenType() == JSElementTypes.EQ) {
      builder.advanceLexer();
      expressions().parseAssignmentExpression(true);
    }
    // A field ends the way a statement does: with ';', a line break or the closing '}'.
    consumeSemicolon();
    member.done(JSElementTypes.FIELD);
  }
}
