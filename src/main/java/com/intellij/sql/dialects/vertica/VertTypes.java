/*
 * Declares the dialect's composite node types on top of all its tokens. The create-projection and
 * projection-reference types come through VertElementFactory; the others are looked up by name in
 * SqlTokenRegistry.
 */
package com.intellij.sql.dialects.vertica;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The node types of the Vertica rules (those of VertElementTypes made first, through VertElementFactory), and its tokens. */
public interface VertTypes extends VertTokens {
  IElementType VERT_CREATE_PROJECTION_STATEMENT = VertElementFactory.composite("VERT_CREATE_PROJECTION_STATEMENT");
  /**
   * VertDdlParsing builds its segmentation, partition, KSAFE, COPY and COPY-option nodes with
   * these registry types.
   */
  IElementType VERT_SEGMENTATION_CLAUSE = SqlTokenRegistry.getCompositeType("VERT_SEGMENTATION_CLAUSE");
  IElementType VERT_PARTITION_BY_CLAUSE = SqlTokenRegistry.getCompositeType("VERT_PARTITION_BY_CLAUSE");
  IElementType VERT_KSAFE_CLAUSE = SqlTokenRegistry.getCompositeType("VERT_KSAFE_CLAUSE");
  IElementType VERT_COPY_STATEMENT = SqlTokenRegistry.getCompositeType("VERT_COPY_STATEMENT");
  IElementType VERT_COPY_OPTION = SqlTokenRegistry.getCompositeType("VERT_COPY_OPTION");

  /**
   * The cast holds only if the factory makes a reference type for this name; otherwise the
   * interface fails to initialize with a ClassCastException.
   */
  SqlReferenceElementType VERT_PROJECTION_REFERENCE = (SqlReferenceElementType)VertElementFactory.composite("VERT_PROJECTION_REFERENCE");
}
