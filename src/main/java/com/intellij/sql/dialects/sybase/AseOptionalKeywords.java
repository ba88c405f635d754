package com.intellij.sql.dialects.sybase;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The Sybase ASE keywords that its rules look for and that may also be names. */
public interface AseOptionalKeywords {
  /**
   * Each type is fetched from SqlTokenRegistry by its text. A rule can only match a word here if
   * the text is spelled the same way the lexer registers it.
   */
  IElementType ASE_ACTION = SqlTokenRegistry.getType("ACTION");
  IElementType ASE_COLLATE = SqlTokenRegistry.getType("COLLATE");
  IElementType ASE_DATE = SqlTokenRegistry.getType("DATE");
  /** The batch end of the client tools; the lexer makes it a keyword only where it starts a line, else a name. */
  IElementType ASE_GO = SqlTokenRegistry.getType("GO");
  IElementType ASE_FALSE = SqlTokenRegistry.getType("FALSE");
  IElementType ASE_FULL = SqlTokenRegistry.getType("FULL");
  IElementType ASE_FUNCTION = SqlTokenRegistry.getType("FUNCTION");
  IElementType ASE_MATCH = SqlTokenRegistry.getType("MATCH");
  IElementType ASE_NO = SqlTokenRegistry.getType("NO");
  IElementType ASE_NOCOUNT = SqlTokenRegistry.getType("NOCOUNT");
  IElementType ASE_OVERLAPS = SqlTokenRegistry.getType("OVERLAPS");
  IElementType ASE_PARTIAL = SqlTokenRegistry.getType("PARTIAL");
  IElementType ASE_THEN = SqlTokenRegistry.getType("THEN");
  IElementType ASE_TIME = SqlTokenRegistry.getType("TIME");
  IElementType ASE_TOP = SqlTokenRegistry.getType("TOP");
  IElementType ASE_TRUE = SqlTokenRegistry.getType("TRUE");
  IElementType ASE_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
  IElementType ASE_VALUE = SqlTokenRegistry.getType("VALUE");
}
