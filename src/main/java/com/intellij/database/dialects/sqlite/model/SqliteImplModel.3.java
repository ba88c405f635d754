package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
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
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements SqliteRoot {
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    static final class LightCollation extends BaseModel.LightBaseRegularElement implements SqliteCollation {
      private int myHashCode;

      protected void setStoredHashCode(int value) {
        myHashCode = value;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @Nullable
      public String getRealName() {
        return SqliteGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return SqliteGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        // The no-argument form always includes the surrogate part in the identity.
        return this.identity(true);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return SqliteGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return SqliteGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        SqliteGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return SqliteGeneratedModelUtil.getAutoCreated(this);
      }

      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.COLLATION;
      }

      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      /**
       * A collation here has no parent, database or schema; all three getters return null.
       */
      @Nullable
      @Override
      public Root getParent() {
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

      @Nullable
      @Override
      public ModNamingFamily<SqliteCollation> getParentFamily() {
        return null;
      }

      @NotNull
      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable<? extends BasicElement> predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
        return predecessors;
      }

      @Override
      public boolean isElementSurrogate() {
        return SqliteGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        // An element that is not a collation compares as 0, so it gets no order relative to this
        // one.
        if (!(other instanceof SqliteCollation)) return 0;
        return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteCollation)other);
      }

      /**
       * Packs the four boolean flags into one byte, one bit each, as (bit index, mask) pairs with
       * mask = 1 << index: Outdated is bit 0 (mask 1), NameQuoted bit 1 (2), NameScripted bit 2
       * (4) and NameSurrogate bit 3 (8). Every flag starts false. The getters and setters below
       * must use the same pair for each flag, or the flags overwrite one another.
       */
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String _value) {
        // checkFrozen runs before the write, so a frozen element is never partly changed.
        checkFrozen();
        myName = SqliteImplModel.deduplicate(_value);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean _value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean _value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean _value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 3, 8);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean _value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 0, 1);
      }

      /**
       * Always false: a collation has no child elements.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only values that differ from their defaults: a name other than NO_NAME, and flags
       * that are true. This only round-trips if the defaults here match the fallbacks in
       * importProperties and the defaults in _PROPERTIES.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String oName = getName();
        if (oName != null && !SqliteImplModel.eq(oName, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(oName));
        boolean oNameQuoted = isNameQuoted();
        if (oNameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(oNameQuoted));
        boolean oNameScripted = isNameScripted();
        if (oNameScripted) consumer.accept("NameScripted", PropertyConverter.export(oNameScripted));
        boolean oNameSurrogate = isNameSurrogate();
        if (oNameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(oNameSurrogate));
        boolean oOutdated = isOutdated();
        if (oOutdated) consumer.accept("Outdated", PropertyConverter.export(oOutdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        LightCollation.importProperties(this, _properties);
      }

      /**
       * Static so that META can import into any SqliteCollation, not only a LightCollation. Every
       * key is read before any setter runs. A missing key resets that property to its default
       * rather than keeping the current value, so an import with no keys restores every default.
       */
      static void importProperties(@NotNull SqliteCollation _obj, @NotNull NameValueGetter<String> _properties) {
        String vName = _properties.get("Name");
        String vNameQuoted = _properties.get("NameQuoted");
        String vNameScripted = _properties.get("NameScripted");
        String vNameSurrogate = _properties.get("NameSurrogate");
        String vOutdated = _properties.get("Outdated");
        _obj.setName(vName == null ? ModelConsts.NO_NAME : PropertyConverter.importString(vName));
        _obj.setNameQuoted(vNameQuoted == null ? false : PropertyConverter.importBoolean(vNameQuoted));
        _obj.setNameScripted(vNameScripted == null ? false : PropertyConverter.importBoolean(vNameScripted));
        _obj.setNameSurrogate(vNameSurrogate == null ? false : PropertyConverter.importBoolean(vNameSurrogate));
        _obj.setOutdated(vOutdated == null ? false : PropertyConverter.importBoolean(vOutdated));
      }

      /**
       * The default values given here must agree with the export skip conditions and the import
       * fallbacks above.
       */
      static final BasicMetaProperty<SqliteCollation, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<SqliteCollation, String>(
          LightCollation.NAME,
          ModelConsts.NO_NAME,
          obj -> ((BasicNamedElement)obj).getName(),
          (obj, value) -> ((BasicModNamedElement)obj).setName(value),
          false
        ),
        new BasicMetaProperty<SqliteCollation, Boolean>(
          LightCollation.NAME_QUOTED,
          false,
          obj -> ((BasicNamedElement)obj).isNameQuoted(),
          (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value),
          false
        ),
        new BasicMetaProperty<SqliteCollation, Boolean>(
          LightCollation.NAME_SCRIPTED,
          false,
          obj -> ((BasicNamedElement)obj).isNameScripted(),
          (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value),
          false
        ),
        new BasicMetaProperty<SqliteCollation, Boolean>(
          LightCollation.NAME_SURROGATE,
          false,
          obj -> ((BasicNamedElement)obj).isNameSurrogate(),
          (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value),
          false
        ),
        new BasicMetaProperty<SqliteCollation, Boolean>(
          LightCollation.OUTDATED,
          false,
          obj -> ((BasicElement)obj).isOutdated(),
          (obj, value) -> ((BasicModElement)obj).setOutdated(value),
          true
        )};

      static final BasicMetaReference<SqliteCollation, ?>[] _REFERENCES = null;

      /**
       * Binds the COLLATION kind to the SqliteCollation interface, its constructor, the static
       * importer and the property table.
       */
      static BasicMetaObject<SqliteCollation> META = new BasicMetaObject<SqliteCollation>(
        ObjectKind.COLLATION,
        SqliteCollation.class,
        LightCollation::new,
        LightCollation::importProperties,
        _PROPERTIES,
        _REFERENCES,
        null
      );

      @NotNull
      @Override
      public BasicMetaObject<SqliteCollation> getMetaObject() {
        return META;
      }
    }
  }

  /**
   * The factory casts the storage it is given to ModelTextStorage, so it expects that type.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<SqliteModel>(
    Dbms.SQLITE,
    LightRoot.META,
    SqliteModel.class,
    storage -> new SqliteImplModel((ModelTextStorage)storage)
  );
}
