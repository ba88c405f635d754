package com.intellij.database.dialects.mongo.translator.tree_creator

import com.intellij.database.dialects.mongo.translator.tree.MongoRoot
import com.intellij.sql.psi.SqlElement

/** Makes the Mongo tree of a parsed statement. */
interface MongoTreeCreator {
  /**
   * Takes the parsed statement; the result wraps that statement's single query.
   */
  fun createTree(root: SqlElement): MongoRoot
}
