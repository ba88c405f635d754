package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;

import org.jetbrains.annotations.NotNull;

final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  /**
   * The factory casts its storage argument to ModelTextStorage, so creating the model from any
   * other storage type fails with ClassCastException.
   */
  public static final BasicMetaModel<BigQueryModel> META = new BasicMetaModel(Dbms.BIGQUERY, LightRoot.META, BigQueryModel.class, storage -> new BigQueryImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements BigQueryRoot {
    /**
     * No reference metadata is declared for this kind; null is passed on unchanged.
     */
    static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;
    /**
     * The last argument lists the kinds allowed directly under this one. Reading
     * LightDatabase.META here forces that class to initialize first, so the root, database, schema
     * chain is built from the innermost level outward.
     */
    static BasicMetaObject<BigQueryRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, BigQueryRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightDatabase.META});

    @Override
    public @NotNull BasicMetaObject<BigQueryRoot> getMetaObject() {
      return META;
    }

    static final class LightDatabase extends LightBaseRegularElement implements BigQueryDatabase {
      static final BasicMetaReference<BigQueryDatabase, ?>[] _REFERENCES = null;
      static BasicMetaObject<BigQueryDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, BigQueryDatabase.class, LightDatabase::new, LightDatabase::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightSchema.META});

      @Override
      public @NotNull BasicMetaObject<BigQueryDatabase> getMetaObject() {
        return META;
      }

      static final class LightSchema extends LightBaseRegularElement implements BigQuerySchema {
        static final BasicMetaReference<BigQuerySchema, ?>[] _REFERENCES = null;
        /**
         * A schema may directly hold LightMatView, LightRoutine, LightTable and LightView
         * children.
         */
        static BasicMetaObject<BigQuerySchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, BigQuerySchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightMatView.META, LightRoutine.META, LightTable.META, LightView.META});

        @Override
        public @NotNull BasicMetaObject<BigQuerySchema> getMetaObject() {
          return META;
        }

        static final class LightView extends LightBaseRegularElement implements BigQueryView {
          static final BasicMetaReference<BigQueryView, ?>[] _REFERENCES = null;
          /**
           * LightViewColumn is the only child kind of a view.
           */
          static BasicMetaObject<BigQueryView> META = new BasicMetaObject<>(ObjectKind.VIEW, BigQueryView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightViewColumn.META});

          @Override
          public @NotNull BasicMetaObject<BigQueryView> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
