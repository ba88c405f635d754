/*
 * Builds Snowflake `alter user` statements that carry one user from its old state (`from`) to its
 * new state (`to`). The `init` block calls `computeFlag` for each property id that `produceFlag`
 * handles. The password goes through `computePasswordFlag` instead. `produceFlag` then emits one
 * statement per id, while `produceRename` and `produceAlterComment` cover the name and the
 * comment. Every statement here starts with `alter user` and the `ifExists()` fragment.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.sqlString
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.snowflake.model.SFlakeUser
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId

class SFlakeAlterUser(context: ScriptingContext, elements: ElementAlteration<out SFlakeUser>) : AlterProducer<SFlakeUser>(context, elements) {

  /**
   * Addresses the user by `fqFromName()`, the name before the change, while every other statement
   * in this class uses `fqToName()`.
   */
  override fun produceRename() = newCoding {
    (+"alter user")
      .plus(ifExists())
      .plus(name(fqFromName()))
      .plus("rename to")
      .plus(name(toNameScr()))
  }

  /**
   * Ids without a branch here fall through to `super.produceFlag`, which is the only place the
   * `produced` set is passed on.
   */
  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) = when (id) {
    // A null text property becomes an empty quoted literal, so a cleared value is still written
    // out, not skipped.
    SFlakeUser.LOGIN_NAME -> newCoding {
      (+"alter user")
        .plus(ifExists())
        .plus(name(fqToName()))
        .plus("set login_name =")
        .plus((to.loginName ?: "").sqlString)
    }

    SFlakeUser.DISPLAY -> newCoding {
      (+"alter user")
        .plus(ifExists())
        .plus(name(fqToName()))
        .plus("set display_name =")
        .plus((to.display ?: "").sqlString)
    }

    SFlakeUser.FIRST_NAME -> newCoding {
      (+"alter user")
        .plus(ifExists())
        .plus(name(fqToName()))
        .plus("set first_name =")
        .plus((to.firstName ?: "").sqlString)
    }

    SFlakeUser.LAST_NAME -> newCoding {
      (+"alter user")
        .plus(ifExists())
        .plus(name(fqToName()))
        .plus("set last_name =")
        .plus((to.lastName ?: "").sqlString)
    }

    SFlakeUser.EMAIL -> newCoding {
      (+"alter user")
        .plus(ifExists())
        .plus(name(fqToName()))
        .plus("set email =")
        .plus((to.email ?: "").sqlString)
    }

    // Unlike the text properties, a missing password emits the bare word `null` rather than an
    // empty quoted string.
    SFlakeUser.PASSWORD -> newCoding {
      (+"alter user")
        .plus(ifExists())
        .plus(name(fqToName()))
        .plus("set password =")
        .plus(to.password?.toString(false)?.sqlString ?: "null")
    }

    // The boolean is written unquoted, as `true` or `false`.
    SFlakeUser.DISABLED -> newCoding {
      (+"alter user")
        .plus(ifExists())
        .plus(name(fqToName()))
        .plus("set disabled =")
        .plus(to.isDisabled.toString())
    }

    // Reference properties are rendered through `name(to, id)` as names, not as string literals.
    SFlakeUser.DEFAULT_WAREHOUSE_REF -> newCoding {
      (+"alter user")
        .plus(ifExists())
        .plus(name(fqToName()))
        .plus("set default_warehouse =")
        .plus(name(to, SFlakeUser.DEFAULT_WAREHOUSE_REF))
    }

    SFlakeUser.DEFAULT_NAMESPACE_REF -> newCoding {
      (+"alter user")
        .plus(ifExists())
        .plus(name(fqToName()))
        .plus("set default_namespace =")
        .plus(name(to, SFlakeUser.DEFAULT_NAMESPACE_REF))
    }

    SFlakeUser.DEFAULT_ROLE_REF -> newCoding {
      (+"alter user")
        .plus(ifExists())
        .plus(name(fqToName()))
        .plus("set default_role =")
        .plus(name(to, SFlakeUser.DEFAULT_ROLE_REF))
    }

    else -> super.produceFlag(id, produced)
  }

  /**
   * A null comment is written as an empty quoted literal, following the same rule as the text
   * properties.
   */
  override fun produceAlterComment() = newCoding {
    (+"alter user")
      .plus(ifExists())
      .plus(name(fqToName()))
      .plus("set comment =")
      .plus((to.comment ?: "").sqlString)
  }

  /**
   * Each id listed here has a matching branch in `produceFlag`.
   */
  init {
    computeFlag(SFlakeUser.LOGIN_NAME)
    computeFlag(SFlakeUser.DISPLAY)
    computeFlag(SFlakeUser.FIRST_NAME)
    computeFlag(SFlakeUser.LAST_NAME)
    computeFlag(SFlakeUser.EMAIL)
    computePasswordFlag(SFlakeUser.PASSWORD)
    computeFlag(SFlakeUser.DISABLED)
    computeFlag(SFlakeUser.DEFAULT_WAREHOUSE_REF)
    computeFlag(SFlakeUser.DEFAULT_NAMESPACE_REF)
    computeFlag(SFlakeUser.DEFAULT_ROLE_REF)
  }
}
