/*
 * Collects the named SQL queries used for introspection, each looked up by name in the Scriptum
 * created for this class and paired with a Layouts description of its result shape. Most results
 * are lists of rows mapped into the small holder classes declared below. One query yields a single
 * timestamp, one a sorted map and one raw int arrays. A single shared instance, QUERIES, is the
 * access point for the package, and the query fields are final and built when that instance is
 * created.
 */
package com.intellij.database.dialects.sybase.introspector;

import com.intellij.database.introspection.LongIdName;
import com.intellij.database.remote.jdba.core.Layouts;
import com.intellij.database.remote.jdba.sql.Scriptum;
import com.intellij.database.remote.jdba.sql.SqlQuery;

import java.sql.Timestamp;
import java.util.List;
import java.util.SortedMap;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("rawtypes")
public final class AseIntroQueries {
  /**
   * Single shared instance; the query fields are package-private, so callers in this package reach
   * them through it.
   */
  static final AseIntroQueries QUERIES = new AseIntroQueries();
  /**
   * Must stay declared above the query fields: their initializers use it, and Java runs field
   * initializers in textual order, so using it earlier would not compile.
   */
  private final @NotNull Scriptum myScriptum = Scriptum.of(AseIntroQueries.class);
  /**
   * Returns one value rather than a list, read as a java.sql.Timestamp.
   */
  final SqlQuery<Timestamp> now = myScriptum.query("Now"
    , Layouts.singleOf(Timestamp.class));
  final SqlQuery<List<LongIdName>> listDatabases = myScriptum.query("ListDatabases"
    , Layouts.listOf(Layouts.structOf(LongIdName.class)));
  final SqlQuery<List<LongIdName>> listSchemas = myScriptum.query("ListSchemas"
    , Layouts.listOf(Layouts.structOf(LongIdName.class)));
  /**
   * Each row gives an integer key and a string, and the result is kept sorted by key.
   */
  final SqlQuery<SortedMap<Integer, String>> retrieveSchemas = myScriptum.query("RetrieveSchemas"
    , Layouts.sortedMapOf(Integer.class, String.class));
  final SqlQuery<List<OneMajorName>> retrieveMajorNames = myScriptum.query("RetrieveMajorNames"
    , Layouts.listOf(Layouts.structOf(OneMajorName.class)));
  final SqlQuery<List<OneLogin>> retrieveLogins = myScriptum.query("RetrieveLogins"
    , Layouts.listOf(Layouts.structOf(OneLogin.class)));
  final SqlQuery<List<OneUser>> retrieveUsers = myScriptum.query("RetrieveUsers"
    , Layouts.listOf(Layouts.structOf(OneUser.class)));
  final SqlQuery<List<OneGrant>> retrieveSchemaGrants = myScriptum.query("RetrieveSchemaGrants"
    , Layouts.listOf(Layouts.structOf(OneGrant.class)));
  final SqlQuery<List<OneGrant>> retrieveDatabaseGrants = myScriptum.query("RetrieveDatabaseGrants"
    , Layouts.listOf(Layouts.structOf(OneGrant.class)));
  final SqlQuery<List<OneRole>> retrieveRoles = myScriptum.query("RetrieveRoles"
    , Layouts.listOf(Layouts.structOf(OneRole.class)));
  final SqlQuery<List<OneProcedure>> retrieveProcedures = myScriptum.query("RetrieveProcedures"
    , Layouts.listOf(Layouts.structOf(OneProcedure.class)));
  final SqlQuery<List<OneColumnOrArgument>> retrieveColumnsAndArguments = myScriptum.query("RetrieveColumnsAndArguments"
    , Layouts.listOf(Layouts.structOf(OneColumnOrArgument.class)));
  final SqlQuery<List<OneDefault>> retrieveDefaults = myScriptum.query("RetrieveDefaults"
    , Layouts.listOf(Layouts.structOf(OneDefault.class)));
  final SqlQuery<List<OneIndex>> retrieveIndices = myScriptum.query("RetrieveIndices"
    , Layouts.listOf(Layouts.structOf(OneIndex.class)));
  final SqlQuery<List<OneForeignKey>> retrieveForeignKeys = myScriptum.query("RetrieveForeignKeys"
    , Layouts.listOf(Layouts.structOf(OneForeignKey.class)));
  /**
   * Rows are read as int arrays instead of holder objects, so the number of values per row is not
   * fixed by a class.
   */
  final SqlQuery<List<int[]>> retrieveForeignKeysWideColumnLists = myScriptum.query("RetrieveForeignKeysWideColumnLists"
    , Layouts.listOf(Layouts.arrayOfInts()));
  final SqlQuery<List<OneCheck>> retrieveChecks = myScriptum.query("RetrieveChecks"
    , Layouts.listOf(Layouts.structOf(OneCheck.class)));
  final SqlQuery<List<OneTrigger>> retrieveTriggers = myScriptum.query("RetrieveTriggers"
    , Layouts.listOf(Layouts.structOf(OneTrigger.class)));
  final SqlQuery<List<OneSource>> retrieveSources = myScriptum.query("RetrieveSources"
    , Layouts.listOf(Layouts.structOf(OneSource.class)));
  final SqlQuery<List<OneState>> retrieveStates = myScriptum.query("RetrieveStates"
    , Layouts.listOf(Layouts.structOf(OneState.class)));

