package com.intellij.database.dialects.mongo.translator.tree

/** A name, with the name that qualifies it ({@code u} of {@code u.id}) where written. */
class MongoIdentifier(val name: String, val qualifier: MongoIdentifier? = null) {
  /** The names from the outermost qualifier to this one. */
  val parts: List<String>
    get() = (qualifier?.parts ?: emptyList()) + name
}
