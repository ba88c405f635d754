package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMethod;
import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMode;
import com.intellij.database.dialects.oracle.model.properties.OraPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightMatView extends LightBaseRegularElement implements OraMatView {
        private int myHashCode;

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          final String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          final Date createdTimestamp = getCreatedTimestamp();
          if (createdTimestamp != null) {
            consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
          }
          final Set<Long> dependsOnIds = getDependsOnIds();
          if (!dependsOnIds.isEmpty()) {
            consumer.accept("DependsOnIds", PropertyConverter.exportSetOfLong(dependsOnIds));
          }
          final Level detailsLevel = getDetailsLevel();
          if (detailsLevel != null) {
            consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
          }
          final List<SourceError> errors = getErrors();
          if (!errors.isEmpty()) {
            consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
          }
          final boolean invalid = isInvalid();
          if (invalid) {
            consumer.accept("Invalid", PropertyConverter.export(invalid));
          }
          final boolean modifiable = isModifiable();
          if (modifiable) {
            consumer.accept("Modifiable", PropertyConverter.export(modifiable));
          }
          final Date modifiedTimestamp = getModifiedTimestamp();
          if (modifiedTimestamp != null) {
            consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
          }
          final String name = getName();
          // Both null and ModelConsts.NO_NAME are left out. On import a missing "Name" becomes
          // NO_NAME, so a null name comes back as NO_NAME, not null.
          if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          final boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          final boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          final boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          final boolean obfuscated = isObfuscated();
          if (obfuscated) {
            consumer.accept("Obfuscated", PropertyConverter.export(obfuscated));
          }
          final long objectId = getObjectId();
          // Long.MIN_VALUE is the "no id" default. It is not written, because importProperties
          // sets it back when "ObjectId" is absent. Any other value, including 0 or negative ids,
          // is exported.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          final boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          final boolean prebuilt = isPrebuilt();
          if (prebuilt) {
            consumer.accept("Prebuilt", PropertyConverter.export(prebuilt));
          }
          final OraMatViewRefreshMethod refreshMethod = getRefreshMethod();
          // REFRESH_NEVER is the default for refresh method. It is skipped here because
          // importProperties restores REFRESH_NEVER when the key is absent, and _PROPERTIES
          // declares the same default.
          if (refreshMethod != null && !OraImplModel.eq(refreshMethod, OraMatViewRefreshMethod.REFRESH_NEVER)) {
            consumer.accept("RefreshMethod", PropertyConverter.export(refreshMethod));
          }
          final OraMatViewRefreshMode refreshMode = getRefreshMode();
          // Same rule as the refresh method: REFRESH_NEVER is the default for refresh mode, so it
          // is skipped on export and restored on import.
          if (refreshMode != null && !OraImplModel.eq(refreshMode, OraMatViewRefreshMode.REFRESH_NEVER)) {
            consumer.accept("RefreshMode", PropertyConverter.export(refreshMode));
          }
          final String rowTypeObjectName = getRowTypeObjectName();
          if (rowTypeObjectName != null) {
            consumer.accept("RowTypeObjectName", PropertyConverter.export(rowTypeObjectName));
          }
          final String rowTypeSchemaName = getRowTypeSchemaName();
          if (rowTypeSchemaName != null) {
            consumer.accept("RowTypeSchemaName", PropertyConverter.export(rowTypeSchemaName));
          }
          final int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          final boolean system = isSystem();
          if (system) {
            consumer.accept("System", PropertyConverter.export(system));
          }
          final String tablespaceName = getTablespaceName();
          if (tablespaceName != null) {
            consumer.accept("TablespaceName", PropertyConverter.export(tablespaceName));
          }
          final boolean withDebugInfo = isWithDebugInfo();
          if (withDebugInfo) {
            consumer.accept("WithDebugInfo", PropertyConverter.export(withDebugInfo));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Delegates to the static form so that the same import logic can run on any OraMatView,
          // not only on this class.
          importProperties(this, _properties);
        }

        // Properties missing from the getter are reset to their default values.
        static void importProperties(@NotNull OraMatView _obj, @NotNull NameValueGetter<String> _properties) {
          final String comment = _properties.get("Comment");
          final String createdTimestamp = _properties.get("CreatedTimestamp");
          final String dependsOnIds = _properties.get("DependsOnIds");
          final String detailsLevel = _properties.get("DetailsLevel");
          final String errors = _properties.get("Errors");
          final String invalid = _properties.get("Invalid");
          final String modifiable = _properties.get("Modifiable");
          final String modifiedTimestamp = _properties.get("ModifiedTimestamp");
          final String name = _properties.get("Name");
          final String nameQuoted = _properties.get("NameQuoted");
          final String nameScripted = _properties.get("NameScripted");
          final String nameSurrogate = _properties.get("NameSurrogate");
          final String obfuscated = _properties.get("Obfuscated");
          final String objectId = _properties.get("ObjectId");
          final String outdated = _properties.get("Outdated");
          final String prebuilt = _properties.get("Prebuilt");
          final String refreshMethod = _properties.get("RefreshMethod");
          final String refreshMode = _properties.get("RefreshMode");
          final String rowTypeObjectName = _properties.get("RowTypeObjectName");
          final String rowTypeSchemaName = _properties.get("RowTypeSchemaName");
          final String sourceTextLength = _properties.get("SourceTextLength");
          final String system = _properties.get("System");
          final String tablespaceName = _properties.get("TablespaceName");
          final String withDebugInfo = _properties.get("WithDebugInfo");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
          // An absent "DependsOnIds" gives Collections.emptySet(), which cannot be modified. Code
          // that adds to the set returned by the getter would fail after such an import.
          _obj.setDependsOnIds(dependsOnIds != null ? PropertyConverter.importSetOfLong(dependsOnIds) : Collections.emptySet());
          _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
          // An absent "Errors" likewise gives the unmodifiable Collections.emptyList().
          _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
          // Every boolean defaults to false when its key is missing. This mirrors
          // exportProperties, which writes booleans only when they are true.
          _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
          _obj.setModifiable(modifiable != null ? PropertyConverter.importBoolean(modifiable) : false);
          _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObfuscated(obfuscated != null ? PropertyConverter.importBoolean(obfuscated) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setPrebuilt(prebuilt != null ? PropertyConverter.importBoolean(prebuilt) : false);
          _obj.setRefreshMethod(refreshMethod != null ? OraPropertyConverter.importOraMatViewRefreshMethod(refreshMethod) : OraMatViewRefreshMethod.REFRESH_NEVER);
          _obj.setRefreshMode(refreshMode != null ? OraPropertyConverter.importOraMatViewRefreshMode(refreshMode) : OraMatViewRefreshMode.REFRESH_NEVER);
          _obj.setRowTypeObjectName(rowTypeObjectName != null ? PropertyConverter.importString(rowTypeObjectName) : null);
          _obj.setRowTypeSchemaName(rowTypeSchemaName != null ? PropertyConverter.importString(rowTypeSchemaName) : null);
          // An absent length becomes 0, the value that exportProperties omits.
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          _obj.setTablespaceName(tablespaceName != null ? PropertyConverter.importString(tablespaceName) : null);
          _obj.setWithDebugInfo(withDebugInfo != null ? PropertyConverter.importBoolean(withDebugInfo) : false);
        }

        /**
         * One entry per property, in the same alphabetical order as exportProperties. The second
         * argument is the default, and it must equal the default that importProperties applies for
         * the missing key. Each accessor casts the element to the interface that declares the
         * property. Any element passed in must implement all of those interfaces, or the cast
         * throws ClassCastException.
         */
        static final BasicMetaProperty<OraMatView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty<>(CREATED_TIMESTAMP, null, element -> ((OraCatalogObject)element).getCreatedTimestamp(), (element, value) -> ((OraCatalogObject)element).setCreatedTimestamp((Date)value), true),
          new BasicMetaProperty<>(DEPENDS_ON_IDS, Collections.emptySet(), element -> ((OraSourceAware)element).getDependsOnIds(), (element, value) -> ((OraSourceAware)element).setDependsOnIds(
            (Set<Long>)value), true),
          new BasicMetaProperty<>(DETAILS_LEVEL, null, element -> ((BasicMultiLevelObject)element).getDetailsLevel(), (element, value) -> ((BasicModMultiLevelObject)element).setDetailsLevel(
            (Level)value), true),
          new BasicMetaProperty<>(ERRORS, Collections.emptyList(), element -> ((BasicSourceAware)element).getErrors(), (element, value) -> ((BasicModSourceAware)element).setErrors(
            (List<SourceError>)value), true),
          new BasicMetaProperty<>(INVALID, false, element -> ((BasicSourceAware)element).isInvalid(), (element, value) -> ((BasicModSourceAware)element).setInvalid((Boolean)value), true),
          new BasicMetaProperty<>(MODIFIABLE, false, element -> ((OraMatView)element).isModifiable(), (element, value) -> ((OraMatView)element).setModifiable((Boolean)value), false),
          new BasicMetaProperty<>(MODIFIED_TIMESTAMP, null, element -> ((OraCatalogObject)element).getModifiedTimestamp(), (element, value) -> ((OraCatalogObject)element).setModifiedTimestamp(
            (Date)value), true),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty<>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(
            (Boolean)value), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(
            (Boolean)value), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(
            (Boolean)value), false),
          new BasicMetaProperty<>(OBFUSCATED, false, element -> ((BasicSourceAware)element).isObfuscated(), (element, value) -> ((BasicModSourceAware)element).setObfuscated((Boolean)value), true),
          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId(
            (Long)value), true),
          new BasicMetaProperty<>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty<>(PREBUILT, false, element -> ((OraMatView)element).isPrebuilt(), (element, value) -> ((OraMatView)element).setPrebuilt((Boolean)value), false),
          new BasicMetaProperty<>(REFRESH_METHOD, OraMatViewRefreshMethod.REFRESH_NEVER, element -> ((OraMatView)element).getRefreshMethod(), (element,
                                                                                                                                               value) -> ((OraMatView)element).setRefreshMethod(
            (OraMatViewRefreshMethod)value), false),
          new BasicMetaProperty<>(REFRESH_MODE, OraMatViewRefreshMode.REFRESH_NEVER, element -> ((OraMatView)element).getRefreshMode(), (element,
                                                                                                                                           value) -> ((OraMatView)element).setRefreshMode(
            (OraMatViewRefreshMode)value), false),
          new BasicMetaProperty<>(ROW_TYPE_OBJECT_NAME, null, element -> ((OraLikeTable)element).getRowTypeObjectName(), (element, value) -> ((OraLikeTable)element).setRowTypeObjectName((String)value), true),
          new BasicMetaProperty<>(ROW_TYPE_SCHEMA_NAME, null, element -> ((OraLikeTable)element).getRowTypeSchemaName(), (element, value) -> ((OraLikeTable)element).setRowTypeSchemaName((String)value), true),
          new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
          new BasicMetaProperty<>(SYSTEM, false, element -> ((BasicTableOrView)element).isSystem(), (element, value) -> ((BasicModTableOrView)element).setSystem((Boolean)value), true),
          new BasicMetaProperty<>(TABLESPACE_NAME, null, element -> ((OraStoredSchemaObject)element).getTablespaceName(), (element, value) -> ((OraStoredSchemaObject)element).setTablespaceName(
            (String)value), false),
          new BasicMetaProperty<>(WITH_DEBUG_INFO, false, element -> ((BasicSourceAware)element).isWithDebugInfo(), (element, value) -> ((BasicModSourceAware)element).setWithDebugInfo(
            (Boolean)value), true)
        };

        static final BasicMetaReference<OraMatView, ?>[] _REFERENCES = null;

        /**
         * A column with no attachment to a model. Parent, parent family, database and schema are
         * all null, and it reports no families. Most naming, identity and column behaviour is
         * delegated to OraGeneratedModelUtil.
         */
        static final class LightMatViewColumn extends LightBaseRegularElement implements OraMatViewColumn {
          private int myHashCode;

          /**
           * The kind is always COLUMN, whatever the parent state.
           */
          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * Always null here. Callers walking up from this column must handle a missing parent.
           */
          @Override
          @Nullable
          public MatView getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<OraMatViewColumn> getParentFamily() {
            return null;
          }

          /**
           * Null, like the parent, so no database can be reached from this column.
           */
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public OraSchema getSchema() {
            return null;
          }

          /**
           * An empty list: this element owns no child families.
           */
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
           * Stores a precomputed hash code. It is kept separately from hashCode() and is read back
           * through getStoredHashCode.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          /**
           * Returns 0 until setStoredHashCode has been called.
           */
          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Equivalent to identity(true), so surrogate names are included by default.
           */
          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Orders this column only against other OraMatViewColumn instances. For any other
           * element it returns 0, meaning no preference.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // The instanceof check comes before the cast below, so a foreign element yields 0
            // rather than a ClassCastException.
            if (!(other instanceof OraMatViewColumn)) {
              return 0;
            }
            return OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(OraMatViewColumn)other);
          }

          /**
           * Passing false to includingSurrogate lets the helper build an identity without
           * surrogate naming. Callers comparing identities must use the same flag on both sides.
           */
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isComputed() {
            return OraGeneratedModelUtil.isComputed(this);
          }

          /**
           * The computed flag lives behind OraGeneratedModelUtil and not in a field of this class.
           * Setting it here and reading it through isComputed go through the same helper.
           */
          @Override
          public void setComputed(boolean computed) {
            OraGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return OraGeneratedModelUtil.getDefaultExpression(this);
          }

          /**
           * Null is accepted and passed straight to the helper.
           */
          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            OraGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          /**
           * Reads the flag through OraGeneratedModelUtil.getAutoCreated, and this class has no
           * setter for it.
           */
          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }
        }
      }
    }
  }
}
