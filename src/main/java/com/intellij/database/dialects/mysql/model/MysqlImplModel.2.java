package com.intellij.database.dialects.mysql.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCollation;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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

final class MysqlImplModel extends BaseModel implements MysqlModel {
  /**
   * Registers MySQL light-model metadata with a factory that builds this model from text storage.
   * The cast assumes the supplied storage is a ModelTextStorage.
   */
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel(Dbms.MYSQL, LightRoot.META, MysqlModel.class, textStorage -> new MysqlImplModel((ModelTextStorage) textStorage));

  static final class LightRoot  extends BaseModel.LightBaseRoot implements MysqlRoot {
    private int myHashCode;
    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightCollation extends BaseModel.LightBaseRegularElement implements MysqlCollation {
      @Override
      @NotNull
      public ObjectKind getKind() {
        ObjectKind kind = ObjectKind.COLLATION;
        return kind;
      }

      @Override
      @Nullable
      public Root getParent() {
        // A light element has no parent, database or schema; each of these accessors returns null.
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<MysqlCollation> getParentFamily() {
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
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        List kinds = Collections.emptyList();
        return kinds;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List families = Collections.emptyList();
        return families;
      }

      /**
       * This is the stored hash field of the enclosing root, not of the collation, because the
       * field declared below is a different one. The collation accessors read and write the root's
       * value.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      @Override
      @Nullable
      public String getRealName() {
        return MysqlGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return MysqlGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        // The no-argument identity counts surrogate names, the same as identity(true).
        String result = identity(true);
        return result;
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = MysqlGeneratedModelUtil.getPredecessors((BasicElement) this);
        return predecessors;
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return MysqlGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Elements of another kind give 0, meaning no order between them; only collations are
        // passed on for comparison.
        if (!(other instanceof MysqlCollation)) {
          return 0;
        }
        return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (MysqlCollation)other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        String result = MysqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        return result;
      }

      @Override
      @NotNull
      public String getDisplayName() {
        String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
        return displayName;
      }

      @Override
      @Nullable
      public String getComment() {
        return MysqlGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MysqlGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MysqlGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * A collation has no child families, so this is always false and the family lists below are
       * empty.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String charset = getCharset();
        // Only non-default values are written: a null charset and false flags produce no entry,
        // and importProperties maps a missing entry back to the same default, so export followed
        // by import keeps the element unchanged.
        if (charset != null) consumer.accept("Charset", PropertyConverter.export(charset));
        boolean defaultForCharset = isDefaultForCharset();
        if (defaultForCharset) consumer.accept("DefaultForCharset", PropertyConverter.export(defaultForCharset));
        String name = getName();
        // The NO_NAME placeholder is left out, so an unnamed collation exports no Name entry and
        // importProperties restores the placeholder.
        if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Static so that the meta object can call it as the import hook for any MysqlCollation, not
       * only this light class. The instance method delegates here.
       */
      static void importProperties(@NotNull MysqlCollation _obj, @NotNull NameValueGetter<String> _properties) {
        String charset = _properties.get("Charset");
        String defaultForCharset = _properties.get("DefaultForCharset");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        // Every property is assigned, including absent ones, which are reset to their defaults.
        // Importing onto an existing object therefore clears any value the source does not carry,
        // rather than keeping it.
        _obj.setCharset(charset != null ? PropertyConverter.importString(charset) : null);
        _obj.setDefaultForCharset(defaultForCharset != null ? PropertyConverter.importBoolean(defaultForCharset) : false);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      @Override
      @NotNull
      public BasicMetaObject<MysqlCollation> getMetaObject() {
        BasicMetaObject metaObject = META;
        return metaObject;
      }

      /**
       * One byte holds five boolean flags, each at its own bit as (shift, mask): DefaultForCharset
       * 0/1, Outdated 1/2, NameQuoted 2/4, NameScripted 3/8, NameSurrogate 4/16. Every getter and
       * setter below must use the same pair, or flags would overwrite each other.
       */
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      @Nullable
      private String myCharset = null;

      @Override
      @Nullable
      public String getCharset() {
        return myCharset;
      }

      @Override
      public void setCharset(@Nullable String charset) {
        // Every setter checks for a frozen element first, so that a frozen element rejects the
        // change before any field is written.
        checkFrozen();
        // Equal charset strings are deduplicated so that many collations can share one instance; a
        // null charset is passed through unchanged.
        myCharset = MysqlImplModel.deduplicateNullable(charset);
      }

      @Override
      public boolean isDefaultForCharset() {
        // Reads bit 0 alone; with DefaultForCharset and Outdated both set the byte is 3, and this
        // still yields true.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setDefaultForCharset(boolean defaultForCharset) {
        checkFrozen();
        // Rewrites only bit 0 and keeps the other four flags; assigning the compacted value
        // directly would clear them.
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(defaultForCharset), 0, 1);
      }

      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        String myName = this.myName;
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = MysqlImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        // Outdated lives at bit 1 (mask 2), not in the order the properties are listed; this pair
        // must match the one in setOutdated.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      /**
       * The defaults given here (null, false, NO_NAME) must stay equal to the field initializers
       * and to the fallbacks in importProperties, otherwise exported and imported elements would
       * differ. Only Outdated has the final flag set to true.
       */
      static final BasicMetaProperty<MysqlCollation, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<>(LightCollation.CHARSET, null, (element) -> ((MysqlBaseCollation)element).getCharset(), (element, value) -> ((MysqlBaseCollation)element).setCharset((String)value), false),
        new BasicMetaProperty<>(LightCollation.DEFAULT_FOR_CHARSET, false, (element) -> ((MysqlBaseCollation)element).isDefaultForCharset(), (element, value) -> ((MysqlBaseCollation)element).setDefaultForCharset((Boolean)value), false),
        new BasicMetaProperty<>(LightCollation.NAME, ModelConsts.NO_NAME, (element) -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
        new BasicMetaProperty<>(LightCollation.NAME_QUOTED, false, (element) -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty<>(LightCollation.NAME_SCRIPTED, false, (element) -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
        new BasicMetaProperty<>(LightCollation.NAME_SURROGATE, false, (element) -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty<>(LightCollation.OUTDATED, false, (element) -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true)};


      static final BasicMetaReference<MysqlCollation, ?>[] _REFERENCES = null;
      /**
       * Ties the collation kind to its factory, its import hook and the property table. With no
       * references, _REFERENCES is left null.
       */
      static BasicMetaObject<MysqlCollation> META = new BasicMetaObject<>(ObjectKind.COLLATION, MysqlCollation.class,
                                                         LightCollation::new, LightCollation::importProperties, _PROPERTIES, _REFERENCES, null);
    }

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
      @Override
      @NotNull
      public ObjectKind getKind() {
        ObjectKind kind = ObjectKind.SCHEMA;
        return kind;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<MysqlSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public MysqlSchema getSchema() {
        // A schema reports itself as its own schema; it has no database.
        return this;
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // Lists the child kinds a schema supports, in this order. The matching accessors below
        // still return the shared empty family, so a light schema never holds children.
        List kinds = Arrays.asList(
          ObjectKind.ROUTINE,
          ObjectKind.SCHEDULED_EVENT,
          ObjectKind.TABLE,
          ObjectKind.VIEW);
        return kinds;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        // Empty even though getFamilyKinds lists four kinds; a light schema carries no real family
        // objects.
        List families = Collections.emptyList();
        return families;
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      @Override
      @NotNull
      public ModNamingFamily<MysqlRoutine> getRoutines() {
        // The shared NullFamily instance serves every child kind; the raw cast lets one instance
        // stand in for each element type.
        ModNamingFamily family = (ModNamingFamily) NullFamily.INSTANCE;
        return family;
      }

      @Override
      @NotNull
      public ModNamingFamily<MysqlEvent> getEvents() {
        ModNamingFamily family = (ModNamingFamily) NullFamily.INSTANCE;
        return family;
      }

      @Override
      @NotNull
      public ModNamingFamily<MysqlTable> getTables() {
        ModNamingFamily family = (ModNamingFamily) NullFamily.INSTANCE;
        return family;
      }

      @Override
      @NotNull
      public ModNamingFamily<MysqlView> getViews() {
        ModNamingFamily family = (ModNamingFamily) NullFamily.INSTANCE;
        return family;
      }

      @Override
      @Nullable
      public String getRealName() {
        return MysqlGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return MysqlGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        String result = identity(true);
        return result;
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = MysqlGeneratedModelUtil.getPredecessors((BasicElement) this);
        return predecessors;
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return MysqlGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Same rule as for collations: a non-schema element compares as 0.
        if (!(other instanceof MysqlSchema)) {
          return 0;
        }
        return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (MysqlSchema)other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        String result = MysqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        return result;
      }

      @Override
      @NotNull
      public String getDisplayName() {
        String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
        return displayName;
      }

      @Override
      @Nullable
      public String getComment() {
        return MysqlGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MysqlGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MysqlGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Ignores the argument so that isSubstituted stays false for light schemas.
       */
      @Override
      public void setSubstituted(boolean substituted) {
        // light schemas are never substituted
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Bits 0-1 (mask 3) hold a nullable enum, so the booleans start at bit 2; masks 4 to 64 fill
       * bits 2-6 of the byte, leaving bit 7 free for one more boolean flag before a second byte is
       * needed.
       */
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    }
  }
}
