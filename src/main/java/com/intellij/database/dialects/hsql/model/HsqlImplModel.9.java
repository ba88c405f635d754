package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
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

/**
 * Model implementation for the HSQL dialect. The Light* classes are nested in the order root,
 * database, schema, table, then check and column, which mirrors how the elements nest.
 */
final class HsqlImplModel extends BaseModel implements HsqlModel {
  /**
   * The factory casts the storage to ModelTextStorage. Any other storage type fails with
   * ClassCastException when the model is created.
   */
  public static final BasicMetaModel<HsqlModel> META = new BasicMetaModel(Dbms.HSQL, LightRoot.META, HsqlModel.class,
      storage -> new HsqlImplModel((ModelTextStorage) storage));

  /**
   * Root element of the HSQL model.
   */
  static final class LightRoot extends LightBaseRoot implements HsqlRoot {
    private int myHashCode;
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    /**
     * The root's META lists LightDatabase.META as its only child meta object. The root declares no
     * references.
     */
    static BasicMetaObject<HsqlRoot> META = new BasicMetaObject(ObjectKind.ROOT, HsqlRoot.class, LightRoot::new,
        LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES,
        new BasicMetaObject[]{LightDatabase.META});

    /**
     * Database element. Its name starts as the deduplicated NO_NAME.
     */
    static final class LightDatabase extends LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode;

      @NotNull
      private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      /**
       * Schema element. It starts with the deduplicated NO_NAME and has no references.
       */
      static final class LightSchema extends LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;

        @NotNull
        private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        /**
         * Table element. It holds the check and column element classes.
         */
        static final class LightTable extends LightBaseRegularElement implements HsqlTable {
          private int myHashCode;

          @NotNull
          private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
          static final BasicMetaReference<HsqlTable, ?>[] _REFERENCES = null;

          /**
           * Check constraint element. Its four boolean properties share one byte, _compact0, and
           * every other property is a field or delegates to HsqlGeneratedModelUtil.
           */
          static final class LightCheck extends LightBaseRegularElement implements HsqlCheck {
            private int myHashCode;

            // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            /**
             * Starts as an immutable empty list. setColNames also wraps its argument with
             * immutable, so the list returned by getColNames is always produced by immutable.
             */
            @NotNull
            private List<String> myColNames = HsqlImplModel.immutable(Collections.emptyList());
            @NotNull
            private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
            /**
             * A null predicate means no predicate, and exportProperties leaves it out.
             */
            @Nullable
            private String myPredicate = null;

            @Override
            @NotNull
            public ObjectKind getKind() { return ObjectKind.CHECK; }

            @Override
            @Nullable
            public Table getParent() { return null; }

            @Override
            @Nullable
            public ModNamingFamily<HsqlCheck> getParentFamily() { return null; }

            @Override
            public BasicDatabase getDatabase() { return null; }

            @Override
            public HsqlSchema getSchema() { return null; }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

            /**
             * Holds a hash code supplied from outside, which getStoredHashCode returns unchanged.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() { return myHashCode; }

            @Override
            @Nullable
            public String getRealName() { return HsqlGeneratedModelUtil.getRealName(this); }

            @Override
            @Nullable
            public String getNaturalName() { return HsqlGeneratedModelUtil.getNaturalName(this); }

            /**
             * The no-argument form always includes the surrogate part of the identity.
             */
            @Override
            @NotNull
            public String identity() { return identity(true); }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() { return HsqlGeneratedModelUtil.isElementSurrogate(this); }

            /**
             * Checks are ordered only against other HsqlCheck elements. Any other kind gets 0 and
             * ranks as equal.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // This guard makes the BasicCheck cast on the other element below always succeed.
              if (!(other instanceof HsqlCheck)) {
                return 0;
              }
              return HsqlGeneratedModelUtil.getDisplayOrder((BasicCheck) this, (BasicCheck) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() { return HsqlGeneratedModelUtil.getDisplayName(this); }

            @Override
            @Nullable
            public String getComment() { return HsqlGeneratedModelUtil.getComment(this); }

            @Override
            public void setComment(@Nullable String comment) {
              HsqlGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() { return HsqlGeneratedModelUtil.isDeferrable(this); }

            @Override
            public void setDeferrable(boolean deferrable) {
              HsqlGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() { return HsqlGeneratedModelUtil.isDisabled(this); }

            @Override
            public void setDisabled(boolean disabled) {
              HsqlGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() { return HsqlGeneratedModelUtil.isInitiallyDeferred(this); }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              HsqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() { return HsqlGeneratedModelUtil.getAutoCreated(this); }

            @Override
            @NotNull
            public List<String> getColNames() { return myColNames; }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter calls checkFrozen before it assigns anything.
              checkFrozen();
              myColNames = HsqlImplModel.immutable(colNames);
            }

            /**
             * Varargs convenience overload. Arrays.asList throws NullPointerException when given a
             * null array, while the List overload is declared to accept null.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @NotNull
            public String getName() { return myName; }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names pass through deduplicate, which is the same path the field initializer uses
              // for NO_NAME.
              myName = HsqlImplModel.deduplicate(name);
            }

            /**
             * Each flag is read with a (shift, mask) pair whose mask equals 1 << shift. For
             * example, bit 1 uses mask 2, so a _compact0 of 0b0110 reports quoted and scripted as
             * true and outdated and surrogate as false.
             */
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            /**
             * checkFrozen runs before the byte is rewritten, so a frozen element is never partly
             * changed. applyCompact must keep the other three bits as they are.
             */
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            /**
             * Bit 0 (mask 1) is the outdated flag. Unlike the name flags, its _PROPERTIES entry
             * passes true as the last argument.
             */
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @Override
            @Nullable
            public String getPredicate() { return myPredicate; }

