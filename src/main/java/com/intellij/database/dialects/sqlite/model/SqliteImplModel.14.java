package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.sqlite.model.properties.SqliteOnConflictAlgorithm;
import com.intellij.database.dialects.sqlite.model.properties.SqlitePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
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
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type fails with
   * ClassCastException.
   */
  public static final BasicMetaModel<SqliteModel> META =
    new BasicMetaModel<>(Dbms.SQLITE, LightRoot.META, SqliteModel.class, storage -> new SqliteImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements SqliteRoot {
    private int myHashCode;
    /**
     * Null means the root declares no references of its own.
     */
    static final BasicMetaReference<SqliteRoot,?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      private int myHashCode;
      static final BasicMetaReference<SqliteSchema,?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements SqliteTable {
        static final BasicMetaReference<SqliteTable,?>[] _REFERENCES = null;

        static final class LightKey extends LightBaseRegularElement implements SqliteKey {

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Writes only values that differ from the defaults. Keys left out are restored by
            // importProperties, which falls back to the same defaults: empty list, NO_NAME, false,
            // and null. Change a default in both methods and in _PROPERTIES together, or an
            // omitted key will no longer round-trip.
            final List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }

            // NO_NAME counts as "no name" and is never written. On import, a missing "Name" brings
            // it back.
            final String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }

            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }

            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }

            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }

            final SqliteOnConflictAlgorithm onConflict = getOnConflict();
            if (onConflict != null) {
              consumer.accept("OnConflict", PropertyConverter.export(onConflict));
            }

            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            final boolean primary = isPrimary();
            if (primary) {
              consumer.accept("Primary", PropertyConverter.export(primary));
            }

            // The reference writes its own keys under UNDERLYING_INDEX_REF. A null reference
            // writes nothing, and import then rebuilds it from the same keys.
            final BasicReference underlyingIndex = getUnderlyingIndexRef();
            if (underlyingIndex != null) {
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Reads every raw value first, then applies it. Every property is set on each call, so a
           * key that is absent resets that property to its default instead of keeping the old
           * value.
           */
          static void importProperties(@NotNull SqliteKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames_raw = _properties.get("ColNames");
            String name_raw = _properties.get("Name");
            String nameQuoted_raw = _properties.get("NameQuoted");
            String nameScripted_raw = _properties.get("NameScripted");
            String nameSurrogate_raw = _properties.get("NameSurrogate");
            String onConflict_raw = _properties.get("OnConflict");
            String outdated_raw = _properties.get("Outdated");
            String primary_raw = _properties.get("Primary");

            _obj.setColNames(colNames_raw != null ? PropertyConverter.importListOfString(colNames_raw) : Collections.emptyList());
            _obj.setName(name_raw != null ? PropertyConverter.importString(name_raw) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted_raw != null ? PropertyConverter.importBoolean(nameQuoted_raw) : false);
            _obj.setNameScripted(nameScripted_raw != null ? PropertyConverter.importBoolean(nameScripted_raw) : false);
            _obj.setNameSurrogate(nameSurrogate_raw != null ? PropertyConverter.importBoolean(nameSurrogate_raw) : false);
            _obj.setOnConflict(onConflict_raw != null ? SqlitePropertyConverter.importSqliteOnConflictAlgorithm(onConflict_raw) : null);
            _obj.setOutdated(outdated_raw != null ? PropertyConverter.importBoolean(outdated_raw) : false);
            _obj.setPrimary(primary_raw != null ? PropertyConverter.importBoolean(primary_raw) : false);
            // Resolved through the meta object, so this works for any SqliteKey, not just
            // LightKey.
            _obj.setUnderlyingIndexRef(SqliteGeneratedModelUtil.importReference(_obj.getMetaObject ( ),UNDERLYING_INDEX_REF,_properties));
          }

          @Override
          @NotNull
          public BasicMetaObject<SqliteKey> getMetaObject() {
            return META;
          }


          /**
           * Entries follow the same order as the keys in exportProperties. Each default here must
           * match the fallback used in importProperties.
           */
          static final BasicMetaProperty<SqliteKey,?>[] _PROPERTIES = {
            new BasicMetaProperty<>(COL_NAMES, Collections.emptyList(), obj -> ((BasicColumniation)obj).getColNames(), (obj, value) -> ((BasicModColumniation)obj).setColNames(((List)value)), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName(((String)value)), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(((Boolean)value)), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(((Boolean)value)), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(((Boolean)value)), false),
            new BasicMetaProperty<>(ON_CONFLICT, null, obj -> ((SqliteConstraint2)obj).getOnConflict(), (obj, value) -> ((SqliteConstraint2)obj).setOnConflict(((SqliteOnConflictAlgorithm)value)), false),
            new BasicMetaProperty<>(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated(((Boolean)value)), true),
            new BasicMetaProperty<>(PRIMARY, false, obj -> ((BasicKey)obj).isPrimary(), (obj, value) -> ((BasicModKey)obj).setPrimary(((Boolean)value)), false)
          };

          static final BasicMetaReference<SqliteKey,?>[] _REFERENCES = {
            new BasicMetaReference<>(UNDERLYING_INDEX_REF, 1, obj -> ((BasicKey)obj).getUnderlyingIndex(), obj -> ((BasicKey)obj).getUnderlyingIndexRef(), (obj, value) -> ((BasicModKey)obj).setUnderlyingIndexRef(((BasicReference)value)), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * Must stay declared after _PROPERTIES and _REFERENCES: static fields initialize in text
           * order, so moving it above them would hand nulls to the meta object. The static
           * two-argument importProperties is the importer here, not the instance method.
           */
          static BasicMetaObject<SqliteKey> META = new BasicMetaObject<>(ObjectKind.KEY, SqliteKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);
        }

        static final class LightTrigger extends LightTriggerBase implements SqliteTrigger {
          static final BasicMetaReference<SqliteTrigger,?>[] _REFERENCES = null;

          /**
           * Reuses the property table and importer inherited from LightTriggerBase. Only the
           * object kind, the interface and the constructor are trigger-specific.
           */
          static BasicMetaObject<SqliteTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, SqliteTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<SqliteTrigger> getMetaObject() {
            return META;
          }
        }


        /**
         * Must stay after the nested classes' META fields are defined. The child meta objects
         * listed here are the element kinds a table can hold.
         */
        static BasicMetaObject<SqliteTable> META = new BasicMetaObject<>(ObjectKind.TABLE, SqliteTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
          LightCheck.META,
          LightTableColumn.META,
          LightForeignKey.META,
          LightIndex.META,
          LightKey.META,
          LightTrigger.META
        });

        @Override
        @NotNull
        public BasicMetaObject<SqliteTable> getMetaObject() {
          return META;
        }

      }


      static final class LightView extends LightBaseRegularElement implements SqliteView {
        private int myHashCode;

        @Override
        @NotNull public ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        /**
         * This view has no parent, database or schema. Callers get null from all three.
         */
        @Override
        @Nullable public Schema getParent() {
          return null;
        }

        @Override
        @Nullable public ModNamingFamily<SqliteView> getParentFamily() {
          return null;
        }

        @Override public BasicDatabase getDatabase() {
          return null;
        }

        @Override public SqliteSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // Builds a new fixed-size list on each call. It names COLUMN and TRIGGER even though
          // getFamilies returns none.
          return Arrays.asList(new ObjectKind[] {ObjectKind.COLUMN, ObjectKind.TRIGGER});
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Stores the value as given, with no computation. getStoredHashCode returns 0 until this
         * is called.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * Every family accessor returns the shared NullFamily.INSTANCE, so a view holds no child
         * elements.
         */
        @Override
        @NotNull
        public ModFamily<BasicModIndex> getIndices() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModKey> getKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<SqliteViewColumn> getColumns() {
          // The raw cast is checked at run time against ModPositioningNamingFamily only. The
          // element type is not checked.
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<SqliteTrigger> getTriggers() {
          return NullFamily.INSTANCE;
        }



        @Override @Nullable public String getRealName() {
          return SqliteGeneratedModelUtil.getRealName(this);
        }



        @Override @Nullable
        public String getNaturalName() {
          return SqliteGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // Same as identity(true).
          return identity(true);
        }


        @Override @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return SqliteGeneratedModelUtil.getPredecessors(this);
        }

        @Override
        public boolean isElementSurrogate() {
          return SqliteGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          // Only other views are ordered against this one. Any other element compares as 0.
          return (other instanceof SqliteView) ? SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteView)other) : 0;
        }
      }



    }
  }


}
