package com.intellij.database.dialects.spark.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.*;

@SuppressWarnings("unchecked")
final class SparkImplModel extends BaseModel implements SparkModel {

  static final class LightRoot extends LightBaseRoot implements SparkRoot {
    private int myHashCode;


    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.LOWER_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {

    }

    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {

    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Bit layout of this byte: the nullable introspection level takes the low two bits (shift 0,
     * mask 3) and the outdated flag takes bit 2 (shift 2, mask 4). Any new packed field must use
     * bits that do not overlap these masks.
     */
    private byte _compact0 = (byte)((prepareCompact(compactBoolean(false), 2, 4)|prepareCompact(compactNullableEnum(null), 0, 3)));

    private @NotNull Dbms myDbms = validateDbms(Dbms.SPARK);
    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }


    @Override
    public @Nullable Level getIntrospectionLevel() {
      return extractNullableEnum(extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level _value) {
      checkFrozen();
      // Only the two level bits are rewritten, so the outdated flag in bit 2 survives the update.
      // A null level is stored in the same bits, so the level enum must fit in the space left
      // after the null encoding.
      _compact0 = (byte)applyCompact(_compact0, compactNullableEnum(_value), 0, 3);
    }


    @Override
    public boolean isOutdated() {
      return extractBoolean(extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Rewrites only bit 2, leaving the introspection level bits unchanged.
      _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 2, 4);
    }
    private @Nullable Version myServerVersion = null;
    @Override
    public @Nullable Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }


    public boolean hasChildren() {
      return false;
    }

    /**
     * Each property is written only when it differs from its default: Dbms other than SPARK, a
     * non-null level or version, outdated only when true. The import side must restore exactly
     * these defaults for missing keys, or a round trip changes the object.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
      {
        Dbms _p = getDbms();
        // SPARK is the default that importProperties falls back to, so it is not written.
        if (_p != null && !eq(_p, Dbms.SPARK)) {
          _consumer.accept("Dbms", PropertyConverter.export(_p));
        }
      }
      {
        Level _p = getIntrospectionLevel();
        if (_p != null) {
          _consumer.accept("IntrospectionLevel", PropertyConverter.export(_p));
        }
      }
      {
        boolean _p = isOutdated();
        if (_p) {
          _consumer.accept("Outdated", PropertyConverter.export(_p));
        }
      }
      {
        Version _p = getServerVersion();
        if (_p != null) {
          _consumer.accept("ServerVersion", PropertyConverter.export(_p));
        }
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every setter is called, including for absent keys, so importing fully overwrites the
     * previous state instead of merging with it. The setters call checkFrozen, so importing into a
     * frozen object fails.
     */
    static void importProperties(@NotNull SparkRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");

      // The fallbacks here match the defaults skipped in exportProperties and the defaults
      // declared in _PROPERTIES.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.SPARK);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);

    }

    /**
     * The default values here must agree with the field initializers and with the fallbacks in
     * importProperties.
     */
    static final BasicMetaProperty<SparkRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<SparkRoot, Dbms>(DBMS, Dbms.SPARK, o -> o.getDbms(), (o, p) -> o.setDbms(p), true),
      new BasicMetaProperty<SparkRoot, Level>(INTROSPECTION_LEVEL, null, o -> o.getIntrospectionLevel(), (o, p) -> o.setIntrospectionLevel(p), true),
      new BasicMetaProperty<SparkRoot, Boolean>(OUTDATED, false, o -> o.isOutdated(), (o, p) -> o.setOutdated(p), true),
      new BasicMetaProperty<SparkRoot, Version>(SERVER_VERSION, null, o -> o.getServerVersion(), (o, p) -> o.setServerVersion(p), true)
    };

