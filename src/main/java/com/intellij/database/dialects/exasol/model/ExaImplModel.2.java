package com.intellij.database.dialects.exasol.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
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
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
  /**
   * The meta model for Exasol. It builds a new ExaImplModel for each text storage it is given.
   */
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<>(Dbms.EXASOL, LightRoot.META, ExaModel.class, textStorage -> new ExaImplModel(textStorage));

  /**
   * The root element. Its _compact0 packs a boolean at offset 2 (mask 4) and a nullable enum in
   * the two low bits (offset 0, mask 3), which can hold the values 0 to 3.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements ExaRoot {

    // flags packed into one byte: each part is (value, bit offset, mask)
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements ExaDatabase {

      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Nullable
      @Override
      public Root getParent() {
        // A database has no parent element and is treated as top level here.
        return null;
      }

      @Nullable
      @Override
      public ModNamingFamily<ExaDatabase> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        // A database is its own database, and it has no schema.
        return this;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // Lists the child kinds a database can hold: external schemas and schemas, in that order.
        return Arrays.asList(ObjectKind.EXTERNAL_SCHEMA, ObjectKind.SCHEMA);
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * The stored hash code is set from outside through this method. It is not computed from the
       * fields of this class.
       */
      protected void setStoredHashCode(final int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @NotNull
      public ModNamingIdentifyingFamily<ExaVirtualSchema> getVirtualSchemas() {
        // The raw cast lets the single shared NullFamily.INSTANCE satisfy the generic return type.
        // This element therefore exposes no virtual schemas of its own.
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public ModNamingIdentifyingFamily<ExaSchema> getSchemas() {
        // Same shared empty family as getVirtualSchemas. getFamilies returns an empty list to
        // match, even though getFamilyKinds names two kinds.
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }

      @Override
      @Nullable
      public String getRealName() {
        return ExaGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return ExaGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        // The identity includes the surrogate part by default.
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return ((JBIterable<? extends BasicElement>)ExaGeneratedModelUtil.getPredecessors((BasicElement)this));
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return ExaGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        // Elements of any other kind compare as equal (0), so ordering only separates databases
        // from each other.
        if (!(other instanceof ExaDatabase)) return 0;
        return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaDatabase)other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return ExaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return ExaGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        ExaGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return ExaGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * The argument is ignored, and isSubstituted always reports false.
       */
      public void setSubstituted(final boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      // flags packed into one byte: each part is (value, bit offset, mask)
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16));

      @Override
      public boolean isCurrent() {
        // Bit 0 (mask 1) of this element's _compact0 holds the current flag. The byte is
        // initialised with five false booleans at offsets 0 through 4.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCurrent(final boolean current) {
        checkFrozen();
        // checkFrozen runs first, so a frozen element is left unchanged rather than partly
        // updated.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
      }

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // The name is never null: it starts as NO_NAME, and the import path substitutes NO_NAME
        // when the key is absent.
        myName = deduplicate(name);
      }

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
    }

    private int myHashCode;

    static final class LightConnection extends BaseModel.LightBaseRegularElement implements ExaConnection {

      @Override
      @Nullable
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // Null is allowed and is the default. A null comment is simply not exported.
        myComment = deduplicateNullable(comment);
      }

      @Nullable
      private String myComment = null;

      @Override
      @Nullable
      public String getConnectionString() {
        return myConnectionString;
      }

      @Override
      public void setConnectionString(@Nullable String connectionString) {
        checkFrozen();
        myConnectionString = deduplicateNullable(connectionString);
      }

      @Nullable
      private String myConnectionString = null;

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(final boolean nameQuoted) {
        checkFrozen();
        // Rewrites only bits under mask 2 and keeps the other flags. Using a different offset or
        // mask here than in isNameQuoted would make the flags read back wrong.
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(final boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
      }

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public boolean isOutdated() {
        // Connection flag layout in _compact0: bit 0 (mask 1) is outdated, bit 1 (mask 2) is
        // nameQuoted, bit 2 (mask 4) is nameScripted and bit 3 (mask 8) is nameSurrogate. The
        // offset and mask must stay paired (mask = 1 << offset). Starting from the all-false byte
        // 0, setNameQuoted(true) gives 2 and then setOutdated(true) gives 3.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(final boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
      }

      // flags packed into one byte: each part is (value, bit offset, mask)
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8));

      @Override
      @Nullable
      public OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable OneTimeString password) {
        checkFrozen();
        // Stored as given, with no deduplicate call, unlike the String properties.
        myPassword = password;
      }

      @Nullable
      private OneTimeString myPassword = null;

      @Override
      @Nullable
      public String getUser() {
        return myUser;
      }

      @Override
      public void setUser(@Nullable String user) {
        checkFrozen();
        myUser = deduplicateNullable(user);
      }

      @Nullable
      private String myUser = null;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.CONNECTION;
      }

      @Override
      @Nullable
      public ModNamingFamily<ExaConnection> getParentFamily() {
        return null;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(final int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      @Nullable
      @Override
      public Root getParent() {
        // Connections sit directly under the root, with no parent element or family.
        return null;
      }

      /**
       * Writes only values that differ from their defaults: null strings, a name equal to NO_NAME
       * and false flags are left out. importProperties restores exactly those defaults for missing
       * keys, so export followed by import gives back the same state. The password is neither
       * exported here nor read in importProperties.
       */
      @Override
      public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
        final String comment = this.getComment();
        if (comment != null)   consumer.accept("Comment", PropertyConverter.export(comment));
        final String connectionString = this.getConnectionString();
        if (connectionString != null)   consumer.accept("ConnectionString", PropertyConverter.export(connectionString));
        final String name = this.getName();
        // The null test matches the getter's @NotNull contract. The real filter is the NO_NAME
        // comparison, which keeps the placeholder name out of the output.
        if (name != null && !eq(name, ModelConsts.NO_NAME))   consumer.accept("Name", PropertyConverter.export(name));

        final boolean nameQuoted = this.isNameQuoted();
        if (nameQuoted)   consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

        final boolean nameScripted = this.isNameScripted();
        if (nameScripted)   consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

        final boolean nameSurrogate = this.isNameSurrogate();
        if (nameSurrogate)   consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

        final boolean outdated = this.isOutdated();
        if (outdated)   consumer.accept("Outdated", PropertyConverter.export(outdated));
        final String user = this.getUser();
        if (user != null)   consumer.accept("User", PropertyConverter.export(user));
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      /**
       * Always false: connections have no families or child kinds.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      @Nullable
      public String getRealName() {
        return ExaGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return ExaGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return ((JBIterable<? extends BasicElement>)ExaGeneratedModelUtil.getPredecessors((BasicElement)this));
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return ExaGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        // Any element that is not a connection gets 0, meaning no relative order.
        if (!(other instanceof ExaConnection)) return 0;
        return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return ExaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return ExaGeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public @NotNull BasicMetaObject<ExaConnection> getMetaObject() {
        return META;
      }

      /**
       * Each entry pairs a property key with its default, getter and setter. The defaults must
       * match the ones importProperties falls back to and the values exportProperties skips, or a
       * round trip would change the element. Only OUTDATED passes true as the last argument.
       */
      static final BasicMetaProperty<ExaConnection, ?>[] _PROPERTIES = {
        new BasicMetaProperty<>(LightConnection.COMMENT, null, element -> element.getComment(), (element, value) -> element.setComment(value), false),
        new BasicMetaProperty<>(LightConnection.CONNECTION_STRING, null, element -> element.getConnectionString(), (element, value) -> element.setConnectionString(value), false),
        new BasicMetaProperty<>(LightConnection.NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false),
        new BasicMetaProperty<>(LightConnection.NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false),
        new BasicMetaProperty<>(LightConnection.NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false),
        new BasicMetaProperty<>(LightConnection.NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false),
        new BasicMetaProperty<>(LightConnection.OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true),
        new BasicMetaProperty<>(LightConnection.PASSWORD, null, element -> element.getPassword(), (element, value) -> element.setPassword(value), false),
        new BasicMetaProperty<>(LightConnection.USER, null, element -> element.getUser(), (element, value) -> element.setUser(value), false)
      };
      static final BasicMetaReference<ExaConnection, ?>[] _REFERENCES = null;
      /**
       * The constructor and the static importProperties are the factory and loader for this kind.
       * _REFERENCES is null because a connection holds no references.
       */
      static BasicMetaObject<ExaConnection> META = new BasicMetaObject<>(ObjectKind.CONNECTION, ExaConnection.class, ExaImplModel.LightRoot.LightConnection::new, ExaImplModel.LightRoot.LightConnection::importProperties, _PROPERTIES, _REFERENCES, null);

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        // Delegates to the static form so that the meta object and the instance share one import
        // path.
        importProperties(this, _properties);
      }

      /**
       * Reads every key before applying any setter. Each missing key resets its property to its
       * default rather than keeping the current value, so importing into a populated element fully
       * overwrites it. Every setter calls checkFrozen, so importing into a frozen element fails at
       * the first setter.
       */
      static void importProperties(@NotNull ExaConnection _obj, @NotNull NameValueGetter<String> _properties) {
        final String comment = _properties.get("Comment");
        final String connectionString = _properties.get("ConnectionString");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String outdated = _properties.get("Outdated");
        final String user = _properties.get("User");
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        _obj.setConnectionString(connectionString != null ? PropertyConverter.importString(connectionString) : null);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        // Absent flags import as false, matching the all-zero initial bits of _compact0.
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setUser(user != null ? PropertyConverter.importString(user) : null);
      }
    }

    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;
  }
}
