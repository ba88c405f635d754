/*
 * Parses short SQL texts into read-only files of the default project, using the dialect the
 * launcher registers under each name, and checks that dialect-specific statements come back as
 * their own PSI classes with working accessors. Each test builds its file through SqlPsiFacade,
 * then finds the nodes either by walking the file's top-level children or with PsiTreeUtil.
 */
package launcher;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.cockroach.psi.CRoachStatementTableExpressionImpl;
import com.intellij.sql.dialects.couchbase.psi.CouchUpdateDmlInstructionImpl;
import com.intellij.sql.dialects.mysql.psi.MysqlDelimiterStatementImpl;
import com.intellij.sql.dialects.mysql.psi.MysqlShowStatementImpl;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlPsiFacade;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The dialects' element factories, as the launcher registers them, make their nodes into their PSI classes. */
class ElementFactoryTest {
  @Test
  void mysqlShowAndDelimiterStatements() {
    SqlFile file = SqlPsiFacade.getInstance(ProjectManager.getInstance().getDefaultProject()).createROFile(
      DbToolsLauncher.dialect("mysql"), "DELIMITER $$\nSELECT 1 $$\nDELIMITER ;\nSHOW FULL TABLES;\nSHOW KEYS FROM t;\nSHOW GLOBAL STATUS;");
    List<Object> found = new ArrayList<>();
    // Only the file's direct children are visited, so the statements must sit at top level; a
    // delimiter statement adds its delimiter, a SHOW statement its show type.
    for (PsiElement c = file.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof MysqlDelimiterStatementImpl d) found.add(d.getDelimiter());
      if (c instanceof MysqlShowStatementImpl s) found.add(s.getShowType());
    }
    // SHOW KEYS is expected to read back as INDEX with no second part. Pairs are compared through
    // the string forms from str, so the parts of a show type need not be strings themselves.
    assertEquals(List.of("$$", ";", Pair.create("FULL", "TABLES"), Pair.create("INDEX", null), Pair.create("STATUS", null)),
                 found.stream().map(o -> o instanceof Pair<?, ?> p ? Pair.create(str(p.first), str(p.second)) : o).toList());
  }

  @Test
  void couchbaseUpdateInstruction() {
    SqlFile file = SqlPsiFacade.getInstance(ProjectManager.getInstance().getDefaultProject()).createROFile(
      DbToolsLauncher.dialect("couchbase"), "UPDATE users SET a.b = 1 WHERE c = 2;");
    CouchUpdateDmlInstructionImpl update = PsiTreeUtil.findChildOfType(file, CouchUpdateDmlInstructionImpl.class);
    // The instruction's text starts after the UPDATE keyword and stops before the semicolon; if no
    // such node is found, the test fails on a null rather than throwing.
    assertEquals("users SET a.b = 1 WHERE c = 2", update == null ? null : update.getText());
  }

  /** CockroachDB's '[' statement ']' in FROM: a table whose columns are its statement's (SHOW name's one, the setting). */
  @Test
  void cockroachStatementTable() {
    SqlFile file = SqlPsiFacade.getInstance(ProjectManager.getInstance().getDefaultProject()).createROFile(
      DbToolsLauncher.dialect("cockroach"), "SELECT * FROM [SHOW application_name];");
    CRoachStatementTableExpressionImpl table = PsiTreeUtil.findChildOfType(file, CRoachStatementTableExpressionImpl.class);
    // The table behind the bracketed statement exposes one column, named after the setting; table
    // is not null-checked, so a missing node ends in a NullPointerException.
    assertEquals(List.of("application_name"), table.getTable().getDasChildren(ObjectKind.COLUMN).map(DasObject::getName).toList());
  }

  /**
   * Maps null to null and anything else to its toString, so pair parts compare as text.
   */
  private static String str(Object type) {
    return type == null ? null : type.toString();
  }
}
