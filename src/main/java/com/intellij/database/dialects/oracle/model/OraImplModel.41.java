package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  public static final BasicMetaModel<OraModel> META;

  static
  {
    // The factory gives each new OraImplModel its text storage, and LightRoot.META describes the
    // root element of the model.
    META = new BasicMetaModel(
      Dbms.ORACLE,
      LightRoot.META,
      OraModel.class,
      (textStorage) -> new OraImplModel((ModelTextStorage) textStorage)
    );
  }

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;

    /**
     * The root's flags share one byte. The boolean sits at shift 2 with mask 4, and the nullable
     * enum uses the two low bits, shift 0 with mask 3. The ranges don't overlap, so both initial
     * values can be OR-ed together.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      private @Nullable Date myCreatedTimestamp = null;

      private @Nullable Date myModifiedTimestamp = null;

      private @NotNull String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightView extends LightBaseRegularElement implements OraView {
        private int myHashCode;

        private @Nullable Date myCreatedTimestamp = null;

        private @NotNull Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.emptySet());

        private @NotNull List<SourceError> myErrors = OraImplModel.immutable(Collections.emptyList());

        private @Nullable Date myModifiedTimestamp = null;

        private @NotNull String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private int mySourceTextLength = 0;

        static final BasicMetaReference<OraView, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends LightBaseRegularElement implements OraViewColumn {
          /**
           * Entries are ordered by property key, COMMENT through POSITION. The second argument is
           * the default, and importProperties falls back to the same value.
           */
          static final BasicMetaProperty<OraViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(
              LightViewColumn.COMMENT,
              null,
              // @formatter:off
              element -> ((BasicNamedElement) element).getComment(),
              (element, value) -> ((BasicModNamedElement) element).setComment((String) value),
              false
              // @formatter:on
            ),
            new BasicMetaProperty(
              LightViewColumn.DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              // @formatter:off
              element -> ((BasicTypedElement) element).getDataType(),
              (element, value) -> ((BasicModTypedElement) element).setDataType((DataType) value),
              false
              // @formatter:on
            ),
            new BasicMetaProperty(
              LightViewColumn.NAME,
              ModelConsts.NO_NAME,
              // @formatter:off
              element -> ((BasicNamedElement) element).getName(),
              (element, value) -> ((BasicModNamedElement) element).setName((String) value),
              false
              // @formatter:on
            ),
            new BasicMetaProperty(
              LightViewColumn.NAME_QUOTED,
              Boolean.FALSE,
              // @formatter:off
              element -> ((BasicNamedElement) element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value),
              false
              // @formatter:on
            ),
            new BasicMetaProperty(
              LightViewColumn.NAME_SCRIPTED,
              Boolean.FALSE,
              // @formatter:off
              element -> ((BasicNamedElement) element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value),
              false
              // @formatter:on
            ),
            new BasicMetaProperty(
              LightViewColumn.NAME_SURROGATE,
              Boolean.FALSE,
              // @formatter:off
              element -> ((BasicNamedElement) element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value),
              false
              // @formatter:on
            ),
            new BasicMetaProperty(
              LightViewColumn.NOT_NULL,
              Boolean.FALSE,
              // @formatter:off
              element -> ((BasicTypedElement) element).isNotNull(),
              (element, value) -> ((BasicModTypedElement) element).setNotNull((Boolean) value),
              false
              // @formatter:on
            ),
            new BasicMetaProperty(
              LightViewColumn.OUTDATED,
              Boolean.FALSE,
              // @formatter:off
              element -> ((BasicElement) element).isOutdated(),
              (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value),
              true
              // @formatter:on
            ),
            new BasicMetaProperty(
              LightViewColumn.POSITION,
              (short) 0,
              // @formatter:off
              element -> ((BasicArrangedElement) element).getPosition(),
              (element, value) -> ((BasicModArrangedElement) element).setPosition((Short) value),
              true
              // @formatter:on
            ),
          };

          static final BasicMetaReference<OraViewColumn, ?>[] _REFERENCES = null;

          /**
           * A view column is a COLUMN kind with no references. The null child array means no meta
           * objects hang below it.
           */
          static BasicMetaObject<OraViewColumn> META = new BasicMetaObject(
            ObjectKind.COLUMN,
            OraViewColumn.class,
            LightViewColumn::new,
            LightViewColumn::importProperties,
            (BasicMetaProperty[]) _PROPERTIES,
            (BasicMetaReference[]) _REFERENCES,
            (BasicMetaObject[]) null
          );

          @Override
          public @NotNull BasicMetaObject<OraViewColumn> getMetaObject() {
            return META;
          }

          /**
           * Fills a view column from string properties keyed "Comment", "DataType", "Name" and so
           * on. Present values are converted by the matching PropertyConverter import function.
           */
          static void importProperties(
            @NotNull OraViewColumn _obj,
            @NotNull NameValueGetter<String> _properties
          ) {
            if (_obj == null) {
              $$$reportNull$$$0(14);
            }
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            // All nine keys are read before any setter runs. Each setter is then called whether or
            // not its key was present, so an import resets every property the source lacks to its
            // default instead of keeping the old value.
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            // The fallbacks for missing keys are the defaults declared in _PROPERTIES: a null
            // comment, NO_DATA_TYPE, NO_NAME, false for the boolean flags and position 0. Keep
            // both lists in step when a property is added or its default changes.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            // When the key is missing, the name is NO_NAME rather than null, matching the field's
            // non-null default.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : Boolean.FALSE);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : Boolean.FALSE);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : Boolean.FALSE);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : Boolean.FALSE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : Boolean.FALSE);
            // When the key is absent, the position is (short) 0, the same default as the
            // _PROPERTIES entry.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);
          }
        }

        /**
         * A trigger on a view. Its flags live in _compact0, and its collections are held through
         * OraImplModel.immutable.
         */
        static final class LightViewTrigger extends LightBaseRegularElement implements OraViewTrigger {
          private int myHashCode;

          /**
           * The kind is fixed as TRIGGER for every instance.
           */
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.TRIGGER;
          }

          /**
           * This trigger answers null for parent, parent family, database and schema. Callers
           * walking upward from it stop here rather than reaching a view or schema.
           */
          @Override
          public @Nullable View getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<OraViewTrigger> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public OraSchema getSchema() {
            return null;
          }

          /**
           * No family kinds and no families, so the trigger holds no nested elements.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The hash code is only stored and returned here. Whatever computes it passes it in
           * through this method.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Same as identity(true), so the result includes the surrogate part.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((OraTrigger) this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // Any element that is not an OraViewTrigger gets 0, the same order as this trigger.
            // Only two view triggers reach the shared trigger comparison.
            return (!(other instanceof OraViewTrigger)) ? 0 : OraGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) (OraViewTrigger) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public @Nullable String getCondition() {
            return OraGeneratedModelUtil.getCondition((BasicTrigger) this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            OraGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isDisabled() {
            return OraGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            OraGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean flags and an enum packed into bit ranges, read and written by the accessors below
          private short _compact0 = (short) (
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7)
          );

          /**
           * Starts as the immutable empty list, so getColNames returns a list even before any
           * setter runs.
           */
          private @NotNull List<String> myColNames = OraImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // Every setter calls checkFrozen before assigning. If the check throws, the old value
            // stays in place. Keep this order in any new setter.
            checkFrozen();
            myColNames = OraImplModel.immutable(colNames);
          }

          /**
           * This varargs form wraps the arguments with Arrays.asList and goes through the List
           * setter, so the frozen check and the immutable step still apply.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          private @Nullable Date myCreatedTimestamp = null;

          @Override
          public @Nullable Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          /**
           * The Date is stored as given, with no copy made here. A caller that changes the object
           * afterwards changes this timestamp too.
           */
          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          /**
           * Starts as the immutable empty set, like the other collections in this class.
           */
          private @NotNull Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.emptySet());

          @Override
          public @NotNull Set<Long> getDependsOnIds() {
            return myDependsOnIds;
          }

          @Override
          public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
            checkFrozen();
            myDependsOnIds = OraImplModel.immutable(dependsOnIds);
          }

          private @NotNull List<SourceError> myErrors = OraImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<SourceError> getErrors() {
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            myErrors = OraImplModel.immutable(errors);
          }

          /**
           * This varargs form delegates to the List setter in the same way as setColNames.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          private @NotNull Set<TrigEvent> myEvents = OraImplModel.immutable(Collections.emptySet());

          @Override
          public @NotNull Set<TrigEvent> getEvents() {
            return myEvents;
          }

          @Override
          public void setEvents(@Nullable Set<TrigEvent> events) {
            checkFrozen();
            myEvents = OraImplModel.immutable(events);
          }

          /**
           * Bit 5, mask 32 = 1 << 5. Each boolean's mask is 1 shifted by its offset, and the enum
           * takes bits 0 to 2 (mask 7). The highest mask is 512, at bit 9, so the whole value fits
           * in a short.
           */
          @Override
          public boolean isInvalid() {
            // Reads back the same shift and mask that setInvalid writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // Only bit 5 is replaced. applyCompact with the same shift and mask leaves the other
            // flags and the enum untouched.
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 5, 32);
          }

          private @Nullable Date myModifiedTimestamp = null;

          @Override
          public @Nullable Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          /**
           * The Date is stored as given, as in setCreatedTimestamp.
           */
          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          private @NotNull String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            // Names go through deduplicate, as in the field initializer, so every stored name
            // passes the same step.
            myName = OraImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Bit 7, mask 128. The shift and mask here must match isNameQuoted.
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // Bit 8, mask 256. The shift and mask here must match isNameScripted.
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Bit 9, mask 512, the highest bit in use.
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
          }

          @Override
          public boolean isObfuscated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            checkFrozen();
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(obfuscated), 4, 16);
          }

          /**
           * Starts at Long.MIN_VALUE, not 0, until setObjectId is called.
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

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            // Bit 6, mask 64. The shift and mask here must match isOutdated.
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
        }
      }
    }
  }
}
