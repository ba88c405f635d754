package com.intellij.database.dialects.h2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {
  /**
   * Registers this model for H2 with LightRoot as its root meta object and the constructor used to
   * create new instances.
   */
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<>(Dbms.H2, LightRoot.META, H2Model.class, H2ImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements H2Root {
    private int myHashCode;

    /**
     * Root and database declare no references; null marks their absence instead of an empty array.
     */
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    /**
     * The only child meta object of the root is the database.
     */
    static BasicMetaObject<H2Root> META = new BasicMetaObject<>(ObjectKind.ROOT, H2Root.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements H2Database {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightRole extends BaseModel.LightBaseRegularElement implements H2Role {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.ROLE;
        }

        @Nullable
        @Override
        public Database getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingIdentifyingFamily<H2Role> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Holds a hash computed elsewhere and stored here; this class never derives it itself.
         */
        protected void setStoredHashCode(int code) {
          myHashCode = code;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Nullable
        @Override
        public String getRealName() {
          return H2GeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return H2GeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // Default identity includes the surrogate part.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return H2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Display order is defined only among roles; any other element compares as 0, i.e.
          // unordered relative to a role.
          if (!(other instanceof H2Role)) {
            return 0;
          }
          return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return H2GeneratedModelUtil.getDisplayName(this);
        }

        // Boolean flags packed into one byte: bit 0 AutoCreated, 1 Outdated, 2 NameQuoted, 3 NameScripted, 4 NameSurrogate
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Override
        public boolean isAutoCreated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setAutoCreated(boolean autoCreated) {
          // Every setter checks the frozen state first, so no field changes once the element is
          // frozen.
          checkFrozen();
          // Writes only bit 0 (mask 1) of _compact0, leaving the other packed flags as they are;
          // each flag's bit index and mask must agree between its getter and setter.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
        }

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String value) {
          checkFrozen();
          // Stores a deduplicated string so equal comments across many elements can share one
          // instance; null stays null.
          myComment = deduplicateNullable(value);
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String value) {
          checkFrozen();
          // Names are deduplicated the same way; the field starts at NO_NAME, so a new role
          // exports no name.
          myName = deduplicate(value);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Bit 2, mask 4: the mask is always 1 shifted left by the bit index, e.g. bit 4 uses 16.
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

        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long value) {
          checkFrozen();
          myObjectId = value;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Outdated lives in bit 1 (mask 2), between AutoCreated and NameQuoted.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          boolean autoCreated = isAutoCreated();
          if (autoCreated) {
            consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
          }

          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }

          String name = getName();
          // NO_NAME is the default name, so it is omitted on export and restored by
          // importProperties when "Name" is missing; changing either side alone breaks the round
          // trip.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }

          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }

          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }

          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }

          long objectId = getObjectId();
          // Long.MIN_VALUE is the "no object id" sentinel shared by the field initializer, the
          // import default and the meta property default, so it is never exported; a real id equal
          // to Long.MIN_VALUE would be dropped on export and read back as absent.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }

          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Reads every key before setting anything, and sets every property, including absent ones,
         * back to its default, so an import fully overwrites earlier state instead of merging with
         * it.
         */
        static void importProperties(@NotNull H2Role _obj, @NotNull NameValueGetter<String> _properties) {
          // Keys must match the names written by exportProperties exactly; a renamed key would
          // silently import as the default.
          String autoCreated = _properties.get("AutoCreated");
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");

          _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // Missing id falls back to the same Long.MIN_VALUE sentinel that exportProperties skips.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * Defaults here must equal the field initializers and the import fallbacks: false for
         * flags, null comment, NO_NAME, and Long.MIN_VALUE for the id.
         */
        static final BasicMetaProperty<H2Role, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(H2Role.AUTO_CREATED, false, o -> ((H2Role)o).isAutoCreated(), (o, v) -> ((H2Role)o).setAutoCreated((Boolean)v), true),
          new BasicMetaProperty<>(H2Role.COMMENT, null, o -> ((H2Role)o).getComment(), (o, v) -> ((H2Role)o).setComment((String)v), false),
          new BasicMetaProperty<>(H2Role.NAME, ModelConsts.NO_NAME, o -> ((H2Role)o).getName(), (o, v) -> ((H2Role)o).setName((String)v), false),
          new BasicMetaProperty<>(H2Role.NAME_QUOTED, false, o -> ((H2Role)o).isNameQuoted(), (o, v) -> ((H2Role)o).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty<>(H2Role.NAME_SCRIPTED, false, o -> ((H2Role)o).isNameScripted(), (o, v) -> ((H2Role)o).setNameScripted((Boolean)v), false),
          new BasicMetaProperty<>(H2Role.NAME_SURROGATE, false, o -> ((H2Role)o).isNameSurrogate(), (o, v) -> ((H2Role)o).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty<>(H2Role.OBJECT_ID, Long.MIN_VALUE, o -> ((H2Role)o).getObjectId(), (o, v) -> ((H2Role)o).setObjectId((Long)v), true),
          new BasicMetaProperty<>(H2Role.OUTDATED, false, o -> ((H2Role)o).isOutdated(), (o, v) -> ((H2Role)o).setOutdated((Boolean)v), true)
        };

        static final BasicMetaReference<H2Role, ?>[] _REFERENCES = null;

        @NotNull
        @Override
        public BasicMetaObject<H2Role> getMetaObject() {
          return META;
        }

        /**
         * Roles declare no child meta objects (null), consistent with hasChildren returning false
         * and empty family lists.
         */
        static BasicMetaObject<H2Role> META = new BasicMetaObject<>(ObjectKind.ROLE, H2Role.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
      }

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements H2Schema {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        @Nullable
        @Override
        public Database getParent() {
          // This light element has no parent link, so navigation upward from it stops here.
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<H2Schema> getParentFamily() {
          return null;
        }

        @Override
        public H2Schema getSchema() {
          // A schema is its own schema, unlike a role, which reports none.
          return this;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // Lists the child kinds a schema can hold, yet getFamilies is empty and every family
          // getter returns the shared NullFamily, so this light schema carries no child elements.
          return Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.CONSTANT, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VIEW);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        protected void setStoredHashCode(int code) {
          myHashCode = code;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModNamingFamily<H2Aggregate> getAggregates() {
          // The same NullFamily.INSTANCE is cast to each family type; it is shared, not a separate
          // empty family per schema.
          return (ModNamingFamily<H2Aggregate>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2Constant> getConstants() {
          return (ModNamingIdentifyingFamily<H2Constant>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2Domain> getDomains() {
          return (ModNamingIdentifyingFamily<H2Domain>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<H2Routine> getRoutines() {
          return (ModNamingFamily<H2Routine>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2Sequence> getSequences() {
          return (ModNamingIdentifyingFamily<H2Sequence>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2Synonym> getSynonyms() {
          return (ModNamingIdentifyingFamily<H2Synonym>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2Table> getTables() {
          return (ModNamingIdentifyingFamily<H2Table>)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<H2View> getViews() {
          return (ModNamingIdentifyingFamily<H2View>)NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return H2GeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return H2GeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          return identity(true);
        }

      }

    }
  }
}
