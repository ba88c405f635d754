package com.intellij.database.dialects.maria.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlSslType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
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

/**
 * Model for the Maria dialect. Its element classes hold properties in fields and compact bit
 * fields, and every setter calls checkFrozen before writing.
 */
final class MariaImplModel extends BaseModel implements MariaModel {

  /**
   * Meta description of the whole model. The factory receives the text storage and casts it to
   * ModelTextStorage, so it expects that type.
   */
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<>(
    Dbms.MARIA, LightRoot.META, MariaModel.class,
    textStorage -> new MariaImplModel((ModelTextStorage)textStorage)
  );

  /**
   * Root of the model. Its own myHashCode and compact byte mirror the pattern used by its
   * elements.
   */
  static final class LightRoot extends LightBaseRoot implements MariaRoot {
    private int myHashCode;

    /**
     * The root packs two properties into one byte: a boolean at bit 2 (mask 4) and a nullable enum
     * in bits 0-1 (mask 3). Both start empty here: the boolean false and the enum null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {

      static final class LightView extends LightBaseRegularElement implements MariaView {
        static final BasicMetaReference<MariaView, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends LightBaseRegularElement implements MariaViewColumn {
          static final BasicMetaReference<MariaViewColumn, ?>[] _REFERENCES = null;

          static BasicMetaObject<MariaViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN, MariaViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties,
            (BasicMetaProperty[])LightViewColumn._PROPERTIES, (BasicMetaReference[])LightViewColumn._REFERENCES,
            (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<MariaViewColumn> getMetaObject() {
            return META;
          }
        }

        /**
         * A view has only columns as children. Columns have none, and their META passes null for
         * that.
         */
        static BasicMetaObject<MariaView> META = new BasicMetaObject<>(
          ObjectKind.VIEW, MariaView.class, LightView::new, LightView::importProperties,
          (BasicMetaProperty[])LightView._PROPERTIES, (BasicMetaReference[])LightView._REFERENCES,
          new BasicMetaObject[]{
            LightViewColumn.META
          });

        @Override
        @NotNull
        public BasicMetaObject<MariaView> getMetaObject() {
          return META;
        }
      }

      /**
       * Schema children are routines, events, tables and views. The order of this array is the
       * order in which the meta model lists child kinds.
       */
      static BasicMetaObject<MariaSchema> META = new BasicMetaObject<>(
        ObjectKind.SCHEMA, MariaSchema.class, LightSchema::new, LightSchema::importProperties,
        (BasicMetaProperty[])LightSchema._PROPERTIES, (BasicMetaReference[])LightSchema._REFERENCES,
        new BasicMetaObject[]{
          LightRoutine.META, LightEvent.META, LightTable.META, LightView.META
        });

