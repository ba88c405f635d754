package com.intellij.database.dialects.mongo.translator.tree_creator.builder


/** Collects the translated parts of one SQL element; build() makes its node of the Mongo tree. */
interface IMongoBuilder {
  /**
   * Returns Any so that each builder can narrow it to the node it makes.
   */
  fun build(): Any
}
