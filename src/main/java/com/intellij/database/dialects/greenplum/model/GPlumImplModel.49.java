package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {

    /**
     * Packs the root's flags into one byte as (value, shift, mask) pairs. Bit 4 (mask 16) holds a
     * boolean. Bits 2–3 (mask 12 = 0b1100) and bits 0–1 (mask 3 = 0b11) each hold a nullable enum,
     * which needs two bits. New entries must use bits 5–7 so their masks do not overlap these.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {

      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE marks an object id that has not been assigned.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {

        @Nullable
        private String myComment = null;
        /**
         * Unnamed until set, using the deduplicated NO_NAME value.
         */
        @NotNull
        private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
        /**
         * Long.MIN_VALUE marks an object id that has not been assigned.
         */
        private long myObjectId = Long.MIN_VALUE;
        /**
         * Zero is the default state number.
         */
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        static final class LightForeignTable extends BaseModel.LightBaseRegularElement implements GPlumForeignTable {

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The result is checked before returning so a null never leaves through the @NotNull
            // contract.
            JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
            if (predecessors == null) {
              $$$reportNull$$$0(11);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only other foreign tables are ranked by GPlumGeneratedModelUtil. Any other element
           * kind compares as 0, equal in display order.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(12);
            }
            if (!(other instanceof GPlumForeignTable)) {
              return 0;
            }
            return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (GPlumForeignTable) other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(13);
            }
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(14);
            }
            return displayName;
          }

          @Override
          public boolean isTemporary() {
            return GPlumGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            GPlumGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags by bit: 0 distributedRandomly, 1 system, 2 outdated, 3 nameQuoted, 4 nameScripted, 5 nameSurrogate
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Starts as an immutable empty list, the same default used by import and the meta
           * property.
           */
          @NotNull
          private List<Long> myAncestorIds = GPlumImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<Long> getAncestorIds() {
            // Reads the field once into a local, so the null check and the return see the same
            // value.
            List<Long> myAncestorIds = this.myAncestorIds;
            if (myAncestorIds == null) {
              $$$reportNull$$$0(15);
            }
            return myAncestorIds;
          }

          @Override
          public void setAncestorIds(@Nullable List<Long> ancestorIds) {
            checkFrozen();
            // The stored list goes through immutable, so callers cannot change it after it is set.
            // Every setter calls checkFrozen before writing.
            myAncestorIds = GPlumImplModel.immutable(ancestorIds);
          }

          @Override
          public void setAncestorIds(Long... ancestorIds) {
            // Arrays.asList wraps the varargs array. The list setter then stores it through
            // immutable.
            setAncestorIds(Arrays.asList(ancestorIds));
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
            // deduplicateNullable keeps null as the "no comment" default that export skips.
            myComment = GPlumImplModel.deduplicateNullable(comment);
          }

          @Override
          public boolean isDistributedRandomly() {
            // Reads bit 0 (mask 1) of the packed flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setDistributedRandomly(boolean distributedRandomly) {
            checkFrozen();
            // applyCompact rewrites only bit 0 and keeps the other flags. The cast back to byte is
            // needed because the result is an int.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distributedRandomly), 0, 1);
          }

          @NotNull
          private List<Integer> myDistributionKeys = GPlumImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<Integer> getDistributionKeys() {
            List<Integer> myDistributionKeys = this.myDistributionKeys;
            if (myDistributionKeys == null) {
              $$$reportNull$$$0(16);
            }
            return myDistributionKeys;
          }

          @Override
          public void setDistributionKeys(@Nullable List<Integer> distributionKeys) {
            checkFrozen();
            // Same storage rule as the ancestor ids: checkFrozen first, then an immutable copy of
            // the incoming list.
            myDistributionKeys = GPlumImplModel.immutable(distributionKeys);
          }

          @Override
          public void setDistributionKeys(Integer... distributionKeys) {
            setDistributionKeys(Arrays.asList(distributionKeys));
          }

          @NotNull
          private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(17);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(18);
            }
            checkFrozen();
            // The name is passed through deduplicate so equal names can share one string instance,
            // the same as the NO_NAME default.
            myName = GPlumImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 3 (mask 8) holds nameQuoted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 4 (mask 16) holds nameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 5 (mask 32) holds nameSurrogate.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          /**
           * Long.MIN_VALUE is the unset sentinel, matched by the export check and the import
           * fallback.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @NotNull
          private List<String> myOptions = GPlumImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getOptions() {
            List<String> myOptions = this.myOptions;
            if (myOptions == null) {
              $$$reportNull$$$0(19);
            }
            return myOptions;
          }

          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            myOptions = GPlumImplModel.immutable(options);
          }

          @Override
          public void setOptions(String... options) {
            setOptions(Arrays.asList(options));
          }

          @Override
          public boolean isOutdated() {
            // Bit 2 (mask 4) holds outdated.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Nullable
          private String myServer = null;

          @Override
          @Nullable
          public String getServer() {
            return myServer;
          }

          @Override
          public void setServer(@Nullable String server) {
            checkFrozen();
            // A null server is the default and is not exported.
            myServer = GPlumImplModel.deduplicateNullable(server);
          }

          /**
           * Zero is the default state number. Export skips it and import falls back to it.
           */
          private long myStateNumber = 0L;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @NotNull
          private Set<Long> mySuccessorIds = GPlumImplModel.immutable(Collections.emptySet());
          private BasicReference myOwner;

          @Override
          @NotNull
          public Set<Long> getSuccessorIds() {
            Set<Long> mySuccessorIds = this.mySuccessorIds;
            if (mySuccessorIds == null) {
              $$$reportNull$$$0(20);
            }
            return mySuccessorIds;
          }

          @Override
          public void setSuccessorIds(@Nullable Set<Long> successorIds) {
            checkFrozen();
            mySuccessorIds = GPlumImplModel.immutable(successorIds);
          }

          @Override
          public boolean isSystem() {
            // Bit 1 (mask 2) holds system.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 1, 2);
          }

          @Override
          @Nullable
          public GPlumRole getOwner() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            // Stored as given and written under OWNER_REF on export. Import rebuilds it from the
            // same properties through importReference.
            myOwner = ref;
          }

          /**
           * A foreign table has no child elements in this model.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults, in alphabetical key order. The
           * skipped defaults (empty collections, null strings, false flags, NO_NAME,
           * Long.MIN_VALUE id, zero state number) are exactly what importProperties substitutes
           * for a missing key, so a round trip restores the same state.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(21);
            }
            List<Long> ancestorIds = getAncestorIds();
            // An empty list is the default and produces no entry.
            if (!ancestorIds.isEmpty()) {
              consumer.accept("AncestorIds", PropertyConverter.exportListOfLong(ancestorIds));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            boolean distributedRandomly = isDistributedRandomly();
            if (distributedRandomly) {
              consumer.accept("DistributedRandomly", PropertyConverter.export(distributedRandomly));
            }
            List<Integer> distributionKeys = getDistributionKeys();
            if (!distributionKeys.isEmpty()) {
              consumer.accept("DistributionKeys", PropertyConverter.exportListOfInteger(distributionKeys));
            }
            String name = getName();
            // NO_NAME is the unnamed default from the field initializer, so it is left out and
            // restored by the fallback in importProperties.
            if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            // Long.MIN_VALUE marks an id that was never set. An element whose id really is
            // Long.MIN_VALUE therefore exports no ObjectId and reads back as unset.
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
            String server = getServer();
            if (server != null) {
              consumer.accept("Server", PropertyConverter.export(server));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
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
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              // The reference writes its own keys under OWNER_REF into the same consumer.
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(22);
            }
            // Delegates to the static form so the same logic can fill any GPlumForeignTable, not
            // only this class.
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not just those present. A missing key resets the field to
           * its default, so importing into an existing element clears any value the source did not
           * carry. All keys are read before any setter runs. The setters call checkFrozen before
           * writing, and the owner reference is set last.
           */
          static void importProperties(@NotNull GPlumForeignTable _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(23);
            }
            if (_properties == null) {
              $$$reportNull$$$0(24);
            }
            String ancestorIds = _properties.get("AncestorIds");
            String comment = _properties.get("Comment");
            String distributedRandomly = _properties.get("DistributedRandomly");
            String distributionKeys = _properties.get("DistributionKeys");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String options = _properties.get("Options");
            String outdated = _properties.get("Outdated");
            String server = _properties.get("Server");
            String stateNumber = _properties.get("StateNumber");
            String successorIds = _properties.get("SuccessorIds");
            String system = _properties.get("System");
            // Absent keys fall back to the same defaults as the field initializers, keeping import
            // and export symmetric.
            _obj.setAncestorIds(ancestorIds != null ? PropertyConverter.importListOfLong(ancestorIds) : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDistributedRandomly(distributedRandomly != null ? PropertyConverter.importBoolean(distributedRandomly) : false);
            _obj.setDistributionKeys(distributionKeys != null ? PropertyConverter.importListOfInteger(distributionKeys) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setServer(server != null ? PropertyConverter.importString(server) : null);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSuccessorIds(successorIds != null ? PropertyConverter.importSetOfLong(successorIds) : Collections.emptySet());
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // Runs after all plain properties, using the element's meta object to locate the owner
            // reference keys.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * One meta property per exported key, in the same alphabetical order as
           * exportProperties. Each default here must stay equal to the field initializer and the
           * import fallback, or default detection disagrees between paths. Accessors cast to the
           * interface that declares the property, so they work on any element implementing it.
           */
          static final BasicMetaProperty<GPlumForeignTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(
              LightForeignTable.ANCESTOR_IDS,
              Collections.emptyList(),
              element -> ((PgGPlumBaseTable) element).getAncestorIds(),
              (element, value) -> ((PgGPlumBaseTable) element).setAncestorIds((List) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.COMMENT,
              null,
              element -> ((BasicNamedElement) element).getComment(),
              (element, value) -> ((BasicModNamedElement) element).setComment((String) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.DISTRIBUTED_RANDOMLY,
              false,
              element -> ((GPlumTable) element).isDistributedRandomly(),
              (element, value) -> ((GPlumTable) element).setDistributedRandomly((Boolean) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.DISTRIBUTION_KEYS,
              Collections.emptyList(),
              element -> ((GPlumTable) element).getDistributionKeys(),
              (element, value) -> ((GPlumTable) element).setDistributionKeys((List) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.NAME,
              ModelConsts.NO_NAME,
              element -> ((BasicNamedElement) element).getName(),
              (element, value) -> ((BasicModNamedElement) element).setName((String) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.NAME_QUOTED,
              false,
              element -> ((BasicNamedElement) element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.NAME_SCRIPTED,
              false,
              element -> ((BasicNamedElement) element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.NAME_SURROGATE,
              false,
              element -> ((BasicNamedElement) element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.OBJECT_ID,
              Long.MIN_VALUE,
              element -> ((BasicIdentifiedElement) element).getObjectId(),
              (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value),
              true
            ),
            new BasicMetaProperty(
              LightForeignTable.OPTIONS,
              Collections.emptyList(),
              element -> ((PgGPlumBaseLikeMatTable) element).getOptions(),
              (element, value) -> ((PgGPlumBaseLikeMatTable) element).setOptions((List) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.OUTDATED,
              false,
              element -> ((BasicElement) element).isOutdated(),
              (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value),
              true
            ),
            new BasicMetaProperty(
              LightForeignTable.SERVER,
              null,
              element -> ((PgGPlumBaseForeignTable) element).getServer(),
              (element, value) -> ((PgGPlumBaseForeignTable) element).setServer((String) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.STATE_NUMBER,
              0L,
              element -> ((PgBaseCatalogObject) element).getStateNumber(),
              (element, value) -> ((PgBaseCatalogObject) element).setStateNumber((Long) value),
              true
            ),
            new BasicMetaProperty(
              LightForeignTable.SUCCESSOR_IDS,
              Collections.emptySet(),
              element -> ((PgGPlumBaseTable) element).getSuccessorIds(),
              (element, value) -> ((PgGPlumBaseTable) element).setSuccessorIds((Set) value),
              false
            ),
            new BasicMetaProperty(
              LightForeignTable.SYSTEM,
              false,
              element -> ((BasicTableOrView) element).isSystem(),
              (element, value) -> ((BasicModTableOrView) element).setSystem((Boolean) value),
              true
            )
          };
        }
      }
    }
  }
}
