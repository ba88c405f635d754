package com.intellij.database.dialects.maria.model;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class MariaImplModel extends BaseModel implements MariaModel {
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<>(
    Dbms.MARIA,
    LightRoot.META,
    MariaModel.class,
    (storage) -> new MariaImplModel((ModelTextStorage)storage)
  );

  /**
   * Root of the light Maria model; collations and schemas nested in it return null for parent,
   * database and family.
   */
  static final class LightRoot extends LightBaseRoot implements MariaRoot {
    private int myHashCode;

    // references

    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    /**
     * Flat collation element with no parent, children or families; its state is the charset, the
     * name and one byte of packed flags.
     */
    static final class LightCollation extends LightBaseRegularElement implements MariaCollation {
      private int myHashCode;

      // properties

      @Override
      public @Nullable String getCharset() {
        return myCharset;
      }

      @Override
      public void setCharset(@Nullable String charset) {
        // Every setter calls checkFrozen first, so a frozen element rejects changes before any
        // field is touched.
        checkFrozen();
        // Equal strings are stored as one shared instance to save memory across many elements; a
        // null charset stays null.
        myCharset = deduplicateNullable(charset);
      }

      @Override
      public boolean isDefaultForCharset() {
        // Bit 0 of _compact0 (mask 1) holds DefaultForCharset; bits 1 to 4 hold the element flags,
        // so each flag owns one bit and a new flag must take an unused bit.
        return extractBoolean(extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setDefaultForCharset(boolean defaultForCharset) {
        checkFrozen();
        // The mask and shift must match the getter exactly; applyCompact replaces only the masked
        // bits, so the other flags in _compact0 keep their values.
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(defaultForCharset), 0, 1);
      }

      private @Nullable String myCharset = null;

      // references

      static final BasicMetaReference<MariaCollation, ?>[] _REFERENCES = null;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.COLLATION;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<MariaCollation> getParentFamily() {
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
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      // names

      @Override
      public @Nullable String getRealName() {
        return MariaGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return MariaGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return MariaGeneratedModelUtil.getPredecessors(this);
      }

      // BasicElement

      @Override
      public @NotNull boolean isElementSurrogate() {
        return MariaGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        // Elements of other types always sort as equal (0) against a collation.
        if (!(other instanceof MariaCollation)) return 0;
        return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaCollation)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return MariaGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return MariaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return MariaGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MariaGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MariaGeneratedModelUtil.getAutoCreated(this);
      }

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        String dedupName = deduplicate(name);
        myName = dedupName;
      }

      // flags
      private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 1 << 4) |
                                      prepareCompact(compactBoolean(false), 3, 1 << 3) |
                                      prepareCompact(compactBoolean(false), 2, 1 << 2) |
                                      prepareCompact(compactBoolean(false), 1, 1 << 1) |
                                      prepareCompact(compactBoolean(false), 0, 1));

      @Override
      public boolean isNameQuoted() {
        // Shift 2 with mask 1 << 2 (4) reads the NameQuoted bit; the shift and mask pair must stay
        // the same in the setter.
        return extractBoolean(extractCompact(_compact0, 2, 1 << 2));
      }

      @Override
      public void setNameQuoted(boolean quoted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(quoted), 2, 1 << 2);
      }

      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 3, 1 << 3));
      }

      @Override
      public void setNameScripted(boolean scripted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(scripted), 3, 1 << 3);
      }

      @Override
      public boolean isNameSurrogate() {
        // Bit 4 (mask 16) holds NameSurrogate, the highest bit used here, so the byte cast never
        // drops a set flag.
        return extractBoolean(extractCompact(_compact0, 4, 1 << 4));
      }

      @Override
      public void setNameSurrogate(boolean surrogate) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(surrogate), 4, 1 << 4);
      }

      @Override
      public boolean isOutdated() {
        return extractBoolean(extractCompact(_compact0, 1, 1 << 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1, 1 << 1);
      }

      @Override
      @NotNull
      public BasicMetaObject<MariaCollation> getMetaObject() {
        return META;
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Only values that differ from their defaults are written: a null charset, false flags and
       * the NO_NAME placeholder are skipped. importProperties restores the same defaults for
       * absent keys, so export then import gives back the same state.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          String str = this.getCharset();
          if (str != null) {
            consumer.accept("Charset", PropertyConverter.export(str));
          }
        }
        {
          boolean bool = this.isDefaultForCharset();
          if (bool) {
            consumer.accept("DefaultForCharset", PropertyConverter.export(bool));
          }
        }
        {
          String str = this.getName();
          // NO_NAME is the initial name, so it counts as "no name" and is left out of the output.
          if (str != null && !eq(str, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(str));
          }
        }
        {
          boolean bool = this.isNameQuoted();
          if (bool) {
            consumer.accept("NameQuoted", PropertyConverter.export(bool));
          }
        }
        {
          boolean bool = this.isNameScripted();
          if (bool) {
            consumer.accept("NameScripted", PropertyConverter.export(bool));
          }
        }
        {
          boolean bool = this.isNameSurrogate();
          if (bool) {
            consumer.accept("NameSurrogate", PropertyConverter.export(bool));
          }
        }
        {
          boolean bool = this.isOutdated();
          if (bool) {
            consumer.accept("Outdated", PropertyConverter.export(bool));
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is set, present or not; absent keys reset the field to its default instead
       * of leaving the previous value. This lets an existing object be reloaded without stale
       * values.
       */
      static void importProperties(@NotNull MariaCollation _obj, @NotNull NameValueGetter<String> _properties) {
        // All values are read before any setter runs, so a setter cannot affect what is read from
        // the getter.
        final String property_Charset = _properties.get("Charset");
        final String property_DefaultForCharset = _properties.get("DefaultForCharset");
        final String property_Name = _properties.get("Name");
        final String property_NameQuoted = _properties.get("NameQuoted");
        final String property_NameScripted = _properties.get("NameScripted");
        final String property_NameSurrogate = _properties.get("NameSurrogate");
        final String property_Outdated = _properties.get("Outdated");
        _obj.setCharset(property_Charset != null ? importString(property_Charset) : null);
        _obj.setDefaultForCharset(property_DefaultForCharset != null ? importBoolean(property_DefaultForCharset) : false);
        // The fallback must equal the default used in exportProperties and in _PROPERTIES, or a
        // name equal to NO_NAME would not survive a round trip.
        _obj.setName(property_Name != null ? importString(property_Name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(property_NameQuoted != null ? importBoolean(property_NameQuoted) : false);
        _obj.setNameScripted(property_NameScripted != null ? importBoolean(property_NameScripted) : false);
        _obj.setNameSurrogate(property_NameSurrogate != null ? importBoolean(property_NameSurrogate) : false);
        _obj.setOutdated(property_Outdated != null ? importBoolean(property_Outdated) : false);
      }

      /**
       * The default values here must match the field initializers and the import fallbacks: null
       * charset, false flags, NO_NAME name. Only OUTDATED passes true as the last argument, unlike
       * all the others.
       */
      static final BasicMetaProperty<MariaCollation, ?>[] _PROPERTIES = {
        new BasicMetaProperty<>(
          CHARSET,
          null,
          (obj) -> ((MysqlBaseCollation)obj).getCharset(),
          (obj, v) -> ((MysqlBaseCollation)obj).setCharset((String)v),
          false
        ),
        new BasicMetaProperty<>(
          DEFAULT_FOR_CHARSET,
          false,
          (obj) -> ((MysqlBaseCollation)obj).isDefaultForCharset(),
          (obj, v) -> ((MysqlBaseCollation)obj).setDefaultForCharset((Boolean)v),
          false
        ),
        new BasicMetaProperty<>(
          NAME,
          ModelConsts.NO_NAME,
          (obj) -> ((BasicNamedElement)obj).getName(),
          (obj, v) -> ((BasicModNamedElement)obj).setName((String)v),
          false
        ),
        new BasicMetaProperty<>(
          NAME_QUOTED,
          false,
          (obj) -> ((BasicNamedElement)obj).isNameQuoted(),
          (obj, v) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)v),
          false
        ),
        new BasicMetaProperty<>(
          NAME_SCRIPTED,
          false,
          (obj) -> ((BasicNamedElement)obj).isNameScripted(),
          (obj, v) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)v),
          false
        ),
        new BasicMetaProperty<>(
          NAME_SURROGATE,
          false,
          (obj) -> ((BasicNamedElement)obj).isNameSurrogate(),
          (obj, v) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)v),
          false
        ),
        new BasicMetaProperty<>(
          OUTDATED,
          false,
          (obj) -> ((BasicElement)obj).isOutdated(),
          (obj, v) -> ((BasicModElement)obj).setOutdated((Boolean)v),
          true
        ),
      };

      /**
       * Ties the collation kind to its constructor, its importer, and the property and reference
       * tables; _REFERENCES is null because a collation has no references.
       */
      static BasicMetaObject<MariaCollation> META = new BasicMetaObject<>(
        ObjectKind.COLLATION,
        MariaCollation.class,
        LightCollation::new,
        LightCollation::importProperties,
        _PROPERTIES,
        _REFERENCES,
        null
      );
    }


    /**
     * Schema placeholder: all of its child families are NullFamily, so it always has no routines,
     * events, tables or views, while getFamilyKinds still lists those four kinds.
     */
    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.SCHEMA;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<MariaSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public MariaSchema getSchema() {
        // A schema is its own schema, unlike the collation, which returns null.
        return this;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // Lists the child kinds even though getFamilies returns an empty list.
        return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SCHEDULED_EVENT, ObjectKind.TABLE, ObjectKind.VIEW);
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      // arrays

      @Override
      public @NotNull ModNamingFamily<MariaRoutine> getRoutines() {
        // The raw cast lets one shared NullFamily instance stand in for every element type.
        return (ModNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<MariaEvent> getEvents() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<MariaTable> getTables() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<MariaView> getViews() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }

      // names

      @Override
      public @Nullable String getRealName() {
        return MariaGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return MariaGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return MariaGeneratedModelUtil.getPredecessors(this);
      }

      // BasicElement

      @Override
      public @NotNull boolean isElementSurrogate() {
        return MariaGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof MariaSchema)) return 0;
        return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaSchema)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return MariaGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return MariaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return MariaGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MariaGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MariaGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is not kept; the setter ignores its argument and isSubstituted always returns
       * false.
       */
      @Override
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Bits 2 to 6 hold five booleans and bits 0 to 1 (mask 3) hold a nullable enum, which starts
       * as null. No accessor reads this byte in this class.
       */
      private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 6, 1 << 6) |
                                      prepareCompact(compactBoolean(false), 5, 1 << 5) |
                                      prepareCompact(compactBoolean(false), 4, 1 << 4) |
                                      prepareCompact(compactBoolean(false), 3, 1 << 3) |
                                      prepareCompact(compactBoolean(false), 2, 1 << 2) |
                                      prepareCompact(compactNullableEnum(null), 0, 3));
    }
  }
}
