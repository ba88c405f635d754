package com.intellij.database.dialects.spark.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for the Spark dialect; every element kind it can hold is reachable from the
 * root metadata below.
 */
final class SparkImplModel extends BaseModel implements SparkModel {
  /**
   * Binds the dialect, the root element metadata and the factory used to create empty models of
   * this kind.
   */
  public static final BasicMetaModel<SparkModel> META =
    new BasicMetaModel<>(Dbms.SPARK, LightRoot.META, SparkModel.class, SparkImplModel::new);

  /**
   * Root element of the model; its metadata allows only schemas as direct children.
   */
  static final class LightRoot extends LightBaseRoot implements SparkRoot {
    private int myHashCode;
    static final BasicMetaReference<SparkRoot, ?>[] _REFERENCES = null;

    /**
     * The child metadata array lists schemas alone, so tables and views hang below a schema, never
     * directly under the root.
     */
    static BasicMetaObject<SparkRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, SparkRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES,
                                                                   new BasicMetaObject<?>[]{LightSchema.META});

    static final class LightSchema extends LightBaseRegularElement implements SparkSchema {
      private int myHashCode;
      static final BasicMetaReference<SparkSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements SparkTable {
        static final BasicMetaReference<SparkTable, ?>[] _REFERENCES = null;

        /**
         * Key element of a table; property import and export come from the shared key base.
         */
        static final class LightKey extends LightKeyBase implements SparkKey {
          static final BasicMetaReference<SparkKey, ?>[] _REFERENCES = null;
          /**
           * A null child array means keys hold no nested elements.
           */
          static BasicMetaObject<SparkKey> META = new BasicMetaObject<>(ObjectKind.KEY, SparkKey.class, LightKey::new, LightKeyBase::importProperties, _PROPERTIES, _REFERENCES,
                                                                        (BasicMetaObject<?>[]) null);

          @NotNull
          @Override
          public BasicMetaObject<SparkKey> getMetaObject() {
            return META;
          }
        }

        /**
         * Foreign key of a table, stored by the column names it covers plus a reference to the
         * target table and an optional target key name.
         */
        static final class LightForeignKey extends LightBaseRegularElement implements SparkForeignKey {
          @Nullable private String myRefKeyName = null;
          private BasicReference myRefTable;

          /**
           * The target key name may be null, which also serves as the default when the property is
           * absent on import.
           */
          @Override
          public void setRefKeyName(@Nullable String refKeyName) {
            // Must run before the field changes, so a frozen element is never partly modified.
            checkFrozen();
            myRefKeyName = SparkImplModel.deduplicateNullable(refKeyName);
          }

          @Nullable
          @Override
          public SparkTable getRefTable() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getRefTableRef() {
            return myRefTable;
          }

          @Override
          public void setRefTableRef(@Nullable BasicReference ref) {
            myRefTable = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: empty column lists, the no-name
           * marker, false flags and null references are left out. importProperties restores
           * exactly those defaults for missing keys, so an export followed by an import gives back
           * the same state.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              // An empty list is the default and is not written; a missing "ColNames" key comes
              // back as an empty list.
              List<String> colNames = this.getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
            }
            {
              // Both null and the no-name marker are skipped; on import a missing "Name" becomes
              // the no-name marker, not null.
              String name = this.getName();
              if (name != null && !SparkImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              boolean nameQuoted = this.isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              boolean nameScripted = this.isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              boolean nameSurrogate = this.isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              boolean outdated = this.isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              // Null is the default for this property, so only a present name is written.
              String refKeyName = this.getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
            }
            {
              // The reference writes its own entries under the REF_TABLE_REF id, and
              // importReference reads them back under the same id.
              BasicReference refTable = this.getRefTableRef();
              if (refTable != null) {
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }
          }

          /**
           * Delegates to the static form so the same code also serves as the import function given
           * to META.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {importProperties(this, _properties);}

          /**
           * Every setter is called, even for missing keys, so an element that is imported again
           * has stale values reset to their defaults rather than kept.
           */
          static void importProperties(@NotNull SparkForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String refKeyName = _properties.get("RefKeyName");

            // The fallbacks here must stay equal to the defaults in _PROPERTIES and to the skip
            // conditions in exportProperties, or a round trip would change values.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            // Absent means the no-name marker, matching the value export leaves out.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // A missing key gives null, the same value export leaves unwritten.
            _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);

            // Resolved through this element's metadata, so the lookup matches the reference
            // declared in _REFERENCES.
            _obj.setRefTableRef(SparkGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }

          /**
           * Property descriptors: id, default value, getter and setter. The defaults listed here
           * mirror the fallbacks used by importProperties.
           */
          static final BasicMetaProperty<SparkForeignKey, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
            new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
            new BasicMetaProperty<>(REF_KEY_NAME, null, BasicForeignKey::getRefKeyName, BasicModForeignKey::setRefKeyName, false),
          };
          /**
           * A single reference to the target table, with an empty array of property ids.
           */
          static final BasicMetaReference<SparkForeignKey, ?>[] _REFERENCES = {
            new BasicMetaReference<>(REF_TABLE_REF, 1, BasicForeignKey::getRefTable, BasicForeignKey::getRefTableRef, BasicModForeignKey::setRefTableRef, new BasicMetaPropertyId[]{})
          };

          /**
           * Foreign keys have no nested elements, hence the null child array.
           */
          static BasicMetaObject<SparkForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, SparkForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES,
                                                                               (BasicMetaObject<?>[]) null);

          @NotNull
          @Override
          public BasicMetaObject<SparkForeignKey> getMetaObject() {
            return META;
          }
        }

        /**
         * Tables hold columns, foreign keys and keys, declared in that order.
         */
        static BasicMetaObject<SparkTable> META = new BasicMetaObject<>(ObjectKind.TABLE, SparkTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES,
                                                                        new BasicMetaObject<?>[]{LightTableColumn.META, LightForeignKey.META, LightKey.META});

        @NotNull
        @Override
        public BasicMetaObject<SparkTable> getMetaObject() {
          return META;
        }
      }

      /**
       * View element; every family getter returns the shared empty NullFamily instance, so none of
       * its families can hold children.
       */
      static final class LightView extends LightBaseRegularElement implements SparkView {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<SparkView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public SparkSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Keeps a hash value computed elsewhere; getStoredHashCode returns it unchanged, and it is
         * 0 until this is first called.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<SparkViewColumn> getColumns() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<SparkKey> getKeys() {
          return NullFamily.INSTANCE;
        }

        /**
         * Name lookups go through the shared model utility so views resolve names the same way as
         * other elements of this model.
         */
        @Nullable
        @Override
        public String getRealName() {
          return SparkGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return SparkGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * Same as calling identity(true).
         */
        @NotNull
        @Override
        public String identity() {
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          // The cast selects the BasicElement overload of the utility method.
          return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public boolean isElementSurrogate() {
          return SparkGeneratedModelUtil.isElementSurrogate(this);
        }
      }
    }
  }
}
