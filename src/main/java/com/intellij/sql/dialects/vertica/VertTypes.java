package com.intellij.sql.dialects.vertica;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The node types of the Vertica rules, and its tokens. (VertElementFactory, which would make them,
 * waits on the PSI classes.)
 */
public interface VertTypes extends VertTokens {
  IElementType VERT_CREATE_PROJECTION_STATEMENT = SqlTokenRegistry.getCompositeType("VERT_CREATE_PROJECTION_STATEMENT");
  IElementType VERT_SEGMENTATION_CLAUSE = SqlTokenRegistry.getCompositeType("VERT_SEGMENTATION_CLAUSE");
  IElementType VERT_PARTITION_BY_CLAUSE = SqlTokenRegistry.getCompositeType("VERT_PARTITION_BY_CLAUSE");
  IElementType VERT_KSAFE_CLAUSE = SqlTokenRegistry.getCompositeType("VERT_KSAFE_CLAUSE");
  IElementType VERT_COPY_STATEMENT = SqlTokenRegistry.getCompositeType("VERT_COPY_STATEMENT");
  IElementType VERT_COPY_OPTION = SqlTokenRegistry.getCompositeType("VERT_COPY_OPTION");

  SqlReferenceElementType VERT_PROJECTION_REFERENCE = (SqlReferenceElementType)SqlTokenRegistry.getCompositeType("VERT_PROJECTION_REFERENCE", SqlReferenceElementType::new);
}
