/*
 * Tells the shared PSI factory which implementation class to create for each Vertica composite
 * element type. The lookup table is filled once, in LazyData, starting from the default
 * registrations. Most CREATE and ALTER statements map to the generic create and alter classes;
 * CREATE PROJECTION alone gets its own class. The static helpers look up element types in the
 * token registry by name, adding the "VERT_" prefix for composite types.
 */
package com.intellij.sql.dialects.vertica;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.vertica.psi.VertCreateProjectionStatement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import com.intellij.sql.psi.impl.SqlInjectableRawInput;
import com.intellij.sql.util.SqlTokenRegistry;

public class VertElementFactory extends SqlElementFactory implements VertElementTypes.All {
  static {
    // Runs when the class loads, before any helper below queries the registry for the element
    // types this class implements.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(VertElementFactory.class);
  }

  @Override
  protected Info getStaticInfo() {
    // The same table is returned each time; it is built the first time LazyData is touched.
    return LazyData.ourMap;
  }

  static IElementType composite(String name) {
    // The "VERT_" prefix is passed along, so callers use the bare name.
    return getCompositeType(name, "VERT_");
  }

  static SqlTokenType token(String name) {
    // Tokens are looked up by the name exactly as given, with no prefix added.
    return SqlTokenRegistry.getType(name);
  }

  static IElementType findComposite(String name) {
    // The name is prefixed before lookup, e.g. "CREATE_NODE_STATEMENT" is found as
    // "VERT_CREATE_NODE_STATEMENT".
    return SqlTokenRegistry.findCompositeType("VERT_" + name);
  }

  private static class LazyData {

    static final Info ourMap = new Info();
    static {
      // Default registrations are added first; the Vertica entries below follow in the same table.
      getDefaultRegistrations(ourMap);

      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_AUTH_METHOD_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_FAULT_GROUP_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_LIBRARY_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_NODE_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_MODEL_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_NETWORK_INTERFACE_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_NOTIFIER_STATEMENT, SqlCreateStatementImpl.class);
      // The only CREATE statement here mapped to a Vertica-specific class instead of the generic
      // create implementation.
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_PROJECTION_STATEMENT, VertCreateProjectionStatement.class);
      // Profiles use the shared SQL element type, not a VERT_ stub, so the shared type is
      // registered here for this dialect.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_PROFILE_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_POOL_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_POLICY_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_SUBNET_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_QUERY_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_CREATE_SAVEPOINT_STATEMENT, SqlCreateStatementImpl.class);

      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_AUTH_METHOD_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_FAULT_GROUP_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_NODE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_LIBRARY_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_MODEL_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_NETWORK_INTERFACE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_NOTIFIER_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_PROJECTION_STATEMENT, SqlAlterStatementImpl.class);
      // As with CREATE PROFILE, the shared SQL element type is registered rather than a VERT_
      // stub.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_PROFILE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_POOL_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_POLICY_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_SUBNET_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, VertElementTypes.Stubs.VERT_ALTER_QUERY_STATEMENT, SqlAlterStatementImpl.class);

      // Raw input that can host injected content gets its own implementation class in this
      // dialect's table.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_INJECTABLE_RAW_INPUT, SqlInjectableRawInput.class);
    }
  }
}
