package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

@SuppressWarnings({"unchecked", "RedundantCast", "DuplicatedCode", "RedundantSuppression"})
final class GenericImplModel extends BaseModel implements GenericModel {
  // The factory casts the storage it receives to ModelTextStorage, so it must only be handed that
  // type.
  public static final BasicMetaModel<GenericModel> META = new BasicMetaModel<>(
    Dbms.UNKNOWN,
    LightRoot.META,
    GenericModel.class,
    textStorage -> new GenericImplModel((ModelTextStorage) textStorage));


  static final class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
    /**
     * The root has no references.
     */
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    /**
     * The root lists the database META as its only child kind.
     */
    static BasicMetaObject<GenericRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, GenericRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GenericDatabase {
      // ================================ Property myName (Modifiable) ====================================

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Databases have no references.
       */
      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GenericSchema {
        // ================================ Property myName (Modifiable) ====================================

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        /**
         * Schemas have no references.
         */
        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightView extends BaseModel.LightBaseRegularElement implements GenericView {
          // ================================ Property myName (Modifiable) ====================================

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          /**
           * Views have no references.
           */
          static final BasicMetaReference<GenericView, ?>[] _REFERENCES = null;

          /**
           * The view lists the column META as its only child kind. Reading LightViewColumn.META
           * here initializes that class first.
           */
          static BasicMetaObject<GenericView> META = new BasicMetaObject<>(ObjectKind.VIEW, GenericView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightViewColumn.META});

          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements GenericViewColumn {
            /**
             * Holds whatever setStoredHashCode last put there and is 0 until then.
             */
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }
            @Override
            @Nullable
            public View getParent() {
              return null;
            }
            @Override
            @Nullable
            public ModPositioningNamingFamily<GenericViewColumn> getParentFamily() {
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
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            public int getStoredHashCode() {
              return myHashCode;
            }
            public boolean hasChildren() {
              return false;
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
              return identity(true);
            }
            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return GenericGeneratedModelUtil.getPredecessors(this);
            }
            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }
            /**
             * Elements that are not view columns sort as equal (0) instead of being compared.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GenericViewColumn)) return 0;
              return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericViewColumn)other);
            }
            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return GenericGeneratedModelUtil.identity(this, includingSurrogate);
            }
            @Override
            @NotNull
            public String getDisplayName() {
              return GenericGeneratedModelUtil.getDisplayName(this);
            }
            @Override
            public boolean isComputed() {
              return GenericGeneratedModelUtil.isComputed(this);
            }
            @Override
            public void setComputed(boolean computed) {
              GenericGeneratedModelUtil.setComputed(this, computed);
            }
            @Override
            @Nullable
            public String getDefaultExpression() {
              return GenericGeneratedModelUtil.getDefaultExpression(this);
            }
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              GenericGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }
            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }
            // ================================ Property myComment (Modifiable) ====================================

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Unlike names, a comment may be null, so the nullable deduplication is used.
              myComment = deduplicateNullable(comment);
            }

            // =====================================================================================

            // ================================ Property myDataType (Modifiable) ====================================

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            @Override
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              // The data type is stored as given, without deduplication.
              myDataType = dataType;
            }

            // =====================================================================================

            // ================================ Property myName (Modifiable) ====================================

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name is deduplicated on every write, including the NO_NAME default in the
              // field initializer.
              myName = deduplicate(name);
            }

            // =====================================================================================

            // ================================ Property myNameQuoted (Modifiable) ====================================

            // Boolean flags packed into one byte: bit 0 NotNull, 1 Outdated, 2 NameQuoted, 3 NameScripted, 4 NameSurrogate
            private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 0x10) | prepareCompact(compactBoolean(false), 3, 0x8) | prepareCompact(compactBoolean(false), 2, 0x4) | prepareCompact(compactBoolean(false), 1, 0x2) | prepareCompact(compactBoolean(false), 0, 0x1));

            @Override
            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 2, 0x4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 0x4, so the other four flags packed
              // into the same byte keep their values.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 2, 0x4);
            }

            // =====================================================================================

            // ================================ Property myNameScripted (Modifiable) ====================================

            @Override
            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 3, 0x8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 3, 0x8);
            }

            // =====================================================================================

            // ================================ Property myNameSurrogate (Modifiable) ====================================

            @Override
            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 4, 0x10));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 0x10);
            }

            // =====================================================================================

            // ================================ Property myNotNull (Modifiable) ====================================

            @Override
            public boolean isNotNull() {
              return extractBoolean(extractCompact(_compact0, 0, 0x1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(notNull), 0, 0x1);
            }

            // =====================================================================================

            // ================================ Property myOutdated (Modifiable) ====================================

            @Override
            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 1, 0x2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1, 0x2);
            }

            // =====================================================================================

            // ================================ Property myPosition (Modifiable) ====================================

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              // Position is a short; 0 is the default and is never exported.
              myPosition = position;
            }

            // =====================================================================================
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              // NO_DATA_TYPE is the default and is skipped, like NO_NAME below.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              // Only true flags are written; a missing flag imports as false.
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
              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
            /**
             * All keys are read first, and then every property is set, including those whose key
             * is missing. A missing key resets its property to the default rather than keeping the
             * current value. Each setter calls checkFrozen, so importing into a frozen element
             * fails at the first setter.
             */
            static void importProperties(@NotNull GenericViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // A missing comment imports as null, which matches the export skipping a null
              // comment.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }
            /**
             * The entries follow the same order as exportProperties. Each default here must equal
             * the one used when exporting and importing. The casts work because this class
             * implements the named and typed element interfaces behind GenericViewColumn.
             */
            static final BasicMetaProperty<GenericViewColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(LightViewColumn.COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment(((String)v)), false),
              new BasicMetaProperty<>(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(), (e, v) -> ((BasicModTypedElement)e).setDataType(((DataType)v)), false),
              new BasicMetaProperty<>(LightViewColumn.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName(((String)v)), false),
              new BasicMetaProperty<>(LightViewColumn.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted(((Boolean)v)), false),
              new BasicMetaProperty<>(LightViewColumn.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted(((Boolean)v)), false),
              new BasicMetaProperty<>(LightViewColumn.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate(((Boolean)v)), false),
              new BasicMetaProperty<>(LightViewColumn.NOT_NULL, false, e -> ((BasicTypedElement)e).isNotNull(), (e, v) -> ((BasicModTypedElement)e).setNotNull(((Boolean)v)), false),
              new BasicMetaProperty<>(LightViewColumn.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated(((Boolean)v)), true),
              new BasicMetaProperty<>(LightViewColumn.POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(), (e, v) -> ((BasicModArrangedElement)e).setPosition(((Short)v)), true)
            };
            /**
             * View columns have no references.
             */
            static final BasicMetaReference<GenericViewColumn, ?>[] _REFERENCES = null;
            /**
             * This must stay below _PROPERTIES and _REFERENCES. Static fields are initialized in
             * textual order, so placed any higher it would capture null arrays. The null child
             * list makes a column a leaf, which matches hasChildren and getFamilies.
             */
            static BasicMetaObject<GenericViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, GenericViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, null);
            @Override
            @NotNull
            public BasicMetaObject<GenericViewColumn> getMetaObject() {
              return META;
            }
          }
          @Override
          @NotNull
          public BasicMetaObject<GenericView> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
