package com.intellij.database.dialects.snowflake.model;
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

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * Root of the nested element classes; a null _REFERENCES array means the root declares no
   * references.
   */
  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    /**
     * Starts with the name NO_NAME, the same default that sequences use.
     */
    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      @NotNull
      private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        @NotNull
        private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;

        /**
         * Holds a sequence's own state: comment, name, four flag bits and the sequence identity.
         * Most derived values are left to SFlakeGeneratedModelUtil.
         */
        static final class LightSequence extends LightBaseRegularElement implements SFlakeSequence {
          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.SEQUENCE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }
        
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }
        
          @Override
          @Nullable
          public ModNamingFamily<SFlakeSequence> getParentFamily() {
            return null;
          }
        
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
        
          @Override
          public SFlakeSchema getSchema() {
            return null;
          }
        
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // A sequence has no child families; this matches hasChildren returning false.
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }
        
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }
        
          /**
           * Holds a hash code that setStoredHashCode supplies; it is not computed from the
           * element's fields.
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
          public String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }
        
          @Override
          @Nullable
          public String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }
        
          @Override
          @NotNull
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(3);
            }
            return s;
          }
        
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }
        
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }
        
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            if (!(other instanceof SFlakeSequence)) {
              return 0;
            }
            // Ordering between two sequences is left entirely to SFlakeGeneratedModelUtil.
            return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeSequence)other);
          }
        
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }
        
          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = SFlakeGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }
        
          @Override
          public long getCacheSize() {
            return -1L;
          }
        
          @Override
          public void setCacheSize(long cacheSize) {
          }
        
          @Override
          public boolean isCycled() {
            return false;
          }
        
          @Override
          public void setCycled(boolean cycled) {
          }
        
          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }
        
          // bits: 0 outdated, 1 name quoted, 2 name scripted, 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            
          @Nullable
          private String myComment = null;
            
          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }
        
          @Override
          public void setComment(@Nullable String comment) {
            // checkFrozen runs before the field is written, so a frozen element is checked before
            // any change.
            checkFrozen();
            myComment = SFlakeImplModel.deduplicateNullable(comment);
          }
            
          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
            
          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(8);
            }
            return myName;
          }
        
          @Override
          public void setName(@NotNull String name) {
            // Null is rejected here, so myName never holds null after a call to setName.
            if (name == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            // Names pass through deduplicate so that equal strings can share one instance across
            // the model.
            myName = SFlakeImplModel.deduplicate(name);
          }
          
          /**
           * The four flags share the byte _compact0. Each flag's mask is 1 << its bit, so bit 1
           * pairs with mask 2 and bit 3 with mask 8. The position and the mask must change
           * together in the getter, the setter and the initialiser.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
        
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The result is cast back to byte, which is enough while all flags sit in bits 0 to 3.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
        
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
        
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
        
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }
          
          @NotNull
          private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;
            
          @Override
          @NotNull
          public SequenceIdentity getSequenceIdentity() {
            SequenceIdentity mySequenceIdentity = this.mySequenceIdentity;
            if (mySequenceIdentity == null) {
              $$$reportNull$$$0(10);
            }
            return mySequenceIdentity;
          }
        
          @Override
          public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
            if (sequenceIdentity == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }
          
          /**
           * Sequences are leaves in this model, so they never report children.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are written: a null comment, NO_NAME,
           * false flags and UNKNOWN identity are left out. The key strings must match those read
           * in importProperties.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(12);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // A name equal to NO_NAME is the default and is not exported; on import a missing
            // "Name" restores NO_NAME.
            if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            if (sequenceIdentity != null && !SFlakeImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }
          }
        
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            importProperties(this, _properties);
          }
           
          /**
           * Writes every property, not just those present: a missing key resets the property to
           * its default. Importing therefore replaces the element's whole state instead of merging
           * into it. The defaults here must match the ones exportProperties skips, or a round trip
           * changes the element.
           */
          static void importProperties(@NotNull SFlakeSequence _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(14);
            }
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String sequenceIdentity = _properties.get("SequenceIdentity");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
          }
        
          /**
           * Each entry pairs a property with its default, getter and setter. The defaults must
           * agree with the field initialisers and with importProperties, since all three describe
           * the same default state.
           */
          static final BasicMetaProperty<SFlakeSequence, ?>[] _PROPERTIES = {
              new BasicMetaProperty<SFlakeSequence, String>(COMMENT, null, element-> ((BasicNamedElement) element).getComment(), (element, value)-> ((BasicModNamedElement) element).setComment(value), false),
              new BasicMetaProperty<SFlakeSequence, String>(NAME, ModelConsts.NO_NAME, element-> ((BasicNamedElement) element).getName(), (element, value)-> ((BasicModNamedElement) element).setName(value), false),
              new BasicMetaProperty<SFlakeSequence, Boolean>(NAME_QUOTED, false, element-> ((BasicNamedElement) element).isNameQuoted(), (element, value)-> ((BasicModNamedElement) element).setNameQuoted(value), false),
              new BasicMetaProperty<SFlakeSequence, Boolean>(NAME_SCRIPTED, false, element-> ((BasicNamedElement) element).isNameScripted(), (element, value)-> ((BasicModNamedElement) element).setNameScripted(value), false),
              new BasicMetaProperty<SFlakeSequence, Boolean>(NAME_SURROGATE, false, element-> ((BasicNamedElement) element).isNameSurrogate(), (element, value)-> ((BasicModNamedElement) element).setNameSurrogate(value), false),
              new BasicMetaProperty<SFlakeSequence, Boolean>(OUTDATED, false, element-> ((BasicElement) element).isOutdated(), (element, value)-> ((BasicModElement) element).setOutdated(value), true),
              new BasicMetaProperty<SFlakeSequence, SequenceIdentity>(SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, element-> ((BasicSequence) element).getSequenceIdentity(), (element, value)-> ((BasicModSequence) element).setSequenceIdentity(value), false)
            };
        
          static final BasicMetaReference<SFlakeSequence, ?>[] _REFERENCES = null;
        
          @NotNull
          @Override
          public BasicMetaObject<SFlakeSequence> getMetaObject() {
            // Every sequence returns the same shared META, not a per-instance object.
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(16);
            }
            return object;
          }
        
          /**
           * The metadata for sequences. LightSequence::new creates elements and
           * LightSequence::importProperties fills them from stored properties, using the property
           * table above. A null references array means a sequence declares no references.
           */
          static BasicMetaObject<SFlakeSequence> META = new BasicMetaObject<SFlakeSequence>(ObjectKind.SEQUENCE, SFlakeSequence.class, LightSequence::new, LightSequence::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int i1;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                i1 = 3;
                break;
              default:
                i1 = 2;
                break;
            }
            Object[] os = new Object[i1];
            switch (i) {
              case 5:
                os[0] = "other";
                break;
              case 9:
                os[0] = "name";
                break;
              case 11:
                os[0] = "sequenceIdentity";
                break;
              case 12:
                os[0] = "consumer";
                break;
              case 13:
              case 15:
                os[0] = "_properties";
                break;
              case 14:
                os[0] = "_obj";
                break;
              default:
                os[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
                break;
            }
            switch (i) {
              case 1:
                os[1] = "getFamilyKinds";
                break;
              case 2:
                os[1] = "getFamilies";
                break;
              case 3:
              case 6:
                os[1] = "identity";
                break;
              case 4:
                os[1] = "getPredecessors";
                break;
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                os[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
                break;
              case 7:
                os[1] = "getDisplayName";
                break;
              case 8:
                os[1] = "getName";
                break;
              case 10:
                os[1] = "getSequenceIdentity";
                break;
              case 16:
                os[1] = "getMetaObject";
                break;
              default:
                os[1] = "getKind";
                break;
            }
            switch (i) {
              case 5:
                os[2] = "getDisplayOrder";
                break;
              case 9:
                os[2] = "setName";
                break;
              case 11:
                os[2] = "setSequenceIdentity";
                break;
              case 12:
                os[2] = "exportProperties";
                break;
              case 13:
              case 14:
              case 15:
                os[2] = "importProperties";
                break;
              default:
                break;
            }
            String s1 = String.format(s, os);
            RuntimeException e;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                e = new IllegalArgumentException(s1);
                break;
              default:
                e = new IllegalStateException(s1);
                break;
            }
            throw e;
          }
        }
      }
    }
  }

  /**
   * Registers this model for Dbms.SNOWFLAKE with its root metadata. The factory casts its argument
   * to ModelTextStorage, so it must only be given that type.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel<SFlakeModel>(Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class, it -> new SFlakeImplModel((ModelTextStorage) it));

}
