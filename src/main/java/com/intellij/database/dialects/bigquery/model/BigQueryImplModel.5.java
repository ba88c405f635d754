package com.intellij.database.dialects.bigquery.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;

final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  /**
   * The nesting follows the model tree: root, then database, then schema, then routine.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements BigQueryRoot {
    /**
     * Null rather than an empty array marks that the root declares no meta references, so readers
     * of this field must handle null.
     */
    static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements BigQueryDatabase {
      static final BasicMetaReference<BigQueryDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements BigQuerySchema {
        static final BasicMetaReference<BigQuerySchema, ?>[] _REFERENCES = null;

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements BigQueryRoutine {
          /**
           * Each entry pairs a property constant with its default, a getter and a setter, plus a
           * final flag that is true only for OUTDATED and SOURCE_TEXT_LENGTH. Entries are kept
           * sorted by constant name. The array is raw because Java cannot create a generic array.
           * The getters cast to read-only interfaces and the setters to modifiable ones, so a
           * routine must implement both or the cast throws.
           */
          static final BasicMetaProperty<BigQueryRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, el -> ((BasicNamedElement) el).getComment(), (el, v) -> ((BasicModNamedElement) el).setComment((String) v), false),
            new BasicMetaProperty(DETERMINISTIC, false, el -> ((BasicRoutine) el).isDeterministic(), (el, v) -> ((BasicModRoutine) el).setDeterministic((Boolean) v), false),
            new BasicMetaProperty(LANGUAGE, null, el -> ((BigQueryRoutine) el).getLanguage(), (el, v) -> ((BigQueryRoutine) el).setLanguage((String) v), false),
            new BasicMetaProperty(LIBRARY, null, el -> ((BigQueryRoutine) el).getLibrary(), (el, v) -> ((BigQueryRoutine) el).setLibrary((String) v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, el -> ((BasicNamedElement) el).getName(), (el, v) -> ((BasicModNamedElement) el).setName((String) v), false),
            new BasicMetaProperty(NAME_QUOTED, false, el -> ((BasicNamedElement) el).isNameQuoted(), (el, v) -> ((BasicModNamedElement) el).setNameQuoted((Boolean) v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, el -> ((BasicNamedElement) el).isNameScripted(), (el, v) -> ((BasicModNamedElement) el).setNameScripted((Boolean) v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, el -> ((BasicNamedElement) el).isNameSurrogate(), (el, v) -> ((BasicModNamedElement) el).setNameSurrogate((Boolean) v), false),
            new BasicMetaProperty(OUTDATED, false, el -> ((BasicElement) el).isOutdated(), (el, v) -> ((BasicModElement) el).setOutdated((Boolean) v), true),
            new BasicMetaProperty(ROUTINE_KIND, DasRoutine.Kind.NONE, el -> ((BasicRoutine) el).getRoutineKind(), (el, v) -> ((BasicModRoutine) el).setRoutineKind((DasRoutine.Kind) v), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, el -> ((BasicSourceAware) el).getSourceTextLength(), (el, v) -> ((BasicModSourceAware) el).setSourceTextLength((Integer) v), true),
          };
          /**
           * Routines have properties but no meta references.
           */
          static final BasicMetaReference<BigQueryRoutine, ?>[] _REFERENCES = null;
        }
      }
    }
  }
}
