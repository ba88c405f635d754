/*
 * Declares seventeen N1QL keyword token types, each made by CouchbaseElementFactory.token from the
 * keyword's upper-case text. As interface fields they are implicitly public, static and final, and
 * they are created when the interface is first initialised.
 */
package com.intellij.sql.dialects.couchbase;

import com.intellij.psi.tree.IElementType;

/** The N1QL keywords that may stand as names too. */
public interface CouchbaseOptionalKeywords {
  /**
   * Each constant's name is its text with the COUCH_ prefix, the same pattern CouchbaseTypes names
   * use, e.g. COUCH_CREATE.
   */
  IElementType COUCH_BINARY = CouchbaseElementFactory.token("BINARY");
  IElementType COUCH_BOOLEAN = CouchbaseElementFactory.token("BOOLEAN");
  IElementType COUCH_DATE = CouchbaseElementFactory.token("DATE");
  IElementType COUCH_GSI = CouchbaseElementFactory.token("GSI");
  IElementType COUCH_HASH = CouchbaseElementFactory.token("HASH");
  IElementType COUCH_INLINE = CouchbaseElementFactory.token("INLINE");
  IElementType COUCH_JAVASCRIPT = CouchbaseElementFactory.token("JAVASCRIPT");
  IElementType COUCH_LANGUAGE = CouchbaseElementFactory.token("LANGUAGE");
  IElementType COUCH_NUMBER = CouchbaseElementFactory.token("NUMBER");
  IElementType COUCH_OBJECT = CouchbaseElementFactory.token("OBJECT");
  IElementType COUCH_OPTIONS = CouchbaseElementFactory.token("OPTIONS");
  IElementType COUCH_PARTITION = CouchbaseElementFactory.token("PARTITION");
  IElementType COUCH_READY = CouchbaseElementFactory.token("READY");
  IElementType COUCH_STRING = CouchbaseElementFactory.token("STRING");
  IElementType COUCH_TABLE = CouchbaseElementFactory.token("TABLE");
  IElementType COUCH_UNTIL = CouchbaseElementFactory.token("UNTIL");
  IElementType COUCH_WAIT = CouchbaseElementFactory.token("WAIT");
}
