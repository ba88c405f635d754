package com.intellij.database.dialects.postgres.model;
import com.intellij.database.dialects.postgres.model.properties.PgDataTypeSubCategory;
import com.intellij.database.dialects.postgres.model.properties.PgPropertyConverter;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseDefType;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;

    /**
     * One byte holds three values. A boolean sits at shift 4 (mask 16). Two nullable enums take
     * two bits each: shift 2 (mask 12, binary 1100) and shift 0 (mask 3, binary 0011). Two bits
     * give at most four codes per enum, so each enum's encoding must fit in that range. Widening
     * either field means moving the others.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;

      private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE stands for "no object id", matching the import fallback.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        private @Nullable String myComment = null;

        private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;

        static final class LightDefType extends LightBaseRegularElement implements PgDefType {
          private int myHashCode;

          private @Nullable String myComment = null;

          private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          private long myStateNumber = 0L;

          /**
           * Each missing key falls back to the same default as the matching field initializer and
           * the matching _PROPERTIES entry. Missing Labels gives an empty list rather than null,
           * missing Name gives NO_NAME, and missing enums give NONE. If one of these defaults
           * changes, the other two places must change with it, or round trips through export will
           * drift.
           */
          static void importProperties(@NotNull PgDefType _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String defaultExpression = _properties.get("DefaultExpression");
            String definition = _properties.get("Definition");
            String labels = _properties.get("Labels");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");
            String subCategory = _properties.get("SubCategory");
            String subKind = _properties.get("SubKind");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setDefinition(definition != null ? PropertyConverter.importString(definition) : null);
            // An absent Labels key yields an empty list, never null.
            _obj.setLabels(labels != null ? PropertyConverter.importListOfString(labels) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            // Unset ids and state numbers get the same sentinels as the field initializers,
            // Long.MIN_VALUE and 0.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSubCategory(subCategory != null ? PgPropertyConverter.importPgDataTypeSubCategory(subCategory) : PgDataTypeSubCategory.NONE);
            _obj.setSubKind(subKind != null ? PgBasePropertyConverter.importPgDataTypeSubKind(subKind) : PgDataTypeSubKind.NONE);
            // References are imported after all scalar properties, through the element's meta
            // object. The base type and owner come from the same property source as the plain
            // values.
            _obj.setBaseTypeRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), BASE_TYPE_REF, _properties));
            _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Entries follow the same alphabetical order as importProperties. Each default here must
           * equal the import fallback. Each accessor casts to the interface that declares that
           * getter or setter. The trailing flag is true only for ObjectId, Outdated and
           * StateNumber.
           */
          static final BasicMetaProperty<PgDefType, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightDefType.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false), new BasicMetaProperty(LightDefType.DEFAULT_EXPRESSION, null, element -> ((PgBaseDefType)element).getDefaultExpression(), (element, value) -> ((PgBaseDefType)element).setDefaultExpression((String)value), false), new BasicMetaProperty(LightDefType.DEFINITION, null, element -> ((PgBaseDefType)element).getDefinition(), (element, value) -> ((PgBaseDefType)element).setDefinition((String)value), false), new BasicMetaProperty(LightDefType.LABELS, Collections.emptyList(), element -> ((PgGPlumBaseDefType)element).getLabels(), (element, value) -> ((PgGPlumBaseDefType)element).setLabels((List)value), false), new BasicMetaProperty(LightDefType.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false), new BasicMetaProperty(LightDefType.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false), new BasicMetaProperty(LightDefType.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false), new BasicMetaProperty(LightDefType.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false), new BasicMetaProperty(LightDefType.NOT_NULL, false, element -> ((PgBaseDefType)element).isNotNull(), (element, value) -> ((PgBaseDefType)element).setNotNull((Boolean)value), false), new BasicMetaProperty(LightDefType.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true), new BasicMetaProperty(LightDefType.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true), new BasicMetaProperty(LightDefType.STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true), new BasicMetaProperty(LightDefType.SUB_CATEGORY, PgDataTypeSubCategory.NONE, element -> ((PgDefType)element).getSubCategory(), (element, value) -> ((PgDefType)element).setSubCategory((PgDataTypeSubCategory)value), false), new BasicMetaProperty(LightDefType.SUB_KIND, PgDataTypeSubKind.NONE, element -> ((PgBaseDefType)element).getSubKind(), (element, value) -> ((PgBaseDefType)element).setSubKind((PgDataTypeSubKind)value), false)};
          /**
           * Base type and owner each carry an empty array of property ids. Their getters resolve
           * the target, and the Ref accessors hold the stored reference.
           */
          static final BasicMetaReference<PgDefType, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference(LightDefType.BASE_TYPE_REF, 1, element -> ((PgGPlumBaseDefType)element).getBaseType(), element -> ((PgGPlumBaseDefType)element).getBaseTypeRef(), (element, value) -> ((PgGPlumBaseDefType)element).setBaseTypeRef((BasicReference)value), new BasicMetaPropertyId[0]), new BasicMetaReference(LightDefType.OWNER_REF, 1, element -> ((PgBaseObjectWithOwner)element).getOwner(), element -> ((PgBaseObjectWithOwner)element).getOwnerRef(), (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value), new BasicMetaPropertyId[0])};

          /**
           * This check element reports no parent, database, schema or families, and it never has
           * children. Code walking up or down from it ends here.
           */
          static final class LightDefTypeCheck extends LightBaseRegularElement implements PgDefTypeCheck {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.CHECK;
            }

            @Override
            public @Nullable DefType getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<PgDefTypeCheck> getParentFamily() {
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

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Only stores the value it is given. Whatever code computes the hash code is
             * responsible for keeping it current.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return PgGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return PgGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form always includes the surrogate part of the identity.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * A check is ordered only against other checks. Any other element compares as 0, so it
             * counts as equal in display order.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof PgDefTypeCheck)) {
                return 0;
              }
              return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return PgGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoCreated() {
              return PgGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Packs the four boolean flags into one byte, one bit each: Outdated at shift 0 (mask
             * 1), NameQuoted at shift 1 (mask 2), NameScripted at shift 2 (mask 4) and
             * NameSurrogate at shift 3 (mask 8). Every getter and setter must pass the same shift
             * and mask pair used here. Otherwise one flag would read or overwrite another's bit.
             * All four start as false.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            static void importProperties(@NotNull PgDefTypeCheck _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String predicate = _properties.get("Predicate");
              String stateNumber = _properties.get("StateNumber");
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // Every setter calls checkFrozen before touching a field, so the check always runs
              // before any state changes.
              checkFrozen();
              // Stored through deduplicateNullable, because a comment may be null. The name setter
              // below uses deduplicate and never takes null.
              myComment = PgImplModel.deduplicateNullable(comment);
            }

            private @Nullable String myComment = null;

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = PgImplModel.deduplicate(name);
            }

            private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @Override
            public @Nullable String getPredicate() {
              return myPredicate;
            }

            @Override
            public void setPredicate(@Nullable String predicate) {
              checkFrozen();
              myPredicate = PgImplModel.deduplicateNullable(predicate);
            }

            private @Nullable String myPredicate = null;

            private long myStateNumber = 0L;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            /**
             * Writes only values that differ from their defaults. Import fills in exactly those
             * defaults for missing keys, so an export followed by an import restores the same
             * state. For example, an objectId of Long.MIN_VALUE is not written and comes back as
             * Long.MIN_VALUE.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                String comment = getComment();
                // A null comment or predicate writes no key at all. Import turns the absent key
                // back into null.
                if (comment != null) {
                  consumer.accept("Comment", PropertyConverter.export(comment));
                }
              }
              {
                String name = getName();
                // The NO_NAME placeholder is never written out. Import restores it when Name is
                // absent.
                if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
              }
              {
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) {
                  consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                }
              }
              {
                boolean nameScripted = isNameScripted();
                if (nameScripted) {
                  consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                }
              }
              {
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                }
              }
              {
                long objectId = getObjectId();
                // Long.MIN_VALUE marks an unset object id and is left out of the export.
                if (objectId != Long.MIN_VALUE) {
                  consumer.accept("ObjectId", PropertyConverter.export(objectId));
                }
              }
              {
                boolean outdated = isOutdated();
                // Boolean flags are exported only when true, since import treats a missing key as
                // false.
                if (outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
              }
              {
                String predicate = getPredicate();
                if (predicate != null) {
                  consumer.accept("Predicate", PropertyConverter.export(predicate));
                }
              }
              {
                long stateNumber = getStateNumber();
                // A state number of 0 is the default and is not exported.
                if (stateNumber != 0L) {
                  consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static overload, so the instance path and the static path share
              // one mapping of keys to setters.
              importProperties(this, _properties);
            }
          }
        }
      }
    }
  }
}
