package com.intellij.database.dialects.clickhouse.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * Registers this model for Dbms.CLICKHOUSE with the root's meta object and the constructor used
   * to create new instances.
   */
  public static final BasicMetaModel<CHouseModel> META = new BasicMetaModel<>(Dbms.CLICKHOUSE, LightRoot.META, CHouseModel.class, CHouseImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements CHouseRoot {
    private int myHashCode;

    static final class LightRole extends BaseModel.LightBaseRegularElement implements CHouseRole {
      private int myHashCode;

      /**
       * Defaults here match the defaults used by importProperties and the skip conditions in
       * exportProperties. Changing one means changing all three.
       */
      static final BasicMetaProperty<CHouseRole, ?>[] _PROPERTIES = {
        new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, p) -> o.setName(p), false),
        new BasicMetaProperty<>(NAME_QUOTED, false, o -> o.isNameQuoted(), (o, p) -> o.setNameQuoted(p), false),
        new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, p) -> o.setNameScripted(p), false),
        new BasicMetaProperty<>(NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, p) -> o.setNameSurrogate(p), false),
        new BasicMetaProperty<>(OUTDATED, false, o -> o.isOutdated(), (o, p) -> o.setOutdated(p), true),
      };

      /**
       * Roles carry no references to other elements.
       */
      static final BasicMetaReference<CHouseRole, ?>[] _REFERENCES = null;

      /**
       * Ties the ROLE kind to its factory, its importer and the property table above. The null
       * argument means roles have no child object kinds, consistent with the empty families below.
       */
      static BasicMetaObject<CHouseRole> META =
        new BasicMetaObject<>(ObjectKind.ROLE, CHouseRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES,
                              (BasicMetaObject<?>[])null);

      @Override
      public @NotNull BasicMetaObject<CHouseRole> getMetaObject() {
        return META;
      }

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.ROLE;
      }

      /**
       * Roles sit directly under the root model, not inside a database or schema, so parent,
       * database and schema are all null.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<CHouseRole> getParentFamily() {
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

      protected void setStoredHashCode(int _hashCode) {
        myHashCode = _hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return CHouseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return CHouseGeneratedModelUtil.getNaturalName(this);
      }

      /**
       * The no-argument form always includes the surrogate part of the identity.
       */
      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return CHouseGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Elements of another type compare as equal (0), so ordering only happens among roles.
       */
      public int getDisplayOrder(final @NotNull BasicElement other) {
        return other instanceof CHouseRole ? CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseRole)other) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return CHouseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return CHouseGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String _comment) {
        CHouseGeneratedModelUtil.setComment(this, _comment);
      }

      @Override
      public boolean isAutoCreated() {
        return CHouseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Each flag owns one bit, given as (shift, mask): Outdated 0/1, NameQuoted 1/2, NameScripted
       * 2/4, NameSurrogate 3/8. The getter and setter for a flag must use the same pair as this
       * initializer, and no two flags may share a mask, or writing one flag would change another.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      /**
       * Both the initial value and every later setName pass through CHouseImplModel.deduplicate,
       * so the stored name always comes from it.
       */
      private @NotNull String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String newName) {
        // The frozen check runs before the write, so a rejected change leaves the name as it was.
        checkFrozen();
        myName = CHouseImplModel.deduplicate(newName);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean newNameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameQuoted), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean newNameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameScripted), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean newNameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameSurrogate), 3, 8);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean newOutdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newOutdated), 0, 1);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Only values that differ from the defaults used by importProperties are written. A role
       * whose only non-default value is NameQuoted=true exports just "NameQuoted". The key strings
       * here must match the ones read on import.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
        String _name = getName();
        if (_name != null && !CHouseImplModel.eq(_name, ModelConsts.NO_NAME)) {
          _consumer.accept("Name", PropertyConverter.export(_name));
        }
        boolean _nameQuoted = isNameQuoted();
        if (_nameQuoted) {
          _consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
        }
        boolean _nameScripted = isNameScripted();
        if (_nameScripted) {
          _consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
        }
        boolean _nameSurrogate = isNameSurrogate();
        if (_nameSurrogate) {
          _consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
        }
        boolean _outdated = isOutdated();
        if (_outdated) {
          _consumer.accept("Outdated", PropertyConverter.export(_outdated));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, and a missing key falls back to its default. Importing into an
       * existing object therefore resets absent values rather than keeping them, which mirrors
       * export skipping defaults. For example, importing only "NameQuoted" gives name NO_NAME,
       * NameQuoted true and every other flag false.
       */
      static void importProperties(@NotNull CHouseRole _obj, @NotNull NameValueGetter<String> _properties) {
        String _name = _properties.get("Name");
        String _nameQuoted = _properties.get("NameQuoted");
        String _nameScripted = _properties.get("NameScripted");
        String _nameSurrogate = _properties.get("NameSurrogate");
        String _outdated = _properties.get("Outdated");

        _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
        _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
        _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
        _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
      }
    }

    /**
     * A routine's name, NameQuoted and Aggregate are stored in this object. Comment, errors,
     * validity and the other attributes are read and written through CHouseGeneratedModelUtil.
     */
    static final class LightRoutine extends BaseModel.LightBaseRegularElement implements CHouseRoutine {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.ROUTINE;
      }

      /**
       * ARGUMENT is listed as a child kind, but getArguments always returns the shared null
       * family.
       */
      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.singletonList(ObjectKind.ARGUMENT);
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int _hashCode) {
        myHashCode = _hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<CHouseRoutine> getParentFamily() {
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
      public @NotNull ModPositioningNamingFamily<CHouseArgument> getArguments() {
        // The raw cast lets one shared empty family instance serve as any typed family.
        return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return CHouseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return CHouseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return CHouseGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Routines order as overloadables, so same-named routines are told apart. Any other element
       * type gives 0.
       */
      public int getDisplayOrder(final @NotNull BasicElement other) {
        return other instanceof CHouseRoutine
               ? CHouseGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(CHouseRoutine)other)
               : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        // Identity is built from the overloadable view, so overloads with the same name get
        // distinct identities.
        return CHouseGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return CHouseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return CHouseGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String _comment) {
        CHouseGeneratedModelUtil.setComment(this, _comment);
      }

      @Override
      public boolean isDeterministic() {
        return CHouseGeneratedModelUtil.isDeterministic(this);
      }

      @Override
      public void setDeterministic(boolean _deterministic) {
        CHouseGeneratedModelUtil.setDeterministic(this, _deterministic);
      }

      @Override
      public @NotNull List<SourceError> getErrors() {
        return CHouseGeneratedModelUtil.getErrors(this);
      }

      @Override
      public void setErrors(@NotNull List<SourceError> _errors) {
        CHouseGeneratedModelUtil.setErrors(this, _errors);
      }

      /**
       * Arrays.asList gives a fixed-size list view over the passed array. Later writes to that
       * array show through that view.
       */
      public void setErrors(SourceError... _errors) {
        setErrors(Arrays.asList(_errors));
      }

      @Override
      public boolean isInvalid() {
        return CHouseGeneratedModelUtil.isInvalid(this);
      }

      @Override
      public void setInvalid(boolean _invalid) {
        CHouseGeneratedModelUtil.setInvalid(this, _invalid);
      }

      @Override
      public boolean isObfuscated() {
        return CHouseGeneratedModelUtil.isObfuscated(this);
      }

      @Override
      public void setObfuscated(boolean _obfuscated) {
        CHouseGeneratedModelUtil.setObfuscated(this, _obfuscated);
      }

      /**
       * Every routine in this model reports FUNCTION.
       */
      @Override
      public @NotNull DasRoutine.Kind getRoutineKind() {
        return DasRoutine.Kind.FUNCTION;
      }

      @Override
      public void setRoutineKind(@NotNull DasRoutine.Kind _kind) {
      }

      @Override
      public boolean isWithDebugInfo() {
        return CHouseGeneratedModelUtil.isWithDebugInfo(this);
      }

      @Override
      public void setWithDebugInfo(boolean _withDebugInfo) {
        CHouseGeneratedModelUtil.setWithDebugInfo(this, _withDebugInfo);
      }

      @Override
      public boolean isAutoCreated() {
        return CHouseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Five one-bit slots at shifts 0 to 4. Aggregate uses shift 0 (mask 1) and NameQuoted uses
       * shift 2 (mask 4). A new flag must take a free shift and use the same pair in its
       * initializer, getter and setter.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      @Override
      public boolean isAggregate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setAggregate(boolean newAggregate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newAggregate), 0, 1);
      }

      private @NotNull String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String newName) {
        checkFrozen();
        myName = CHouseImplModel.deduplicate(newName);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean newNameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameQuoted), 2, 4);
      }
    }

    /**
     * A boolean at shift 2 (mask 4) sits above a nullable enum held in the two low bits (mask 3).
     * Any enum code wider than two bits would spill into the boolean.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;
  }
}
