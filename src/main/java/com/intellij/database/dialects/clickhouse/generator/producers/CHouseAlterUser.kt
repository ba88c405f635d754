/*
 * Scripts ClickHouse ALTER USER statements for one changed user. The init block registers which
 * properties are compared, and the password goes through its own flag routine. produceFlag groups
 * related properties: authentication type and password yield one statement, and the two
 * default-role properties yield another. Each host property yields a statement of "drop host" and
 * "add host" clauses computed from the old and new lists. Any other property goes to the base
 * AlterProducer handling. Comments are declared unsupported.
 */
package com.intellij.database.dialects.clickhouse.generator.producers

import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.clickhouse.model.CHouseUser
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

class CHouseAlterUser(context: ScriptingContext, elements: ElementAlteration<out CHouseUser>) :
  AlterProducer<CHouseUser>(context, elements) {
  init {
    computeFlag(CHouseUser.AUTH_TYPE)
    computePasswordFlag(CHouseUser.PASSWORD)
    computeFlag(CHouseUser.DEFAULT_ROLES_ALL)
    computeFlag(CHouseUser.DEFAULT_ROLES_LIST)
    computeFlag(CHouseUser.HOST_IP)
    computeFlag(CHouseUser.HOST_NAMES)
    computeFlag(CHouseUser.HOST_NAMES_LIKE)
    computeFlag(CHouseUser.HOST_NAMES_REGEXP)
  }

  override fun canAlterComment(): VersionedCapability<Boolean> {
    return UNSUPPORTED
  }

  override fun produceRename() {
    newCoding {
      +"alter user" + ifExists() + fqFromName() + "rename to" + name(toNameScr())
    }
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    if (id == CHouseUser.AUTH_TYPE || id == CHouseUser.PASSWORD) {
      // Both ids of the pair are recorded in produced, so the single statement written here stands
      // for a change to either one.
      produced.add(CHouseUser.AUTH_TYPE)
      produced.add(CHouseUser.PASSWORD)
      produceAlterAuth()
    }
    else if (id == CHouseUser.DEFAULT_ROLES_ALL || id == CHouseUser.DEFAULT_ROLES_LIST) {
      produced.add(CHouseUser.DEFAULT_ROLES_ALL)
      produced.add(CHouseUser.DEFAULT_ROLES_LIST)
      produceAlterDefaultRoles()
    }
    else if (id == CHouseUser.HOST_IP || id == CHouseUser.HOST_NAMES || id == CHouseUser.HOST_NAMES_LIKE || id == CHouseUser.HOST_NAMES_REGEXP) {
      @Suppress("UNCHECKED_CAST")
      produceAlterHostChanges(id as BasicMetaPropertyId<List<String>>, hostType(id))
    }
    else {
      super.produceFlag(id, produced) // default implementation
    }
  }

  private fun produceAlterHostChanges(id: BasicMetaPropertyId<List<String>>, name: String) {
    newCoding {
      // The !! calls require the property to exist on the meta object and both the old and new
      // host lists to be non-null.
      val prop = metaObject.getObjectProperty(id)!!
      val fromHosts = prop.get(element)!!
      val toHosts = prop.get(to)!!
      +"alter user" + ifExists() + fqToName()
      // Each clause is forced onto its own indented line. The previous line flags and the builder
      // length are saved so the state can be restored afterwards.
      val prevStartWithNewLine = startWithNewLine
      startWithNewLine = true
      val prevOnNewLine = onNewLine
      val length = builder.length
      newLine()
      indent()
      // Example: from [a, b] to [b, c], this writes "drop host" for a, then "add host" for c, and
      // b is left alone.
      for (host in fromHosts) {
        if (!toHosts.contains(host)) {
          +"drop host" + name + getSqlString(host)
        }
      }
      for (host in toHosts) {
        if (!fromHosts.contains(host)) {
          +"add host" + name + getSqlString(host)
        }
      }
      unindent()
      // nothing was written: keep the previous line state
      if (length == builder.length) {
        onNewLine = prevOnNewLine
      }
      startWithNewLine = prevStartWithNewLine
    }
  }

  private fun produceAlterAuth() {
    newCoding {
      +"alter user" + ifExists() + fqToName()
      appendAuth(this, to)
    }
  }

  private fun produceAlterDefaultRoles() {
    newCoding {
      +"alter user" + ifExists() + fqToName()
      appendDefaultRoles(this, to)
    }
  }
}
