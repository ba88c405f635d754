package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.exportListOfString;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importDataType;
import static com.intellij.database.model.properties.PropertyConverter.importListOfString;
import static com.intellij.database.model.properties.PropertyConverter.importLong;
import static com.intellij.database.model.properties.PropertyConverter.importShort;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The factory casts the storage to ModelTextStorage, so this meta model can only be built over
   * text storage.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(Dbms.GREENPLUM, LightRoot.META,
    GPlumModel.class, storage -> new GPlumImplModel((ModelTextStorage) storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Three fields share this byte: a boolean in bit 4 (mask 16) and two nullable enums in bits
     * 2-3 (mask 12) and bits 0-1 (mask 3), giving each enum two bits. Any new field must use a
     * mask that does not overlap these.
     */
    private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 16) | prepareCompact(compactNullableEnum(null), 2, 12) |
                                    prepareCompact(compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * The database keeps its own comment and name and starts with the NO_NAME default.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = deduplicate(NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = deduplicate(NO_NAME);

        private long myStateNumber = (long) 0;

        /**
         * Options start as an empty immutable list and the state number starts at zero, the same
         * defaults the column uses.
         */
        static final class LightForeignTable extends BaseModel.LightBaseRegularElement implements GPlumForeignTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;
          @NotNull
          private String myName = deduplicate(NO_NAME);
          @NotNull
          private List<String> myOptions = immutable(emptyList());

          private long myStateNumber = (long) 0;
          /**
           * Each lambda casts the element to PgBaseObjectWithOwner, so only objects implementing
           * that interface may be handled through this reference, or a ClassCastException results.
           * The owner reference has no dependent property ids.
           */
          static final BasicMetaReference<GPlumForeignTable, ?>[] _REFERENCES = {
            new BasicMetaReference(LightForeignTable.OWNER_REF, 1,
                                   obj -> ((PgBaseObjectWithOwner)obj).getOwner(),
                                   obj -> ((PgBaseObjectWithOwner)obj).getOwnerRef(),
                                   (obj, ref) -> ((PgBaseObjectWithOwner)obj).setOwnerRef((BasicReference)ref),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          static final class LightCheck extends LightCheckBase implements GPlumCheck {
            static final BasicMetaReference<GPlumCheck, ?>[] _REFERENCES = null;
            /**
             * Property import is delegated to LightCheckBase, and null child meta objects means a
             * check has no nested kinds.
             */
            static BasicMetaObject<GPlumCheck> META = new BasicMetaObject(ObjectKind.CHECK, GPlumCheck.class, LightCheck::new,
                                                                          LightCheckBase::importProperties,
                                                                          (BasicMetaProperty[])LightCheck._PROPERTIES,
                                                                          (BasicMetaReference[])LightCheck._REFERENCES,
                                                                          (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<GPlumCheck> getMetaObject() {
              return META;
            }
          }

          static final class LightForeignTableColumn extends BaseModel.LightBaseRegularElement implements GPlumForeignTableColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            @Nullable
            public ForeignTable getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<GPlumForeignTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // A column has no child families, consistent with hasChildren returning false.
              return emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return emptyList();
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
              return GPlumGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument identity includes the surrogate part, so it is the same as
              // identity(true).
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors(this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Elements of any other kind compare as equal (0), so ordering is only defined
              // between foreign table columns.
              if (!(other instanceof GPlumForeignTableColumn)) return 0;
              return GPlumGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return GPlumGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              GPlumGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return GPlumGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              GPlumGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            @Nullable
            public SequenceIdentity getSequenceIdentity() {
              return GPlumGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              GPlumGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // Boolean flags packed into one byte; each accessor uses its own bit offset and mask.
            private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 5, 32) | prepareCompact(compactBoolean(false), 4, 16) |
                                            prepareCompact(compactBoolean(false), 3, 8) | prepareCompact(compactBoolean(false), 2, 4) |
                                            prepareCompact(compactBoolean(false), 1, 2) | prepareCompact(compactBoolean(false), 0, 1));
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
              // Null is a valid comment and is what export skips. Non-null values pass through
              // deduplicateNullable.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @Override
            public boolean isInherited() {
              // Bit 0 (mask 1) holds Inherited. For example, a byte of 10 (8 + 2) means NameQuoted
              // and NotNull are true and every other flag is false.
              return extractBoolean(extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setInherited(boolean inherited) {
              checkFrozen();
              // applyCompact works on the whole packed byte, so every setter must pass the same
              // offset and mask as its getter, or it will overwrite a neighbouring flag. The cast
              // back to byte is lossless because the highest mask used is 32.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(inherited), 0, 1);
            }

            @NotNull
            private String myName = deduplicate(NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are non-null. NO_NAME is the default and is not exported.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 4, 16);
            }

            @Override
            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 5, 32);
            }

            @Override
            public boolean isNotNull() {
              return extractBoolean(extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(notNull), 1, 2);
            }

            @NotNull
            private List<String> myOptions = immutable(emptyList());

            @Override
            @NotNull
            public List<String> getOptions() {
              return myOptions;
            }

            @Override
            public void setOptions(@Nullable List<String> options) {
              checkFrozen();
              myOptions = immutable(options);
            }

            @Override
            public void setOptions(String... options) {
              // This delegates through asList so the varargs form gets the same frozen check and
              // immutable wrapping. A null array makes asList throw a NullPointerException before
              // setOptions is reached.
              setOptions(asList(options));
            }

            @Override
            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 2, 4);
            }

            /**
             * Stored as a short to match importShort, so positions outside -32768..32767 cannot be
             * held. Zero is the default and is not exported.
             */
            private short myPosition = (short) 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            /**
             * Zero is the default state number and is omitted on export.
             */
            private long myStateNumber = (long) 0;
            private BasicReference myType;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            @Override
            @Nullable
            public GPlumDefType getType() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getTypeRef() {
              return myType;
            }

            @Override
            public void setTypeRef(@Nullable BasicReference ref) {
              myType = ref;
            }

            /**
             * Must stay false as long as getFamilies and getFamilyKinds return empty lists.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written: null comment, NO_DATA_TYPE,
             * NO_NAME, false flags, an empty options list, zero position and zero state number are
             * left out. The import below restores exactly these defaults for missing keys, so the
             * two methods must keep the same default for each property or a round trip changes the
             * object.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();

              if (comment != null) consumer.accept("Comment", export(comment));
              DataType dataType = getDataType();

              // NO_DATA_TYPE is the default data type and is not exported, so a column without a
              // real type round-trips back to NO_DATA_TYPE.
              if (dataType != null && !eq(dataType, NO_DATA_TYPE)) consumer.accept("DataType", export(dataType));
              String defaultExpression = getDefaultExpression();

              if (defaultExpression != null) consumer.accept("DefaultExpression", export(defaultExpression));
              boolean inherited = isInherited();

              if (inherited) consumer.accept("Inherited", export(inherited));
              String name = getName();

              if (name != null && !eq(name, NO_NAME)) consumer.accept("Name", export(name));
              boolean nameQuoted = isNameQuoted();

              if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
              boolean nameScripted = isNameScripted();

              if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();

              if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
              boolean notNull = isNotNull();

              if (notNull) consumer.accept("NotNull", export(notNull));
              List<String> options = getOptions();

              // An empty options list is the default and is not exported. Import rebuilds it as
              // emptyList.
              if (!options.isEmpty()) consumer.accept("Options", exportListOfString(options));
              boolean outdated = isOutdated();

              if (outdated) consumer.accept("Outdated", export(outdated));
              short position = getPosition();

              // Position 0 is indistinguishable from "not set" after a round trip.
              if (position != (short) 0) consumer.accept("Position", export(position));
              long stateNumber = getStateNumber();

              if (stateNumber != (long) 0) consumer.accept("StateNumber", export(stateNumber));
              BasicReference type = getTypeRef();

              if (type != null) type.exportProperties(TYPE_REF, consumer);
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * All keys are read first and then every setter is called, including those for absent
             * keys, so importing into an existing column resets any property not in the map to its
             * default rather than keeping the old value. Each setter except setTypeRef goes
             * through checkFrozen.
             */
            static void importProperties(@NotNull GPlumForeignTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String inherited = _properties.get("Inherited");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String options = _properties.get("Options");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String stateNumber = _properties.get("StateNumber");
              _obj.setComment(comment != null ? importString(comment) : null);
              _obj.setDataType(dataType != null ? importDataType(dataType) : NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? importString(defaultExpression) : null);
              // Every boolean flag defaults to false, matching the bit values built into _compact0
              // at construction.
              _obj.setInherited(inherited != null ? importBoolean(inherited) : false);
              _obj.setName(name != null ? importString(name) : NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? importBoolean(notNull) : false);
              _obj.setOptions(options != null ? importListOfString(options) : emptyList());
              _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
              _obj.setPosition(position != null ? importShort(position) : (short) 0);
              _obj.setStateNumber(stateNumber != null ? importLong(stateNumber) : (long) 0);
              // The type reference is not a plain key; it is rebuilt from the properties under
              // TYPE_REF using this object's meta object, mirroring
              // type.exportProperties(TYPE_REF, ...) on export.
              _obj.setTypeRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), TYPE_REF, _properties));
            }
          }
        }
      }
    }
  }
}
