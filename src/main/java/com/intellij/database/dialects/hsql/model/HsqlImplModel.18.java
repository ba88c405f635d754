package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {

  /**
   * Binds HSQL to the root meta object and to HsqlImplModel::new as the model factory.
   */
  public static final BasicMetaModel<HsqlModel> META =
    new BasicMetaModel<>(Dbms.HSQL, HsqlImplModel.LightRoot.META, HsqlModel.class, HsqlImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot
    implements HsqlRoot {
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement
      implements HsqlDatabase {
      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement
        implements HsqlSchema {

        // Builds and throws the error for a null @NotNull argument or return value.
        private static void $$$reportNull$$$0(int i) {
          String s;
          switch (i) {
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              s = "@NotNull method %s.%s must not return null";
              break;
          }
          int i1;
          switch (i) {
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              i1 = 3;
              break;
            default:
              i1 = 2;
              break;
          }
          // The array size must match the chosen template. A parameter message takes three slots
          // (parameter, class, method) and a return message takes two (class, method). Any index
          // listed in the first switch must therefore also get the three-slot size here.
          Object[] os = new Object[i1];
          switch (i) {
            case 11:
              os[0] = "other";
              break;
            case 15:
              os[0] = "name";
              break;
            case 16:
              os[0] = "consumer";
              break;
            case 17:
            case 19:
              os[0] = "_properties";
              break;
            case 18:
              os[0] = "_obj";
              break;
            default:
              os[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase$LightSchema";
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
              os[1] = "getDefTypes";
              break;
            case 4:
              os[1] = "getRoutines";
              break;
            case 5:
              os[1] = "getSequences";
              break;
            case 6:
              os[1] = "getSynonyms";
              break;
            case 7:
              os[1] = "getTables";
              break;
            case 8:
              os[1] = "getViews";
              break;
            case 9:
            case 12:
              os[1] = "identity";
              break;
            case 10:
              os[1] = "getPredecessors";
              break;
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              os[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase$LightSchema";
              break;
            case 13:
              os[1] = "getDisplayName";
              break;
            case 14:
              os[1] = "getName";
              break;
            case 20:
              os[1] = "getMetaObject";
              break;
            default:
              os[1] = "getKind";
              break;
          }
          switch (i) {
            case 11:
              os[2] = "getDisplayOrder";
              break;
            case 15:
              os[2] = "setName";
              break;
            case 16:
              os[2] = "exportProperties";
              break;
            case 17:
            case 18:
            case 19:
              os[2] = "importProperties";
              break;
            default:
              break;
          }
          String s1 = String.format(s, os);
          RuntimeException e;
          // Parameter indexes throw IllegalArgumentException and return indexes throw
          // IllegalStateException. This list must match the first two switches.
          switch (i) {
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              e = new IllegalArgumentException(s1);
              break;
            default:
              e = new IllegalStateException(s1);
              break;
          }
          throw e;
        }
      }

      /**
       * Database meta object. Its only child meta object is the schema's, so in this model a
       * database holds schemas and nothing else.
       */
      static BasicMetaObject<HsqlDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, HsqlDatabase.class, HsqlImplModel.LightRoot.LightDatabase::new, HsqlImplModel.LightRoot.LightDatabase::importProperties, LightDatabase._PROPERTIES, LightDatabase._REFERENCES, new BasicMetaObject[]{HsqlImplModel.LightRoot.LightDatabase.LightSchema.META});

      @Override
      @NotNull
      public BasicMetaObject<HsqlDatabase> getMetaObject() {
        BasicMetaObject<HsqlDatabase> basicMetaObject = META;
        // 15 is the getMetaObject entry in this class's own reporter. Each call site's index must
        // match the case tables there, or the message names the wrong member.
        if (basicMetaObject == null) $$$reportNull$$$0(15);
        return basicMetaObject;
      }

      // Builds and throws the error for a null @NotNull argument or return value.
      private static void $$$reportNull$$$0(int i) {
        String s;
        switch (i) {
          case 6:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
            s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
            break;
          default:
            s = "@NotNull method %s.%s must not return null";
            break;
        }
        int i1;
        switch (i) {
          case 6:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
            i1 = 3;
            break;
          default:
            i1 = 2;
            break;
        }
        Object[] os = new Object[i1];
        switch (i) {
          case 6:
            os[0] = "other";
            break;
          case 10:
            os[0] = "name";
            break;
          case 11:
            os[0] = "consumer";
            break;
          case 12:
          case 14:
            os[0] = "_properties";
            break;
          case 13:
            os[0] = "_obj";
            break;
          default:
            os[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase";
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
            os[1] = "getSchemas";
            break;
          case 4:
          case 7:
            os[1] = "identity";
            break;
          case 5:
            os[1] = "getPredecessors";
            break;
          case 6:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
            os[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase";
            break;
          case 8:
            os[1] = "getDisplayName";
            break;
          case 9:
            os[1] = "getName";
            break;
          case 15:
            os[1] = "getMetaObject";
            break;
          default:
            os[1] = "getKind";
            break;
        }
        switch (i) {
          case 6:
            os[2] = "getDisplayOrder";
            break;
          case 10:
            os[2] = "setName";
            break;
          case 11:
            os[2] = "exportProperties";
            break;
          case 12:
          case 13:
          case 14:
            os[2] = "importProperties";
            break;
          default:
            break;
        }
        // For example, index 15 gives "@NotNull method
        // com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase.getMetaObject
        // must not return null", thrown as IllegalStateException.
        String s1 = String.format(s, os);
        RuntimeException e;
        switch (i) {
          case 6:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
            e = new IllegalArgumentException(s1);
            break;
          default:
            e = new IllegalStateException(s1);
            break;
        }
        throw e;
      }
    }

    /**
     * The root's only child meta object is the database's. This gives the tree root, then
     * database, then schema.
     */
    static BasicMetaObject<HsqlRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, HsqlRoot.class, HsqlImplModel.LightRoot::new, HsqlImplModel.LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{HsqlImplModel.LightRoot.LightDatabase.META});

    @Override
    @NotNull
    public BasicMetaObject<HsqlRoot> getMetaObject() {
      BasicMetaObject<HsqlRoot> basicMetaObject = META;
      // 17 selects getMetaObject in LightRoot's reporter. In Root's reporter, the same number
      // means the kind parameter of familyOf.
      if (basicMetaObject == null) $$$reportNull$$$0(17);
      return basicMetaObject;
    }

    // Builds and throws the error for a null @NotNull argument or return value.
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 6:
        case 10:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 6:
        case 10:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 6:
          os[0] = "other";
          break;
        case 10:
          os[0] = "defaultCasing";
          break;
        case 12:
          os[0] = "dbms";
          break;
        case 13:
          os[0] = "consumer";
          break;
        case 14:
        case 16:
          os[0] = "_properties";
          break;
        case 15:
          os[0] = "_obj";
          break;
        default:
          os[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot";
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
          os[1] = "getDatabases";
          break;
        case 4:
        case 7:
          os[1] = "identity";
          break;
        case 5:
          os[1] = "getPredecessors";
          break;
        case 6:
        case 10:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
          os[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot";
          break;
        case 8:
          os[1] = "getDisplayName";
          break;
        case 9:
          os[1] = "getDefaultCasing";
          break;
        case 11:
          os[1] = "getDbms";
          break;
        case 17:
          os[1] = "getMetaObject";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 6:
          os[2] = "getDisplayOrder";
          break;
        case 10:
          os[2] = "setDefaultCasing";
          break;
        case 12:
          os[2] = "setDbms";
          break;
        case 13:
          os[2] = "exportProperties";
          break;
        case 14:
        case 15:
        case 16:
          os[2] = "importProperties";
          break;
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 6:
        case 10:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  static final class Root extends BaseRoot<HsqlRoot> implements HsqlRoot {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ROOT;
      if (objectKind == null) $$$reportNull$$$0(0);
      return objectKind;
    }

    /**
     * This is the only child family. getFamilyKinds, getFamilies, familyOf, getDatabases and
     * hasChildren all rely on it, so adding a child kind means changing all of them together.
     */
    private final BaseNamingFamily<Database> myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);

    @Override
    @Nullable
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(2);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      if (properties == null) $$$reportNull$$$0(3);
      // Import goes through the meta object's deserializer, while export goes to the delegate, so
      // the two directions take different paths.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(4);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens each family into its elements. With the single family, this yields the databases
      // in family order.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (children == null) $$$reportNull$$$0(5);
      return children;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Single-element immutable list. It must name the same kinds that getFamilies and familyOf
      // serve.
      List<ObjectKind> objectKinds = Collections.singletonList(ObjectKind.DATABASE);
      if (objectKinds == null) $$$reportNull$$$0(6);
      return objectKinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.singletonList(myDatabases);
      if (families == null) $$$reportNull$$$0(7);
      return families;
    }

    /**
     * True once the database family holds at least one element.
     */
    public boolean hasChildren() {
      return !(myDatabases.isEmpty());
    }

    @Override
    @Nullable
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes surrogate elements.
      String identity = identity(true);
      if (identity == null) $$$reportNull$$$0(8);
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(9);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    private Root(@NotNull HsqlImplModel model) {
      super(model);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(10);
      // Any element that is not an HSQL root sorts as equal (0) to this one.
      if (!(other instanceof HsqlRoot)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = HsqlGeneratedModelUtil.identity(this, includingSurrogate);
      if (identity == null) $$$reportNull$$$0(11);
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = HsqlGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(12);
      return displayName;
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      // Always upper casing, whatever is stored in the delegate.
      Casing casing = BasicNamespace.UPPER_CASING;
      if (casing == null) $$$reportNull$$$0(13);
      return casing;
    }

    // The casing is fixed, so the given value is ignored.
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      if (defaultCasing == null) $$$reportNull$$$0(14);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // A root's database is taken from its parent. With no parent the result is null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public BasicMetaObject<HsqlRoot> getMetaObject() {
      // Root uses the same meta object as LightRoot, so both kinds of root deserialize with the
      // same property layout.
      BasicMetaObject<HsqlRoot> basicMetaObject = LightRoot.META;
      // Here 15 selects getMetaObject in Root's reporter. The same number has other meanings in
      // the LightRoot and LightDatabase tables.
      if (basicMetaObject == null) $$$reportNull$$$0(15);
      return basicMetaObject;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends HsqlDatabase> getDatabases() {
      BaseNamingFamily<Database> databases = myDatabases;
      if (databases == null) $$$reportNull$$$0(16);
      return databases;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(17);
      // Only DATABASE has a family here. Any other kind gets null rather than an empty family.
      if (kind == ObjectKind.DATABASE) return myDatabases;

      return null;
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      Dbms dbms = getDelegate().getDbms();
      if (dbms == null) $$$reportNull$$$0(18);
      return dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (dbms == null) $$$reportNull$$$0(19);
      // getDbms never returns null, so equals can be called on it. An equal value returns here,
      // before modifying(true), so the model is not marked.
      if (getDbms().equals(dbms)) return;
      // The model is marked as modifying before the delegate value changes.
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // An unchanged level returns early, so modifying(true) runs only when the value actually
      // differs.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Same rule for the flag: setting the current value neither marks the model nor touches the
      // delegate.
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    @Nullable
    public Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      // An unchanged server version returns early, without marking the model.
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }

    // Builds and throws the error for a null @NotNull argument or return value.
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 10:
        case 14:
        case 17:
        case 19:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 10:
        case 14:
        case 17:
        case 19:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "model";
          break;
        case 2:
          os[0] = "consumer";
          break;
        case 3:
          os[0] = "_properties";
          break;
        case 10:
          os[0] = "other";
          break;
        case 14:
          os[0] = "defaultCasing";
          break;
        case 17:
          os[0] = "kind";
          break;
        case 19:
          os[0] = "dbms";
          break;
        default:
          os[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$Root";
          break;
      }
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 10:
        case 14:
        case 17:
        case 19:
          os[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$Root";
          break;
        case 4:
          os[1] = "getDasChildren";
          break;
        case 5:
          os[1] = "getChildren";
          break;
        case 6:
          os[1] = "getFamilyKinds";
          break;
        case 7:
          os[1] = "getFamilies";
          break;
        case 8:
        case 11:
          os[1] = "identity";
          break;
        case 9:
          os[1] = "getPredecessors";
          break;
        case 12:
          os[1] = "getDisplayName";
          break;
        case 13:
          os[1] = "getDefaultCasing";
          break;
        case 15:
          os[1] = "getMetaObject";
          break;
        case 16:
          os[1] = "getDatabases";
          break;
        case 18:
          os[1] = "getDbms";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      // Index 1 names the constructor, which the message shows as "<init>".
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 2:
          os[2] = "exportProperties";
          break;
        case 3:
          os[2] = "importProperties";
          break;
        case 10:
          os[2] = "getDisplayOrder";
          break;
        case 14:
          os[2] = "setDefaultCasing";
          break;
        case 17:
          os[2] = "familyOf";
          break;
        case 19:
          os[2] = "setDbms";
          break;
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 10:
        case 14:
        case 17:
        case 19:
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
