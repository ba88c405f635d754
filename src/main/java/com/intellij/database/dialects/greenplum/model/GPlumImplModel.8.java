package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model whose elements keep their properties in fields of light nested classes. Boolean and enum
 * properties are packed into a byte field.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    // packed flag and enum properties of the root
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no meta references.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set. It is the value import falls back
       * to when ObjectId is absent.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Like the access method import, absent keys reset properties to defaults. AllowConnections
       * is the one boolean whose default is true. Its meta property default on line 109 must stay
       * in step with it.
       */
      static void importProperties(@NotNull GPlumDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        String _v_allowConnections = _properties.get("AllowConnections");
        String _v_comment = _properties.get("Comment");
        String _v_current = _properties.get("Current");
        String _v_grants = _properties.get("Grants");
        String _v_introspectionStateNumber = _properties.get("IntrospectionStateNumber");
        String _v_name = _properties.get("Name");
        String _v_nameQuoted = _properties.get("NameQuoted");
        String _v_nameScripted = _properties.get("NameScripted");
        String _v_nameSurrogate = _properties.get("NameSurrogate");
        String _v_objectId = _properties.get("ObjectId");
        String _v_outdated = _properties.get("Outdated");
        String _v_relations = _properties.get("Relations");
        String _v_template = _properties.get("Template");
        _obj.setAllowConnections(_v_allowConnections != null ? PropertyConverter.importBoolean(_v_allowConnections) : true);
        _obj.setComment(_v_comment != null ? PropertyConverter.importString(_v_comment) : null);
        _obj.setCurrent(_v_current != null ? PropertyConverter.importBoolean(_v_current) : false);
        _obj.setGrants(_v_grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(_v_grants) : PgObjectGrantController.INSTANCE.getNoGrants());
        _obj.setIntrospectionStateNumber(_v_introspectionStateNumber != null ? PropertyConverter.importLong(_v_introspectionStateNumber) : 0L);
        _obj.setName(_v_name != null ? PropertyConverter.importString(_v_name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_v_nameQuoted != null ? PropertyConverter.importBoolean(_v_nameQuoted) : false);
        _obj.setNameScripted(_v_nameScripted != null ? PropertyConverter.importBoolean(_v_nameScripted) : false);
        _obj.setNameSurrogate(_v_nameSurrogate != null ? PropertyConverter.importBoolean(_v_nameSurrogate) : false);
        _obj.setObjectId(_v_objectId != null ? PropertyConverter.importLong(_v_objectId) : Long.MIN_VALUE);
        _obj.setOutdated(_v_outdated != null ? PropertyConverter.importBoolean(_v_outdated) : false);
        _obj.setRelations(_v_relations != null ? PgGPlumBasePropertyConverter.importSetOfPgRelation(_v_relations) : Collections.emptySet());
        _obj.setTemplate(_v_template != null ? PropertyConverter.importBoolean(_v_template) : false);
        // References are read through the object's meta object under their own keys, after the
        // plain properties.
        _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
        _obj.setTablespaceRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), TABLESPACE_REF, _properties));
      }

      /**
       * Owner and tablespace are stored as BasicReference values. The accessors cast to the
       * interfaces that declare each property.
       */
      static final BasicMetaReference<GPlumDatabase, ?>[] _REFERENCES = {
        new BasicMetaReference(LightDatabase.OWNER_REF, 1,
                               t -> ((PgBaseObjectWithOwner) t).getOwner(),
                               t -> ((PgBaseObjectWithOwner) t).getOwnerRef(),
                               (t, v) -> ((PgBaseObjectWithOwner) t).setOwnerRef((BasicReference) v),
                               ContainerUtil.ar(new BasicMetaPropertyId[0])),
        new BasicMetaReference(LightDatabase.TABLESPACE_REF, 1,
                               t -> ((PgGPlumBaseDatabase) t).getTablespace(),
                               t -> ((PgGPlumBaseDatabase) t).getTablespaceRef(),
                               (t, v) -> ((PgGPlumBaseDatabase) t).setTablespaceRef((BasicReference) v),
                               ContainerUtil.ar(new BasicMetaPropertyId[0])),
      };

      /**
       * The second argument of each entry is its default. It must match the fallback used in
       * importProperties above, or a default value would not round-trip.
       */
      static final BasicMetaProperty<GPlumDatabase, ?>[] _PROPERTIES = {
        new BasicMetaProperty(LightDatabase.ALLOW_CONNECTIONS, true, t -> ((PgGPlumBaseDatabase) t).isAllowConnections(), (t, v) -> ((PgGPlumBaseDatabase) t).setAllowConnections((Boolean) v), false),
        new BasicMetaProperty(LightDatabase.COMMENT, null, t -> ((BasicNamedElement) t).getComment(), (t, v) -> ((BasicModNamedElement) t).setComment((String) v), false),
        new BasicMetaProperty(LightDatabase.CURRENT, false, t -> ((BasicNamespace) t).isCurrent(), (t, v) -> ((BasicModNamespace) t).setCurrent((Boolean) v), true),
        new BasicMetaProperty(LightDatabase.GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), t -> ((PgBaseGrantsHolder) t).getGrants(), (t, v) -> ((PgBaseGrantsHolder) t).setGrants((Grants) v), true),
        new BasicMetaProperty(LightDatabase.INTROSPECTION_STATE_NUMBER, 0L, t -> ((PgBaseDatabase) t).getIntrospectionStateNumber(), (t, v) -> ((PgBaseDatabase) t).setIntrospectionStateNumber((Long) v), true),
        new BasicMetaProperty(LightDatabase.NAME, ModelConsts.NO_NAME, t -> ((BasicNamedElement) t).getName(), (t, v) -> ((BasicModNamedElement) t).setName((String) v), false),
        new BasicMetaProperty(LightDatabase.NAME_QUOTED, false, t -> ((BasicNamedElement) t).isNameQuoted(), (t, v) -> ((BasicModNamedElement) t).setNameQuoted((Boolean) v), false),
        new BasicMetaProperty(LightDatabase.NAME_SCRIPTED, false, t -> ((BasicNamedElement) t).isNameScripted(), (t, v) -> ((BasicModNamedElement) t).setNameScripted((Boolean) v), false),
        new BasicMetaProperty(LightDatabase.NAME_SURROGATE, false, t -> ((BasicNamedElement) t).isNameSurrogate(), (t, v) -> ((BasicModNamedElement) t).setNameSurrogate((Boolean) v), false),
        new BasicMetaProperty(LightDatabase.OBJECT_ID, Long.MIN_VALUE, t -> ((BasicIdentifiedElement) t).getObjectId(), (t, v) -> ((BasicModIdentifiedElement) t).setObjectId((Long) v), true),
        new BasicMetaProperty(LightDatabase.OUTDATED, false, t -> ((BasicElement) t).isOutdated(), (t, v) -> ((BasicModElement) t).setOutdated((Boolean) v), true),
        new BasicMetaProperty(LightDatabase.RELATIONS, Collections.emptySet(), t -> ((PgGPlumBaseDatabase) t).getRelations(), (t, v) -> ((PgGPlumBaseDatabase) t).setRelations((Set) v), true),
        new BasicMetaProperty(LightDatabase.SUBSTITUTED, false, t -> ((BasicNamespace) t).isSubstituted(), (t, v) -> ((BasicModNamespace) t).setSubstituted((Boolean) v), true),
        new BasicMetaProperty(LightDatabase.TEMPLATE, false, t -> ((PgGPlumBaseDatabase) t).isTemplate(), (t, v) -> ((PgGPlumBaseDatabase) t).setTemplate((Boolean) v), false),
      };

      static final class LightAccessMethod extends BaseModel.LightBaseRegularElement implements GPlumAccessMethod {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.ACCESS_METHOD;
        }

        /**
         * An access method reports no parent, parent family, schema or child families. hasChildren
         * below is false to match.
         */
        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<GPlumAccessMethod> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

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

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @Nullable
        public String getRealName() {
          return GPlumGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return GPlumGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The default identity includes the surrogate part.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Elements that are not access methods compare as equal (0). Ordering is only defined
         * between access methods.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof GPlumAccessMethod)) {
            return 0;
          }
          return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (GPlumAccessMethod) other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return GPlumGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags (name surrogate, name scripted, name quoted, outdated) and access method type
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgAccessMethodType.UNKNOWN), 0, 3));

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Null is allowed and kept. Non-null comments are passed through the model's
          // deduplication, so equal strings can share one instance.
          myComment = GPlumImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Names go through the model's deduplication, like the initial NO_NAME value, so equal
          // names can share one instance.
          myName = GPlumImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
        }

        /**
         * Long.MIN_VALUE marks an unset object id. Export skips it, and import restores it when
         * ObjectId is missing.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
        }

        private long myStateNumber = 0L;
        /**
         * Only the reference is stored. It is not resolved to a routine in this class.
         */
        private BasicReference myHandler;

        @Override
        public long getStateNumber() {
          return myStateNumber;
        }

        @Override
        public void setStateNumber(long stateNumber) {
          checkFrozen();
          myStateNumber = stateNumber;
        }

        @Override
        @NotNull
        public PgAccessMethodType getType() {
          // Reads back the two low bits written by setType. The default compact value is that of
          // UNKNOWN, set in the field initializer.
          return (PgAccessMethodType) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgAccessMethodType.class);
        }

        @Override
        public void setType(@NotNull PgAccessMethodType type) {
          checkFrozen();
          // The type has only the two bits under mask 3, so its compact form must fit in values 0
          // to 3.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(type), 0, 3);
        }

        @Override
        @Nullable
        public GPlumRoutine getHandler() {
          return null;
        }

        @Override
        @Nullable
        public BasicReference getHandlerRef() {
          return myHandler;
        }

        @Override
        public void setHandlerRef(@Nullable BasicReference ref) {
          myHandler = ref;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
          String _v_comment = getComment();
          if (_v_comment != null) {
            _consumer.accept("Comment", PropertyConverter.export(_v_comment));
          }

          String _v_name = getName();
          // NO_NAME is the default, so it is not exported. Import restores it when Name is absent.
          if (_v_name != null && !eq(_v_name, ModelConsts.NO_NAME)) {
            _consumer.accept("Name", PropertyConverter.export(_v_name));
          }

          boolean _v_nameQuoted = isNameQuoted();
          if (_v_nameQuoted) {
            _consumer.accept("NameQuoted", PropertyConverter.export(_v_nameQuoted));
          }

          boolean _v_nameScripted = isNameScripted();
          if (_v_nameScripted) {
            _consumer.accept("NameScripted", PropertyConverter.export(_v_nameScripted));
          }

          boolean _v_nameSurrogate = isNameSurrogate();
          if (_v_nameSurrogate) {
            _consumer.accept("NameSurrogate", PropertyConverter.export(_v_nameSurrogate));
          }

          long _v_objectId = getObjectId();
          if (_v_objectId != Long.MIN_VALUE) {
            _consumer.accept("ObjectId", PropertyConverter.export(_v_objectId));
          }

          boolean _v_outdated = isOutdated();
          if (_v_outdated) {
            _consumer.accept("Outdated", PropertyConverter.export(_v_outdated));
          }

          // A zero state number is the default and is not exported.
          long _v_stateNumber = getStateNumber();
          if (_v_stateNumber != 0L) {
            _consumer.accept("StateNumber", PropertyConverter.export(_v_stateNumber));
          }

          PgAccessMethodType _v_type = getType();
          // UNKNOWN is the default type and is left out of the export.
          if (_v_type != null && !eq(_v_type, PgAccessMethodType.UNKNOWN)) {
            _consumer.accept("Type", PropertyConverter.export(_v_type));
          }

          BasicReference _v_handler = getHandlerRef();
          if (_v_handler != null) {
            // The handler reference writes its own entries under HANDLER_REF. Line 444 reads them
            // back through importReference with the same key.
            _v_handler.exportProperties(HANDLER_REF, _consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Every property is overwritten. A key missing from the input resets the property to its
         * default rather than leaving the current value. The defaults here match the values that
         * exportProperties skips, so export followed by import restores the same state.
         */
        static void importProperties(@NotNull GPlumAccessMethod _obj, @NotNull NameValueGetter<String> _properties) {
          String _v_comment = _properties.get("Comment");
          String _v_name = _properties.get("Name");
          String _v_nameQuoted = _properties.get("NameQuoted");
          String _v_nameScripted = _properties.get("NameScripted");
          String _v_nameSurrogate = _properties.get("NameSurrogate");
          String _v_objectId = _properties.get("ObjectId");
          String _v_outdated = _properties.get("Outdated");
          String _v_stateNumber = _properties.get("StateNumber");
          String _v_type = _properties.get("Type");
          _obj.setComment(_v_comment != null ? PropertyConverter.importString(_v_comment) : null);
          _obj.setName(_v_name != null ? PropertyConverter.importString(_v_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_v_nameQuoted != null ? PropertyConverter.importBoolean(_v_nameQuoted) : false);
          _obj.setNameScripted(_v_nameScripted != null ? PropertyConverter.importBoolean(_v_nameScripted) : false);
          _obj.setNameSurrogate(_v_nameSurrogate != null ? PropertyConverter.importBoolean(_v_nameSurrogate) : false);
          _obj.setObjectId(_v_objectId != null ? PropertyConverter.importLong(_v_objectId) : Long.MIN_VALUE);
          _obj.setOutdated(_v_outdated != null ? PropertyConverter.importBoolean(_v_outdated) : false);
          _obj.setStateNumber(_v_stateNumber != null ? PropertyConverter.importLong(_v_stateNumber) : 0L);
          // A missing Type key resets the type to UNKNOWN, the same value the field starts with.
          _obj.setType(_v_type != null ? PgGPlumBasePropertyConverter.importPgAccessMethodType(_v_type) : PgAccessMethodType.UNKNOWN);
          _obj.setHandlerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), HANDLER_REF, _properties));
        }
      }
    }
  }
}
