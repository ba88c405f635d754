package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The element classes are nested in the order root, database, schema, mat view. Each level keeps
 * its own stored hash code and defaults.
 */
final class CRoachImplModel extends BaseModel implements CRoachModel {

  /**
   * The root packs three values into one byte. The boolean sits at bit 4 (mask 16). One nullable
   * enum uses bits 2–3 (mask 12) and the other uses bits 0–1 (mask 3), so each enum field holds at
   * most four codes. A mask wider than its field would spill into the next field.
   */
  final static class LightRoot extends LightBaseRoot implements CRoachRoot {

    private int myHashCode;

    // Packed property values: one boolean and two nullable enums
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no reference metadata.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    final static class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {

      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * As on the mat view, Long.MIN_VALUE marks an unknown object id.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner;

      final static class LightSchema extends LightBaseRegularElement implements CRoachSchema {

        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        /**
         * Long.MIN_VALUE marks an unknown object id, and a state number of 0 is the default.
         */
        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;

        private BasicReference myOwner;

        /**
         * This is the only reference entry for a schema: its owner. The accessors cast to
         * PgBaseObjectWithOwner, so this entry applies only to objects implementing that
         * interface. Its property id list is empty.
         */
        static final BasicMetaReference<CRoachSchema, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference(LightSchema.OWNER_REF, 1,
                                 obj -> ((PgBaseObjectWithOwner)obj).getOwner(),
                                 obj -> ((PgBaseObjectWithOwner)obj).getOwnerRef(),
                                 (obj, val) -> ((PgBaseObjectWithOwner)obj).setOwnerRef((BasicReference)val),
                                 ContainerUtil.ar(new BasicMetaPropertyId[0]))
        };

        final static class LightMatView extends LightBaseRegularElement implements CRoachMatView {

          private int myHashCode;

          /**
           * This holds a hash code supplied from outside; this class never computes it.
           */
          protected void setStoredHashCode(int storedHashCode) {
            myHashCode = storedHashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * A light mat view has no child elements. getFamilies is empty and every family getter
           * returns NullFamily.INSTANCE.
           */
          public boolean hasChildren() {
            return false;
          }

          // Bit flags: 0 system, 1 invalid, 2 outdated, 3 nameQuoted, 4 nameScripted, 5 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          public String getComment() {
            return myComment;
          }

          public void setComment(@Nullable String comment) {
            // Every property setter except setOwnerRef calls checkFrozen before it writes.
            checkFrozen();
            // The comment may be null, so it goes through deduplicateNullable; names use
            // deduplicate because they are never null.
            myComment = deduplicateNullable(comment);
          }

          @Nullable
          private String myComment = null;

          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> errors = myErrors;
            return errors;
          }

          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            myErrors = immutable(errors);
          }