      @Override
      @NotNull
      public BasicMetaObject<MariaSchema> getMetaObject() {
        return META;
      }
    }

    /**
     * Users sit directly under the root, not in a schema. That is why parent, parent family,
     * database and schema all return null, and the family lists are empty.
     */
    static final class LightUser extends LightBaseRegularElement implements MariaUser {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.USER;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<MariaUser> getParentFamily() {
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
        return Collections.emptyList();
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * Stores a hash computed elsewhere. This class never derives it from the name or host, so it
       * changes only when it is set again.
       */
      protected void setStoredHashCode(final int hashCode) {
        this.myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @Nullable
      public String getRealName() {
        return MariaGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return MariaGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        return this.identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return MariaGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull final BasicElement other) {
        // Users are ordered only against other users; any other element compares as equal, with
        // result 0.
        if (!(other instanceof MariaUser)) return 0;
        return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaUser)other);
      }

      @Override
      @NotNull
      public String identity(final boolean includingSurrogate) {
        // Identity is built from the MysqlBaseUser view of this element. With includingSurrogate
        // true it may include surrogate names.
        return MariaGeneratedModelUtil.identity((MysqlBaseUser)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return MariaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return MariaGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable final String comment) {
        MariaGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MariaGeneratedModelUtil.getAutoCreated(this);
      }

      // bit 6: name surrogate, 5: name scripted, 4: name quoted, 3: outdated, 2: can login, 0-1: SSL type
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(MysqlSslType.NONE), 0, 3));

      @Override
      public boolean isCanLogin() {
        // Reads bit 2 of _compact0 (mask 4). The initializer sets this bit, so a new user can log
        // in until told otherwise.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCanLogin(final boolean canLogin) {
        this.checkFrozen();
        // Writes only bit 2 through mask 4, leaving the name flags, outdated flag and SSL type
        // bits untouched. Each setter must pass the same shift and mask its getter reads, or flags
        // will overwrite one another.
        this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(canLogin), 2, 4);
      }

      /**
       * Null means no host is recorded. A non-null value passes through deduplicateNullable, so
       * equal strings can share one instance.
       */
      @Nullable
      private String myHost = null;

      @Override
      @Nullable
      public String getHost() {
        return myHost;
      }

      @Override
      public void setHost(@Nullable final String host) {
        this.checkFrozen();
        this.myHost = MariaImplModel.deduplicateNullable(host);
      }

      /**
       * Zero is the starting value for all four connection limits. The setters accept any int and
       * do no range checks.
       */
      private int myMaxConnections = 0;

      @Override
      public int getMaxConnections() {
        return myMaxConnections;
      }

      @Override
      public void setMaxConnections(final int maxConnections) {
        this.checkFrozen();
        this.myMaxConnections = maxConnections;
      }

      private int myMaxQuestions = 0;

      @Override
      public int getMaxQuestions() {
        return myMaxQuestions;
      }

      @Override
      public void setMaxQuestions(final int maxQuestions) {
        this.checkFrozen();
        this.myMaxQuestions = maxQuestions;
      }

      private int myMaxUpdates = 0;

      @Override
      public int getMaxUpdates() {
        return myMaxUpdates;
      }

      @Override
      public void setMaxUpdates(final int maxUpdates) {
        this.checkFrozen();
        this.myMaxUpdates = maxUpdates;
      }

      private int myMaxUserConnections = 0;

      @Override
      public int getMaxUserConnections() {
        return myMaxUserConnections;
      }

      @Override
      public void setMaxUserConnections(final int maxUserConnections) {
        this.checkFrozen();
        this.myMaxUserConnections = maxUserConnections;
      }

      @NotNull
      private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull final String name) {
        this.checkFrozen();
        // The name is deduplicated on every set; callers must not pass null, as the field is
        // @NotNull.
        this.myName = MariaImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Name quoted is bit 4, mask 16; the mask is always 1 shifted by the bit index for one-bit
        // flags, e.g. 1 << 4 = 16.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(final boolean nameQuoted) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(final boolean nameScripted) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      @Override
      public boolean isNameSurrogate() {
        // Name surrogate uses the highest bit packed here, bit 6 with mask 64, so a new flag can
        // use at most bit 7 before _compact0 needs a wider type.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(final boolean nameSurrogate) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(final boolean outdated) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      /**
       * The password is kept as the given OneTimeString reference. It is not deduplicated the way
       * the string fields are.
       */
      @Nullable
      private OneTimeString myPassword = null;

      @Override
      @Nullable
      public OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable final OneTimeString password) {
        this.checkFrozen();
        // Stored as given. Reading it more than once depends on how the OneTimeString itself
        // behaves.
        this.myPassword = password;
      }

      @Nullable
      private String myPlugin = null;

      @Override
      @Nullable
      public String getPlugin() {
        return myPlugin;
      }

      @Override
      public void setPlugin(@Nullable final String plugin) {
        this.checkFrozen();
        this.myPlugin = MariaImplModel.deduplicateNullable(plugin);
      }

      @NotNull
      private List<MysqlRoleGrant> myRoleGrants = MariaImplModel.immutable(Collections.emptyList());

      @Override
      @NotNull
      public List<MysqlRoleGrant> getRoleGrants() {
        return myRoleGrants;
      }
    }
  }
}
