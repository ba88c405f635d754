package com.intellij.database.dialects.vertica.model;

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
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {
  
  /**
   * The factory casts its argument to ModelTextStorage, so it must only be given one.
   * LightRoot.META is the top of the meta tree built from here.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<>(Dbms.VERTICA, LightRoot.META,
                                                                           VertModel.class,
                                                                           given -> new VertImplModel((ModelTextStorage)given));
  
  
  static final class LightRoot extends LightBaseRoot implements VertRoot {
    
    private int myHashCode;
    
    /**
     * Two properties share this byte: a boolean in bit 2 (mask 4) and a nullable enum in bits 0
     * and 1 (mask 3). They start as false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;
    
    /**
     * The database is the only child kind listed for the root.
     */
    static BasicMetaObject<VertRoot> META =
      new BasicMetaObject<>(ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES,
                            new BasicMetaObject[]{
                              LightDatabase.META
                            }
                           );
    
    
    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      
      private int myHashCode;
      
      private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
      
      /**
       * Long.MIN_VALUE is the unset-id sentinel, the same value LightSequence uses for its
       * ObjectId.
       */
      private long myObjectId = Long.MIN_VALUE;
      
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;
      
      
      static final class LightSchema extends LightBaseRegularElement implements VertSchema {
        
        private int myHashCode;
        
        private @Nullable String myComment = null;
        
        private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
        
        private long myObjectId = Long.MIN_VALUE;
        
        
        static final class LightSequence extends LightBaseRegularElement implements VertSequence {
          
          private int myHashCode;
          
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.SEQUENCE;
          }
          
          @Override
          public @Nullable Schema getParent() {
            return null;
          }
          
          @Override
          public @Nullable ModNamingIdentifyingFamily<VertSequence> getParentFamily() {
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
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }
          
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
          
          /**
           * Keeps a precomputed hash in myHashCode; nothing in this class computes or checks it.
           */
          protected void setStoredHashCode(final int hashCode) {
            myHashCode = hashCode;
          }
          
          public int getStoredHashCode() {
            return myHashCode;
          }
          
          @Override
          public @Nullable String getRealName() {
            return VertGeneratedModelUtil.getRealName(this);
          }
          
          @Override
          public @Nullable String getNaturalName() {
            return VertGeneratedModelUtil.getNaturalName(this);
          }
          
          @Override
          public @NotNull String identity() {
            // Surrogate parts are included by default; call identity(false) to leave them out.
            return identity(true);
          }
          
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }
          
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return VertGeneratedModelUtil.isElementSurrogate(this);
          }
          
          @NotNull
          public int getDisplayOrder(final @NotNull BasicElement other) {
            // Elements of any other kind always rank equal to a sequence, so only sequences are
            // ordered against each other.
            if (!(other instanceof VertSequence)) {
              return 0;
            }
            return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }
          
          @Override
          public @NotNull String identity(final boolean includingSurrogate) {
            return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          
          @Override
          public @NotNull String getDisplayName() {
            return VertGeneratedModelUtil.getDisplayName(this);
          }
          
          @Override
          public boolean isAutoCreated() {
            return VertGeneratedModelUtil.getAutoCreated(this);
          }
          
          // Packed flags: bit 0 Cycled, bit 1 Outdated, bit 2 NameQuoted, bit 3 NameScripted, bit 4 NameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) /* NameSurrogate */ |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) /* NameScripted */ |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) /* NameQuoted */ |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) /* Outdated */ |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) /* Cycled */);
          
          private long myCacheSize = 0L;
          
          @Override
          public long getCacheSize() {
            return myCacheSize;
          }
          
          @Override
          public void setCacheSize(long cacheSize) {
            // checkFrozen runs before the assignment, so the field is only changed once that check
            // has returned normally.
            checkFrozen();
            myCacheSize = cacheSize;
          }
          
          private @Nullable String myComment = null;
          
          @Override
          public @Nullable String getComment() {
            return myComment;
          }
          
          @Override
          public void setComment(final @Nullable String comment) {
            checkFrozen();
            // Null is accepted and kept as null; import also uses null when the Comment key is
            // missing.
            myComment = VertImplModel.deduplicateNullable(comment);
          }
          
          @Override
          public boolean isCycled() {
            // Reads bit 0 (mask 1) of _compact0, the same position setCycled writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          
          @Override
          public void setCycled(final boolean cycled) {
            checkFrozen();
            // Shift 0 and mask 1 must match the bit layout above and isCycled; a mismatch would
            // read or overwrite a neighbouring flag in the same byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 0, 1);
          }
          
          private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          public @NotNull String getName() {
            return myName;
          }
          
          @Override
          public void setName(final @NotNull String name) {
            checkFrozen();
            // Names go through deduplicate, the same call the NO_NAME default uses at the field
            // initializer, so stored and default names are handled alike.
            myName = VertImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          
          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          
          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          
          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            // NameSurrogate is the highest packed bit, shift 4 with mask 16, so the five flags
            // together fit in the low five bits of the byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }
          
          private long myObjectId = Long.MIN_VALUE;
          
          @Override
          public long getObjectId() {
            return myObjectId;
          }
          
          @Override
          public void setObjectId(final long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }
          
          private long myOwnerTableId = 0L;
          
          @Override
          public long getOwnerTableId() {
            return myOwnerTableId;
          }
          
          @Override
          public void setOwnerTableId(final long ownerTableId) {
            checkFrozen();
            myOwnerTableId = ownerTableId;
          }
          
          private @NotNull SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;
          
          @Override
          public @NotNull SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }
          
          @Override
          public void setSequenceIdentity(final @NotNull SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }
          
          /**
           * Sequences are leaves here: META lists no child meta objects and _REFERENCES is null.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are written, which keeps the output short.
           * This works only because importProperties fills each missing key with the same default.
           * For example, a sequence named "s1" with ObjectId 42 and nothing else changed exports
           * just Name and ObjectId.
           */
          @Override
          public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
            long cacheSize = getCacheSize();
            // A cache size of 0 is the default and is omitted; import turns a missing key back
            // into 0.
            if(cacheSize != 0) { consumer.accept("CacheSize", PropertyConverter.export(cacheSize)); } /* CACHE_SIZE */
            
            String comment = getComment();
            if(comment != null) { consumer.accept("Comment", PropertyConverter.export(comment)); } /* COMMENT */
            
            boolean cycled = isCycled();
            if(cycled) { consumer.accept("Cycled", PropertyConverter.export(cycled)); } /* CYCLED */
            
            String name = getName();
            // A sequence still named NO_NAME is treated as unnamed and its name is not exported;
            // import restores NO_NAME for the missing key.
            if(name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) { consumer.accept("Name", PropertyConverter.export(name)); } /* NAME */
            
            boolean nameQuoted = isNameQuoted();
            if(nameQuoted) { consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted)); } /* NAME_QUOTED */
            
            boolean nameScripted = isNameScripted();
            if(nameScripted) { consumer.accept("NameScripted", PropertyConverter.export(nameScripted)); } /* NAME_SCRIPTED */
            
            boolean nameSurrogate = isNameSurrogate();
            if(nameSurrogate) { consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate)); } /* NAME_SURROGATE */
            
            long objectId = getObjectId();
            // Long.MIN_VALUE marks an unset ObjectId, so a real id of 0 is still exported. Change
            // this sentinel together with the field initializer, the import fallback and the
            // OBJECT_ID default.
            if(objectId != Long.MIN_VALUE) { consumer.accept("ObjectId", PropertyConverter.export(objectId)); } /* OBJECT_ID */
            
            boolean outdated = isOutdated();
            if(outdated) { consumer.accept("Outdated", PropertyConverter.export(outdated)); } /* OUTDATED */
            
            long ownerTableId = getOwnerTableId();
            // Unlike ObjectId, here 0 is the default, so an owner table id of 0 is not written and
            // reads back as 0 on import.
            if(ownerTableId != 0) { consumer.accept("OwnerTableId", PropertyConverter.export(ownerTableId)); } /* OWNER_TABLE_ID */
            
            SequenceIdentity sequenceIdentity = getSequenceIdentity();
            // UNKNOWN is the default identity and is left out; import maps a missing key back to
            // UNKNOWN.
            if(sequenceIdentity != null && !VertImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) { consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity)); } /* SEQUENCE_IDENTITY */
          }
          
          @Override
          public void importProperties(final @NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          
          /**
           * Every property is set, including those absent from the input, which fall back to the
           * defaults used by the field initializers and _PROPERTIES. Importing therefore replaces
           * the whole state rather than merging into it. Each setter runs checkFrozen, so import
           * goes through the same guard as any other write.
           */
          static void importProperties(@NotNull VertSequence _obj, @NotNull NameValueGetter<String> _properties) {
            String cacheSize = _properties.get("CacheSize");
            String comment = _properties.get("Comment");
            String cycled = _properties.get("Cycled");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String ownerTableId = _properties.get("OwnerTableId");
            String sequenceIdentity = _properties.get("SequenceIdentity");
            
            // All keys are read above before any setter runs, so each setter sees a value parsed
            // from the input or its default.
            _obj.setCacheSize(cacheSize != null ? PropertyConverter.importLong(cacheSize) : 0L) /* CACHE_SIZE */;
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null) /* COMMENT */;
            _obj.setCycled(cycled != null ? PropertyConverter.importBoolean(cycled) : false) /* CYCLED */;
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME) /* NAME */;
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false) /* NAME_QUOTED */;
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false) /* NAME_SCRIPTED */;
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false) /* NAME_SURROGATE */;
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE) /* OBJECT_ID */;
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false) /* OUTDATED */;
            _obj.setOwnerTableId(ownerTableId != null ? PropertyConverter.importLong(ownerTableId) : 0L) /* OWNER_TABLE_ID */;
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN) /* SEQUENCE_IDENTITY */;
          }
          
          /**
           * Each default here must equal the field initializer and the fallback in
           * importProperties. Otherwise an element exported with a default value would import
           * differently from what its meta description says.
           */
          static final BasicMetaProperty<VertSequence, ?>[] _PROPERTIES = {
            new BasicMetaProperty<VertSequence, Long>(CACHE_SIZE,
                                                      0L,
                                                      given -> ((BasicSequence)given).getCacheSize(),
                                                      (given, value) -> ((BasicModSequence)given).setCacheSize((Long)value),
                                                      false),
            
            new BasicMetaProperty<VertSequence, String>(COMMENT,
                                                        null,
                                                        given -> ((BasicNamedElement)given).getComment(),
                                                        (given, value) -> ((BasicModNamedElement)given).setComment((String)value),
                                                        false),
            
            new BasicMetaProperty<VertSequence, Boolean>(CYCLED,
                                                         false,
                                                         given -> ((BasicSequence)given).isCycled(),
                                                         (given, value) -> ((BasicModSequence)given).setCycled((Boolean)value),
                                                         false),
            
            new BasicMetaProperty<VertSequence, String>(NAME,
                                                        ModelConsts.NO_NAME,
                                                        given -> ((BasicNamedElement)given).getName(),
                                                        (given, value) -> ((BasicModNamedElement)given).setName((String)value),
                                                        false),
            
            new BasicMetaProperty<VertSequence, Boolean>(NAME_QUOTED,
                                                         false,
                                                         given -> ((BasicNamedElement)given).isNameQuoted(),
                                                         (given, value) -> ((BasicModNamedElement)given).setNameQuoted((Boolean)value),
                                                         false),
            
            new BasicMetaProperty<VertSequence, Boolean>(NAME_SCRIPTED,
                                                         false,
                                                         given -> ((BasicNamedElement)given).isNameScripted(),
                                                         (given, value) -> ((BasicModNamedElement)given).setNameScripted((Boolean)value),
                                                         false),
            
            new BasicMetaProperty<VertSequence, Boolean>(NAME_SURROGATE,
                                                         false,
                                                         given -> ((BasicNamedElement)given).isNameSurrogate(),
                                                         (given, value) -> ((BasicModNamedElement)given).setNameSurrogate((Boolean)value),
                                                         false),
            
            new BasicMetaProperty<VertSequence, Long>(OBJECT_ID,
                                                      Long.MIN_VALUE,
                                                      given -> ((BasicIdentifiedElement)given).getObjectId(),
                                                      (given, value) -> ((BasicModIdentifiedElement)given).setObjectId((Long)value),
                                                      true),
            
            new BasicMetaProperty<VertSequence, Boolean>(OUTDATED,
                                                         false,
                                                         given -> ((BasicElement)given).isOutdated(),
                                                         (given, value) -> ((BasicModElement)given).setOutdated((Boolean)value),
                                                         true),
            
            new BasicMetaProperty<VertSequence, Long>(OWNER_TABLE_ID,
                                                      0L,
                                                      given -> ((VertSequence)given).getOwnerTableId(),
                                                      (given, value) -> ((VertSequence)given).setOwnerTableId((Long)value),
                                                      true),
            
            new BasicMetaProperty<VertSequence, SequenceIdentity>(SEQUENCE_IDENTITY,
                                                                  SequenceIdentity.UNKNOWN,
                                                                  given -> ((BasicSequence)given).getSequenceIdentity(),
                                                                  (given, value) -> ((BasicModSequence)given).setSequenceIdentity((SequenceIdentity)value),
                                                                  false)
          };
          
          static final BasicMetaReference<VertSequence, ?>[] _REFERENCES = null;
          
          /**
           * The null child array agrees with hasChildren returning false.
           */
          static BasicMetaObject<VertSequence> META =
            new BasicMetaObject<>(ObjectKind.SEQUENCE, VertSequence.class, LightSequence::new, LightSequence::importProperties, LightSequence._PROPERTIES, LightSequence._REFERENCES,
                                  (BasicMetaObject[])null);
          
          @Override
          public @NotNull BasicMetaObject<VertSequence> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
