/*
 * Supplies the grants helper used by MysqlBaseScriptGeneratorHelper, pairing the grant controller
 * with a factory for MySQL-family grant producers.
 */
package com.intellij.database.dialects.mysqlbase.generator

import com.intellij.database.dialects.base.generator.GrantsHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseGrantsProducer
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.properties.Grants

/**
 * Its constructor is internal, so it is built within this module, and the controller is handed to
 * the base GrantsHelper.
 */
class MysqlBaseScriptGeneratorHelperGrantsHelperClosure internal constructor(controller: Grants.Controller<MysqlObjectGrant, MysqlBaseUser>) :
  GrantsHelper<MysqlObjectGrant, MysqlBaseUser>(controller) {
  override fun createProducer(
    context: ScriptingContext,
    element: BasicElement?,
    grantee: MysqlBaseUser?,
    grants: Collection<MysqlObjectGrant>
  ): MysqlBaseGrantsProducer {
    // Builds a MysqlBaseGrantsProducer from the given arguments unchanged, including a null
    // element or grantee.
    return MysqlBaseGrantsProducer(context, element, grantee, grants)
  }
}
