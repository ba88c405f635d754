package com.intellij.database.dialects.vertica.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
final class VertImplModel extends BaseModel implements VertModel {

  /**
   * Root of the light element tree. Each nested class is a light element of the level below it:
   * database, then schema, then foreign table.
   */
  final static class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {

    private int myHashCode;

    /**
     * Three properties share this byte. Mask 3 spans bits 0 and 1 and holds a nullable enum that
     * starts as null; mask 4 is bit 2 and holds a boolean that starts false.
     */
    private byte _compact0 = (byte)(0 |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));

    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    final static class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {

      private int myHashCode;

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an unset object id, the same convention the foreign table uses.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      final static class LightHSchema extends BaseModel.LightBaseRegularElement implements VertHSchema {

        private int myHashCode;

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * Schema-level properties. The introspection version defaults to 0, while the timestamp
         * and level default to null.
         */
        final static BasicMetaProperty<VertHSchema, ?>[] _PROPERTIES = {
          new BasicMetaProperty(CURRENT, false, it -> ((BasicNamespace)it).isCurrent(), (it, t) -> ((BasicModNamespace)it).setCurrent((Boolean)t), true),
          new BasicMetaProperty(INTROSPECTION_LEVEL, null, it -> ((BasicIntrospectableArea)it).getIntrospectionLevel(), (it, t) -> ((BasicModIntrospectableArea)it).setIntrospectionLevel((Level)t), true),
          new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, it -> ((BasicSchema)it).getIntrospectionTimestamp(), (it, t) -> ((BasicModSchema)it).setIntrospectionTimestamp((Date)t), true),
          new BasicMetaProperty(INTROSPECTION_VERSION, 0, it -> ((BasicSchema)it).getIntrospectionVersion(), (it, t) -> ((BasicModSchema)it).setIntrospectionVersion((Integer)t), true),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, it -> ((BasicNamedElement)it).getName(), (it, t) -> ((BasicModNamedElement)it).setName((String)t), false),
          new BasicMetaProperty(NAME_QUOTED, false, it -> ((BasicNamedElement)it).isNameQuoted(), (it, t) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)t), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, it -> ((BasicNamedElement)it).isNameScripted(), (it, t) -> ((BasicModNamedElement)it).setNameScripted((Boolean)t), false),
          new BasicMetaProperty(NAME_SURROGATE, false, it -> ((BasicNamedElement)it).isNameSurrogate(), (it, t) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)t), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, it -> ((BasicIdentifiedElement)it).getObjectId(), (it, t) -> ((BasicModIdentifiedElement)it).setObjectId((Long)t), true),
          new BasicMetaProperty(OUTDATED, false, it -> ((BasicElement)it).isOutdated(), (it, t) -> ((BasicModElement)it).setOutdated((Boolean)t), true),
          new BasicMetaProperty(SUBSTITUTED, false, it -> ((BasicNamespace)it).isSubstituted(), (it, t) -> ((BasicModNamespace)it).setSubstituted((Boolean)t), true)
        };

        static final BasicMetaReference<VertHSchema, ?>[] _REFERENCES = null;

        /**
         * Column-less foreign-table element. Every mutable field has a default that is reused in
         * three places: the field initializer, the defaults in _PROPERTIES, and the fallbacks in
         * importProperties. Change one of them and you must change the other two.
         */
        final static class LightForeignTable extends BaseModel.LightBaseRegularElement implements VertForeignTable {

          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.FOREIGN_TABLE;
          }

          /**
           * Returns null. This element holds no link to a parent schema or database.
           */
          @Override
          public @Nullable HSchema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<VertForeignTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public VertHSchema getSchema() {
            return null;
          }

          /**
           * COLUMN is declared as the only child kind, yet getFamilies is empty and getColumns
           * returns the shared null family.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModFamily<BasicModIndex> getIndices() {
            // Indices, keys, foreign keys, checks and columns all return the single
            // BaseModel.NullFamily.INSTANCE. The raw cast lets that one instance pass as each
            // typed family, which is why the class suppresses unchecked warnings.
            return (ModFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<VertForeignTableColumn> getColumns() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return VertGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return VertGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Plain identity always includes the surrogate part.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return VertGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not foreign tables compare as equal, so only two foreign tables
            // are ordered against each other.
            if (!(other instanceof VertForeignTable)) return 0;
            return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return VertGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isSystem() {
            return VertGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            VertGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isAutoCreated() {
            return VertGeneratedModelUtil.getAutoCreated(this);
          }

          // bit 0: temporary, 1: outdated, 2: name quoted, 3: name scripted, 4: name surrogate
          private byte _compact0 = (byte)(0 |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16));

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
 // checkFrozen runs before the field is written. Whatever it does on a frozen element therefore
 // happens before any state changes, and every setter here follows the same order.
 checkFrozen();
            // The comment may be null, so it goes through the nullable variant of deduplicate.
            myComment = deduplicateNullable(comment);
          }

          /**
           * Starts as ModelConsts.NO_NAME rather than null. exportProperties treats that value as
           * no name.
           */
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
            // Reads bit 2 (mask 4), the same slot that setNameQuoted writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
 checkFrozen();
            // The shift and mask must match the bit layout above and the getter, so that only this
            // one bit changes. For example, setting temporary and name surrogate touches only
            // masks 1 and 16 (17 together) and leaves the other three bits as they were.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
 checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
 checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          /**
           * Long.MIN_VALUE means no object id. Export omits it and import restores it when the key
           * is absent, so a real id equal to Long.MIN_VALUE does not survive a round trip.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
 checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setTemporary(boolean temporary) {
 checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 0, 1);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: a non-null comment, a name other
           * than NO_NAME, booleans that are true, and an id other than Long.MIN_VALUE. A key that
           * is omitted reads back as the default on import.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            String comment = getComment();
            if (comment != null) _properties.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) _properties.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) _properties.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) _properties.accept("Outdated", PropertyConverter.export(outdated));
            boolean temporary = isTemporary();
            if (temporary) _properties.accept("Temporary", PropertyConverter.export(temporary));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every one of the eight properties is set, and an absent key resets that property to
           * its default. Importing into an existing element therefore overwrites all of its state,
           * not only the keys present.
           */
          static void importProperties(@NotNull VertForeignTable _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String temporary = _properties.get("Temporary");
            // All raw values are read before any setter runs. Each setter calls checkFrozen, so on
            // a frozen element the first call, the comment, is where the change stops.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
          }

          /**
           * Defaults here must equal the field initializers and the import fallbacks: null,
           * NO_NAME, false and Long.MIN_VALUE. Entries are listed in property-name order.
           */
          final static BasicMetaProperty<VertForeignTable, ?>[] _PROPERTIES = {
            new BasicMetaProperty(COMMENT, null, it -> ((BasicNamedElement)it).getComment(), (it, t) -> ((BasicModNamedElement)it).setComment((String)t), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, it -> ((BasicNamedElement)it).getName(), (it, t) -> ((BasicModNamedElement)it).setName((String)t), false),
            new BasicMetaProperty(NAME_QUOTED, false, it -> ((BasicNamedElement)it).isNameQuoted(), (it, t) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)t), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, it -> ((BasicNamedElement)it).isNameScripted(), (it, t) -> ((BasicModNamedElement)it).setNameScripted((Boolean)t), false),
            new BasicMetaProperty(NAME_SURROGATE, false, it -> ((BasicNamedElement)it).isNameSurrogate(), (it, t) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)t), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, it -> ((BasicIdentifiedElement)it).getObjectId(), (it, t) -> ((BasicModIdentifiedElement)it).setObjectId((Long)t), true),
            new BasicMetaProperty(OUTDATED, false, it -> ((BasicElement)it).isOutdated(), (it, t) -> ((BasicModElement)it).setOutdated((Boolean)t), true),
            new BasicMetaProperty(TEMPORARY, false, it -> ((BasicTableOrView)it).isTemporary(), (it, t) -> ((BasicModTableOrView)it).setTemporary((Boolean)t), false)
          };

          /**
           * These element types declare no meta references. The field is null rather than an empty
           * array.
           */
          static final BasicMetaReference<VertForeignTable, ?>[] _REFERENCES = null;
        }
      }
    }
  }
}
