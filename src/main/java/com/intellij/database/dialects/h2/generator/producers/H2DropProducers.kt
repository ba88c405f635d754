/*
 * Builds the drop statements for each kind of H2 model element, with one small producer class per
 * kind, all derived from DropProducer and built from the context and element they are given. Most
 * classes add nothing and leave the whole statement to the base class. The column and constraint
 * producers override produceDrop so the statement targets the owning table through an alter table.
 * The routine and domain producers override only kindWord, which changes the object word of the
 * statement.
 */
package com.intellij.database.dialects.h2.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.h2.model.H2Aggregate
import com.intellij.database.dialects.h2.model.H2Constant
import com.intellij.database.dialects.h2.model.H2Domain
import com.intellij.database.dialects.h2.model.H2ForeignKey
import com.intellij.database.dialects.h2.model.H2Index
import com.intellij.database.dialects.h2.model.H2Key
import com.intellij.database.dialects.h2.model.H2Role
import com.intellij.database.dialects.h2.model.H2Routine
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.dialects.h2.model.H2Sequence
import com.intellij.database.dialects.h2.model.H2Synonym
import com.intellij.database.dialects.h2.model.H2Table
import com.intellij.database.dialects.h2.model.H2TableColumn
import com.intellij.database.dialects.h2.model.H2Trigger
import com.intellij.database.dialects.h2.model.H2User
import com.intellij.database.model.basic.BasicConstraint

// H2's drop statements: `drop KIND [if exists] name`, a column or a constraint by an alter of its table.

class H2DropSchema(context: ScriptingContext, element: H2Schema) : DropProducer<H2Schema>(context, element)

class H2DropTable(context: ScriptingContext, element: H2Table) : DropProducer<H2Table>(context, element)

/**
 * A column cannot be dropped by itself, so the drop is written as a change to the table that owns
 * it.
 */
class H2DropTableColumn(context: ScriptingContext, element: H2TableColumn) : DropProducer<H2TableColumn>(context, element) {
  override fun produceDrop() {
    // The pieces are joined in order inside newCoding: the alter of the element's table, the drop
    // column words, the optional existence guard from ifExists() and the quoted column name.
    newCoding { alterTable(element.likeTable) + "drop column" + ifExists() + quote(element) }
  }
}

/** Drops a key or a foreign key: `alter table … drop constraint`. */
abstract class H2DropConstraint<T : BasicConstraint>(context: ScriptingContext, element: T) : DropProducer<T>(context, element) {
  /**
   * Keys and foreign keys share this one statement, so dropping either needs only its owning table
   * and its name, not its columns or the table it references.
   */
  override fun produceDrop() {
    newCoding { alterTable(element.likeTable) + "drop constraint" + ifExists() + quote(element) }
  }
}

class H2DropKey(context: ScriptingContext, element: H2Key) : H2DropConstraint<H2Key>(context, element)

class H2DropForeignKey(context: ScriptingContext, element: H2ForeignKey) : H2DropConstraint<H2ForeignKey>(context, element)

class H2DropIndex(context: ScriptingContext, element: H2Index) : DropProducer<H2Index>(context, element)

class H2DropSequence(context: ScriptingContext, element: H2Sequence) : DropProducer<H2Sequence>(context, element)

class H2DropTrigger(context: ScriptingContext, element: H2Trigger) : DropProducer<H2Trigger>(context, element)

class H2DropRoutine(context: ScriptingContext, element: H2Routine) : DropProducer<H2Routine>(context, element) {
  /**
   * H2 declares Java-backed and source routines with an alias, so they are dropped under the word
   * "alias" rather than under the base class's kind word.
   */
  override fun kindWord(): String = "alias"
}

class H2DropAggregate(context: ScriptingContext, element: H2Aggregate) : DropProducer<H2Aggregate>(context, element)

class H2DropDomain(context: ScriptingContext, element: H2Domain) : DropProducer<H2Domain>(context, element) {
  /**
   * The domain's kind word is given here, so the statement reads drop domain followed by the name.
   */
  override fun kindWord(): String = "domain"
}

class H2DropConstant(context: ScriptingContext, element: H2Constant) : DropProducer<H2Constant>(context, element)

class H2DropSynonym(context: ScriptingContext, element: H2Synonym) : DropProducer<H2Synonym>(context, element)

class H2DropRole(context: ScriptingContext, element: H2Role) : DropProducer<H2Role>(context, element)

class H2DropUser(context: ScriptingContext, element: H2User) : DropProducer<H2User>(context, element)
