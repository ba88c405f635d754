package com.intellij.database.dialects.clickhouse.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateSchema
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.clickhouse.model.CHouseSchema

// A database is ClickHouse's schema; the model keeps no engine of it, so the server's default engine applies.

/** `create database [if not exists] NAME [comment '…']`: the comment is a clause of the statement. */
class CHouseCreateDatabase(context: ScriptingContext, element: CHouseSchema) : CreateSchema<CHouseSchema>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create database" + ifNotExists(false) + quote(element)
      // A database with no comment gets no comment clause.
      element.comment?.let { +"comment" + commentStr(it) }
    }
  }

  /**
   * Empty: the comment is already a clause of the create, and a separate statement would write it
   * twice.
   */
  override fun produceComments() = Unit
}

/** `drop database [if exists] NAME`: its tables and views go with it. */
class CHouseDropDatabase(context: ScriptingContext, element: CHouseSchema) : DropProducer<CHouseSchema>(context, element) {
  override fun produceDrop() {
    // One statement drops the database; its tables and views are not dropped one by one.
    newCoding { +"drop database" + ifExists() + quote(element) }
  }
}
