package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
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
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(Dbms.GREENPLUM,
                                                                                            GPlumImplModel.LightRoot.META,
                                                                                            GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Three fields share this byte, each passed with a bit offset and a mask at that offset: a
     * boolean in bit 4 (mask 16) and two nullable enums in bits 2–3 (mask 12) and bits 0–1 (mask
     * 3). Any new field must take bits no other field's mask covers.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightRole extends LightBaseRegularElement implements GPlumRole {
      static final BasicMetaProperty<GPlumRole, ?>[] _PROPERTIES = new BasicMetaProperty[16];
      static final BasicMetaReference<GPlumRole, ?>[] _REFERENCES = null;
      static BasicMetaObject<GPlumRole> META;

      static {
        // The index order follows the alphabetical order of the property names, and the array
        // length of 16 must equal the number of entries filled here.
        _PROPERTIES[0] = new BasicMetaProperty<GPlumRole, Boolean>(CAN_LOGIN, false, e -> e.isCanLogin(), (e, v) -> e.setCanLogin(v), false);
        _PROPERTIES[1] = new BasicMetaProperty<GPlumRole, String>(COMMENT, null, e -> e.getComment(), (e, v) -> e.setComment(v), false);
        _PROPERTIES[2] =
          new BasicMetaProperty<GPlumRole, List<String>>(CONFIG, Collections.emptyList(), e -> e.getConfig(), (e, v) -> e.setConfig(v), false);
        _PROPERTIES[3] =
          new BasicMetaProperty<GPlumRole, Long>(CONNECTION_LIMIT, -1L, e -> e.getConnectionLimit(), (e, v) -> e.setConnectionLimit(v), false);
        _PROPERTIES[4] = new BasicMetaProperty<GPlumRole, Boolean>(CREATE_DB, false, e -> e.isCreateDb(), (e, v) -> e.setCreateDb(v), false);
        _PROPERTIES[5] =
          new BasicMetaProperty<GPlumRole, Boolean>(CREATE_ROLE, false, e -> e.isCreateRole(), (e, v) -> e.setCreateRole(v), false);
        _PROPERTIES[6] = new BasicMetaProperty<GPlumRole, Boolean>(INHERIT, true, e -> e.isInherit(), (e, v) -> e.setInherit(v), false);
        _PROPERTIES[7] = new BasicMetaProperty<GPlumRole, String>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName(v), false);
        _PROPERTIES[8] =
          new BasicMetaProperty<GPlumRole, Boolean>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false);
        _PROPERTIES[9] =
          new BasicMetaProperty<GPlumRole, Boolean>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false);
        _PROPERTIES[10] =
          new BasicMetaProperty<GPlumRole, Boolean>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false);
        // Long.MIN_VALUE is the "no object id" default. The tablespace export skips this same
        // value.
        _PROPERTIES[11] = new BasicMetaProperty<GPlumRole, Long>(OBJECT_ID, Long.MIN_VALUE, e -> e.getObjectId(), (e, v) -> e.setObjectId(v), true);
        _PROPERTIES[12] = new BasicMetaProperty<GPlumRole, Boolean>(OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true);
        _PROPERTIES[13] =
          new BasicMetaProperty<GPlumRole, List>(ROLE_GRANTS, Collections.emptyList(), e -> e.getRoleGrants(), (e, v) -> e.setRoleGrants(v),
                                                 true);
        _PROPERTIES[14] =
          new BasicMetaProperty<GPlumRole, Boolean>(SUPER_ROLE, false, e -> e.isSuperRole(), (e, v) -> e.setSuperRole(v), false);
        _PROPERTIES[15] =
          new BasicMetaProperty<GPlumRole, String>(VALID_UNTIL, null, e -> e.getValidUntil(), (e, v) -> e.setValidUntil(v), false);

        // This runs after every _PROPERTIES slot is filled, so META never holds a partly filled
        // array. Because META is a non-final static, it is null until this block runs.
        LightRole.META =
          new BasicMetaObject<GPlumRole>(ObjectKind.ROLE, GPlumRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES,
                                         _REFERENCES, (BasicMetaObject[])null);
      }

      @Override
      public @NotNull BasicMetaObject<GPlumRole> getMetaObject() {
        // Reports the @NotNull return contract if META is read before the static block has
        // assigned it.
        BasicMetaObject res = META;
        if (res == null) {
          $$$reportNull$$$0(16);
        }
        return res;
      }
    }

    static final class LightTablespace extends LightBaseRegularElement implements GPlumTablespace {
      /**
       * Holds the value given to setStoredHashCode. It stays 0 until that is called.
       */
      private int myHashCode;
      // packed boolean flags: nameSurrogate, nameScripted, nameQuoted, outdated
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      /**
       * The kind is a constant, so the null report below never fires.
       */
      @Override
      public @NotNull ObjectKind getKind() {
        ObjectKind res = ObjectKind.TABLESPACE;
        if (res == null) {
          $$$reportNull$$$0(0);
        }
        return res;
      }

      /**
       * A tablespace has no parent, database or schema, so these accessors all return null.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingIdentifyingFamily<GPlumTablespace> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        List res = Collections.emptyList();
        if (res == null) {
          $$$reportNull$$$0(1);
        }
        return res;
      }

      /**
       * A tablespace has no child families, which matches hasChildren returning false.
       */
      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List res = Collections.emptyList();
        if (res == null) {
          $$$reportNull$$$0(2);
        }
        return res;
      }

      protected void setStoredHashCode(int h) {
        myHashCode = h;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return GPlumGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return GPlumGeneratedModelUtil.getNaturalName(this);
      }

      /**
       * Shorthand for identity(true), so surrogate parts are included.
       */
      @Override
      public @NotNull String identity() {
        String res = identity(true);
        if (res == null) {
          $$$reportNull$$$0(3);
        }
        return res;
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        JBIterable res = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
        if (res == null) {
          $$$reportNull$$$0(4);
        }
        return res;
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return GPlumGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Only tablespaces are ordered against each other. Any other kind of element compares as 0,
       * the same as equal order.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) {
          $$$reportNull$$$0(5);
        }
        if (!(other instanceof GPlumTablespace)) {
          return 0;
        }
        else {
          int res = GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          return res;
        }
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        String res = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (res == null) {
          $$$reportNull$$$0(6);
        }
        return res;
      }

      @Override
      public @NotNull String getDisplayName() {
        String res = GPlumGeneratedModelUtil.getDisplayName(this);
        if (res == null) {
          $$$reportNull$$$0(7);
        }
        return res;
      }

      @Override
      public boolean isAutoCreated() {
        return GPlumGeneratedModelUtil.getAutoCreated(this);
      }

      private @Nullable String myComment = null;

      @Override
      public @Nullable String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // deduplicateNullable is used because a comment may be null. setName uses deduplicate
        // because a name never is.
        myComment = GPlumImplModel.deduplicateNullable(comment);
      }

      private @Nullable String myLocation = null;

      @Override
      public @Nullable String getLocation() {
        return myLocation;
      }

      @Override
      public void setLocation(@Nullable String location) {
        checkFrozen();
        myLocation = GPlumImplModel.deduplicateNullable(location);
      }

      /**
       * NO_NAME stands for "unnamed". Export omits it and import restores it when the key is
       * missing, so an unnamed tablespace survives a round trip.
       */
      private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        String res = myName;
        if (res == null) {
          $$$reportNull$$$0(8);
        }
        return res;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(9);
        }
        checkFrozen();
        myName = GPlumImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // nameQuoted is bit 1 (mask 2). The offset and mask here must match the initializer and
        // setNameQuoted.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2));
      }

      @Override
      public boolean isNameScripted() {
        // nameScripted is bit 2 (mask 4).
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4));
      }

      @Override
      public boolean isNameSurrogate() {
        // nameSurrogate is bit 3 (mask 8).
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8));
      }

      /**
       * Long.MIN_VALUE marks "no object id". A real id of that value would be dropped on export.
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

      /**
       * Starts as an immutable empty list, so getOptions never returns null before any setter
       * runs.
       */
      private @NotNull List<String> myOptions = GPlumImplModel.immutable(Collections.emptyList());

      @Override
      public @NotNull List<String> getOptions() {
        List res = myOptions;
        if (res == null) {
          $$$reportNull$$$0(10);
        }
        return res;
      }

      @Override
      public void setOptions(@Nullable List<String> options) {
        checkFrozen();
        myOptions = GPlumImplModel.immutable(options);
      }

      /**
       * The varargs form wraps the array with Arrays.asList and passes it through the list setter,
       * so the same immutable conversion applies.
       */
      @Override
      public void setOptions(String... options) {
        setOptions(Arrays.asList(options));
      }

      @Override
      public boolean isOutdated() {
        // outdated is bit 0 (mask 1).
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1));
      }

      /**
       * Zero is the default state number and is left out on export.
       */
      private long myStateNumber = 0;

      @Override
      public long getStateNumber() {
        return myStateNumber;
      }

      @Override
      public void setStateNumber(long stateNumber) {
        checkFrozen();
        myStateNumber = stateNumber;
      }

      private BasicReference myOwner;

      /**
       * Always null here. The owner is kept only as the reference in myOwner, exposed by
       * getOwnerRef.
       */
      @Override
      public @Nullable GPlumRole getOwner() {
        return null;
      }

      @Override
      public @Nullable BasicReference getOwnerRef() {
        return myOwner;
      }

      @Override
      public void setOwnerRef(@Nullable BasicReference ref) {
        myOwner = ref;
      }


      public boolean hasChildren() {
        return false;
      }

      /**
       * Only values that differ from their defaults are written: null strings, NO_NAME, false
       * flags, Long.MIN_VALUE, an empty options list and a state number of 0 are skipped. The key
       * strings must match the ones importProperties reads.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(11);
        }
        String comment = getComment();
        if (comment != null) {
          consumer.accept("Comment", PropertyConverter.export(comment));
        }
        String location = getLocation();
        if (location != null) {
          consumer.accept("Location", PropertyConverter.export(location));
        }
        String name = getName();
        if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }
        List<String> options = getOptions();
        if (!options.isEmpty()) {
          consumer.accept("Options", PropertyConverter.exportListOfString(options));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        long stateNumber = getStateNumber();
        if (stateNumber != 0) {
          consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
        }
        // The owner reference writes its own entries under OWNER_REF instead of a single key.
        BasicReference ref;
        ref = getOwnerRef();
        if (ref != null) {
          ref.exportProperties(OWNER_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(12);
        }
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, falling back to the same defaults that export skips. A key
       * missing from the input therefore resets that property to its default instead of keeping
       * the old value. For example, no "ObjectId" key sets the id back to Long.MIN_VALUE.
       */
      static void importProperties(@NotNull GPlumTablespace _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(13);
        }
        if (_properties == null) {
          $$$reportNull$$$0(14);
        }
        // All raw values are read first and converted afterwards by the PropertyConverter import
        // calls.
        String comment = _properties.get("Comment");
        String location = _properties.get("Location");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String options = _properties.get("Options");
        String outdated = _properties.get("Outdated");
        String stateNumber = _properties.get("StateNumber");
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        _obj.setLocation(location != null ? PropertyConverter.importString(location) : null);
        // A missing name becomes NO_NAME and not null, because setName rejects null.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
        // The owner reference is rebuilt from OWNER_REF using this element's meta object, the
        // counterpart of ref.exportProperties in exportProperties.
        _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
      }
    }
  }
}
