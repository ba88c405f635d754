package com.intellij.sql.dialects.couchbase;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.couchbase.psi.CouchUpdateDmlInstructionImpl;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the Couchbase node and token types come from, and the PSI classes of its nodes. */
public class CouchbaseElementFactory extends SqlElementFactory {
  static {
    // Runs when the class loads, so the type interfaces are initialised in a fixed order before
    // any type is looked up.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(CouchbaseElementFactory.class);
  }

  /** The node type of a COUCH_ name: one Couchbase registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "COUCH_");
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }

  @Override
  protected Info getStaticInfo() {
    // The map is built on first use through the holder, not when the factory class loads.
    return LazyData.ourMap;
  }

  /** The Couchbase PSI classes, on the shared ones; built on first use. */
  private static final class LazyData {
    static final Info ourMap = new Info();

    static {
      // The shared registrations go in first, then the Couchbase one, so the update instruction
      // maps to its own class.
      getDefaultRegistrations(ourMap);
      registerImplementation(ourMap, CouchbaseTypes.COUCH_UPDATE_DML_INSTRUCTION, CouchUpdateDmlInstructionImpl.class);
    }
  }
}
