package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeCheck;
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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Binds the Greenplum model to its root meta object and to the constructor used to create new
   * model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class,
                                                                             GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * One byte packs three root properties: the boolean in bit 4 (mask 1 << 4 = 16), one nullable
     * enum in bits 2–3 (mask 3 << 2 = 12) and another in bits 0–1 (mask 3). Each two-bit slot
     * holds at most four codes, so a nullable enum stored there has room for null plus three
     * values.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 3 << 2)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

  static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
    private int myHashCode;

    @Nullable
    private String myComment = null;

    @NotNull
    private String myName = deduplicate(ModelConsts.NO_NAME);

    private long myObjectId = Long.MIN_VALUE;

  static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
    private int myHashCode;

    @Nullable
    private String myComment = null;

    @NotNull
    private String myName = deduplicate(ModelConsts.NO_NAME);

    private long myObjectId = Long.MIN_VALUE;

    private long myStateNumber = 0L;

  static final class LightDefType extends LightBaseRegularElement implements GPlumDefType {
    private int myHashCode;

    @Nullable
    private String myComment = null;

    @NotNull
    private String myName = deduplicate(ModelConsts.NO_NAME);

    private long myObjectId = Long.MIN_VALUE;

    private long myStateNumber = 0L;

  static final class LightDefTypeCheck extends LightBaseRegularElement implements GPlumDefTypeCheck {
    private int myHashCode;

    @Override
    @Nullable
    public ModNamingIdentifyingFamily<GPlumDefTypeCheck> getParentFamily() {
      // A check reports no parent family, database or schema of its own.
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public GPlumSchema getSchema() {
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

    /**
     * The hash code is stored in the element itself, so it can be read back without being
     * recomputed.
     */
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
    public @NotNull String identity() {
      // The no-argument identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // elements of other kinds are not ordered against checks
      if (!(other instanceof GPlumDefTypeCheck)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * One byte holds all four boolean flags, one bit each: bit 0 Outdated, bit 1 NameQuoted, bit 2
     * NameScripted, bit 3 NameSurrogate. The shift and mask passed here must match the ones in the
     * matching getter and setter, or flags will overwrite each other.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));

    @Nullable
    private String myComment = null;

    @Override
    @Nullable
    public String getComment() { return myComment; }

    @Override
    public void setComment(@Nullable String value) {
      // checkFrozen runs before the assignment, so the field is left unchanged if the check does
      // not pass. Every setter below follows the same order.
      checkFrozen();
      // The comment may be null, so the nullable variant of deduplicate is used.
      myComment = deduplicateNullable(value);
    }

    @NotNull
    private String myName = deduplicate(ModelConsts.NO_NAME);

    @Override
    @NotNull
    public String getName() { return myName; }

    @Override
    public void setName(@NotNull String value) {
      checkFrozen();
      // A name is never null; a missing name is stored as NO_NAME (see importProperties).
      myName = deduplicate(value);
    }

    @Override
    public boolean isNameQuoted() { return PropertyConverter.<Boolean>extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1)); }

    @Override
    public void setNameQuoted(boolean value) {
      checkFrozen();
      // Only bit 1 (mask 1 << 1 = 0b0010) is rewritten; the other three flags in the byte keep
      // their values.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 1 << 1);
    }

    @Override
    public boolean isNameScripted() { return PropertyConverter.<Boolean>extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2)); }

    @Override
    public void setNameScripted(boolean value) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 1 << 2);
    }

    @Override
    public boolean isNameSurrogate() { return PropertyConverter.<Boolean>extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3)); }

    @Override
    public void setNameSurrogate(boolean value) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 1 << 3);
    }

    private long myObjectId = Long.MIN_VALUE;

    @Override
    public long getObjectId() { return myObjectId; }

    @Override
    public void setObjectId(long value) {
      checkFrozen();
      myObjectId = value;
    }

    @Override
    public boolean isOutdated() { return PropertyConverter.<Boolean>extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0)); }

    @Override
    public void setOutdated(boolean value) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1 << 0);
    }

    @Nullable
    private String myPredicate = null;

    @Override
    @Nullable
    public String getPredicate() { return myPredicate; }

    @Override
    public void setPredicate(@Nullable String value) {
      checkFrozen();
      myPredicate = deduplicateNullable(value);
    }

    private long myStateNumber = 0L;

    @Override
    public long getStateNumber() { return myStateNumber; }

    @Override
    public void setStateNumber(long value) {
      checkFrozen();
      myStateNumber = value;
    }

    /**
     * A check is a leaf: it has no families and no child kinds, which matches the empty lists
     * returned above.
     */
    public boolean hasChildren() { return false; }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
      String _comment = getComment();
      if (_comment != null) {
        _consumer.accept("Comment", PropertyConverter.export(_comment));
      }
      String _name = getName();
      if (_name != null && !eq(_name, ModelConsts.NO_NAME)) {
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
      long _objectId = getObjectId();
      // Long.MIN_VALUE is the "no object id" marker, so that value is never exported.
      if (_objectId != Long.MIN_VALUE) {
        _consumer.accept("ObjectId", PropertyConverter.export(_objectId));
      }
      boolean _outdated = isOutdated();
      if (_outdated) {
        _consumer.accept("Outdated", PropertyConverter.export(_outdated));
      }
      String _predicate = getPredicate();
      if (_predicate != null) {
        _consumer.accept("Predicate", PropertyConverter.export(_predicate));
      }
      long _stateNumber = getStateNumber();
      if (_stateNumber != 0L) {
        _consumer.accept("StateNumber", PropertyConverter.export(_stateNumber));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _getter) {
      importProperties(this, _getter);
    }

    /**
     * Static so META can use it as the importer for any GPlumDefTypeCheck, not only this class.
     * Every property is assigned, so a key missing from the getter resets that property to its
     * default rather than leaving the old value.
     */
    static void importProperties(@NotNull GPlumDefTypeCheck _obj, @NotNull NameValueGetter<String> _getter) {
      String comment = _getter.get("Comment");
      String name = _getter.get("Name");
      String nameQuoted = _getter.get("NameQuoted");
      String nameScripted = _getter.get("NameScripted");
      String nameSurrogate = _getter.get("NameSurrogate");
      String objectId = _getter.get("ObjectId");
      String outdated = _getter.get("Outdated");
      String predicate = _getter.get("Predicate");
      String stateNumber = _getter.get("StateNumber");

      // All keys are read first, and the setters run only after that.
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
      _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
    }

    /**
     * The defaults listed here must equal the field initializers and the export/import defaults
     * above. Otherwise a property at its default could be seen as changed, or the reverse.
     */
    static final BasicMetaProperty<GPlumDefTypeCheck, ?>[] _PROPERTIES = new BasicMetaProperty[] {new BasicMetaProperty<>(COMMENT, null, element->((BasicNamedElement)element).getComment(), (element, value)->((BasicModNamedElement)element).setComment((String)value), false), new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element->((BasicNamedElement)element).getName(), (element, value)->((BasicModNamedElement)element).setName((String)value), false), new BasicMetaProperty<>(NAME_QUOTED, false, element->((BasicNamedElement)element).isNameQuoted(), (element, value)->((BasicModNamedElement)element).setNameQuoted((Boolean)value), false), new BasicMetaProperty<>(NAME_SCRIPTED, false, element->((BasicNamedElement)element).isNameScripted(), (element, value)->((BasicModNamedElement)element).setNameScripted((Boolean)value), false), new BasicMetaProperty<>(NAME_SURROGATE, false, element->((BasicNamedElement)element).isNameSurrogate(), (element, value)->((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false), new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, element->((BasicIdentifiedElement)element).getObjectId(), (element, value)->((BasicModIdentifiedElement)element).setObjectId((Long)value), true), new BasicMetaProperty<>(OUTDATED, false, element->((BasicElement)element).isOutdated(), (element, value)->((BasicModElement)element).setOutdated((Boolean)value), true), new BasicMetaProperty<>(PREDICATE, null, element->((PgGPlumBaseDefTypeCheck)element).getPredicate(), (element, value)->((PgGPlumBaseDefTypeCheck)element).setPredicate((String)value), false), new BasicMetaProperty<>(STATE_NUMBER, 0L, element->((PgBaseCatalogObject)element).getStateNumber(), (element, value)->((PgBaseCatalogObject)element).setStateNumber((Long)value), true)};
    /**
     * Checks declare no references.
     */
    static final BasicMetaReference<GPlumDefTypeCheck, ?>[] _REFERENCES = null;
    /**
     * A check is registered under ObjectKind.CHECK. Its factory and importer are the constructor
     * and the static importProperties.
     */
    static BasicMetaObject<GPlumDefTypeCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, GPlumDefTypeCheck.class, LightDefTypeCheck::new, LightDefTypeCheck::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

    @Override
    public @NotNull BasicMetaObject<GPlumDefTypeCheck> getMetaObject() {
      return META;
    }
  }

    static final class LightDefTypeAttribute extends LightBaseRegularElement implements GPlumDefTypeAttribute {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        // Attributes report OBJECT_ATTRIBUTE as their kind instead of taking it from a meta
        // object.
        return ObjectKind.OBJECT_ATTRIBUTE;
      }

      @Override
      @Nullable
      public DefType getParent() {
        // No parent type is returned here, and neither is a positioning family, database or
        // schema.
        return null;
      }

      @Override
      public @Nullable ModPositioningNamingFamily<GPlumDefTypeAttribute> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public GPlumSchema getSchema() {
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
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      }
    }
  }
  }
  }
  }
}
