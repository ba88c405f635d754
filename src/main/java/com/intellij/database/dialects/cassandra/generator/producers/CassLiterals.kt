package com.intellij.database.dialects.cassandra.generator.producers

/** The value as a CQL literal, as a table or keyspace option takes it: `true`, `false`. */
fun Boolean.toLiteral(): String = toString()

/** The number as a CQL literal: `864000`, `0.01`, `1.0E-4`, `NaN`, `Infinity`. */
fun Number.toLiteral(): String = toString()
