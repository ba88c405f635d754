package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;

import org.jetbrains.annotations.NotNull;

final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * Entry point of the SQLite model: the root descriptor comes from LightRoot.META, and new models
   * are built by SqliteImplModel::new.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<>(Dbms.SQLITE, LightRoot.META, SqliteModel.class, SqliteImplModel::new);


  static final class LightRoot extends LightBaseRoot implements SqliteRoot {
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      static final BasicMetaReference<SqliteSchema, ?>[] _REFERENCES = null;

      static final class LightVirtualTable extends LightBaseRegularElement implements SqliteVirtualTable {
      }

      /**
       * Schemas hold tables, views and virtual tables, while collations, modules and routines sit
       * directly under the root.
       */
      static BasicMetaObject<SqliteSchema> META = new BasicMetaObject<>(
        ObjectKind.SCHEMA, SqliteSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
        LightTable.META,
        LightView.META,
        LightVirtualTable.META,
      }
      );

      @NotNull
      @Override
      public BasicMetaObject<SqliteSchema> getMetaObject() {
        // All schema instances share this one static descriptor.
        return META;
      }
    }

    /**
     * Reading LightSchema.META here initializes LightSchema first, so the schema descriptor exists
     * before the root lists it as a child kind.
     */
    static BasicMetaObject<SqliteRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, SqliteRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
      LightCollation.META,
      LightModule.META,
      LightRoutine.META,
      LightSchema.META,
    }
    );

    @NotNull
    @Override
    public BasicMetaObject<SqliteRoot> getMetaObject() {
      return META;
    }
  }
}
