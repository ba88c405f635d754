/*
 * Kotlin extension properties that give Boolean flags of model elements names without the "is"
 * prefix. Each getter reads, and each setter writes, the element's own is-accessor, so they keep
 * no state of their own and a write shows at once through the interface.
 */
package com.intellij.database.dialects.snowflake.introspector

import com.intellij.database.dialects.snowflake.model.SFlakeDatabase
import com.intellij.database.dialects.snowflake.model.SFlakeRoutine
import com.intellij.database.dialects.snowflake.model.SFlakeUser
import com.intellij.database.dialects.snowflake.model.SFlakeWarehouse
import com.intellij.database.model.basic.BasicModConstraint
import com.intellij.database.model.basic.BasicModKey
import com.intellij.database.model.basic.BasicModNamedElement

// the model's flags under the names the introspector gives them
internal var SFlakeDatabase.transientDb: Boolean
  get() = isTransientDb
  set(value) { isTransientDb = value }
internal var SFlakeWarehouse.autoResume: Boolean
  get() = isAutoResume
  set(value) { isAutoResume = value }
internal var SFlakeUser.disabled: Boolean
  get() = isDisabled
  set(value) { isDisabled = value }
/**
 * These three flags share the routine receiver, so functions and procedures alike take them.
 */
internal var SFlakeRoutine.immutable: Boolean
  get() = isImmutable
  set(value) { isImmutable = value }
internal var SFlakeRoutine.calledOnNull: Boolean
  get() = isCalledOnNull
  set(value) { isCalledOnNull = value }
internal var SFlakeRoutine.executeAsOwner: Boolean
  get() = isExecuteAsOwner
  set(value) { isExecuteAsOwner = value }
/**
 * This one is declared on the base named-element type, so it reaches every named element of the
 * model, not only Snowflake ones.
 */
internal var BasicModNamedElement.nameSurrogate: Boolean
  get() = isNameSurrogate
  set(value) { isNameSurrogate = value }
internal var BasicModKey.primary: Boolean
  get() = isPrimary
  set(value) { isPrimary = value }
/**
 * Both deferral flags sit on the base constraint type, not on a Snowflake one.
 */
internal var BasicModConstraint.deferrable: Boolean
  get() = isDeferrable
  set(value) { isDeferrable = value }
internal var BasicModConstraint.initiallyDeferred: Boolean
  get() = isInitiallyDeferred
  set(value) { isInitiallyDeferred = value }
