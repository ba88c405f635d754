package com.intellij.database.dialects.exasol.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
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

final class ExaImplModel extends BaseModel implements ExaModel {

  static final class LightRoot extends LightBaseRoot implements ExaRoot {

    static final BasicMetaReference<ExaRoot, ?>[]                           _REFERENCES                      = null;
    
    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {

      private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<ExaDatabase, ?>[]                     _REFERENCES                        =                        null;

  static final class LightVirtualSchema extends LightBaseRegularElement implements ExaVirtualSchema {

    private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);
    
  static final class LightForeignTable extends LightBaseRegularElement implements ExaForeignTable {

    private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);
    
    /**
     * The object ID defaults to Long.MIN_VALUE, which is an impossible real ID and serves as "not
     * set"; it and the outdated flag are marked with true, unlike the name properties.
     */
    static final BasicMetaProperty<ExaForeignTable, ?>[]                    _PROPERTIES                      = new BasicMetaProperty[]{new BasicMetaProperty<ExaForeignTable, Object>(NAME, ModelConsts.NO_NAME,    o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false), new BasicMetaProperty<ExaForeignTable, Object>(NAME_QUOTED, false,     o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((boolean)v), false), new BasicMetaProperty<ExaForeignTable, Object>(NAME_SCRIPTED, false,     o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((boolean)v), false), new BasicMetaProperty<ExaForeignTable, Object>(NAME_SURROGATE, false,     o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((boolean)v), false), new BasicMetaProperty<ExaForeignTable, Object>(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((long)v), true), new BasicMetaProperty<ExaForeignTable, Object>(OUTDATED, false,      o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((boolean)v), true)};
    static final BasicMetaReference<ExaForeignTable, ?>[]                     _REFERENCES                        =                        null;
    
  static final class LightForeignTableColumn extends LightBaseRegularElement implements ExaForeignTableColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    @Nullable
    public ForeignTable getParent() {
      // This light column is not linked to a parent, database or schema; these lookups all return
      // null, and callers must cope with that.
      return null;
    }

    @Override
    public @Nullable ModPositioningNamingFamily<ExaForeignTableColumn> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public ExaVirtualSchema getSchema_2() {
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

    // flags packed into one byte: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
    private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

    private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

    private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);
    
    private short                                            myPosition                       =                        0;

    
    /**
     * Each entry pairs a property name with its default, getter and setter; the defaults here must
     * match the field initialisers and the fallbacks in importProperties, or a default-valued
     * property would round-trip differently.
     */
    static final BasicMetaProperty<ExaForeignTableColumn, ?>[]                _PROPERTIES                      = new BasicMetaProperty[]{new BasicMetaProperty<ExaForeignTableColumn, Object>(DATA_TYPE, ModelConsts.NO_DATA_TYPE,    o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false), new BasicMetaProperty<ExaForeignTableColumn, Object>(NAME, ModelConsts.NO_NAME,    o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false), new BasicMetaProperty<ExaForeignTableColumn, Object>(NAME_QUOTED, false,     o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((boolean)v), false), new BasicMetaProperty<ExaForeignTableColumn, Object>(NAME_SCRIPTED, false,     o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((boolean)v), false), new BasicMetaProperty<ExaForeignTableColumn, Object>(NAME_SURROGATE, false,     o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((boolean)v), false), new BasicMetaProperty<ExaForeignTableColumn, Object>(OUTDATED, false,      o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((boolean)v), true), new BasicMetaProperty<ExaForeignTableColumn, Object>(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((short)v), true)};
    static final BasicMetaReference<ExaForeignTableColumn, ?>[]               _REFERENCES                      =                        null;
    /**
     * Nested kinds are passed as null, so a foreign table column is a leaf in the meta tree, which
     * agrees with hasChildren returning false and getFamilies returning an empty list.
     */
    static           BasicMetaObject<ExaForeignTableColumn>                   META = new                        BasicMetaObject<>(ObjectKind.COLUMN, ExaForeignTableColumn.class, LightForeignTableColumn::new, LightForeignTableColumn::importProperties, _PROPERTIES,
                                                                                                                             _REFERENCES,
                                                                                                                             (BasicMetaObject[])null);

    /**
     * The stored hash code is kept apart from the element's fields and is only read back through
     * getStoredHashCode; nothing in this class computes it.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    @Nullable
    public String getRealName() { return ExaGeneratedModelUtil.getRealName(this); }

    @Override
    @Nullable
    public String getNaturalName() { return ExaGeneratedModelUtil.getNaturalName(this); }

    @Override
    @NotNull
    public String identity() { return identity(true); }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() { return ExaGeneratedModelUtil.getPredecessors(this); }

    @Override
    @NotNull
    public boolean isElementSurrogate() { return ExaGeneratedModelUtil.isElementSurrogate(this); }

    /**
     * Elements of another kind compare as 0, so ordering only applies between two foreign table
     * columns, by their arranged position.
     */
    public int getDisplayOrder(@NotNull BasicElement other) { return (!(other instanceof ExaForeignTableColumn)) ? 0 : ExaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(ExaForeignTableColumn)other); }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) { return ExaGeneratedModelUtil.identity(this, includingSurrogate); }

