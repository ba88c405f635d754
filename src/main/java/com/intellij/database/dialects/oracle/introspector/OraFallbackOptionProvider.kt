/*
 * Builds a combo-box editor for an Oracle-only connectivity option that is kept as a string
 * additional property under `key`, and converts it with the subclass's importValue and
 * exportValue. getEditor builds one Content from the target's parent configuration. Its setter and
 * getter lambdas then share that Content and the same combo box. getValue falls back to
 * defaultValue when the string is missing or cannot be parsed, while load returns the parsed
 * result, which can be null. store writes the exported string back, or null.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.DatabaseBundle
import com.intellij.database.dataSource.DatabaseConnectivityConfiguration
import com.intellij.database.dataSource.DbOptionProvider
import com.intellij.openapi.util.Getter
import com.intellij.openapi.util.Setter
import org.jetbrains.annotations.PropertyKey
import javax.swing.JComboBox

/**
 * defaultValue is taken from labels[0] unless passed, so an empty labels array makes construction
 * throw an index exception.
 */
@SuppressWarnings("unused")
sealed class OraFallbackOptionProvider<T>(val abbreviation: String,
                                          protected val key: String,
                                          @PropertyKey(resourceBundle = "messages.DatabaseBundle") private val displayNameKey: String,
                                          @PropertyKey(resourceBundle = "messages.DatabaseBundle") private val descriptionKey: String,
                                          protected val labels: Array<OptionValueLabel<T>>,
                                          protected val defaultValue: T = labels[0].value)
  : DbOptionProvider<DatabaseConnectivityConfiguration, T> {

  /**
   * True only for a DatabaseDriver or LocalDataSource whose DBMS is Oracle, as decided by
   * isOracle.
   */
  override fun isApplicable(target: DatabaseConnectivityConfiguration): Boolean = target.isOracle

  open val isAffectsIntrospection: Boolean = true

  open val location: DbOptionProvider.UiLocation
    get() = DbOptionProvider.UiLocation.EXPERT

  open val displayName: String
    get() = DatabaseBundle.message(displayNameKey)

  open val description: String
    get() = DatabaseBundle.message(descriptionKey)

  @SuppressWarnings("unchecked")
  override fun getEditor(target: DatabaseConnectivityConfiguration): EditorDesc<T> {
    // The content is computed once per editor, so the setter matches values against exactly the
    // items the combo box shows.
    val content: Content = collectTheContent(target)
    val cb = JComboBox<OptionLabel<T>>(content.itemsToShow)
    return EditorDesc(cb, Setter { v -> setComboBoxCurrentItem(cb, content, v) }, Getter { getComboBoxSelectedValue(cb) })
  }

  /**
   *  **Case 1 :** `target` is a database driver config.
   *   Each label in the combo-box is formed as is.
   *
   *  **Case 2 :** `target` is a database data source config.
   *   In the example below, the first combo-box is displayed
   *   for the parent of this data source (driver or data source namespace),
   *   and the second one is the case of inherited value:
   *  <pre>
   *         first          second
   *    --------------  ---------------
   *     -----     ......  Default
   *     Off       Off
   *      On       On
   *    [Default]  Default
   *  </pre>
   */
  private fun collectTheContent(target: DatabaseConnectivityConfiguration): Content {
    val itemsToShow: Array<OptionLabel<T>>
    val isInherited: Boolean

    val parentConfiguration = target.getParentConfiguration()
    // With no parent, labels keep their order and the one equal to defaultValue is wrapped, e.g.
    // values false,true with default false give [default(false), true].
    if (parentConfiguration == null) {
      isInherited = false
      itemsToShow = Array(labels.size) { index ->
        val label = labels[index]
        if (label.value == defaultValue) OptionDefaultLabel(label) else label
      }
    }
    else {
      isInherited = true
      // An absent or unparsable parent string falls back to defaultValue before it is wrapped as
      // the inherited item.
      val parentValueString = parentConfiguration.getEffectiveAdditionalProperty(key)
      val parentValue =
        if (parentValueString != null) importValue(parentValueString) ?: defaultValue
        else defaultValue
      val defaultItem = OptionInheritedDefaultLabel(of(labels, parentValue))
      // The inherited item sits first, so the combo has labels.size + 1 entries.
      itemsToShow = Array(1 + labels.size) { index ->
        if (index == 0) defaultItem else labels[index - 1]
      }
    }

    return Content(itemsToShow, isInherited)
  }

  @SuppressWarnings("unchecked")
  private fun getComboBoxSelectedValue(cb: JComboBox<OptionLabel<T>>): T? {
    // Yields null when nothing is selected or the selection is not an OptionLabel.
    return (cb.selectedItem as? OptionLabel<T>)?.value
  }

  private fun setComboBoxCurrentItem(cb: JComboBox<OptionLabel<T>>, content: Content, value: T?) {
    // Null always means default, while a value equal to defaultValue counts as default only
    // without a parent. So in the inherited case it selects the explicit label, not the first
    // item.
    val isDefault = (value == null) || (value == defaultValue && !content.isInherited)
    val v = value ?: defaultValue
    // The first matching item wins, so item order decides which of two equal candidates is
    // selected.
    content.itemsToShow.forEach { item ->
      if (item.value == null && isDefault || item.value == v) {
        cb.selectedItem = item
        return
      }
    }

    // If no item matches, the selection is cleared.
    cb.selectedItem = null
  }

  override fun getValue(target: DatabaseConnectivityConfiguration?): T {
    if (target != null) {
      val optionString = target.getEffectiveAdditionalProperty(key)
      trace { "+ $abbreviation get:   target = ${target.shortDesc}, string = $optionString" }

      // Reads through getEffectiveAdditionalProperty, unlike load, which reads the target's own
      // additionalProperties map.
      return if (optionString != null) importValue(optionString) ?: defaultValue else defaultValue
    }
    return defaultValue
  }

  @SuppressWarnings("unchecked")
  override fun load(target: DatabaseConnectivityConfiguration?): T? {
    if (target != null) {
      // A non-string entry under the key is treated as absent.
      val optionString = target.additionalProperties[key] as? String
      if (optionString != null) {
        val value = importValue(optionString)
        trace { "+ $abbreviation load:  target = ${target.shortDesc}, value = $value" }

        return value
      }
    }
    return null
  }

  override fun store(target: DatabaseConnectivityConfiguration, value: T?) {
    // A null value, or a null export, is stored as a null property string.
    val optionString = value?.let { exportValue(it) }
    trace { "+ $abbreviation store: target = ${target.shortDesc}, value = $value" }

    target.setAdditionalProperty(key, optionString)
  }

  open fun isAcceptable(targetClass: Class<*>): Boolean = true


  /**
   * Returning null marks an unparsable string. getValue and the parent lookup then use
   * defaultValue, but load passes the null on.
   */
  abstract fun importValue(string: String): T?

  abstract fun exportValue(value: T): String?


  protected inner class Content(val itemsToShow: Array<OptionLabel<T>>,
                                val isInherited: Boolean)
}
