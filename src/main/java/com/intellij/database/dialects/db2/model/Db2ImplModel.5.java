package com.intellij.database.dialects.db2.model;
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant;
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrantController;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * Root element of the light model. Its own state is the packed byte and the grants below.
   */
  static final class LightRoot extends LightBaseRoot implements Db2Root {
    private int myHashCode;

    /**
     * Packs two values into one byte: a boolean at bit 2 (mask 0b100), starting false, and a
     * nullable enum in bits 0-1 (mask 0b11), starting null.
     */
    private byte _compact0 = (byte)(
                                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b100) | 
                                PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b11));
    /**
     * Starts with the shared no-grants value rather than null, so a getter can always return an
     * object.
     */
    @NotNull private Grants<Db2ObjectGrant> myGrants = Db2ObjectGrantController.INSTANCE.getNoGrants();
    /**
     * As for schemas, no reference metadata is declared for the root.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;
    
    /**
     * Schema element of the light model. It holds its own properties but exposes no children.
     */
    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      private int myHashCode;

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        // No modifiable families are exposed, even though the typed getters below exist.
        return Collections.emptyList();
      }
      
      /**
       * Only stores the value it is given. Nothing in this class derives it from the element's
       * fields.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }
      
      public int getStoredHashCode() {
        return myHashCode;
      }
      
      @Override
      @NotNull
      public ModNamingFamily<Db2IndexExtension> getIndexExtensions() {
        // Every child family of this schema is the single shared NullFamily instance. The raw cast
        // is needed because that one instance stands in for all element types. This matches
        // hasChildren returning false and getFamilies being empty.
        return (ModNamingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingFamily<Db2MatView> getMatViews() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2DefType> getDefTypes() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2Module> getModules() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2Routine> getRoutines() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2Sequence> getSequences() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2Synonym> getSynonyms() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingFamily<Db2Table> getTables() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<Db2Variable> getVariables() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @NotNull
      public ModNamingFamily<Db2View> getViews() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }
      
      @Override
      @Nullable
      public String getRealName() {
        return Db2GeneratedModelUtil.getRealName(this);
      }
      
      @Override
      @Nullable
      public String getNaturalName() {
        return Db2GeneratedModelUtil.getNaturalName(this);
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
        return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      }
      
      @Override
      public boolean isElementSurrogate() {
        return Db2GeneratedModelUtil.isElementSurrogate(this);
      }
      
      public int getDisplayOrder(@NotNull BasicElement oth) {

        // Any other kind of element ranks equal (0). The check also guards the casts on the next
        // line.
        if (!(oth instanceof Db2Schema)) return 0;
        return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)oth);
      }
      
      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }
      
      @Override
      @NotNull
      public String getDisplayName() {
        return Db2GeneratedModelUtil.getDisplayName(this);
      }
      
      @Override
      public boolean isAutoCreated() {
        return Db2GeneratedModelUtil.getAutoCreated(this);
      }
      
      /**
       * Ignores its argument. Substitution is never recorded for this element, and isSubstituted
       * always answers false.
       */
      @Override
      public void setSubstituted(boolean _value) {}
      
      public boolean isSubstituted() {
        return false;
      }
      
      // Packed flags: bits 0-1 introspection level, 2 current, 3 outdated, 4 name quoted, 5 name scripted, 6 name surrogate
      private byte _compact0 = (byte)(
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0b1000000) | 
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0b100000) | 
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b10000) | 
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0b1000) | 
                                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b100) | 
                                  PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b11));
      @Nullable private String myComment = null;
      @Override
      @Nullable
      public String getComment() {
        return myComment;
      }
      @Override
      public void setComment(@Nullable String comment) {
        // Each setter calls checkFrozen before changing its field. Keep that order in any new
        // setter.
        checkFrozen();
        // Stored through deduplicateNullable, so null stays null and equal strings can share one
        // instance.
        myComment = deduplicateNullable(comment);
      }
      
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0b100));
      }
      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // applyCompact is given the shift and mask of this field only, so the other flags in the
        // byte keep their values. For example, with only outdated set (0b0001000),
        // setCurrent(true) gives 0b0001100.
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 0b100));
      }
      
      @NotNull private Grants<Db2ObjectGrant> myGrants = Db2ObjectGrantController.INSTANCE.getNoGrants();
      @Override
      @NotNull
      public Grants<Db2ObjectGrant> getGrants() {
        return myGrants;
      }
      @Override
      public void setGrants(@NotNull Grants<Db2ObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }
      
      @Override
      @Nullable
      public Level getIntrospectionLevel() {
        // The level lives in two bits (mask 0b11), so whatever code compactNullableEnum gives,
        // including the one for null, has to fit in 0b11.
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0b11), Level.class);
      }
      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 0b11));
      }
      
      @Nullable private Date myIntrospectionTimestamp = null;
      @Override
      @Nullable
      public Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }
      @Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }
      
      private int myIntrospectionVersion = 0;
      @Override
      public int getIntrospectionVersion() {
        return myIntrospectionVersion;
      }
      @Override
      public void setIntrospectionVersion(int introspectionVersion) {
        checkFrozen();
        myIntrospectionVersion = introspectionVersion;
      }
      /**
       * NO_NAME is the default. Export leaves it out and import puts it back when "Name" is
       * absent.
       */
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      @Override
      @NotNull
      public String getName() {
        return myName;
      }
      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }
      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b10000));
      }
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0b10000));
      }
      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b100000));
      }
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0b100000));
      }
      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0b1000000));
      }
      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0b1000000));
      }
      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0b1000));
      }
      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0b1000));
      }
      
      @Override
      public boolean hasChildren() {
        return false;
      }
      
      /**
       * Writes only values that differ from their defaults. importProperties sets every absent key
       * back to that same default, so export followed by import gives back the same state.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
        {
          String comment = getComment();
          if (comment != null) {
            _consumer.accept("Comment", PropertyConverter.export(comment));
          }
        }
        {
          boolean current = isCurrent();
          if (current) {
            _consumer.accept("Current", PropertyConverter.export(current));
          }
        }
        {
          Grants<Db2ObjectGrant> grants = getGrants();
          // The default is recognised by eq against the shared no-grants value, not by identity.
          if (grants != null && !eq(grants, Db2ObjectGrantController.INSTANCE.getNoGrants())) {
            _consumer.accept("Grants", PropertyConverter.export(grants));
          }
        }
        {
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            _consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
        }
        {
          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            _consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
        }
        {
          int introspectionVersion = getIntrospectionVersion();
          // Zero is both the field's default and the import fallback, so zero is never exported.
          if (introspectionVersion != 0) {
            _consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
        }
        {
          String name = getName();
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
            _consumer.accept("Name", PropertyConverter.export(name));
          }
        }
        {
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
        }
        {
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
        }
        {
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
        }
        {
          boolean outdated = isOutdated();
          if (outdated) {
            _consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
        }
      }
      
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }
      
      /**
       * Assigns every property, including ones missing from the input, so an import overwrites the
       * element's earlier state instead of merging into it. All keys are read before the first
       * setter runs.
       */
      static void importProperties(@NotNull Db2Schema _obj, @NotNull NameValueGetter<String> _properties) {
        
        final String comment = _properties.get("Comment");
        final String current = _properties.get("Current");
        final String grants = _properties.get("Grants");
        final String introspectionLevel = _properties.get("IntrospectionLevel");
        final String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        final String introspectionVersion = _properties.get("IntrospectionVersion");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String outdated = _properties.get("Outdated");
        _obj.setComment((comment != null ? PropertyConverter.importString(comment) : null));
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        // A missing "Grants" key falls back to the shared no-grants value, the same value
        // exportProperties skips.
        _obj.setGrants((grants != null ? Db2PropertyConverter.importGrantsDb2ObjectGrant(grants) : Db2ObjectGrantController.INSTANCE.getNoGrants()));
        _obj.setIntrospectionLevel((introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null));
        _obj.setIntrospectionTimestamp((introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null));
        _obj.setIntrospectionVersion((introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0));
        _obj.setName((name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }
      
      /**
       * Each entry gives the property, its default, a getter and a setter. The defaults must match
       * the field initializers, the skip checks in exportProperties and the fallbacks in
       * importProperties, or an exported and re-imported schema will differ. SUBSTITUTED is
       * listed, but its setter does nothing here and its getter always reads false.
       */
      static final BasicMetaProperty<Db2Schema, ?>[] _PROPERTIES = {new BasicMetaProperty(COMMENT, null, (obj)-> ((BasicNamedElement)obj).getComment(), (obj, val)-> ((BasicModNamedElement)obj).setComment((String)val), false), new BasicMetaProperty(CURRENT, false, (obj)-> ((BasicNamespace)obj).isCurrent(), (obj, val)-> ((BasicModNamespace)obj).setCurrent((Boolean)val), true), new BasicMetaProperty(GRANTS, Db2ObjectGrantController.INSTANCE.getNoGrants(), (obj)-> ((Db2GrantsHolder)obj).getGrants(), (obj, val)-> ((Db2GrantsHolder)obj).setGrants((Grants)val), true), new BasicMetaProperty(INTROSPECTION_LEVEL, null, (obj)-> ((BasicIntrospectableArea)obj).getIntrospectionLevel(), (obj, val)-> ((BasicModIntrospectableArea)obj).setIntrospectionLevel((Level)val), true), new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, (obj)-> ((BasicSchema)obj).getIntrospectionTimestamp(), (obj, val)-> ((BasicModSchema)obj).setIntrospectionTimestamp((Date)val), true), new BasicMetaProperty(INTROSPECTION_VERSION, 0, (obj)-> ((BasicSchema)obj).getIntrospectionVersion(), (obj, val)-> ((BasicModSchema)obj).setIntrospectionVersion((Integer)val), true), new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (obj)-> ((BasicNamedElement)obj).getName(), (obj, val)-> ((BasicModNamedElement)obj).setName((String)val), false), new BasicMetaProperty(NAME_QUOTED, false, (obj)-> ((BasicNamedElement)obj).isNameQuoted(), (obj, val)-> ((BasicModNamedElement)obj).setNameQuoted((Boolean)val), false), new BasicMetaProperty(NAME_SCRIPTED, false, (obj)-> ((BasicNamedElement)obj).isNameScripted(), (obj, val)-> ((BasicModNamedElement)obj).setNameScripted((Boolean)val), false), new BasicMetaProperty(NAME_SURROGATE, false, (obj)-> ((BasicNamedElement)obj).isNameSurrogate(), (obj, val)-> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)val), false), new BasicMetaProperty(OUTDATED, false, (obj)-> ((BasicElement)obj).isOutdated(), (obj, val)-> ((BasicModElement)obj).setOutdated((Boolean)val), true), new BasicMetaProperty(SUBSTITUTED, false, (obj)-> ((BasicNamespace)obj).isSubstituted(), (obj, val)-> ((BasicModNamespace)obj).setSubstituted((Boolean)val), true)};
      /**
       * null here means this element type declares no reference metadata.
       */
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;
      
      /**
       * Index extension of the light model. It has no parent, parent family, database or schema;
       * all of these come back as null.
       */
      static final class LightIndexExtension extends LightBaseRegularElement implements Db2IndexExtension {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.INDEX_EXTENSION;
        }
        
        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }
        
        @Override
        @Nullable
        public ModNamingFamily<Db2IndexExtension> getParentFamily() {
          return null;
        }
        
        @Override
        public BasicDatabase getDatabase() {
          return null;
        }
        
        @Override
        public Db2Schema getSchema() {
          return null;
        }
        
        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // Declares argument and search-method kinds, while getFamilies is empty and the argument
          // family is NullFamily. Each call builds a new fixed-size list.
          return Arrays.<ObjectKind>asList(new ObjectKind[]{ObjectKind.ARGUMENT, ObjectKind.INDEX_SEARCH_METHOD});
        }
        
        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }
        
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }
        
        public int getStoredHashCode() {
          return myHashCode;
        }
        
        @Override
        @NotNull
        public ModPositioningNamingFamily<Db2IndexExtensionArgument> getIndexExtensionArguments() {
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }
      }
    }
  }
}
