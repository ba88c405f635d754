package com.intellij.database.dialects.mysql.model;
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

/**
 * Model for the MySQL dialect. Nested classes follow the object tree, root to schema to table to
 * index and key. Each element class declares its own metadata and the code that reads and writes
 * its stored properties.
 */
final class MysqlImplModel extends BaseModel implements MysqlModel {
  /**
   * Model-level metadata. It ties Dbms.MYSQL to the root metadata and builds a model from a
   * ModelTextStorage, so the warehouse passed in must be of that type or the cast fails.
   */
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel<>(
    Dbms.MYSQL,
    LightRoot.META,
    MysqlModel.class,
    warehouse -> new MysqlImplModel((ModelTextStorage)warehouse)
  );

  static final class LightRoot extends LightBaseRoot implements MysqlRoot {
    private int myHashCode;

    static final class LightSchema extends LightBaseRegularElement implements MysqlSchema {
      private int myHashCode;

      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements MysqlTable {
        private int myHashCode;

        @NotNull
        private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightIndex extends LightBaseRegularElement implements MysqlIndex {

          /**
           * Property descriptors for an index, sorted by property name. The second argument is the
           * default value, and the last flag is set only for OUTDATED. The defaults must match the
           * fallbacks in importProperties, or an element with no stored property would not match a
           * freshly imported one.
           */
          static final BasicMetaProperty<MysqlIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(
              COL_NAMES,
              Collections.<String>emptyList(),
              t -> ((BasicColumniation)t).getColNames(),
              (t, v) -> ((BasicModColumniation)t).setColNames((List<String>)v),
              false
            ),
            new BasicMetaProperty<>(
              COMMENT,
              null,
              t -> ((BasicNamedElement)t).getComment(),
              (t, v) -> ((BasicModNamedElement)t).setComment((String)v),
              false
            ),
            new BasicMetaProperty<>(
              NAME,
              ModelConsts.NO_NAME,
              t -> ((BasicNamedElement)t).getName(),
              (t, v) -> ((BasicModNamedElement)t).setName((String)v),
              false
            ),
            new BasicMetaProperty<>(
              NAME_QUOTED,
              false,
              t -> ((BasicNamedElement)t).isNameQuoted(),
              (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              NAME_SCRIPTED,
              false,
              t -> ((BasicNamedElement)t).isNameScripted(),
              (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              NAME_SURROGATE,
              false,
              t -> ((BasicNamedElement)t).isNameSurrogate(),
              (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              OUTDATED,
              false,
              t -> ((BasicElement)t).isOutdated(),
              (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v),
              true
            ),
            new BasicMetaProperty<>(
              PREFIX_LENGTHS,
              Collections.<Integer>emptyList(),
              t -> ((MysqlBaseIndex)t).getPrefixLengths(),
              (t, v) -> ((MysqlBaseIndex)t).setPrefixLengths((List<Integer>)v),
              false
            ),
            new BasicMetaProperty<>(
              REVERSE_COL_NAMES,
              Collections.<String>emptySet(),
              t -> ((BasicIndex)t).getReverseColNames(),
              (t, v) -> ((BasicModIndex)t).setReverseColNames((Set<String>)v),
              false
            ),
            new BasicMetaProperty<>(
              TYPE,
              null,
              t -> ((MysqlBaseIndex)t).getType(),
              (t, v) -> ((MysqlBaseIndex)t).setType((String)v),
              false
            ),
            new BasicMetaProperty<>(
              UNIQUE,
              false,
              t -> ((BasicIndex)t).isUnique(),
              (t, v) -> ((BasicModIndex)t).setUnique((Boolean)v),
              false
            ),
          };
          /**
           * Indexes hold no meta references, so this is null and not an empty array.
           */
          static final BasicMetaReference<MysqlIndex, ?>[] _REFERENCES = null;
          /**
           * This field is not final, unlike the descriptor arrays. The factory and the importer
           * are both method references on LightIndex.
           */
          static BasicMetaObject<MysqlIndex> META = new BasicMetaObject<>(
            ObjectKind.INDEX,
            MysqlIndex.class,
            LightIndex::new,
            LightIndex::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null
          );

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is read first and then applied. A missing entry (null) resets the
           * property to its default rather than keeping the current value. For example, with no
           * "Unique" entry the index becomes non-unique, and with no "ColNames" entry it gets an
           * empty list. The string keys must match the exported names exactly.
           */
          static void importProperties(@NotNull MysqlIndex _obj, @NotNull NameValueGetter<String> _properties) {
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

            // Each setter below may call checkFrozen, so importing into a frozen element fails
            // partway through.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrefixLengths(prefixLengths != null ? PropertyConverter.importListOfInteger(prefixLengths) : Collections.emptyList());
            _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
            _obj.setType(type != null ? PropertyConverter.importString(type) : null);
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
          }

          @Override
          @NotNull
          public BasicMetaObject<MysqlIndex> getMetaObject() {

            return META;
          }
        }

        /**
         * A key holds five boolean flags in one byte, plus column names, a name and an optional
         * reference to an underlying index. Its parent, database, schema and families all return
         * null or empty here, so a key does not navigate upward from this class.
         */
        static final class LightKey extends LightBaseRegularElement implements MysqlKey {
          private int myHashCode;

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
          public ModNamingFamily<MysqlKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MysqlSchema getSchema() {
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

          /**
           * This is only stored here, never computed. Whatever calls the setter decides what the
           * value means.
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
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * A comparison against an element that is not a key is treated as equal order (0). The
           * casts below are safe only because of this instanceof check.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MysqlKey)) {
              return 0;
            }
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return MysqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MysqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MysqlGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MysqlGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MysqlGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MysqlGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MysqlGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MysqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          /**
           * The value comes from the util's getAutoCreated. The key has no field of its own for
           * it.
           */
          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          // Bit-packed flags: primary, outdated, name quoted, name scripted, name surrogate.
          private byte _compact0 = (byte)(
            0 | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * Stored as an immutable copy from the shared helper, so callers cannot change the key's
           * columns through the returned list.
           */
          @NotNull
          private List<String> myColNames = MysqlImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            return myColNames;
          }

          /**
           * The parameter is nullable. The stored value is whatever MysqlImplModel.immutable
           * returns for that input.
           */
          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = MysqlImplModel.immutable(colNames);
          }

          /**
           * The varargs form wraps the array with Arrays.asList and sends it through the checked
           * setter, so it also goes through checkFrozen and the immutable wrapping.
           */
          @Override
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          /**
           * The name is deduplicated on every set, so equal names can share one String instance.
           */
          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = MysqlImplModel.deduplicate(name);
          }

          /**
           * Bit layout in _compact0: bit 0 = primary (mask 1), bit 1 = outdated (2), bit 2 = name
           * quoted (4), bit 3 = name scripted (8), bit 4 = name surrogate (16). Each accessor
           * passes the bit position and its mask, and the two must agree. For example, position 2
           * goes with mask 4 because 1 << 2 = 4.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();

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

          @Override
          public void setPrimary(boolean primary) {
            checkFrozen();

            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
          }

          /**
           * Only the reference is kept. getUnderlyingIndex always returns null, so callers must
           * use getUnderlyingIndexRef.
           */
          private BasicReference myUnderlyingIndex;

          @Override
          @Nullable
          public MysqlIndex getUnderlyingIndex() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getUnderlyingIndexRef() {
            return myUnderlyingIndex;
          }

          /**
           * Unlike the other setters, this one does not call checkFrozen.
           */
          @Override
          public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            myUnderlyingIndex = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * This reuses LightIndex.importProperties, so a key is imported with index rules. It
           * reads index property names such as Unique and Type, and never reads Primary or the
           * underlying index reference that exportProperties writes.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Only non-default values are written: non-empty columns, a name other than NO_NAME,
           * true flags and a non-null reference. An element with all defaults therefore exports
           * nothing, and importing relies on absent meaning default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }

            String name = getName();
            // The null check is only defensive, since getName is @NotNull. Names equal to NO_NAME
            // are left out because import restores NO_NAME when the entry is absent.
            if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              // The reference writes its own entries under UNDERLYING_INDEX_REF instead of a
              // single value.
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }
          }
        }
      }
    }

    /**
     * Root flags use a different layout. Bits 0 to 1 (mask 3) hold a nullable enum packed to fit
     * two bits, and bit 2 (mask 4) holds a boolean. Both start at null and false.
     */
    private byte _compact0 = (byte)(
      0 | 
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | 
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no meta references, so this is null.
     */
    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;
  }
}
