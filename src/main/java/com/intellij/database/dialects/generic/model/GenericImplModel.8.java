package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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
 * Model for the generic dialect. The nested Light* classes follow the containment chain root,
 * database, schema, table, check, one level per nesting.
 */
final class GenericImplModel extends BaseModel implements GenericModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
    private int myHashCode;

    /**
     * Packed flags for the root. A boolean sits at bit 2 (mask 4) and starts false. A nullable
     * enum takes the two bits under mask 3 (bits 0 and 1) and starts as null. Any new field must
     * use bits outside 0b111.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means this element kind has no reference properties. The same holds for the other
     * _REFERENCES fields.
     */
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GenericDatabase {
      private int myHashCode;
      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GenericSchema {
        private int myHashCode;
        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements GenericTable {
          private int myHashCode;

          @Override
          @NotNull
          public ModNamingFamily<GenericTrigger> getTriggers() {
            // Tables here carry no trigger family. The shared empty family is returned through an
            // unchecked raw cast, so its type argument is never checked.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(8);
            }
            return (ModNamingFamily)family;
          }

          @Override
          @Nullable
          public String getRealName() {
            return GenericGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return GenericGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form is the same as identity(true).
            String identity = identity(true);
            if (identity == null) {
              $$$reportNull$$$0(9);
            }
            return identity;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(10);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return GenericGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement o) {
            if (o == null) {
              $$$reportNull$$$0(11);
            }
            if (o instanceof GenericTable) {
              return GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)o);
            }
            return 0;
          }

          @NotNull
          @Override
          public String identity(boolean forContext) {
            String identity = GenericGeneratedModelUtil.identity((BasicElement)this, forContext);
            if (identity == null) {
              $$$reportNull$$$0(12);
            }
            return identity;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String displayName = GenericGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(13);
            }
            return displayName;
          }

          @Override
          public boolean isSystem() {
            return GenericGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean value) {
            GenericGeneratedModelUtil.setSystem(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return GenericGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean properties packed into single bits
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Layout of the table's _compact0 above: bit 0 temporary, bit 1 outdated, bit 2
           * nameQuoted, bit 3 nameScripted, bit 4 nameSurrogate. Each getter and setter must use
           * the same shift and mask as the initializer. For example, quoted plus temporary gives 4
           * | 1 = 5.
           */
          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String str) {
            // checkFrozen runs before the field is written, so a frozen element is checked before
            // any change. All setters in this file follow the same order.
            checkFrozen();
            myComment = deduplicateNullable(str);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            if (myName == null) {
              $$$reportNull$$$0(14);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String str) {
            if (str == null) {
              $$$reportNull$$$0(15);
            }
            checkFrozen();
            myName = deduplicate(str);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean z) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4 and leaves the other four flags
            // intact.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean z) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameSurrogate(boolean z) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 4, 0x10);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean z) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 1, 2);
          }

          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setTemporary(boolean z) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 0, 1);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> deque) {
            if (deque == null) {
              $$$reportNull$$$0(16);
            }
            String comment = getComment();
            if (comment != null) {
              deque.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // eq is used rather than identity comparison, so an imported name equal to NO_NAME is
            // also left out.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              deque.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              deque.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              deque.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              deque.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              deque.accept("Outdated", PropertyConverter.export(outdated));
            }
            boolean temporary = isTemporary();
            if (temporary) {
              deque.accept("Temporary", PropertyConverter.export(temporary));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> getter) {
            if (getter == null) {
              $$$reportNull$$$0(17);
            }
            importProperties(this, getter);
          }

          /**
           * A full overwrite rather than a merge. Every property absent from the getter is reset
           * to its default (null comment, NO_NAME, false flags), so importing into an existing
           * element clears values the source did not export.
           */
          static void importProperties(@NotNull GenericTable o, @NotNull NameValueGetter<String> getter) {
            if (o == null) {
              $$$reportNull$$$0(18);
            }
            if (getter == null) {
              $$$reportNull$$$0(19);
            }
            String comment = (String)getter.get("Comment");
            String name = (String)getter.get("Name");
            String nameQuoted = (String)getter.get("NameQuoted");
            String nameScripted = (String)getter.get("NameScripted");
            String nameSurrogate = (String)getter.get("NameSurrogate");
            String outdated = (String)getter.get("Outdated");
            String temporary = (String)getter.get("Temporary");
            o.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // Falls back to NO_NAME, not null, because setName rejects null.
            o.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            o.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            o.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            o.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            o.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            o.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
          }

          /**
           * One entry per stored table property. The second argument is the default and must match
           * the defaults used by exportProperties and importProperties. Only OUTDATED passes true
           * as the last argument. The accessor lambdas cast to the interface that declares each
           * property, for example BasicTableOrView for TEMPORARY.
           */
          static final BasicMetaProperty<GenericTable, ?>[] _PROPERTIES = {new BasicMetaProperty<>(COMMENT, null,
                                                                                                   e -> ((BasicNamedElement)e)
                                                                                                     .getComment(),
                                                                                                   (e, v) -> ((BasicModNamedElement)e)
                                                                                                     .setComment((java.lang.String)v),
                                                                                                   false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
                                    (e, v) -> ((BasicModNamedElement)e).setName((java.lang.String)v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameQuoted((java.lang.Boolean)v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameScripted((java.lang.Boolean)v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((java.lang.Boolean)v), false),
            new BasicMetaProperty<>(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                    (e, v) -> ((BasicModElement)e).setOutdated((java.lang.Boolean)v), true),
            new BasicMetaProperty<>(TEMPORARY, false, e -> ((BasicTableOrView)e).isTemporary(),
                                    (e, v) -> ((BasicModTableOrView)e).setTemporary((java.lang.Boolean)v), false)};
          static final BasicMetaReference<GenericTable, ?>[] _REFERENCES = null;

          /**
           * Check constraint element. It has no children and no families, and in this light form
           * it reports no parent, database or schema.
           */
          static final class LightCheck extends BaseModel.LightBaseRegularElement implements GenericCheck {
            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind objectKind = ObjectKind.CHECK;
              if (objectKind == null) {
                $$$reportNull$$$0(0);
              }
              return objectKind;
            }

            @Nullable
            @Override
            public Table getParent() {
              // Always null here, so callers must not expect to walk from a check up to its table.
              return null;
            }

            @Nullable
            @Override
            public ModNamingFamily<GenericCheck> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public GenericSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> kinds = Collections.emptyList();
              if (kinds == null) {
                $$$reportNull$$$0(1);
              }
              return kinds;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
              if (families == null) {
                $$$reportNull$$$0(2);
              }
              return families;
            }

            private int myHashCode;

            /**
             * Stored hash, written through setStoredHashCode. Nothing in this class computes it.
             */
            protected void setStoredHashCode(int value) {
              myHashCode = value;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return GenericGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return GenericGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              String identity = identity(true);
              if (identity == null) {
                $$$reportNull$$$0(3);
              }
              return identity;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // Unlike the table, the check passes itself as BasicColumniation, which selects a
              // different getPredecessors overload.
              Iterable<? extends BasicElement> predecessors = GenericGeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull final BasicElement o) {
              if (o == null) {
                $$$reportNull$$$0(5);
              }
              // Only two checks are compared with each other. Other element kinds return 0.
              if (o instanceof GenericCheck) {
                return GenericGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)o);
              }
              return 0;
            }

            @NotNull
            @Override
            public String identity(boolean forContext) {
              String identity = GenericGeneratedModelUtil.identity((BasicElement)this, forContext);
              if (identity == null) {
                $$$reportNull$$$0(6);
              }
              return identity;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String displayName = GenericGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }

            @Override
            public boolean isDisabled() {
              // Disabled is not packed into _compact0. It is kept through
              // GenericGeneratedModelUtil.
              return GenericGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean value) {
              GenericGeneratedModelUtil.setDisabled(this, value);
            }

            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

            // boolean properties packed into single bits
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            /**
             * Layout of the check's _compact0 above: bit 0 initiallyDeferred, bit 1 deferrable,
             * bit 2 outdated, bit 3 nameQuoted, bit 4 nameScripted, bit 5 nameSurrogate. These
             * positions differ from the table's layout (there, outdated is bit 1 and nameQuoted is
             * bit 2), so accessors cannot be copied between the two classes unchanged.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getColNames() {
              List<String> list = myColNames;
              if (list == null) {
                $$$reportNull$$$0(8);
              }
              return list;
            }

            @Override
            public void setColNames(@Nullable List<String> list) {
              checkFrozen();
              // Every stored list passes through immutable, including lists from the varargs
              // overload.
              myColNames = immutable(list);
            }

            public void setColNames(String... v) {
              // Arrays.asList only wraps the varargs array. The wrapped list is then passed
              // through immutable before it is stored.
              setColNames(Arrays.asList(v));
            }

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String str) {
              checkFrozen();
              myComment = deduplicateNullable(str);
            }

            @Override
            public boolean isDeferrable() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setDeferrable(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 1, 2);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setInitiallyDeferred(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 0, 1);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              if (myName == null) {
                $$$reportNull$$$0(9);
              }
              return myName;
            }

            @Override
            public void setName(@NotNull String str) {
              if (str == null) {
                $$$reportNull$$$0(10);
              }
              checkFrozen();
              myName = deduplicate(str);
            }

            @Override
            public boolean isNameQuoted() {
              // Quoted is bit 3 here, mask 8, not bit 2 as in the table.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
            }

            @Override
            public void setNameScripted(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 4, 0x10);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
            }

            @Override
            public void setNameSurrogate(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 5, 0x20);
            }

            @Override
            public boolean isOutdated() {
              // Outdated is bit 2 here, mask 4, not bit 1 as in the table.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setOutdated(boolean z) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(z), 2, 4);
            }

            @Nullable
            private String myPredicate = null;

            @Override
            @Nullable
            public String getPredicate() {
              return myPredicate;
            }

            @Override
            public void setPredicate(@Nullable String str) {
              checkFrozen();
              myPredicate = deduplicateNullable(str);
            }

            public boolean hasChildren() {
              return false;
            }

          }

        }

      }

    }

  }

}
