package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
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

final class GenericImplModel
  extends BaseModel
  implements GenericModel
{
  public static final BasicMetaModel<GenericModel> META;
  
  static
  {
    // The factory casts its storage argument to ModelTextStorage. Any other storage type fails
    // with ClassCastException when the model is built.
    META = new BasicMetaModel<>(Dbms.UNKNOWN, LightRoot.META, GenericModel.class, _storage -> new GenericImplModel((ModelTextStorage)_storage));
  }
  
  static final class LightRoot
    extends BaseModel.LightBaseRoot
    implements GenericRoot
  {
    private int myHashCode;
    
    /**
     * A null array means no reference properties, and it is passed to the meta object as is.
     */
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;
    
    static final class LightDatabase
      extends BaseModel.LightBaseRegularElement
      implements GenericDatabase
    {
      private int myHashCode;
      
      /**
       * New databases start with the deduplicated NO_NAME, just as schemas and sequences do.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      
      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;
      
      static final class LightSchema
        extends BaseModel.LightBaseRegularElement
        implements GenericSchema
      {
        private int myHashCode;
        
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        
        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;
        
        static final class LightSequence
          extends BaseModel.LightBaseRegularElement
          implements GenericSequence
        {
          private int myHashCode;
          
          @Override
          @NotNull
          public ObjectKind getKind()
          {
            ObjectKind kind = ObjectKind.SEQUENCE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }
          
          /**
           * The element keeps no parent link, so the parent, the database and the schema all come
           * back as null.
           */
          @Override
          @Nullable
          public Schema getParent()
          {
            return null;
          }
          
          @Override
          @Nullable
          public ModNamingFamily<GenericSequence> getParentFamily()
          {
            return null;
          }
          
          @Override
          public BasicDatabase getDatabase()
          {
            return null;
          }
          
          @Override
          public GenericSchema getSchema()
          {
            return null;
          }
          
          /**
           * A sequence holds no child families: both family lists are empty, and hasChildren
           * returns false.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds()
          {
            List<ObjectKind> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }
          
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
          {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }
          
          /**
           * This only holds a value that callers set. It stays 0 until it is assigned.
           */
          protected void setStoredHashCode(int _hashCode)
          {
            myHashCode = _hashCode;
          }
          
          public int getStoredHashCode()
          {
            return myHashCode;
          }
          
          @Override
          @Nullable
          public String getRealName()
          {
            return GenericGeneratedModelUtil.getRealName(this);
          }
          
          @Override
          @Nullable
          public String getNaturalName()
          {
            return GenericGeneratedModelUtil.getNaturalName(this);
          }
          
          /**
           * This is the same as identity(true): surrogate elements are included.
           */
          @Override
          @NotNull
          public String identity()
          {
            String identity = identity(true);
            if (identity == null) {
              $$$reportNull$$$0(3);
            }
            return identity;
          }
          
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors()
          {
            JBIterable<? extends BasicElement> predecessors = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }
          
          @Override
          @NotNull
          public boolean isElementSurrogate()
          {
            return GenericGeneratedModelUtil.isElementSurrogate(this);
          }
          
          /**
           * Passing another kind of element gives 0, meaning no ordering preference. A null
           * argument throws IllegalArgumentException.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other)
          {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            if (!(other instanceof GenericSequence)) {
              return 0;
            }
            return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericSequence)other);
          }
          
          @Override
          @NotNull
          public String identity(boolean includingSurrogate)
          {
            String identity = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (identity == null) {
              $$$reportNull$$$0(6);
            }
            return identity;
          }
          
          @Override
          @NotNull
          public String getDisplayName()
          {
            String displayName = GenericGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }
          
          /**
           * Cache size is not stored. This always returns -1, and setCacheSize discards its
           * argument.
           */
          @Override
          public long getCacheSize()
          {
            return -1L;
          }
          
          @Override
          public void setCacheSize(long cacheSize) {}
          
          /**
           * The cycled flag is not stored. This always returns false, and setCycled does nothing.
           */
          @Override
          public boolean isCycled()
          {
            return false;
          }
          
          @Override
          public void setCycled(boolean cycled) {}
          
          @Override
          public boolean isAutoCreated()
          {
            return GenericGeneratedModelUtil.getAutoCreated(this);
          }
          
          // Packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
          private byte _compact0 = (byte)(0x0 | 
          
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | 
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;
          
          @Override
          @Nullable public String getComment()
          {
            return myComment;
          }
          
          /**
           * checkFrozen runs before the field is written. A null comment is allowed, which is why
           * deduplicateNullable is used instead of deduplicate.
           */
          @Override
          public void setComment(@Nullable String comment)
          {
            checkFrozen();
            myComment = GenericImplModel.deduplicateNullable(comment);
          }
          
          @NotNull
          private String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          @NotNull public String getName()
          {
            String name = myName;
            if (name == null) {
              $$$reportNull$$$0(8);
            }
            return name;
          }
          
          /**
           * A null name throws IllegalArgumentException before the frozen check. The stored value
           * is deduplicated, so equal names can share one instance.
           */
          @Override
          public void setName(@NotNull String name)
          {
            if (name == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            myName = GenericImplModel.deduplicate(name);
          }
          
          /**
           * This reads bit 1 (shift 1, mask 2) of _compact0. The shift and mask must stay paired:
           * mask = 1 << shift.
           */
          @Override
          public boolean isNameQuoted()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          /**
           * Only bit 1 is rewritten, and the other three flags in _compact0 are carried over. The
           * cast back to byte is safe because the masks in use reach at most 8.
           */
          @Override
          public void setNameQuoted(boolean nameQuoted)
          {
            checkFrozen();
            _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2));
          }
          
          /**
           * This reads bit 2 (shift 2, mask 4) of _compact0.
           */
          @Override
          public boolean isNameScripted()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          
          @Override
          public void setNameScripted(boolean nameScripted)
          {
            checkFrozen();
            _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4));
          }
          
          /**
           * This reads bit 3 (shift 3, mask 8) of _compact0.
           */
          @Override
          public boolean isNameSurrogate()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          
          @Override
          public void setNameSurrogate(boolean nameSurrogate)
          {
            checkFrozen();
            _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8));
          }
          
          /**
           * This reads bit 0 (shift 0, mask 1) of _compact0.
           */
          @Override
          public boolean isOutdated()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          
          @Override
          public void setOutdated(boolean outdated)
          {
            checkFrozen();
            _compact0 = ((byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1));
          }
          
          @NotNull
          private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;
          
          @Override
          @NotNull
          public SequenceIdentity getSequenceIdentity()
          {
            SequenceIdentity sequenceIdentity = mySequenceIdentity;
            if (sequenceIdentity == null) {
              $$$reportNull$$$0(10);
            }
            return sequenceIdentity;
          }
          
          /**
           * A null identity throws IllegalArgumentException. UNKNOWN is the default and is never
           * exported.
           */
          @Override
          public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity)
          {
            if (sequenceIdentity == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }
          
          public boolean hasChildren()
          {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are written: a null comment, NO_NAME,
           * false flags and SequenceIdentity.UNKNOWN produce no entry. The key strings must match
           * the ones importProperties reads.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer)
          {
            if (consumer == null) {
              $$$reportNull$$$0(12);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // The name is compared with NO_NAME, which is also its initial and imported default. A
            // sequence whose name is NO_NAME therefore exports no Name entry.
            if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            SequenceIdentity sequenceIdentity = getSequenceIdentity();
            // UNKNOWN is the default value, so it is left out of the export in the same way as a
            // NO_NAME name.
            if (sequenceIdentity != null && !GenericImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }
          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties)
          {
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            importProperties(this, _properties);
          }
          
          /**
           * There is one entry per exported key, each with the default that export skips and
           * import restores. OUTDATED is the only entry whose last argument is true.
           */
          static final BasicMetaProperty<GenericSequence, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightSequence.COMMENT, null,
              element -> ((BasicNamedElement)element).getComment(),
              (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightSequence.NAME, ModelConsts.NO_NAME,
              element -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightSequence.NAME_QUOTED, Boolean.valueOf(false),
              element -> Boolean.valueOf(((BasicNamedElement)element).isNameQuoted()),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted(((Boolean)value).booleanValue()), false),
            new BasicMetaProperty(LightSequence.NAME_SCRIPTED, Boolean.valueOf(false),
              element -> Boolean.valueOf(((BasicNamedElement)element).isNameScripted()),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted(((Boolean)value).booleanValue()), false),
            new BasicMetaProperty(LightSequence.NAME_SURROGATE, Boolean.valueOf(false),
              element -> Boolean.valueOf(((BasicNamedElement)element).isNameSurrogate()),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(((Boolean)value).booleanValue()), false),
            new BasicMetaProperty(LightSequence.OUTDATED, Boolean.valueOf(false),
              element -> Boolean.valueOf(((BasicElement)element).isOutdated()),
              (element, value) -> ((BasicModElement)element).setOutdated(((Boolean)value).booleanValue()), true),
            new BasicMetaProperty(LightSequence.SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN,
              element -> ((BasicSequence)element).getSequenceIdentity(),
              (element, value) -> ((BasicModSequence)element).setSequenceIdentity((SequenceIdentity)value), false) };
          
          /**
           * Every property is set, even when its key is absent. Missing keys reset to the same
           * defaults that exportProperties leaves out, so importing over an existing element
           * overwrites it rather than merging.
           */
          static void importProperties(@NotNull GenericSequence _obj, @NotNull NameValueGetter<String> _properties)
          {
            if (_obj == null) {
              $$$reportNull$$$0(14);
            }
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            // All values are read before any setter runs. Each setter goes through checkFrozen, so
            // a frozen element is refused before it is touched.
            String comment = (String)_properties.get("Comment");
            String name = (String)_properties.get("Name");
            String nameQuoted = (String)_properties.get("NameQuoted");
            String nameScripted = (String)_properties.get("NameScripted");
            String nameSurrogate = (String)_properties.get("NameSurrogate");
            String outdated = (String)_properties.get("Outdated");
            String sequenceIdentity = (String)_properties.get("SequenceIdentity");
            
            // The default used here for each key must match the value skipped in exportProperties
            // and the default in _PROPERTIES. Otherwise an export then import would not give back
            // the same element.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
          }
          
          static final BasicMetaReference<GenericSequence, ?>[] _REFERENCES = null;
          
          @Override
          @NotNull public BasicMetaObject<GenericSequence> getMetaObject()
          {
            BasicMetaObject<GenericSequence> object = META;
            if (object == null) {
              $$$reportNull$$$0(16);
            }
            return object;
          }
          
          /**
           * This field must stay below _PROPERTIES and _REFERENCES. Static fields initialize in
           * text order, so moving it higher would hand null arrays to the meta object.
           */
          static BasicMetaObject<GenericSequence> META = new com.intellij.database.model.meta.BasicMetaObject(
          
            ObjectKind.SEQUENCE, GenericSequence.class, LightSequence::new, LightSequence::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);
          
          /**
           * Each index maps to one call site and must stay in step with it. Indices 5, 9 and 11 to
           * 15 are parameter checks and throw IllegalArgumentException. All others are
           * return-value checks and throw IllegalStateException.
           */
          private static void $$$reportNull$$$0(int i)
          {
            String format;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            int argCount;
            switch (i) {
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
            // Parameter messages take three arguments: parameter, class, method. Return messages
            // take two: class, method. For example, index 9 yields "Argument for @NotNull
            // parameter 'name' of …LightSequence.setName must not be null".
            Object[] args = new Object[argCount];
            switch (i) {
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
                args[0] = "com/intellij/database/dialects/generic/model/GenericImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
                break;
            }
            switch (i) {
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
                args[1] = "com/intellij/database/dialects/generic/model/GenericImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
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
                // Index 0 falls through to here, so getKind is named only by this default branch.
                args[1] = "getKind";
                break;
            }
            switch (i) {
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
            String message = String.format(format, args);
            RuntimeException exception;
            switch (i) {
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
        
        static final class LightTable
          extends BaseModel.LightBaseRegularElement
          implements GenericTable
        {
          private int myHashCode;
          
          @Override
          @NotNull
          public ObjectKind getKind()
          {
            ObjectKind kind = ObjectKind.TABLE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }
          
          @Override
          @Nullable
          public Schema getParent()
          {
            return null;
          }
          
          @Override
          @Nullable
          public ModNamingFamily<GenericTable> getParentFamily()
          {
            return null;
          }
          
          @Override
          public BasicDatabase getDatabase()
          {
            return null;
          }
          
          @Override
          public GenericSchema getSchema()
          {
            return null;
          }
          
          /**
           * The list returned by Arrays.asList has a fixed size. Callers cannot add or remove
           * kinds, but they could replace entries.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds()
          {
            List<ObjectKind> list = Arrays.asList(new ObjectKind[] { ObjectKind.CHECK, ObjectKind.COLUMN,
              ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER });
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }
          
          /**
           * Six family kinds are listed, yet no families are returned, and each accessor below
           * gives the shared NullFamily.
           */
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
          {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }
          
          protected void setStoredHashCode(int _hashCode)
          {
            myHashCode = _hashCode;
          }
          
          public int getStoredHashCode()
          {
            return myHashCode;
          }
          
          /**
           * The same NullFamily instance serves every family type, so the raw cast is needed. It
           * holds no table-specific state.
           */
          @Override
          @NotNull
          public ModNamingFamily<GenericCheck> getChecks()
          {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            return (ModNamingFamily)family;
          }
          
          @Override
          @NotNull
          public ModPositioningNamingFamily<GenericTableColumn> getColumns()
          {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(4);
            }
            return (ModPositioningNamingFamily)family;
          }
          
          @Override
          @NotNull
          public ModNamingFamily<GenericForeignKey> getForeignKeys()
          {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingFamily)family;
          }
          
          @Override
          @NotNull
          public ModNamingFamily<GenericIndex> getIndices()
          {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingFamily)family;
          }
          
          @Override
          @NotNull
          public ModNamingFamily<GenericKey> getKeys()
          {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return (ModNamingFamily)family;
          }
        }
      }
    }
    
    /**
     * LightDatabase.META is the only child meta object listed for the root.
     */
    static BasicMetaObject<GenericRoot> META = new com.intellij.database.model.meta.BasicMetaObject(
    
      ObjectKind.ROOT, GenericRoot.class, LightRoot::new, LightRoot::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, new BasicMetaObject[] { LightDatabase.META });
  }
}
