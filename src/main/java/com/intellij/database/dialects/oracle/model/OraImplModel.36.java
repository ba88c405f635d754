package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * This is the meta model for the Oracle dialect: the root meta object plus the factory that
   * builds an OraImplModel.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, OraImplModel::new);

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;

    /**
     * The root packs two values into one byte: a boolean at bit 2 (mask 4) and a nullable enum in
     * bits 0 and 1 (mask 3). They start as false and null.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    /**
     * Root, schema and table declare no references, and their arrays are null rather than empty.
     */
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      /**
       * Names start as the NO_NAME placeholder and are deduplicated like every other stored name.
       */
      private @NotNull String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements OraTable {
        private int myHashCode;

        private @NotNull String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<OraTable, ?>[] _REFERENCES = null;

        /**
         * The property table lists each property in alphabetical order, with its default, getter
         * and setter. OBJECT_ID defaults to Long.MIN_VALUE rather than 0, COL_NAMES defaults to an
         * empty list, and NAME defaults to NO_NAME.
         */
        static final class LightKey extends LightBaseRegularElement implements OraKey {
          /////////////////////////////////////////////////////////////////////////////////////////////
          //                                     Meta Data                                           //
          /////////////////////////////////////////////////////////////////////////////////////////////

          static final BasicMetaProperty<OraKey, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(COL_NAMES, Collections.emptyList(),
                                    BasicColumniation::getColNames,
                                    BasicModColumniation::setColNames,
                                    false),
            new BasicMetaProperty<>(CREATED_TIMESTAMP, null,
                                    OraCatalogObject::getCreatedTimestamp,
                                    OraCatalogObject::setCreatedTimestamp,
                                    true),
            new BasicMetaProperty<>(DEFERRABLE, false,
                                    BasicConstraint::isDeferrable,
                                    BasicModConstraint::setDeferrable,
                                    false),
            new BasicMetaProperty<>(INITIALLY_DEFERRED, false,
                                    BasicConstraint::isInitiallyDeferred,
                                    BasicModConstraint::setInitiallyDeferred,
                                    false),
            new BasicMetaProperty<>(MODIFIED_TIMESTAMP, null,
                                    OraCatalogObject::getModifiedTimestamp,
                                    OraCatalogObject::setModifiedTimestamp,
                                    true),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
                                    BasicNamedElement::getName,
                                    BasicModNamedElement::setName,
                                    false),
            new BasicMetaProperty<>(NAME_QUOTED, false,
                                    BasicNamedElement::isNameQuoted,
                                    BasicModNamedElement::setNameQuoted,
                                    false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false,
                                    BasicNamedElement::isNameScripted,
                                    BasicModNamedElement::setNameScripted,
                                    false),
            new BasicMetaProperty<>(NAME_SURROGATE, false,
                                    BasicNamedElement::isNameSurrogate,
                                    BasicModNamedElement::setNameSurrogate,
                                    false),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE,
                                    BasicIdentifiedElement::getObjectId,
                                    BasicModIdentifiedElement::setObjectId,
                                    true),
            new BasicMetaProperty<>(OUTDATED, false,
                                    BasicElement::isOutdated,
                                    BasicModElement::setOutdated,
                                    true),
            new BasicMetaProperty<>(PRIMARY, false,
                                    BasicKey::isPrimary,
                                    BasicModKey::setPrimary,
                                    false)
          };

          /**
           * A key declares exactly one reference, to its underlying index, and passes an empty
           * array as the last argument.
           */
          static final BasicMetaReference<OraKey, ?>[] _REFERENCES = {
            new BasicMetaReference<>(UNDERLYING_INDEX_REF, 1,
                                     BasicKey::getUnderlyingIndex,
                                     BasicKey::getUnderlyingIndexRef,
                                     BasicModKey::setUnderlyingIndexRef,
                                     ContainerUtil.ar())
          };

          static BasicMetaObject<OraKey> META = new BasicMetaObject<>(ObjectKind.KEY, OraKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<OraKey> getMetaObject() {
            return META;
          }
        }

        static final class LightMatLog extends LightBaseRegularElement implements OraMatLog {

          /////////////////////////////////////////////////////////////////////////////////////////////
          //                                     Hash Code                                           //
          /////////////////////////////////////////////////////////////////////////////////////////////
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.MAT_LOG;
          }

          /**
           * A mat log here has no parent, parent family, database or schema. All four return null,
           * so callers walking upward must stop at this element.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModSingletonFamily<OraMatLog> getParentFamily() {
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
           * There are no child families, and hasChildren is false, so this element is always a
           * leaf.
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
           * The hash code is stored here, not computed. Until it is set, the field stays 0 and
           * getStoredHashCode returns 0.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }


          /////////////////////////////////////////////////////////////////////////////////////////////
          //                              Explicit Properties                                        //
          /////////////////////////////////////////////////////////////////////////////////////////////
          @Override
          public @Nullable String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The short form includes surrogate parts in the identity.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicElement) this);
          }

          @Override
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          /////////////////////////////////////////////////////////////////////////////////////////////
          //                                 ElementOrdering                                         //
          /////////////////////////////////////////////////////////////////////////////////////////////
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of other kinds compare equal (0). Only two mat logs are ordered against
            // each other.
            if (!(other instanceof OraMatLog)) return 0;
            return OraGeneratedModelUtil.getDisplayOrder((BasicElement) this, (OraMatLog) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          /////////////////////////////////////////////////////////////////////////////////////////////
          //                                   Comment property                                      //
          /////////////////////////////////////////////////////////////////////////////////////////////
          @Override
          public @Nullable String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }


          /////////////////////////////////////////////////////////////////////////////////////////////
          //                                     Properties                                          //
          /////////////////////////////////////////////////////////////////////////////////////////////
          @Override
          public boolean isNameSurrogate() {
            // This always returns true, and the setter below ignores its argument, so a mat log
            // name is always a surrogate. For that reason NameSurrogate is never stored, exported
            // or imported.
            return true;
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {}

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Eight boolean flags share this one byte, one bit each: bit 7 (mask 128) NameScripted,
           * 6 (64) NameQuoted, 5 (32) Outdated, 4 (16) WithRowId, 3 (8) WithObjectId, 2 (4)
           * WithPrimaryKey, 1 (2) WithSequence, 0 (1) WithNewValues. Every accessor must use the
           * same shift and mask pair as this initializer, with the mask equal to 1 << shift. The
           * byte is full, so a ninth flag needs another field. Every flag starts false, which
           * matches the import defaults.
           */
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );
          private @NotNull String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // checkFrozen runs before the write, so a frozen element is checked before its name
            // changes. Every setter below keeps the same order.
            checkFrozen();
            // Every stored name goes through deduplicate, both here and in the field initializer.
            // Keep that for any new path that assigns myName.
            myName = OraImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The shift 6 and mask 64 must match isNameQuoted and the initializer. The cast
            // narrows back to byte, so bit 7 becomes the sign bit: with only NameScripted set, the
            // byte holds -128.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
          }

          @Override
          public boolean isWithNewValues() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setWithNewValues(boolean withNewValues) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withNewValues), 0, 1);
          }

          @Override
          public boolean isWithObjectId() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setWithObjectId(boolean withObjectId) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withObjectId), 3, 8);
          }

          @Override
          public boolean isWithPrimaryKey() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setWithPrimaryKey(boolean withPrimaryKey) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withPrimaryKey), 2, 4);
          }

          @Override
          public boolean isWithRowId() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setWithRowId(boolean withRowId) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withRowId), 4, 16);
          }

          @Override
          public boolean isWithSequence() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setWithSequence(boolean withSequence) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withSequence), 1, 2);
          }

          public boolean hasChildren() { return false; }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String name = getName();
            boolean nameQuoted = isNameQuoted();
            boolean nameScripted = isNameScripted();
            boolean outdated = isOutdated();
            boolean withNewValues = isWithNewValues();
            boolean withObjectId = isWithObjectId();
            boolean withPrimaryKey = isWithPrimaryKey();
            boolean withRowId = isWithRowId();
            boolean withSequence = isWithSequence();
            // Only values that differ from the defaults are written: the name when it is not
            // NO_NAME, and each flag only when it is true. importProperties fills the same
            // defaults back in for missing keys, so exporting and then importing restores every
            // property.
            if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            if (withNewValues) {
              consumer.accept("WithNewValues", PropertyConverter.export(withNewValues));
            }
            if (withObjectId) {
              consumer.accept("WithObjectId", PropertyConverter.export(withObjectId));
            }
            if (withPrimaryKey) {
              consumer.accept("WithPrimaryKey", PropertyConverter.export(withPrimaryKey));
            }
            if (withRowId) {
              consumer.accept("WithRowId", PropertyConverter.export(withRowId));
            }
            if (withSequence) {
              consumer.accept("WithSequence", PropertyConverter.export(withSequence));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // The static form takes the target object, so it can also be used as a method
            // reference on objects other than this one.
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, including ones absent from the input, so an import
           * replaces all prior state with defaults rather than merging. Each setter runs
           * checkFrozen before writing anything.
           */
          static void importProperties(@NotNull OraMatLog _obj, @NotNull NameValueGetter<String> _properties) {
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String outdated = _properties.get("Outdated");
            String withNewValues = _properties.get("WithNewValues");
            String withObjectId = _properties.get("WithObjectId");
            String withPrimaryKey = _properties.get("WithPrimaryKey");
            String withRowId = _properties.get("WithRowId");
            String withSequence = _properties.get("WithSequence");
            _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            _obj.setWithNewValues(withNewValues != null? PropertyConverter.importBoolean(withNewValues) : false);
            _obj.setWithObjectId(withObjectId != null? PropertyConverter.importBoolean(withObjectId) : false);
            _obj.setWithPrimaryKey(withPrimaryKey != null? PropertyConverter.importBoolean(withPrimaryKey) : false);
            _obj.setWithRowId(withRowId != null? PropertyConverter.importBoolean(withRowId) : false);
            _obj.setWithSequence(withSequence != null? PropertyConverter.importBoolean(withSequence) : false);
          }
        }
      }
    }
  }
}
