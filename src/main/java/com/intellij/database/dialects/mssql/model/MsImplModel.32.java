package com.intellij.database.dialects.mssql.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mssql.model.properties.MsPropertyConverter;
import com.intellij.database.dialects.mssql.model.properties.MsServerPrincipalType;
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
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * This registers the MSSQL model with the root's meta object and uses the constructor as the
   * model factory.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<>(
      Dbms.MSSQL, LightRoot.META, MsModel.class, MsImplModel::new);

  static final class LightRoot extends LightBaseRoot implements MsRoot {
    private int myHashCode;

    /**
     * Root flags: a boolean at shift 2 (mask 4), initially false, and a nullable enum at shift 0
     * (mask 3), initially null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightLinkedServer extends LightBaseRegularElement implements MsLinkedServer {
    }

    static final class LightLogin extends LightBaseRegularElement implements MsLogin {

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.LOGIN;
      }

      /**
       * A login sits directly under the root. It has no parent, parent family, database, schema or
       * child families, and hasChildren is always false.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingIdentifyingFamily<MsLogin> getParentFamily() {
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
        return Collections.emptyList();
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int value) {
        myHashCode = value;
      }

      public int getStoredHashCode() {
        return myHashCode;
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
        return identity(true);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return MsGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return MsGeneratedModelUtil.isElementSurrogate(this);
      }

      // Only other logins are ordered relative to this one.
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof MsLogin)) {
          return 0;
        }
        return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
      }

      @Override
      public @Nullable String getComment() {
        return MsGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String value) {
        MsGeneratedModelUtil.setComment(this, value);
      }

      @Override
      public boolean isAutoCreated() {
        return MsGeneratedModelUtil.getAutoCreated(this);
      }

      private @Nullable String myDefaultDatabase = null;

      @Override
      public @Nullable String getDefaultDatabase() {
        return myDefaultDatabase;
      }

      @Override
      public void setDefaultDatabase(@Nullable String value) {
        checkFrozen();
        myDefaultDatabase = deduplicateNullable(value);
      }

      @Override
      public boolean isEnabled() {
        // Enabled is bit 3 (mask 8). Outdated, quoted, scripted and surrogate use masks 16, 32, 64
        // and 128.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setEnabled(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
      }

      /**
       * This starts at NO_NAME, the value export treats as "no name".
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String value) {
        checkFrozen();
        myName = deduplicate(value);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameQuoted(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameScripted(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 64);
      }

      @Override
      public boolean isNameSurrogate() {
        // Mask 128 is the byte's sign bit, so a set surrogate flag makes _compact0 negative. The
        // packed value goes through the same extractCompact path as the others.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
      }

      @Override
      public void setNameSurrogate(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 7, 128);
      }

      /**
       * Long.MIN_VALUE marks "no object id". Export omits it and import falls back to it.
       */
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setOutdated(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
      }

      private @Nullable OneTimeString myPassword = null;

      @Override
      public @Nullable OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable OneTimeString value) {
        checkFrozen();
        myPassword = value;
      }

      @Override
      public @NotNull MsServerPrincipalType getType() {
        // The principal type takes the low three bits (mask 7), below the enabled bit at mask 8.
        // setType writes to the same field and must keep that pair.
        return (MsServerPrincipalType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7),
                                                                    MsServerPrincipalType.class);
      }

      @Override
      public void setType(@NotNull MsServerPrincipalType value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value), 0, 7);
      }

      /**
       * This always returns null. The owner is kept only as a reference, in myOwner, exposed
       * through getOwnerRef.
       */
      @Override
      public @Nullable MsPrincipal getOwner() {
        return null;
      }

      @Override
      public @Nullable BasicReference getOwnerRef() {
        return myOwner;
      }

      @Override
      public void setOwnerRef(@Nullable BasicReference value) {
        myOwner = value;
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * A property is written only when it differs from its default: a null database, false flags,
       * NO_NAME, Long.MIN_VALUE and SQL_LOGIN are all skipped. Import restores exactly those
       * defaults for missing keys, so a round trip keeps the values. The password is neither
       * written here nor read back by import.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String propDefaultDatabase = getDefaultDatabase();
        if (propDefaultDatabase != null) {
          consumer.accept("DefaultDatabase", PropertyConverter.export(propDefaultDatabase));
        }
        boolean propEnabled = isEnabled();
        if (propEnabled) {
          consumer.accept("Enabled", PropertyConverter.export(propEnabled));
        }
        String propName = getName();
        if (propName != null && !eq(propName, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(propName));
        }
        boolean propNameQuoted = isNameQuoted();
        if (propNameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(propNameQuoted));
        }
        boolean propNameScripted = isNameScripted();
        if (propNameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(propNameScripted));
        }
        boolean propNameSurrogate = isNameSurrogate();
        if (propNameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(propNameSurrogate));
        }
        long propObjectId = getObjectId();
        if (propObjectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(propObjectId));
        }
        boolean propOutdated = isOutdated();
        if (propOutdated) {
          consumer.accept("Outdated", PropertyConverter.export(propOutdated));
        }
        MsServerPrincipalType propType = getType();
        if (propType != null && !eq(propType, MsServerPrincipalType.SQL_LOGIN)) {
          consumer.accept("Type", PropertyConverter.export(propType));
        }
        BasicReference propOwnerRef = getOwnerRef();
        if (propOwnerRef != null) {
          propOwnerRef.exportProperties(OWNER_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> properties) {
        importProperties(this, properties);
      }

      /**
       * This is static so META can use it as the importer for any MsLogin. Every key is read first
       * and then every setter is called. A missing key therefore resets its field to the default
       * rather than keeping the old value.
       */
      static void importProperties(@NotNull MsLogin object, @NotNull NameValueGetter<String> properties) {
        String valueDefaultDatabase = properties.get("DefaultDatabase");
        String valueEnabled = properties.get("Enabled");
        String valueName = properties.get("Name");
        String valueNameQuoted = properties.get("NameQuoted");
        String valueNameScripted = properties.get("NameScripted");
        String valueNameSurrogate = properties.get("NameSurrogate");
        String valueObjectId = properties.get("ObjectId");
        String valueOutdated = properties.get("Outdated");
        String valueType = properties.get("Type");
        object.setDefaultDatabase(valueDefaultDatabase != null ? PropertyConverter.importString(valueDefaultDatabase) : null);
        object.setEnabled(valueEnabled != null ? PropertyConverter.importBoolean(valueEnabled) : false);
        object.setName(valueName != null ? PropertyConverter.importString(valueName) : ModelConsts.NO_NAME);
        object.setNameQuoted(valueNameQuoted != null ? PropertyConverter.importBoolean(valueNameQuoted) : false);
        object.setNameScripted(valueNameScripted != null ? PropertyConverter.importBoolean(valueNameScripted) : false);
        object.setNameSurrogate(valueNameSurrogate != null ? PropertyConverter.importBoolean(valueNameSurrogate) : false);
        object.setObjectId(valueObjectId != null ? PropertyConverter.importLong(valueObjectId) : Long.MIN_VALUE);
        object.setOutdated(valueOutdated != null ? PropertyConverter.importBoolean(valueOutdated) : false);
        // The SQL_LOGIN default must match the value export skips and the TYPE entry in
        // _PROPERTIES. Otherwise a login whose Type was omitted would come back with a different
        // type.
        object.setType(valueType != null ? MsPropertyConverter.importMsServerPrincipalType(valueType) : MsServerPrincipalType.SQL_LOGIN);
        // The owner reference is rebuilt from the same properties under the OWNER_REF prefix that
        // export passes to BasicReference.exportProperties.
        object.setOwnerRef(MsGeneratedModelUtil.importReference(object.getMetaObject(), OWNER_REF, properties));
      }

      @Override
      public @NotNull BasicMetaObject<MsLogin> getMetaObject() {
        // META here resolves to LightLogin's own static META, which hides MsImplModel.META.
        // Renaming either would silently switch which meta object a login reports.
        return META;
      }

      // Packed flags: name surrogate/scripted/quoted, outdated and enabled bits, principal type in the low three bits.
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactEnum(MsServerPrincipalType.SQL_LOGIN), 0, 7));

      /**
       * The defaults listed here must equal the field initializers and the import fallbacks. For
       * example, NAME uses NO_NAME and OBJECT_ID uses Long.MIN_VALUE.
       */
      static final BasicMetaProperty<MsLogin, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(
          DEFAULT_DATABASE, null, obj -> ((MsLogin)obj).getDefaultDatabase(), (obj, value) -> ((MsLogin)obj).setDefaultDatabase((String)value), false
        ),
        new BasicMetaProperty(
          ENABLED, false, obj -> ((MsLogin)obj).isEnabled(), (obj, value) -> ((MsLogin)obj).setEnabled((Boolean)value), false
        ),
        new BasicMetaProperty(
          NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false
        ),
        new BasicMetaProperty(
          NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false
        ),
        new BasicMetaProperty(
          NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false
        ),
        new BasicMetaProperty(
          NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false
        ),
        new BasicMetaProperty(
          OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true
        ),
        new BasicMetaProperty(
          OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true
        ),
        new BasicMetaProperty(
          PASSWORD, null, obj -> ((MsLogin)obj).getPassword(), (obj, value) -> ((MsLogin)obj).setPassword((OneTimeString)value), false
        ),
        new BasicMetaProperty(
          TYPE, MsServerPrincipalType.SQL_LOGIN, obj -> ((MsLogin)obj).getType(), (obj, value) -> ((MsLogin)obj).setType((MsServerPrincipalType)value), false
        ),
      };

      static final BasicMetaReference<MsLogin, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(
          OWNER_REF, 2, obj -> ((MsPrincipal)obj).getOwner(), obj -> ((MsPrincipal)obj).getOwnerRef(), (obj, value) -> ((MsPrincipal)obj).setOwnerRef((BasicReference)value)
          , ContainerUtil.ar(new BasicMetaPropertyId[0])
        ),
      };

      /**
       * This ties the LOGIN kind to its factory, the static importer and the property and
       * reference tables. A property missing from _PROPERTIES is invisible to code driven by this
       * meta object.
       */
      static BasicMetaObject<MsLogin> META = new BasicMetaObject<>(
        ObjectKind.LOGIN, MsLogin.class, LightLogin::new,
        LightLogin::importProperties,
        _PROPERTIES, _REFERENCES, (BasicMetaObject[])null
      );

      private BasicReference myOwner;

      /**
       * LightLogin is a static nested class, so myHashCode and _compact0 inside it always mean
       * these fields, never LightRoot's fields of the same name.
       */
      private int myHashCode;

    }

  }

}
