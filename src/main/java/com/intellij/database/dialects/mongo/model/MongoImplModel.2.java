package com.intellij.database.dialects.mongo.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.ObjectKind.COLUMN;
import static com.intellij.database.model.ObjectKind.INDEX;
import static com.intellij.database.model.ObjectKind.TABLE;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importDate;
import static com.intellij.database.model.properties.PropertyConverter.importInt;
import static com.intellij.database.model.properties.PropertyConverter.importLevel;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class MongoImplModel extends BaseModel implements MongoModel {

  static final class LightRoot extends LightBaseRoot implements MongoRoot {
    private int myHashCode;

    static final class LightSchema extends LightBaseRegularElement implements MongoSchema {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(NO_NAME);

      /**
       * Writes only the values that differ from their defaults (false, null, 0 or NO_NAME), which
       * keeps the output short. importProperties restores those same defaults for any key that is
       * absent, so leaving a value out loses nothing.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean current = isCurrent();
        if (current) consumer.accept("Current", export(current));
        Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) consumer.accept("IntrospectionLevel", export(introspectionLevel));
        Date introspectionTimestamp = getIntrospectionTimestamp();
        if (introspectionTimestamp != null) consumer.accept("IntrospectionTimestamp", export(introspectionTimestamp));
        int introspectionVersion = getIntrospectionVersion();
        if (introspectionVersion != 0) consumer.accept("IntrospectionVersion", export(introspectionVersion));
        String name = getName();
        // The default name is not written. When it is missing on import, importProperties sets
        // NO_NAME again.
        if (name != null && !eq(name, NO_NAME)) consumer.accept("Name", export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", export(outdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> properties) {
        importProperties(this, properties);
      }

      /**
       * Every property is set, including absent ones, which go back to their defaults. Importing
       * into an element that is already filled in therefore also clears any value that was not in
       * the input.
       */
      static void importProperties(@NotNull MongoSchema obj, @NotNull NameValueGetter<String> properties) {
        String current = properties.get("Current");
        String introspectionLevel = properties.get("IntrospectionLevel");
        String introspectionTimestamp = properties.get("IntrospectionTimestamp");
        String introspectionVersion = properties.get("IntrospectionVersion");
        String name = properties.get("Name");
        String nameQuoted = properties.get("NameQuoted");
        String nameScripted = properties.get("NameScripted");
        String nameSurrogate = properties.get("NameSurrogate");
        String outdated = properties.get("Outdated");
        // Reads all keys before calling any setter. Each setter calls checkFrozen on the element's
        // own type, so a frozen object fails at its first set.
        obj.setCurrent(current != null ? importBoolean(current) : false);
        obj.setIntrospectionLevel(introspectionLevel != null ? importLevel(introspectionLevel) : null);
        obj.setIntrospectionTimestamp(introspectionTimestamp != null ? importDate(introspectionTimestamp) : null);
        obj.setIntrospectionVersion(introspectionVersion != null ? importInt(introspectionVersion) : 0);
        obj.setName(name != null ? importString(name) : NO_NAME);
        obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
        obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
        obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
        obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
      }

      static final class LightTable extends LightBaseRegularElement implements MongoTable {
        private int myHashCode;
        @NotNull
        private String myName = deduplicate(NO_NAME);

        /**
         * Property table for the table element: each entry gives the default value, a getter, a
         * setter and a final flag. The defaults must match what importProperties falls back to and
         * what exportProperties skips, or a round trip will change the values. Outdated is the
         * only entry here whose flag is true.
         */
        static final BasicMetaProperty<MongoTable, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightTable.NAME, NO_NAME,
            o -> ((BasicNamedElement)o).getName(),
            (x, v) -> ((BasicModNamedElement)x).setName((String)v), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false,
            o -> ((BasicNamedElement)o).isNameQuoted(),
            (x, v) -> ((BasicModNamedElement)x).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false,
            o -> ((BasicNamedElement)o).isNameScripted(),
            (x, v) -> ((BasicModNamedElement)x).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false,
            o -> ((BasicNamedElement)o).isNameSurrogate(),
            (x, v) -> ((BasicModNamedElement)x).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightTable.OUTDATED, false,
            o -> ((BasicElement)o).isOutdated(),
            (x, v) -> ((BasicModElement)x).setOutdated((Boolean)v), true)};

        /**
         * Tables declare no reference properties, so this array is null rather than empty.
         */
        static final BasicMetaReference<MongoTable, ?>[] _REFERENCES = null;

        @SuppressWarnings("ConstantConditions")
        @Override
        @NotNull
        public ObjectKind getKind() {
          return TABLE;
        }

        /**
         * The parent, parent family, database and schema all return null here, so code that walks
         * up from a table cannot reach its schema through these methods.
         */
        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<MongoTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MongoSchema getSchema() {
          return null;
        }

        /**
         * Reports Column and Index as its family kinds, yet getFamilies is empty and getColumns
         * and getIndices return NullFamily. Those families never hold any elements.
         */
        @Override
        @NotNull
        @SuppressWarnings("ConstantConditions")
        public List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(COLUMN, INDEX);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * This value is only stored and returned here. Nothing in this class computes it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModKey> getKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<MongoTableColumn> getColumns() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<MongoIndex> getIndices() {
          return NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MongoGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MongoGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return MongoGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return MongoGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a MongoTable gets order 0, so ranking only takes place between
         * tables.
         */
        @NotNull
        @SuppressWarnings("Duplicates")
        public int getDisplayOrder(@NotNull BasicElement e) {
          if (!(e instanceof MongoTable)) return 0;
          return MongoGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((MongoTable)e));
        }

        /**
         * The no-argument identity() calls this with includingSurrogate set to true.
         */
        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return MongoGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return MongoGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return MongoGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          MongoGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isSystem() {
          return MongoGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          MongoGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return MongoGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          MongoGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return MongoGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Four boolean flags share one byte, each as (bit shift, mask): Outdated at 0/1,
         * NameQuoted at 1/2, NameScripted at 2/4, NameSurrogate at 3/8. All start false, so the
         * byte starts at zero. Getters and setters must use the same pair as here, or one flag
         * will read or overwrite another's bit.
         */
        private byte _compact0 = (byte)(
          prepareCompact(compactBoolean(false), 3, 8) |
          prepareCompact(compactBoolean(false), 2, 4) |
          prepareCompact(compactBoolean(false), 1, 2) |
          prepareCompact(compactBoolean(false), 0, 1));

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          // Blocks changes once the element is frozen. The name is passed through deduplicate so
          // that equal strings can share one instance.
          checkFrozen();
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // NameQuoted is stored at bit 1 (mask 2), matching its slot in the initial value of
          // _compact0.
          return extractBoolean(extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact replaces only the bits under mask 2 and leaves the other flags unchanged.
          // The cast narrows the result back to a byte, which is safe because all masks fit within
          // the low four bits.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          // NameSurrogate is stored at bit 3 (mask 8).
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          // Outdated is stored at bit 0 (mask 1).
          return extractBoolean(extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
        }

        /**
         * Always false, which is consistent with every child family being a NullFamily.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Follows the same skip-the-defaults rule as the schema export, limited to the five name
         * and Outdated properties that this element stores.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String name = getName();
          if (name != null && !eq(name, NO_NAME)) consumer.accept("Name", export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", export(outdated));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }

        /**
         * Fills every property, and any key that is missing resets that property to its default.
         * The defaults match the ones in _PROPERTIES.
         */
        static void importProperties(@NotNull MongoTable obj, @NotNull NameValueGetter<String> properties) {
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String outdated = properties.get("Outdated");
          obj.setName(name != null ? importString(name) : NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
          obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
        }
      }

      /**
       * Property table for the schema element, in the same layout as the table's list. Substituted
       * appears here, but exportProperties and importProperties never write or read it, so it does
       * not survive a round trip through those methods.
       */
      static final BasicMetaProperty<MongoSchema, ?>[] _PROPERTIES = {
        new BasicMetaProperty(LightSchema.CURRENT, false,
          o -> ((BasicNamespace)o).isCurrent(),
          (x, v) -> ((BasicModNamespace)x).setCurrent((Boolean)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null,
          o -> ((BasicIntrospectableArea)o).getIntrospectionLevel(),
          (x, v) -> ((BasicModIntrospectableArea)x).setIntrospectionLevel((Level)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null,
          o -> ((BasicSchema)o).getIntrospectionTimestamp(),
          (x, v) -> ((BasicModSchema)x).setIntrospectionTimestamp((Date)v), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0,
          o -> ((BasicSchema)o).getIntrospectionVersion(),
          (x, v) -> ((BasicModSchema)x).setIntrospectionVersion((Integer)v), true),
        new BasicMetaProperty(LightSchema.NAME, NO_NAME,
          o -> ((BasicNamedElement)o).getName(),
          (x, v) -> ((BasicModNamedElement)x).setName((String)v), false),
        new BasicMetaProperty(LightSchema.NAME_QUOTED, false,
          o -> ((BasicNamedElement)o).isNameQuoted(),
          (x, v) -> ((BasicModNamedElement)x).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false,
          o -> ((BasicNamedElement)o).isNameScripted(),
          (x, v) -> ((BasicModNamedElement)x).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(LightSchema.NAME_SURROGATE, false,
          o -> ((BasicNamedElement)o).isNameSurrogate(),
          (x, v) -> ((BasicModNamedElement)x).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(LightSchema.OUTDATED, false,
          o -> ((BasicElement)o).isOutdated(),
          (x, v) -> ((BasicModElement)x).setOutdated((Boolean)v), true),
        new BasicMetaProperty(LightSchema.SUBSTITUTED, false,
          o -> ((BasicNamespace)o).isSubstituted(),
          (x, v) -> ((BasicModNamespace)x).setSubstituted((Boolean)v), true)};

      static final BasicMetaReference<MongoSchema, ?>[] _REFERENCES = null;
    }

    /**
     * Two slots share this byte: a nullable Level in the low two bits (shift 0, mask 3) and a
     * boolean at bit 2 (mask 4). The Level slot has to hold the null state as well as the enum
     * values, so it gets two bits and the boolean sits above it.
     */
    private byte _compact0 = (byte)(
      prepareCompact(compactBoolean(false), 2, 4) |
      prepareCompact(compactNullableEnum((Level)null), 0, 3));

    static final BasicMetaReference<MongoRoot, ?>[] _REFERENCES = null;
  }
}
