package com.intellij.database.dialects.mongo.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.IndexColumn;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class MongoImplModel extends BaseModel implements MongoModel {
  public static final BasicMetaModel<MongoModel> META = new BasicMetaModel<>(Dbms.MONGO, LightRoot.META,
                                                                             MongoModel.class, MongoImplModel::new);

  static final class LightRoot extends LightBaseRoot implements MongoRoot {
    static final BasicMetaReference<MongoRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MongoSchema {
      private @NotNull String myName = MongoImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<MongoSchema, ?>[] _REFERENCES = null;

      /**
       * Schemas hold only tables as child kinds.
       */
      static BasicMetaObject<MongoSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, MongoSchema.class, LightSchema::new, LightSchema::importProperties,
             _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[] {
            LightTable.META
          });

      static final class LightTable extends LightBaseRegularElement implements MongoTable {
        private @NotNull String myName = MongoImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<MongoTable, ?>[] _REFERENCES = null;

        static final class LightIndex extends LightBaseRegularElement implements MongoIndex {
          static final BasicMetaReference<MongoIndex, ?>[] _REFERENCES = null;
          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 3, 8) |
                                          prepareCompact(compactBoolean(false), 2, 4) |
                                          prepareCompact(compactBoolean(false), 1, 2) |
                                          prepareCompact(compactBoolean(false), 0, 1) );
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          @Override
          public @Nullable ModNamingFamily<MongoIndex> getParentFamily() {
            return null;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MongoSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash value that was set on the element; nothing in this class computes it.
           */
          protected void setStoredHashCode(int value) {
            myHashCode = value;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MongoGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MongoGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Same as identity(true): the identity is built with surrogate handling on.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MongoGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return MongoGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any element that is not a MongoIndex compares as 0, so only index against index gets
            // a real order.
            return other instanceof MongoIndex ? MongoGeneratedModelUtil.getDisplayOrder(this, ((MongoIndex)other)) : 0;
          }

          @Override
          public @NotNull String identity(boolean bySurrogate) {
            return MongoGeneratedModelUtil.identity((BasicElement)this, bySurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MongoGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return MongoGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean value) {
            MongoGeneratedModelUtil.setClustering(this, value);
          }

          @Override
          public @NotNull List<String> getColNames() {
            return MongoGeneratedModelUtil.getColNames(this);
          }

          @Override
          public void setColNames(@NotNull List<String> value) {
            MongoGeneratedModelUtil.setColNames(this, value);
          }

          public void setColNames(String... value) {
            // Wraps the varargs in a fixed-size list view and passes it to the List overload.
            setColNames(Arrays.asList(value));
          }

          @Override
          public @Nullable String getComment() {
            return MongoGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String value) {
            MongoGeneratedModelUtil.setComment(this, value);
          }

          @Override
          public @Nullable String getCondition() {
            return MongoGeneratedModelUtil.getCondition((BasicIndex)this);
          }

          @Override
          public void setCondition(@Nullable String value) {
            MongoGeneratedModelUtil.setCondition(this, value);
          }

          @Override
          public boolean isFunctionBased() {
            return MongoGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean value) {
            MongoGeneratedModelUtil.setFunctionBased(this, value);
          }

          @Override
          public @NotNull Set<String> getReverseColNames() {
            return MongoGeneratedModelUtil.getReverseColNames(this);
          }

          @Override
          public void setReverseColNames(@NotNull Set<String> value) {
            MongoGeneratedModelUtil.setReverseColNames(this, value);
          }

          @Override
          public boolean isUnique() {
            return MongoGeneratedModelUtil.isUnique(this);
          }

          @Override
          public void setUnique(boolean value) {
            MongoGeneratedModelUtil.setUnique(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return MongoGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Starts as an empty list, so getColumns never returns null even before setColumns is
           * called.
           */
          private @NotNull List<IndexColumn> myColumns = MongoImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<IndexColumn> getColumns() {
            return myColumns;
          }

          @Override
          public void setColumns(@Nullable List<IndexColumn> value) {
            // Fails on a frozen element before the field changes, so a frozen index never ends up
            // half updated.
            checkFrozen();
            // The stored list is passed through immutable, so callers of getColumns see a list
            // held by this index rather than the caller's own list.
            myColumns = MongoImplModel.immutable(value);
          }

          @Override
          public void setColumns(IndexColumn... value) {
            // Wraps the varargs in a list and uses the List overload, so the frozen check and the
            // immutable copy still apply.
            setColumns(Arrays.asList(value));
          }

          private @NotNull String myName = MongoImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            // The name is run through deduplicate, so equal names can share one string across the
            // model.
            myName = MongoImplModel.deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit 1 of _compact0; this shift and mask pair must stay in step with
            // setNameQuoted.
            return extractBoolean(extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // The flag is stored in _compact0 at shift 1 with mask 2, so only bit 1 changes and
            // the other flags keep their bits. The shift and mask here must match the ones used in
            // isNameQuoted and in exportProperties.
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            // Reads bit 2 (shift 2, mask 4), the same pair that setNameScripted writes.
            return extractBoolean(extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Reads bit 3 (shift 3, mask 8), the same pair that setNameSurrogate writes.
            return extractBoolean(extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            // Reads bit 0 (shift 0, mask 1), the same pair that setOutdated writes.
            return extractBoolean(extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 0, 1);
          }

          /**
           * Always false, because the index meta object declares no child kinds.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only properties that differ from their defaults: an empty column list, the
           * NO_NAME name and false flags produce no entry. Export order is Columns, Name, then the
           * flags.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              List<IndexColumn> _v = myColumns;
              if (!_v.isEmpty()) { consumer.accept("Columns", PropertyConverter.exportListOfIndexColumn(_v)); }
            }
            {
              String _v = myName;
              // Names equal to NO_NAME are skipped so a default name is not written;
              // importProperties restores it when the key is missing.
              if (_v != null && !MongoImplModel.eq(_v, ModelConsts.NO_NAME)) { consumer.accept("Name", PropertyConverter.export(_v)); }
            }
            // Each flag is exported only when set, so a false flag leaves no entry;
            // importProperties reads a missing entry back as false, which keeps the round trip
            // exact.
            pairwise: {
              boolean _v = extractBoolean(extractCompact(_compact0, 1, 2));
              if (!_v) break pairwise;
              consumer.accept("NameQuoted", PropertyConverter.export(_v));
            }
            pairwise: {
              boolean _v = extractBoolean(extractCompact(_compact0, 2, 4));
              if (!_v) break pairwise;
              consumer.accept("NameScripted", PropertyConverter.export(_v));
            }
            pairwise: {
              boolean _v = extractBoolean(extractCompact(_compact0, 3, 8));
              if (!_v) break pairwise;
              consumer.accept("NameSurrogate", PropertyConverter.export(_v));
            }
            pairwise: {
              boolean _v = extractBoolean(extractCompact(_compact0, 0, 1));
              if (!_v) break pairwise;
              consumer.accept("Outdated", PropertyConverter.export(_v));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Static so the META loader can fill a fresh index without an instance method. Every
           * property is set on each call, so an absent key resets that property to its default
           * rather than keeping the earlier value.
           */
          static void importProperties(@NotNull MongoIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String _Columns = _properties.get("Columns");
            String _Name = _properties.get("Name");
            String _NameQuoted = _properties.get("NameQuoted");
            String _NameScripted = _properties.get("NameScripted");
            String _NameSurrogate = _properties.get("NameSurrogate");
            String _Outdated = _properties.get("Outdated");
            // An absent "Columns" entry becomes an empty list, matching the default that
            // exportProperties skips.
            _obj.setColumns(_Columns != null ? PropertyConverter.importListOfIndexColumn(_Columns) : Collections.emptyList());
            // An absent "Name" falls back to NO_NAME, the same value exportProperties leaves out.
            _obj.setName(_Name != null ? PropertyConverter.importString(_Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_NameQuoted != null ? PropertyConverter.importBoolean(_NameQuoted) : false);
            _obj.setNameScripted(_NameScripted != null ? PropertyConverter.importBoolean(_NameScripted) : false);
            _obj.setNameSurrogate(_NameSurrogate != null ? PropertyConverter.importBoolean(_NameSurrogate) : false);
            _obj.setOutdated(_Outdated != null ? PropertyConverter.importBoolean(_Outdated) : false);
          }

          /**
           * One entry per stored property, each with its default, getter and setter. The defaults
           * here must match the fallbacks in importProperties and the skip rules in
           * exportProperties.
           */
          static final BasicMetaProperty<MongoIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(LightIndex.COLUMNS, Collections.emptyList(), obj -> obj.getColumns(), (obj, val) -> obj.setColumns(val), false),
            new BasicMetaProperty<>(LightIndex.NAME, ModelConsts.NO_NAME, obj -> obj.getName(), (obj, val) -> obj.setName(val), false),
            new BasicMetaProperty<>(LightIndex.NAME_QUOTED, false, obj -> obj.isNameQuoted(), (obj, val) -> obj.setNameQuoted(val), false),
            new BasicMetaProperty<>(LightIndex.NAME_SCRIPTED, false, obj -> obj.isNameScripted(), (obj, val) -> obj.setNameScripted(val), false),
            new BasicMetaProperty<>(LightIndex.NAME_SURROGATE, false, obj -> obj.isNameSurrogate(), (obj, val) -> obj.setNameSurrogate(val), false),
            new BasicMetaProperty<>(LightIndex.OUTDATED, false, obj -> obj.isOutdated(), (obj, val) -> obj.setOutdated(val), true)
          };

          /**
           * Indexes have no child kinds, so the children array is null. LightTable.META lists this
           * META as a child next to columns.
           */
          static BasicMetaObject<MongoIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, MongoIndex.class, LightIndex::new, LightIndex::importProperties,
                 _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<MongoIndex> getMetaObject() {
            return META;
          }
        }

        /**
         * Tables hold both columns and indexes as child kinds.
         */
        static BasicMetaObject<MongoTable> META = new BasicMetaObject<>(ObjectKind.TABLE, MongoTable.class, LightTable::new, LightTable::importProperties,
                 _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[] {
                LightTableColumn.META,
                LightIndex.META
              });

        @Override
        public @NotNull BasicMetaObject<MongoTable> getMetaObject() {
          return META;
        }
      }
    }

    /**
     * The root holds only schemas, which sets the nesting as root, schema, table, then columns and
     * indexes.
     */
    static BasicMetaObject<MongoRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, MongoRoot.class, LightRoot::new, LightRoot::importProperties,
           _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[] {
          LightSchema.META
        });
  }
}
