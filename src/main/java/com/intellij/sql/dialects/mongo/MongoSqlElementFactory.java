/*
 * Maps MongoDB element types to PSI implementation classes and supplies helpers that look up
 * composite and token types by name. The mapping is built once in a lazy holder and served through
 * getStaticInfo.
 */
package com.intellij.sql.dialects.mongo;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.mongo.psi.MongoSqlArrayLiteral;
import com.intellij.sql.dialects.mongo.psi.MongoSqlMapLiteral;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.util.SqlTokenRegistry;

class MongoSqlElementFactory extends SqlElementFactory implements MongoSqlElementTypes.All {
  static {
    // Runs when the class loads, before LazyData or either helper can be used.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(MongoSqlElementFactory.class);
  }

  private static class LazyData {
    private static final Info ourMap;

    static {
      ourMap = new Info();
      // Default registrations go in first, then the three Mongo-specific mappings.
      getDefaultRegistrations(ourMap);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, SqlStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ARRAY_LITERAL, MongoSqlArrayLiteral.class);
      registerImplementation(ourMap, MongoSqlTypes.MONGO_MAP_LITERAL, MongoSqlMapLiteral.class);
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  static IElementType composite(String t) {
    // Composite types are looked up under the "MONGO_" prefix.
    return getCompositeType(t, "MONGO_");
  }

  static SqlTokenType token(String id) {
    return SqlTokenRegistry.getType(id);
  }
}
