/*
 * Each constant is the registry's type for its keyword text. The dialect's rules consume these,
 * for example GZIP after a COPY file name and ENABLED or DISABLED after a table constraint.
 */
package com.intellij.sql.dialects.vertica;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The keywords of Vertica's own statements that may also be names. */
public interface VertOptionalKeywords {
  /**
   * The first of the three tokens in the COPY option ABORT ON ERROR.
   */
  IElementType VERT_ABORT = SqlTokenRegistry.getType("ABORT");
  IElementType VERT_DELIMITER = SqlTokenRegistry.getType("DELIMITER");
  IElementType VERT_DIRECT = SqlTokenRegistry.getType("DIRECT");
  IElementType VERT_DISABLED = SqlTokenRegistry.getType("DISABLED");
  IElementType VERT_ENABLED = SqlTokenRegistry.getType("ENABLED");
  IElementType VERT_ENCLOSED = SqlTokenRegistry.getType("ENCLOSED");
  IElementType VERT_ERROR = SqlTokenRegistry.getType("ERROR");
  IElementType VERT_EXCEPTIONS = SqlTokenRegistry.getType("EXCEPTIONS");
  IElementType VERT_GZIP = SqlTokenRegistry.getType("GZIP");
  IElementType VERT_HASH = SqlTokenRegistry.getType("HASH");
  /**
   * ALL NODES closes a segmentation clause, whether SEGMENTED or UNSEGMENTED.
   */
  IElementType VERT_NODES = SqlTokenRegistry.getType("NODES");
  IElementType VERT_REJECTED = SqlTokenRegistry.getType("REJECTED");
  IElementType VERT_SKIP = SqlTokenRegistry.getType("SKIP");
  /**
   * COPY takes STDIN in place of a list of file strings.
   */
  IElementType VERT_STDIN = SqlTokenRegistry.getType("STDIN");
}
