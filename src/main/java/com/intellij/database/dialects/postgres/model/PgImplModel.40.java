package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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
   * Registers this model for Dbms.POSTGRES, with LightRoot.META as the root meta object and the
   * constructor as the factory.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES, LightRoot.META, PgModel.class, PgImplModel::new);

  final static class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {

    private int myHashCode;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      private BasicReference myOwner;
      private BasicReference myTablespace;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        private BasicReference myOwner;

        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements PgLocalTable {
          private int myHashCode;

          private BasicReference myOwner;
          private BasicReference myTablespace;

          @Override
          public void setOwnerRef(@Nullable BasicReference ownerRef) {
            myOwner = ownerRef;
          }

          @Override
          @Nullable
          public PgTablespace getTablespace() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getTablespaceRef() {
            return myTablespace;
          }

          @Override
          public void setTablespaceRef(@Nullable BasicReference tablespaceRef) {
            myTablespace = tablespaceRef;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Reads every known key and falls back to a fixed default when a key is absent. The
           * defaults match the values that exportProperties leaves out, so an export followed by
           * an import rebuilds the same state: an omitted ObjectId comes back as Long.MIN_VALUE,
           * an omitted StateNumber as 0 and an omitted Persistence as PERSISTENT.
           */
          static void importProperties(@NotNull PgLocalTable obj, @NotNull NameValueGetter<String> props) {
            String ancestorIds = props.get("AncestorIds");
            String comment = props.get("Comment");
            String name = props.get("Name");
            String nameQuoted = props.get("NameQuoted");
            String nameScripted = props.get("NameScripted");
            String nameSurrogate = props.get("NameSurrogate");
            String objectId = props.get("ObjectId");
            String options = props.get("Options");
            String outdated = props.get("Outdated");
            String partition = props.get("Partition");
            String partitionExpression = props.get("PartitionExpression");
            String partitionKey = props.get("PartitionKey");
            String partitioned = props.get("Partitioned");
            String persistence = props.get("Persistence");
            String stateNumber = props.get("StateNumber");
            String successorIds = props.get("SuccessorIds");
            String system = props.get("System");
            String withOids = props.get("WithOids");

            // AncestorIds imports as an ordered list, while SuccessorIds imports as a set.
            // Duplicates survive only in the ancestor ids.
            obj.setAncestorIds(ancestorIds != null ? PropertyConverter.importListOfLong(ancestorIds) : Collections.emptyList());
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE stands for "no object id". Export skips exactly that value, so it
            // never appears in the stored properties.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setPartition(partition != null ? PropertyConverter.importBoolean(partition) : false);
            obj.setPartitionExpression(partitionExpression != null ? PropertyConverter.importString(partitionExpression) : null);
            obj.setPartitionKey(partitionKey != null ? PropertyConverter.importString(partitionKey) : null);
            obj.setPartitioned(partitioned != null ? PropertyConverter.importBoolean(partitioned) : false);
            // Persistence has its own converter from the shared Postgres/Greenplum base. The other
            // scalar properties use the generic PropertyConverter.
            obj.setPersistence(persistence != null ? PgGPlumBasePropertyConverter.importPgPersistence(persistence) : PgPersistence.PERSISTENT);
            obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            obj.setSuccessorIds(successorIds != null ? PropertyConverter.importSetOfLong(successorIds) : Collections.emptySet());
            obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            obj.setWithOids(withOids != null ? PropertyConverter.importBoolean(withOids) : false);

            // References are read after the plain properties. Each is looked up under its own
            // reference id in the same property source, through this object's meta object.
            obj.setAccessMethodRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), ACCESS_METHOD_REF, props));
            obj.setOwnerRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, props));
            obj.setTablespaceRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), TABLESPACE_REF, props));
          }

          /**
           * Delegates to the static form so that the same code also serves through the meta object
           * for any PgLocalTable.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> props) {
            importProperties(this, props);
          }

          /**
           * Writes a key only when its value differs from the default that importProperties
           * restores. An untouched table therefore exports nothing, and the keys must stay spelled
           * the same as on the import side.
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
            // A null name and ModelConsts.NO_NAME are both left out, and import restores either
            // one as NO_NAME.
            if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            PgPersistence persistence = getPersistence();
            // A null persistence is also skipped, so it comes back as PERSISTENT on the next
            // import rather than as null.
            if (persistence != null && !PgImplModel.eq(persistence, PgPersistence.PERSISTENT)) {
              consumer.accept("Persistence", PgGPlumBasePropertyConverter.export(persistence));
            }
            long stateNumber = getStateNumber();
            // Zero is the default state number, so a table whose state was never recorded exports
            // no StateNumber key.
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
            boolean withOids = isWithOids();
            if (withOids) {
              consumer.accept("WithOids", PropertyConverter.export(withOids));
            }
            // Unset references write nothing, so each reference id appears in the output only when
            // a reference is present.
            BasicReference accessMethod = getAccessMethodRef();
            if (accessMethod != null) {
              accessMethod.exportProperties(ACCESS_METHOD_REF, consumer);
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
            BasicReference tablespace = getTablespaceRef();
            if (tablespace != null) {
              tablespace.exportProperties(TABLESPACE_REF, consumer);
            }
          }

          /**
           * One entry per reference exported above: access method, owner and tablespace. Each
           * entry pairs the resolved getter with the raw reference getter and setter. Every entry
           * passes an empty property-id array.
           */
          static final BasicMetaReference<PgLocalTable, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference<>(ACCESS_METHOD_REF, 1, PgLocalTable::getAccessMethod, PgLocalTable::getAccessMethodRef, PgLocalTable::setAccessMethodRef,
                                     ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(OWNER_REF, 1, PgBaseObjectWithOwner::getOwner, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef,
                                     ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(TABLESPACE_REF, 1, PgGPlumBaseLocalTable::getTablespace, PgGPlumBaseLocalTable::getTablespaceRef, PgGPlumBaseLocalTable::setTablespaceRef,
                                     ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };
          /**
           * Each entry's default must agree with the fallback in importProperties and the skip
           * test in exportProperties. Changing one without the others makes values come back
           * altered after a round trip. The trailing flag is true only for ObjectId, Outdated,
           * StateNumber and System.
           */
          static final BasicMetaProperty<PgLocalTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(ANCESTOR_IDS, Collections.emptyList(), PgGPlumBaseTable::getAncestorIds,
                                    PgGPlumBaseTable::setAncestorIds, false),
            new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName,
                                    BasicModNamedElement::setName, false),
            new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted,
                                    BasicModNamedElement::setNameQuoted, false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted,
                                    BasicModNamedElement::setNameScripted, false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate,
                                    BasicModNamedElement::setNameSurrogate, false),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId,
                                    BasicModIdentifiedElement::setObjectId, true),
            new BasicMetaProperty<>(OPTIONS, Collections.emptyList(), PgGPlumBaseLikeMatTable::getOptions,
                                    PgGPlumBaseLikeMatTable::setOptions, false),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated,
                                    true),
            new BasicMetaProperty<>(PARTITION, false, PgTable::isPartition, PgTable::setPartition, false),
            new BasicMetaProperty<>(PARTITION_EXPRESSION, null, PgTable::getPartitionExpression,
                                    PgTable::setPartitionExpression, false),
            new BasicMetaProperty<>(PARTITION_KEY, null, PgTable::getPartitionKey, PgTable::setPartitionKey, false),
            new BasicMetaProperty<>(PARTITIONED, false, PgTable::isPartitioned, PgTable::setPartitioned, false),
            new BasicMetaProperty<>(PERSISTENCE, PgPersistence.PERSISTENT, PgGPlumBaseLocalTable::getPersistence,
                                    PgGPlumBaseLocalTable::setPersistence, false),
            new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber,
                                    PgBaseCatalogObject::setStateNumber, true),
            new BasicMetaProperty<>(SUCCESSOR_IDS, Collections.emptySet(), PgGPlumBaseTable::getSuccessorIds,
                                    PgGPlumBaseTable::setSuccessorIds, false),
            new BasicMetaProperty<>(SYSTEM, false, BasicTableOrView::isSystem, BasicModTableOrView::setSystem,
                                    true),
            new BasicMetaProperty<>(WITH_OIDS, false, PgGPlumBaseLocalTable::isWithOids,
                                    PgGPlumBaseLocalTable::setWithOids, false)
          };

          static final class LightLocalTableColumn extends BaseModel.LightBaseRegularElement implements PgLocalTableColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            @Nullable
            public LocalTable getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<PgLocalTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public PgSchema getSchema() {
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
             * Holds a hash code computed elsewhere. Until it is set, getStoredHashCode returns the
             * int default of 0.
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

            @Override
            @Nullable
            public String getNaturalName() {
              return PgGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument identity always includes the surrogate part.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return PgGeneratedModelUtil.getPredecessors(this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Elements of any other kind get 0, meaning no order relative to a column. Only
              // column-to-column pairs reach the shared ordering logic.
              if (!(other instanceof PgLocalTableColumn)) return 0;
              return PgGeneratedModelUtil.getDisplayOrder(this, (PgLocalTableColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              // Identity, display name, real and natural names all come from PgGeneratedModelUtil,
              // so changes to how columns are named belong there.
              return PgGeneratedModelUtil.identity(this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return PgGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return PgGeneratedModelUtil.isAutoInc(this);
            }

            /**
             * The auto-increment flag is read and written through PgGeneratedModelUtil, with no
             * field of its own in this class.
             */
            @Override
            public void setAutoInc(boolean autoInc) {
              PgGeneratedModelUtil.setAutoInc(this, autoInc);
            }
          }

          static final class LightCheck extends LightCheckBase implements PgCheck {
            /**
             * Checks carry no references of their own. The meta object receives this null together
             * with a null child meta-object array.
             */
            static final BasicMetaReference<PgCheck, ?>[] _REFERENCES = null;
            /**
             * Properties are imported through LightCheckBase, while the property table comes from
             * LightCheck.
             */
            static BasicMetaObject<PgCheck> META =
              new BasicMetaObject<>(ObjectKind.CHECK, PgCheck.class, LightCheck::new,
                                    LightCheckBase::importProperties, LightCheck._PROPERTIES, LightCheck._REFERENCES,
                                    (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<PgCheck> getMetaObject() {
              return META;
            }
          }
        }
      }
    }

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;
  }
}
