package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;

import org.jetbrains.annotations.NotNull;

final class GenericImplModel extends BaseModel implements GenericModel {
  /**
   * Reading LightRoot.META initializes the nested classes in turn, so each child kind's meta
   * object is built before the parent that lists it: schema first, then database, then root.
   */
  public static final BasicMetaModel<GenericModel> META = new BasicMetaModel<>(Dbms.UNKNOWN, LightRoot.META, GenericModel.class, storage -> new GenericImplModel(storage));

  static final class LightRoot extends LightBaseRoot implements GenericRoot {
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GenericDatabase {
      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements GenericSchema {
        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightView extends LightBaseRegularElement implements GenericView {
        }

        /**
         * The last array lists the kinds a schema may hold as children. Reading each META here
         * starts that class's initialization first.
         */
        static BasicMetaObject<GenericSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, GenericSchema.class, LightSchema::new, LightSchema::importProperties, LightSchema._PROPERTIES, LightSchema._REFERENCES,
          new BasicMetaObject[]{LightPackage.META, LightRoutine.META, LightSequence.META, LightTable.META, LightView.META});

        @Override
        @NotNull
        public BasicMetaObject<GenericSchema> getMetaObject() {
          return META;
        }
      }

      /**
       * A database lists only schemas as children.
       */
      static BasicMetaObject<GenericDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, GenericDatabase.class, LightDatabase::new, LightDatabase::importProperties, LightDatabase._PROPERTIES, LightDatabase._REFERENCES,
        new BasicMetaObject[]{LightSchema.META});

      @Override
      @NotNull
      public BasicMetaObject<GenericDatabase> getMetaObject() {
        return META;
      }

    }

    /**
     * The root lists only databases as children, so the tree is root, database, schema.
     */
    static BasicMetaObject<GenericRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, GenericRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES,
      new BasicMetaObject[]{LightDatabase.META});

    @Override
    @NotNull
    public BasicMetaObject<GenericRoot> getMetaObject() {
      // Every root instance returns this one shared static descriptor.
      return META;
    }
  }

}
