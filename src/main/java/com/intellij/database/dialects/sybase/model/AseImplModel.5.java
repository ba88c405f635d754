package com.intellij.database.dialects.sybase.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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

/**
 * Model for the Sybase dialect whose elements are all light, fixed-shape objects. Most behaviour
 * is delegated to AseGeneratedModelUtil, and flags are packed into bit fields.
 */
final class AseImplModel extends BaseModel implements AseModel {
  /**
   * Meta model tying Dbms.SYBASE to the root meta object. Each model instance is built from the
   * single factory argument.
   */
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(
      Dbms.SYBASE,
      LightRoot.META,
      AseModel.class,
      f -> new AseImplModel(f)
  );
  
  
  /**
   * Root element. Its own flags share one byte.
   */
  static final class LightRoot extends LightBaseRoot implements AseRoot {
    private int myHashCode;
    /**
     * The nullable enum uses mask 3, so it takes bits 0 and 1. The boolean sits at bit 2 (mask 4).
     * Both start at their defaults: false, and null for the enum.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    
    /**
     * Null means this kind declares no references.
     */
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;
    
    
    /**
     * Database element. Its name starts as ModelConsts.NO_NAME, and its object id starts at
     * Long.MIN_VALUE until it is set.
     */
    static final class LightDatabase extends LightBaseRegularElement implements AseDatabase {
      private int myHashCode;
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;
      
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;
      
      
      /**
       * Schema element. Like the database, it starts with NO_NAME and an object id of
       * Long.MIN_VALUE.
       */
      static final class LightSchema extends LightBaseRegularElement implements AseSchema {
        private int myHashCode;
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;
        
        
        /**
         * Alias type with a name and four boolean flags. It has no parent, database, schema or
         * child families.
         */
        static final class LightDefType extends LightBaseRegularElement implements AseDefType {
          private int myHashCode;
          // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );
          /**
           * Stored through deduplicate, so equal names can share one string instance.
           */
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          
          @Override @NotNull
          public ObjectKind getKind() {
            return ObjectKind.ALIAS_TYPE;
          }
          
          /**
           * These accessors always return null here, so callers must handle a detached element.
           */
          @Override @Nullable
          public Schema getParent() {
            return null;
          }
          
          @Override @Nullable
          public ModNamingFamily<AseDefType> getParentFamily() {
            return null;
          }
          
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          
          @Override
          public AseSchema getSchema() {
            return null;
          }
          
          @Override @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // No child kinds, which matches hasChildren() returning false and the null child array
            // in META.
            return Collections.emptyList();
          }
          
          @Override @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
          
          /**
           * Stores the hash code given by the caller. This class never computes it itself.
           */
          protected void setStoredHashCode(int newHashCode) {
            myHashCode = newHashCode;
          }
          
          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override @Nullable
          public String getRealName() {
            return AseGeneratedModelUtil.getRealName(this);
          }

          @Override @Nullable
          public String getNaturalName() {
            return AseGeneratedModelUtil.getNaturalName(this);
          }

          @Override @NotNull
          public String identity() {
            // The no-argument form always includes surrogates.
            return this.identity(true);
          }

          @Override @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override @NotNull
          public boolean isElementSurrogate() {
            return AseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of another kind never sort relative to this one; 0 means equal order.
            if (!(other instanceof AseDefType)) return 0;
            return AseGeneratedModelUtil.getDisplayOrder(this, (AseDefType)other);
          }

          @Override @NotNull
          public String identity(boolean withSurrogates) {
            return AseGeneratedModelUtil.identity((BasicElement)this, withSurrogates);
          }

          @Override @NotNull
          public String getDisplayName() {
            return AseGeneratedModelUtil.getDisplayName(this);
          }
          
          @Override @Nullable
          public String getComment() {
            return AseGeneratedModelUtil.getComment(this);
          }
          
          @Override
          public void setComment(@Nullable String comment) {
            AseGeneratedModelUtil.setComment(this, comment);
          }
          
          @Override
          public boolean isAutoCreated() {
            return AseGeneratedModelUtil.getAutoCreated(this);
          }
          
          @Override @NotNull
          public String getName() {
            return myName;
          }
          
