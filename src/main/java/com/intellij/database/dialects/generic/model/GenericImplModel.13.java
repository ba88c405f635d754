package com.intellij.database.dialects.generic.model;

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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The factory casts the storage it receives to ModelTextStorage, so any other storage type fails
 * with ClassCastException.
 */
final class GenericImplModel extends BaseModel implements GenericModel {
  public static final BasicMetaModel<GenericModel> META = new BasicMetaModel<>(Dbms.UNKNOWN, LightRoot.META, GenericModel.class, m -> new GenericImplModel((ModelTextStorage)m));

  static final class LightRoot extends LightBaseRoot implements GenericRoot {
    private int myHashCode;
    /**
     * Two properties share this byte: a nullable enum in the low two bits (shift 0, mask 3) and a
     * boolean in bit 2 (shift 2, mask 4). Their masks must not overlap, and both start at their
     * defaults, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * A null array means the root declares no reference properties.
     */
    final static BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    /**
     * Databases are the only child kind registered under the root.
     */
    static BasicMetaObject<GenericRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, GenericRoot.class,
                                                                     LightRoot::new,
                                                                     LightRoot::importProperties, _PROPERTIES,
                                                                     _REFERENCES,
                                                                     new BasicMetaObject<?>[]{LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements GenericDatabase {
      private int myHashCode;
      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      final static BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements GenericSchema {
        private int myHashCode;
        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        final static BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements GenericTable {
          private int myHashCode;
          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          final static BasicMetaReference<GenericTable, ?>[] _REFERENCES = null;

          static final class LightIndex extends LightBaseRegularElement implements GenericIndex {
            final static BasicMetaReference<GenericIndex, ?>[] _REFERENCES = null;

            @Override
            @NotNull
            public BasicMetaObject<GenericIndex> getMetaObject() {return META;}

            /**
             * The null child array means an index has no child kinds.
             */
            static BasicMetaObject<GenericIndex> META = new BasicMetaObject<GenericIndex>(ObjectKind.INDEX, GenericIndex.class,
                                                                                          LightIndex::new,
                                                                                          LightIndex::importProperties, _PROPERTIES,
                                                                                          _REFERENCES, (BasicMetaObject<?>[])null);

          }

          static final class LightKey extends LightBaseRegularElement implements GenericKey {
            // Boolean flags packed into bits: primary(0), initiallyDeferred(1), deferrable(2), outdated(3),
            // nameQuoted(4), nameScripted(5), nameSurrogate(6)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            /**
             * This holds only the stored reference to the underlying index and is exported only
             * when it is non-null.
             */
            private BasicReference myUnderlyingIndex;

            /**
             * Import overwrites every property. A key missing from the input resets that property
             * to its default (empty list, null, false, NO_NAME). This is the inverse of
             * exportProperties, which leaves defaults out, so export followed by import gives back
             * the same state.
             */
            static void importProperties(@NotNull GenericKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String deferrable = _properties.get("Deferrable");
              String initiallyDeferred = _properties.get("InitiallyDeferred");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              // A missing ColNames becomes an empty list, matching the exporter, which skips an
              // empty list.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
              _obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
              // A missing Name falls back to NO_NAME, which the exporter never writes.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              // The underlying index is read under the same UNDERLYING_INDEX_REF key that
              // exportProperties writes it under.
              _obj.setUnderlyingIndexRef(GenericGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<GenericKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public GenericSchema getSchema() {
              return null;
            }

            /**
             * A key has no child families, which matches hasChildren returning false.
             */
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            private int myHashCode;

            /**
             * This only stores the given value and computes nothing. getStoredHashCode returns 0
             * until this is called.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return GenericGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return GenericGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * Surrogate parts are always included, so this equals identity(true).
             */
            @Override
            @NotNull
            public String identity() {
              @NotNull String result = identity(true);
              return result;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              @NotNull Iterable<? extends BasicElement> result = GenericGeneratedModelUtil.getPredecessors((BasicColumniation)this);
              return result;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Comparing with anything other than a GenericKey yields 0, which ranks the two as
             * equal.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              return other instanceof GenericKey ? GenericGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(GenericKey)other) : 0;
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              @NotNull String result = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              return result;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              @NotNull String result = GenericGeneratedModelUtil.getDisplayName(this);
              return result;
            }

            @Override
            public boolean isDisabled() {
              return GenericGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              GenericGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getColNames() {
              @NotNull List<String> result = myColNames;
              return result;
            }

            /**
             * checkFrozen runs before the field is touched, so the existing list stays in place if
             * the call does not return normally.
             */
            @Override
            public void setColNames(@Nullable List<String> value) {
              checkFrozen();
              myColNames = immutable(value);
            }

            @Override
            public void setColNames(String... value) {
              // Arrays.asList wraps the varargs array. The overload it calls then applies
              // immutable and checkFrozen.
              setColNames(Arrays.asList(value));
            }

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            /**
             * deduplicateNullable accepts null, and a null comment is left out on export.
             */
            @Override
            public void setComment(@Nullable String value) {
              checkFrozen();
              myComment = deduplicateNullable(value);
            }

            @Override
            public boolean isDeferrable() {
              // This uses the same shift 2 and mask 4 as setDeferrable. A mismatch would read
              // another flag's bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            /**
             * applyCompact rewrites only the bits under the mask and leaves the other flags in
             * _compact0 as they are. The shift and mask must equal the getter's pair and the bit
             * table above. Every flag uses mask == 1 << shift, for example shift 2 with mask 4.
             */
            @Override
            public void setDeferrable(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setInitiallyDeferred(boolean value) {
              checkFrozen();
              // Bit 1, mask 2.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              @NotNull String result = myName;
              return result;
            }

            /**
             * deduplicate is applied to every assigned name, including the NO_NAME default at the
             * field.
             */
            @Override
            public void setName(@NotNull String value) {
              checkFrozen();
              myName = deduplicate(value);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameQuoted(boolean value) {
              checkFrozen();
              // Bit 4, mask 16.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameScripted(boolean value) {
              checkFrozen();
              // Bit 5, mask 32.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameSurrogate(boolean value) {
              checkFrozen();
              // Bit 6, mask 64, the highest bit used, so the byte cast keeps all seven flags.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 64);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean value) {
              checkFrozen();
              // Bit 3, mask 8.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setPrimary(boolean value) {
              checkFrozen();
              // Bit 0, mask 1.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
            }

            @Override
            @Nullable
            public GenericIndex getUnderlyingIndex() {
              return null;
            }

            /**
             * The reference is kept exactly as it was imported or set. It goes through neither
             * checkFrozen nor deduplication.
             */
            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              myUnderlyingIndex = ref;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) _properties.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              String comment = getComment();
              if (comment != null) _properties.accept("Comment", PropertyConverter.export(comment));
              boolean deferrable = isDeferrable();
              if (deferrable) _properties.accept("Deferrable", PropertyConverter.export(deferrable));
              boolean initiallyDeferred = isInitiallyDeferred();
              if (initiallyDeferred) _properties.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              String name = getName();
              // NO_NAME is left out because import restores it when Name is absent.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) _properties.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              boolean outdated = isOutdated();
              if (outdated) _properties.accept("Outdated", PropertyConverter.export(outdated));
              boolean primary = isPrimary();
              if (primary) _properties.accept("Primary", PropertyConverter.export(primary));
              BasicReference underlyingIndex = getUnderlyingIndexRef();
              // The reference writes its own properties under UNDERLYING_INDEX_REF, so its key
              // layout is whatever the reference produces.
              if (underlyingIndex != null) underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, _properties);
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
          }
        }
      }
    }

  }
}
