package com.intellij.database.dialects.postgresbase.generator

import com.intellij.database.dialects.base.generator.producers.CreateProducer

/**
 * The comment of an element that lives in a table (a constraint, a trigger, a rule):
 * `comment on KIND name on table is 'text'`; a null comment removes it. [nameScr] is the name as
 * written, the element's own where null.
 */
fun CreateProducer<*>.commentInner(kindWord: String, comment: String?, nameScr: String?) {
  // The table is named by its current scope name. Without a parent, the text "???" takes its
  // place. A null comment writes "is null".
  newCoding {
    +"comment on" + kindWord + (nameScr ?: quote(element)) + "on" + (element.parent?.currentScopeName() ?: "???") +
      "is" + (comment?.let { commentStr(it) } ?: "null")
  }
}
