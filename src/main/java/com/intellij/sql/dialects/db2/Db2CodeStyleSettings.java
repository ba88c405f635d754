/*
 * Holds SQL code style settings registered under the name DB2, tied to the DB2 LUW dialect, and
 * names five inherited setting keys to hide. Both getters return fixed values and would throw
 * IllegalStateException if either were null.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.util.containers.ContainerUtil;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class Db2CodeStyleSettings extends SqlCodeStyleSettings {
   /**
    * Immutable and shared by every instance, so callers of getSettingsToHide cannot alter the
    * hidden keys.
    */
   private static final Set<String> SETTINGS_TO_HIDE = ContainerUtil.immutableSet(new String[]{
      "ROUTINE_PG_L_QUOTE_WRAP_BEFORE", "ROUTINE_PG_L_QUOTE_WRAP_AFTER", "ROUTINE_PG_R_QUOTE_WRAP_BEFORE", "ROUTINE_PG_R_QUOTE_WRAP_AFTER",
      "IMP_DECLARE_ALIGN_LINE_COMMENTS"
   });

   public Db2CodeStyleSettings(CodeStyleSettings container) {
      super("DB2", container);
   }

   @NotNull
   public Language getCorrespondedDialect() {
      Db2LUWDialect dialect = Db2LUWDialect.INSTANCE;
      if (dialect == null) {
         $$$reportNull$$$0(0);
      }

      return dialect;
   }

   @NotNull
   public Set<String> getSettingsToHide() {
      Set<String> settings = SETTINGS_TO_HIDE;
      if (settings == null) {
         $$$reportNull$$$0(1);
      }

      return settings;
   }

   /**
    * Index 1 names getSettingsToHide in the message, and any other index names
    * getCorrespondedDialect.
    */
   private static void $$$reportNull$$$0(int index) {
      Object[] args = new Object[]{"com/intellij/sql/dialects/db2/Db2CodeStyleSettings", null};
      switch(index) {
         case 1:
            args[1] = "getSettingsToHide";
            break;
         default:
            args[1] = "getCorrespondedDialect";
      }

      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", args));
   }
}
