package com.intellij.database.dialects.sybase.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements AseRoot {
    private int myHashCode;

    /**
     * Packs two values in one byte: a boolean at bit 2 (mask 4) and a nullable enum in bits 0–1
     * (mask 3). Each prepareCompact pair is a bit offset and the mask it occupies, so masks must
     * not overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements AseDatabase {
      private int myHashCode;

      @NotNull
      private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements AseSchema {
        private int myHashCode;

        @NotNull
        private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;

        /**
         * Leaf element: getFamilyKinds names six child kinds, while getFamilies is empty, each
         * family getter returns the shared NullFamily, and hasChildren is false.
         */
        static final class LightTable extends BaseModel.LightBaseRegularElement implements AseTable {
          private int myHashCode;

          @Override
          public AseSchema getSchema() {
            // Always null here; callers must not rely on a table reaching its schema through this
            // getter.
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Arrays.asList gives a fixed-size list; callers cannot add or remove kinds from it.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * myHashCode starts at 0 until this is called; getStoredHashCode returns whatever was
           * stored last, with no recomputation.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<AseCheck> getChecks() {
            // The raw cast lets one shared NullFamily instance stand in for every typed family
            // getter below.
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }
          @Override
          @NotNull
          public ModPositioningNamingFamily<AseTableColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }
          @Override
          @NotNull
          public ModNamingIdentifyingFamily<AseForeignKey> getForeignKeys() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }
          @Override
          @NotNull
          public ModPositioningNamingFamily<AseIndex> getIndices() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }
          @Override
          @NotNull
          public ModNamingIdentifyingFamily<AseKey> getKeys() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }
          @Override
          @NotNull
          public ModNamingIdentifyingFamily<AseTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return AseGeneratedModelUtil.getRealName(this);
          }
          @Override
          @Nullable
          public String getNaturalName() {
            return AseGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // Same as identity(true), so the surrogate key is used unless a caller asks otherwise.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast selects the BasicElement overload of the util method at compile time.
            return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return AseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any other element that is not an AseTable compares as 0, meaning no order
            // preference.
            return other instanceof AseTable ? AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseTable)other) : 0;
          }
          @Override
          @NotNull
          public String identity(boolean useSurrogateKey) {
            return AseGeneratedModelUtil.identity((BasicElement)this, useSurrogateKey);
          }
          @Override
          @NotNull
          public String getDisplayName() {
            return AseGeneratedModelUtil.getDisplayName(this);
          }
          @Override
          @Nullable
          public String getComment() {
            return AseGeneratedModelUtil.getComment(this);
          }
          @Override
          public void setComment(@Nullable String comment) {
            AseGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isTemporary() {
            return AseGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            AseGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return AseGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 system, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @NotNull
          private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }
          @Override
          public void setName(@NotNull String value) {
            // The frozen check runs before the write, so nothing is changed if the check rejects
            // the call. Every setter below keeps this order.
            checkFrozen();
            // The stored value is the one returned by deduplicate, not necessarily the argument
            // itself; the initial NO_NAME goes through the same path.
            myName = AseImplModel.deduplicate(value);
          }
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // Rewrites only bit 2 (mask 4), leaving the other four flags in _compact0 untouched.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
          }

          /**
           * Long.MIN_VALUE marks "no object id". exportProperties, importProperties and
           * _PROPERTIES all use this same sentinel and must stay in step.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }
          @Override
          public void setObjectId(long value) {
            checkFrozen();
            myObjectId = value;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
          }

          /**
           * -1 marks "no state number", with the same sentinel shared by export, import and
           * _PROPERTIES.
           */
          private int myStateNumber = -1;

          @Override
          public int getStateNumber() {
            return myStateNumber;
          }
          @Override
          public void setStateNumber(int value) {
            checkFrozen();
            myStateNumber = value;
          }

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setSystem(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String name = getName();
            // The null test is redundant with @NotNull but harmless. NO_NAME counts as "unnamed"
            // and is not written.
            if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            int stateNumber = getStateNumber();
            if (stateNumber != -1) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            boolean system = isSystem();
            if (system) consumer.accept("System", PropertyConverter.export(system));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Static and typed on AseTable so it can fill any AseTable, not just a LightTable.
           */
          static void importProperties(@NotNull AseTable obj, @NotNull NameValueGetter<String> properties) {
            // All keys are read before any setter runs.
            final String nameStr = properties.get("Name");
            final String nameQuotedStr = properties.get("NameQuoted");
            final String nameScriptedStr = properties.get("NameScripted");
            final String nameSurrogateStr = properties.get("NameSurrogate");
            final String objectIdStr = properties.get("ObjectId");
            final String outdatedStr = properties.get("Outdated");
            final String stateNumberStr = properties.get("StateNumber");
            final String systemStr = properties.get("System");

            // Every property is set, and a missing key resets it to its default. Importing onto a
            // populated object therefore replaces all eight values rather than merging, which
            // mirrors how exportProperties omits defaults.
            obj.setName(nameStr != null ? PropertyConverter.importString(nameStr) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuotedStr != null ? PropertyConverter.importBoolean(nameQuotedStr) : false);
            obj.setNameScripted(nameScriptedStr != null ? PropertyConverter.importBoolean(nameScriptedStr) : false);
            obj.setNameSurrogate(nameSurrogateStr != null ? PropertyConverter.importBoolean(nameSurrogateStr) : false);
            // A present but unparsable value is handed straight to importLong. There is no
            // fallback to the sentinel in that case.
            obj.setObjectId(objectIdStr != null ? PropertyConverter.importLong(objectIdStr) : Long.MIN_VALUE);
            obj.setOutdated(outdatedStr != null ? PropertyConverter.importBoolean(outdatedStr) : false);
            obj.setStateNumber(stateNumberStr != null ? PropertyConverter.importInt(stateNumberStr) : -1);
            obj.setSystem(systemStr != null ? PropertyConverter.importBoolean(systemStr) : false);
          }

          /**
           * Defaults here (NO_NAME, false, Long.MIN_VALUE, -1) must match the sentinels used in
           * exportProperties and importProperties. Otherwise a round trip would write or drop
           * values. The trailing flag is false for the four name properties and true for the rest.
           */
          static final BasicMetaProperty<AseTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightTable.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightTable.STATE_NUMBER, -1, element -> ((AseSchemaObject)element).getStateNumber(), (element, value) -> ((AseSchemaObject)element).setStateNumber((Integer)value), true),
            new BasicMetaProperty(LightTable.SYSTEM, false, element -> ((BasicTableOrView)element).isSystem(), (element, value) -> ((BasicModTableOrView)element).setSystem((Boolean)value), true)
          };

          /**
           * Left null rather than an empty array, so code reading _REFERENCES has to allow for
           * null.
           */
          static final BasicMetaReference<AseTable, ?>[] _REFERENCES = null;
        }
      }
    }
  }
}
