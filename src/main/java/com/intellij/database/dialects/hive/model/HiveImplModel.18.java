package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of Hive model.
 */
final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * The factory casts its argument, so only a ModelTextStorage may be passed here; any other
   * storage type fails with ClassCastException.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<>(Dbms.HIVE, LightRoot.META, HiveModel.class,
                                                                            storage -> new HiveImplModel((ModelTextStorage)storage));

  static final class LightRoot
    extends BaseModel.LightBaseRoot
    implements HiveRoot
  {
    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    static final class LightSchema
      extends BaseModel.LightBaseRegularElement
      implements HiveSchema
    {
      static final class LightView
        extends BaseModel.LightBaseRegularElement
        implements HiveView
      {
        static final BasicMetaReference<HiveView, ?>[] _REFERENCES = null;

        static final class LightKey
          extends LightKeyBase
          implements HiveKey
        {
          /**
           * Keys pass an empty array here, while the root and view pass null for their references.
           */
          static final BasicMetaReference<HiveKey, ?>[] _REFERENCES = new BasicMetaReference[0];
          static BasicMetaObject<HiveKey> META = new BasicMetaObject<>(ObjectKind.KEY, HiveKey.class, LightKey::new, LightKeyBase::importProperties, LightKey._PROPERTIES, LightKey._REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<HiveKey> getMetaObject()
          {
            // Every key instance returns this one shared static descriptor.
            return META;
          }
        }

        /**
         * Reading LightViewColumn.META and LightKey.META here first initializes those classes, so
         * each child descriptor is already built when this array is filled. The schema and root
         * descriptors below rely on the same rule for their own children.
         */
        static BasicMetaObject<HiveView> META = new BasicMetaObject<HiveView>(ObjectKind.VIEW, HiveView.class, LightView::new, LightView::importProperties, LightView._PROPERTIES, LightView._REFERENCES, new BasicMetaObject[]{LightViewColumn.META, LightKey.META});

        @Override
        @NotNull
        public BasicMetaObject<HiveView> getMetaObject()
        {
          return META;
        }
      }

      static BasicMetaObject<HiveSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, HiveSchema.class, LightSchema::new, LightSchema::importProperties, LightSchema._PROPERTIES, LightSchema._REFERENCES, new BasicMetaObject[]{LightMatView.META, LightPersistentFunction.META,  LightTable.META, LightView.META});

      @Override
      @NotNull
      public BasicMetaObject<HiveSchema> getMetaObject()
      {
        return META;
      }
    }

    static BasicMetaObject<HiveRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, HiveRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightMacro.META, LightRole.META, LightFunction.META, LightSchema.META});

    @Override
    @NotNull
    public BasicMetaObject<HiveRoot> getMetaObject()
    {
      return META;
    }
  }
}
