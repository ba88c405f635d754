package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * Model descriptor for MSSQL. It uses LightRoot.META as the root meta object and
   * MsImplModel::new as the factory.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<>(
    Dbms.MSSQL,
    LightRoot.META,
    MsModel.class,
    MsImplModel::new);

  static final class LightRoot extends LightBaseRoot implements MsRoot {
    private int myHashCode;

    /**
     * Each flag in this byte keeps its own bit offset and mask pair. The getter and setter for a
     * flag must use the same pair, or one flag would overwrite another.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<MsRoot,?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      private int myHashCode;

      private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());

      private @NotNull String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE is the "unset" object id, matching the rule's sentinel.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final BasicMetaReference<MsDatabase,?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements MsSchema {
        private int myHashCode;

        private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());

        private @NotNull String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        static final BasicMetaReference<MsSchema,?>[] _REFERENCES = null;

        static final class LightRule extends LightBaseRegularElement implements MsRule {
          private @Nullable Date myModifiedTimestamp = null;

          @Override
          public @Nullable Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date _ModifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = _ModifiedTimestamp;
          }

          /**
           * Writes only values that differ from their defaults. Absent keys are read back as those
           * same defaults, so the skip tests here must stay in step with importProperties and
           * _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              String value = getComment();
              if (value != null) consumer.accept("Comment", PropertyConverter.export(value));
            }
            {
              Date value = getCreatedTimestamp();
              if (value != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(value));
            }
            {
              boolean value = isEncrypted();
              if (value != false) consumer.accept("Encrypted", PropertyConverter.export(value));
            }
            {
              List<NameValueType> value = getExtendedProperties();
              if (!value.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(value));
            }
            {
              Date value = getModifiedTimestamp();
              if (value != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(value));
            }
            {
              String value = getName();
              // NO_NAME is the default name, so it is left out of the export and restored by
              // import when the key is missing.
              if (value != null && !MsImplModel.eq(value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value));
            }
            {
              boolean value = isNameQuoted();
              if (value != false) consumer.accept("NameQuoted", PropertyConverter.export(value));
            }
            {
              boolean value = isNameScripted();
              if (value != false) consumer.accept("NameScripted", PropertyConverter.export(value));
            }
            {
              boolean value = isNameSurrogate();
              if (value != false) consumer.accept("NameSurrogate", PropertyConverter.export(value));
            }
            {
              long value = getObjectId();
              // Long.MIN_VALUE marks an object id that was never set, so it is not exported.
              if (value != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(value));
            }
            {
              boolean value = isOutdated();
              if (value != false) consumer.accept("Outdated", PropertyConverter.export(value));
            }
            {
              int value = getSourceTextLength();
              if (value != 0) consumer.accept("SourceTextLength", PropertyConverter.export(value));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not just the keys that are present. A missing key resets
           * that property to its default rather than keeping the element's current value. Each
           * setter runs checkFrozen before changing anything.
           */
          static void importProperties(final @NotNull MsRule _obj, final @NotNull NameValueGetter<String> _properties) {
            String _Comment = _properties.get("Comment");
            String _CreatedTimestamp = _properties.get("CreatedTimestamp");
            String _Encrypted = _properties.get("Encrypted");
            String _ExtendedProperties = _properties.get("ExtendedProperties");
            String _ModifiedTimestamp = _properties.get("ModifiedTimestamp");
            String _Name = _properties.get("Name");
            String _NameQuoted = _properties.get("NameQuoted");
            String _NameScripted = _properties.get("NameScripted");
            String _NameSurrogate = _properties.get("NameSurrogate");
            String _ObjectId = _properties.get("ObjectId");
            String _Outdated = _properties.get("Outdated");
            String _SourceTextLength = _properties.get("SourceTextLength");
            _obj.setComment(_Comment != null ? PropertyConverter.importString(_Comment) : null);
            _obj.setCreatedTimestamp(_CreatedTimestamp != null ? PropertyConverter.importDate(_CreatedTimestamp) : null);
            _obj.setEncrypted(_Encrypted != null ? PropertyConverter.importBoolean(_Encrypted) : false);
            _obj.setExtendedProperties(_ExtendedProperties != null
                                       ? PropertyConverter.importListOfNameValueType(_ExtendedProperties)
                                       : Collections.emptyList());
            _obj.setModifiedTimestamp(_ModifiedTimestamp != null ? PropertyConverter.importDate(_ModifiedTimestamp) : null);
            _obj.setName(_Name != null ? PropertyConverter.importString(_Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_NameQuoted != null ? PropertyConverter.importBoolean(_NameQuoted) : false);
            _obj.setNameScripted(_NameScripted != null ? PropertyConverter.importBoolean(_NameScripted) : false);
            _obj.setNameSurrogate(_NameSurrogate != null ? PropertyConverter.importBoolean(_NameSurrogate) : false);
            // A missing ObjectId falls back to the Long.MIN_VALUE sentinel, never to 0. This keeps
            // it consistent with the export test and the field initializer.
            _obj.setObjectId(_ObjectId != null ? PropertyConverter.importLong(_ObjectId) : Long.MIN_VALUE);
            _obj.setOutdated(_Outdated != null ? PropertyConverter.importBoolean(_Outdated) : false);
            _obj.setSourceTextLength(_SourceTextLength != null ? PropertyConverter.importInt(_SourceTextLength) : 0);
          }

          /**
           * The default in each entry must equal the value that exportProperties skips and
           * importProperties falls back to, for example Long.MIN_VALUE for OBJECT_ID and 0 for
           * SOURCE_TEXT_LENGTH.
           */
          static final BasicMetaProperty<MsRule,?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<MsRule,String>(COMMENT, null, e -> e.getComment(), (e,v) -> e.setComment(v), false),
            new BasicMetaProperty<MsRule,Date>(CREATED_TIMESTAMP, null, e -> e.getCreatedTimestamp(), (e,v) -> e.setCreatedTimestamp(v), true),
            new BasicMetaProperty<MsRule,Boolean>(ENCRYPTED, false, e -> e.isEncrypted(), (e,v) -> e.setEncrypted(v), true),
            new BasicMetaProperty<MsRule,List<NameValueType>>(EXTENDED_PROPERTIES, Collections.emptyList(), e -> e.getExtendedProperties(), (e,v) -> e.setExtendedProperties(v), false),
            new BasicMetaProperty<MsRule,Date>(MODIFIED_TIMESTAMP, null, e -> e.getModifiedTimestamp(), (e,v) -> e.setModifiedTimestamp(v), true),
            new BasicMetaProperty<MsRule,String>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e,v) -> e.setName(v), false),
            new BasicMetaProperty<MsRule,Boolean>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e,v) -> e.setNameQuoted(v), false),
            new BasicMetaProperty<MsRule,Boolean>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e,v) -> e.setNameScripted(v), false),
            new BasicMetaProperty<MsRule,Boolean>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e,v) -> e.setNameSurrogate(v), false),
            new BasicMetaProperty<MsRule,Long>(OBJECT_ID, Long.MIN_VALUE, e -> e.getObjectId(), (e,v) -> e.setObjectId(v), true),
            new BasicMetaProperty<MsRule,Boolean>(OUTDATED, false, e -> e.isOutdated(), (e,v) -> e.setOutdated(v), true),
            new BasicMetaProperty<MsRule,Integer>(SOURCE_TEXT_LENGTH, 0, e -> e.getSourceTextLength(), (e,v) -> e.setSourceTextLength(v), true),
          };

          static final BasicMetaReference<MsRule,?>[] _REFERENCES = null;

          /**
           * A single static descriptor is shared by every rule. It ties the RULE kind to the
           * LightRule constructor, the static import routine and the property table.
           */
          static BasicMetaObject<MsRule> META = new BasicMetaObject<>(
            ObjectKind.RULE,
            MsRule.class,
            LightRule::new,
            LightRule::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<MsRule> getMetaObject() {
            BasicMetaObject<MsRule> metaObject1 = META;
            return metaObject1;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            // Outdated uses offset 1 and mask 2, which is bit 1. Writing a different pair here
            // would corrupt the neighbouring flags stored in the same byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          /**
           * Long.MIN_VALUE stands for "no id", so 0 remains a usable real id.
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
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // NameQuoted uses offset 2 and mask 4, which is bit 2. This must match isNameQuoted
            // and the pair used in the field initializer.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // NameSurrogate uses offset 4 and mask 16, which is bit 4.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // NameScripted uses offset 3 and mask 8, which is bit 3.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          /**
           * Names go through deduplicate so that equal name strings can share one instance across
           * the model.
           */
          private @NotNull String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Deduplicated the same way as the initial value.
            myName = MsImplModel.deduplicate(name);
          }

          private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValueType> getExtendedProperties() {
            return myExtendedProperties;
          }

          /**
           * Null is accepted here. The stored list is always the result of immutable, so callers
           * cannot change it after it has been set.
           */
          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> property) {
            checkFrozen();
            myExtendedProperties = MsImplModel.immutable(property);
          }

          @Override
          public void setExtendedProperties(NameValueType... property) {
            // The varargs form wraps the array and delegates, so it follows the same freezing and
            // immutable rules.
            setExtendedProperties(Arrays.asList(property));
          }

          /**
           * A rule never has child elements.
           */
          public boolean hasChildren() {
            return false;
          }
        }

        /**
         * A security policy element with no parent, database or schema. Its predicate family is a
         * shared null family, so predicates are never stored on it.
         */
        static final class LightSecurityPolicy extends LightBaseRegularElement implements MsSecurityPolicy {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            ObjectKind kind = ObjectKind.SECURITY_POLICY;
            return kind;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<MsSecurityPolicy> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // SECURITY_PREDICATE is listed as a family kind even though getFamilies returns no
            // families and getPredicates returns the null family.
            List<ObjectKind> kinds = Collections.singletonList(ObjectKind.SECURITY_PREDICATE);
            return kinds;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            return families;
          }

          /**
           * The hash code is stored rather than recomputed, and getStoredHashCode returns it
           * unchanged.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<MsSecurityPredicate> getPredicates() {
            @SuppressWarnings("unchecked")
            ModNamingIdentifyingFamily<MsSecurityPredicate> families = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
            return families;
          }

          @Override
          public @Nullable String getRealName() {
            return MsGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Delegates to the flag variant with true.
            String s = identity(true);
            return s;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // The cast to BasicElement selects the utility overload that takes a plain element.
            JBIterable<BasicElement> predecessors = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }
        }
      }
    }
  }
}
