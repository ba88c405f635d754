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
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<ExaModel>(
    Dbms.EXASOL, LightRoot.META, ExaModel.class,
    storage -> new ExaImplModel(storage));


  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    /**
     * A user is a top-level object. It has no parent, database, schema or child families, so all
     * of those accessors return null or an empty list.
     */
    static final class LightUser extends LightBaseRegularElement implements ExaUser {
      @Override
      public @NotNull ObjectKind getKind() { return ObjectKind.USER; }
      @Override
      public @Nullable Root getParent() { return null; }
      @Override
      public @Nullable ModNamingFamily<ExaUser> getParentFamily() { return null; }
      @Override
      public BasicDatabase getDatabase() { return null; }
      @Override
      public BasicSchema getSchema() { return null; }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }
      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * This only holds a hash code that is stored and read from outside. Nothing in this class
       * computes it, and hashCode does not use it.
       */
      private int myHashCode;
      protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
      public int getStoredHashCode() { return myHashCode; }

      @Override
      public @Nullable String getRealName() {
        return ExaGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return ExaGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return ExaGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Users are only ordered against other users. Any other element counts as equal and gets 0.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof ExaUser)) return 0;
        return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaUser)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return ExaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return ExaGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * Five boolean properties share this one byte, one bit each: System is bit 0 (0x01),
       * Outdated bit 1 (0x02), NameQuoted bit 2 (0x04), NameScripted bit 3 (0x08), NameSurrogate
       * bit 4 (0x10). Every flag starts false, so the byte starts at 0. The shift and mask given
       * to each accessor must match the ones used here.
       */
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | // NameSurrogate
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x08) | // NameScripted
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) | // NameQuoted
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x02) | // Outdated
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x01)); // System

      @Nullable private String myComment = null;
      @Override
      public @Nullable String getComment() { return myComment; }
      @Override
      public void setComment(@Nullable String comment) { checkFrozen(); myComment = deduplicateNullable(comment); }

      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      @Override
      public @NotNull String getName() { return myName; }
      @Override
      public void setName(@NotNull String name) { checkFrozen(); myName = deduplicate(name); }
      @Override
      public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04)); }
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // This rewrites only the 0x04 bit and keeps the other four flags. The same shift and mask
        // must be used in isNameQuoted, or the getter and setter will see different bits.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 0x04);
      }
      @Override
      public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08)); }
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 0x08);
      }
      @Override
      public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10)); }
      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 0x10);
      }
      @Override
      public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x02)); }
      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 0x02);
      }
      @Nullable private OneTimeString myPassword = null;
      @Override
      public @Nullable OneTimeString getPassword() { return myPassword; }
      @Override
      public void setPassword(@Nullable OneTimeString password) { checkFrozen(); myPassword = password; }
      @Override
      public boolean isSystem() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x01)); }
      @Override
      public void setSystem(boolean system) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 0x01);
      }
      public boolean hasChildren() { return false; }

      /**
       * The password is never exported, and importProperties never reads it, so an export followed
       * by an import gives a user with a null password.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
        }
        {
          String name = getName();
          // The placeholder name NO_NAME is left out of the export, and importProperties turns a
          // missing "Name" back into NO_NAME, so the placeholder survives a round trip without
          // being written.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        }
        {
          boolean nameQuoted = isNameQuoted();
          // A boolean is exported only when it is true. Import reads a missing key as false, so
          // this loses nothing as long as both sides keep false as the default.
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        {
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        {
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        {
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        {
          boolean system = isSystem();
          if (system) consumer.accept("System", PropertyConverter.export(system));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, including the ones whose key is missing, which get the
       * default. Importing into an object that is already filled therefore resets it completely
       * instead of merging. Each setter calls checkFrozen, so the object must not be frozen.
       */
      static void importProperties(@NotNull ExaUser _obj, @NotNull NameValueGetter<String> _properties) {
        final String Comment = _properties.get("Comment");
        final String Name = _properties.get("Name");
        final String NameQuoted = _properties.get("NameQuoted");
        final String NameScripted = _properties.get("NameScripted");
        final String NameSurrogate = _properties.get("NameSurrogate");
        final String Outdated = _properties.get("Outdated");
        final String System = _properties.get("System");

        _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
        // A missing name falls back to NO_NAME, not null, because getName is declared @NotNull.
        _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
        _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
        _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
        _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
        _obj.setSystem(System != null ? PropertyConverter.importBoolean(System) : false);
      }


      /**
       * Each entry lists the property, its default value, a getter and a setter. The defaults must
       * match the field initialisers and the fallbacks in importProperties. Only Outdated and
       * System pass true as the last argument.
       */
      static final BasicMetaProperty<ExaUser, ?>[] _PROPERTIES = {
          new BasicMetaProperty<ExaUser, Object>(COMMENT, null, t -> t.getComment(), (t, v) -> t.setComment((String)v), false),
          new BasicMetaProperty<ExaUser, Object>(NAME, ModelConsts.NO_NAME, t -> t.getName(), (t, v) -> t.setName((String)v), false),
          new BasicMetaProperty<ExaUser, Object>(NAME_QUOTED, false, t -> t.isNameQuoted(), (t, v) -> t.setNameQuoted((Boolean)v), false),
          new BasicMetaProperty<ExaUser, Object>(NAME_SCRIPTED, false, t -> t.isNameScripted(), (t, v) -> t.setNameScripted((Boolean)v), false),
          new BasicMetaProperty<ExaUser, Object>(NAME_SURROGATE, false, t -> t.isNameSurrogate(), (t, v) -> t.setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty<ExaUser, Object>(OUTDATED, false, t -> t.isOutdated(), (t, v) -> t.setOutdated((Boolean)v), true),
          new BasicMetaProperty<ExaUser, Object>(PASSWORD, null, t -> t.getPassword(), (t, v) -> t.setPassword((OneTimeString)v), false),
          new BasicMetaProperty<ExaUser, Object>(SYSTEM, false, t -> t.isSystem(), (t, v) -> t.setSystem((Boolean)v), true)
      };

      /**
       * A user has no references, and the meta object below is given no child meta objects.
       */
      static final BasicMetaReference<ExaUser, ?>[] _REFERENCES = null;

      static BasicMetaObject<ExaUser> META = new BasicMetaObject<>(
        ObjectKind.USER,
        ExaUser.class,
        LightUser::new,
        LightUser::importProperties, _PROPERTIES, _REFERENCES,
        (BasicMetaObject[])null);

      @Override
      public @NotNull BasicMetaObject<ExaUser> getMetaObject() {
        return META;
      }
    }


    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    /**
     * The child meta objects listed here are the element kinds that can sit directly under the
     * root. A new top-level kind has to be added to this array.
     */
    static BasicMetaObject<ExaRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      ExaRoot.class,
      LightRoot::new,
      LightRoot::importProperties, _PROPERTIES, _REFERENCES,
      new BasicMetaObject[]{
        LightConnection.META,
        LightDatabase.META,
        LightRole.META,
        LightUser.META});

    @Override
    public @NotNull BasicMetaObject<ExaRoot> getMetaObject() {
      return META;
    }
  }

}
