/*
 * Creates or renews one schema constant from a query row, keyed by its id and name, and copies its
 * type, SQL value and remarks.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.util.JdbcUtil

internal class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveConstantsInlinedCleanupFamiliesLambda1(
  private val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever,
  private val schema: H2Schema,
) : (H2IntroQueries.ConstantInfo) -> Unit {
  override fun invoke(info: H2IntroQueries.ConstantInfo) {
    with(schema.constants.renew(info.id, info.constant_name)) {
      // The JDBC type code is turned into a type name before the data type is built.
      dataType = DataTypeFactory.of(JdbcUtil.getJdbcTypeName(info.data_type))
      value = info.sql
      comment = info.remarks
    }
  }
}
