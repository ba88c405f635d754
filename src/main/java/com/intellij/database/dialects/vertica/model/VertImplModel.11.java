package com.intellij.database.dialects.vertica.model;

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
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {

  static final class LightRoot extends LightBaseRoot implements VertRoot {
    private int myHashCode;

    /**
     * One byte holds two properties: a boolean at shift 2 (mask 0x4) and a nullable enum in the
     * low two bits (mask 0x3). Both start at their defaults, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000003));
    /**
     * Null means no references are declared for this element type.
     */
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

  static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
    private int myHashCode;

    @NotNull
    private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

    /**
     * Long.MIN_VALUE means "no object id". Export skips it, and import restores it when the key is
     * absent.
     */
    private long myObjectId = Long.MIN_VALUE;
    static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

  static final class LightSchema extends LightBaseRegularElement implements VertSchema {
    private int myHashCode;
    @Nullable
    private String myComment = null;

    @NotNull
    private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

    private long myObjectId = Long.MIN_VALUE;

  static final class LightSequence extends LightBaseRegularElement implements VertSequence {

    private static void $$$reportNull$$$0(int index) {
      String template;
      switch (index) {
        case 5:
        case 9:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          template = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          template = "@NotNull method %s.%s must not return null";
          break;
      }
      int argCount;
      switch (index) {
        case 5:
        case 9:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
      Object[] args = new Object[argCount];
      switch (index) {
        case 5:
          args[0] = "other";
          break;
        case 9:
          args[0] = "name";
          break;
        case 11:
          args[0] = "sequenceIdentity";
          break;
        case 12:
          args[0] = "consumer";
          break;
        case 13:
        case 15:
          args[0] = "_properties";
          break;
        case 14:
          args[0] = "_obj";
          break;
        default:
          args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
          break;
      }
      switch (index) {
        case 1:
          args[1] = "getFamilyKinds";
          break;
        case 2:
          args[1] = "getFamilies";
          break;
        case 3:
        case 6:
          args[1] = "identity";
          break;
        case 4:
          args[1] = "getPredecessors";
          break;
        case 5:
        case 9:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
          break;
        case 7:
          args[1] = "getDisplayName";
          break;
        case 8:
          args[1] = "getName";
          break;
        case 10:
          args[1] = "getSequenceIdentity";
          break;
        case 16:
          args[1] = "getMetaObject";
          break;
        default:
          args[1] = "getKind";
          break;
      }
      switch (index) {
        case 5:
          args[2] = "getDisplayOrder";
          break;
        case 9:
          args[2] = "setName";
          break;
        case 11:
          args[2] = "setSequenceIdentity";
          break;
        case 12:
          args[2] = "exportProperties";
          break;
        case 13:
        case 14:
        case 15:
          args[2] = "importProperties";
          break;
        default:
          break;
      }
      // For example, index 9 gives "Argument for @NotNull parameter 'name' of
      // ...LightSequence.setName must not be null". Index 8 gives "@NotNull method
      // ...LightSequence.getName must not return null".
      String message = String.format(template, args);
      RuntimeException exception;
      // A null parameter is the caller's fault and throws IllegalArgumentException. A null return
      // is this class's fault and throws IllegalStateException.
      switch (index) {
        case 5:
        case 9:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          exception = new IllegalArgumentException(message);
          break;
        default:
          exception = new IllegalStateException(message);
          break;
      }
      throw exception;
    }
  }

  static final class LightTable extends LightBaseRegularElement implements VertTable {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.TABLE;
      if (objectKind == null) $$$reportNull$$$0(0);
      return objectKind;
    }

    @Override
    @Nullable
    public Schema getParent() {
      // This element reports no parent, family, database or schema. Callers that walk upward from
      // it stop here.
      return null;
    }

    @Override
    @Nullable
    public ModNamingIdentifyingFamily<VertTable> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public VertSchema getSchema() {
      return null;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Six child kinds are declared here, but getFamilies returns an empty list. Each typed
      // accessor below returns the shared NullFamily.
      List<ObjectKind> familyKinds = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PROJECTION);
      if (familyKinds == null) $$$reportNull$$$0(1);
      return familyKinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) $$$reportNull$$$0(2);
      return families;
    }

    private int myHashCode;

    /**
     * The hash is stored as given and not computed here. getStoredHashCode returns whatever was
     * last set, or 0.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<VertCheck> getChecks() {
      // The single NullFamily instance is shared by every child accessor. It is cast through the
      // raw type to fit each declared family type.
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(3);
      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<VertTableColumn> getColumns() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(4);
      return (ModPositioningNamingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<VertForeignKey> getForeignKeys() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(5);
      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<VertIndex> getIndices() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(6);
      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<VertKey> getKeys() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(7);
      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<VertProjection> getProjections() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(8);
      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(9);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(10);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) $$$reportNull$$$0(11);
      // Only another VertTable is ranked through VertGeneratedModelUtil. Any other element gets 0.
      return element instanceof VertTable ? VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)element) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(12);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String s = VertGeneratedModelUtil.getDisplayName(this);
      if (s == null) $$$reportNull$$$0(13);
      return s;
    }

    @Override
    public boolean isSystem() {
      return VertGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      VertGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    // Boolean flags packed into one byte: bit 0 flex, 1 temporary, 2 outdated, 3 name quoted, 4 name scripted, 5 name surrogate
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x00000020) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x00000010) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x00000008) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x00000002) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x00000001));

    @Nullable
    private String myComment = null;

    @Override
    @Nullable
    public String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String comment) {
      // checkFrozen runs before the write, so a call it rejects leaves the field unchanged.
      checkFrozen();
      myComment = VertImplModel.deduplicateNullable(comment);
    }

    @Override
    public boolean isFlex() {
      // Bit 0 of _compact0. For example, a byte of 0b000101 means flex and outdated are true and
      // every other flag is false.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x00000001));
    }

    @Override
    public void setFlex(boolean flex) {
      checkFrozen();
      // Only bit 0 changes. Setting flex to false on 0b000101 gives 0b000100, and the other five
      // flags are kept.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(flex), 0, 0x00000001);
    }

    @NotNull
    private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

    @NotNull
    @Override
    public String getName() {
      String s = myName;
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }


    @Override
    public void setName(@NotNull String name) {
      // The null check comes before checkFrozen, so a null name is reported as an argument error
      // even on a frozen element.
      if (name == null) $$$reportNull$$$0(15);
      checkFrozen();
      myName = VertImplModel.deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x00000008));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 0x00000008);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x00000010));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 0x00000010);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x00000020));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 0x00000020);
    }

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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x00000004));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0x00000004);
    }

    @Override
    public boolean isTemporary() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x00000002));
    }

    @Override
    public void setTemporary(boolean temporary) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 1, 0x00000002);
    }

    /**
     * Always false, which matches the empty families above.
     */
    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their defaults: null, false, NO_NAME and Long.MIN_VALUE.
     * An element with all defaults exports nothing. The defaults must stay equal to those used by
     * importProperties and _PROPERTIES, or a round trip changes the element.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> meta) {
      if (meta == null) $$$reportNull$$$0(16);
      String comment = getComment();
      if (comment != null) {
          meta.accept("Comment", PropertyConverter.export(comment));
      }
      boolean flex = isFlex();
      if (flex) {
          meta.accept("Flex", PropertyConverter.export(flex));
      }
      String name = getName();
      // NO_NAME is the unnamed default. It is left out so that import can put it back.
      if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
          meta.accept("Name", PropertyConverter.export(name));
      }
      boolean nameQuoted = isNameQuoted();
      if (nameQuoted) {
          meta.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      }
      boolean nameScripted = isNameScripted();
      if (nameScripted) {
          meta.accept("NameScripted", PropertyConverter.export(nameScripted));
      }
      boolean nameSurrogate = isNameSurrogate();
      if (nameSurrogate) {
          meta.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      }
      long objectId = getObjectId();
      // The sentinel is compared exactly, so a real id equal to Long.MIN_VALUE would not be
      // exported.
      if (objectId != Long.MIN_VALUE) {
          meta.accept("ObjectId", PropertyConverter.export(objectId));
      }
      boolean outdated = isOutdated();
      if (outdated) {
          meta.accept("Outdated", PropertyConverter.export(outdated));
      }
      boolean temporary = isTemporary();
      if (temporary) {
          meta.accept("Temporary", PropertyConverter.export(temporary));
      }
    }


    @Override
    public void importProperties(@NotNull NameValueGetter<String> meta) {
      if (meta == null) $$$reportNull$$$0(17);
      // Delegates to the static form so that any VertTable, not only a LightTable, can be filled
      // from meta.
      importProperties(this, meta);
    }

    /**
     * Every property is assigned, not only those present in meta. A missing key resets that
     * property to its default, so importing into a filled element clears values the source did not
     * carry.
     */
    static void importProperties(@NotNull VertTable obj, @NotNull NameValueGetter<String> meta) {
      if (obj == null) $$$reportNull$$$0(18);
      if (meta == null) $$$reportNull$$$0(19);

      // All keys are read before any setter runs. If a setter fails, meta has already been read in
      // full.
      final String Comment = meta.get("Comment");
      final String Flex = meta.get("Flex");
      final String Name = meta.get("Name");
      final String NameQuoted = meta.get("NameQuoted");
      final String NameScripted = meta.get("NameScripted");
      final String NameSurrogate = meta.get("NameSurrogate");
      final String ObjectId = meta.get("ObjectId");
      final String Outdated = meta.get("Outdated");
      final String Temporary = meta.get("Temporary");

      // Each setter calls checkFrozen, so a frozen obj is stopped at setComment before any field
      // changes.
      obj.setComment((Comment != null ? PropertyConverter.importString(Comment) : null));
      obj.setFlex((Flex != null ? PropertyConverter.importBoolean(Flex) : false));
      obj.setName((Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME));
      obj.setNameQuoted((NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false));
      obj.setNameScripted((NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false));
      obj.setNameSurrogate((NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false));
      obj.setObjectId((ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE));
      obj.setOutdated((Outdated != null ? PropertyConverter.importBoolean(Outdated) : false));
      obj.setTemporary((Temporary != null ? PropertyConverter.importBoolean(Temporary) : false));
    }

    /**
     * Entries are in the same order as exportProperties, and each default matches the export and
     * import defaults. Only OBJECT_ID and OUTDATED pass true as the last argument.
     */
    static final BasicMetaProperty<VertTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
    new BasicMetaProperty(LightTable.COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
    new BasicMetaProperty(LightTable.FLEX, false, e -> ((VertTable)e).isFlex(), (e, v) -> ((VertTable)e).setFlex((Boolean)v), false),
    new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
    new BasicMetaProperty(LightTable.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
    new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
    new BasicMetaProperty(LightTable.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
    new BasicMetaProperty(LightTable.OBJECT_ID, Long.MIN_VALUE, e -> ((BasicIdentifiedElement)e).getObjectId(), (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v), true),
    new BasicMetaProperty(LightTable.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
    new BasicMetaProperty(LightTable.TEMPORARY, false, e -> ((BasicTableOrView)e).isTemporary(), (e, v) -> ((BasicModTableOrView)e).setTemporary((Boolean)v), false)
    };
    /**
     * Null means no references are declared for VertTable.
     */
    static final BasicMetaReference<VertTable, ?>[] _REFERENCES = null;
  }


  }

  }


  }

}
