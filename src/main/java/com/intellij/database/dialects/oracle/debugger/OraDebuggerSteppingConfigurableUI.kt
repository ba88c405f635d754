/*
 * Ties two stepping options of the Oracle debugger settings to a combo box and a checkbox on a
 * settings page. The ConfigurableUi contract drives it: reset copies settings into the controls,
 * isModified compares the two, and apply writes the controls back. Both controls are fields made
 * once per instance, so getComponent only labels them and lays them out.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.DatabaseBundle
import com.intellij.openapi.options.ConfigurableUi
import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.components.JBScrollPane
import java.awt.FlowLayout
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.Insets
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

class OraDebuggerSteppingConfigurableUI : ConfigurableUi<OraDebuggerSettings> {

  /**
   * Offers every SteppingMode constant, in declaration order.
   */
  private val steppingModeSelector = ComboBox(SteppingMode.values()).apply {
    toolTipText = DatabaseBundle.message("database.settings.debugger.steppingMode.explanation")
  }

  /**
   * Has empty text because its caption comes from the label linked by labelFor in getComponent.
   */
  private val steppingAtBeginCb = JCheckBox("").apply {
    toolTipText = DatabaseBundle.message("database.settings.debugger.pauseAtBegin.explanation")
  }

  override fun reset(settings: OraDebuggerSettings) {
    steppingModeSelector.selectedItem = settings.steppingMode
    steppingAtBeginCb.isSelected = settings.steppingPauseAtBegin
  }

  /**
   * Any difference in either control marks the page as changed.
   */
  override fun isModified(settings: OraDebuggerSettings) =
    steppingModeSelector.selectedItem != settings.steppingMode || steppingAtBeginCb.isSelected != settings.steppingPauseAtBegin

  override fun apply(settings: OraDebuggerSettings) {
    // If the selection is null or not a SteppingMode, STEPPING_GRACEFUL is stored instead.
    settings.steppingMode = steppingModeSelector.selectedItem as? SteppingMode ?: SteppingMode.STEPPING_GRACEFUL
    settings.steppingPauseAtBegin = steppingAtBeginCb.isSelected
  }

  override fun getComponent(): JComponent {
    val steppingModeLabel = JLabel(DatabaseBundle.message("database.settings.debugger.steppingMode.label")).apply {
      labelFor = steppingModeSelector
      toolTipText = DatabaseBundle.message("database.settings.debugger.steppingMode.explanation")
    }
    val steppingAtBeginLabel = JLabel(DatabaseBundle.message("database.settings.debugger.pauseAtBegin.label")).apply {
      labelFor = steppingAtBeginCb
      toolTipText = DatabaseBundle.message("database.settings.debugger.pauseAtBegin.explanation")
    }
    // Column 0 holds labels and column 1 the controls; zero weights and NONE fill keep each cell
    // at its preferred size.
    val grid = JPanel(GridBagLayout()).apply {
      add(steppingModeLabel, GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, Insets(0, 0, 0, 0), 0, 0))
      add(steppingModeSelector, GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, Insets(0, 0, 0, 0), 0, 0))
      add(steppingAtBeginLabel, GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, Insets(0, 0, 0, 0), 0, 0))
      add(steppingAtBeginCb, GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, Insets(0, 0, 0, 0), 0, 0))
    }
    // The left-aligned FlowLayout keeps the grid at its preferred size in the top-left corner
    // rather than letting the scroll pane stretch it.
    return JBScrollPane(JPanel(FlowLayout(FlowLayout.LEFT)).apply { add(grid) })
  }
}