          /**
           * The varargs form wraps the array with Arrays.asList and goes through the list setter,
           * so immutable and checkFrozen apply the same way. With no arguments it stores an empty
           * list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @NotNull
          private List<SourceError> myErrors = immutable(Collections.emptyList());

          /**
           * Each flag reads and writes only its own bit of _compact0. The shift and mask must
           * match, with mask = 1 << shift, so invalid uses shift 1 and mask 2 and leaves the other
           * five flags untouched. Another flag would take shift 6 with mask 64, and the byte has
           * room for two more.
           */
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          public void setInvalid(boolean invalid) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 1, 2);
          }

          @NotNull
          public String getName() {
            String name = myName;
            return name;
          }

          public void setName(@NotNull String name) {
            checkFrozen();
            // The name must not be null. NO_NAME marks the unnamed state, which export omits and
            // import restores.
            myName = deduplicate(name);
          }

          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          public long getObjectId() {
            return myObjectId;
          }

          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          private long myObjectId = Long.MIN_VALUE;

          @NotNull
          public List<String> getOptions() {
            List<String> options = myOptions;
            return options;
          }

          /**
           * A null list is passed to immutable as is. Import never passes null; it supplies
           * Collections.emptyList() when the key is absent.
           */
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            myOptions = immutable(options);
          }

          @Override
          public void setOptions(String... options) {
            setOptions(Arrays.asList(options));
          }

          @NotNull
          private List<String> myOptions = immutable(Collections.emptyList());

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          /**
           * A length of 0 counts as the default and is not exported.
           */
          private int mySourceTextLength = 0;

          public long getStateNumber() {
            return myStateNumber;
          }

          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          /**
           * A state number of 0 counts as the default and is not exported.
           */
          private long myStateNumber = 0L;

          @Nullable
          public CRoachRole getOwner() {
            return null;
          }

          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          public void setOwnerRef(@Nullable BasicReference owner) {
            myOwner = owner;
          }

          private BasicReference myOwner;

          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }

          @Nullable
          public PgGPlumBaseTablespace getTablespace() {
            return null;
          }

          @Nullable
          public BasicReference getTablespaceRef() {
            return null;
          }

          public void setTablespaceRef(@Nullable BasicReference tablespaceRef) {
          }

          /**
           * Parent, parent family, database and schema are always null on this light element, so
           * callers cannot navigate upward from it.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<CRoachMatView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CRoachSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> kinds = Arrays.asList(ObjectKind.COLUMN,ObjectKind.INDEX);
            return kinds;
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            return families;
          }

          @NotNull
          @Override
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.MAT_VIEW;
            return kind;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            // The raw cast lets the single shared NullFamily.INSTANCE stand in for every element
            // type. The conversion is unchecked, so the compiler does not verify the element type.
            ModNamingFamily<BasicModKey> keys = (ModNamingFamily)NullFamily.INSTANCE;
            return keys;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            ModNamingFamily<BasicModForeignKey> foreignKeys = (ModNamingFamily)NullFamily.INSTANCE;
            return foreignKeys;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            ModNamingFamily<BasicModCheck> checks = (ModNamingFamily)NullFamily.INSTANCE;
            return checks;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<CRoachMatViewColumn> getColumns() {
            ModPositioningNamingFamily<CRoachMatViewColumn> columns = (ModPositioningNamingFamily)NullFamily.INSTANCE;
            return columns;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<CRoachIndex> getIndices() {
            ModNamingIdentifyingFamily<CRoachIndex> indices = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
            return indices;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgGPlumBaseRule> getRules() {
            ModNamingIdentifyingFamily<PgGPlumBaseRule> rules = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
            return rules;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgGPlumBaseTrigger> getTriggers() {
            ModNamingIdentifyingFamily<PgGPlumBaseTrigger> triggers = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
            return triggers;
          }

          @Nullable
          @Override
          public String getRealName() {
            return CRoachGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return CRoachGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * This is the same as identity(true), so surrogate parts are included.
           */
          @NotNull
          public String identity() {
            String identity = identity(true);
            return identity;
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }

          public boolean isElementSurrogate() {
            return CRoachGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not a CRoachMatView always get 0. Only another mat view is ordered
           * through CRoachGeneratedModelUtil.
           */
          public int getDisplayOrder(@NotNull BasicElement obj) {
            return obj instanceof CRoachMatView ? CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, obj) : 0;
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String identity = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            return identity;
          }

          public boolean isObfuscated() {
            return CRoachGeneratedModelUtil.isObfuscated(this);
          }

          public void setObfuscated(boolean obfuscated) {
            CRoachGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          public boolean isTemporary() {
            return CRoachGeneratedModelUtil.isTemporary(this);
          }

          public void setTemporary(boolean temporary) {
            CRoachGeneratedModelUtil.setTemporary(this, temporary);
          }

          public boolean isWithDebugInfo() {
            return CRoachGeneratedModelUtil.isWithDebugInfo(this);
          }

          @NotNull
          public String getDisplayName() {
            String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          public void setWithDebugInfo(boolean withDebugInfo) {
            CRoachGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          public boolean isAutoCreated() {
            return CRoachGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Only non-default values are written. A null comment, empty lists, false flags, a zero
           * length or state number, NO_NAME and a Long.MIN_VALUE object id are all skipped.
           * importProperties maps each absent key back to exactly these defaults, so exporting and
           * then importing gives back the same state. A new property needs the same default on
           * both sides.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) {
              consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            boolean invalid = isInvalid();
            if (invalid) {
              consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            String name = getName();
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
            // Long.MIN_VALUE marks an unknown object id. Any other value, including 0 and other
            // negatives, is exported.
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
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              // The reference writes its own entries under the OWNER_REF key rather than a plain
              // "Owner" string.
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * This is static so it can fill any CRoachMatView, not only this class. Every property
           * is assigned. A key missing from properties resets that property to its default instead
           * of keeping the current value, so importing a partial set clears everything it does not
           * mention.
           */
          static void importProperties(@NotNull CRoachMatView obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String errors = properties.get("Errors");
            String invalid = properties.get("Invalid");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String options = properties.get("Options");
            String outdated = properties.get("Outdated");
            String sourceTextLength = properties.get("SourceTextLength");
            String stateNumber = properties.get("StateNumber");
            String system = properties.get("System");
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // An absent ObjectId restores the Long.MIN_VALUE marker, not 0, because 0 would be
            // exported on the next round.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
            obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // The owner is read through the meta object with OWNER_REF, the same key that
            // exportProperties hands to the reference. Both sides must use that one constant.
            obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
          }

        }

      }

    }

  }

}
