/*
 * Writes SQL into a temporary file, runs the launcher's highlight command on it and checks the
 * printed lines, each an offset, the quoted token text and a highlighting key. The first test pins
 * every token of a PostgreSQL text; the parameterised one only checks that every token of a word
 * list gets the keyword key in the given dialect.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** highlight DIALECT FILE: each token of a PostgreSQL file with its key (an unclosed string's too), a plpgsql body lexed in its language. */
class HighlightCommandTest {
  /**
   * JUnit supplies a fresh directory for each test run, so the reused name f.sql does not clash.
   */
  @TempDir
  Path dir;

  @Test
  void postgres() throws IOException {
    Path file = Files.writeString(dir.resolve("f.sql"), "-- c\nselect \"A\", 'x' from t /* b */ where n >= 1.5;\n" +
                                                        "do $$ begin null; end $$;\nselect $1; 'open");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    assertEquals(0, DbToolsLauncher.run(new String[]{"highlight", "postgres", file.toString()},
                                        new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    // Offsets count characters from the file start, e.g. select at 5 after the four characters of
    // the comment and its newline. Whitespace gets no line, the dollar quotes come out as
    // SQL_STRING while the body between them is lexed as keywords, and the unclosed 'open at 89
    // still ends as one SQL_STRING.
    assertEquals(List.of("0 '-- c' SQL_LINE_COMMENT", "5 'select' SQL_KEYWORD", "12 '\"A\"' SQL_IDENT", "15 ',' SQL_COMMA",
                         "17 ''x'' SQL_STRING", "21 'from' SQL_KEYWORD", "26 't' SQL_IDENT", "28 '/* b */' SQL_BLOCK_COMMENT",
                         "36 'where' SQL_KEYWORD", "42 'n' SQL_IDENT", "44 '>=' SQL_OPERATION_SIGN", "47 '1.5' SQL_NUMBER",
                         "50 ';' SQL_SEMICOLON", "52 'do' SQL_KEYWORD", "55 '$$' SQL_STRING", "58 'begin' SQL_KEYWORD",
                         "64 'null' SQL_KEYWORD", "68 ';' SQL_SEMICOLON", "70 'end' SQL_KEYWORD", "74 '$$' SQL_STRING",
                         "76 ';' SQL_SEMICOLON", "78 'select' SQL_KEYWORD", "85 '$1' SQL_IDENT", "87 ';' SQL_SEMICOLON",
                         "89 ''open' SQL_STRING"),
                 out.toString(StandardCharsets.UTF_8).lines().toList());
  }

  /**
   * The reserved words beyond SQL-92's shared list are keywords in SQL-92's own lexer and in Derby's; CURRENT_DATE in H2's, HSQLDB's
   * and Exasol's.
   */
  @ParameterizedTest
  @CsvSource(delimiter = '|', value = {"sql92 | EXISTS CAST CURRENT_DATE BEGIN DECLARE EXTRACT TRIM",
                                       "derby | EXISTS CAST CURRENT_DATE BEGIN DECLARE EXTRACT TRIM", "h2 | CURRENT_DATE", "hsqldb | CURRENT_DATE",
                                       "exasol | CURRENT_DATE"})
  void sql92ReservedWords(String dialect, String words) throws IOException {
    Path file = Files.writeString(dir.resolve("f.sql"), words);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DbToolsLauncher.run(new String[]{"highlight", dialect, file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    // Keeps only the last word of each line, the key, without duplicates, so any token not lexed
    // as SQL_KEYWORD adds a second entry and fails the test; the exit code is not checked.
    assertEquals(List.of("SQL_KEYWORD"), out.toString(StandardCharsets.UTF_8).lines().map(s -> s.substring(s.lastIndexOf(' ') + 1)).distinct().toList());
  }
}
