/*
 * Builds a short create-table script with an indented column, a comment and a second column. The
 * suffix added after the comment must land on the last code line, not on the comment. The content
 * view drops the comment, and the content range spans the whole text.
 */
package com.intellij.database.script.generator;

import com.intellij.database.script.CompositeText;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CodeTextBuilderTest {
  @Test
  void separatorGoesBeforeTrailingSpaceAndContentSkipsComments() {
    CodeTextBuilder b = new CodeTextBuilder();
    b.append("create table t (", true, null);
    b.indent();
    b.append("a int", true, null);
    b.appendSimple("-- note\n", CompositeText.Kind.COMMENT, null);
    b.addSuffixToTheLastLine(",");
    // The indent set earlier still applies, so this column gets the same four spaces as a int.
    b.phrase("b ", null, "int");
    CompositeText text = b.build();
    assertEquals("create table t (\n    a int,\n-- note\n    b int", text.getText().toString());
    CompositeText content = text.getContent();
    assertEquals("create table t (\n    a int,\n    b int", content.getText().toString());
    assertEquals(0, text.getContentRange().getStartOffset());
    assertEquals(text.getText().length(), text.getContentRange().getEndOffset());
  }
}
