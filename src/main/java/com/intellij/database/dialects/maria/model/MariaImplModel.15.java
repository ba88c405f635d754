package com.intellij.database.dialects.maria.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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

final class MariaImplModel extends BaseModel implements MariaModel {
  /**
   * Light root of the MariaDB model, holding schemas; tables, periods and triggers are nested
   * below it the same way.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements MariaRoot {
    private int myHashCode;

    /**
     * Null means the root declares no references.
     */
    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    /**
     * Schema element; its name starts as NO_NAME until set.
     */
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MariaSchema {
      private int myHashCode;

      /**
       * deduplicate is used for every stored name so equal strings share one instance.
       */
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Table element; partitions, periods and triggers are nested as its element types.
       */
      static final class LightTable extends BaseModel.LightBaseRegularElement implements MariaTable {
        private int myHashCode;

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightPartition extends BaseModel.LightBaseRegularElement implements MariaPartition {
        }

        /**
         * A table period bounded by a start and an end column, both given by name only.
         */
        static final class LightPeriod extends BaseModel.LightBaseRegularElement implements MariaPeriod {
          private int myHashCode;
          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable private String myEndColumnName = null;
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          @Nullable private String myStartColumnName = null;

          @Override
          public @Nullable String getEndColumnName() {
            return myEndColumnName;
          }

          @Override
          public void setEndColumnName(@Nullable String endColumnName) {
            // checkFrozen runs before the assignment, so a frozen element is refused before any
            // field changes.
            checkFrozen();
            // Null is allowed and means no end column; it is the default and is not exported.
            myEndColumnName = deduplicateNullable(endColumnName);
          }

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // A null name is not expected here; an unnamed period holds NO_NAME rather than null.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Each flag uses a position and a mask equal to 1 << position (1/1, 2/4 …); the two
            // must stay paired with the field initialiser and with the matching setter, or one
            // flag would read another's bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 1 should change here; the other three flags keep their values, so setting
            // quoted on a byte of 0 gives 2, and setting outdated afterwards gives 3.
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

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          @Override
          public @Nullable String getStartColumnName() {
            return myStartColumnName;
          }

          @Override
          public void setStartColumnName(@Nullable String startColumnName) {
            checkFrozen();
            myStartColumnName = deduplicateNullable(startColumnName);
          }

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.PERIOD;
          }

          /**
           * This light element keeps no parent, schema, database or child families; every
           * navigation getter returns null or an empty list.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<MariaPeriod> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Only stores the value passed in; nothing in this class computes or checks it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // Same as identity(true), so surrogate-named elements are included by default.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MariaPeriod)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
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
           * Periods never hold children here, which matches the empty family lists above.
           */
          @Override
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String endColumnName = getEndColumnName();
            if (endColumnName != null) {
              consumer.accept("EndColumnName", PropertyConverter.export(endColumnName));
            }
            String name = getName();
            // Properties still at their defaults (NO_NAME, false, null) are left out of the
            // export; importProperties restores those same defaults for absent keys, so an
            // export/import round trip gives back the same values.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            String startColumnName = getStartColumnName();
            if (startColumnName != null) {
              consumer.accept("StartColumnName", PropertyConverter.export(startColumnName));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Missing keys are not skipped: each setter runs, so an absent Name becomes NO_NAME,
           * absent flags become false and absent column names become null, overwriting whatever
           * the object held before.
           */
          static void importProperties(@NotNull MariaPeriod _obj, @NotNull NameValueGetter<String> _properties) {
            String endColumnName = _properties.get("EndColumnName");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String startColumnName = _properties.get("StartColumnName");
            _obj.setEndColumnName(endColumnName == null ? null : PropertyConverter.importString(endColumnName));
            _obj.setName(name == null ? ModelConsts.NO_NAME : PropertyConverter.importString(name));
            _obj.setNameQuoted(nameQuoted == null ? false : PropertyConverter.importBoolean(nameQuoted));
            _obj.setNameScripted(nameScripted == null ? false : PropertyConverter.importBoolean(nameScripted));
            _obj.setNameSurrogate(nameSurrogate == null ? false : PropertyConverter.importBoolean(nameSurrogate));
            _obj.setOutdated(outdated == null ? false : PropertyConverter.importBoolean(outdated));
            _obj.setStartColumnName(startColumnName == null ? null : PropertyConverter.importString(startColumnName));
          }

          /**
           * One entry per property, each holding its default and accessors; the defaults must
           * match those used by importProperties and by the field initialisers, and the last
           * constructor argument is true only for OUTDATED.
           */
          static final BasicMetaProperty<MariaPeriod, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(END_COLUMN_NAME, null, c -> ((MariaPeriod)c).getEndColumnName(), (c, v) -> ((MariaPeriod)c).setEndColumnName((String)v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, c -> ((BasicNamedElement)c).getName(), (c, v) -> ((BasicModNamedElement)c).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, c -> ((BasicNamedElement)c).isNameQuoted(), (c, v) -> ((BasicModNamedElement)c).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, c -> ((BasicNamedElement)c).isNameScripted(), (c, v) -> ((BasicModNamedElement)c).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, c -> ((BasicNamedElement)c).isNameSurrogate(), (c, v) -> ((BasicModNamedElement)c).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, c -> ((BasicElement)c).isOutdated(), (c, v) -> ((BasicModElement)c).setOutdated((Boolean)v), true),
            new BasicMetaProperty(START_COLUMN_NAME, null, c -> ((MariaPeriod)c).getStartColumnName(), (c, v) -> ((MariaPeriod)c).setStartColumnName((String)v), false),
          };

          /**
           * Periods declare no references.
           */
          static final BasicMetaReference<MariaPeriod, ?>[] _REFERENCES = null;

          /**
           * Binds the PERIOD kind to this light class: the constructor reference builds new
           * instances and the static importProperties fills them from name/value pairs.
           */
          static BasicMetaObject<MariaPeriod> META = new BasicMetaObject<>(
            ObjectKind.PERIOD,
            MariaPeriod.class,
            LightPeriod::new,
              LightPeriod::importProperties,
            _PROPERTIES, _REFERENCES, null);

          @NotNull
          @Override
          public BasicMetaObject<MariaPeriod> getMetaObject() {
            return META;
          }
        }

        /**
         * Trigger element with no stored properties of its own; navigation returns null or empty
         * lists as for periods.
         */
        static final class LightTrigger extends BaseModel.LightBaseRegularElement implements MariaTrigger {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.TRIGGER;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<MariaTrigger> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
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
          public @Nullable String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }
        }
      }
    }

  }

  /**
   * Entry point for the MariaDB dialect model: ties the MARIA dbms to the root meta object and to
   * the factory that builds a new model.
   */
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<>(
    Dbms.MARIA,
    LightRoot.META,
    MariaModel.class,
    s -> new MariaImplModel(s));

}
