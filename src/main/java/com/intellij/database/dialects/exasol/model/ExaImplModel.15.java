package com.intellij.database.dialects.exasol.model;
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
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generic arrays of meta properties and references force raw-type construction, which is why these
 * warnings are suppressed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class ExaImplModel extends BaseModel implements ExaModel {
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<>(
    Dbms.EXASOL, LightRoot.META, ExaModel.class, p0 -> new ExaImplModel(((ModelTextStorage)p0))
  );

  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    /**
     * A null _REFERENCES array means the type declares no references, unlike LightKey, which
     * declares one.
     */
    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements ExaSchema {
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightTable extends LightBaseRegularElement implements ExaTable {
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          static final class LightKey extends LightBaseRegularElement implements ExaKey {
            private int myHashCode;
            // Flag bits: 0 primary, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0x4, 0x10)
             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0x3, 0x8)
             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0x2, 0x4)
             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0x1, 0x2)
             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0x0, 0x1));
            /**
             * Stored through immutable(), so a caller's list never reaches the field directly; the
             * setter uses the same wrapper, so every value kept here has passed through it.
             */
            @NotNull private List<String> myColNames = immutable(Collections.<String>emptyList());
            @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
            private BasicReference myUnderlyingIndex;

            static final BasicMetaProperty<ExaKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<ExaKey, List<String>>(COL_NAMES, Collections.emptyList(), p0 -> p0.getColNames(), (p0, p1) -> p0.setColNames(p1), false),
              new BasicMetaProperty<ExaKey, String>(NAME, ModelConsts.NO_NAME, p0 -> p0.getName(), (p0, p1) -> p0.setName(p1), false),
              new BasicMetaProperty<ExaKey, Boolean>(NAME_QUOTED, false, p0 -> p0.isNameQuoted(), (p0, p1) -> p0.setNameQuoted(p1), false),
              new BasicMetaProperty<ExaKey, Boolean>(NAME_SCRIPTED, false, p0 -> p0.isNameScripted(), (p0, p1) -> p0.setNameScripted(p1), false),
              new BasicMetaProperty<ExaKey, Boolean>(NAME_SURROGATE, false, p0 -> p0.isNameSurrogate(), (p0, p1) -> p0.setNameSurrogate(p1), false),
              new BasicMetaProperty<ExaKey, Boolean>(OUTDATED, false, p0 -> p0.isOutdated(), (p0, p1) -> p0.setOutdated(p1), true),
              new BasicMetaProperty<ExaKey, Boolean>(PRIMARY, false, p0 -> p0.isPrimary(), (p0, p1) -> p0.setPrimary(p1), false)
            };

            @Override
            @NotNull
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
            public ModNamingFamily<ExaKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * This stored hash is kept separately from Object.hashCode; the class itself never
             * computes it.
             */
            protected void setStoredHashCode(int code) {
              myHashCode = code;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return ExaGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast to BasicColumniation picks the overload of getPredecessors that is based
              // on columns.
              return ExaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull final BasicElement other) {
              // Elements that are not keys compare as equal (0), so only key-to-key ordering is
              // delegated.
              return other instanceof ExaKey ? ExaGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(ExaKey)other) : 0;
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getComment() {
              return ExaGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              ExaGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() {
              return ExaGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean value) {
              ExaGeneratedModelUtil.setDeferrable(this, value);
            }

            @Override
            public boolean isDisabled() {
              return ExaGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean value) {
              ExaGeneratedModelUtil.setDisabled(this, value);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return ExaGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean value) {
              ExaGeneratedModelUtil.setInitiallyDeferred(this, value);
            }

            @Override
            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> _value) {
              checkFrozen();
              // A null argument is passed to immutable() as it stands; the getter is @NotNull, so
              // immutable() has to map null to a non-null list for that contract to hold.
              myColNames = immutable(_value);
            }

            @Override
            public void setColNames(String... _value) {
              // Varargs overload; the array is wrapped with Arrays.asList and then goes through
              // the list setter, so it gets the same frozen check and immutable wrapping.
              setColNames(Arrays.asList(_value));
            }

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are passed through deduplicate() so that equal name strings across many
              // model elements can share one instance.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Each flag getter and setter pair must use the same shift and mask as the _compact0
              // initializer. For example, NameQuoted uses shift 2 and mask 0x4; reading with any
              // other pair would return a different flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0x2, 0x4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under the given mask, so the other four flags
              // in _compact0 keep their values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 0x2, 0x4);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0x3, 0x8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 0x3, 0x8);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0x4, 0x10));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 0x4, 0x10);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0x1, 0x2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0x1, 0x2);
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0x0, 0x1));
            }

            @Override
            public void setPrimary(boolean primary) {
              checkFrozen();
              // Primary lives in bit 0 (mask 0x1). With only primary set, _compact0 equals 1; with
              // primary and outdated set, it equals 3.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0x0, 0x1);
            }

            @Nullable
            @Override
            public ExaIndex getUnderlyingIndex() {
              // Always returns null whatever the stored reference holds; the reference itself is
              // only available through getUnderlyingIndexRef().
              return null;
            }

            @Nullable
            @Override
            public BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference _value) {
              // This setter has no checkFrozen() call, unlike the other setters in this class, so
              // the reference can still be replaced after freezing.
              myUnderlyingIndex = _value;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only values that differ from their defaults are exported: an empty list, NO_NAME
              // and false are left out. importProperties restores those same defaults when a key
              // is absent, so an export followed by an import gives back the same values.
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              // The null test is redundant under @NotNull, but it is harmless; comparing against
              // NO_NAME keeps the placeholder name out of the output.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              boolean primary = isPrimary();
              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }
              BasicReference underlyingIndex = getUnderlyingIndexRef();
              if (underlyingIndex != null) {
                // The reference writes its own entries under UNDERLYING_INDEX_REF and is skipped
                // entirely when it is null.
                underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned on each call, missing ones included, so importing into a
             * reused object resets any absent property to its default instead of leaving the old
             * value behind.
             */
            static void importProperties(@NotNull ExaKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              // The property names read here must match the names written by exportProperties; a
              // mismatch would silently fall back to the default value.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              // The reference is imported after the plain properties and goes through the meta
              // object, so it depends on getMetaObject() already returning META.
              _obj.setUnderlyingIndexRef(ExaGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            /**
             * UNDERLYING_INDEX_REF is declared with flag 0x1 and an empty property-id array; the
             * accessors follow the same split as the getters, with the resolved value coming from
             * getUnderlyingIndex() and the raw reference from getUnderlyingIndexRef().
             */
            static final BasicMetaReference<ExaKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<ExaKey, ExaIndex>(UNDERLYING_INDEX_REF, 0x1, p0 -> p0.getUnderlyingIndex(), p0 -> p0.getUnderlyingIndexRef(), (p0, p1) -> p0.setUnderlyingIndexRef(p1), ContainerUtil.ar(new BasicMetaPropertyId[]{
              }))
            };

            /**
             * The meta object ties the KEY kind to this class's constructor, static importer,
             * properties and references. It is not final, and it is listed as a child of
             * LightTable.META.
             */
            static BasicMetaObject<ExaKey> META = new BasicMetaObject<>(
              ObjectKind.KEY, ExaKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<ExaKey> getMetaObject() {
              return META;
            }
          }

          static final BasicMetaReference<ExaTable, ?>[] _REFERENCES = null;

          /**
           * The child meta objects are LightTableColumn.META, LightForeignKey.META,
           * LightIndex.META and LightKey.META. They must already be initialized when this array is
           * built, otherwise null entries would end up in it.
           */
          static BasicMetaObject<ExaTable> META = new BasicMetaObject<>(
            ObjectKind.TABLE, ExaTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
            LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META
          });

          @Override
          @NotNull
          public BasicMetaObject<ExaTable> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
