/*
 * Builds H2's CREATE statements, with each producer made from a ScriptingContext and one model
 * element. Kinds with base classes inherit their statement; most of them only switch comments on
 * through canComment SUPPORTED and a commentStatement naming H2's object word. Routines,
 * aggregates, domains, constants, roles and users extend the bare CreateProducer and write their
 * statement in produceCreate through newCoding. H2CreateTableColumn's columnDefinition is public
 * so that H2AlterTableColumn can reuse it.
 */
package com.intellij.database.dialects.h2.generator.producers

import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.CreateCheck
import com.intellij.database.dialects.base.generator.producers.CreateForeignKey
import com.intellij.database.dialects.base.generator.producers.CreateIndex
import com.intellij.database.dialects.base.generator.producers.CreateKey
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.CreateSchema
import com.intellij.database.dialects.base.generator.producers.CreateSequence
import com.intellij.database.dialects.base.generator.producers.CreateSynonym
import com.intellij.database.dialects.base.generator.producers.CreateTable
import com.intellij.database.dialects.base.generator.producers.CreateTrigger
import com.intellij.database.dialects.base.generator.producers.CreateView
import com.intellij.database.dialects.base.generator.producers.commentStatement
import com.intellij.database.dialects.h2.model.H2Aggregate
import com.intellij.database.dialects.h2.model.H2Check
import com.intellij.database.dialects.h2.model.H2Constant
import com.intellij.database.dialects.h2.model.H2Domain
import com.intellij.database.dialects.h2.model.H2ForeignKey
import com.intellij.database.dialects.h2.model.H2Index
import com.intellij.database.dialects.h2.model.H2Key
import com.intellij.database.dialects.h2.model.H2LikeColumn
import com.intellij.database.dialects.h2.model.H2Role
import com.intellij.database.dialects.h2.model.H2Routine
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.dialects.h2.model.H2Sequence
import com.intellij.database.dialects.h2.model.H2Synonym
import com.intellij.database.dialects.h2.model.H2Table
import com.intellij.database.dialects.h2.model.H2TableColumn
import com.intellij.database.dialects.h2.model.H2Trigger
import com.intellij.database.dialects.h2.model.H2User
import com.intellij.database.dialects.h2.model.H2View
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

// H2's create statements. COMMENT ON takes tables, views, columns, constants, constraints,
// aliases, indexes, roles, schemas, sequences, triggers, users and domains (not aggregates).

class H2CreateSchema(context: ScriptingContext, element: H2Schema) : CreateSchema<H2Schema>(context, element)

class H2CreateSequence(context: ScriptingContext, element: H2Sequence) : CreateSequence<H2Sequence>(context, element) {
  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  /**
   * canComment SUPPORTED opts the sequence into comments, and produceComment passes
   * commentStatement H2's object word and the comment; the exists argument is not passed on. The
   * same pair recurs for the kinds below.
   */
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("sequence", comment)
}

class H2CreateTable(context: ScriptingContext, element: H2Table) : CreateTable<H2Table>(context, element)

class H2CreateIndex(context: ScriptingContext, element: H2Index) : CreateIndex<H2Index>(context, element) {
  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("index", comment)
}

/** A trigger: its definition as H2 keeps it (`CREATE FORCE TRIGGER … CALL "class"`). */
class H2CreateTrigger(context: ScriptingContext, element: H2Trigger) : CreateTrigger<H2Trigger>(context, element) {
  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("trigger", comment)
}

class H2CreateKey(context: ScriptingContext, element: H2Key) : CreateKey<H2Key>(context, element) {
  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("constraint", comment)
}

/** A foreign key with its referential actions; RESTRICT, H2's default, and NO ACTION, the same there, are left out. */
class H2CreateForeignKey(context: ScriptingContext, element: H2ForeignKey) : CreateForeignKey<H2ForeignKey>(context, element) {
  override val writesRules: Boolean get() = true

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("constraint", comment)
}

class H2CreateCheck(context: ScriptingContext, element: H2Check) : CreateCheck<H2Check>(context, element) {
  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("constraint", comment)
}

/**
 * A view. H2 keeps a view's whole create statement (`CREATE FORCE VIEW "S"."V"(…) AS …`), which is
 * written as it is; a source holding the query alone goes after `create view … as`.
 */