          @Override
          public void setName(@NotNull String name) {
            // Every setter runs checkFrozen before it writes, so a frozen element refuses changes
            // through any setter.
            checkFrozen();
            myName = deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            // Each flag is read and written with the same bit index and mask pair, and that pair
            // must match the bit comment on _compact0. For example, name quoted is bit 1 with mask
            // 2, so a byte of 0b0010 reads as quoted and nothing else.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 2 and keeps the other three flags.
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
          
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are exported: a name other than NO_NAME,
           * and flags that are true. The skip conditions must stay in step with the defaults in
           * importProperties and _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String name = getName();
            // The null check also covers a name that breaks the @NotNull contract.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean _nameQuoted = isNameQuoted();
            if (_nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
            }
            boolean _nameScripted = isNameScripted();
            if (_nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
            }
            boolean _nameSurrogate = isNameSurrogate();
            if (_nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
            }
            boolean _outdated = isOutdated();
            if (_outdated) {
              consumer.accept("Outdated", PropertyConverter.export(_outdated));
            }
          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          
          /**
           * Every property is set, not merged. A missing key resets that property to its default,
           * so an export followed by an import gives back the same state. For example, an element
           * with only Outdated=true exports one pair; on import the name becomes NO_NAME and the
           * other flags become false.
           */
          static void importProperties(@NotNull AseDefType e, @NotNull NameValueGetter<String> _properties) {
            String _name = _properties.get("Name");
            String _nameQuoted = _properties.get("NameQuoted");
            String _nameScripted = _properties.get("NameScripted");
            String _nameSurrogate = _properties.get("NameSurrogate");
            String _outdated = _properties.get("Outdated");
            // Reads all keys first and only then applies the setters. Each setter runs
            // checkFrozen, so a frozen target fails on the first setter.
            e.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            e.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            e.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            e.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            e.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
          }
          
          /**
           * Defaults here must equal the export skip values and the import fallbacks: NO_NAME and
           * false.
           */
          static final BasicMetaProperty<AseDefType, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<AseDefType, String>(
              NAME,
              ModelConsts.NO_NAME,
              e -> e.getName(),
              (e, v) -> e.setName(v),
              false
            ),
            new BasicMetaProperty<AseDefType, Boolean>(
              NAME_QUOTED,
              false,
              e -> e.isNameQuoted(),
              (e, v) -> e.setNameQuoted(v),
              false
            ),
            new BasicMetaProperty<AseDefType, Boolean>(
              NAME_SCRIPTED,
              false,
              e -> e.isNameScripted(),
              (e, v) -> e.setNameScripted(v),
              false
            ),
            new BasicMetaProperty<AseDefType, Boolean>(
              NAME_SURROGATE,
              false,
              e -> e.isNameSurrogate(),
              (e, v) -> e.setNameSurrogate(v),
              false
            ),
            new BasicMetaProperty<AseDefType, Boolean>(
              OUTDATED,
              false,
              e -> e.isOutdated(),
              (e, v) -> e.setOutdated(v),
              true
            )
          };
          /**
           * No references for this kind.
           */
          static final BasicMetaReference<AseDefType, ?>[] _REFERENCES = null;
          /**
           * Built from the no-argument constructor plus the static importer. The null array means
           * there are no child meta objects.
           */
          static BasicMetaObject<AseDefType> META = new BasicMetaObject<>(
            ObjectKind.ALIAS_TYPE,
            AseDefType.class,
            LightDefType::new,
            LightDefType::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[])null
          );
          
          @Override @NotNull
          public BasicMetaObject<AseDefType> getMetaObject() {
            return META;
          }
        }
        
        /**
         * Procedure group with a name, flags and an object id. It has no parent, database or
         * schema.
         */
        static final class LightProcedureGroup extends LightBaseRegularElement implements AseProcedureGroup {
          private int myHashCode;
          
          @Override @NotNull
          public ObjectKind getKind() {
            return ObjectKind.PACKAGE;
          }
          
          @Override @Nullable
          public Schema getParent() {
            return null;
          }
          
          @Override @Nullable
          public ModNamingIdentifyingFamily<AseProcedureGroup> getParentFamily() {
            return null;
          }
          
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          
          @Override
          public AseSchema getSchema() {
            return null;
          }
          
          @Override @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // ROUTINE is reported as a child kind, yet getFamilies() stays empty and
            // getProcedures() returns the shared NullFamily.
            return Collections.singletonList(ObjectKind.ROUTINE);
          }
          
          @Override @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
          
          /**
           * Stores the hash code given by the caller. This class never computes it itself.
           */
          protected void setStoredHashCode(int newHashCode) {
            myHashCode = newHashCode;
          }
          
          public int getStoredHashCode() {
            return myHashCode;
          }
          
          @Override @NotNull
          public ModPositioningNamingFamily<AseProcedure> getProcedures() {
            // Always the shared NullFamily instance, cast to the procedure family type.
            return (ModPositioningNamingFamily<AseProcedure>)NullFamily.INSTANCE;
          }

          @Override @Nullable
          public String getRealName() {
            return AseGeneratedModelUtil.getRealName(this);
          }

          @Override @Nullable
          public String getNaturalName() {
            return AseGeneratedModelUtil.getNaturalName(this);
          }

          @Override @NotNull
          public String identity() {
            return this.identity(true);
          }

          @Override @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override @NotNull
          public boolean isElementSurrogate() {
            return AseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of another kind never sort relative to this one; 0 means equal order.
            if (!(other instanceof AseProcedureGroup)) return 0;
            return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseProcedureGroup)other);
          }

          @Override @NotNull
          public String identity(boolean withSurrogates) {
            return AseGeneratedModelUtil.identity((BasicElement)this, withSurrogates);
          }

          @Override @NotNull
          public String getDisplayName() {
            return AseGeneratedModelUtil.getDisplayName(this);
          }
          
          @Override @Nullable
          public String getComment() {
            return AseGeneratedModelUtil.getComment(this);
          }
          
          @Override
          public void setComment(@Nullable String comment) {
            AseGeneratedModelUtil.setComment(this, comment);
          }
          
          @Override
          public boolean isAutoCreated() {
            return AseGeneratedModelUtil.getAutoCreated(this);
          }
          
          // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );
          /**
           * Stored through deduplicate, so equal names can share one string instance.
           */
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          
          @Override @NotNull
          public String getName() {
            return myName;
          }
          
          @Override
          public void setName(@NotNull String name) {
            // Every setter runs checkFrozen before it writes.
            checkFrozen();
            myName = deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 2 and keeps the other flags.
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
          
          /**
           * Long.MIN_VALUE is the starting value until setObjectId runs.
           */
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
            // Bit 0 under mask 1, as in the bit comment above _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
        }
      }
    }
  }
}
