package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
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
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.exportListOfSourceError;
import static com.intellij.database.model.properties.PropertyConverter.exportSetOfLong;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

/**
 * Oracle model implementation. The nested Light* classes keep each element's properties in plain
 * fields and bit-packed flags rather than in a full model tree.
 */
final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Light root element. Its only own state besides the stored hash is one packed byte.
   */
  static final class LightRoot extends LightBaseRoot implements OraRoot {

    private int myHashCode;
    /**
     * Bits 0..1 (mask 3) hold a nullable enum and bit 2 (mask 4) holds a boolean flag. Both start
     * at their defaults: null and false.
     */
    private byte _compact0 = (byte)(
      prepareCompact(compactBoolean(false), 2, 4) |
      prepareCompact(compactNullableEnum(null), 0, 3));

    /**
     * Light schema element. Timestamps, name and object id keep the same defaults as in LightView.
     */
    static final class LightSchema extends LightBaseRegularElement implements OraSchema {

      private int myHashCode;
      private @Nullable Date myCreatedTimestamp = null;
      private @Nullable Date myModifiedTimestamp = null;
      private @NotNull String myName = deduplicate(NO_NAME);
      /**
       * Long.MIN_VALUE is the "no object id" sentinel, so a real id of Long.MIN_VALUE cannot be
       * told apart from unset.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Light view element. It reports no parent, schema, database or child families, so it stands
       * alone outside a tree.
       */
      static final class LightView extends LightBaseRegularElement implements OraView {

        /**
         * Hash code kept by the model through setStoredHashCode, not computed from the fields.
         */
        private int myHashCode;

        // boolean flags packed into bits 2..10, details level in bits 0..1
        private short _compact0 = (short)(
          prepareCompact(compactBoolean(false), 10, 1024) |
          prepareCompact(compactBoolean(false), 9, 512) |
          prepareCompact(compactBoolean(false), 8, 256) |
          prepareCompact(compactBoolean(false), 7, 128) |
          prepareCompact(compactBoolean(false), 6, 64) |
          prepareCompact(compactBoolean(false), 5, 32) |
          prepareCompact(compactBoolean(false), 4, 16) |
          prepareCompact(compactBoolean(false), 3, 8) |
          prepareCompact(compactBoolean(false), 2, 4) |
          prepareCompact(compactNullableEnum(null), 0, 3));
        private @Nullable String myComment = null;
        private @Nullable Date myCreatedTimestamp = null;
        /**
         * Collection defaults are empty rather than null, so getDependsOnIds and getErrors never
         * return null for a fresh element.
         */
        private @NotNull Set<Long> myDependsOnIds = immutable(Collections.emptySet());
        private @NotNull List<SourceError> myErrors = immutable(Collections.emptyList());
        private @Nullable Date myModifiedTimestamp = null;
        private @NotNull String myName = deduplicate(NO_NAME);
        /**
         * Same Long.MIN_VALUE "unset" sentinel as in LightSchema; exportProperties skips it.
         */
        private long myObjectId = Long.MIN_VALUE;
        private @Nullable String myRowTypeObjectName = null;
        private @Nullable String myRowTypeSchemaName = null;
        /**
         * A length of 0 is the default and is left out of the export.
         */
        private int mySourceTextLength = 0;

        @Override
        public @NotNull List<@NotNull ObjectKind> getFamilyKinds() {
          // These are the child kinds this element type declares, even though getColumns and
          // getTriggers here return NullFamily.
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER);
        }

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Every setter calls checkFrozen first, so no field changes on a frozen element.
          checkFrozen();
          // Strings are routed through deduplicate so equal values can share one instance.
          myComment = deduplicateNullable(comment);
        }

        @Override
        public @Nullable Date getCreatedTimestamp() {
          return myCreatedTimestamp;
        }

        @Override
        public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
          checkFrozen();
          myCreatedTimestamp = createdTimestamp;
        }

        @Override
        public @NotNull Set<@NotNull Long> getDependsOnIds() {
          return myDependsOnIds;
        }

        @Override
        public void setDependsOnIds(@Nullable Set<@NotNull Long> dependsOnIds) {
          checkFrozen();
          myDependsOnIds = immutable(dependsOnIds);
        }

        @Override
        public @Nullable Level getDetailsLevel() {
          // The level lives in bits 0..1, so the encoded value must fit in 0..3, covering both
          // null and every Level constant used.
          return extractNullableEnum(extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setDetailsLevel(@Nullable Level detailsLevel) {
          checkFrozen();
          // applyCompact works in int and its result is cast back to short. Only bits under mask 3
          // change, so the flags in bits 2..10 are kept.
          _compact0 = (short)applyCompact(_compact0, compactNullableEnum(detailsLevel), 0, 3);
        }

        @Override
        public @NotNull List<@NotNull SourceError> getErrors() {
          return myErrors;
        }

        @Override
        public void setErrors(@Nullable List<@NotNull SourceError> errors) {
          checkFrozen();
          myErrors = immutable(errors);
        }

        /**
         * Varargs form of setErrors; an empty call passes an empty list.
         */
        public void setErrors(@NotNull SourceError ... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          // Invalid is bit 6, mask 64. Getter and setter must use the same shift and mask pair.
          return extractBoolean(extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setInvalid(boolean invalid) {
          checkFrozen();
          _compact0 = (short)applyCompact(_compact0, compactBoolean(invalid), 6, 64);
        }

        @Override
        public boolean isModifiable() {
          return extractBoolean(extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setModifiable(boolean modifiable) {
          checkFrozen();
          _compact0 = (short)applyCompact(_compact0, compactBoolean(modifiable), 2, 4);
        }

        @Override
        public @Nullable Date getModifiedTimestamp() {
          return myModifiedTimestamp;
        }

        @Override
        public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
          checkFrozen();
          myModifiedTimestamp = modifiedTimestamp;
        }

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)applyCompact(_compact0, compactBoolean(nameQuoted), 8, 256);
        }

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 9, 512));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)applyCompact(_compact0, compactBoolean(nameScripted), 9, 512);
        }

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 10, 1024));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)applyCompact(_compact0, compactBoolean(nameSurrogate), 10, 1024);
        }

        @Override
        public boolean isObfuscated() {
          return extractBoolean(extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          checkFrozen();
          _compact0 = (short)applyCompact(_compact0, compactBoolean(obfuscated), 5, 32);
        }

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
          return extractBoolean(extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)applyCompact(_compact0, compactBoolean(outdated), 7, 128);
        }

        @Override
        public @Nullable String getRowTypeObjectName() {
          return myRowTypeObjectName;
        }

        @Override
        public void setRowTypeObjectName(@Nullable String rowTypeObjectName) {
          checkFrozen();
          myRowTypeObjectName = deduplicateNullable(rowTypeObjectName);
        }

        @Override
        public @Nullable String getRowTypeSchemaName() {
          return myRowTypeSchemaName;
        }

        @Override
        public void setRowTypeSchemaName(@Nullable String rowTypeSchemaName) {
          checkFrozen();
          myRowTypeSchemaName = deduplicateNullable(rowTypeSchemaName);
        }

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        @Override
        public boolean isSystem() {
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (short)applyCompact(_compact0, compactBoolean(system), 3, 8);
        }

        @Override
        public boolean isWithDebugInfo() {
          return extractBoolean(extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          checkFrozen();
          _compact0 = (short)applyCompact(_compact0, compactBoolean(withDebugInfo), 4, 16);
        }

        /**
         * A light view never has children, which matches the empty getFamilies below.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            String value = getComment();
            if (value != null) {
              consumer.accept("Comment", export(value));
            }
          }
          {
            Date value = getCreatedTimestamp();
            if (value != null) {
              consumer.accept("CreatedTimestamp", export(value));
            }
          }
          {
            Set<Long> value = getDependsOnIds();
            if (!value.isEmpty()) {
              consumer.accept("DependsOnIds", exportSetOfLong(value));
            }
          }
          {
            Level value = getDetailsLevel();
            if (value != null) {
              consumer.accept("DetailsLevel", export(value));
            }
          }
          {
            List<SourceError> value = getErrors();
            if (!value.isEmpty()) {
              consumer.accept("Errors", exportListOfSourceError(value));
            }
          }
          {
            boolean value = isInvalid();
            if (value) {
              consumer.accept("Invalid", export(value));
            }
          }
          {
            boolean value = isModifiable();
            if (value) {
              consumer.accept("Modifiable", export(value));
            }
          }
          {
            Date value = getModifiedTimestamp();
            if (value != null) {
              consumer.accept("ModifiedTimestamp", export(value));
            }
          }
          {
            String value = getName();
            // NO_NAME is the default name, so a view still carrying it exports no Name entry.
            if (value != null && !eq(value, NO_NAME)) {
              consumer.accept("Name", export(value));
            }
          }
          {
            boolean value = isNameQuoted();
            if (value) {
              consumer.accept("NameQuoted", export(value));
            }
          }
          {
            boolean value = isNameScripted();
            if (value) {
              consumer.accept("NameScripted", export(value));
            }
          }
          {
            boolean value = isNameSurrogate();
            if (value) {
              consumer.accept("NameSurrogate", export(value));
            }
          }
          {
            boolean value = isObfuscated();
            if (value) {
              consumer.accept("Obfuscated", export(value));
            }
          }
          {
            long value = getObjectId();
            // Long.MIN_VALUE means no id, so the ObjectId entry is omitted.
            if (value != Long.MIN_VALUE) {
              consumer.accept("ObjectId", export(value));
            }
          }
          {
            boolean value = isOutdated();
            if (value) {
              consumer.accept("Outdated", export(value));
            }
          }
          {
            String value = getRowTypeObjectName();
            if (value != null) {
              consumer.accept("RowTypeObjectName", export(value));
            }
          }
          {
            String value = getRowTypeSchemaName();
            if (value != null) {
              consumer.accept("RowTypeSchemaName", export(value));
            }
          }
          {
            int value = getSourceTextLength();
            if (value != 0) {
              consumer.accept("SourceTextLength", export(value));
            }
          }
          {
            boolean value = isSystem();
            if (value) {
              consumer.accept("System", export(value));
            }
          }
          {
            boolean value = isWithDebugInfo();
            if (value) {
              consumer.accept("WithDebugInfo", export(value));
            }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Importing goes through the shared static importer of OraImplModel, so export and
          // import stay keyed by the same property names.
          OraImplModel.importProperties(this, _properties);
        }

        @Override
        public @Nullable Schema getParent() {
          // Always null here, and getSchema and getDatabase below are too. Callers must handle a
          // view with no parent.
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<OraView> getParentFamily() {
          return null;
        }

        @Override
        public OraSchema getSchema() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public @NotNull List<@NotNull ? extends ModFamily<@NotNull ? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Set by the model, not derived from the properties; getStoredHashCode returns it
         * unchanged.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModFamily<@NotNull BasicModIndex> getIndices() {
          // The family getters return the shared NullFamily.INSTANCE rather than null, so callers
          // always get a family object.
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<@NotNull BasicModKey> getKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<@NotNull BasicModForeignKey> getForeignKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<@NotNull BasicModCheck> getChecks() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModPositioningNamingFamily<OraViewColumn> getColumns() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<OraViewTrigger> getTriggers() {
          return NullFamily.INSTANCE;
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
          // The no-argument identity always includes the surrogate part.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          // The cast to OraSourceAware selects that overload of getPredecessors.
          return OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
        }

        @Override
        public boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          // Elements that are not views get order 0, meaning no ordering relative to this one.
          if (!(other instanceof OraView)) {
            return 0;
          }
          return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return OraGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isTemporary() {
          return OraGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          // Temporary has no bit in _compact0; reading and writing it are both delegated to
          // OraGeneratedModelUtil.
          OraGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return OraGeneratedModelUtil.getAutoCreated(this);
        }
      }

    }

  }
}