    @Override
    @NotNull
    public String getDisplayName() { return ExaGeneratedModelUtil.getDisplayName(this); }

    @Override
    @Nullable
    public String getComment() { return ExaGeneratedModelUtil.getComment(this); }

    @Override
    public void setComment(@Nullable String comment) { ExaGeneratedModelUtil.setComment(this, comment); }

    @Override
    public boolean isComputed() { return ExaGeneratedModelUtil.isComputed(this); }

    @Override
    public void setComputed(boolean computed) { ExaGeneratedModelUtil.setComputed(this, computed); }

    @Override
    @Nullable
    public String getDefaultExpression() { return ExaGeneratedModelUtil.getDefaultExpression(this); }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) { ExaGeneratedModelUtil.setDefaultExpression(this, defaultExpression); }

    @Override
    public boolean isNotNull() { return ExaGeneratedModelUtil.isNotNull(this); }

    @Override
    public void setNotNull(boolean notNull) { ExaGeneratedModelUtil.setNotNull(this, notNull); }

    @Override
    public boolean isAutoCreated() { return ExaGeneratedModelUtil.getAutoCreated(this); }

    @Override
      public @NotNull DataType getDataType()                          { return myDataType; }

    /**
     * Every setter checks for a frozen element first and changes nothing if that check throws.
     */
    @Override
      public void setDataType(@NotNull DataType dataType) {      checkFrozen();        myDataType = dataType;       }

    @Override
      public @NotNull String getName()                          { return myName; }

    /**
     * Names are passed through deduplicate so equal strings share one instance across the model;
     * the initial NO_NAME value is handled the same way.
     */
    @Override
      public void setName(@NotNull String name) {      checkFrozen();        myName = ExaImplModel.deduplicate(name);       }

    /**
     * Each flag reads its own bit of _compact0 by shift and mask, e.g. shift 1 with mask 2 for the
     * quoted flag; the pair used here must be the same pair setNameQuoted writes and the
     * initialiser sets.
     */
    @Override
      public boolean isNameQuoted()                          { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }

    @Override
      public void setNameQuoted(boolean nameQuoted) {      checkFrozen();        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);       }

    @Override
      public boolean isNameScripted()                          { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

    @Override
      public void setNameScripted(boolean nameScripted) {      checkFrozen();        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);       }

    /**
     * The surrogate flag lives at shift 3, mask 8, the highest bit used, so the packed byte has
     * room for four more flags before another field is needed.
     */
    @Override
      public boolean isNameSurrogate()                          { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

    @Override
      public void setNameSurrogate(boolean nameSurrogate) {      checkFrozen();        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);       }

    @Override
      public boolean isOutdated()                          { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }

    @Override
      public void setOutdated(boolean outdated) {      checkFrozen();        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);       }

    @Override
      public short getPosition()                          { return myPosition; }

    @Override
      public void setPosition(short position) {      checkFrozen();        myPosition = position;       }

    public boolean hasChildren() { return false; }

    /**
     * The schema of a foreign table column is the virtual schema returned by getSchema_2, which is
     * null here.
     */
    @Override
    public BasicSchema getSchema() { return getSchema_2(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      final var dataType = getDataType();
      // Values equal to the default are left out of the output, so importProperties must restore
      // exactly these defaults for a missing key; NO_DATA_TYPE here pairs with the fallback in
      // line 274.
      if (dataType          != null && !ExaImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));

      final var name = getName();
      if (name          != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

      final var nameQuoted = isNameQuoted();
      // A false boolean is never exported, so reading a stored element back depends on false being
      // the import fallback for each flag.
      if (nameQuoted                        ) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

      final var nameScripted = isNameScripted();
      if (nameScripted                        ) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

      final var nameSurrogate = isNameSurrogate();
      if (nameSurrogate                        ) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

      final var outdated = isOutdated();
      if (outdated                        ) consumer.accept("Outdated", PropertyConverter.export(outdated));

      final var position = getPosition();
      // Position 0 is treated as unset and not written; an element stored at position 0 comes back
      // as 0 through the import fallback.
      if (position              != 0) consumer.accept("Position", PropertyConverter.export(position));
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) { importProperties(this, _properties); }

    /**
     * All values are read before any setter runs, so every property is assigned even when its key
     * is absent, falling back to the same default that export omits. Each setter calls
     * checkFrozen, so this must run before the element is frozen.
     */
    static void importProperties(@NotNull ExaForeignTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
      final var dataType = _properties.get("DataType");

      final var name = _properties.get("Name");

      final var nameQuoted = _properties.get("NameQuoted");

      final var nameScripted = _properties.get("NameScripted");

      final var nameSurrogate = _properties.get("NameSurrogate");

      final var outdated = _properties.get("Outdated");

      final var position = _properties.get("Position");

      _obj.setDataType((dataType          != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE));
      // The name goes through setName, which deduplicates it, so an imported name is shared the
      // same way as one set directly.
      _obj.setName((name          != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
      _obj.setNameQuoted((nameQuoted          != null ? PropertyConverter.importBoolean(nameQuoted) : false));
      _obj.setNameScripted((nameScripted          != null ? PropertyConverter.importBoolean(nameScripted) : false));
      _obj.setNameSurrogate((nameSurrogate          != null ? PropertyConverter.importBoolean(nameSurrogate) : false));
      _obj.setOutdated((outdated          != null ? PropertyConverter.importBoolean(outdated) : false));
      _obj.setPosition((position          != null ? PropertyConverter.importShort(position) : (short)0));
    }

    @Override
    @NotNull
    public BasicMetaObject<ExaForeignTableColumn> getMetaObject() { return META; }
           }

    /**
     * A foreign table's only nested kind is the column, so the column meta object must be built
     * before this one refers to it.
     */
    static           BasicMetaObject<ExaForeignTable>                         META = new                        BasicMetaObject<>(ObjectKind.FOREIGN_TABLE, ExaForeignTable.class, LightForeignTable::new, LightForeignTable::importProperties, _PROPERTIES,
                                                                                                                             _REFERENCES,
                                                                                                                             new BasicMetaObject[]{LightForeignTableColumn.META});

    @Override
    @NotNull
    public BasicMetaObject<ExaForeignTable> getMetaObject() { return META; }
    }
  }
    }
  }
  /**
   * The model meta ties the Exasol dialect to the root meta object and creates a model from a text
   * storage; the cast assumes the storage passed in is a ModelTextStorage.
   */
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<>(Dbms.EXASOL, LightRoot.META, ExaModel.class, textStorage -> new ExaImplModel((ModelTextStorage)textStorage));
  }
