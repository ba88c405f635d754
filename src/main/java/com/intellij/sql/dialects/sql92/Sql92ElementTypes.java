/*
 * Registers two reference node types through the shared registry, each built by
 * SqlReferenceElementType's constructor.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The SQL-92 node types that no other dialect shares. */
public interface Sql92ElementTypes {
  interface Extra {
    /**
     * The cast holds because the factory passed in builds a SqlReferenceElementType.
     */
    SqlReferenceElementType SQL92_PERIOD_REFERENCE = (SqlReferenceElementType)SqlTokenRegistry.getCompositeType("SQL92_PERIOD_REFERENCE", SqlReferenceElementType::new);
    SqlReferenceElementType SQL92_TRANSFORM_REFERENCE = (SqlReferenceElementType)SqlTokenRegistry.getCompositeType("SQL92_TRANSFORM_REFERENCE", SqlReferenceElementType::new);
  }
}
