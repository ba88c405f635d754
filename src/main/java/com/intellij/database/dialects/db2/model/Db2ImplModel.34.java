package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * The factory builds a Db2ImplModel over the given text storage, and LightRoot.META serves as
   * the root description.
   */
  public static final BasicMetaModel<Db2Model> META =
    new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class, (ModelTextStorage i) -> new Db2ImplModel(i));

  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {
    /**
     * The root declares no references.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    @Override
    public @NotNull BasicMetaObject<Db2Root> getMetaObject() {
      return META;
    }

    static final class LightUser extends BaseModel.LightBaseRegularElement implements Db2User {
      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.USER;
      }

      /**
       * In this light model a user has no parent, no parent family, no database and no schema.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<Db2User> getParentFamily() {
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

      /**
       * Users carry no child families, matching hasChildren returning false.
       */
      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * Stays 0 until setStoredHashCode is called.
       */
      private int myHashCode;

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return Db2GeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return Db2GeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        // The no-argument form always includes the surrogate part of the identity.
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public boolean isElementSurrogate() {
        return Db2GeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        // Ordering against anything that is not a Db2User is reported as 0 (no order) instead of
        // being delegated.
        if (!(other instanceof Db2User)) {
          return 0;
        }
        return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2User)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return Db2GeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return Db2GeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        Db2GeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return Db2GeneratedModelUtil.getAutoCreated(this);
      }

      // bit flags: 0 outdated, 1 name quoted, 2 name scripted, 3 name surrogate
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, (byte)(1 << 3))
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, (byte)(1 << 2))
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, (byte)(1 << 1))
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, (byte)(1 << 0)));
      /**
       * A new user starts with the placeholder name, passed through the same deduplicate call that
       * setName uses.
       */
      private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String value) {
        // checkFrozen runs before the field changes, so a frozen element is never partly modified.
        checkFrozen();
        myName = Db2ImplModel.deduplicate(value);
      }

      @Override
      public boolean isNameQuoted() {
        // Reads bit 1 alone, following the layout in the comment above _compact0.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, (byte)(1 << 1)));
      }

      @Override
      public void setNameQuoted(boolean value) {
        checkFrozen();
        // Only bit 1 of _compact0 is rewritten here. The other three flags keep their values, and
        // the result is cast back to the one-byte field.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, (byte)(1 << 1));
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, (byte)(1 << 2)));
      }

      @Override
      public void setNameScripted(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, (byte)(1 << 2));
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, (byte)(1 << 3)));
      }

      @Override
      public void setNameSurrogate(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, (byte)(1 << 3));
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, (byte)(1 << 0)));
      }

      @Override
      public void setOutdated(boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, (byte)(1 << 0));
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        final String val_name = getName();
        // The placeholder NO_NAME is not written, so an unnamed user exports no Name key and
        // imports back as NO_NAME.
        if (val_name != null && !Db2ImplModel.eq(val_name, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(val_name));
        }
        final boolean val_nameQuoted = isNameQuoted();
        // Flags are exported only when true, because false is the default that import restores for
        // a missing key.
        if (val_nameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(val_nameQuoted));
        }
        final boolean val_nameScripted = isNameScripted();
        if (val_nameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(val_nameScripted));
        }
        final boolean val_nameSurrogate = isNameSurrogate();
        if (val_nameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(val_nameSurrogate));
        }
        final boolean val_outdated = isOutdated();
        if (val_outdated) {
          consumer.accept("Outdated", PropertyConverter.export(val_outdated));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is set, including keys missing from the input, so an import resets absent
       * values to their defaults rather than merging with current state. Each setter calls
       * checkFrozen first.
       */
      static void importProperties(@NotNull Db2User _obj, @NotNull NameValueGetter<String> _properties) {
        final String rawName = _properties.get("Name");
        final String rawNameQuoted = _properties.get("NameQuoted");
        final String rawNameScripted = _properties.get("NameScripted");
        final String rawNameSurrogate = _properties.get("NameSurrogate");
        final String rawOutdated = _properties.get("Outdated");
        // A missing Name becomes NO_NAME and missing flags become false. These defaults must stay
        // in step with the skips in exportProperties and with the defaults in _PROPERTIES, or
        // values would change after an export and re-import.
        _obj.setName(rawName != null ? PropertyConverter.importString(rawName) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(rawNameQuoted != null ? PropertyConverter.importBoolean(rawNameQuoted) : false);
        _obj.setNameScripted(rawNameScripted != null ? PropertyConverter.importBoolean(rawNameScripted) : false);
        _obj.setNameSurrogate(rawNameSurrogate != null ? PropertyConverter.importBoolean(rawNameSurrogate) : false);
        _obj.setOutdated(rawOutdated != null ? PropertyConverter.importBoolean(rawOutdated) : false);
      }

      /**
       * Property defaults here must match the import defaults: NO_NAME for the name and false for
       * each flag. Only OUTDATED passes true as the last argument.
       */
      static final BasicMetaProperty<Db2User, ?>[] _PROPERTIES =
        new BasicMetaProperty[]{
          new BasicMetaProperty<>(NAME,
            ModelConsts.NO_NAME,
            (Db2User e) -> e.getName(),
            (Db2User e, String v) -> e.setName(v),
            false),
          new BasicMetaProperty<>(NAME_QUOTED,
            false,
            (Db2User e) -> e.isNameQuoted(),
            (Db2User e, Boolean v) -> e.setNameQuoted(v),
            false),
          new BasicMetaProperty<>(NAME_SCRIPTED,
            false,
            (Db2User e) -> e.isNameScripted(),
            (Db2User e, Boolean v) -> e.setNameScripted(v),
            false),
          new BasicMetaProperty<>(NAME_SURROGATE,
            false,
            (Db2User e) -> e.isNameSurrogate(),
            (Db2User e, Boolean v) -> e.setNameSurrogate(v),
            false),
          new BasicMetaProperty<>(OUTDATED,
            false,
            (Db2User e) -> e.isOutdated(),
            (Db2User e, Boolean v) -> e.setOutdated(v),
            true)
        };
      static final BasicMetaReference<Db2User, ?>[] _REFERENCES = null;
      /**
       * Registers LightUser::new as the factory and reuses the static importProperties. A null
       * references array means users declare no references.
       */
      static BasicMetaObject<Db2User> META =
        new BasicMetaObject<>(ObjectKind.USER, Db2User.class, LightUser::new,
                              (Db2User _obj, NameValueGetter<String> _properties) -> LightUser.importProperties(_obj, _properties),
                              _PROPERTIES, _REFERENCES, null);

      @Override
      public @NotNull BasicMetaObject<Db2User> getMetaObject() {
        return META;
      }
    }

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {
    }

    /**
     * The root's meta object lists Role, Schema and User as its child kinds. Adding a kind to the
     * model requires an entry here.
     */
    static BasicMetaObject<Db2Root> META =
      new BasicMetaObject<>(ObjectKind.ROOT, Db2Root.class, LightRoot::new,
                            (Db2Root _obj, NameValueGetter<String> _properties) -> LightRoot.importProperties(_obj, _properties),
                            _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
          LightRole.META,
          LightSchema.META,
          LightUser.META
      });
  }
}
