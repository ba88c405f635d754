package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {
  /**
   * The factory casts the storage, so building this model from anything that is not a
   * ModelTextStorage throws ClassCastException.
   */
  public static final BasicMetaModel<HsqlModel> META = new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, storage -> new HsqlImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements HsqlRoot {
    private int myHashCode;

    /**
     * Two values share this byte: a boolean at shift 2 under mask 4, and a nullable enum at shift
     * 0 under mask 3, which gives the enum bits 0 and 1 and so four codes. Widening the enum's
     * mask past 3 would overlap the boolean's bit.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    /**
     * Database is the only child kind under the root; the null reference array means the root
     * declares no references.
     */
    static BasicMetaObject<HsqlRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, HsqlRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject<?>[]{LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode;

      @NotNull
      private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;

        @NotNull
        private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements HsqlTable {
          private int myHashCode;

          @NotNull
          private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
          static final BasicMetaReference<HsqlTable, ?>[] _REFERENCES = null;

          static final class LightIndex extends LightBaseRegularElement implements HsqlIndex {

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              String name = getName();
              // NO_NAME is the default name and is left out; the null test keeps a missing name
              // from being exported.
              if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              long objectId = getObjectId();
              // Long.MIN_VALUE marks an unset object id; every other id, including 0 and negative
              // ones, is written.
              if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              Set<String> reverseColNames = getReverseColNames();
              if (!reverseColNames.isEmpty()) consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
              boolean unique = isUnique();
              if (unique) consumer.accept("Unique", PropertyConverter.export(unique));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // The instance form delegates to the static one, which META also takes as its
              // importer, so one code path fills any HsqlIndex.
              importProperties(this, _properties);
            }

            /**
             * Every setter runs, so a key missing from the getter resets that property to its
             * default rather than keeping the current value. For example, importing only "Unique"
             * = true also clears any earlier column list and sets the object id back to
             * Long.MIN_VALUE.
             */
            static void importProperties(@NotNull HsqlIndex _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name"); String nameQuoted = _properties.get("NameQuoted"); String nameScripted = _properties.get("NameScripted"); String nameSurrogate = _properties.get("NameSurrogate"); String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String reverseColNames = _properties.get("ReverseColNames");
              String unique = _properties.get("Unique");
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
              _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
            }

            /**
             * One entry per exported property, in the same order as exportProperties, each holding
             * the default that importProperties falls back to. The getters and setters cast to the
             * basic interfaces, so the element must implement both the read and the mod side of
             * each.
             */
            static final BasicMetaProperty<HsqlIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(), element -> ((BasicColumniation)element).getColNames(), (element, value) -> ((BasicModColumniation)element).setColNames((List)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
              new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(REVERSE_COL_NAMES, Collections.emptySet(), element -> ((BasicIndex)element).getReverseColNames(), (element, value) -> ((BasicModIndex)element).setReverseColNames((Set)value), false),
              new BasicMetaProperty(UNIQUE, false, element -> ((BasicIndex)element).isUnique(), (element, value) -> ((BasicModIndex)element).setUnique((Boolean)value), false),
            };
            static final BasicMetaReference<HsqlIndex, ?>[] _REFERENCES = null;
            /**
             * The null child array gives indexes no child object kinds.
             */
            static BasicMetaObject<HsqlIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, HsqlIndex.class, LightIndex::new, LightIndex::importProperties, LightIndex._PROPERTIES, LightIndex._REFERENCES, (BasicMetaObject<?>[])null);

            @NotNull
            @Override
            public BasicMetaObject<HsqlIndex> getMetaObject() {
              return META;
            }
          }

          static final class LightKey extends LightBaseRegularElement implements HsqlKey {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModNamingFamily<HsqlKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // A key holds no child elements, so it has no family kinds and no families.
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Cached hash value kept in myHashCode; it starts at 0 until set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The plain identity includes the surrogate part.
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // Predecessors are looked up through the key's column list, hence the cast to
              // BasicColumniation.
              return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Keys are ordered only against other keys; any other element compares as equal, 0.
              if (!(other instanceof HsqlKey)) return 0;
              return HsqlGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return HsqlGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getComment() {
              // No field in this class backs the comment, deferral, disabled and auto-created
              // state; each accessor hands off to HsqlGeneratedModelUtil.
              return HsqlGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              HsqlGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() {
              return HsqlGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              HsqlGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return HsqlGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              HsqlGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return HsqlGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              HsqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: bit 4 nameSurrogate, 3 nameScripted, 2 nameQuoted, 1 outdated, 0 primary
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @NotNull
            private List<String> myColNames = HsqlImplModel.immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Each setter checks the frozen state before it replaces its field, so the check
              // always sees the element as it was before the change.
              checkFrozen();
              myColNames = HsqlImplModel.immutable(colNames);
            }

            @Override
            public void setColNames(String... colNames) {
              // Routes through the list setter, so the frozen check and the immutable wrapping
              // apply to the varargs form too.
              setColNames(Arrays.asList(colNames));
            }

            @NotNull
            private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
            private BasicReference myUnderlyingIndex;

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names pass through deduplicate, as the default does, so every stored name takes
              // the same path.
              myName = HsqlImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Shift and mask go in pairs with mask = 1 << shift, here 2 and 4; a mismatched pair
              // reads or overwrites a neighbouring flag. The initializer, getter and setter of
              // each flag must use the same pair.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
          }
        }
      }
    }
  }
}
