package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;

import org.jetbrains.annotations.NotNull;

final class VertImplModel extends BaseModel implements VertModel {
  /**
   * Registers this model for Vertica with LightRoot as the root kind; the factory casts its
   * storage to ModelTextStorage, so any other storage type fails with ClassCastException.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<>(
    Dbms.VERTICA, LightRoot.META, VertModel.class, (storage) -> new VertImplModel(((ModelTextStorage)storage)));

  static final class LightRoot extends LightBaseRoot implements VertRoot {
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * A root's only direct children are databases.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES,
      new BasicMetaObject<?>[]{LightDatabase.META}
    );

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      static final class LightHSchema extends LightBaseRegularElement implements VertHSchema {
        static final BasicMetaReference<VertHSchema, ?>[] _REFERENCES = null;

        @Override
        @NotNull
        public BasicMetaObject<VertHSchema> getMetaObject() {
          // Every schema instance returns the same static meta object.
          BasicMetaObject<VertHSchema> metaObject = META;
          return metaObject;
        }

        /**
         * Schemas of this class are external schemas, and foreign tables are their only child
         * kind.
         */
        static BasicMetaObject<VertHSchema> META = new BasicMetaObject<>(
          ObjectKind.EXTERNAL_SCHEMA, VertHSchema.class, LightHSchema::new, LightHSchema::importProperties, _PROPERTIES, _REFERENCES,
          new BasicMetaObject<?>[]{LightForeignTable.META}
        );

        static final class LightForeignTable extends LightBaseRegularElement implements VertForeignTable {

        }
      }
    }

  }

}
