package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * The factory casts whatever storage it receives to ModelTextStorage, so passing any other
   * storage type fails with a ClassCastException.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel(Dbms.ORACLE, LightRoot.META, OraModel.class, storage -> new OraImplModel((ModelTextStorage) storage));
          
  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;
    
    /**
     * One boolean at bit 2 and a nullable enum in bits 0..1. The highest mask is 0x0004, so a byte
     * holds it all.
     */
    private byte _compact0 = (byte)(
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x0004) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x0003) |
                                0);
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;
      
      @Nullable private java.util.Date myCreatedTimestamp = null;
      @Nullable private java.util.Date myModifiedTimestamp = null;
      @NotNull private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE is the starting id. A real id with that value cannot be told apart from one
       * that was never set.
       */
      private long myObjectId = Long.MIN_VALUE;
      
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightMatView extends LightBaseRegularElement implements OraMatView {
        @Override
        @NotNull
        public BasicMetaObject<OraMatView> getMetaObject() {
          //noinspection ConstantConditions
          return META;
        }
        
        static final BasicMetaReference<OraMatView, ?>[] _REFERENCES = null;
        
        static final class LightMatViewTrigger extends LightBaseRegularElement implements OraMatViewTrigger {
          @Override
          @NotNull
          public BasicMetaObject<OraMatViewTrigger> getMetaObject() {
            //noinspection ConstantConditions
            return META;
          }
        }
        
        /**
         * The last array registers the child kinds of a materialized view: its columns and its
         * triggers.
         */
        static BasicMetaObject<OraMatView> META = new BasicMetaObject(ObjectKind.MAT_VIEW, OraMatView.class, LightMatView::new, LightMatView::importProperties, (BasicMetaProperty[]) LightMatView._PROPERTIES, (BasicMetaReference[]) LightMatView._REFERENCES, new com.intellij.database.model.meta.BasicMetaObject[]{
          LightMatViewColumn.META,
          LightMatViewTrigger.META
        });
      }

      /**
       * A light object type with no links to its owners. Its parent, schema and database are
       * always null, and every family accessor returns the shared empty family.
       */
      static final class LightObjectType extends LightBaseRegularElement implements OraObjectType {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.OBJECT_TYPE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<OraObjectType> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public OraSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // Three family kinds are declared, yet getFamilies below returns an empty list. Callers
          // must not expect one family per listed kind.
          return Arrays.asList(ObjectKind.BODY, ObjectKind.OBJECT_ATTRIBUTE, ObjectKind.ROUTINE);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Only this setter writes myHashCode. Until it is called, getStoredHashCode returns 0.
         */
        protected void setStoredHashCode(int i) {
          myHashCode = i;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModSingletonFamily<OraObjectTypeBody> getBodies() {
          // A single NullFamily instance serves every family type through a raw cast. The same
          // object comes back from all three family getters.
          return (ModSingletonFamily) BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<OraObjectTypeAttribute> getAttributes() {
          return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<OraObjectTypeRoutine> getRoutines() {
          return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return OraGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return OraGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument form always includes the surrogate part of the identity.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return OraGeneratedModelUtil.getPredecessors((OraSourceAware) this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of any other kind compare as equal (0), so ordering between different kinds
          // is left to the caller.
          if (!(other instanceof OraObjectType)) {
            return 0;
          }
          return OraGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return OraGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return OraGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return OraGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          OraGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return OraGeneratedModelUtil.getAutoCreated(this);
        }

        // Boolean flags (bits 2..11) and the details level (bits 0..1) packed together
        private short _compact0 = (short)(
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 0x0800) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 0x0400) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 0x0200) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 0x0100) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x0080) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x0040) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x0020) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x0010) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x0008) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x0004) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x0003) |
                                0);
          
        @Nullable private java.util.Date myCreatedTimestamp = null;
        @Override
        @Nullable
        public java.util.Date getCreatedTimestamp() {
          return myCreatedTimestamp;
        }

        @Override
        public void setCreatedTimestamp(@Nullable java.util.Date d) {
          // Every setter runs checkFrozen before it assigns, so the field is never written ahead
          // of that check.
          checkFrozen();
          myCreatedTimestamp = d;
        }
        /**
         * The default and every assigned value both go through immutable. The field is never
         * assigned directly.
         */
        @NotNull private Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.emptySet());
        @Override
        @NotNull
        public Set<Long> getDependsOnIds() {
          return myDependsOnIds;
        }

        @Override
        public void setDependsOnIds(@Nullable Set<Long> v) {
          checkFrozen();
          myDependsOnIds = OraImplModel.immutable(v);
        }

        @Override
        @Nullable
        public Level getDetailsLevel() {
          // Only bits 0..1 hold the level. The mask 0x0003 leaves room for at most four codes, and
          // the null case must fit among them.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x0003), Level.class);
        }

        @Override
        public void setDetailsLevel(@Nullable Level v) {
          checkFrozen();
          // applyCompact replaces only bits 0..1 of the shared short, so the boolean flags in bits
          // 2..11 survive a level change.
          _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(v), 0, 0x0003);
        }
        /**
         * Like the dependency ids, the error list is stored only after passing through immutable.
         */
        @NotNull private List<SourceError> myErrors = OraImplModel.immutable(Collections.emptyList());
        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return myErrors;
        }

        @Override
        public void setErrors(@Nullable List<SourceError> v) {
          checkFrozen();
          myErrors = OraImplModel.immutable(v);
        }

        /**
         * Calling this with no arguments stores an empty list. Passing a null array makes
         * Arrays.asList throw a NullPointerException before anything is stored.
         */
        public void setErrors(SourceError... v) {
          setErrors(Arrays.asList(v));
        }

        @Override
        public boolean isFinal() {
          // The shift and the mask travel together. Bit 3 pairs with mask 0x0008, which is 1 << 3.
          // Changing one without the other reads a different flag.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x0008));
        }

        @Override
        public void setFinal(boolean v) {
          checkFrozen();
          // The cast back to short loses nothing because the highest mask in use is 0x0800, below
          // the short's sign bit (0x8000).
          _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 0x0008);
        }

        @Override
        public boolean isIncomplete() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x0010));
        }

        @Override
        public void setIncomplete(boolean v) {
          checkFrozen();
          _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 4, 0x0010);
        }

        @Override
        public boolean isInstantiable() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x0004));
        }

        @Override
        public void setInstantiable(boolean v) {
          checkFrozen();
          // All flags share _compact0, so each property needs its own bit position. Reusing a
          // position would make two properties overwrite each other.
          _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 0x0004);
        }

        @Override
        public boolean isInvalid() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x0080));
        }

        @Override
        public void setInvalid(boolean v) {
          checkFrozen();
          _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 7, 0x0080);
        }
        @Nullable private java.util.Date myModifiedTimestamp = null;
        @Override
        @Nullable
        public java.util.Date getModifiedTimestamp() {
          return myModifiedTimestamp;
        }

        @Override
        public void setModifiedTimestamp(@Nullable java.util.Date d) {
          checkFrozen();
          myModifiedTimestamp = d;
        }
        /**
         * Names are stored only after passing through deduplicate, both the NO_NAME default and
         * every value set later.
         */
        @NotNull private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String v) {
          checkFrozen();
          myName = OraImplModel.deduplicate(v);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 0x0200));
        }

        @Override
        public void setNameQuoted(boolean v) {
          checkFrozen();
          _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 9, 0x0200);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 0x0400));
        }

        @Override
        public void setNameScripted(boolean v) {
          checkFrozen();
          _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 10, 0x0400);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 0x0800));
        }

        @Override
        public void setNameSurrogate(boolean v) {
          checkFrozen();
          _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 11, 0x0800);
        }

        @Override
        public boolean isObfuscated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x0040));
        }

        @Override
        public void setObfuscated(boolean v) {
          checkFrozen();
          _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 6, 0x0040);
        }
        private long myObjectId = Long.MIN_VALUE;
        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long v) {
          checkFrozen();
          myObjectId = v;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x0100));
        }

        @Override
        public void setOutdated(boolean v) {
          checkFrozen();
          _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 8, 0x0100);
        }
        /**
         * The length starts at 0 and changes only through setSourceTextLength.
         */
        private int mySourceTextLength = 0;
        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int v) {
          checkFrozen();
          mySourceTextLength = v;
        }
      }
    }
  }
  
}