class H2CreateView(context: ScriptingContext, element: H2View) : CreateView<H2View>(context, element) {
  override fun produceCreate() {
    val source = element.sourceText
    // The stored text is used as it is only when, after leading whitespace, it starts with create
    // in any letter case. A null source, or one starting otherwise, goes to the base CreateView.
    // Example: "  CREATE FORCE VIEW "S"."V" AS SELECT 1" is copied, while "SELECT 1" is not.
    if (source == null || !source.text.trimStart().startsWith("create", ignoreCase = true)) super.produceCreate()
    else newCoding { appendSimple(source) }
  }
}

/** A table's column: a computed one (H2's `AS expression`) has its expression in place of a default, an auto-increment one is an identity. */
class H2CreateTableColumn(context: ScriptingContext, element: H2TableColumn) : CreateLikeColumn<H2TableColumn>(context, element) {
  /**
   * Declared public so that H2AlterTableColumn can call it. The parts come in this order: quoted
   * name and type, then either as with an expression or default with an expression, then the
   * identity clause, then not null.
   */
  public override fun ScriptingContext.NewCodingAdapter.columnDefinition() {
    +quote(element) + script(element.dataType)
    if (element.isAutoGenerated) +"as" + (element.defaultExpression ?: "???") else element.defaultExpression?.let { +"default" + it }
    // Auto-increment and not null do not depend on the branch above, so an auto-increment,
    // not-null INT column ID gives ID INT generated by default as identity not null.
    if (element.isAutoInc) +"generated by default as identity"
    if (element.isNotNull) +"not null"
  }
}

/** A view's column: written by its view's statement. */
class H2CreateLikeColumn(context: ScriptingContext, element: H2LikeColumn) : CreateLikeColumn<H2LikeColumn>(context, element)

/** An alias: Java source that H2 compiles (`AS 'source'`), or a static Java method (`FOR "class.method"`). */
class H2CreateRoutine(context: ScriptingContext, element: H2Routine) : CreateProducer<H2Routine>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create alias" + element.currentScopeName()
      val source = element.source
      val javaClass = element.javaClass
      // The first matching branch wins. A non-empty source, written as an SQL string literal by
      // getSqlString, beats a Java class and method. For class Calc and method sum, the statement
      // is create alias NAME for "Calc.sum". With neither, error throws IllegalStateException.
      when {
        !source.isNullOrEmpty() -> +"as" + source.getSqlString()
        javaClass != null && element.javaMethod != null -> +"for" + "\"$javaClass.${element.javaMethod}\""
        else -> error("missing source code")
      }
    }
  }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  /**
   * Routines are commented under the word alias, matching the create alias statement.
   */
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("alias", comment)
}

/** A user-defined aggregate: the Java class that computes it. */
class H2CreateAggregate(context: ScriptingContext, element: H2Aggregate) : CreateProducer<H2Aggregate>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create aggregate" + element.currentScopeName() + "for"
      val javaClass = element.javaClass
      // The class name is double-quoted as it is written; a null class makes error throw
      // IllegalStateException.
      if (javaClass == null) error("missing java class") else +"\"$javaClass\""
    }
  }
}

class H2CreateDomain(context: ScriptingContext, element: H2Domain) : CreateProducer<H2Domain>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create domain" + element.currentScopeName() + "as" + (element.dataTypeText ?: "???")
      element.defaultExpression?.let { +"default" + it }
    }
  }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("domain", comment)
}

class H2CreateConstant(context: ScriptingContext, element: H2Constant) : CreateProducer<H2Constant>(context, element) {
  override fun produceCreate() {
    // A null value is written as ???, so the statement still has its value clause.
    newCoding { +"create constant" + element.currentScopeName() + "value" + (element.value ?: "???") }
  }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("constant", comment)
}

class H2CreateSynonym(context: ScriptingContext, element: H2Synonym) : CreateSynonym<H2Synonym>(context, element)

class H2CreateRole(context: ScriptingContext, element: H2Role) : CreateProducer<H2Role>(context, element) {
  override fun produceCreate() {
    // Roles and users are named through quote(element), where the schema objects above use
    // currentScopeName.
    newCoding { +"create role" + quote(element) }
  }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("role", comment)
}

/** A user: the model keeps no password, so the user gets an empty one, to be set by its owner. */
class H2CreateUser(context: ScriptingContext, element: H2User) : CreateProducer<H2User>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create user" + quote(element) + "password" + "".getSqlString()
      if (element.isAdmin) +"admin"
    }
  }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("user", comment)
}
