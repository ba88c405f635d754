package com.intellij.database.script.generator.ui

import com.intellij.database.script.generator.DefaultScriptingOptions
import com.intellij.database.script.generator.DelegateScriptingOptions
import com.intellij.database.script.generator.ScriptingOption
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.script.generator.ScriptingOptions
import com.intellij.database.script.generator.ScriptingTask
import com.intellij.database.script.generator.dbms
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.Insets
import javax.swing.JCheckBox
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

/**
 * The scripting options a task shows, as a check box (a flag) or a choice (an option of fixed
 * values) each; [onChange] runs when the user changes one.
 */
class ScriptOptionsPanel(private val onChange: () -> Unit) {
  private val panel = JPanel(GridBagLayout())
  /**
   * Kept in insertion order, which is the row order; each value reads its editor's current state.
   */
  private val editors = LinkedHashMap<ScriptingOption<*>, () -> Any?>()
  /**
   * The options of the last adjustOptionsUI call; null before the first call.
   */
  private var base: ScriptingOptions? = null

  fun getComponent(): JComponent = panel

  /** Rows for the options that the task shows (of its category and DBMS), at the values in [options]. */
  fun adjustOptionsUI(task: ScriptingTask, options: ScriptingOptions) {
    base = options
    // The old rows and their editors go, so gatherOptions reads only the rows of this task.
    panel.removeAll()
    editors.clear()
    var row = 0
    for (option in ScriptingOptionStatic.all) {
      if (!option.isVisible(task) || task.category !in option.categories || !option.applicableDbs.value(task.dbms)) continue
      val c = GridBagConstraints().apply { gridy = row++; anchor = GridBagConstraints.WEST; insets = Insets(2, 2, 2, 2) }
      val value = options[option]
      // A Boolean value gets a check box even when the option lists values; an option that is
      // neither Boolean nor has values gets no row.
      if (value is Boolean) {
        val box = JCheckBox(option.name, value).apply { addActionListener { onChange() } }
        editors[option] = { box.isSelected }
        panel.add(box, c.apply { gridwidth = 2 })
      }
      else if (option.values.isNotEmpty()) {
        // The combo shows the value as selected only if it equals one of the listed values.
        val combo = JComboBox(option.values.toTypedArray<Any?>()).apply { selectedItem = value; addActionListener { onChange() } }
        editors[option] = { combo.selectedItem }
        panel.add(JLabel(option.name + ":"), c)
        panel.add(combo, c.apply { gridx = 1 })
      }
    }
    // An empty filler takes all the spare space and keeps the rows packed at the top.
    panel.add(JPanel(), GridBagConstraints().apply { gridy = row; weighty = 1.0; weightx = 1.0 })
    // A panel changed while on screen needs revalidate to lay out again and repaint to redraw.
    panel.revalidate()
    panel.repaint()
  }

  /** The options at the values the rows show, over those the panel was set up with. */
  fun gatherOptions(): ScriptingOptions {
    // Options without a row keep the values the panel was set up with.
    val result = DelegateScriptingOptions(base ?: DefaultScriptingOptions)
    for ((option, value) in editors) set(result, option, value())
    return result
  }

  /**
   * The value comes from a check box or from the option's own values, so it has the option's type.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T> set(options: DelegateScriptingOptions, option: ScriptingOption<T>, value: Any?) = options.set(option, value as T)
}
