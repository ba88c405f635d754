package com.intellij.database.dialects.cassandra.introspector;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Servers before 3.0 name types by their marshal classes; the introspector reads them as CQL types. */
class CassMarshalTypesTest {
  private static final String M = "org.apache.cassandra.db.marshal.";

  @Test
  void marshalClassesReadAsCqlTypes() {
    // FrozenType becomes frozen<…>, nested inside map and list.
    assertEquals("map<text, frozen<list<int>>>",
                 CassIntrospectionFunctionsKt.parseDataType(M + "MapType(" + M + "UTF8Type," + M + "FrozenType(" + M + "ListType(" + M + "Int32Type)))"));
    // ReversedType reads as the type it wraps.
    assertEquals("timestamp", CassIntrospectionFunctionsKt.parseDataType(M + "ReversedType(" + M + "TimestampType)"));
    // a user type: keyspace, then its name in hex ("address"), then its fields
    assertEquals("address", CassIntrospectionFunctionsKt.parseDataType(M + "UserType(shop,61646472657373,737472656574:" + M + "UTF8Type)"));
    // A type with no CQL form gives null.
    assertNull(CassIntrospectionFunctionsKt.parseDataType(M + "CompositeType(" + M + "UTF8Type)"));
  }
}
