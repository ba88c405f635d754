package com.intellij.sql.dialects.cockroach;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.cockroach.psi.CRoachExplainOption;
import com.intellij.sql.dialects.cockroach.psi.CRoachShowStatementImpl;
import com.intellij.sql.dialects.cockroach.psi.CRoachStatementTableExpressionImpl;
import com.intellij.sql.dialects.cockroach.psi.CRoachWithCommentOption;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the CockroachDB node and token types come from, and the PSI classes of its nodes. */
public class CRoachElementFactory extends SqlElementFactory {
  static {
    // This runs when the class loads, before composite, token or findComposite are first used.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(CRoachElementFactory.class);
  }

  /** The node type of a CROACH_ name: one CockroachDB registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "CROACH_");
  }

  static SqlTokenType token(String name) {
    // No CROACH_ prefix: a token is looked up by the bare word, unlike a composite.
    return SqlTokenRegistry.getType(name);
  }

  /** The CockroachDB node type registered under CROACH_ and the name, or null; never makes one. */
  static IElementType findComposite(String name) {
    return SqlTokenRegistry.findCompositeType("CROACH_" + name);
  }

  @Override
  protected Info getStaticInfo() {
    // The map is built only when LazyData is first touched, which is the first call here.
    return LazyData.ourMap;
  }

  /** The CockroachDB PSI classes, on the shared ones; built on first use. */
  private static final class LazyData {
    static final Info ourMap = new Info();

    static {
      // The shared registrations come first; the CockroachDB ones below are added on top of them.
      getDefaultRegistrations(ourMap);
      // This lists every node type show_type can return, all with one PSI class. A new SHOW type
      // must be added here as well.
      for (IElementType show : new IElementType[]{CRoachTypes.CROACH_SHOW_SYSTEM_REFERENCE_STATEMENT, CRoachTypes.CROACH_SHOW_CREATE_STATEMENT,
        CRoachTypes.CROACH_SHOW_TABLES_STATEMENT, CRoachTypes.CROACH_SHOW_DATABASES_STATEMENT, CRoachTypes.CROACH_SHOW_SCHEMAS_STATEMENT,
        CRoachTypes.CROACH_SHOW_COLUMNS_STATEMENT, CRoachTypes.CROACH_SHOW_INDEXES_STATEMENT, CRoachTypes.CROACH_SHOW_CONSTRAINTS_STATEMENT,
        CRoachTypes.CROACH_SHOW_RANGES_STATEMENT, CRoachTypes.CROACH_SHOW_JOBS_STATEMENT, CRoachTypes.CROACH_SHOW_USERS_STATEMENT,
        CRoachTypes.CROACH_SHOW_ROLES_STATEMENT}) {
        registerImplementation(ourMap, show, CRoachShowStatementImpl.class);
      }
      registerImplementation(ourMap, CRoachTypes.CROACH_WITH_COMMENT_OPTION, CRoachWithCommentOption.class);
      registerImplementation(ourMap, CRoachTypes.CROACH_EXPLAIN_OPTION, CRoachExplainOption.class);
      registerImplementation(ourMap, CRoachTypes.CROACH_STATEMENT_TABLE_EXPRESSION, CRoachStatementTableExpressionImpl.class);
    }
  }
}
