package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;

import org.jetbrains.annotations.NotNull;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  /**
   * The factory casts the storage to ModelTextStorage, so any other implementation passed in fails
   * with a ClassCastException.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel<>(
    Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class, tx -> new SFlakeImplModel((ModelTextStorage)tx)
  );

  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {

    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      @NotNull
      @Override
      public BasicMetaObject<SFlakeDatabase> getMetaObject() {
        // This META is LightDatabase.META, which hides the model-level META; renaming either would
        // change what is returned.
        return META;
      }

      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;

        @NotNull
        @Override
        public BasicMetaObject<SFlakeSchema> getMetaObject() {
          // This META is LightSchema.META, not the database or model one.
          return META;
        }

        static final class LightView extends LightBaseRegularElement implements SFlakeView {
        }

        /**
         * Reading each child's META here initializes that class first, so they are all built
         * before the schema's.
         */
        static BasicMetaObject<SFlakeSchema> META = new BasicMetaObject<>(
          ObjectKind.SCHEMA, SFlakeSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES,
          new BasicMetaObject[]{
            LightFormat.META, LightMatView.META, LightRoutine.META,
            LightTask.META, LightSequence.META, LightStream.META,
            LightTable.META, LightView.META
          }
        );
      }

      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;
      /**
       * Reading LightSchema.META initializes LightSchema, so the schema meta exists before the
       * database meta is built.
       */
      static BasicMetaObject<SFlakeDatabase> META = new BasicMetaObject<>(
        ObjectKind.DATABASE, SFlakeDatabase.class, LightDatabase::new, LightDatabase::importProperties,
        _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightSchema.META}
      );
    }

    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

  }
}
