package com.intellij.database.dialects.mongo.translator.tree.expression

/**
 * The shell's constructors of BSON values (ObjectId, ISODate …) that SQL calls translate to, by
 * their name in the shell. UNKNOWN stands for a name none of them has.
 */
enum class MongoConstructorOperator(val constructorName: String) {
  /**
   * Each constructorName is the constructor's name as the shell writes it, so it can be emitted
   * unchanged in the translated script.
   */
  MAX_KEY("MaxKey"),
  MIN_KEY("MinKey"),
  REG_EXP("RegExp"),
  ISO_DATE("ISODate"),
  TIMESTAMP("Timestamp"),
  NUMBER_DECIMAL("NumberDecimal"),
  MD5("MD5"),
  CODE("Code"),
  DATE("Date"),
  UUID("UUID"),
  DBREF("DBRef"),
  NUMBER_LONG("NumberLong"),
  NUMBER_INT("NumberInt"),
  BIN_DATA("BinData"),
  OBJECT_ID("ObjectId"),
  HEX_DATA("HexData"),
  UNKNOWN("")
}
