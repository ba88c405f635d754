package com.intellij.database.dialects.derby.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;

import org.jetbrains.annotations.NotNull;

/**
 * Derby-specific model whose element types are the nested Light classes; instances are created
 * only through META's factory, which casts the given text storage to ModelTextStorage.
 */
final class DerbyImplModel extends BaseModel implements DerbyModel {
  public static final BasicMetaModel<DerbyModel> META =
    new BasicMetaModel<>(
      Dbms.DERBY,
      LightRoot.META,
      DerbyModel.class,
      textStorage -> new DerbyImplModel((ModelTextStorage)textStorage)
    );

  static final class LightRoot extends BaseModel.LightBaseRoot implements DerbyRoot {
    /**
     * Null means the root declares no meta references of its own.
     */
    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    /**
     * Child kinds listed here decide which element types a root can hold: only roles and schemas.
     */
    static BasicMetaObject<DerbyRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      DerbyRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
      LightRole.META,
      LightSchema.META
    }
    );

    @Override
    public @NotNull BasicMetaObject<DerbyRoot> getMetaObject() {
      // Every root shares this one static meta object.
      return META;
    }

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements DerbySchema {
      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      /**
       * Tables, views, routines, sequences, synonyms and defined types can live only under a
       * schema, never directly under the root.
       */
      static BasicMetaObject<DerbySchema> META = new BasicMetaObject<>(
        ObjectKind.SCHEMA,
        DerbySchema.class,
        LightSchema::new,
        LightSchema::importProperties,
        _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
        LightDefType.META,
        LightRoutine.META,
        LightSequence.META,
        LightSynonym.META,
        LightTable.META,
        LightView.META
      }
      );

      @Override
      public @NotNull BasicMetaObject<DerbySchema> getMetaObject() {
        return META;
      }

      static final class LightView extends BaseModel.LightBaseRegularElement implements DerbyView {
      }
    }
  }
}
