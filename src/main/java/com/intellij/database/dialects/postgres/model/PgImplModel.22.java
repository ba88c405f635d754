package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * The factory casts its argument to ModelTextStorage, so this meta model only builds models from
   * that storage type.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES, LightRoot.META, PgModel.class, element -> new PgImplModel((ModelTextStorage)element));

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {

    private int myHashCode;

    // packed flags: a boolean in bit 4, two nullable enums in bits 2-3 and 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references, so the array is null.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {

      private int myHashCode;

      private BasicReference myOwner;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {

        private int myHashCode;

        private long myStateNumber = 0;

        private BasicReference myOwner;

        static final class LightForeignTable extends BaseModel.LightBaseRegularElement implements PgForeignTable {

          private int myHashCode;

          public boolean isPartition() {
            // Partition, partitioned and system share _compact0 at bits 0, 1 and 2 (masks 1, 2 and
            // 4). For example, a byte of 5 has bits 0 and 2 set and bit 1 clear.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }
          public void setPartition(boolean partition) {
            checkFrozen();
            // checkFrozen runs before the write, so if it throws, the flag byte keeps its old
            // value. applyCompact is given this flag's own shift and mask, so bits 1 and 2 pass
            // through to the result.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(partition), 0, 1 << 0);
          }

          @Nullable
          private String myPartitionExpression = null;
          @Nullable
          public String getPartitionExpression() {
            return myPartitionExpression;
          }
          public void setPartitionExpression(@Nullable String partitionExpression) {
            checkFrozen();
            // The check comes before the assignment, so a throwing checkFrozen leaves the previous
            // expression in place.
            myPartitionExpression = deduplicateNullable(partitionExpression);
          }

          @Nullable
          private String myPartitionKey = null;
          @Nullable
          public String getPartitionKey() {
            return myPartitionKey;
          }
          public void setPartitionKey(@Nullable String partitionKey) {
            checkFrozen();
            myPartitionKey = deduplicateNullable(partitionKey);
          }

          public boolean isPartitioned() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }
          public void setPartitioned(boolean partitioned) {
            checkFrozen();
            // Same pattern as setPartition, on bit 1 (mask 2). The byte cast keeps the low 8 bits,
            // and bits 0 to 2 all lie within them.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(partitioned), 1, 1 << 1);
          }

          @Nullable
          private String myServer = null;
          @Nullable
          public String getServer() {
            return myServer;
          }
          public void setServer(@Nullable String server) {
            checkFrozen();
            myServer = deduplicateNullable(server);
          }

          /**
           * Zero is the default. exportProperties omits it, and importProperties restores it when
           * StateNumber is absent.
           */
          private long myStateNumber = 0;
          public long getStateNumber() {
            return myStateNumber;
          }
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @NotNull
          private Set<Long> mySuccessorIds = immutable(Collections.emptySet());
          @Override
          @NotNull
          public Set<Long> getSuccessorIds() {
            return mySuccessorIds;
          }
          public void setSuccessorIds(@Nullable Set<Long> successorIds) {
            checkFrozen();
            mySuccessorIds = immutable(successorIds);
          }

          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }
          public void setSystem(boolean system) {
            checkFrozen();
            // Bit 2 (mask 4). A change to these shifts or masks must match the other two flags so
            // that no two share a bit.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 2, 1 << 2);
          }

          private BasicReference myOwner;

          @Override
          @Nullable
          public PgRole getOwner() {
            return (PgRole)null;
          }
          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return (BasicReference)myOwner;
          }
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only the properties that differ from their defaults, in alphabetical key order.
           * Each skip test matches the fallback used in importProperties, so export followed by
           * import gives back the same values. For example, an ObjectId of Long.MIN_VALUE or a
           * StateNumber of 0 produces no entry. Any change to a default has to be made here, in
           * importProperties and in _PROPERTIES together.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<Long> ancestorIds = getAncestorIds();
            if (!ancestorIds.isEmpty()) {
              consumer.accept("AncestorIds", PropertyConverter.exportListOfLong(ancestorIds));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // A null name and ModelConsts.NO_NAME both produce no entry, and import turns a
            // missing Name into NO_NAME. A null name therefore comes back as NO_NAME.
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
            long objectId = getObjectId();
            // Long.MIN_VALUE is the default object id, so a real id of Long.MIN_VALUE is not
            // written and reads back the same.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            List<String> options = getOptions();
            if (!options.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            boolean partition = isPartition();
            if (partition) {
              consumer.accept("Partition", PropertyConverter.export(partition));
            }
            String partitionExpression = getPartitionExpression();
            if (partitionExpression != null) {
              consumer.accept("PartitionExpression", PropertyConverter.export(partitionExpression));
            }
            String partitionKey = getPartitionKey();
            if (partitionKey != null) {
              consumer.accept("PartitionKey", PropertyConverter.export(partitionKey));
            }
            boolean partitioned = isPartitioned();
            if (partitioned) {
              consumer.accept("Partitioned", PropertyConverter.export(partitioned));
            }
            String server = getServer();
            if (server != null) {
              consumer.accept("Server", PropertyConverter.export(server));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            Set<Long> successorIds = getSuccessorIds();
            if (!successorIds.isEmpty()) {
              consumer.accept("SuccessorIds", PropertyConverter.exportSetOfLong(successorIds));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            // The owner is written through the reference's own exportProperties under the
            // OWNER_REF key. PgGeneratedModelUtil.importReference reads it back under that same
            // key.
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          /**
           * Delegates to the static form so that the same code can fill any PgForeignTable, not
           * just this class.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }
          /**
           * Every property is assigned, and any key that is absent gets its default. Importing
           * into an object that already holds values therefore replaces all of them rather than
           * merging. All keys are read first, and then the setters run in the same alphabetical
           * order as the export.
           */
          static void importProperties(@NotNull PgForeignTable obj, @NotNull NameValueGetter<String> properties) {
            String ancestorIds = properties.get("AncestorIds");
            String comment = properties.get("Comment");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String options = properties.get("Options");
            String outdated = properties.get("Outdated");
            String partition = properties.get("Partition");
            String partitionExpression = properties.get("PartitionExpression");
            String partitionKey = properties.get("PartitionKey");
            String partitioned = properties.get("Partitioned");
            String server = properties.get("Server");
            String stateNumber = properties.get("StateNumber");
            String successorIds = properties.get("SuccessorIds");
            String system = properties.get("System");
            // Each fallback here must equal the matching default in _PROPERTIES and the skip test
            // in exportProperties. Otherwise a value left out on export would come back as
            // something else.
            obj.setAncestorIds(ancestorIds != null ? PropertyConverter.importListOfLong(ancestorIds) : Collections.emptyList());
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing Name becomes ModelConsts.NO_NAME, not null. This matches the NAME default
            // in _PROPERTIES.
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setPartition(partition != null ? PropertyConverter.importBoolean(partition) : false);
            obj.setPartitionExpression(partitionExpression != null ? PropertyConverter.importString(partitionExpression) : null);
            obj.setPartitionKey(partitionKey != null ? PropertyConverter.importString(partitionKey) : null);
            obj.setPartitioned(partitioned != null ? PropertyConverter.importBoolean(partitioned) : false);
            obj.setServer(server != null ? PropertyConverter.importString(server) : null);
            obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            obj.setSuccessorIds(successorIds != null ? PropertyConverter.importSetOfLong(successorIds) : Collections.emptySet());
            obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // The owner is resolved last and independently of the other properties. It is assigned
            // even when the result is null, which clears any previous owner.
            obj.setOwnerRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
          }
          /**
           * Each entry holds the property id, its default, a getter and a setter, followed by a
           * flag. The flag is true only for OBJECT_ID, OUTDATED, STATE_NUMBER and SYSTEM. The
           * getters and setters cast the element to the interface that declares the property, so
           * any element using this table must implement all of them.
           */
          static final BasicMetaProperty<PgForeignTable, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(LightForeignTable.ANCESTOR_IDS, Collections.emptyList(),
                                    element -> ((PgGPlumBaseTable)element).getAncestorIds(),
                                    (element, value) -> ((PgGPlumBaseTable)element).setAncestorIds((List<Long>)value), false),
            new BasicMetaProperty<>(LightForeignTable.COMMENT, null,
                                    element -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty<>(LightForeignTable.NAME, ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty<>(LightForeignTable.NAME_QUOTED, false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((boolean)value), false),
            new BasicMetaProperty<>(LightForeignTable.NAME_SCRIPTED, false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((boolean)value), false),
            new BasicMetaProperty<>(LightForeignTable.NAME_SURROGATE, false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((boolean)value), false),
            new BasicMetaProperty<>(LightForeignTable.OBJECT_ID, Long.MIN_VALUE,
                                    element -> ((BasicIdentifiedElement)element).getObjectId(),
                                    (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((long)value), true),
            new BasicMetaProperty<>(LightForeignTable.OPTIONS, Collections.emptyList(),
                                    element -> ((PgGPlumBaseLikeMatTable)element).getOptions(),
                                    (element, value) -> ((PgGPlumBaseLikeMatTable)element).setOptions((List<String>)value), false),
            new BasicMetaProperty<>(LightForeignTable.OUTDATED, false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((boolean)value), true),
            new BasicMetaProperty<>(LightForeignTable.PARTITION, false,
                                    element -> ((PgTable)element).isPartition(),
                                    (element, value) -> ((PgTable)element).setPartition((boolean)value), false),
            new BasicMetaProperty<>(LightForeignTable.PARTITION_EXPRESSION, null,
                                    element -> ((PgTable)element).getPartitionExpression(),
                                    (element, value) -> ((PgTable)element).setPartitionExpression((String)value), false),
            new BasicMetaProperty<>(LightForeignTable.PARTITION_KEY, null,
                                    element -> ((PgTable)element).getPartitionKey(),
                                    (element, value) -> ((PgTable)element).setPartitionKey((String)value), false),
            new BasicMetaProperty<>(LightForeignTable.PARTITIONED, false,
                                    element -> ((PgTable)element).isPartitioned(),
                                    (element, value) -> ((PgTable)element).setPartitioned((boolean)value), false),
            new BasicMetaProperty<>(LightForeignTable.SERVER, null,
                                    element -> ((PgGPlumBaseForeignTable)element).getServer(),
                                    (element, value) -> ((PgGPlumBaseForeignTable)element).setServer((String)value), false),
            new BasicMetaProperty<>(LightForeignTable.STATE_NUMBER, 0L,
                                    element -> ((PgBaseCatalogObject)element).getStateNumber(),
                                    (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((long)value), true),
            new BasicMetaProperty<>(LightForeignTable.SUCCESSOR_IDS, Collections.emptySet(),
                                    element -> ((PgGPlumBaseTable)element).getSuccessorIds(),
                                    (element, value) -> ((PgGPlumBaseTable)element).setSuccessorIds((Set<Long>)value), false),
            new BasicMetaProperty<>(LightForeignTable.SYSTEM, false,
                                    element -> ((BasicTableOrView)element).isSystem(),
                                    (element, value) -> ((BasicModTableOrView)element).setSystem((boolean)value), true)
          };
          /**
           * The single reference of this element is its owner. The getter, ref getter and setter
           * all go through PgBaseObjectWithOwner, and the trailing array is empty.
           */
          static final BasicMetaReference<PgForeignTable, ?>[] _REFERENCES = new BasicMetaReference[] {
            new BasicMetaReference<>(LightForeignTable.OWNER_REF, 1,
                                     element -> ((PgBaseObjectWithOwner)element).getOwner(),
                                     element -> ((PgBaseObjectWithOwner)element).getOwnerRef(),
                                     (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value),
                                     ContainerUtil.<BasicMetaPropertyId>ar())
          };

          /**
           * The constructor, the import routine and the property table all come from
           * LightCheckBase. Only the kind and the interface are bound here.
           */
          static final class LightCheck extends LightCheckBase implements PgCheck {

            static final BasicMetaReference<PgCheck, ?>[] _REFERENCES = null;

            /**
             * The final null means that no meta subtypes are registered for checks.
             */
            static BasicMetaObject<PgCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, PgCheck.class, LightCheck::new,
                                                                         LightCheckBase::importProperties, _PROPERTIES,
                                                                         _REFERENCES, (BasicMetaObject<? extends PgCheck>[])null);
            @NotNull
            @Override
            public BasicMetaObject<PgCheck> getMetaObject() {
              return META;
            }
          }

          /**
           * A column reports COLUMN as its kind. Its parent, parent family, database and schema
           * getters all return null, and it has no families, so navigation from a column stops
           * here.
           */
          static final class LightForeignTableColumn extends BaseModel.LightBaseRegularElement implements PgForeignTableColumn {
            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            private int myHashCode;


            @Override
            @Nullable
            public ForeignTable getParent() {
              return (ForeignTable)null;
            }
            @Nullable
            @Override
            public ModPositioningNamingFamily<PgForeignTableColumn> getParentFamily() {
              return (ModPositioningNamingFamily<PgForeignTableColumn>)null;
            }
            @Nullable
            @Override
            public BasicDatabase getDatabase() {
              return (BasicDatabase)null;
            }
            @Nullable
            @Override
            public PgSchema getSchema() {
              return (PgSchema)null;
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
             * This stores a hash code that has already been computed. getStoredHashCode only
             * returns it and does not recompute anything.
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
              return PgGeneratedModelUtil.getRealName(this);
            }
            @Nullable
            @Override
            public String getNaturalName() {
              return PgGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The plain identity always includes the surrogate part. It is the same as
             * identity(true).
             */
            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }
            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
            }
            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only another PgForeignTableColumn is compared. Any other element gets 0, which means
             * no relative order.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // The check guards the BasicArrangedElement cast in the shared comparison below.
              if (!(other instanceof PgForeignTableColumn)) {
                return 0;
              }
              return PgGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }
            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }
          }
        }
      }
    }
  }
}
