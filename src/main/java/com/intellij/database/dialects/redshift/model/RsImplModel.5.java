package com.intellij.database.dialects.redshift.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.redshift.model.properties.RsExternalTableStorageType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  static final class LightRoot extends LightBaseRoot implements RsRoot {
    private int myHashCode;

    /**
     * Three fields share this byte: a boolean at bit 4 (mask 16), a nullable enum in bits 2-3
     * (mask 12), and a second nullable enum in bits 0-1 (mask 3). Each two-bit field can hold only
     * four codes, and one of those codes must also stand for null. Widening any field means moving
     * the others so their masks never overlap.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE is the "no object id yet" value. It matches the OBJECT_ID default declared
       * in the property tables.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightExternalSchema extends LightBaseRegularElement implements RsExternalSchema {
        private int myHashCode;

        @NotNull
        private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * Each entry pairs a property id with its default value, a getter and a setter. The
         * default must equal what a fresh instance reports, so NAME uses NO_NAME and OBJECT_ID
         * uses Long.MIN_VALUE, matching the field initializers. Setters cast the value blindly, so
         * a value of the wrong boxed type fails with ClassCastException when applied.
         */
        static final BasicMetaProperty<RsExternalSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightExternalSchema.COMMENT, null, (o) -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
          new BasicMetaProperty(LightExternalSchema.CURRENT, false, (o) -> ((BasicNamespace)o).isCurrent(), (o, v) -> ((BasicModNamespace)o).setCurrent((Boolean)v), true),
          new BasicMetaProperty(LightExternalSchema.DATABASE_NAME, null, (o) -> ((RsExternalSchema)o).getDatabaseName(), (o, v) -> ((RsExternalSchema)o).setDatabaseName((String)v), false),
          new BasicMetaProperty(LightExternalSchema.IAM_ROLE, null, (o) -> ((RsExternalSchema)o).getIamRole(), (o, v) -> ((RsExternalSchema)o).setIamRole((String)v), false),
          new BasicMetaProperty(LightExternalSchema.INTROSPECTION_LEVEL, null, (o) -> ((BasicIntrospectableArea)o).getIntrospectionLevel(), (o, v) -> ((BasicModIntrospectableArea)o).setIntrospectionLevel((Level)v), true),
          new BasicMetaProperty(LightExternalSchema.INTROSPECTION_STATE_NUMBER, 0L, (o) -> ((PgBaseLikeSchema)o).getIntrospectionStateNumber(), (o, v) -> ((PgBaseLikeSchema)o).setIntrospectionStateNumber((Long)v), true),
          new BasicMetaProperty(LightExternalSchema.INTROSPECTION_TIMESTAMP, null, (o) -> ((BasicSchema)o).getIntrospectionTimestamp(), (o, v) -> ((BasicModSchema)o).setIntrospectionTimestamp((Date)v), true),
          new BasicMetaProperty(LightExternalSchema.INTROSPECTION_VERSION, 0, (o) -> ((BasicSchema)o).getIntrospectionVersion(), (o, v) -> ((BasicModSchema)o).setIntrospectionVersion((Integer)v), true),
          new BasicMetaProperty(LightExternalSchema.NAME, ModelConsts.NO_NAME, (o) -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
          new BasicMetaProperty(LightExternalSchema.NAME_QUOTED, false, (o) -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightExternalSchema.NAME_SCRIPTED, false, (o) -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightExternalSchema.NAME_SURROGATE, false, (o) -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightExternalSchema.OBJECT_ID, Long.MIN_VALUE, (o) -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
          new BasicMetaProperty(LightExternalSchema.OUTDATED, false, (o) -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
          new BasicMetaProperty(LightExternalSchema.PORT, null, (o) -> ((RsExternalSchema)o).getPort(), (o, v) -> ((RsExternalSchema)o).setPort((String)v), false),
          new BasicMetaProperty(LightExternalSchema.REGION, null, (o) -> ((RsExternalSchema)o).getRegion(), (o, v) -> ((RsExternalSchema)o).setRegion((String)v), false),
          new BasicMetaProperty(LightExternalSchema.SCHEMA_KIND, 0, (o) -> ((RsExternalSchema)o).getSchemaKind(), (o, v) -> ((RsExternalSchema)o).setSchemaKind((Integer)v), false),
          new BasicMetaProperty(LightExternalSchema.STATE_NUMBER, 0L, (o) -> ((PgBaseCatalogObject)o).getStateNumber(), (o, v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true),
          new BasicMetaProperty(LightExternalSchema.SUBSTITUTED, false, (o) -> ((BasicNamespace)o).isSubstituted(), (o, v) -> ((BasicModNamespace)o).setSubstituted((Boolean)v), true),
          new BasicMetaProperty(LightExternalSchema.URI, null, (o) -> ((RsExternalSchema)o).getUri(), (o, v) -> ((RsExternalSchema)o).setUri((String)v), false)
        };

        /**
         * There is one reference, the owner, built from three accessors: the resolved owner, its
         * raw reference, and a setter for that reference. The empty id array means no properties
         * are tied to this reference.
         */
        static final BasicMetaReference<RsExternalSchema, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference(OWNER_REF, 1, o -> ((PgBaseObjectWithOwner)o).getOwner(), o -> ((PgBaseObjectWithOwner)o).getOwnerRef(), (o, v) -> ((PgBaseObjectWithOwner)o).setOwnerRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
        };

        static final class LightExternalTable extends LightBaseRegularElement implements RsExternalTable {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_TABLE;
          }

          @Override
          @Nullable
          public ExternalSchema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<RsExternalTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public RsExternalSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Columns are the only child kind this table reports.
            return Collections.singletonList(ObjectKind.COLUMN);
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
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            // All child families resolve to the shared NullFamily. The raw casts are needed
            // because one instance serves every element type.
            return (ModFamily)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<RsExternalTableColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Ordering is defined only among external tables. Any other kind compares as equal (0),
           * so mixed lists keep their existing relative order for those pairs.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof RsExternalTable)) {
              return 0;
            }
            return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return RsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return RsGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            RsGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isSystem() {
            return RsGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            RsGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return RsGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            RsGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: storage type in bits 0-2, outdated in bit 3, name quoted/scripted/surrogate in bits 4-6
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(RsExternalTableStorageType.UNKNOWN), 0, 7)
          );

          /**
           * Empty or absent format strings are kept as null rather than replaced.
           */
          @Nullable private String myInputFormat = null;

          @Override
          @Nullable
          public String getInputFormat() {
            return myInputFormat;
          }

          @Override
          public void setInputFormat(@Nullable String inputFormat) {
            // Every setter calls checkFrozen before changing any field, so a frozen element throws
            // without being partly modified.
            checkFrozen();
            // Equal strings are stored as one shared instance across the model to cut memory. The
            // nullable variant passes null through.
            myInputFormat = RsImplModel.deduplicateNullable(inputFormat);
          }

          @Nullable private String myLocation = null;

          @Override
          @Nullable
          public String getLocation() {
            return myLocation;
          }

          @Override
          public void setLocation(@Nullable String location) {
            checkFrozen();
            myLocation = RsImplModel.deduplicateNullable(location);
          }

          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is non-null by contract and deduplicated like the other strings. A fresh
            // table starts with NO_NAME.
            myName = RsImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 4 (mask 16) of _compact0. As an example, a byte of 0b0001_0000 reads as quoted
            // with every other flag clear.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 16. The storage type in bits 0-2 and
            // the other flags keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 5 (mask 32) holds the scripted flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 6 (mask 64) holds the surrogate flag. Bit 7 is unused, and since the byte is
            // signed, setting it would make _compact0 negative.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            // The value is stored as given. Long.MIN_VALUE remains the "unset" value, so callers
            // should not use it as a real id.
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Bit 3 (mask 8) holds the outdated flag, directly above the storage-type field.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          @Nullable private String myOutputFormat = null;

          @Override
          @Nullable
          public String getOutputFormat() {
            return myOutputFormat;
          }

          @Override
          public void setOutputFormat(@Nullable String outputFormat) {
            checkFrozen();
            myOutputFormat = RsImplModel.deduplicateNullable(outputFormat);
          }

          @NotNull
          private List<String> myProps = RsImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getProps() {
            return myProps;
          }

          @Override
          public void setProps(@Nullable List<String> props) {
            checkFrozen();
            // A null argument is accepted here. The getter is @NotNull, so immutable is relied on
            // to turn null into a non-null list.
            myProps = RsImplModel.immutable(props);
          }

          @Override
          public void setProps(String... props) {
            // The varargs form wraps the array and goes through the list setter, so the frozen
            // check and the immutability step still apply.
            setProps(Arrays.asList(props));
          }

          @NotNull
          private List<String> mySerdeProperties = RsImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getSerdeProperties() {
            return mySerdeProperties;
          }

          @Override
          public void setSerdeProperties(@Nullable List<String> serdeProperties) {
            checkFrozen();
            mySerdeProperties = RsImplModel.immutable(serdeProperties);
          }

          @Override
          public void setSerdeProperties(String... serdeProperties) {
            // This delegates in the same way as setProps(String...).
            setSerdeProperties(Arrays.asList(serdeProperties));
          }

          @Nullable private String mySerializationLib = null;

          @Override
          @Nullable
          public String getSerializationLib() {
            return mySerializationLib;
          }

          @Override
          public void setSerializationLib(@Nullable String serializationLib) {
            checkFrozen();
            mySerializationLib = RsImplModel.deduplicateNullable(serializationLib);
          }

          @Override
          @NotNull
          public RsExternalTableStorageType getStorageType() {
            // The storage type takes bits 0-2 (mask 7), which leaves room for at most eight
            // encoded values. An enum that needs more codes would spill into the outdated bit. The
            // cast is needed because extractEnum returns an untyped enum.
            return (RsExternalTableStorageType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), RsExternalTableStorageType.class);
          }

          @Override
          public void setStorageType(@NotNull RsExternalTableStorageType storageType) {
            checkFrozen();
            // Only bits 0-2 are replaced. With a byte of 0b0000_1000 (outdated set), any storage
            // type can be written while bit 3 stays set.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(storageType), 0, 7);
          }

          public boolean hasChildren() {
            // External tables never report children here, which is consistent with every child
            // family being NullFamily.
            return false;
          }
        }
      }
    }
  }
}