    /**
     * A root has no reference properties, so this stays null instead of being an empty array.
     */
    static final BasicMetaReference<SparkRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements SparkSchema {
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
      public @Nullable ModNamingFamily<SparkSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public SparkSchema getSchema() {
        return this;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // Lists routine, table and view as the child kinds, but getFamilies returns no families
        // and each family getter returns the null family, so this light schema never holds
        // children.
        return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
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

      @Override
      public @NotNull ModNamingFamily<SparkFunction> getFunctions() {
        //noinspection unchecked
        return NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<SparkTable> getTables() {
        //noinspection unchecked
        return NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<SparkView> getViews() {
        //noinspection unchecked
        return NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return SparkGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return SparkGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return SparkGeneratedModelUtil.getPredecessors(this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return SparkGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement _other) {
        // Schemas order only against other schemas. Any other element compares as equal, which
        // gives 0.
        if (!(_other instanceof SparkSchema)) return 0;
        return SparkGeneratedModelUtil.getDisplayOrder(this, (SparkSchema)_other);
      }




      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return SparkGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return SparkGeneratedModelUtil.getDisplayName(this);
      }



      @Override
      public @Nullable String getComment() {
        return SparkGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        SparkGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return SparkGeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public void setSubstituted(boolean substituted) {

      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Bit layout of this byte: introspection level in bits 0-1 (mask 3), current in bit 2 (mask
       * 4), outdated in bit 3 (mask 8), name quoted in bit 4 (mask 16), name scripted in bit 5
       * (mask 32), name surrogate in bit 6 (mask 64). Bit 7 is free; adding a ninth flag means
       * adding another storage field, because the value is cast back to a byte.
       */
      private byte _compact0 = (byte)((prepareCompact(compactBoolean(false), 6, 64)|prepareCompact(compactBoolean(false), 5, 32)|prepareCompact(compactBoolean(false), 4, 16)|prepareCompact(compactBoolean(false), 3, 8)|prepareCompact(compactBoolean(false), 2, 4)|prepareCompact(compactNullableEnum(null), 0, 3)));

      @Override
      public boolean isCurrent() {
        return extractBoolean(extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(current), 2, 4);
      }


      @Override
      public @Nullable Level getIntrospectionLevel() {
        return extractNullableEnum(extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level _value) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactNullableEnum(_value), 0, 3);
      }

      private @Nullable Date myIntrospectionTimestamp = null;
      @Override
      public @Nullable Date getIntrospectionTimestamp() {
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

      private @Nullable String myLocation = null;
      @Override
      public @Nullable String getLocation() {
        return myLocation;
      }

      @Override
      public void setLocation(@Nullable String location) {
        checkFrozen();
        // Location strings are deduplicated like names, and null stays null.
        myLocation = deduplicateNullable(location);
      }

      /**
       * Defaults to the model's no-name marker rather than null. exportProperties skips that
       * marker, and importProperties restores it when the key is absent.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }


      @Override
      public boolean isNameQuoted() {
        return extractBoolean(extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(boolean _value) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_value), 4, 16);
      }
      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(boolean _value) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_value), 5, 32);
      }
      @Override
      public boolean isNameSurrogate() {
        return extractBoolean(extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(boolean _value) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_value), 6, 64);
      }
      @Override
      public boolean isOutdated() {
        return extractBoolean(extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 8);
      }
      /**
       * Starts as an empty immutable list so that getProperties never returns null and export can
       * call isEmpty directly.
       */
      private @NotNull List<NameValue> myProperties = immutable(Collections.emptyList());
      @Override
      public @NotNull List<NameValue> getProperties() {
        return myProperties;
      }

      @Override
      public void setProperties(@Nullable List<NameValue> properties) {
        checkFrozen();
        // A null argument is passed to immutable as it is. The non-null return contract relies on
        // immutable turning null into a list.
        myProperties = immutable(properties);
      }

      @Override
      public void setProperties(NameValue... properties) {
        // Arrays.asList wraps the varargs array, and the wrapper is then passed through immutable
        // like any other list.
        setProperties(Arrays.asList(properties));
      }


      @Override
      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only non-default values: true flags, non-null level, timestamp and location, a
       * version other than 0, a name other than the no-name marker, and a non-empty property list.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
        {
          boolean _p = isCurrent();
          if (_p) {
            _consumer.accept("Current", PropertyConverter.export(_p));
          }
        }
        {
          Level _p = getIntrospectionLevel();
          if (_p != null) {
            _consumer.accept("IntrospectionLevel", PropertyConverter.export(_p));
          }
        }
        {
          Date _p = getIntrospectionTimestamp();
          if (_p != null) {
            _consumer.accept("IntrospectionTimestamp", PropertyConverter.export(_p));
          }
        }
        {
          int _p = getIntrospectionVersion();
          // Version 0 is the default, so it is never written. It reads back as 0 because
          // importProperties falls back to 0 for a missing key.
          if (_p != 0) {
            _consumer.accept("IntrospectionVersion", PropertyConverter.export(_p));
          }
        }
        {
          String _p = getLocation();
          if (_p != null) {
            _consumer.accept("Location", PropertyConverter.export(_p));
          }
        }
        {
          String _p = getName();
          // The null check cannot succeed for a @NotNull name, but the comparison with the no-name
          // marker keeps the default out of the output.
          if (_p != null && !eq(_p, ModelConsts.NO_NAME)) {
            _consumer.accept("Name", PropertyConverter.export(_p));
          }
        }
        {
          boolean _p = isNameQuoted();
          if (_p) {
            _consumer.accept("NameQuoted", PropertyConverter.export(_p));
          }
        }
        {
          boolean _p = isNameScripted();
          if (_p) {
            _consumer.accept("NameScripted", PropertyConverter.export(_p));
          }
        }
        {
          boolean _p = isNameSurrogate();
          if (_p) {
            _consumer.accept("NameSurrogate", PropertyConverter.export(_p));
          }
        }
        {
          boolean _p = isOutdated();
          if (_p) {
            _consumer.accept("Outdated", PropertyConverter.export(_p));
          }
        }
        {
          List<NameValue> _p = getProperties();
          if (!_p.isEmpty()) {
            _consumer.accept("Properties", PropertyConverter.exportListOfNameValue(_p));
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Resets every field, using defaults for absent keys, so leftover state from an earlier
       * import is cleared. These fallbacks must match the cases skipped in exportProperties.
       */
      static void importProperties(@NotNull SparkSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String current = _properties.get("Current");
        String introspectionLevel = _properties.get("IntrospectionLevel");
        String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String introspectionVersion = _properties.get("IntrospectionVersion");
        String location = _properties.get("Location");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String properties = _properties.get("Properties");

        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        _obj.setLocation(location != null ? PropertyConverter.importString(location) : null);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        // A missing Properties key becomes an empty list, which matches how export omits an empty
        // list.
        _obj.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.emptyList());
      }

    }

  }
}
