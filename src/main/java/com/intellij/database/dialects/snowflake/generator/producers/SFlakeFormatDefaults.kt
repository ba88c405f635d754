package com.intellij.database.dialects.snowflake.generator.producers

/**
 * The values that Snowflake gives a file format's options (and a stage's copy options) when a
 * statement leaves them out, as `DESC FILE FORMAT` / `DESC TABLE … TYPE = STAGE` print them; an
 * option at its default needn't be written.
 */
val defFormatProps: Map<String, String> = mapOf(
  "TYPE" to "CSV",
  "RECORD_DELIMITER" to "\\n",
  "FIELD_DELIMITER" to ",",
  "FILE_EXTENSION" to "",
  "SKIP_HEADER" to "0",
  "PARSE_HEADER" to "false",
  "DATE_FORMAT" to "AUTO",
  "TIME_FORMAT" to "AUTO",
  "TIMESTAMP_FORMAT" to "AUTO",
  "BINARY_FORMAT" to "HEX",
  "ESCAPE" to "NONE",
  "ESCAPE_UNENCLOSED_FIELD" to "\\\\",
  "TRIM_SPACE" to "false",
  "FIELD_OPTIONALLY_ENCLOSED_BY" to "NONE",
  "NULL_IF" to "[\\\\N]",
  "COMPRESSION" to "AUTO",
  "ERROR_ON_COLUMN_COUNT_MISMATCH" to "true",
  "VALIDATE_UTF8" to "true",
  "SKIP_BLANK_LINES" to "false",
  "REPLACE_INVALID_CHARACTERS" to "false",
  "EMPTY_FIELD_AS_NULL" to "true",
  "SKIP_BYTE_ORDER_MARK" to "true",
  "ENCODING" to "UTF8",
  "ENABLE_OCTAL" to "false",
  "ALLOW_DUPLICATE" to "false",
  "STRIP_OUTER_ARRAY" to "false",
  "STRIP_NULL_VALUES" to "false",
  "IGNORE_UTF8_ERRORS" to "false",
  "BINARY_AS_TEXT" to "true",
  "ON_ERROR" to "ABORT_STATEMENT",
  "SIZE_LIMIT" to "",
  "PURGE" to "false",
  "RETURN_FAILED_ONLY" to "false",
  "ENFORCE_LENGTH" to "true",
  "TRUNCATECOLUMNS" to "false",
  "FORCE" to "false",
)
