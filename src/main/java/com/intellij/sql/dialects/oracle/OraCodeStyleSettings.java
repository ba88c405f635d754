/*
 * Supplies the Oracle dialect's SQL code style settings, tying them to the Oracle language and
 * naming option keys to hide for this dialect.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.util.containers.ContainerUtil;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class OraCodeStyleSettings extends SqlCodeStyleSettings {
  /**
   * Option names, matched as plain strings, that getSettingsToHide returns for Oracle; the set is
   * immutable and shared by every instance.
   */
  private static final Set<String> SETTINGS_TO_HIDE = ContainerUtil.immutableSet(
    "INSERT_COLLAPSE_MULTI_ROW_VALUES",
    "ROUTINE_PG_L_QUOTE_WRAP_BEFORE",
    "ROUTINE_PG_L_QUOTE_WRAP_AFTER",
    "ROUTINE_PG_R_QUOTE_WRAP_BEFORE",
    "ROUTINE_PG_R_QUOTE_WRAP_AFTER",
    "IMP_DECLARE_ALIGN_LINE_COMMENTS"
  );

  public OraCodeStyleSettings(CodeStyleSettings container) {
    super("Oracle", container);
  }

  public @NotNull Language getCorrespondedDialect() {
    return OraDialect.INSTANCE;
  }

  public @NotNull Set<String> getSettingsToHide() {
    return SETTINGS_TO_HIDE;
  }
}