            @Override
            public void setPredicate(@Nullable String predicate) {
              checkFrozen();
              // A null predicate is allowed and is the default. It goes through
              // deduplicateNullable instead of deduplicate.
              myPredicate = HsqlImplModel.deduplicateNullable(predicate);
            }

            /**
             * A check is a leaf. It has no families, no family kinds, and its META lists no child
             * meta objects.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults. An object left at its defaults
             * therefore exports nothing, and importProperties fills those gaps back in. If a
             * default changes here, change it in importProperties, in _PROPERTIES and in the field
             * initializer as well.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              // NO_NAME is the unnamed default, so it is left out like the other defaults.
              if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted != false) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted != false) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate != false) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean outdated = isOutdated();
              if (outdated != false) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              String predicate = getPredicate();
              if (predicate != null) {
                consumer.accept("Predicate", PropertyConverter.export(predicate));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Reads every key before applying any setter. Each absent key resets its property to
             * the same default that exportProperties omits (empty list, NO_NAME, false, null), so
             * importing an exported map rebuilds the object even when most keys were never
             * written.
             */
            static void importProperties(@NotNull HsqlCheck _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String predicate = _properties.get("Predicate");
              // A missing ColNames key becomes an empty list, not null.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
            }

            /**
             * Each entry pairs a property with its default, a getter and a setter. The defaults
             * must match importProperties and the field initializers. Only OUTDATED passes true as
             * the last argument.
             */
            static final BasicMetaProperty<HsqlCheck, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(),
                  obj -> ((BasicColumniation) obj).getColNames(),
                  (obj, v) -> ((BasicModColumniation) obj).setColNames((List) v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                  obj -> ((BasicNamedElement) obj).getName(),
                  (obj, v) -> ((BasicModNamedElement) obj).setName((String) v), false),
              new BasicMetaProperty(NAME_QUOTED, false,
                  obj -> ((BasicNamedElement) obj).isNameQuoted(),
                  (obj, v) -> ((BasicModNamedElement) obj).setNameQuoted((Boolean) v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false,
                  obj -> ((BasicNamedElement) obj).isNameScripted(),
                  (obj, v) -> ((BasicModNamedElement) obj).setNameScripted((Boolean) v), false),
              new BasicMetaProperty(NAME_SURROGATE, false,
                  obj -> ((BasicNamedElement) obj).isNameSurrogate(),
                  (obj, v) -> ((BasicModNamedElement) obj).setNameSurrogate((Boolean) v), false),
              new BasicMetaProperty(OUTDATED, false,
                  obj -> ((BasicElement) obj).isOutdated(),
                  (obj, v) -> ((BasicModElement) obj).setOutdated((Boolean) v), true),
              new BasicMetaProperty(PREDICATE, null,
                  obj -> ((BasicCheck) obj).getPredicate(),
                  (obj, v) -> ((BasicModCheck) obj).setPredicate((String) v), false)
            };
            static final BasicMetaReference<HsqlCheck, ?>[] _REFERENCES = null;
            /**
             * The children array is null because checks hold no nested elements.
             */
            static BasicMetaObject<HsqlCheck> META = new BasicMetaObject(ObjectKind.CHECK, HsqlCheck.class,
                LightCheck::new, LightCheck::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

            @Override
            @NotNull
            public BasicMetaObject<HsqlCheck> getMetaObject() { return META; }
          }

          /**
           * Column element. Like the check, it reports no parent, database, schema or families.
           */
          static final class LightTableColumn extends LightBaseRegularElement implements HsqlTableColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() { return ObjectKind.COLUMN; }

            @Override
            @Nullable
            public Table getParent() { return null; }

            @Override
            @Nullable
            public ModPositioningNamingFamily<HsqlTableColumn> getParentFamily() { return null; }

            @Override
            public BasicDatabase getDatabase() { return null; }

            @Override
            public HsqlSchema getSchema() { return null; }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() { return myHashCode; }

            @Override
            @Nullable
            public String getRealName() { return HsqlGeneratedModelUtil.getRealName(this); }

            @Override
            @Nullable
            public String getNaturalName() { return HsqlGeneratedModelUtil.getNaturalName(this); }

            @Override
            @NotNull
            public String identity() { return identity(true); }
          }
        }
      }
    }
  }
}