  /**
   * Row holders filled by Layouts.structOf; each has only package-private fields and no behaviour,
   * so the query layouts decide how they are populated.
   */
  static final class OneMajorName {
    int id;
    char type;
    String name;
    int state_nr;
  }
  static final class OneLogin {
    int id;
    String name;
    String default_db;
    String language;
    String fullname;
    int procid;
  }
  static final class OneUser {
    int id;
    String name;
    int login_id;
    int group_id;
  }
  static final class OneGrant {
    int user_id;
    int object_id;
    String permission;
    int type;
    /**
     * Column data is kept as raw bytes with no decoding at this level.
     */
    byte[] columns;
  }
  static final class OneRole {
    int id;
    String name;
  }
  static final class OneProcedure {
    int id;
    short procedure_position;
  }
  static final class OneColumnOrArgument {
    int id;
    short procedure_position;
    short colid;
    String name;
    String type_name;
    int length;
    boolean variable;
    short prec;
    short scale;
    short bits1;
    short bits2;
  }
  static final class OneDefault {
    int id;
    short position;
    String text;
  }
  static final class OneIndex {
    int id;
    short position;
    String name;
    short bits1;
    short bits2;
    /**
     * Both key fields are typed as Object, so readers must cast them to whatever the driver
     * delivers.
     */
    Object keys1;
    Object keys2;
  }
  static final class OneForeignKey {
    int source_constraint_id;
    int source_table_id;
    int target_table_id;
    short target_index_position;
    /**
     * Up to four column positions are carried inline in column_position_1 through
     * column_position_4.
     */
    short involved_columns_count;
    String source_constraint_name;
    short column_position_1;
    short column_position_2;
    short column_position_3;
    short column_position_4;
  }
  static final class OneCheck {
    int table_id;
    int constraint_id;
    String constraint_name;
    String definition;
    short column_position;
  }
  static final class OneTrigger {
    int table_id;
    int trig_id;
    String trig_name;
    int state_nr;
    char event_code;
    char turn_code;
  }
  /**
   * Implementing Cloneable lets Object.clone make a shallow field copy of a row without throwing
   * CloneNotSupportedException; OneState does the same.
   */
  static final class OneSource implements Cloneable {
    char major_kind;
    char minor_kind;
    int major_id;
    int minor_id;
    String text;
  }
  static final class OneState implements Cloneable {
    int object_id;
    int state_nr;
  }
}
