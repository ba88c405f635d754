package com.intellij.database.dialects.h2.model;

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
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {

  /**
   * The factory casts the storage to ModelTextStorage, so this meta model must only be given
   * storage of that type.
   */
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<H2Model>(Dbms.H2, LightRoot.META, H2Model.class, storage -> new H2ImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements H2Root {
    private int myHashCode;

    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    /**
     * The root lists only LightDatabase.META as its child meta object, so databases are the only
     * kind of element directly under the root.
     */
    static BasicMetaObject<H2Root> META = new BasicMetaObject<H2Root>(ObjectKind.ROOT, H2Root.class, LightRoot::new,
                                                                      LightRoot::importProperties,
                                                                      _PROPERTIES,
                                                                      _REFERENCES,
                                                                      new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements H2Database {
      private int myHashCode;

      @NotNull
      private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements H2Schema {
        private int myHashCode;

        @NotNull
        private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements H2Table {
          private int myHashCode;

          @NotNull
          private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<H2Table, ?>[] _REFERENCES = null;

          static final class LightCheck extends BaseModel.LightBaseRegularElement implements H2Check {
            private int myHashCode;

            @Override
            @NotNull
            public BasicMetaObject<H2Check> getMetaObject() {
              return META;
            }

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind _kind = ObjectKind.CHECK;
              return _kind;
            }

            @Override
            @Nullable
            public Table getParent() {
              // This light element does not link to a parent: parent, parent family, database and
              // schema all return null, so callers must not rely on them here.
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<H2Check> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> _result = Collections.emptyList();
              return _result;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
              return _result;
            }

            /**
             * Holds a hash value that is set from outside; it is only stored and returned here and
             * is not computed from the properties.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable @Override
            public String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @NotNull @Override
            public String identity() {
              // identity() is identity(true), so surrogate parts are always included unless a
              // caller asks for identity(false).
              String _result = identity(true);
              return _result;
            }

            @NotNull @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast selects the BasicColumniation overload of getPredecessors; the column
              // class uses the BasicElement overload instead.
              Iterable<? extends BasicElement> _result = H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
              return _result;
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only another H2Check has a defined order; any other element compares as 0, so no
             * ordering is imposed across kinds.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof H2Check)) {
                return 0;
              }
              return H2GeneratedModelUtil.getDisplayOrder((BasicCheck)this, (H2Check)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String _result = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              return _result;
            }

            @NotNull @Override
            public String getDisplayName() {
              String _result = H2GeneratedModelUtil.getDisplayName(this);
              return _result;
            }

            @Override
            public boolean isDeferrable() {
              return H2GeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              H2GeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return H2GeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              H2GeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return H2GeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              H2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return H2GeneratedModelUtil.getAutoCreated(this);
            }

            // bits: 0 = outdated, 1 = nameQuoted, 2 = nameScripted, 3 = nameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @NotNull
            private List<String> myColNames = H2ImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getColNames() {
              List<String> _result = myColNames;
              return _result;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter calls checkFrozen before writing, so a frozen element cannot be
              // changed through any property.
              checkFrozen();
              // The stored list is wrapped by H2ImplModel.immutable, so callers of getColNames
              // cannot change the element's state through the returned list.
              myColNames = H2ImplModel.immutable(colNames);
            }
            @SuppressWarnings("UnusedDeclaration")
            public void setColNames(String... colNames) {
              // The varargs form only forwards to the List setter, so it gets the same frozen
              // check and wrapping.
              setColNames(Arrays.asList(colNames));
            }
            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comment stays nullable; null means no comment, is not exported and is what import
              // falls back to when the key is missing.
              myComment = H2ImplModel.deduplicateNullable(comment);
            }
            /**
             * Name defaults to ModelConsts.NO_NAME and is never null; exportProperties omits it
             * while it equals NO_NAME, and importProperties restores NO_NAME when the key is
             * absent, so the default survives a round trip.
             */
            @NotNull
            private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String _result = myName;
              return _result;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = H2ImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 1 of _compact0, read with mask 2; the four flags share one byte, so each
              // getter and setter must keep its own (shift, mask) pair, for example shift 3 with
              // mask 8 for nameSurrogate.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 2 and keeps the other three flags;
              // the cast back to byte is lossless because every mask in use is below 16.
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
              // Bit 3 with mask 8; a new flag in this byte would take shift 4 with mask 16, and a
              // byte has room for shifts up to 7.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              // Bit 0 with mask 1; the byte starts with all four flags false, which matches the
              // false defaults in _PROPERTIES and importProperties.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @Nullable
            private String myPredicate = null;

            @Override
            @Nullable
            public String getPredicate() {
              return myPredicate;
            }

            @Override
            public void setPredicate(@Nullable String predicate) {
              checkFrozen();
              myPredicate = H2ImplModel.deduplicateNullable(predicate);
            }

            @SuppressWarnings({"ConstantConditions", "unchecked"})
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Export writes only values that differ from their defaults: an empty column list, a
              // null string, NO_NAME and a false flag are all skipped, and importProperties maps a
              // missing key back to that same default.
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // The null test is defensive only, since getName is @NotNull and always holds at
              // least NO_NAME.
              if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
             * Static so that META can use it as the import function for a fresh element, and the
             * instance method can forward to it. Every property is set whether or not its key is
             * present, so importing onto an existing element resets absent properties to defaults
             * instead of keeping old values.
             */
            static void importProperties(@NotNull H2Check _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String predicate = _properties.get("Predicate");
              // An absent ColNames key gives an empty list, matching the default that export
              // leaves out.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // Falls back to NO_NAME rather than null, which keeps getName's @NotNull contract.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
            }

            /**
             * Each default here must match the field initializer and the import fallback, or a
             * default value would be exported or restored differently. Outdated is the only entry
             * whose last argument is true.
             */
            static final BasicMetaProperty<H2Check, ?>[] _PROPERTIES = {
              new BasicMetaProperty<H2Check, List<String>>(COL_NAMES, Collections.<String>emptyList(), element -> ((BasicColumniation)element).getColNames(), (element, value) -> ((BasicModColumniation) element).setColNames(value), false),
              new BasicMetaProperty<H2Check, String>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement) element).setComment(value), false),
              new BasicMetaProperty<H2Check, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement) element).setName(value), false),
              new BasicMetaProperty<H2Check, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement) element).setNameQuoted(value), false),
              new BasicMetaProperty<H2Check, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement) element).setNameScripted(value), false),
              new BasicMetaProperty<H2Check, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement) element).setNameSurrogate(value), false),
              new BasicMetaProperty<H2Check, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement) element).setOutdated(value), true),
              new BasicMetaProperty<H2Check, String>(PREDICATE, null, element -> ((BasicCheck)element).getPredicate(), (element, value) -> ((BasicModCheck) element).setPredicate(value), false)};

            static final BasicMetaReference<H2Check, ?>[] _REFERENCES = null;

            /**
             * The trailing null means a check has no child meta objects, consistent with
             * hasChildren returning false and both family lists being empty.
             */
            static BasicMetaObject<H2Check> META = new BasicMetaObject<H2Check>(ObjectKind.CHECK, H2Check.class, LightCheck::new,
                                                                                LightCheck::importProperties,
                                                                                _PROPERTIES,
                                                                                _REFERENCES,
                                                                                (BasicMetaObject[])null);
          }

          /**
           * A column here has no families and no parent links. Its getMetaObject and property
           * handling are not overridden in this class, unlike LightCheck.
           */
          static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements H2TableColumn {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind _kind = ObjectKind.COLUMN;
              return _kind;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<H2TableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> _result = Collections.emptyList();
              return _result;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
              return _result;
            }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable @Override
            public String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @NotNull @Override
            public String identity() {
              String _result = identity(true);
              return _result;
            }

            @NotNull @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast selects the BasicElement overload of getPredecessors, whose result is a
              // JBIterable.
              JBIterable<? extends BasicElement> _result = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
              return _result;
            }
          }
        }
      }
    }
  }
}
