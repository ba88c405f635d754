package com.intellij.database.dialects.mysql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel<>(Dbms.MYSQL, LightRoot.META, MysqlModel.class, storage -> new MysqlImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements MysqlRoot {
    private int myHashCode;

    /**
     * The root packs a boolean at shift 2 (mask 4) and a nullable enum in the low bits (mask 3),
     * both starting from their empty values.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MysqlSchema {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements MysqlTable {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightKey extends LightBaseRegularElement implements MysqlKey {
          /**
           * Entries are sorted by property id; each pairs a default with a getter and setter, and
           * the defaults must match the fallbacks used in importProperties below.
           */
          static final BasicMetaProperty<MysqlKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COL_NAMES, Collections.emptyList(), o -> ((BasicColumniation)o).getColNames(), (o, v) -> ((BasicModColumniation)o).setColNames((List)v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(PRIMARY, false, o -> ((BasicKey)o).isPrimary(), (o, v) -> ((BasicModKey)o).setPrimary((Boolean)v), false)
          };
          static final BasicMetaReference<MysqlKey, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(UNDERLYING_INDEX_REF, 1, o -> ((BasicKey)o).getUnderlyingIndex(), o -> ((BasicKey)o).getUnderlyingIndexRef(), (o, r) -> ((BasicModKey)o).setUnderlyingIndexRef((BasicReference)r), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };
          /**
           * Children are given as null, so keys are treated as leaves in the meta model.
           */
          static BasicMetaObject<MysqlKey> META = new BasicMetaObject(ObjectKind.KEY, MysqlKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);



          /**
           * Each property missing from _properties is reset to its default, so importing into an
           * existing key clears values the source leaves out.
           */
          static void importProperties(@NotNull MysqlKey _obj, @NotNull NameValueGetter<String> _properties) {
            final String colNames = _properties.get("ColNames");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String primary = _properties.get("Primary");
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            // references
            _obj.setUnderlyingIndexRef(MysqlGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
          }

          @Override
          @NotNull
          public BasicMetaObject<MysqlKey> getMetaObject() {
            return META;
          }

        }

        static final class LightPartition extends LightBaseRegularElement implements MysqlPartition {

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.PARTITION;
          }

          /**
           * Parent, parent family, database and schema are all null, so nothing can be looked up
           * upward from a partition of this light model.
           */
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<MysqlPartition> getParentFamily() {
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

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.PARTITION);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;

          /**
           * The stored hash is kept as is and is not recomputed from the fields, so callers must
           * refresh it after any change that should affect it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          // bit flags: 0 = outdated, 1 = name quoted, 2 = name scripted, 3 = name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));


          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short position) {
            // Every setter calls checkFrozen before it writes, so a frozen partition rejects
            // changes instead of being altered in place.
            checkFrozen();
            myPosition = position;
          }


          @Nullable
          private String myValue = null;

          @Override
          @Nullable
          public String getValue() {
            return myValue;
          }

          @Override
          public void setValue(@Nullable String value) {
            checkFrozen();
            // Strings are deduplicated on store, so equal comment, name and value strings across
            // many elements can share one instance.
            myValue = deduplicateNullable(value);
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<MysqlSubpartition> getSubpartitions() {
            // A partition here has no subpartitions; the shared empty family is returned for every
            // instance.
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName() {
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // This includes surrogate names in the identity, matching identity(true).
            return identity(true);
          }
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Other element kinds compare as equal in order, so only partitions are ranked against
            // each other.
            if (!(other instanceof MysqlPartition)) return 0;
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 of _compact0 holds the quoted flag; the mask 1 << 1 must match the shift used
            // in setNameQuoted and in the field initializer.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 1 of _compact0 changes; the other three flags sharing the byte keep their
            // values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 1 << 1);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 2 of _compact0 holds the scripted flag; the shift and mask here must stay paired
            // with those in setNameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 1 << 2);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 3 of _compact0 holds the surrogate flag, the highest of the four bits used, so
            // the byte still has room for four more flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 1 << 3);
          }

          @Override
          public boolean isOutdated() {
            // Bit 0 of _compact0 holds the outdated flag, with mask 1 << 0 = 1.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1 << 0);
          }

          /**
           * A partition never has children, so tree walks stop here.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            // Null is never written, and neither is the NO_NAME default, so an unnamed partition
            // exports no "Name" entry and import restores NO_NAME from the missing key.
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted != false) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted != false) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate != false) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated != false) consumer.accept("Outdated", PropertyConverter.export(outdated));
            short position = getPosition();
            // Zero is the import default for "Position", so skipping it here loses nothing when
            // the properties are read back.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
            String value = getValue();
            if (value != null) consumer.accept("Value", PropertyConverter.export(value));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // This delegates to the static form so instance and meta-object imports share one
            // mapping.
            importProperties(this, _properties);
          }

          static void importProperties(@NotNull MysqlPartition _obj, @NotNull NameValueGetter<String> _properties) {
            final String comment = _properties.get("Comment");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            // Each key is read as the exact string exportProperties writes; renaming one on either
            // side makes the value silently fall back to its default on import.
            final String position = _properties.get("Position");
            final String value = _properties.get("Value");
            // A missing key sets each property to the same default that exportProperties omits, so
            // export then import keeps every value, and keys present from an earlier import are
            // overwritten rather than kept.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // Position is a short, so imported values must fit in -32768..32767.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
            _obj.setValue(value != null ? PropertyConverter.importString(value) : null);
          }
        }

      }

    }

  }

  
}
