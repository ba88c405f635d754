package com.intellij.database.dialects.sybase.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;

import org.jetbrains.annotations.NotNull;

/**
 * Sybase model; META builds instances through the AseImplModel constructor and starts the object
 * tree at LightRoot.META.
 */
final class AseImplModel extends BaseModel implements AseModel {
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE, LightRoot.META, AseModel.class, AseImplModel::new);
  
  // root
  static final class LightRoot extends BaseModel.LightBaseRoot implements AseRoot {
    /**
     * Null means the root declares no references to other objects.
     */
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;
    
    // database
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements AseDatabase {
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;
      
      // schema
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements AseSchema {
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;
        
        // view
        static final class LightView extends BaseModel.LightBaseRegularElement implements AseView {
          static final BasicMetaReference<AseView, ?>[] _REFERENCES = null;
          /**
           * Views hold columns and triggers as children. Each child META is read here, so its
           * nested class is initialized at that point.
           */
          static BasicMetaObject<AseView> META = new BasicMetaObject<>(
            ObjectKind.VIEW, AseView.class,
            LightView::new,
            LightView::importProperties,
            _PROPERTIES, _REFERENCES,
            new BasicMetaObject[] {LightViewColumn.META , LightTrigger.META}
          );
          
          /**
           * All views share one static descriptor, so this never returns a per-instance object.
           */
          @Override
          public @NotNull BasicMetaObject<AseView> getMetaObject() {
            return META;
          }
          
          // viewColumn
          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements AseViewColumn {
            /**
             * Each entry holds the property key, default value, getter, setter and a flag that is
             * true only for OUTDATED and POSITION. Setters cast their value without checks, so a
             * POSITION value must be a Short: an Integer 0 throws ClassCastException. Entries are
             * in alphabetical order of property name.
             */
            static final BasicMetaProperty<AseViewColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(BasicTableOrViewColumn.COMPUTED, false, it -> ((BasicTableOrViewColumn)it).isComputed(), (it, v) -> ((BasicModTableOrViewColumn)it).setComputed((Boolean)v), false),
              new BasicMetaProperty<>(BasicTypedElement.DATA_TYPE, ModelConsts.NO_DATA_TYPE, it -> ((BasicTypedElement)it).getDataType(), (it, v) -> ((BasicModTypedElement)it).setDataType((DataType)v), false),
              new BasicMetaProperty<>(BasicNamedElement.NAME, ModelConsts.NO_NAME, it -> ((BasicNamedElement)it).getName(), (it, v) -> ((BasicModNamedElement)it).setName((String)v), false),
              new BasicMetaProperty<>(BasicNamedElement.NAME_QUOTED, false, it -> ((BasicNamedElement)it).isNameQuoted(), (it, v) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty<>(BasicNamedElement.NAME_SCRIPTED, false, it -> ((BasicNamedElement)it).isNameScripted(), (it, v) -> ((BasicModNamedElement)it).setNameScripted((Boolean)v), false),
              new BasicMetaProperty<>(BasicNamedElement.NAME_SURROGATE, false, it -> ((BasicNamedElement)it).isNameSurrogate(), (it, v) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty<>(BasicTypedElement.NOT_NULL, false, it -> ((BasicTypedElement)it).isNotNull(), (it, v) -> ((BasicModTypedElement)it).setNotNull((Boolean)v), false),
              new BasicMetaProperty<>(BasicElement.OUTDATED, false, it -> ((BasicElement)it).isOutdated(), (it, v) -> ((BasicModElement)it).setOutdated((Boolean)v), true),
              new BasicMetaProperty<>(BasicArrangedElement.POSITION, (short)0, it -> ((BasicArrangedElement)it).getPosition(), (it, v) -> ((BasicModArrangedElement)it).setPosition((Short)v), true),
            };
            /**
             * View columns declare no references.
             */
            static final BasicMetaReference<AseViewColumn, ?>[] _REFERENCES = null;
            /**
             * The null child array makes a view column a leaf with no child kinds.
             */
            static BasicMetaObject<AseViewColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN, AseViewColumn.class,
              LightViewColumn::new,
              LightViewColumn::importProperties,
              _PROPERTIES, _REFERENCES, null
            );
            
            @Override
            public @NotNull BasicMetaObject<AseViewColumn> getMetaObject() {
              return META;
            }
          }
          
          // trigger
          static final class LightTrigger extends LightTriggerBase implements AseTrigger {
            static final BasicMetaReference<AseTrigger, ?>[] _REFERENCES = null;
            /**
             * Properties come from LightTrigger._PROPERTIES, but the import step is
             * LightTriggerBase::importProperties. The null child array makes triggers leaves.
             */
            static BasicMetaObject<AseTrigger> META = new BasicMetaObject<>(
              ObjectKind.TRIGGER, AseTrigger.class,
              LightTrigger::new,
              LightTriggerBase::importProperties,
              LightTrigger._PROPERTIES, _REFERENCES, null
            );
            
            @Override
            public @NotNull BasicMetaObject<AseTrigger> getMetaObject() {
              return META;
            }
          }
        }
        
        /**
         * Schemas hold def types, procedure groups, functions, tables and views as children. Views
         * are the only child kind whose class is nested here.
         */
        static BasicMetaObject<AseSchema> META = new BasicMetaObject<>(
          ObjectKind.SCHEMA, AseSchema.class,
          LightSchema::new,
          LightSchema::importProperties,
          _PROPERTIES, _REFERENCES,
          new BasicMetaObject[] {LightDefType.META, LightProcedureGroup.META, LightFunction.META, LightTable.META, LightView.META}
        );
        
        @Override
        public @NotNull BasicMetaObject<AseSchema> getMetaObject() {
          return META;
        }
      }
    }
  }
}
