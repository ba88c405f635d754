package com.intellij.database.dialects.mssql.model;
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
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<>(Dbms.MSSQL, LightRoot.META, MsModel.class,
    (ModelTextStorage storage) -> new MsImplModel(storage));

  static final class LightRoot extends LightBaseRoot implements MsRoot {
    /**
     * Two low bits (mask 3) hold a nullable enum and bit 2 (mask 4) holds a boolean; both start at
     * their defaults, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    private int myHashCode;
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      /**
       * A database lists role and schema metadata as its children.
       */
      static BasicMetaObject<MsDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, MsDatabase.class, LightDatabase::new, LightDatabase::importProperties, LightDatabase._PROPERTIES, LightDatabase._REFERENCES,
      LightRole.META, LightSchema.META
      );

      @Override
      public @NotNull BasicMetaObject<MsDatabase> getMetaObject() {
        return META;
      }
    }

    /**
     * Linked server element: its scalar properties are fields, and its four boolean flags share
     * one byte.
     */
    static final class LightLinkedServer extends LightBaseRegularElement implements MsLinkedServer {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.LINKED_SERVER;
      }

      /**
       * A linked server reports no parent, database, schema or child families, and its metadata
       * lists no child kinds.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<MsLinkedServer> getParentFamily() {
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

      /**
       * The value is stored as given; nothing in this class computes it.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return MsGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return MsGeneratedModelUtil.getNaturalName(this);
      }

      /**
       * Identity includes the surrogate part by default.
       */
      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return MsGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Any element that is not a linked server gets order 0, so it is ranked neither before nor
       * after this one.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement that) {
        return (that instanceof MsLinkedServer)? MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)that) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return MsGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return MsGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MsGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MsGeneratedModelUtil.getAutoCreated(this);
      }

      // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
        );

      public boolean hasChildren() { return false; }

      /**
       * Writes only values that differ from the defaults (null strings, the NO_NAME name, false
       * flags). importProperties restores exactly those defaults for missing keys, so an export
       * followed by an import gives back the same state.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String val0 = getCatalog();
        if (val0 != null) consumer.accept("Catalog", PropertyConverter.export(val0));
        String val1 = getDataSource();
        if (val1 != null) consumer.accept("DataSource", PropertyConverter.export(val1));
        String val2 = getLocation();
        if (val2 != null) consumer.accept("Location", PropertyConverter.export(val2));
        String val3 = getName();
        if (val3 != null && !eq(val3, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(val3));
        boolean val4 = isNameQuoted();
        if (val4) consumer.accept("NameQuoted", PropertyConverter.export(val4));
        boolean val5 = isNameScripted();
        if (val5) consumer.accept("NameScripted", PropertyConverter.export(val5));
        boolean val6 = isNameSurrogate();
        if (val6) consumer.accept("NameSurrogate", PropertyConverter.export(val6));
        boolean val7 = isOutdated();
        if (val7) consumer.accept("Outdated", PropertyConverter.export(val7));
        String val8 = getProduct();
        if (val8 != null) consumer.accept("Product", PropertyConverter.export(val8));
        String val9 = getProviderName();
        if (val9 != null) consumer.accept("ProviderName", PropertyConverter.export(val9));
        String val10 = getProviderString();
        if (val10 != null) consumer.accept("ProviderString", PropertyConverter.export(val10));
      }

      /**
       * Delegates to the static form so that META can use it as a method reference on any
       * MsLinkedServer.
       */
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every setter is called, so a key missing from the input resets that property to its
       * default instead of keeping the old value.
       */
      static void importProperties(@NotNull MsLinkedServer _obj, @NotNull NameValueGetter<String> _properties) {
        String val0 = _properties.get("Catalog");
        String val1 = _properties.get("DataSource");
        String val2 = _properties.get("Location");
        String val3 = _properties.get("Name");
        String val4 = _properties.get("NameQuoted");
        String val5 = _properties.get("NameScripted");
        String val6 = _properties.get("NameSurrogate");
        String val7 = _properties.get("Outdated");
        String val8 = _properties.get("Product");
        String val9 = _properties.get("ProviderName");
        String val10 = _properties.get("ProviderString");
        _obj.setCatalog(val0 != null? PropertyConverter.importString(val0) : null);
        _obj.setDataSource(val1 != null? PropertyConverter.importString(val1) : null);
        _obj.setLocation(val2 != null? PropertyConverter.importString(val2) : null);
        // A missing name falls back to NO_NAME, matching the field initializer and the name that
        // export skips.
        _obj.setName(val3 != null? PropertyConverter.importString(val3) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(val4 != null? PropertyConverter.importBoolean(val4) : false);
        _obj.setNameScripted(val5 != null? PropertyConverter.importBoolean(val5) : false);
        _obj.setNameSurrogate(val6 != null? PropertyConverter.importBoolean(val6) : false);
        _obj.setOutdated(val7 != null? PropertyConverter.importBoolean(val7) : false);
        _obj.setProduct(val8 != null? PropertyConverter.importString(val8) : null);
        _obj.setProviderName(val9 != null? PropertyConverter.importString(val9) : null);
        _obj.setProviderString(val10 != null? PropertyConverter.importString(val10) : null);
      }

      /**
       * The second argument is each property's default. It must match the import fallbacks, the
       * field initializers and the values export skips, or a round trip changes the data.
       */
      static final BasicMetaProperty<MsLinkedServer, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<MsLinkedServer, String>(CATALOG, null, (obj) -> obj.getCatalog(), (obj, val) -> obj.setCatalog(val), false),
        new BasicMetaProperty<MsLinkedServer, String>(DATA_SOURCE, null, (obj) -> obj.getDataSource(), (obj, val) -> obj.setDataSource(val), false),
        new BasicMetaProperty<MsLinkedServer, String>(LOCATION, null, (obj) -> obj.getLocation(), (obj, val) -> obj.setLocation(val), false),
        new BasicMetaProperty<MsLinkedServer, String>(NAME, ModelConsts.NO_NAME, (obj) -> obj.getName(), (obj, val) -> obj.setName(val), false),
        new BasicMetaProperty<MsLinkedServer, Boolean>(NAME_QUOTED, false, (obj) -> obj.isNameQuoted(), (obj, val) -> obj.setNameQuoted(val), false),
        new BasicMetaProperty<MsLinkedServer, Boolean>(NAME_SCRIPTED, false, (obj) -> obj.isNameScripted(), (obj, val) -> obj.setNameScripted(val), false),
        new BasicMetaProperty<MsLinkedServer, Boolean>(NAME_SURROGATE, false, (obj) -> obj.isNameSurrogate(), (obj, val) -> obj.setNameSurrogate(val), false),
        new BasicMetaProperty<MsLinkedServer, Boolean>(OUTDATED, false, (obj) -> obj.isOutdated(), (obj, val) -> obj.setOutdated(val), true),
        new BasicMetaProperty<MsLinkedServer, String>(PRODUCT, null, (obj) -> obj.getProduct(), (obj, val) -> obj.setProduct(val), false),
        new BasicMetaProperty<MsLinkedServer, String>(PROVIDER_NAME, null, (obj) -> obj.getProviderName(), (obj, val) -> obj.setProviderName(val), false),
        new BasicMetaProperty<MsLinkedServer, String>(PROVIDER_STRING, null, (obj) -> obj.getProviderString(), (obj, val) -> obj.setProviderString(val), false),
      };
      /**
       * Linked servers declare no references.
       */
      static final BasicMetaReference<MsLinkedServer, ?>[] _REFERENCES = null;
      /**
       * A null child-metadata list means no children, which agrees with hasChildren() returning
       * false.
       */
      static BasicMetaObject<MsLinkedServer> META = new BasicMetaObject<>(ObjectKind.LINKED_SERVER, MsLinkedServer.class, LightLinkedServer::new, LightLinkedServer::importProperties, _PROPERTIES, _REFERENCES,
      (BasicMetaObject[])null
      );

      @Override
      public @NotNull BasicMetaObject<MsLinkedServer> getMetaObject() {
        return META;
      }

      private String myCatalog = null;
      @Override
      @Nullable
      public String getCatalog() {
        return myCatalog;
      }
      @Override
      public void setCatalog(@Nullable String catalog) {
        // The frozen check runs before the field is written; the same order holds in every setter.
        checkFrozen();
        myCatalog = deduplicateNullable(catalog);
      }

      private String myDataSource = null;
      @Override
      @Nullable
      public String getDataSource() {
        return myDataSource;
      }
      @Override
      public void setDataSource(@Nullable String dataSource) {
        checkFrozen();
        myDataSource = deduplicateNullable(dataSource);
      }

      private String myLocation = null;
      @Override
      @Nullable
      public String getLocation() {
        return myLocation;
      }
      @Override
      public void setLocation(@Nullable String location) {
        checkFrozen();
        myLocation = deduplicateNullable(location);
      }

      /**
       * The name is never null, so it uses deduplicate rather than deduplicateNullable.
       */
      private String myName = deduplicate(ModelConsts.NO_NAME);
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
        // Shift 1 with mask 2 (1 << 1) reads bit 1 only. The getter and setter must use the same
        // pair, or one flag would overwrite another in the shared byte.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // applyCompact replaces only the bits under mask 2, so the other three flags in _compact0
        // are kept.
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
        // Mask 8 is 1 << 3, matching shift 3. The four masks 1, 2, 4 and 8 do not overlap, so all
        // flags fit in one byte.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
      }

      @Override
      public boolean isOutdated() {
        // Bit 0 (shift 0, mask 1). Among these properties, only OUTDATED passes true as the last
        // argument in _PROPERTIES.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
      }

      private String myProduct = null;
      @Override
      @Nullable
      public String getProduct() {
        return myProduct;
      }
      @Override
      public void setProduct(@Nullable String product) {
        checkFrozen();
        myProduct = deduplicateNullable(product);
      }

      private String myProviderName = null;
      @Override
      @Nullable
      public String getProviderName() {
        return myProviderName;
      }
      @Override
      public void setProviderName(@Nullable String providerName) {
        checkFrozen();
        myProviderName = deduplicateNullable(providerName);
      }

      private String myProviderString = null;
      @Override
      @Nullable
      public String getProviderString() {
        return myProviderString;
      }
      @Override
      public void setProviderString(@Nullable String providerString) {
        checkFrozen();
        myProviderString = deduplicateNullable(providerString);
      }
    }
  }
}
