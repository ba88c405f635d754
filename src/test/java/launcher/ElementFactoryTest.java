package launcher;

import com.intellij.database.model.ObjectKind;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.cockroach.CRoachTypes;
import com.intellij.sql.dialects.cockroach.psi.CRoachExplainOption;
import com.intellij.sql.dialects.cockroach.psi.CRoachShowStatementImpl;
import com.intellij.sql.dialects.cockroach.psi.CRoachWithCommentOption;
import com.intellij.sql.dialects.mysql.psi.MysqlAnalyzeTableStatement;
import com.intellij.sql.dialects.mysql.psi.MysqlDelimiterStatementImpl;
import com.intellij.sql.dialects.mysql.psi.MysqlShowStatementImpl;
import com.intellij.sql.dialects.oracle.psi.OraCollectionTypeElementImpl;
import com.intellij.sql.dialects.oracle.psi.OraCreateTypeStatementImpl;
import com.intellij.sql.dialects.vertica.psi.VertCreateProjectionStatement;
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
    for (PsiElement c = file.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof MysqlDelimiterStatementImpl d) found.add(d.getDelimiter());
      if (c instanceof MysqlShowStatementImpl s) found.add(s.getShowType());
    }
    assertEquals(List.of("$$", ";", Pair.create("FULL", "TABLES"), Pair.create("INDEX", null), Pair.create("STATUS", null)),
                 found.stream().map(o -> o instanceof Pair<?, ?> p ? Pair.create(str(p.first), str(p.second)) : o).toList());
  }

  @Test
  void mysqlAnalyzeTableNamesItsTable() {
    SqlFile file = SqlPsiFacade.getInstance(ProjectManager.getInstance().getDefaultProject()).createROFile(
      DbToolsLauncher.dialect("mysql"), "ANALYZE TABLE s.t UPDATE HISTOGRAM ON a;");
    MysqlAnalyzeTableStatement analyze = PsiTreeUtil.getChildOfType(file, MysqlAnalyzeTableStatement.class);
    assertEquals("t", analyze.getTableReference().getName());
  }

  @Test
  void verticaProjectionIsADefinitionOfItsTypesKind() {
    SqlFile file = SqlPsiFacade.getInstance(ProjectManager.getInstance().getDefaultProject()).createROFile(
      DbToolsLauncher.dialect("vertica"), "CREATE PROJECTION p AS SELECT a FROM t;");
    VertCreateProjectionStatement projection = (VertCreateProjectionStatement)file.getFirstChild();
    assertEquals("p", projection.getName());
    assertEquals(ObjectKind.PROJECTION, projection.getKind());
  }

  @Test
  void oracleCreateTypeStatementsAreTheirClasses() {
    SqlFile file = SqlPsiFacade.getInstance(ProjectManager.getInstance().getDefaultProject()).createROFile(
      DbToolsLauncher.dialect("oracle"),
      "CREATE TYPE pt AS OBJECT (x NUMBER, y DATE) NOT FINAL;\nCREATE TYPE pts AS TABLE OF pt;\nCREATE TYPE arr AS VARRAY(10) OF NUMBER;");
    List<String> found = new ArrayList<>();
    for (PsiElement c = file.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (!(c instanceof OraCreateTypeStatementImpl type)) continue;
      OraCollectionTypeElementImpl collection = PsiTreeUtil.getChildOfType(type, OraCollectionTypeElementImpl.class);
      found.add(type.getName() + " " + type.isObject() + " " + type.isFinal() + " " + type.getAttributes().size() + " " +
                (collection == null ? null : collection.getKind() + " " + collection.getDasType()));
    }
    assertEquals(List.of("pt true false 2 null", "pts false true 0 NESTED_TABLE table of unknown",
                         "arr false true 0 VARIABLE_SIZE_ARRAY varray(10) of NUMBER"), found);
  }

  @Test
  void cockroachShowStatementAndExplainOptions() {
    SqlFile file = SqlPsiFacade.getInstance(ProjectManager.getInstance().getDefaultProject()).createROFile(
      DbToolsLauncher.dialect("cockroach"), "SHOW COLUMNS FROM u WITH COMMENT;\nEXPLAIN (OPT, VERBOSE) SELECT 1;");
    CRoachShowStatementImpl show = PsiTreeUtil.getChildOfType(file, CRoachShowStatementImpl.class);
    assertEquals(CRoachTypes.CROACH_SHOW_COLUMNS_STATEMENT, show.getElementType());
    assertEquals(1, PsiTreeUtil.findChildrenOfType(show, CRoachWithCommentOption.class).size());
    assertEquals(List.of(CRoachTypes.CROACH_OPT, CRoachTypes.CROACH_VERBOSE),
                 PsiTreeUtil.findChildrenOfType(file, CRoachExplainOption.class).stream().map(CRoachExplainOption::getOptionType).toList());
  }

  private static String str(Object type) {
    return type == null ? null : type.toString();
  }
}
