package com.intellij.database.dialects.maria.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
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

final class MariaImplModel extends BaseModel implements MariaModel {
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel(Dbms.MARIA, LightRoot.META,
                                                                           MariaModel.class,
                                                                           storage -> new MariaImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements MariaRoot {
    private int myHashCode;

    /**
     * The root packs two values into one byte: a boolean at bit 2 (mask 4) and a nullable enum in
     * bits 0–1 (mask 3); the masks do not overlap, so both can be updated independently.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MariaSchema {
      private int myHashCode;

      @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends BaseModel.LightBaseRegularElement implements MariaTable {
        private int myHashCode;

        @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightIndex extends BaseModel.LightBaseRegularElement implements MariaIndex {

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property absent from _properties is reset to its declared default rather than
           * left unchanged, so importing an empty property set returns the index to the same state
           * as a fresh instance; these defaults must stay equal to those in _PROPERTIES.
           */
          static void importProperties(@NotNull MariaIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String prefixLengths = _properties.get("PrefixLengths");
            String reverseColNames = _properties.get("ReverseColNames");
            String type = _properties.get("Type");
            String unique = _properties.get("Unique");
            // A missing ColNames becomes an empty list, never null, so callers can iterate the
            // result without a null check.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames)
                                              : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing name falls back to NO_NAME, which satisfies the @NotNull contract on
            // names.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrefixLengths(prefixLengths != null
                                  ? PropertyConverter.importListOfInteger(prefixLengths) : Collections.emptyList());
            _obj.setReverseColNames(reverseColNames != null
                                    ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
            _obj.setType(type != null ? PropertyConverter.importString(type) : null);
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
          }

          /**
           * Each entry pairs a property with its default value, a getter and a setter; the
           * defaults must equal the fallbacks used in importProperties. Outdated alone passes true
           * as its final flag.
           */
          static final BasicMetaProperty<MariaIndex, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightIndex.COL_NAMES, Collections.emptyList(),
                                  o -> ((BasicColumniation)o).getColNames(),
                                  (o, value) -> ((BasicModColumniation)o).setColNames((List)value), false),
            new BasicMetaProperty(LightIndex.COMMENT, null,
                                  o -> ((BasicNamedElement)o).getComment(),
                                  (o, value) -> ((BasicModNamedElement)o).setComment((String)value), false),
            new BasicMetaProperty(LightIndex.NAME, ModelConsts.NO_NAME,
                                  o -> ((BasicNamedElement)o).getName(),
                                  (o, value) -> ((BasicModNamedElement)o).setName((String)value), false),
            new BasicMetaProperty(LightIndex.NAME_QUOTED, false,
                                  o -> ((BasicNamedElement)o).isNameQuoted(),
                                  (o, value) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightIndex.NAME_SCRIPTED, false,
                                  o -> ((BasicNamedElement)o).isNameScripted(),
                                  (o, value) -> ((BasicModNamedElement)o).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightIndex.NAME_SURROGATE, false,
                                  o -> ((BasicNamedElement)o).isNameSurrogate(),
                                  (o, value) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightIndex.OUTDATED, false,
                                  o -> ((BasicElement)o).isOutdated(),
                                  (o, value) -> ((BasicModElement)o).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightIndex.PREFIX_LENGTHS, Collections.emptyList(),
                                  o -> ((MysqlBaseIndex)o).getPrefixLengths(),
                                  (o, value) -> ((MysqlBaseIndex)o).setPrefixLengths((List)value), false),
            new BasicMetaProperty(LightIndex.REVERSE_COL_NAMES, Collections.emptySet(),
                                  o -> ((BasicIndex)o).getReverseColNames(),
                                  (o, value) -> ((BasicModIndex)o).setReverseColNames((Set)value), false),
            new BasicMetaProperty(LightIndex.TYPE, null,
                                  o -> ((MysqlBaseIndex)o).getType(),
                                  (o, value) -> ((MysqlBaseIndex)o).setType((String)value), false),
            new BasicMetaProperty(LightIndex.UNIQUE, false,
                                  o -> ((BasicIndex)o).isUnique(),
                                  (o, value) -> ((BasicModIndex)o).setUnique((Boolean)value), false)
          };
          static final BasicMetaReference<MariaIndex, ?>[] _REFERENCES = null;
          /**
           * The null references array and the null child meta objects mean an index carries no
           * reference properties and no child object kinds.
           */
          static BasicMetaObject<MariaIndex> META = new BasicMetaObject(ObjectKind.INDEX, MariaIndex.class,
                                                                        LightIndex::new, LightIndex::importProperties,
                                                                        LightIndex._PROPERTIES, LightIndex._REFERENCES,
                                                                        (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<MariaIndex> getMetaObject() {
            return META;
          }
        }

        static final class LightKey extends BaseModel.LightBaseRegularElement implements MariaKey {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.KEY;
          }

          @Override
          @Nullable
          public Table getParent() {
            // This key reports no parent, database, schema or families, so any navigation from the
            // key up to its container yields null or an empty list.
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<MariaKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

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

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // Predecessors are computed from the key's column list through the columniation view
            // of this key.
            return MariaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Keys are ordered only against other Maria keys; any other element compares as equal
            // (0).
            if (!(other instanceof MariaKey)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return MariaGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MariaGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MariaGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MariaGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MariaGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MariaGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MariaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: NameSurrogate, NameScripted, NameQuoted, Outdated, Primary
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Column names are stored through immutable(), so a list passed to setColNames cannot
           * later be modified through this key by the caller.
           */
          @NotNull private List<String> myColNames = MariaImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            return this.myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // Every mutator calls checkFrozen first, so a frozen model rejects the change before
            // any field is touched.
            this.checkFrozen();
            this.myColNames = MariaImplModel.immutable(colNames);
          }

          @Override
          public void setColNames(String... colNames) {
            // The varargs form delegates to the List setter, so it runs the same frozen check and
            // the same immutable wrapping.
            this.setColNames(Arrays.asList(colNames));
          }

          @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);
          private BasicReference myUnderlyingIndex;

          @Override
          @NotNull
          public String getName() {
            return this.myName;
          }

          @Override
          public void setName(@NotNull String name) {
            this.checkFrozen();
            // Names are passed through deduplicate, so equal name strings across many elements can
            // share one instance instead of each keeping its own copy.
            this.myName = MariaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // NameQuoted occupies bit 2 (mask 4) of _compact0; the shift and mask must match the
            // initializer and setNameQuoted, or one flag's write would clobber another's bits.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            this.checkFrozen();
            // applyCompact rewrites only the bits under mask 4, so the other four flags packed
            // into _compact0 keep their values; the result is cast back to byte because all five
            // masks (1, 2, 4, 8, 16) fit in the low five bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            // NameScripted is bit 3 (mask 8); for example, a _compact0 of 0b01000 reads true here
            // and false for every other flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            // NameSurrogate is the highest packed flag, bit 4 (mask 16); adding a sixth boolean
            // would need bit 5 (mask 32), and the byte still has room for bits 5 and 6 before the
            // sign bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            // Outdated is bit 1 (mask 2), distinct from Primary at bit 0; swapping either pair of
            // arguments would make the two properties alias each other.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @Override
          public boolean isPrimary() {
            // Primary sits at bit 0 (mask 1), so a key built with the default initializer reports
            // false until setPrimary(true) sets _compact0 to 1.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setPrimary(boolean primary) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
          }

          @Override
          @Nullable
          public MariaIndex getUnderlyingIndex() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getUnderlyingIndexRef() {
            return myUnderlyingIndex;
          }

          @Override
          public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            // Unlike the other setters, this one does not call checkFrozen, so the reference can
            // still be replaced after the model is frozen.
            myUnderlyingIndex = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Properties equal to their defaults are skipped, which keeps the exported text
            // minimal; an empty column list produces no ColNames entry.
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String name = getName();
            // The name is written only when it differs from NO_NAME, matching the import side,
            // which substitutes NO_NAME when "Name" is absent; the two sides must agree for a
            // round trip to restore the same name.
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            // Booleans are exported only when true, because import treats a missing key as false;
            // a false value therefore round-trips without being written.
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
            // The underlying index is held only as an unresolved reference, and getUnderlyingIndex
            // always returns null here, so the reference is what gets persisted and what a later
            // load must resolve.
            BasicReference underlyingIndex = getUnderlyingIndexRef();
            if (underlyingIndex != null) {
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }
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
