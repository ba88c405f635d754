package com.intellij.database.dialects.exasol.model;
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
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    private int myHashCode;

    /**
     * Packs two root properties into one byte: a nullable enum in bits 0-1 (mask 3) and a boolean
     * in bit 2 (mask 4). Both start at their defaults, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {
      private int myHashCode;

      /**
       * Names go through deduplicate so equal strings can share one instance across the model. The
       * same call is used in setName.
       */
      @NotNull private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;

      static final class LightVirtualSchema extends LightBaseRegularElement implements ExaVirtualSchema {
        private int myHashCode;

        @NotNull private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * Long.MIN_VALUE means "no object id". importProperties falls back to it, and the ObjectId
         * entry in _PROPERTIES uses it as its default.
         */
        private long myObjectId = Long.MIN_VALUE;

        /**
         * Fills a virtual schema from name/value pairs. A missing key sets the property's default
         * rather than leaving the old value. For example, without "Outdated" the flag becomes
         * false, and without "ObjectId" the id becomes Long.MIN_VALUE.
         */
        static void importProperties(@NotNull final ExaVirtualSchema obj,
                                     @NotNull final NameValueGetter<String> source) {
          final String comment = source.get("Comment");
          final String current = source.get("Current");
          final String introspectionLevel = source.get("IntrospectionLevel");
          final String introspectionTimestamp = source.get("IntrospectionTimestamp");
          final String introspectionVersion = source.get("IntrospectionVersion");
          final String lastRefresh = source.get("LastRefresh");
          final String lastRefreshBy = source.get("LastRefreshBy");
          final String name = source.get("Name");
          final String nameQuoted = source.get("NameQuoted");
          final String nameScripted = source.get("NameScripted");
          final String nameSurrogate = source.get("NameSurrogate");
          final String objectId = source.get("ObjectId");
          final String outdated = source.get("Outdated");
          final String properties = source.get("Properties");

          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // A boolean is true only if its key is present and parses as true. An absent key yields
          // false.
          obj.setCurrent(current != null && PropertyConverter.importBoolean(current));
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          // A missing introspection version becomes 0, which matches the default in _PROPERTIES.
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          obj.setLastRefresh(lastRefresh != null ? PropertyConverter.importDate(lastRefresh) : null);
          obj.setLastRefreshBy(lastRefreshBy != null ? PropertyConverter.importString(lastRefreshBy) : null);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null && PropertyConverter.importBoolean(nameQuoted));
          obj.setNameScripted(nameScripted != null && PropertyConverter.importBoolean(nameScripted));
          obj.setNameSurrogate(nameSurrogate != null && PropertyConverter.importBoolean(nameSurrogate));
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          obj.setOutdated(outdated != null && PropertyConverter.importBoolean(outdated));
          // A missing property list becomes an empty list, never null.
          obj.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.emptyList());
          // References are read from the same source as the plain properties, keyed by their meta
          // reference ids.
          obj.setAdapterRef(ExaGeneratedModelUtil.importReference(obj.getMetaObject(), ADAPTER_REF, source));
          obj.setOwnerRef(ExaGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, source));
        }

        /**
         * One entry per property: id, default value, getter, setter and a flag. Each default here
         * must stay equal to the fallback in importProperties, so that a default-valued property
         * reads back the same whether or not it was written.
         */
        static final BasicMetaProperty<ExaVirtualSchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(CURRENT, false, element -> ((BasicNamespace)element).isCurrent(), (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
          new BasicMetaProperty(INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(), (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
          new BasicMetaProperty(INTROSPECTION_VERSION, 0, element -> ((BasicSchema)element).getIntrospectionVersion(), (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
          new BasicMetaProperty(LAST_REFRESH, null, element -> ((ExaVirtualSchema)element).getLastRefresh(), (element, value) -> ((ExaVirtualSchema)element).setLastRefresh((Date)value), false),
          new BasicMetaProperty(LAST_REFRESH_BY, null, element -> ((ExaVirtualSchema)element).getLastRefreshBy(), (element, value) -> ((ExaVirtualSchema)element).setLastRefreshBy((String)value), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(PROPERTIES, Collections.emptyList(), element -> ((ExaVirtualSchema)element).getProperties(), (element, value) -> ((ExaVirtualSchema)element).setProperties((List)value), false),
          new BasicMetaProperty(SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(), (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true)
        };

        /**
         * Each reference carries its id, the number 1 or 2, a resolver, and a raw reference getter
         * and setter. Owner is reached through the ExaLikeSchema interface rather than
         * ExaVirtualSchema.
         */
        static final BasicMetaReference<ExaVirtualSchema, ?>[] _REFERENCES = new BasicMetaReference[] {
          new BasicMetaReference(ADAPTER_REF, 1, element -> ((ExaVirtualSchema)element).getAdapter(), element -> ((ExaVirtualSchema)element).getAdapterRef(), (element, value) -> ((ExaVirtualSchema)element).setAdapterRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(OWNER_REF, 2, element -> ((ExaLikeSchema)element).getOwner(), element -> ((ExaLikeSchema)element).getOwnerRef(), (element, value) -> ((ExaLikeSchema)element).setOwnerRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
        };

        static final class LightForeignTable extends LightBaseRegularElement implements ExaForeignTable {
          private int myHashCode;

          @NotNull private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          /**
           * Same rule as the schema importer: every absent key resets its property to the default.
           */
          static void importProperties(@NotNull final ExaForeignTable obj,
                                       @NotNull final NameValueGetter<String> source) {
            final String name = source.get("Name");
            final String nameQuoted = source.get("NameQuoted");
            final String nameScripted = source.get("NameScripted");
            final String nameSurrogate = source.get("NameSurrogate");
            final String objectId = source.get("ObjectId");
            final String outdated = source.get("Outdated");

            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null && PropertyConverter.importBoolean(nameQuoted));
            obj.setNameScripted(nameScripted != null && PropertyConverter.importBoolean(nameScripted));
            obj.setNameSurrogate(nameSurrogate != null && PropertyConverter.importBoolean(nameSurrogate));
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null && PropertyConverter.importBoolean(outdated));
          }

          /**
           * In this class the structural accessors below return fixed values: no database, schema
           * or parent, and empty families.
           */
          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_TABLE;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public ExaVirtualSchema getSchema() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<ExaForeignTable> getParentFamily() {
            return null;
          }

          @Nullable
          @Override
          public VirtualSchema getParent() {
            return null;
          }

          /**
           * Reports COLUMN as the child kind even though getFamilies returns an empty list and
           * getColumns returns the shared null family.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash code supplied from outside. This class never computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices() {
            // The shared NullFamily instance is cast to each family type. The raw casts are what
            // let one instance serve every return type.
            return (ModFamily)BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<ExaForeignTableColumn> getColumns() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName() {
            return ExaGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return ExaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not foreign tables compare as equal (0). Only foreign tables are
           * ordered through the shared utility.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof ExaForeignTable)) {
              return 0;
            }
            return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return ExaGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return ExaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            ExaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isSystem() {
            return ExaGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            ExaGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return ExaGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            ExaGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * The string returned here is the deduplicated instance stored by setName.
           */
          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull final String name) {
            // Every setter calls checkFrozen first, so a frozen element cannot change. It must run
            // before the field is written.
            checkFrozen();
            // The caller's string is not kept as is. The deduplicated instance is stored instead.
            myName = ExaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The shift and mask pairs must agree with each other and with the initializer. Bit 1
            // pairs with mask 2, bit 2 with 4, and bit 3 with 8. A mismatched pair would read or
            // clobber a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under the mask and leaves the other three flags
            // as they were. The result is narrowed back to a byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // The surrogate flag lives in the highest used bit. Mask 8 corresponds to shift 3.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(final long objectId) {
            checkFrozen();
            // Any long is accepted, including Long.MIN_VALUE, which export then treats as "no id".
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * A foreign table never reports children here, which is consistent with its empty
           * families.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults. importProperties restores the
           * defaults for missing keys, so export followed by import gives back the same state. For
           * example, objectId = Long.MIN_VALUE and outdated = false produce no entries at all.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            final String name = getName();
            // A name equal to NO_NAME is skipped, since import turns a missing "Name" back into
            // NO_NAME.
            if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
            // False flags are never written, because absence already imports as false.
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
            final long objectId = getObjectId();
            // The sentinel id is omitted, and any other value, including 0 or a negative number,
            // is exported.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> source) {
            // Delegates to the static importer so that instance and static imports share the same
            // defaults.
            importProperties(this, source);
          }
        }
      }
    }
  }
}
