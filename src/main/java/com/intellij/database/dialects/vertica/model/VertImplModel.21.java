package com.intellij.database.dialects.vertica.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;

/**
 * Light element classes nest as root, database, schema, view. Each inner class is static, so it
 * holds no reference to an enclosing instance.
 */
final class VertImplModel extends BaseModel implements VertModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {
    /**
     * This is null rather than an empty array, so code reading the root's reference table gets
     * null.
     */
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {
      /**
       * As with the root, the database's reference table is null, not zero-length.
       */
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements VertSchema {

        /**
         * The view's property setters cast the incoming value. A value of the wrong boxed type,
         * such as an Integer given for the Long object id, fails with ClassCastException. The
         * object id defaults to Long.MIN_VALUE rather than 0, so an id of 0 stays distinct from
         * the default.
         */
        static final class LightView extends BaseModel.LightBaseRegularElement implements VertView {

          // Property table of a view: each entry gives the property, its default value and its accessors.
          static final BasicMetaProperty<VertView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightView.COMMENT, null,
              element -> ((BasicNamedElement) element).getComment(),
              (element, value) -> ((BasicModNamedElement) element).setComment((String) value), false),
            new BasicMetaProperty(LightView.INHERIT_PRIVILEGES, false,
              element -> ((VertView) element).isInheritPrivileges(),
              (element, value) -> ((VertView) element).setInheritPrivileges((Boolean) value), false),
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
              element -> ((BasicNamedElement) element).getName(),
              (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false,
              element -> ((BasicNamedElement) element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
              element -> ((BasicNamedElement) element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false,
              element -> ((BasicNamedElement) element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,
              element -> ((BasicIdentifiedElement) element).getObjectId(),
              (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
            new BasicMetaProperty(LightView.OUTDATED, false,
              element -> ((BasicElement) element).isOutdated(),
              (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
              element -> ((BasicSourceAware) element).getSourceTextLength(),
              (element, value) -> ((BasicModSourceAware) element).setSourceTextLength((Integer) value), true),
            new BasicMetaProperty(LightView.TEMPORARY, false,
              element -> ((BasicTableOrView) element).isTemporary(),
              (element, value) -> ((BasicModTableOrView) element).setTemporary((Boolean) value), false)
          };
          /**
           * Views declare no meta references here, and the field is null like the root and
           * database tables.
           */
          static final BasicMetaReference<VertView, ?>[] _REFERENCES = null;
        }
      }
    }
  }
}
