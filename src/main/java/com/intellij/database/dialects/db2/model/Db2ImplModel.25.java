package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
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
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for Db2 LUW; the nested light classes hold each element's properties directly in fields.
 */
final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * The factory builds a model over the given text storage; the cast means whatever is passed in
   * must be a ModelTextStorage.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel(Dbms.DB2_LUW, LightRoot.META, Db2Model.class, x -> new Db2ImplModel((ModelTextStorage)x));

  static final class LightRoot extends LightBaseRoot implements Db2Root {
    private int myHashCode;
    // property flags packed into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means the root declares no references.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      private int myHashCode;
      @Nullable 
      private String myComment = null;
      @NotNull 
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements Db2Table {
        private int myHashCode;
        @Nullable 
        private String myComment = null;
        @NotNull 
        private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<Db2Table, ?>[] _REFERENCES = null;

        /**
         * A column keeps only its comment, data type and default expression in fields; naming,
         * identity, ordering and the auto-inc and computed flags are delegated to
         * Db2GeneratedModelUtil.
         */
        static final class LightTableColumn extends LightBaseRegularElement implements Db2TableColumn {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * The column reports no parent, family, database or schema, so callers must handle null
           * or empty results here.
           */
          @Override
          public @Nullable  Table getParent() {
            return null;
          }

          @Override
          public @Nullable  ModPositioningNamingFamily<Db2TableColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          public @NotNull  List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull  List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(final int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull  Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }

          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only columns can be ordered against each other; any other element type compares as
           * equal, which is 0.
           */
          public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
            if (!(other instanceof Db2TableColumn)) return 0;
            return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(Db2TableColumn)other);
          }

          @Override
          public @NotNull String identity(final boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoInc() {
            return Db2GeneratedModelUtil.isAutoInc(this);
          }

          @Override
          public void setAutoInc(final boolean autoInc) {
            Db2GeneratedModelUtil.setAutoInc(this, autoInc);
          }

          @Override
          public boolean isComputed() {
            return Db2GeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            Db2GeneratedModelUtil.setComputed(this, computed);
          }

          /**
           * Unlike LightCheck, a column does not store this flag in its own bits; it is read
           * through the util class.
           */
          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          // property flags packed into one byte
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
          @Nullable 
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(final @Nullable String comment) {
            // Every setter calls checkFrozen before writing, so a frozen element is checked before
            // any field changes.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @NotNull 
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull  DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(final @NotNull  DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @Nullable 
          private String myDefaultExpression = null;

          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }
        }

        /**
         * Five boolean flags share one byte, _compact0, and the rest are plain fields; every
         * setter goes through checkFrozen first.
         */
        static final class LightCheck extends LightBaseRegularElement implements Db2Check {
          @Override
          public void setDisabled(final boolean disabled) {
            Db2GeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return Db2GeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            Db2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          // property flags packed into one byte
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * Bit layout of _compact0 (shift, mask): AutoCreated 0/1, Outdated 1/2, NameQuoted 2/4,
           * NameScripted 3/8, NameSurrogate 4/16. The getter, setter and initializer of a flag
           * must use the same pair. Changing one pair alone, or reusing a mask, makes flags
           * overwrite each other.
           */
          @Override
          public boolean isAutoCreated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setAutoCreated(boolean autoCreated) {
            checkFrozen();
            // applyCompact rewrites only this flag's bit, so the other four flags keep their
            // values. For example, 0b10110 with AutoCreated set to true becomes 0b10111.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
          }

          @NotNull 
          private List<String> myColNames = immutable(Collections.emptyList());

          @Override
          public @NotNull  List<String> getColNames() {
            return myColNames;
          }

          /**
           * The parameter is nullable; the value is stored through immutable(), so the list a
           * caller passed in is not stored as the field itself.
           */
          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = immutable(colNames);
          }

          /**
           * Varargs convenience; the array is wrapped with Arrays.asList and then goes through the
           * same frozen check and immutable() step.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Nullable 
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @NotNull 
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull  String getName() {
            return myName;
          }

          @Override
          public void setName(final @NotNull  String name) {
            checkFrozen();
            // Names are deduplicated and comments and predicates use deduplicateNullable, so equal
            // strings can share one instance across elements.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @Nullable 
          private String myPredicate = null;

          @Override
          public @Nullable String getPredicate() {
            return myPredicate;
          }

          @Override
          public void setPredicate(@Nullable String predicate) {
            checkFrozen();
            myPredicate = deduplicateNullable(predicate);
          }

          /**
           * A check is always a leaf element.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written: true flags, a non-empty
           * column list, a non-null comment or predicate, and a name other than NO_NAME. An
           * element with all defaults exports nothing.
           */
          @Override
          public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
            final boolean autoCreated = isAutoCreated();
            if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            // The NO_NAME placeholder is never exported; on import a missing Name is turned back
            // into NO_NAME.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            final boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            final boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            String predicate = getPredicate();
            if (predicate != null) consumer.accept("Predicate", PropertyConverter.export(predicate));
          }

          /**
           * Delegates to the static form so the meta object can import into any Db2Check, not only
           * this class.
           */
          @Override
          public void importProperties(final @NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, and a missing key means its default. Importing onto an element
           * that already has values therefore resets whatever the source omits, rather than
           * keeping the old value. The key strings must match those written by exportProperties.
           */
          static void importProperties(final @NotNull Db2Check _obj, final @NotNull NameValueGetter<String> _properties) {
            // All keys are read before any setter runs, so every read happens before the first
            // write to the element.
            String autoCreated = _properties.get("AutoCreated");
            String colNames = _properties.get("ColNames");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String predicate = _properties.get("Predicate");
            _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
          }

          /**
           * Each entry pairs a property with its default, getter and setter. These defaults must
           * match the fallbacks in importProperties and the skip rules in exportProperties, or a
           * default value can fail to round-trip. Only AUTO_CREATED and OUTDATED pass true as the
           * last argument.
           */
          static final BasicMetaProperty<Db2Check, ?>[] _PROPERTIES = {
            new BasicMetaProperty(AUTO_CREATED, false, x -> ((Db2Check)x).isAutoCreated(), (x, v) -> ((Db2Check)x).setAutoCreated((Boolean)v), true),
            new BasicMetaProperty(COL_NAMES, Collections.emptyList(), x -> ((BasicColumniation)x).getColNames(), (x, v) -> ((BasicModColumniation)x).setColNames((List)v), false),
            new BasicMetaProperty(COMMENT, null, x -> ((BasicNamedElement)x).getComment(), (x, v) -> ((BasicModNamedElement)x).setComment((String)v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, x -> ((BasicNamedElement)x).getName(), (x, v) -> ((BasicModNamedElement)x).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, x -> ((BasicNamedElement)x).isNameQuoted(), (x, v) -> ((BasicModNamedElement)x).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, x -> ((BasicNamedElement)x).isNameScripted(), (x, v) -> ((BasicModNamedElement)x).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, x -> ((BasicNamedElement)x).isNameSurrogate(), (x, v) -> ((BasicModNamedElement)x).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, x -> ((BasicElement)x).isOutdated(), (x, v) -> ((BasicModElement)x).setOutdated((Boolean)v), true),
            new BasicMetaProperty(PREDICATE, null, x -> ((BasicCheck)x).getPredicate(), (x, v) -> ((BasicModCheck)x).setPredicate((String)v), false)
          };

          static final BasicMetaReference<Db2Check, ?>[] _REFERENCES = null;
          /**
           * Registers checks under ObjectKind.CHECK with their constructor, static importer and
           * property table; no references and no child meta objects are given.
           */
          static BasicMetaObject<Db2Check> META = new BasicMetaObject(ObjectKind.CHECK, Db2Check.class, LightCheck::new, LightCheck::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

          @Override
          public @NotNull  BasicMetaObject<Db2Check> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
