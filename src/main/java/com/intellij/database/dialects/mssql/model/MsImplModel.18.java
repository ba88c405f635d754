package com.intellij.database.dialects.mssql.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mssql.model.properties.MsPropertyConverter;
import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateOperationType;
import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * The model's meta ties the MSSQL dialect to LightRoot.META as the root kind. Its factory builds
   * an MsImplModel over the given text storage.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<MsModel>(Dbms.MSSQL, LightRoot.META, MsModel.class,
                                                                                 (@NotNull ModelTextStorage _storage) -> new MsImplModel(_storage));

  static final class LightRoot extends LightBaseRoot implements MsRoot {
    // Bit-packed: a nullable enum in bits 0-1 and a boolean in bit 2
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));

    /**
     * Null means this kind declares no reference properties. The nested kinds use the same
     * convention.
     */
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      // Singular properties
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE is the unset marker for the object id at every level of this model.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements MsSchema {
        // Singular properties
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        /**
         * Long.MIN_VALUE is the unset marker here too.
         */
        private long myObjectId = Long.MIN_VALUE;

        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightSecurityPolicy extends LightBaseRegularElement implements MsSecurityPolicy {
          // Singular properties
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          /**
           * Long.MIN_VALUE is the unset marker here too.
           */
          private long myObjectId = Long.MIN_VALUE;

          static final BasicMetaReference<MsSecurityPolicy, ?>[] _REFERENCES = null;

          static final class LightSecurityPredicate extends LightBaseRegularElement implements MsSecurityPredicate {
            // Singular properties
            @Nullable private String myDefinition = null;


            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              // Identity, display name, comment and auto-created state are all worked out by
              // MsGeneratedModelUtil rather than stored in fields here.
              return MsGeneratedModelUtil.identity(this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return MsGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @Nullable
            public String getComment() {
              return MsGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String _value) {
              MsGeneratedModelUtil.setComment(this, _value);
            }

            @Override
            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }
            @Override
            @Nullable
            public String getDefinition() {
              return myDefinition;
            }

            @Override
            public void setDefinition(@Nullable String definition) {
              checkFrozen();
              // The definition may be null, and null is also its default in both import and
              // _PROPERTIES.
              myDefinition = deduplicateNullable(definition);
            }
            // Singular compact fields: operation type (bits 0-2), predicate type (bits 3-4),
            // outdated (bit 5), name quoted (bit 6), name scripted (bit 7), name surrogate (bit 8)
            private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 0x100) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 3, 0x18) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x7));

            // Interfaces: BasicModNamedElement
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);
            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // checkFrozen runs before the field is replaced, so a name change cannot happen
              // without passing that check.
              myName = deduplicate(name);
            }


            @Override
            public boolean isNameQuoted() {
              // Bit 6 of the shared compact short holds this flag, and it is false until set.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
            }

            @Override
            public void setNameQuoted(boolean _value) {
              checkFrozen();
              // This rewrites only bit 6 of the shared short and keeps the enum and other flag
              // bits. The cast back to short is safe because the highest used bit, bit 8 (0x100),
              // fits in 16 bits.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 6, 0x40);
            }


            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
            }

            @Override
            public void setNameScripted(boolean _value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 7, 0x80);
            }


            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
            }

            @Override
            public void setNameSurrogate(boolean _value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 8, 0x100);
            }



            // Interfaces: BasicModIdentifiedElement
            private long myObjectId = Long.MIN_VALUE;
            @Override
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long _value) {
              checkFrozen();
              // Storing Long.MIN_VALUE here makes the id count as unset again, so export drops it.
              myObjectId = _value;
            }



            @Override
            @Nullable
            public MsSecurityPredicateOperationType getOperationType() {
              // This reads bits 0-2. A null stored by setOperationType comes back as null.
              return (MsSecurityPredicateOperationType)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x7), MsSecurityPredicateOperationType.class);
            }

            @Override
            public void setOperationType(@Nullable MsSecurityPredicateOperationType operationType) {
              checkFrozen();
              // The operation type is kept in three bits, so the stored compact value must fit in
              // 0x7. The predicate type next to it gets only two bits, masked by 0x18 from shift
              // 3. A compact value of 2 for it is stored as 2 << 3 = 0x10. Widening either enum
              // field means moving every higher flag and its mask together.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(operationType), 0, 0x7);
            }


            // Interfaces: BasicModElement
            @Override
            public boolean isOutdated() {
              // Bit 5 holds the outdated flag, and it is false until set.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
            }

            @Override
            public void setOutdated(boolean _value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 5, 0x20);
            }



            @Override
            @Nullable
            public MsSecurityPredicateType getPredicateType() {
              // This reads bits 3-4 of the compact short. The cast is needed because the extractor
              // is told the enum class only as an argument.
              return (MsSecurityPredicateType)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 3, 0x18), MsSecurityPredicateType.class);
            }

            @Override
            public void setPredicateType(@Nullable MsSecurityPredicateType predicateType) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(predicateType), 3, 0x18);
            }


            @Nullable
            private String myTargetSchemaName = null;
            @Override
            @Nullable
            public String getTargetSchemaName() {
              return myTargetSchemaName;
            }

            @Override
            public void setTargetSchemaName(@Nullable String targetSchemaName) {
              checkFrozen();
              // Null means no target schema and is left out of export.
              myTargetSchemaName = deduplicateNullable(targetSchemaName);
            }

            @Nullable
            private String myTargetTableName = null;
            @Override
            @Nullable
            public String getTargetTableName() {
              return myTargetTableName;
            }

            @Override
            public void setTargetTableName(@Nullable String targetTableName) {
              checkFrozen();
              // Null means no target table and is left out of export.
              myTargetTableName = deduplicateNullable(targetTableName);
            }

            /**
             * This always returns false, which agrees with the null child list in META.
             */
            public boolean hasChildren() {
              return false;
            }
            // Export: properties
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only values that differ from their defaults are exported: non-null strings and
              // enums, true flags, and an object id other than Long.MIN_VALUE. A predicate with
              // all defaults produces no entries.
              String definitionValue = getDefinition();
              if (definitionValue != null) {
                consumer.accept("Definition", PropertyConverter.export(definitionValue));
              }
              String nameValue = getName();
              // A name equal to ModelConsts.NO_NAME is not written. Import puts NO_NAME back when
              // the key is missing, so an unnamed predicate exports without a Name entry.
              if (nameValue != null && !eq(nameValue, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(nameValue));
              }
              boolean nameQuotedValue = isNameQuoted();
              if (nameQuotedValue) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuotedValue));
              }
              boolean nameScriptedValue = isNameScripted();
              if (nameScriptedValue) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScriptedValue));
              }
              boolean nameSurrogateValue = isNameSurrogate();
              if (nameSurrogateValue) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogateValue));
              }
              long objectIdValue = getObjectId();
              if (objectIdValue != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectIdValue));
              }
              MsSecurityPredicateOperationType operationTypeValue = getOperationType();
              if (operationTypeValue != null) {
                consumer.accept("OperationType", PropertyConverter.export(operationTypeValue));
              }
              boolean outdatedValue = isOutdated();
              if (outdatedValue) {
                consumer.accept("Outdated", PropertyConverter.export(outdatedValue));
              }
              MsSecurityPredicateType predicateTypeValue = getPredicateType();
              if (predicateTypeValue != null) {
                consumer.accept("PredicateType", PropertyConverter.export(predicateTypeValue));
              }
              String targetSchemaNameValue = getTargetSchemaName();
              if (targetSchemaNameValue != null) {
                consumer.accept("TargetSchemaName", PropertyConverter.export(targetSchemaNameValue));
              }
              String targetTableNameValue = getTargetTableName();
              if (targetTableNameValue != null) {
                consumer.accept("TargetTableName", PropertyConverter.export(targetTableNameValue));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * This is static so that META can use it as the importer for any MsSecurityPredicate,
             * not only this class. The instance overload delegates here.
             */
            static void importProperties(@NotNull MsSecurityPredicate _obj, @NotNull NameValueGetter<String> _properties) {
              // Every key is read before any setter runs. Keys are matched by exact name, and each
              // one must match the string used in exportProperties.
              String definitionValue = _properties.get("Definition");
              String nameValue = _properties.get("Name");
              String nameQuotedValue = _properties.get("NameQuoted");
              String nameScriptedValue = _properties.get("NameScripted");
              String nameSurrogateValue = _properties.get("NameSurrogate");
              String objectIdValue = _properties.get("ObjectId");
              String operationTypeValue = _properties.get("OperationType");
              String outdatedValue = _properties.get("Outdated");
              String predicateTypeValue = _properties.get("PredicateType");
              String targetSchemaNameValue = _properties.get("TargetSchemaName");
              String targetTableNameValue = _properties.get("TargetTableName");
              // Import sets every property, and each absent key falls back to the same default
              // that export leaves out. Importing into an existing predicate therefore clears any
              // property the input does not name, rather than keeping its old value. All writes go
              // through the setters, so each one passes checkFrozen.
              _obj.setDefinition(definitionValue != null ? PropertyConverter.importString(definitionValue) : null);
              _obj.setName(nameValue != null ? PropertyConverter.importString(nameValue) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuotedValue != null ? PropertyConverter.importBoolean(nameQuotedValue) : false);
              _obj.setNameScripted(nameScriptedValue != null ? PropertyConverter.importBoolean(nameScriptedValue) : false);
              _obj.setNameSurrogate(nameSurrogateValue != null ? PropertyConverter.importBoolean(nameSurrogateValue) : false);
              // Long.MIN_VALUE marks an unset object id. It matches the field's start value, the
              // skipped value in exportProperties and the default in _PROPERTIES, so a missing
              // ObjectId survives a round trip.
              _obj.setObjectId(objectIdValue != null ? PropertyConverter.importLong(objectIdValue) : Long.MIN_VALUE);
              _obj.setOperationType(operationTypeValue != null ? MsPropertyConverter.importMsSecurityPredicateOperationType(operationTypeValue) : null);
              _obj.setOutdated(outdatedValue != null ? PropertyConverter.importBoolean(outdatedValue) : false);
              _obj.setPredicateType(predicateTypeValue != null ? MsPropertyConverter.importMsSecurityPredicateType(predicateTypeValue) : null);
              _obj.setTargetSchemaName(targetSchemaNameValue != null ? PropertyConverter.importString(targetSchemaNameValue) : null);
              _obj.setTargetTableName(targetTableNameValue != null ? PropertyConverter.importString(targetTableNameValue) : null);
            }

            // Meta: properties
            static final BasicMetaProperty<MsSecurityPredicate, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(DEFINITION,                    null,       e -> e.getDefinition(),                (e, v) -> e.setDefinition(v),        false),
              new BasicMetaProperty<>(NAME,                          ModelConsts.NO_NAME, e -> e.getName(),             (e, v) -> e.setName(v),              false),
              new BasicMetaProperty<>(NAME_QUOTED,                   false,      e -> e.isNameQuoted(),                 (e, v) -> e.setNameQuoted(v),        false),
              new BasicMetaProperty<>(NAME_SCRIPTED,                 false,      e -> e.isNameScripted(),               (e, v) -> e.setNameScripted(v),      false),
              new BasicMetaProperty<>(NAME_SURROGATE,                false,      e -> e.isNameSurrogate(),              (e, v) -> e.setNameSurrogate(v),     false),
              new BasicMetaProperty<>(OBJECT_ID,                     Long.MIN_VALUE, e -> e.getObjectId(),              (e, v) -> e.setObjectId(v),          true),
              new BasicMetaProperty<>(OPERATION_TYPE,                null,       e -> e.getOperationType(),             (e, v) -> e.setOperationType(v),     false),
              new BasicMetaProperty<>(OUTDATED,                      false,      e -> e.isOutdated(),                   (e, v) -> e.setOutdated(v),          true),
              new BasicMetaProperty<>(PREDICATE_TYPE,                null,       e -> e.getPredicateType(),             (e, v) -> e.setPredicateType(v),     false),
              new BasicMetaProperty<>(TARGET_SCHEMA_NAME,            null,       e -> e.getTargetSchemaName(),          (e, v) -> e.setTargetSchemaName(v),  false),
              new BasicMetaProperty<>(TARGET_TABLE_NAME,             null,       e -> e.getTargetTableName(),           (e, v) -> e.setTargetTableName(v),   false)
            };

            // Meta: references
            static final BasicMetaReference<MsSecurityPredicate, ?>[] _REFERENCES = null;

            /**
             * The children argument is null, which together with hasChildren returning false makes
             * a security predicate a leaf kind.
             */
            static BasicMetaObject<MsSecurityPredicate> META = new BasicMetaObject<>(ObjectKind.SECURITY_PREDICATE, MsSecurityPredicate.class,
                                       LightSecurityPredicate::new,
                                       LightSecurityPredicate::importProperties,
                                       _PROPERTIES,
                                       _REFERENCES,
                                       null);

            @Override
            @NotNull
            public BasicMetaObject<MsSecurityPredicate> getMetaObject() {
              // Every instance returns the same static META.
              return META;
            }
          }

          /**
           * A security predicate is the only child kind listed for a security policy.
           */
          static BasicMetaObject<MsSecurityPolicy> META = new BasicMetaObject<>(ObjectKind.SECURITY_POLICY, MsSecurityPolicy.class,
                                     LightSecurityPolicy::new,
                                     LightSecurityPolicy::importProperties,
                                     _PROPERTIES,
                                     _REFERENCES,
                                     new BasicMetaObject[] { LightSecurityPredicate.META });

          @Override
          @NotNull
          public BasicMetaObject<MsSecurityPolicy> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
