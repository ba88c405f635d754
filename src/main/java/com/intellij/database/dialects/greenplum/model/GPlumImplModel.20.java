package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * The model is built over a ModelTextStorage. The factory casts the storage it receives, so it
   * must be given that type.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, storage -> new GPlumImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    /**
     * The root declares no references.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      private int myHashCode;

      private @Nullable String myComment = null;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {

        private int myHashCode;

        private @Nullable String myComment = null;

        static final class LightCollation extends LightBaseRegularElement implements GPlumCollation {

          /**
           * Each entry pairs a property with its default, a getter and a setter. The defaults must
           * equal the ones used in exportProperties and importProperties, or default detection and
           * round trips stop agreeing.
           */
          static final BasicMetaProperty<GPlumCollation, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(C_TYPE, null, (element) -> ((PgGPlumBaseCollation)element).getCType(), (element, value) -> {((PgGPlumBaseCollation)element).setCType((String)value);}, false),
            new BasicMetaProperty(COLLATE, null, (element) -> ((PgGPlumBaseCollation)element).getCollate(), (element, value) -> {((PgGPlumBaseCollation)element).setCollate((String)value);}, false),
            new BasicMetaProperty(COMMENT, null, (element) -> ((BasicNamedElement)element).getComment(), (element, value) -> {((BasicModNamedElement)element).setComment((String)value);}, false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (element) -> ((BasicNamedElement)element).getName(), (element, value) -> {((BasicModNamedElement)element).setName((String)value);}, false),
            new BasicMetaProperty(NAME_QUOTED, false, (element) -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> {((BasicModNamedElement)element).setNameQuoted((Boolean)value);}, false),
            new BasicMetaProperty(NAME_SCRIPTED, false, (element) -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> {((BasicModNamedElement)element).setNameScripted((Boolean)value);}, false),
            new BasicMetaProperty(NAME_SURROGATE, false, (element) -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> {((BasicModNamedElement)element).setNameSurrogate((Boolean)value);}, false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (element) -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> {((BasicModIdentifiedElement)element).setObjectId((Long)value);}, true),
            new BasicMetaProperty(OUTDATED, false, (element) -> ((BasicElement)element).isOutdated(), (element, value) -> {((BasicModElement)element).setOutdated((Boolean)value);}, true),
            new BasicMetaProperty(STATE_NUMBER, 0L, (element) -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> {((PgBaseCatalogObject)element).setStateNumber((Long)value);}, true),
          };
          /**
           * The owner reference has its own getter and setter pair and no linked property ids; it
           * is exported and imported apart from the plain properties.
           */
          static final BasicMetaReference<GPlumCollation, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(OWNER_REF, 1, (element) -> ((PgBaseObjectWithOwner)element).getOwner(), (element) -> ((PgBaseObjectWithOwner)element).getOwnerRef(), (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };

          /**
           * The collation has no child meta objects, so the last argument is null.
           */
          static BasicMetaObject<GPlumCollation> META = new BasicMetaObject<>(ObjectKind.COLLATION, GPlumCollation.class, LightCollation::new, LightCollation::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          /**
           * Only non-default values are written; a property equal to its default produces no key.
           * This relies on importProperties mapping an absent key back to the same default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            String cType = getCType();
            if (cType != null) _consumer.accept("CType", PropertyConverter.export(cType));

            String collate = getCollate();
            if (collate != null) _consumer.accept("Collate", PropertyConverter.export(collate));

            String comment = getComment();
            if (comment != null) _consumer.accept("Comment", PropertyConverter.export(comment));

            String name = getName();
            // Both null and ModelConsts.NO_NAME are left out, and a missing "Name" imports as
            // NO_NAME. A real name equal to NO_NAME would therefore not survive a round trip.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(name));

            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

            boolean nameScripted = isNameScripted();
            if (nameScripted) _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

            long objectId = getObjectId();
            // Long.MIN_VALUE is the default both here and in _PROPERTIES, so it stands for "no
            // object id" and is never exported.
            if (objectId != Long.MIN_VALUE) _consumer.accept("ObjectId", PropertyConverter.export(objectId));

            boolean outdated = isOutdated();
            if (outdated) _consumer.accept("Outdated", PropertyConverter.export(outdated));

            long stateNumber = getStateNumber();
            if (stateNumber != 0L) _consumer.accept("StateNumber", PropertyConverter.export(stateNumber));

            BasicReference ownerRef = getOwnerRef();
            // The reference writes its own keys through the OWNER_REF id rather than a single
            // "Owner" value.
            if (ownerRef != null) ownerRef.exportProperties(OWNER_REF, _consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // The instance form delegates to the static one, which META also registers as the
            // importer for new collations.
            importProperties(this, _properties);
          }

          /**
           * Importing resets every field. A key missing from the map sets the same default the
           * export skipped, so export followed by import gives back the same values. The keys here
           * must match the ones written by exportProperties exactly.
           */
          static void importProperties(@NotNull GPlumCollation _obj, @NotNull NameValueGetter<String> _properties) {
            String cType = _properties.get("CType");
            String collate = _properties.get("Collate");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");

            _obj.setCType(cType != null ? PropertyConverter.importString(cType) : null);
            _obj.setCollate(collate != null ? PropertyConverter.importString(collate) : null);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);

            // This runs after the plain properties, and it goes through the meta object so the
            // same reference id is used as on export.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          @Override
          public @NotNull BasicMetaObject<GPlumCollation> getMetaObject() { return META; }
        }

        /**
         * This external table stands alone: it has no parent, database or schema, and every child
         * family is the shared NullFamily. It still reports the four child kinds in
         * getFamilyKinds.
         */
        static final class LightExternalTable extends LightBaseRegularElement implements GPlumExternalTable {

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.FOREIGN_TABLE;
          }

          @Override
          public @Nullable Schema getParent() {
            // Returns null, so callers walking up from this element must expect no parent.
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<GPlumExternalTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // These kinds are listed even though getFamilies returns an empty list and each family
            // getter returns NullFamily.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.RULE, ObjectKind.TRIGGER);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull ModFamily<BasicModIndex> getIndices() {
            // NullFamily.INSTANCE is a single shared object, so a raw cast is needed to fit each
            // typed family signature.
            return (ModFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumCheck> getChecks() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<GPlumExternalTableColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumRule> getRules() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors(this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Any element that is not an external table compares as 0, so mixed kinds keep no
            // defined order here.
            if (!(other instanceof GPlumExternalTable)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumExternalTable)other);
          }

          private int myHashCode;

          /**
           * This only stores the value; nothing in this class computes the hash.
           */
          protected void setStoredHashCode(int storedHashCode) {
            myHashCode = storedHashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName(this);
          }
          @Override
          public boolean isTemporary() {
            return GPlumGeneratedModelUtil.isTemporary(this);
          }
          @Override
          public void setTemporary(boolean temporary) {
            GPlumGeneratedModelUtil.setTemporary(this, temporary);
          }
          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // Default values of the boolean and enum properties packed into one short
          private short _compact0 = (short)(0
            |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024)
            |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
            |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
            |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
            |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
            |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            |PropertyConverter.prepareCompact(PropertyConverter.compactEnum(GPlumExternalTableRejectLimitType.ROWS), 3, 8)
            |PropertyConverter.prepareCompact(PropertyConverter.compactEnum(GPlumExternalTableFormat.TEXT), 0, 7)
          );

          @Override
          public @NotNull List<Long> getAncestorIds() {
            return myAncestorIds;
          }
          @Override
          public void setAncestorIds(@Nullable List<Long> ancestorIds) {
            // Every setter calls checkFrozen before it assigns, so a frozen element is not changed
            // through these methods.
            checkFrozen();
            // The stored list is wrapped by immutable, and the parameter allows null.
            myAncestorIds = immutable(ancestorIds);
          }
          @Override
          public void setAncestorIds(Long... ancestorIds) {
            // Arrays.asList throws NullPointerException on a null array, so passing (Long[]) null
            // fails here before checkFrozen runs.
            setAncestorIds(Arrays.asList(ancestorIds));
          }
          private @NotNull List<Long> myAncestorIds  = (List<Long>)immutable(Collections.emptyList());

          private @Nullable String myCommand = null;
          @Override
          public @Nullable String getCommand() {
            return myCommand;
          }
          @Override
          public void setCommand(@Nullable String command) {
            checkFrozen();
            // The value passes through deduplicateNullable before storing, and null is accepted.
            myCommand = deduplicateNullable(command);
          }

          private @Nullable String myComment = null;
          @Override
          public @Nullable String getComment() {
            return myComment;
          }
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }
        }
      }
    }
  }
}
