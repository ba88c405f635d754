/*
 * Static helpers used by the generated PostgreSQL and Greenplum model classes. They reset a
 * database's introspection state, order sequences for display, build identity strings that include
 * an operator's access method, and read or write a table's temporary flag through its persistence
 * value. Casts to BasicElement route calls to the generic overloads in the superclass chain rather
 * than back into these methods.
 */
package com.intellij.database.dialects.postgresgreenplumbase;

import com.intellij.database.dialects.postgresbase.model.PgBaseGeneratedModelUtil;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSequence;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.openapi.util.Comparing;

import org.jetbrains.annotations.NotNull;

public class PgGPlumBaseGeneratedModelUtil extends PgBaseGeneratedModelUtil {
  public static void setSubstituted(@NotNull PgGPlumBaseDatabase nsp) {
    // Only the introspection state number is touched; it is set to zero and nothing else on the
    // database changes.
    nsp.setIntrospectionStateNumber(0L);
  }

  public static int getDisplayOrder(@NotNull PgGPlumBaseSequence e1, @NotNull PgGPlumBaseSequence e2) {
    final boolean b1 = e1.isBelongsToColumn();
    final boolean b2 = e2.isBelongsToColumn();

    // Comparing.compare puts false before true, so sequences not owned by a column are listed
    // first; when both flags match, the generic element ordering decides.
    return Comparing.compare(b1, b2) == 0 ? getDisplayOrder((BasicElement)e1, (BasicElement)e2) : Comparing.compare(b1, b2);
  }

  public static @NotNull String identity(@NotNull PgGPlumBaseOperatorAmHolder element, boolean includingSurrogate) {
    BasicReference ref = element.getAccessMethodRef();
    // Either a missing reference or a null name from it leaves amName null, and the identity is
    // then returned without a suffix.
    String amName = ref == null ? null : ref.getName(element.getAccessMethod());

    String s = identity((BasicElement)element, includingSurrogate);
    // For example, a base identity "ops" with access method "btree" gives "ops(btree)".
    return amName == null ? s : s + "(" + amName + ")";
  }

  public static boolean isTemporary(PgGPlumBaseLocalTable table) {
    return table.getPersistence() == PgPersistence.TEMPORARY;
  }

  public static void setTemporary(PgGPlumBaseLocalTable table, boolean temp) {
    // Any persistence other than TEMPORARY counts as not temporary, so setTemporary(false) leaves
    // such a table unchanged instead of forcing it to PERSISTENT.
    if (isTemporary(table) == temp) {
      return;
    }
    table.setPersistence(temp ? PgPersistence.TEMPORARY : PgPersistence.PERSISTENT);
  }
}
