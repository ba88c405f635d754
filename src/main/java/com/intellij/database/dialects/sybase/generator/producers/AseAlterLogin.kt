/*
 * Generates the alter statements for an ASE login. The init block flags which properties changed.
 * produceAlter runs the base alter pass, switching to the master database first when a supported
 * change exists. The base pass then calls produceFlag for each set flag, which routes it to one
 * statement per property.
 */
package com.intellij.database.dialects.sybase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.sybase.generator.switchTo
import com.intellij.database.dialects.sybase.model.AseLogin
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId

class AseAlterLogin(context: ScriptingContext, elements: ElementAlteration<out AseLogin>) : AlterProducer<AseLogin>(context, elements) {

  /**
   * The flags set here decide which of the four produce methods run later, one statement per
   * changed property.
   */
  init {
    computeFlag(AseLogin.DEFAULT_DATABASE_REF)
    computeFlagNotNull(AseLogin.LANGUAGE)
    computePasswordFlag(AseLogin.PASSWORD)
    computeFlag(AseLogin.FULL_NAME)
  }

  override fun canAlterComment() = UNSUPPORTED
  override fun canRename() = UNSUPPORTED

  override fun produceAlter() {
    // The database is switched only if at least one set flag is alterable for the target version;
    // otherwise the base pass runs in the current database.
    if (flags.all().any { it.v && canAlter(it.id).get(task.version) }) {
      // logins are altered from the master database
      val prev = context.currentDatabaseName
      // This is null when the current database is already master, so no switch is written and none
      // is undone.
      val database = "master".takeIf { it != prev }
      database?.let { switchTo(it) }
      super.produceAlter()
      // The script switches back only when a switch happened and the previous database is known;
      // with no current database, it stays in master.
      if (prev != null && database != null) {
        switchTo(prev)
      }
    }
    else {
      super.produceAlter()
    }
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) = when (id) {
    AseLogin.DEFAULT_DATABASE_REF -> produceAlterDefaultDatabase()
    AseLogin.LANGUAGE -> produceAlterLanguage()
    AseLogin.FULL_NAME -> produceAlterFullName()
    AseLogin.PASSWORD -> produceAlterPassword()
    else -> super.produceFlag(id, produced)
  }

  private fun produceAlterDefaultDatabase() {
    newCoding {
      +"alter login" + fqToName() + "modify default database"
      // A missing default database is written as master.
      if (to.defaultDatabaseRef == null) {
        this + "master".quote(false)
      }
      else {
        this + name(this, to, AseLogin.DEFAULT_DATABASE_REF)
      }
    }
  }

  private fun produceAlterLanguage() {
    newCoding {
      +"alter login" + fqToName() + "modify default language" + to.language.quote(false)
    }
  }

  private fun produceAlterFullName() {
    newCoding {
      +"alter login" + fqToName() + "modify fullname" + (to.fullName?.getSqlString() ?: "null")
    }
  }

  private fun produceAlterPassword() {
    newCoding {
      val adapter = +"alter login" + fqToName() + "with password" + "'hidden'" + "modify password"
      val text = to.password?.toString(false)?.getSqlString()
      // Without a stored password, a placeholder marked no password is emitted instead of a value.
      adapter + {
        if (text != null) appendSimple(text) else appendSimple("???", null, "no password")
      }
    }
  }
}
