/*
 * Parses text with the SQL-92 dialect's lexer and parser through a PsiBuilder, then walks the
 * resulting AST. Each error element becomes "offset: description". A valid script gives an empty
 * list. Broken statements must report errors at their character offsets while the statements after
 * them still parse.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.ASTNode;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;
import com.intellij.sql.psi.SqlTokens;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class Sql92ParsingTest {
  private static List<String> errors(String text) {
    // The whitespace and comment token sets let the builder skip those tokens, so the parser sees
    // only significant ones.
    PsiBuilderImpl builder = new PsiBuilderImpl(Sql92Dialect.INSTANCE.createLexer(), SqlTokens.WS_TOKENS, SqlTokens.COMMENT_TOKENS, text);
    List<String> result = new ArrayList<>();
    collect(Sql92Dialect.INSTANCE.createParser().parse(Sql92Dialect.INSTANCE.getFileElementType(), builder), result);
    return result;
  }

  private static void collect(ASTNode node, List<String> result) {
    if (node instanceof PsiErrorElementImpl) result.add(node.getStartOffset() + ": " + ((PsiErrorElementImpl)node).getErrorDescription());
    // Visits first child, then next sibling, depth first, so errors come out in text order.
    for (ASTNode c = node.getFirstChildNode(); c != null; c = c.getTreeNext()) collect(c, result);
  }

  @Test
  void parsesTypicalStatements() {
    assertEquals(List.of(), errors("""
      CREATE TABLE d (id INTEGER PRIMARY KEY, name VARCHAR(40) NOT NULL);
      CREATE TABLE e (id INT, d_id INT, CONSTRAINT fk FOREIGN KEY (d_id) REFERENCES d (id) ON DELETE CASCADE);
      CREATE INDEX e_d ON e (d_id);
      CREATE VIEW v AS SELECT e.id, d.name FROM e JOIN d ON e.d_id = d.id;
      SELECT name, count(*) FROM d WHERE id IN (SELECT d_id FROM e) GROUP BY name HAVING count(*) > 1 ORDER BY 1;
      INSERT INTO d (id, name) VALUES (1, 'a');
      UPDATE e SET d_id = 2 WHERE id = 1;
      DELETE FROM e WHERE id = 1;
      """));
  }

  @Test
  void reportsBrokenStatementsAtTheirOffsetAndGoesOn() {
    // In "SELECT a FROM t WHERE" the ';' sits at offset 21. The newline at 22 puts CREATE at 23,
    // and the ',' after "id " is 19 characters further, at 42. No error for the final DELETE shows
    // that parsing recovered.
    assertEquals(List.of("21: <expression> expected, got ';'", "42: <type> expected, got ','"),
                 errors("SELECT a FROM t WHERE;\nCREATE TABLE x (id , b INTEGER);\nDELETE FROM t;"));
    // In "SELECT a b c" the extra c is at offset 11. The first line and its newline take 21
    // characters and "SELECT 1;" and its newline take 10 more, so CREATE starts at 31.
    assertEquals(List.of("11: value unexpected", "31: 'CREATE' unexpected"), errors("SELECT a b c FROM t;\nSELECT 1;\nCREATE FOO;\nDELETE FROM t;"));
  }
}
