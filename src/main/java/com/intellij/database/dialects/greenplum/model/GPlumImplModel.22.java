package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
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
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Binds the Greenplum dialect to its root meta object and model interface. The factory receives
   * the text storage untyped and casts it, so it must always be handed a ModelTextStorage.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(
    Dbms.GREENPLUM,
    LightRoot.META,
    GPlumModel.class,
    textStorage -> new GPlumImplModel((ModelTextStorage)textStorage)
  );

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    // packed flag and enum values of the root
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root has no outgoing references.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * Starts at 0L, the same default the STATE_NUMBER property declares for schema children.
         */
        private long myStateNumber = 0L;

        static final class LightExternalTable extends LightBaseRegularElement implements GPlumExternalTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

          private long myStateNumber = 0L;

          /**
           * Entries are kept in alphabetical order of their property id, from ANCESTOR_IDS to
           * WRITABLE. Each default must match the initial value of the field it reads; for example
           * NAME defaults to NO_NAME and STATE_NUMBER to 0L, as the fields above do. Getters cast
           * to the read interface that declares the accessor and setters cast to the modifiable
           * one. A property paired with the wrong kind of element fails with a ClassCastException
           * on first access. The final flag is true only for OBJECT_ID, OUTDATED, STATE_NUMBER and
           * SYSTEM.
           */
          static final BasicMetaProperty<GPlumExternalTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightExternalTable.ANCESTOR_IDS, Collections.emptyList(),
                                  element -> ((PgGPlumBaseTable)element).getAncestorIds(),
                                  (element, value) -> ((PgGPlumBaseTable)element).setAncestorIds((List)value), false),
            new BasicMetaProperty(LightExternalTable.COMMAND, null,
                                  element -> ((GPlumExternalTable)element).getCommand(),
                                  (element, value) -> ((GPlumExternalTable)element).setCommand((String)value), false),
            new BasicMetaProperty(LightExternalTable.COMMENT, null,
                                  element -> ((BasicNamedElement)element).getComment(),
                                  (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightExternalTable.DISTRIBUTED_RANDOMLY, false,
                                  element -> ((GPlumTable)element).isDistributedRandomly(),
                                  (element, value) -> ((GPlumTable)element).setDistributedRandomly((Boolean)value), false),
            new BasicMetaProperty(LightExternalTable.DISTRIBUTION_KEYS, Collections.emptyList(),
                                  element -> ((GPlumTable)element).getDistributionKeys(),
                                  (element, value) -> ((GPlumTable)element).setDistributionKeys((List)value), false),
            new BasicMetaProperty(LightExternalTable.ENCODING, null,
                                  element -> ((GPlumExternalTable)element).getEncoding(),
                                  (element, value) -> ((GPlumExternalTable)element).setEncoding((String)value), false),
            new BasicMetaProperty(LightExternalTable.EXEC_LOCATION, null,
                                  element -> ((GPlumExternalTable)element).getExecLocation(),
                                  (element, value) -> ((GPlumExternalTable)element).setExecLocation((String)value), false),
            new BasicMetaProperty(LightExternalTable.FORMAT, GPlumExternalTableFormat.TEXT,
                                  element -> ((GPlumExternalTable)element).getFormat(),
                                  (element, value) -> ((GPlumExternalTable)element).setFormat((GPlumExternalTableFormat)value), false),
            new BasicMetaProperty(LightExternalTable.FORMAT_OPTIONS, null,
                                  element -> ((GPlumExternalTable)element).getFormatOptions(),
                                  (element, value) -> ((GPlumExternalTable)element).setFormatOptions((String)value), false),
            new BasicMetaProperty(LightExternalTable.LOCATIONS, Collections.emptyList(),
                                  element -> ((GPlumExternalTable)element).getLocations(),
                                  (element, value) -> ((GPlumExternalTable)element).setLocations((List)value), false),
            new BasicMetaProperty(LightExternalTable.NAME, ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightExternalTable.NAME_QUOTED, false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightExternalTable.NAME_SCRIPTED, false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightExternalTable.NAME_SURROGATE, false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightExternalTable.OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightExternalTable.OPTIONS, Collections.emptyList(),
                                  element -> ((PgGPlumBaseLikeMatTable)element).getOptions(),
                                  (element, value) -> ((PgGPlumBaseLikeMatTable)element).setOptions((List)value), false),
            new BasicMetaProperty(LightExternalTable.OUTDATED, false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightExternalTable.REJECT_LIMIT, 0,
                                  element -> ((GPlumExternalTable)element).getRejectLimit(),
                                  (element, value) -> ((GPlumExternalTable)element).setRejectLimit((Integer)value), false),
            new BasicMetaProperty(LightExternalTable.REJECT_LIMIT_TYPE, GPlumExternalTableRejectLimitType.ROWS,
                                  element -> ((GPlumExternalTable)element).getRejectLimitType(),
                                  (element, value) -> ((GPlumExternalTable)element).setRejectLimitType((GPlumExternalTableRejectLimitType)value), false),
            new BasicMetaProperty(LightExternalTable.STATE_NUMBER, 0L,
                                  element -> ((PgBaseCatalogObject)element).getStateNumber(),
                                  (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
            new BasicMetaProperty(LightExternalTable.SUCCESSOR_IDS, Collections.emptySet(),
                                  element -> ((PgGPlumBaseTable)element).getSuccessorIds(),
                                  (element, value) -> ((PgGPlumBaseTable)element).setSuccessorIds((Set)value), false),
            new BasicMetaProperty(LightExternalTable.SYSTEM, false,
                                  element -> ((BasicTableOrView)element).isSystem(),
                                  (element, value) -> ((BasicModTableOrView)element).setSystem((Boolean)value), true),
            new BasicMetaProperty(LightExternalTable.WRITABLE, false,
                                  element -> ((GPlumExternalTable)element).isWritable(),
                                  (element, value) -> ((GPlumExternalTable)element).setWritable((Boolean)value), false)
          };
          /**
           * The only reference of an external table is its owner. Reads can return either the
           * resolved owner or the raw reference, and writes replace only the raw reference. The
           * empty property id array lists no properties for this reference.
           */
          static final BasicMetaReference<GPlumExternalTable, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(LightExternalTable.OWNER_REF, 1,
                                   element -> ((PgBaseObjectWithOwner)element).getOwner(),
                                   element -> ((PgBaseObjectWithOwner)element).getOwnerRef(),
                                   (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value),
                                   ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          static final class LightCheck extends LightCheckBase implements GPlumCheck {
            static final BasicMetaReference<GPlumCheck, ?>[] _REFERENCES = null;
            /**
             * LightCheck declares no _PROPERTIES of its own, so LightCheck._PROPERTIES resolves to
             * the static field inherited from LightCheckBase. Import goes through the base class
             * for the same reason. The null references and null child meta objects mean a check
             * carries no references and owns no child kinds.
             */
            static BasicMetaObject<GPlumCheck> META = new BasicMetaObject(ObjectKind.CHECK, GPlumCheck.class, LightCheck::new,
                                                                          LightCheckBase::importProperties, LightCheck._PROPERTIES,
                                                                          LightCheck._REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<GPlumCheck> getMetaObject() {
              return META;
            }
          }

          static final class LightExternalTableColumn extends LightBaseRegularElement implements GPlumExternalTableColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            @Nullable
            public ExternalTable getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<GPlumExternalTableColumn> getParentFamily() {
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
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The hash code is kept as given and is never computed here. getStoredHashCode returns
             * 0 until a value has been stored.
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
              // The plain identity always includes the surrogate part. Use identity(false) to
              // compare columns without it.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Columns are only ordered against other external table columns. Any other kind of
              // element compares as equal, so mixed lists keep whatever order the sort leaves them
              // in.
              if (!(other instanceof GPlumExternalTableColumn)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (GPlumExternalTableColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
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
              // This reads the auto-created state through the utility's getter. No setter exists
              // on the column, so it cannot be changed from here.
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // bits: 0 inherited, 1 not null, 2 outdated, 3 name quoted, 4 name scripted, 5 name surrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // Every setter calls checkFrozen before it changes any state, so a rejected write
              // leaves the field as it was.
              checkFrozen();
              // Nullable text goes through deduplicateNullable, so a null comment stays null
              // instead of reaching deduplicate.
              myComment = GPlumImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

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
              myDefaultExpression = GPlumImplModel.deduplicateNullable(defaultExpression);
            }

            @Override
            public boolean isInherited() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setInherited(boolean inherited) {
              checkFrozen();
              // applyCompact rewrites only bit 0 and keeps the other five flags. The cast back to
              // byte is safe because every used mask lies within the low six bits.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inherited), 0, 1);
            }

            @NotNull
            private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are never null here, so the non-nullable deduplicate is used. The initial
              // NO_NAME is passed through it as well, so every stored name, including the default,
              // comes from the same call.
              myName = GPlumImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
            }

            /**
             * Column positions are stored as a short, so any value outside the short range cannot
             * be kept.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            private long myStateNumber = 0L;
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
             * A column owns no children. This matches the empty family and family-kind lists
             * above.
             */
            public boolean hasChildren() {
              return false;
            }
          }
        }
      }
    }
  }
}
