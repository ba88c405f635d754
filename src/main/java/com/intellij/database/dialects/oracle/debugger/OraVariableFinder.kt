/*
 * Lexes the frame's file into tokens tagged with 0-based lines, then walks the tokens before the
 * frame's line once while pushing and popping a stack of scopes. It returns the names held by the
 * scopes still open at the end. What a token means depends on the top scope and on flags carried
 * from one token to the next.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.debugger.SqlVariable
import com.intellij.database.debugger.SqlVariableKind
import com.intellij.openapi.project.Project
import com.intellij.psi.TokenType
import com.intellij.sql.dialects.base.SqlLexer
import com.intellij.sql.dialects.base.TokenClasses
import com.intellij.sql.dialects.oracle.OraTokens
import com.intellij.sql.dialects.oracle._OraLexer
import com.intellij.sql.psi.SqlCommonTokens
import com.intellij.xdebugger.XSourcePosition

/**
 * Finds the variables a frame can see at its line: those declared in the blocks and subprograms
 * around the line (their parameters too) and the indexes of the loops around it, outer ones
 * first, read from the PL/SQL source by its tokens.
 */
class OraVariableFinder(private val project: Project, private val sources: OraProgramSources) {

  /**
   * With no source position there are no variables; otherwise the whole file is read as UTF-8.
   */
  fun findVariables(position: XSourcePosition?): List<SqlVariable> {
    if (position == null) return emptyList()
    val text = String(position.file.contentsToByteArray(), Charsets.UTF_8)
    return findVariables(text, position.line)
  }

  /**
   * kind is the letter the scope was pushed with; declaring holds while its declarations are read;
   * header holds only for a subprogram that is reading its parameters.
   */
  private class Scope(val kind: Char, var declaring: Boolean) {
    val names = ArrayList<SqlVariable>()
    var begun = false
    var header = kind == 'S'
  }

  private class Token(val text: String, val line: Int) {
    val word: String = text.uppercase()
  }

  /** The variables seen at the line (0-based) of the text. */
  internal fun findVariables(text: String, line: Int): List<SqlVariable> {
    val tokens = tokens(text).filter { it.line < line }
    val stack = ArrayDeque<Scope>()
    var declStart = false
    var paramStart = false
    var parens = 0
    var loopVariable: String? = null
    var skipping = false
    var i = 0
    while (i < tokens.size) {
      val t = tokens[i]
      val next = tokens.getOrNull(i + 1)?.word
      val top = stack.lastOrNull()
      when {
        // In a subprogram header, the first name after an opening parenthesis or a comma at depth
        // 1 is a parameter; IS or AS at depth 0 starts its declarations, and a semicolon at depth
        // 0 pops the scope.
        top != null && top.header -> when (t.word) {
          "(" -> { parens++; paramStart = parens == 1 }
          ")" -> parens--
          "," -> paramStart = parens == 1
          "IS", "AS" -> if (parens == 0) { top.header = false; top.declaring = true; declStart = true }
          ";" -> if (parens == 0) stack.removeLast()
          else -> if (paramStart && isName(t.text)) { top.names.add(SqlVariable(t.text, SqlVariableKind.PARAMETER)); paramStart = false }
        }
        t.word == "DECLARE" -> { stack.addLast(Scope('B', true)); declStart = true }
        t.word == "BEGIN" -> {
          // Only the first BEGIN of a declaring scope ends its declarations; any other BEGIN opens
          // a new block.
          if (top != null && top.declaring && !top.begun) { top.declaring = false; top.begun = true }
          else stack.addLast(Scope('B', false).also { it.begun = true })
          skipping = false
        }
        top != null && top.declaring && t.word == ";" -> { declStart = true; skipping = false }
        top != null && top.declaring && skipping -> {}
        top != null && top.declaring && declStart -> {
          declStart = false
          when (t.word) {
            "FUNCTION", "PROCEDURE" -> { stack.addLast(Scope('S', false)); parens = 0; i++ }
            "CURSOR", "TYPE", "SUBTYPE", "PRAGMA" -> skipping = true
            else -> if (isName(t.text) && next != "EXCEPTION") top.names.add(SqlVariable(t.text, SqlVariableKind.VARIABLE))
          }
        }
        top != null && top.declaring -> {}
        // END LOOP and END CASE pop only a scope of their own kind; any other END pops the top
        // scope and steps over the token after it unless that token is a semicolon.
        t.word == "END" -> {
          when (next) {
            "IF" -> i++
            "LOOP" -> { i++; if (stack.lastOrNull()?.kind == 'L') stack.removeLast() }
            "CASE" -> { i++; if (stack.lastOrNull()?.kind == 'C') stack.removeLast() }
            else -> { if (next != ";") i++; if (stack.isNotEmpty()) stack.removeLast() } // END NAME of a subprogram
          }
        }
        t.word == "CASE" -> stack.addLast(Scope('C', false))
        // FOR index IN …: a loop's index (not the FOR of SELECT … FOR UPDATE)
        t.word == "FOR" && next != null && isName(tokens[i + 1].text) && tokens.getOrNull(i + 2)?.word == "IN" -> {
          // The index waits for the next LOOP, whose scope then owns it.
          loopVariable = tokens[i + 1].text; i++
        }
        t.word == "LOOP" -> stack.addLast(Scope('L', false).also { s ->
          loopVariable?.let { s.names.add(SqlVariable(it, SqlVariableKind.VARIABLE)) }
          loopVariable = null
        })
      }
      i++
    }
    return stack.flatMap { it.names }
  }

  private fun isName(text: String): Boolean = text.first().isLetter() || text.first() == '"'

  /** The tokens of the text but white space and comments, with their 0-based lines. */
  private fun tokens(text: String): List<Token> {
    val lexer = SqlLexer(TokenClasses(OraTokens::class.java), _OraLexer())
    lexer.start(text)
    val result = ArrayList<Token>()
    var line = 0
    var lineOffset = 0
    while (lexer.tokenType != null) {
      val type = lexer.tokenType
      if (type != TokenType.WHITE_SPACE && type != SqlCommonTokens.SQL_LINE_COMMENT && type != SqlCommonTokens.SQL_BLOCK_COMMENT) {
        // Newlines are counted over all the text up to the token, skipped comments and white space
        // included.
        while (lineOffset < lexer.tokenStart) {
          if (text[lineOffset] == '\n') line++
          lineOffset++
        }
        result.add(Token(lexer.tokenText, line))
      }
      lexer.advance()
    }
    return result
  }
}
