/*
 * Builds SQL Server ALTER statements for logins whose properties changed. The init block registers
 * the properties to compare, and canAlter reports which of them can change in place. produceFlag
 * sends each changed property either to a dedicated builder or, for server roles, to the base
 * producer. When the target value is unknown, each builder writes the placeholder "???" and
 * attaches an error.
 */
package com.intellij.database.dialects.mssql.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.mssql.model.MsLogin
import com.intellij.database.dialects.mssql.model.properties.MsServerPrincipalType
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

class MsAlterLogin(context: ScriptingContext, elements: ElementAlteration<out MsLogin>) : AlterProducer<MsLogin>(context, elements) {
  init {
    computeFlag(MsLogin.ENABLED)
    computeFlag(MsLogin.TYPE)
    computeFlagNotNull(MsLogin.DEFAULT_DATABASE)
    computePasswordFlag(MsLogin.PASSWORD)
    computeFlag(MsLogin.OWNER_REF)
  }

  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED

  /**
   * Type and owner are never altered in place. Enabled, default database and password can be
   * altered only when the principal is not a server role.
   */
  override fun canAlter(prop: BasicMetaId): VersionedCapability<Boolean> {
    return when (prop) {
      MsLogin.TYPE, MsLogin.OWNER_REF -> UNSUPPORTED
      MsLogin.ENABLED, MsLogin.DEFAULT_DATABASE, MsLogin.PASSWORD -> if (element.type == MsServerPrincipalType.SERVER_ROLE) UNSUPPORTED else SUPPORTED
      else -> super.canAlter(prop)
    }
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      // These three branches mirror canAlter: for a server role they defer to the base producer,
      // and for any other principal they call a dedicated builder.
      MsLogin.ENABLED -> if (element.type == MsServerPrincipalType.SERVER_ROLE) super.produceFlag(id, produced) else produceAlterEnabled()
      MsLogin.PASSWORD -> if (element.type == MsServerPrincipalType.SERVER_ROLE) super.produceFlag(id, produced) else produceAlterPassword()
      MsLogin.DEFAULT_DATABASE -> if (element.type == MsServerPrincipalType.SERVER_ROLE) super.produceFlag(id, produced) else produceAlterDefaultDatabase()
      else -> super.produceFlag(id, produced)
    }
  }

  private fun produceAlterEnabled() {
    // The keyword is chosen from the target state, so the output reads "alter login <name> enable"
    // or "alter login <name> disable".
    newCoding {
      +"alter login" + fqToName() + (if (to.isEnabled) "enable" else "disable")
    }
  }

  private fun produceAlterPassword() {
    newCoding {
      val template = +"alter login" + fqToName() + "with password ="
      // The password is rendered with toString(false) and then made into a SQL string literal. A
      // null password produces the error placeholder.
      val value = to.password?.toString(false)?.getSqlString()
      template + {
        if (value != null) appendSimple(value)
        else appendSimple("???", error = "unknown password")
      }
    }
  }

  private fun produceAlterDefaultDatabase() {
    newCoding {
      val template = +"alter login" + fqToName() + "with default_database ="
      // The database name is quoted as an identifier, unlike the password, which becomes a string
      // literal.
      val value = to.defaultDatabase?.let { quote(it, true) }
      template + {
        if (value != null) appendSimple(value)
        else appendSimple("???", error = "unknown name")
      }
    }
  }

  override fun produceRename() {
    newCoding {
      // Renaming a server role uses ALTER SERVER ROLE, while any other principal uses ALTER LOGIN.
      val template = +"alter" + (if (element.type == MsServerPrincipalType.SERVER_ROLE) "server role" else "login") + fqFromName() + "with name ="
      // When toNameScr returns null, the error placeholder is written in place of the new name.
      val value = toNameScr()
      template + {
        if (value != null) appendSimple(value)
        else appendSimple("???", error = "unknown name")
      }
    }
  }
}
