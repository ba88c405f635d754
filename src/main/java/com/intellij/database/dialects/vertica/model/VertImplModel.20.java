package com.intellij.database.dialects.vertica.model;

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
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
final class VertImplModel extends BaseModel implements VertModel {
  static final class LightRoot extends LightBaseRoot implements VertRoot {
    private int myHashCode;

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      private int myHashCode;
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements VertSchema {
        private int myHashCode;
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;

        static final class LightTable extends LightBaseRegularElement implements VertTable {
        }

        /**
         * A view element that keeps its scalar properties in fields and its six flags in
         * _compact0. Names, identity, errors and status flags are delegated to
         * VertGeneratedModelUtil.
         */
        static final class LightView extends LightBaseRegularElement implements VertView {
          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.VIEW;
          }
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }
          @Nullable
          @Override
          public ModNamingIdentifyingFamily<VertView> getParentFamily() {
            return null;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public VertSchema getSchema() {
            return null;
          }
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.COLUMN);
          }
          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;
          protected void setStoredHashCode(int value) { myHashCode = value; }
          public int getStoredHashCode() { return myHashCode; }
          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices() {
            return NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            return NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            return NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public ModPositioningNamingFamily<VertViewColumn> getColumns() {
            return NullFamily.INSTANCE;
          }
          @Nullable
          @Override
          public String getRealName() {
            return VertGeneratedModelUtil.getRealName(this);
          }
          @Nullable
          @Override
          public String getNaturalName() {
            return VertGeneratedModelUtil.getNaturalName(this);
          }
          @NotNull
          @Override
          public String identity() {
            // The no-argument form always asks for the natural identity.
            return identity(true);
          }
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
          }
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return VertGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another VertView is compared. Any other element gets 0, so it neither comes
            // before nor after this one.
            return other instanceof VertView ? VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertView)other) : 0;
          }
          @Override
          @NotNull
          public String identity(boolean natural) {
            return VertGeneratedModelUtil.identity((BasicElement)this, natural);
          }
          @NotNull
          @Override
          public String getDisplayName() {
            return VertGeneratedModelUtil.getDisplayName(this);
          }
          @NotNull
          @Override
          public List<SourceError> getErrors() {
            return VertGeneratedModelUtil.getErrors(this);
          }
          @Override
          public void setErrors(@NotNull List<SourceError> value) {
            VertGeneratedModelUtil.setErrors(this, value);
          }
          public void setErrors(SourceError ... value) {
            // Arrays.asList wraps the varargs array as a fixed-size list view. No copy is made
            // before it is passed on.
            setErrors(Arrays.asList(value));
          }
          @Override
          public boolean isInvalid() {
            return VertGeneratedModelUtil.isInvalid(this);
          }
          @Override
          public void setInvalid(boolean value) {
            VertGeneratedModelUtil.setInvalid(this, value);
          }
          @Override
          public boolean isObfuscated() {
            return VertGeneratedModelUtil.isObfuscated(this);
          }
          @Override
          public void setObfuscated(boolean value) {
            VertGeneratedModelUtil.setObfuscated(this, value);
          }
          @Override
          public boolean isSystem() {
            return VertGeneratedModelUtil.isSystem(this);
          }
          @Override
          public void setSystem(boolean value) {
            VertGeneratedModelUtil.setSystem(this, value);
          }
          @Override
          public boolean isWithDebugInfo() {
            return VertGeneratedModelUtil.isWithDebugInfo(this);
          }
          @Override
          public void setWithDebugInfo(boolean value) {
            VertGeneratedModelUtil.setWithDebugInfo(this, value);
          }
          @Override
          public boolean isAutoCreated() {
            return VertGeneratedModelUtil.getAutoCreated(this);
          }
          /**
           * Six boolean flags share this byte, one bit each, and all start false. The shift and
           * mask pairs give the layout: InheritPrivileges uses shift 0 and mask 1, Temporary uses
           * 1 and 2, Outdated uses 2 and 4, NameQuoted uses 3 and 8, NameScripted uses 4 and 16,
           * and NameSurrogate uses 5 and 32. Each getter and setter must use the same pair as this
           * initializer, or flags will overwrite each other.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));
          @Nullable
          private String myComment = null;
          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }
          @Override
          public void setComment(@Nullable String value) {
            // checkFrozen runs before the field is written. Every setter below follows the same
            // order.
            checkFrozen();
            // Null is allowed and stored as null. exportProperties then omits the Comment key.
            myComment = deduplicateNullable(value);
          }
          @Override
          public boolean isInheritPrivileges() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }
          @Override
          public void setInheritPrivileges(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1 << 0);
          }
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @NotNull
          @Override
          public String getName() {
            return myName;
          }
          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            myName = deduplicate(value);
          }
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }
          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 1 << 3);
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }
          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 1 << 4);
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
          }
          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 1 << 5);
          }
          /**
           * Long.MIN_VALUE means "no object id". exportProperties skips it, and importProperties
           * falls back to it when ObjectId is missing.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }
          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 1 << 2);
          }
          /**
           * Zero is the default. exportProperties omits it, and importProperties restores it when
           * SourceTextLength is missing.
           */
          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          @Override
          public void setSourceTextLength(int value) {
            checkFrozen();
            mySourceTextLength = value;
          }
          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }
          @Override
          public void setTemporary(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 1 << 1);
          }
          /**
           * Always false, matching the empty list returned by getFamilies.
           */
          public boolean hasChildren() {
            return false;
          }
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _target) {
            String comment$value = getComment();
            if (comment$value != null) _target.accept("Comment", PropertyConverter.export(comment$value));
            boolean inheritPrivileges$value = isInheritPrivileges();
            if (inheritPrivileges$value) _target.accept("InheritPrivileges", PropertyConverter.export(inheritPrivileges$value));
            String name$value = getName();
            if (name$value != null && !eq(name$value, ModelConsts.NO_NAME)) _target.accept("Name", PropertyConverter.export(name$value));
            boolean nameQuoted$value = isNameQuoted();
            if (nameQuoted$value) _target.accept("NameQuoted", PropertyConverter.export(nameQuoted$value));
            boolean nameScripted$value = isNameScripted();
            if (nameScripted$value) _target.accept("NameScripted", PropertyConverter.export(nameScripted$value));
            boolean nameSurrogate$value = isNameSurrogate();
            if (nameSurrogate$value) _target.accept("NameSurrogate", PropertyConverter.export(nameSurrogate$value));
            long objectId$value = getObjectId();
            if (objectId$value != Long.MIN_VALUE) _target.accept("ObjectId", PropertyConverter.export(objectId$value));
            boolean outdated$value = isOutdated();
            if (outdated$value) _target.accept("Outdated", PropertyConverter.export(outdated$value));
            int sourceTextLength$value = getSourceTextLength();
            if (sourceTextLength$value != 0) _target.accept("SourceTextLength", PropertyConverter.export(sourceTextLength$value));
            boolean temporary$value = isTemporary();
            if (temporary$value) _target.accept("Temporary", PropertyConverter.export(temporary$value));
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          /**
           * Every property is reset, not just the keys that are present. A missing key gets the
           * same default that exportProperties leaves out, so exporting and then importing
           * restores the element. All keys are read before the first setter runs.
           */
          static void importProperties(@NotNull VertView _obj, @NotNull NameValueGetter<String> _properties) {
            String comment$value = _properties.get("Comment");
            String inheritPrivileges$value = _properties.get("InheritPrivileges");
            String name$value = _properties.get("Name");
            String nameQuoted$value = _properties.get("NameQuoted");
            String nameScripted$value = _properties.get("NameScripted");
            String nameSurrogate$value = _properties.get("NameSurrogate");
            String objectId$value = _properties.get("ObjectId");
            String outdated$value = _properties.get("Outdated");
            String sourceTextLength$value = _properties.get("SourceTextLength");
            String temporary$value = _properties.get("Temporary");
            _obj.setComment(comment$value != null ? PropertyConverter.importString(comment$value) : null);
            // Each fallback here must match the value exportProperties treats as "not worth
            // writing". If they drift apart, a round trip changes the element.
            _obj.setInheritPrivileges(inheritPrivileges$value != null ? PropertyConverter.importBoolean(inheritPrivileges$value) : false);
            _obj.setName(name$value != null ? PropertyConverter.importString(name$value) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted$value != null ? PropertyConverter.importBoolean(nameQuoted$value) : false);
            _obj.setNameScripted(nameScripted$value != null ? PropertyConverter.importBoolean(nameScripted$value) : false);
            _obj.setNameSurrogate(nameSurrogate$value != null ? PropertyConverter.importBoolean(nameSurrogate$value) : false);
            _obj.setObjectId(objectId$value != null ? PropertyConverter.importLong(objectId$value) : Long.MIN_VALUE);
            _obj.setOutdated(outdated$value != null ? PropertyConverter.importBoolean(outdated$value) : false);
            _obj.setSourceTextLength(sourceTextLength$value != null ? PropertyConverter.importInt(sourceTextLength$value) : 0);
            _obj.setTemporary(temporary$value != null ? PropertyConverter.importBoolean(temporary$value) : false);
          }
        }
      }
    }

    /**
     * The root packs two properties into one byte. Bit 2 (mask 4) holds a boolean that starts
     * false. Bits 0 and 1 (mask 1 + 2 = 3) hold a nullable enum that starts null, giving four
     * codes in total.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 1 + 2));
  }
}
