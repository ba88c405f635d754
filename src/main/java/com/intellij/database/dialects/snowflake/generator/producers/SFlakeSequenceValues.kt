package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.model.SequenceIdentity
import java.math.BigInteger

/** The identity's next value as a [BigInteger]; null where there is no identity or no value. */
internal val SequenceIdentity?.next: BigInteger? get() = this?.getNext()?.let { BigInteger.valueOf(it) }

/** The identity's increment as a [BigInteger]; null where there is no identity or no value. */
internal val SequenceIdentity?.increment: BigInteger? get() = this?.getIncrement()?.let { BigInteger.valueOf(it) }
