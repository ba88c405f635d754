package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Snowflake model whose element classes are nested to mirror containment: root, database, schema,
 * table, foreign key.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * Model descriptor for Dbms.SNOWFLAKE; the factory casts its storage argument to
   * ModelTextStorage, so any other storage type fails with a ClassCastException.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel(Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class, (storage) -> new SFlakeImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements SFlakeRoot {
    /**
     * Null marks that the root declares no reference descriptors; it is not an empty array.
     */
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements SFlakeDatabase {
      /**
       * Databases declare no reference descriptors either, likewise held as null.
       */
      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements SFlakeSchema {
        /**
         * Schemas declare no reference descriptors, held as null.
         */
        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements SFlakeTable {
          /**
           * Tables declare no reference descriptors, held as null.
           */
          static final BasicMetaReference<SFlakeTable, ?>[] _REFERENCES = null;

          /**
           * The only element kind here with properties and a reference.
           */
          static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements SFlakeForeignKey {
            // property descriptors: id, default value, getter, setter, and a flag set only for OUTDATED
            static final BasicMetaProperty<SFlakeForeignKey, ?>[] _PROPERTIES = {
              new BasicMetaProperty(LightForeignKey.COL_NAMES, Collections.emptyList(),
                                    (element) -> ((BasicColumniation)element).getColNames(),
                                    (element, value) -> ((BasicModColumniation)element).setColNames((List)value), false),
              new BasicMetaProperty(LightForeignKey.COMMENT, null,
                                    (element) -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
              new BasicMetaProperty(LightForeignKey.NAME, ModelConsts.NO_NAME,
                                    (element) -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(LightForeignKey.NAME_QUOTED, false,
                                    (element) -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightForeignKey.NAME_SCRIPTED, false,
                                    (element) -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightForeignKey.NAME_SURROGATE, false,
                                    (element) -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightForeignKey.OUTDATED, false,
                                    (element) -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(LightForeignKey.REF_COL_NAMES, Collections.emptyList(),
                                    (element) -> ((BasicForeignKey)element).getRefColNames(),
                                    (element, value) -> ((BasicModForeignKey)element).setRefColNames((List)value), false),
              new BasicMetaProperty(LightForeignKey.REF_KEY_NAME, null,
                                    (element) -> ((BasicForeignKey)element).getRefKeyName(),
                                    (element, value) -> ((BasicModForeignKey)element).setRefKeyName((String)value), false)};
            /**
             * Single reference to the target table, with getters for the resolved table and for
             * its reference and a setter for the reference; no property ids are listed for it.
             */
            static final BasicMetaReference<SFlakeForeignKey, ?>[] _REFERENCES = {
              new BasicMetaReference(LightForeignKey.REF_TABLE_REF, 1,
                                     (element) -> ((BasicForeignKey)element).getRefTable(),
                                     (element) -> ((BasicForeignKey)element).getRefTableRef(),
                                     (element, value) -> ((BasicModForeignKey)element).setRefTableRef((BasicReference)value),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))};
            /**
             * Must stay below _PROPERTIES and _REFERENCES: static fields initialize in text order,
             * so declaring it first would capture both as null. The final null means foreign keys
             * have no child kinds.
             */
            static BasicMetaObject<SFlakeForeignKey> META = new BasicMetaObject(ObjectKind.FOREIGN_KEY, SFlakeForeignKey.class,
                                                                                LightForeignKey::new, LightForeignKey::importProperties,
                                                                                LightForeignKey._PROPERTIES, LightForeignKey._REFERENCES,
                                                                                (BasicMetaObject[])null);

            /**
             * Every foreign key returns the same shared descriptor, not a per-instance copy.
             */
            @Override
            public @NotNull BasicMetaObject<SFlakeForeignKey> getMetaObject() {
              return META;
            }
          }
        }
      }
    }
  }
}
