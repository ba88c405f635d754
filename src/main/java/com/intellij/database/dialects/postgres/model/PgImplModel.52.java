package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.Functions;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * Registers this model for Postgres, with LightRoot.META describing the root and
   * PgImplModel::new creating instances.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(
    Dbms.POSTGRES, LightRoot.META, PgModel.class, PgImplModel::new
  );

  static final class LightRoot extends LightBaseRoot implements PgRoot {

    // Packs the root's flags: a boolean in bit 4 and two nullable enums in bits 2-3 and 0-1.
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightTablespace extends LightBaseRegularElement implements PgTablespace {

      /**
       * Starts as NO_NAME, which export treats as "no name" and import restores when Name is
       * missing. Names are passed through deduplicate on every write.
       */
      private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = PgImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Four tablespace flags share _compact0 at separate bits: Outdated uses bit 0 (mask 1),
        // NameQuoted bit 1 (mask 2), NameScripted bit 2 (mask 4) and NameSurrogate bit 3 (mask 8).
        // Any new flag must use a free bit, and the shift and mask must agree, e.g. shift 3 with
        // mask 8.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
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
       * Long.MIN_VALUE marks an object id that was never set. Export omits it and import restores
       * it when the key is absent.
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

      /**
       * Options are always stored through immutable(), so callers cannot modify the list that the
       * getter returns.
       */
      private @NotNull List<String> myOptions = PgImplModel.immutable(Collections.emptyList());

      @Override
      public @NotNull List<String> getOptions() {
        return myOptions;
      }

      @Override
      public void setOptions(@Nullable List<String> options) {
        checkFrozen();
        myOptions = PgImplModel.immutable(options);
      }

      @Override
      public void setOptions(String... options) {
        // The varargs form wraps the array and goes through the list setter, so it also runs
        // checkFrozen and the immutable copy.
        setOptions(Arrays.asList(options));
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

      /**
       * Zero is the default state number, and export skips it.
       */
      private long myStateNumber = 0L;
      private BasicReference myOwner;

      @Override
      public long getStateNumber() {
        return myStateNumber;
      }

      @Override
      public void setStateNumber(long stateNumber) {
        checkFrozen();
        myStateNumber = stateNumber;
      }

      // A light element keeps only the owner reference and does not resolve it.
      @Override
      public @Nullable PgRole getOwner() {
        return null;
      }

      @Override
      public @Nullable BasicReference getOwnerRef() {
        return myOwner;
      }

      @Override
      public void setOwnerRef(@Nullable BasicReference owner) {
        myOwner = owner;
      }

      /**
       * Tablespaces never have children in this model.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only values that differ from their defaults. The skip conditions here must match
       * the fallbacks in the static importProperties and the defaults in _PROPERTIES, or an export
       * followed by an import will not reproduce the element.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String comment = getComment();
        if (comment != null) {
          consumer.accept("Comment", PropertyConverter.export(comment));
        }
        String location = getLocation();
        if (location != null) {
          consumer.accept("Location", PropertyConverter.export(location));
        }
        String name = getName();
        // NO_NAME is the unset value, so it is never written as a Name property.
        if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }
        List<String> options = getOptions();
        if (!options.isEmpty()) {
          consumer.accept("Options", PropertyConverter.exportListOfString(options));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        long stateNumber = getStateNumber();
        if (stateNumber != 0L) {
          consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
        }
        BasicReference owner = getOwnerRef();
        if (owner != null) {
          owner.exportProperties(OWNER_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Static so that META can use it as the deserializer. It reads every key before setting
       * anything. A missing key resets its property to the default, so an import overwrites all
       * properties instead of merging with the current ones.
       */
      static void importProperties(@NotNull PgTablespace _obj, @NotNull NameValueGetter<String> _properties) {
        String comment = _properties.get("Comment");
        String location = _properties.get("Location");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String options = _properties.get("Options");
        String outdated = _properties.get("Outdated");
        String stateNumber = _properties.get("StateNumber");
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        _obj.setLocation(location != null ? PropertyConverter.importString(location) : null);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // An absent ObjectId becomes Long.MIN_VALUE, the same value that export skips.
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
        // The owner is imported as a reference under OWNER_REF and is not resolved to a role here.
        _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
      }

      /**
       * Each entry pairs a property id with its default, getter and setter. The defaults (NO_NAME,
       * false, Long.MIN_VALUE, the empty list, 0L) must match the field initializers and the
       * export skip conditions.
       */
      static final BasicMetaProperty<PgTablespace, ?>[] _PROPERTIES = {
        new BasicMetaProperty<>(
          LightTablespace.COMMENT, null, el -> ((BasicNamedElement)el).getComment(),
          (el, v) -> {
            BasicModNamedElement element = (BasicModNamedElement) el;
            element.setComment((String)v);
          },
          false
        ), new BasicMetaProperty<>(
          LightTablespace.LOCATION, null, el -> ((PgGPlumBaseTablespace)el).getLocation(),
          (el, v) -> {
            PgGPlumBaseTablespace element = (PgGPlumBaseTablespace) el;
            element.setLocation((String)v);
          },
          false
        ), new BasicMetaProperty<>(
          LightTablespace.NAME, ModelConsts.NO_NAME, el -> ((BasicNamedElement)el).getName(),
          (el, v) -> {
            BasicModNamedElement element = (BasicModNamedElement) el;
            element.setName((String)v);
          },
          false
        ), new BasicMetaProperty<>(
          LightTablespace.NAME_QUOTED, false, el -> ((BasicNamedElement)el).isNameQuoted(),
          (el, v) -> {
            BasicModNamedElement element = (BasicModNamedElement) el;
            element.setNameQuoted((Boolean)v);
          },
          false
        ), new BasicMetaProperty<>(
          LightTablespace.NAME_SCRIPTED, false, el -> ((BasicNamedElement)el).isNameScripted(),
          (el, v) -> {
            BasicModNamedElement element = (BasicModNamedElement) el;
            element.setNameScripted((Boolean)v);
          },
          false
        ), new BasicMetaProperty<>(
          LightTablespace.NAME_SURROGATE, false, el -> ((BasicNamedElement)el).isNameSurrogate(),
          (el, v) -> {
            BasicModNamedElement element = (BasicModNamedElement) el;
            element.setNameSurrogate((Boolean)v);
          },
          false
        ), new BasicMetaProperty<>(
          LightTablespace.OBJECT_ID, Long.MIN_VALUE, el -> ((BasicIdentifiedElement)el).getObjectId(),
          (el, v) -> {
            BasicModIdentifiedElement element = (BasicModIdentifiedElement) el;
            element.setObjectId((Long)v);
          },
          true
        ), new BasicMetaProperty<>(
          LightTablespace.OPTIONS, Collections.emptyList(), el -> ((PgGPlumBaseTablespace)el).getOptions(),
          (el, v) -> {
            PgGPlumBaseTablespace element = (PgGPlumBaseTablespace) el;
            element.setOptions((List<String>)v);
          },
          false
        ), new BasicMetaProperty<>(
          LightTablespace.OUTDATED, false, el -> ((BasicElement)el).isOutdated(),
          (el, v) -> {
            BasicModElement element = (BasicModElement) el;
            element.setOutdated((Boolean)v);
          },
          true
        ), new BasicMetaProperty<>(
          LightTablespace.STATE_NUMBER, 0L, el -> ((PgBaseCatalogObject)el).getStateNumber(),
          (el, v) -> {
            PgBaseCatalogObject element = (PgBaseCatalogObject) el;
            element.setStateNumber((Long)v);
          },
          true
        )
      };

      static final BasicMetaReference<PgTablespace, ?>[] _REFERENCES = {
        new BasicMetaReference<>(
          LightTablespace.OWNER_REF, 1, el -> ((PgBaseObjectWithOwner)el).getOwner(),
          el -> ((PgBaseObjectWithOwner)el).getOwnerRef(),
          (el, v) -> {
            PgBaseObjectWithOwner element = (PgBaseObjectWithOwner) el;
            element.setOwnerRef((BasicReference)v);
          },
          ContainerUtil.ar(new BasicMetaPropertyId[0])
        )
      };

      /**
       * Binds the TABLESPACE kind to its factory, deserializer, properties and owner reference. A
       * null child list means tablespaces have no child kinds, which agrees with hasChildren
       * returning false.
       */
      static BasicMetaObject<PgTablespace> META = new BasicMetaObject<>(
        ObjectKind.TABLESPACE, PgTablespace.class, LightTablespace::new, LightTablespace::importProperties,
        LightTablespace._PROPERTIES, LightTablespace._REFERENCES, null
      );

      @Override
      public @NotNull BasicMetaObject<PgTablespace> getMetaObject() {
        return META;
      }
    }

    /**
     * The root's child metas are listed in the same order as getFamilyKinds: databases, roles,
     * tablespaces.
     */
    static BasicMetaObject<PgRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, PgRoot.class, LightRoot::new, LightRoot::importProperties,
      LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{
        LightDatabase.META, LightRole.META, LightTablespace.META
      }
    );

    @Override
    public @NotNull BasicMetaObject<PgRoot> getMetaObject() {
      return META;
    }
  }

  static final class Root extends BaseRoot<PgRoot> implements PgRoot {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    private Root(@NotNull PgImplModel model) {
      super(model);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      // The DAS parent is just the structural parent.
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export is delegated, so root properties have a single serialization path.
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, so root import follows the same rules
      // as the light root.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return PgGeneratedModelUtil.getDasChildren(this, _kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are every family's elements flattened, in family order.
      return JBIterable.from(this.getFamilies()).flatten(Functions.id());
    }

    /**
     * Databases, roles and tablespaces are each kept in a family that both names and identifies
     * its elements.
     */
    private final BaseNamingIdentifyingFamily<Database> myDatabases =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.DATABASE, Database::new);

    private final BaseNamingIdentifyingFamily<Role> myRoles =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);

    private final BaseNamingIdentifyingFamily<Tablespace> myTablespaces =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLESPACE, Tablespace::new);


    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this list in step with the three families above and with the child metas in
      // LightRoot.META.
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.ROLE, ObjectKind.TABLESPACE);
    }

  }

}
