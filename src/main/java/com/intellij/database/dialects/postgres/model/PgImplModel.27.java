package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgDataTypeSubCategory;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private int myHashCode;

    /**
     * The packed byte uses five bits: a boolean at bit 4 (mask 16) and two nullable enums at bits
     * 2-3 (mask 12) and bits 0-1 (mask 3). Each enum slot is 2 bits wide and holds at most 4
     * encoded values. A wider field needs a new shift and mask that do not overlap these.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;
        private BasicReference myOwner;

        static final class LightMatView extends BaseModel.LightBaseRegularElement implements PgMatView {
        }

        /**
         * This light def type stores its own property values but no parent, database, schema or
         * child elements. Every navigation method below returns null or an empty family.
         */
        static final class LightDefType extends BaseModel.LightBaseRegularElement implements PgDefType {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.OBJECT_TYPE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<PgDefType> getParentFamily() {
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

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // Both child kinds are listed here even though getFamilies below returns an empty
            // list.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.OBJECT_ATTRIBUTE);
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
          public ModNamingIdentifyingFamily<PgDefTypeCheck> getChecks() {
            // NullFamily.INSTANCE is one shared instance for every element type, so this
            // assignment needs an unchecked conversion.
            @SuppressWarnings("unchecked")
            ModNamingIdentifyingFamily<PgDefTypeCheck> result = NullFamily.INSTANCE;
            return result;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<PgDefTypeAttribute> getAttributes() {
            @SuppressWarnings("unchecked")
            ModPositioningNamingFamily<PgDefTypeAttribute> result = NullFamily.INSTANCE;
            return result;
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
            // The no-argument form always passes includingSurrogate = true.
            String id = identity(true);
            return id;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return PgGeneratedModelUtil.getPredecessors(this);
          }

          @Override
          public boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // An element that is not a PgDefType gets order 0, the same result as an equal
            // element; no exception is thrown.
            if (!(other instanceof PgDefType)) return 0;
            return PgGeneratedModelUtil.getDisplayOrder(this, (PgDefType)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String id = PgGeneratedModelUtil.identity(this, includingSurrogate);
            return id;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = PgGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          public boolean isAutoCreated() {
            return PgGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: sub-category (bits 0-3), sub-kind (bits 4-6), not-null, outdated,
          // name quoted, name scripted, name surrogate (bits 7-11)
          private short _compact0 = (short)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 2048) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgDataTypeSubKind.NONE), 4, 112) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgDataTypeSubCategory.NONE), 0, 15)
          );
          @Nullable
          private String myComment = null;

          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Each setter of stored state runs checkFrozen before writing. Keep that order so a
            // frozen element is checked before any field changes.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @Nullable
          private String myDefaultExpression = null;

          @Nullable
          @Override
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @Nullable
          private String myDefinition = null;

          @Nullable
          @Override
          public String getDefinition() {
            return myDefinition;
          }

          @Override
          public void setDefinition(@Nullable String definition) {
            checkFrozen();
            myDefinition = deduplicateNullable(definition);
          }

          @NotNull
          private List<String> myLabels = immutable(Collections.emptyList());

          @NotNull
          @Override
          public List<String> getLabels() {
            return myLabels;
          }

          @Override
          public void setLabels(@Nullable List<String> labels) {
            checkFrozen();
            myLabels = immutable(labels);
          }

          @Override
          public void setLabels(String... labels) {
            // Calling with no arguments stores an empty list. An explicit null array makes
            // Arrays.asList throw NullPointerException before the list overload is reached.
            setLabels(Arrays.asList(labels));
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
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
            // Bit 9 of _compact0, since 512 = 1 << 9; each flag getter and setter must use the
            // same shift and mask pair.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 9, 512);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted) , 10, 1024);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 11, 2048);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 7, 128);
          }

          /**
           * Long.MIN_VALUE marks an unset object id; exportProperties skips it.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() { return myObjectId; }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 8, 256);
          }

          /**
           * 0 is the unset state number; exportProperties skips it.
           */
          private long myStateNumber = 0;

          @Override
          public long getStateNumber() { return myStateNumber; }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          private BasicReference myBaseType;

          /**
           * Always returns null; the base type is kept only as the reference returned by
           * getBaseTypeRef.
           */
          @Override
          @Nullable
          public PgDefType getBaseType() { return null; }

          @Override
          @Nullable
          public BasicReference getBaseTypeRef() { return myBaseType; }

          @Override
          public void setBaseTypeRef(@Nullable BasicReference ref) { myBaseType = ref; }

          @Override
          @NotNull
          public PgDataTypeSubCategory getSubCategory() {
            // Mask 15 covers bits 0-3, so the sub-category slot holds 16 encoded values; anything
            // wider would spill into the sub-kind bits at 4-6.
            @NotNull PgDataTypeSubCategory res = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 15), PgDataTypeSubCategory.class);
            return res;
          }

          @Override
          public void setSubCategory(@NotNull PgDataTypeSubCategory subCategory) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(subCategory), 0, 15);
          }

          @Override
          @NotNull
          public PgDataTypeSubKind getSubKind() {
            // Mask 112 is 0b111_0000, bits 4-6, so the sub-kind slot holds only 8 encoded values
            // (0-7). The highest flag in use is bit 11 (2048), so bit 15 stays clear and the
            // (short) cast never makes the packed value negative.
            @NotNull PgDataTypeSubKind res = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 4, 112), PgDataTypeSubKind.class);
            return res;
          }

          @Override
          public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(subKind), 4, 112);
          }

          private BasicReference myOwner;

          /**
           * Always returns null; the owner is kept only as the reference returned by getOwnerRef.
           */
          @Override
          @Nullable
          public PgRole getOwner() { return null; }

          @Override
          @Nullable
          public BasicReference getOwnerRef() { return myOwner; }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) { myOwner = ref; }

          /**
           * Always false, matching the empty families and NullFamily children above.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Only values that differ from their field defaults are emitted. The skipped values
            // are null strings, an empty label list, NO_NAME, false flags, an object id of
            // Long.MIN_VALUE, a state number of 0 and NONE enums. The two references come last and
            // write their own keys under BASE_TYPE_REF and OWNER_REF.
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            String definition = getDefinition();
            if (definition != null) consumer.accept("Definition", PropertyConverter.export(definition));
            List<String> labels = getLabels();
            if (!labels.isEmpty()) consumer.accept("Labels", PropertyConverter.exportListOfString(labels));
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean notNull = isNotNull();
            if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            long stateNumber = getStateNumber();
            if (stateNumber != 0) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            PgDataTypeSubCategory subCategory = getSubCategory();
            if (subCategory != null && !eq(subCategory, PgDataTypeSubCategory.NONE)) consumer.accept("SubCategory", PropertyConverter.export(subCategory));
            PgDataTypeSubKind subKind = getSubKind();
            if (subKind != null && !eq(subKind, PgDataTypeSubKind.NONE)) consumer.accept("SubKind", PropertyConverter.export(subKind));
            BasicReference baseType = getBaseTypeRef();
            if (baseType != null) baseType.exportProperties(BASE_TYPE_REF, consumer);
            BasicReference owner = getOwnerRef();
            if (owner != null) owner.exportProperties(OWNER_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            PgImplModel.importProperties(this, _properties);
          }
        }
      }
    }
  }
}
