package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Meta model for Oracle. Roots are described by LightRoot.META, and new models are built with
   * this class's constructor.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(
    Dbms.ORACLE, LightRoot.META, OraModel.class, OraImplModel::new
  );

  static final class LightRoot extends LightBaseRoot implements OraRoot {

    private int myHashCode;

    // bit 2: boolean flag, bits 0..1: nullable enum
    private byte _compact0 = (byte)(0
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {

      private int myHashCode;

      /**
       * Starts as ModelConsts.NO_NAME, so the name is never null before setName is called.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements OraTable {

        private int myHashCode;

        private @Nullable String myComment = null;

        /**
         * Starts as ModelConsts.NO_NAME, so the name is never null before it is set.
         */
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<OraTable, ?>[] _REFERENCES = null;

        static final class LightCheck extends LightBaseRegularElement implements OraCheck {

          /**
           * Property table for checks: name, default, getter, setter and a flag. The flag is true
           * only for the two timestamps, the object id and outdated. Entries are ordered by
           * property name. Each default must stay identical to the fallback used in
           * importProperties.
           */
          @SuppressWarnings({"unchecked", "rawtypes"})
          static final BasicMetaProperty<OraCheck, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<OraCheck, List<String>>(COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, (e, v) -> e.setColNames(v), false),
            new BasicMetaProperty<OraCheck, Date>(CREATED_TIMESTAMP, null, OraCatalogObject::getCreatedTimestamp, (e, v) -> e.setCreatedTimestamp(v), true),
            new BasicMetaProperty<OraCheck, Boolean>(DEFERRABLE, false, BasicConstraint::isDeferrable, (e, v) -> e.setDeferrable(v), false),
            new BasicMetaProperty<OraCheck, Boolean>(INITIALLY_DEFERRED, false, BasicConstraint::isInitiallyDeferred, (e, v) -> e.setInitiallyDeferred(v), false),
            new BasicMetaProperty<OraCheck, Date>(MODIFIED_TIMESTAMP, null, OraCatalogObject::getModifiedTimestamp, (e, v) -> e.setModifiedTimestamp(v), true),
            new BasicMetaProperty<OraCheck, String>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, (e, v) -> e.setName(v), false),
            new BasicMetaProperty<OraCheck, Boolean>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, (e, v) -> e.setNameQuoted(v), false),
            new BasicMetaProperty<OraCheck, Boolean>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, (e, v) -> e.setNameScripted(v), false),
            new BasicMetaProperty<OraCheck, Boolean>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, (e, v) -> e.setNameSurrogate(v), false),
            new BasicMetaProperty<OraCheck, Long>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, (e, v) -> e.setObjectId(v), true),
            new BasicMetaProperty<OraCheck, Boolean>(OUTDATED, false, BasicElement::isOutdated, (e, v) -> e.setOutdated(v), true),
            new BasicMetaProperty<OraCheck, String>(PREDICATE, null, BasicCheck::getPredicate, (e, v) -> e.setPredicate(v), false)
          };

          static final BasicMetaReference<OraCheck, ?>[] _REFERENCES = null;

          /**
           * Check metadata: kind CHECK, constructor, the importer above and the property table. It
           * passes null for both the references and the child meta objects.
           */
          static BasicMetaObject<OraCheck> META = new BasicMetaObject<>(
            ObjectKind.CHECK, OraCheck.class, LightCheck::new, LightCheck::importProperties, LightCheck._PROPERTIES, LightCheck._REFERENCES,
            (BasicMetaObject<?>[])null
          );

          @Override
          public @NotNull BasicMetaObject<OraCheck> getMetaObject() {
            return META;
          }

          /**
           * Fills a check from string values looked up by property name. Each value is converted
           * with PropertyConverter, and a missing value is replaced by its default.
           */
          static void importProperties(@NotNull OraCheck _obj, @NotNull NameValueGetter<String> _properties) {
            // Keys are matched by these exact strings. All of them are read before any setter
            // runs. The conversions below run one after another, so if one throws, the properties
            // before it are already set.
            final String _strColNames = _properties.get("ColNames");
            final String _strCreatedTimestamp = _properties.get("CreatedTimestamp");
            final String _strDeferrable = _properties.get("Deferrable");
            final String _strInitiallyDeferred = _properties.get("InitiallyDeferred");
            final String _strModifiedTimestamp = _properties.get("ModifiedTimestamp");
            final String _strName = _properties.get("Name");
            final String _strNameQuoted = _properties.get("NameQuoted");
            final String _strNameScripted = _properties.get("NameScripted");
            final String _strNameSurrogate = _properties.get("NameSurrogate");
            final String _strObjectId = _properties.get("ObjectId");
            final String _strOutdated = _properties.get("Outdated");
            final String _strPredicate = _properties.get("Predicate");
            // Every property is written, including those whose key is absent. A missing key resets
            // the property to its default rather than keeping the previous value. These fallbacks
            // must match the defaults in _PROPERTIES. For example, an absent "ObjectId" gives
            // Long.MIN_VALUE in both places.
            _obj.setColNames(_strColNames != null ? PropertyConverter.importListOfString(_strColNames) : Collections.emptyList());
            _obj.setCreatedTimestamp(_strCreatedTimestamp != null ? PropertyConverter.importDate(_strCreatedTimestamp) : null);
            _obj.setDeferrable(_strDeferrable != null ? PropertyConverter.importBoolean(_strDeferrable) : false);
            _obj.setInitiallyDeferred(_strInitiallyDeferred != null ? PropertyConverter.importBoolean(_strInitiallyDeferred) : false);
            _obj.setModifiedTimestamp(_strModifiedTimestamp != null ? PropertyConverter.importDate(_strModifiedTimestamp) : null);
            _obj.setName(_strName != null ? PropertyConverter.importString(_strName) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_strNameQuoted != null ? PropertyConverter.importBoolean(_strNameQuoted) : false);
            _obj.setNameScripted(_strNameScripted != null ? PropertyConverter.importBoolean(_strNameScripted) : false);
            _obj.setNameSurrogate(_strNameSurrogate != null ? PropertyConverter.importBoolean(_strNameSurrogate) : false);
            _obj.setObjectId(_strObjectId != null ? PropertyConverter.importLong(_strObjectId) : Long.MIN_VALUE);
            _obj.setOutdated(_strOutdated != null ? PropertyConverter.importBoolean(_strOutdated) : false);
            _obj.setPredicate(_strPredicate != null ? PropertyConverter.importString(_strPredicate) : null);
          }
        }

        static final class LightTableColumn extends LightBaseRegularElement implements OraTableColumn {

          @Override
          public @Nullable ModPositioningNamingFamily<OraTableColumn> getParentFamily() {
            return null;
          }

          @Override
          public @Nullable Table getParent() {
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

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Override
          public boolean isAutoInc() {
            // Bits of _compact0 in this class: 0 defaultOnNull, 1 autoInc, 2 notNull, 3 outdated,
            // 4 nameQuoted, 5 nameScripted, 6 nameSurrogate. A getter and its setter must pass the
            // same shift and mask. For example, with only autoInc and notNull set, the byte holds
            // 0b0000_0110, which is 6. Bit 7 is the only free bit. A flag there would set the sign
            // bit of the byte, and a ninth flag would not fit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setAutoInc(boolean autoInc) {
            // Every setter in this class that writes a field calls checkFrozen first, so the field
            // is never changed before the check.
            checkFrozen();
            // Only bit 1 is replaced. The other six flags keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoInc), 1, 1 << 1);
          }

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // A comment may be null, so deduplicateNullable is used. setName takes a non-null name
            // and uses deduplicate.
            myComment = deduplicateNullable(comment);
          }

          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          private @Nullable String myDefaultExpression = null;

          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            // A default expression may be null, so deduplicateNullable is used.
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @Override
          public boolean isDefaultOnNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }

          @Override
          public void setDefaultOnNull(boolean defaultOnNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(defaultOnNull), 0, 1 << 0);
          }

          @Override
          public boolean isComputed() {
            return OraGeneratedModelUtil.isComputed(this);
          }

          /**
           * Computed state and the sequence identity are not stored in this class. Reads and
           * writes go through OraGeneratedModelUtil, and no checkFrozen call appears here.
           */
          @Override
          public void setComputed(boolean computed) {
            OraGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() {
            return OraGeneratedModelUtil.getSequenceIdentity(this);
          }

          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            OraGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 1 << 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 1 << 5);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 1 << 6);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 2, 1 << 2);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 1 << 3);
          }

          /**
           * Position is a short, so it holds -32768 to 32767. It starts at 0.
           */
          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          // packed boolean flags: defaultOnNull, autoInc, notNull, outdated, nameQuoted, nameScripted, nameSurrogate
          private byte _compact0 = (byte)(0
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6));

          /**
           * A column has no children. getFamilies and getFamilyKinds also return empty lists.
           */
          public boolean hasChildren() {
            return false;
          }

          private int myHashCode;

          @Override
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          @Override
          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Only columns are ordered against each other. Any other element yields 0 and is never
            // cast.
            if (!(other instanceof OraTableColumn)) return 0;
            return OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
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
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public @Nullable String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Same as identity(true), so the surrogate part is included.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }
        }
      }
    }
  }
}
