package com.intellij.database.dialects.bigquery.introspector

/** A failure to reach what BigQuery introspection reads: the connection or its metadata. */
class BigQueryIntrospectionException(message: String, cause: Throwable?) : RuntimeException(message, cause)
